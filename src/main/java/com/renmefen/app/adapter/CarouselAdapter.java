/*
 * Base class for view pagers that recycle their pages. Subclasses supply getView, while
 * instantiateItem and destroyItem move views between the container and a private pool.
 */
package com.renmefen.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A PagerAdapter over views, like a list adapter: pages that leave the pager are kept and handed
 * back to getView as convertView, so a long carousel needs only a few views.
 */
public abstract class CarouselAdapter extends PagerAdapter {

    private final ArrayList<View> recycledViews = new ArrayList<View>();

    /**
     * Returns the page for position, filling convertView when it is not null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes the most recently released view. With an empty pool, getView receives null and
        // must inflate a new view.
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // The removed view goes to the pool for the next instantiateItem. Any position may receive
        // it, so getView must reset everything it shows.
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys, because instantiateItem returns the view itself.
        return view == object;
    }
}
