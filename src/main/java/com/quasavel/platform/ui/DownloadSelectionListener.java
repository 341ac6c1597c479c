package com.quasavel.platform.ui;

import com.quasavel.platform.adapter.WatchFaceAdapter;
import com.quasavel.platform.awchina.R;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.model.WatchFaceModel;
import com.quasavel.platform.usercenter.managers.WatchFaceListManager;

import java.util.List;

final class DownloadSelectionListener implements WatchFaceAdapter.OnItemActionListener {
    final UserCenterFragment fragment;

    DownloadSelectionListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(int position) {
        // position indexes the manager's current list, which must be in the same order as the
        // adapter rows.
        final List<WatchFaceModel> models = WatchFaceListManager.getInstance().getWatchFaces();
        SLog.d(UserCenterFragment.TAG, "onItemClick " + position + "  ");
        fragment.handleModelStatus(models.get(position));
    }

    @Override
    public final void onSelectionChanged(int count) {
        // With a count of 3 the button shows delete_format filled with 3. With zero it is disabled
        // and shows the plain delete text.
        if (count > 0) {
            fragment.deleteButton.setEnabled(true);
            String format = fragment.getResources().getString(R.string.delete_format);
            fragment.deleteButton.setText(String.format(format, count));
        } else {
            fragment.deleteButton.setEnabled(false);
            fragment.deleteButton.setText(R.string.delete);
        }
    }
}
