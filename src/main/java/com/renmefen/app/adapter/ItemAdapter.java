/*
 * Binds businesses to list rows with a name, a description, a favorite mark and a background
 * colour. Favorites are read once from the local database at construction, and a row is marked
 * when its business is in that list. Images depend on the account type. Any type other than
 * "Account Base" shows a spinning placeholder loaded from imageTag and then the business's first
 * image, while "Account Base" hides the main image. The two-argument constructor keeps the default
 * grey and an empty imageTag; the four-argument one sets both.
 */
package com.renmefen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.orm.query.Select;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Business;
import com.renmefen.app.view.FadeInNetworkImageView;
import com.renmefen.app.view.FlashingNetworkImageView;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<Business> {
    private ItemHolder holder;
    private LayoutInflater inflater;
    private int backgroundColor = 0xFFDEDEDE;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    /**
     * contains relies on Business.equals. Businesses stored after construction are not marked
     * until a new adapter is made.
     */
    List<Business> favorites;
    NetworkImageView placeholderImage = null;
    /**
     * Passed as the URL of the placeholder image on every bind.
     */
    String imageTag = "";

    public ItemAdapter(Context context, List<Business> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
        favorites = Select.from(Business.class).list();
    }

    public ItemAdapter(Context context, List<Business> items, int color, String tag) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
        backgroundColor = color;
        imageTag = tag;
        favorites = Select.from(Business.class).list();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Business item = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_act, parent, false);
            holder = new ItemHolder();
            holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.item_preferiti);
            holder.titleView = (TextView) convertView.findViewById(R.id.TitleLine);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.secondLine);
            holder.wrapper = (LinearLayout) convertView.findViewById(R.id.row_wrapper);

            convertView.setTag(holder);

        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The "on" tag mirrors the highlighted icon state. Both are set on every bind, so a
        // recycled row shows the mark of its current business.
        if (favorites.contains(getItem(position)))
        {

            holder.favoriteIcon.setImageResource(R.drawable.preferiti_on);
            holder.favoriteIcon.setTag("on");

        } else {
            holder.favoriteIcon.setImageResource(R.drawable.preferiti);
            holder.favoriteIcon.setTag("off");
        }

        // Both image views are looked up on each bind because the holder does not keep them.
        FadeInNetworkImageView image;
        image = (FadeInNetworkImageView) convertView.findViewById(R.id.icon);
        FlashingNetworkImageView tempImage = (FlashingNetworkImageView) convertView.findViewById(R.id.icon_temp);
        String link = item.getFirstImage();

        requestQueue = RenmefenController.getInstance().getRequestQueue();
        //ImageLoader classe che fa il fetch dal server immagini
        imageLoader = RenmefenController.getInstance().getImageLoader();
        //Grafica la spinning thumb

        tempImage.setImageUrl(imageTag, imageLoader);
        // The test is exact and case-sensitive: any other string, even "account base" in lower
        // case, loads the image, and only "Account Base" hides it.
        if (!item.getAccountType().equals("Account Base")) {
            tempImage.startSpinAnimation();
            // A recycled row may have been a basic account's, with the image hidden.
            image.setVisibility(View.VISIBLE);
            //Preleva l'immagine dal server e la setta come url
            image.setImageUrl(link, imageLoader);
        } else if (item.getAccountType().equals("Account Base")) {
            // GONE also frees the image's space in the row. The placeholder still gets imageTag,
            // but no spin is started on this path.
            image.setVisibility(View.GONE);
        }

        holder.titleView.setText(item.getName());
        holder.subtitleView.setText(item.getDescription());
        // This colour comes from the four-argument constructor; otherwise the default opaque light
        // grey 0xFFDEDEDE is used.
        holder.wrapper.setBackgroundColor(backgroundColor);

        return convertView;
    }

    class ItemHolder {
        LinearLayout wrapper;
        ImageView favoriteIcon;
        TextView titleView;
        TextView subtitleView;
    }

}
