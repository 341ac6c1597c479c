/*
 * Dialog with a reward button and a not-now button, each handled by its own listener class. It
 * ignores taps outside, so a button or the back key must close it.
 */
package com.quasavel.platform.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quasavel.platform.awchina.R;

public class ReviewDialog extends Dialog {

    static final String TAG = ReviewDialog.class.getSimpleName();
    private View rewardButton;
    private View notNowButton;

    public ReviewDialog(Context context) {
        super(context, R.style.ReviewDialog);

        setContentView(R.layout.review_dialog);
        setCanceledOnTouchOutside(false);
        rewardButton = findViewById(R.id.reward_btn);
        notNowButton = findViewById(R.id.not_now_btn);
        // clickListener is declared below the constructor, but field initializers run before the
        // constructor body, so it is non-null here.
        rewardButton.setOnClickListener(clickListener);
        notNowButton.setOnClickListener(new NotNowClickListener(this));
    }

    private View.OnClickListener clickListener = new RewardClickListener(this);

}
