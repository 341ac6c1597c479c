/*
 * Page-change listener that keeps the preview dialog's dots in step with the pager. It handles
 * only page selection and ignores scroll events.
 */
package com.quasavel.platform.ui.dialog;

import android.support.v4.view.ViewPager;

final class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    final ImagePreviewDialog dialog;

    IndicatorPageListener(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageSelected(int currentPage) {
        // With no dots, as for a single image, or a page beyond the dot count, nothing changes.
        // Selecting page 2 of 3 enables only the third dot.
        if (currentPage < dialog.indicatorContainer.getChildCount()) {
            for (int i = 0; i < dialog.indicatorContainer.getChildCount(); i++) {
                boolean isCurrentPage = (i == currentPage);
                dialog.indicatorContainer.getChildAt(i).setEnabled(isCurrentPage);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float arg1, int arg2) {}
    @Override
    public final void onPageScrollStateChanged(int state) {}
}
