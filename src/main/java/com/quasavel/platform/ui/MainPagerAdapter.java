package com.quasavel.platform.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Serves fragments held by the activity. The third page is counted only while mineTabEnabled is
 * set.
 */
final class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;

    MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        if (activity.mineTabEnabled) {
            return 3;
        }
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions outside 0 to 2 match no case and return null.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = activity.featuredFragment;
                break;
            case 1:
                fragment = activity.contributedFragment;
                break;
            case 2:
                fragment = activity.mineFragment;
                break;
        }
        return fragment;
    }
}
