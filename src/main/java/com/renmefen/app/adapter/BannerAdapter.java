/*
 * Feeds a carousel with banner pages built from a list of places, each page showing the place's
 * image by URL, a bold title and a short description, with a click listener bound to that place.
 * In infinite mode the adapter reports a near-endless page count and maps each page back onto the
 * list with a modulo, so the banners repeat in a loop. setInfinite switches this mode and returns
 * the adapter for chaining.
 */
package com.renmefen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Place;
import com.renmefen.app.view.FontTextView;

import java.util.ArrayList;

public class BannerAdapter extends CarouselAdapter {

    Context context;
    private int count;
    private boolean infinite;
    private ImageLoader imageLoader;
    private ArrayList<Place> banners;


    public BannerAdapter(Context context, ArrayList<Place> banners) {
        this.context = context;
        // The size is taken once here, so items added to or removed from the list later change
        // neither getCount nor the wrap.
        this.count = banners.size();
        this.infinite = false;
        this.banners = banners;

    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the carousel scroll practically without end; with no banner it has no pages.
        return infinite && count > 0 ? Integer.MAX_VALUE : count;
    }

    /**
     * Only positions below getCount reach this method, and getCount is 0 for an empty list, so the
     * modulo never divides by zero.
     */
    private int wrapPosition(int position) {
        // For example, count 3 and position 7 map to 1.
        return infinite ? position % count : position;

    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final BannerHolder holder;


        // Inflate and look up the child views once, then reuse them through the tag when the view
        // is recycled.
        if (view == null) {
            holder = new BannerHolder();
            view = LayoutInflater.from(context).inflate(R.layout.banner_item, null, false);
            holder.image = (NetworkImageView) view.findViewById(R.id.image_banner);
            holder.title = (FontTextView) view.findViewById(R.id.banner_title);
            holder.subtitle = (TextView) view.findViewById(R.id.banner_subtitle);
            view.setTag(holder);
        } else {
            holder = (BannerHolder) view.getTag();
        }

        final Place business = banners.get(wrapPosition(position));
        imageLoader = RenmefenController.getInstance().getImageLoader();
        if (holder.image != null) {

            holder.image.setImageUrl(business.getLink(), imageLoader);

        }
        if (holder.title != null) {
            holder.title.applyBoldFont();
            holder.title.setText(business.getName());
        }

        if (holder.subtitle != null) holder.subtitle.setText(business.getShortDescription());

        // A new listener is set on every bind, so a recycled page opens the place it shows now,
        // not the one it was first built for.
        holder.image.setOnClickListener(new BannerClickListener(this, business));

        return view;
    }

    public BannerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    class BannerHolder {
        NetworkImageView image;
        FontTextView title;
        TextView subtitle;
    }
}
