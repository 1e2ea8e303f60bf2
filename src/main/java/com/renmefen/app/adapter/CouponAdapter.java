/*
 * Binds coupons to list rows showing the title, an expiry label, an image loaded by URL and a save
 * button. At construction it loads all coupons stored in the local database, and rows whose coupon
 * is among them show the saved icon. Each position is its own view type, so a row view is reused
 * only for the same position. That is why the save button's icon, tag and CouponClickListener are
 * set once, when the row is inflated, and not on later binds.
 */
package com.renmefen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.orm.query.Select;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Activation;
import com.renmefen.app.util.ExpiryDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponAdapter extends ArrayAdapter<Activation> {

    private final Context context;
    private final ArrayList<Activation> coupons;
    private CouponHolder holder;
    private LayoutInflater inflater;
    private String couponTitle;
    private String couponSubtitle;
    private long startMillis;
    private long deadlineMillis;
    private HashMap<Integer, ImageView> imageViews = new HashMap<Integer, ImageView>();
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * A snapshot of stored coupons taken at construction. The contains check relies on
     * Activation.equals, and saves made later through CouponClickListener do not update this list.
     */
    List<Activation> favorites;

    public CouponAdapter(Context context, ArrayList<Activation> coupons) {

        super(context, 0, coupons);
        requestQueue = RenmefenController.getInstance().getRequestQueue();
        imageLoader = RenmefenController.getInstance().getImageLoader();
        this.context = context;
        this.coupons = coupons;
        this.inflater = LayoutInflater.from(context);
        this.favorites = Select.from(Activation.class).list();

    }


    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list reports 1. Otherwise each
        // position gets its own type: 5 coupons give 5 types.
        return getCount() > 0 ? getCount() : 1;
    }

    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_coupon, parent, false);

            holder = new CouponHolder();

            holder.title = (TextView) convertView.findViewById(R.id.coupon_title);
            holder.date = (TextView) convertView.findViewById(R.id.coupon_date);
            holder.image = (NetworkImageView) convertView.findViewById(R.id.coupon_image);
            holder.saveButton = (ImageView) convertView.findViewById(R.id.item_save_locally);
            convertView.setTag(holder);

            Activation item = getItem(position);
            // Only the saved case is set here; other rows keep the icon and tag the layout was
            // inflated with.
            if (favorites.contains(item))
            {

                holder.saveButton.setImageResource(R.drawable.preferiti_on);
                holder.saveButton.setTag("on");

            }


            CouponClickListener listener = new CouponClickListener(this, item);
            holder.saveButton.setOnClickListener(listener);

        } else {

            holder = (CouponHolder) convertView.getTag();
        }
        couponTitle = coupons.get(position).getTitle();
        startMillis = coupons.get(position).getStartDate().getTimeInMillis();
        deadlineMillis = coupons.get(position).getEndDate().getTimeInMillis();
        couponSubtitle = coupons.get(position).getDescription();
        holder.title.setText(couponTitle);

        // The label is R.string.deadline, a space, and the end date as formatted by ExpiryDate.
        ExpiryDate expiryDate = new ExpiryDate(coupons.get(position).getEndDate());
        String data = expiryDate.formatDate();

        holder.date.setText(getContext().getString(R.string.deadline) + " " + data);
        holder.image.setImageUrl(coupons.get(position).getImage(), imageLoader);

        // The same placeholder is used while the image loads and when loading fails.
        holder.image.setDefaultImageResId(R.drawable.coupon_vuoto);
        holder.image.setErrorImageResId(R.drawable.coupon_vuoto);

        return convertView;
    }

    static class CouponHolder {
        public TextView title;
        public TextView date;
        public NetworkImageView image;
        public ImageView saveButton;
    }

}
