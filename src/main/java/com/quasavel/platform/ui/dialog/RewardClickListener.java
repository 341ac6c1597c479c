/*
 * Runs four steps per click: dismiss the dialog, store DATA_HAS_CLICKED_REWARD_BTN as true, report
 * statistic code 7, then launch a view intent for the store listing of this app's package.
 */
package com.quasavel.platform.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quasavel.platform.common.util.Constants;
import com.quasavel.platform.common.util.SharedPreferencesUtils;
import com.quasavel.platform.stat.StatReporter;

/**
 * The review prompt's reward button: never ask again, then open the app's store page (the web page
 * when no store app is installed).
 */
final class RewardClickListener implements View.OnClickListener {

    final ReviewDialog dialog;

    RewardClickListener(ReviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The context is taken before dismiss and is used for the preference write and for both
        // intents.
        Context context = dialog.getContext();
        dialog.dismiss();
        SharedPreferencesUtils.setBoolean(context, Constants.DATA_HAS_CLICKED_REWARD_BTN, true);
        StatReporter.report(7);
        String packageName = context.getPackageName();
        try {
            // The market scheme resolves only when a store app is installed;
            // ActivityNotFoundException switches to the https listing page with the same id
            // parameter.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
