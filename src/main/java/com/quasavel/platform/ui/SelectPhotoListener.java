/*
 * Routes the choice made in the photo dialog to the user info activity. Taking a photo calls
 * takePhoto(), choosing from the album calls choosePhoto(), and any other action falls through the
 * switch with no effect.
 */
package com.quasavel.platform.ui;

import com.quasavel.platform.ui.dialog.SelectPhotoDialog;

final class SelectPhotoListener implements SelectPhotoDialog.PhotoSelectListener{
    final UserInfoActivity activity;

    SelectPhotoListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPhotoSelected(SelectPhotoDialog.SelectPhotoAction action) {
        switch (action) {
            case TAKE_A_PHOTO:
                activity.takePhoto();
                break;
            case CHOOSE_FROM_THE_ALBUM:
                activity.choosePhoto();
                break;
        }
    }
}
