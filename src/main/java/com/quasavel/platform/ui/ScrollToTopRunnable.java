package com.quasavel.platform.ui;

/**
 * Posted from onViewCreated to reset the scroll view to its top edge.
 */
final class ScrollToTopRunnable implements Runnable {
    final UserCenterFragment fragment;

    ScrollToTopRunnable(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.scrollTo(0, 0);
    }
}
