/*
 * Fragment pager with exactly two pages; it creates a new fragment each time a page is requested.
 */
package com.renmefen.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renmefen.app.fragment.CouponsFragment;
import com.renmefen.app.fragment.EventsFragment;

/**
 * Pages of TabsActivity, in the order of its tabs: 0 coupons, 1 events.
 */
public class CouponPagerAdapter extends FragmentStatePagerAdapter {

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the events page, so the count must stay at 2 for the
        // tab order to hold.
        if (position == 0) {
            return new CouponsFragment();
        }
        return new EventsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
