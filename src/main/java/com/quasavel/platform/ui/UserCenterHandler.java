package com.quasavel.platform.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Applies fragment updates on the handler's thread. 2 refreshes the list, 3 shows obj as a toast,
 * 9 refreshes after a delete and closes the dialog, 11 sets the badge from arg1.
 */
final class UserCenterHandler extends Handler {
    final UserCenterFragment fragment;

    UserCenterHandler(UserCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                fragment.refreshWatchFaces();
                break;
            case 3:
                String message = (String) msg.obj;

                // The toast is dropped if the activity is finishing or stopped, or the fragment is
                // being removed.
                if (!fragment.isUnavailable()) {
                    ((BaseActivity) fragment.getActivity()).showToast(message);
                }
                break;
            case 9:
                fragment.refreshWatchFaces();
                // Closes the deleting dialog that DeleteClickListener opened.
                fragment.deletingDialog.dismiss();
                break;
            case 11:
                int unreadNum = msg.arg1;

                // A count of zero or less hides both badges but keeps their space.
                if (unreadNum > 0) {
                    fragment.messageCountText.setText(unreadNum + "");
                    fragment.messageCountCompactText.setText(unreadNum + "");
                    fragment.messageCountText.setVisibility(View.VISIBLE);
                    fragment.messageCountCompactText.setVisibility(View.VISIBLE);
                } else {
                    fragment.messageCountText.setVisibility(View.INVISIBLE);
                    fragment.messageCountCompactText.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
