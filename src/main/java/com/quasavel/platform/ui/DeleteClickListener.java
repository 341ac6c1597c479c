package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.stat.StatReporter;
import com.quasavel.platform.ui.dialog.ToastDialog;
import com.quasavel.platform.usercenter.managers.WatchFaceListManager;

import java.util.ArrayList;

final class DeleteClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    DeleteClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The callback is set before the delete starts, so an early completion still refreshes the
        // list and closes the dialog.
        WatchFaceListManager.getInstance().setDeleteCallback(fragment.deleteCallback);
        // Copies the selection so that later changes to the adapter's selection do not alter the
        // list being deleted.
        ArrayList<WatchFaceModel> toDelete = new ArrayList<>(fragment.watchFaceAdapter.getSelectedModels());
        WatchFaceListManager.getInstance().deleteWatchFaces(toDelete);

        // The deleting dialog is created once and then reused. It is skipped while the activity is
        // stopped or the fragment is leaving.
        if (!fragment.isUnavailable()) {
            if (fragment.deletingDialog == null) {
                fragment.deletingDialog = new ToastDialog(fragment.getActivity());
            }
            fragment.deletingDialog.showDeleting();
            fragment.deletingDialog.show();
        }
        fragment.watchFaceAdapter.setEditMode(false);
        fragment.bottomButtonLayout.setVisibility(View.GONE);

        if (fragment.isFragmentActive()) {
            ((MainActivity) fragment.getActivity()).setTabVisibility(View.VISIBLE);
        }
        StatReporter.report(34);
    }
}
