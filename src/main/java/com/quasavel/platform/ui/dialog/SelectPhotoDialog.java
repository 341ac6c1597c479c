/*
 * Full-width dialog offering two ways to get a photo: taking one or choosing from the album. Each
 * button's listener dismisses the dialog, passes the choice to the registered PhotoSelectListener,
 * and reports a statistic. The listener may be set at any time before a click. Without one, a
 * click only closes the dialog and reports.
 */
package com.quasavel.platform.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;

import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.ScreenUtils;

public final class SelectPhotoDialog extends Dialog {

    private Button takePhotoButton;
    private Button albumButton;

    public enum SelectPhotoAction {
        TAKE_A_PHOTO, CHOOSE_FROM_THE_ALBUM;
    }

    public interface PhotoSelectListener { public void onPhotoSelected(SelectPhotoAction action); }

    /**
     * Package-private so the two button listeners can read it when clicked. It may be null.
     */
    PhotoSelectListener listener;

    public final void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    public SelectPhotoDialog(Context context) {
        super(context, R.style.MyDialog);

        setContentView(R.layout.dialog_select_photo);
        takePhotoButton = (Button) findViewById(R.id.btn_take_a_photo);
        albumButton = (Button) findViewById(R.id.btn_choose_from_album);
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
        albumButton.setOnClickListener(new ChooseAlbumClickListener(this));

        // Widens the window to the screen width. The height is left as the style sets it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getWidth(context);
        getWindow().setAttributes(lp);
    }
}
