package com.quasavel.platform.ui;

import android.view.View;

import com.quasavel.platform.stat.StatReporter;

/**
 * Leaves edit mode and shows the tabs again. The tabs are restored only while the fragment is
 * active.
 */
final class CancelClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    CancelClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.watchFaceAdapter.setEditMode(false);
        fragment.bottomButtonLayout.setVisibility(View.GONE);

        if (fragment.isFragmentActive()) {
            ((MainActivity) fragment.getActivity()).setTabVisibility(View.VISIBLE);
        }
        StatReporter.report(33);
    }
}
