package com.quasavel.platform.ui;

import android.content.Intent;
import android.view.View;

import com.quasavel.platform.stat.StatReporter;

/**
 * Opens the message list while the fragment is active. Event 31 is reported either way.
 */
final class MessageClickListener implements View.OnClickListener {
    final UserCenterFragment fragment;

    MessageClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.isFragmentActive()) {
            fragment.startActivity(new Intent(fragment.getActivity(), MessageActivity.class));
        }
        StatReporter.report(31);
    }
}
