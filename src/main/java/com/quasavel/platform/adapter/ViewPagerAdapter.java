/*
 * Pager adapter over a fixed list of prebuilt views. When the pager creates a page, that page's
 * view is attached to the container; when the pager destroys the page, the view is detached. The
 * view itself is returned as the page key, so isViewFromObject is an identity check. Views stay in
 * the list after removal and are reattached on later visits.
 */
package com.quasavel.platform.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if ( views != null ) {
            View view = views.get(position);
            // Null entries are skipped both here and on instantiation, and a null page key is
            // returned for them.
            if ( view != null ) container.removeView(view);
        }
    }

    @Override
    public final int getCount() {
        return ( views != null ) ? views.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if ( views != null ) {
            view = views.get(position);
            if ( view != null ) container.addView(view);
        }
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
