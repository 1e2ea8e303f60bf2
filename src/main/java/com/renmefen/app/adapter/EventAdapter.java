/*
 * Binds events to list rows with the title, the start date text, an image loaded by URL and a
 * button that adds the event to the device calendar. The context and events fields are
 * package-visible because EventClickListener reads them by row position to build and start its
 * calendar intent. Every row gets the same background colour.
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
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Event;

import java.util.ArrayList;
import java.util.Calendar;

public class EventAdapter extends ArrayAdapter<Event> {

    private LayoutInflater inflater;
    final Context context;
    /**
     * No constructor changes this, so every row uses the opaque light grey 0xFFDEDEDE.
     */
    private int backgroundColor = 0xFFDEDEDE;
    private String title;
    private String subtitle;
    private String description;
    final ArrayList<Event> events;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private Calendar date;
    /**
     * Shared by all calls and reassigned on each bind, so it only holds the row being bound at
     * that moment.
     */
    EventHolder holder;

    public EventAdapter(Context context, ArrayList<Event> events) {
        super(context, 0, events);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.events = events;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Event item = getItem(position);

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_item_eventi, parent, false);
            holder = new EventHolder();
            holder.title = (TextView) convertView.findViewById(R.id.TitleLine);
            holder.subtitle = (TextView) convertView.findViewById(R.id.secondLine);
            holder.calendarButton = (ImageView) convertView.findViewById(R.id.item_add_calendar);
            holder.calendarButton.setTag(position);
            holder.wrapper = (LinearLayout) convertView.findViewById(R.id.row_wrapper);
            convertView.setTag(holder);

        } else {
            holder = (EventHolder) convertView.getTag();
        }
        title = item.getTitle();
        subtitle = item.getStartDateText();
        date = item.getEndDate();
        description = item.getDescription();
        // This view is not kept in the holder, so it is looked up again on each bind.
        NetworkImageView image = (NetworkImageView) convertView.findViewById(R.id.evento_image);
        requestQueue = RenmefenController.getInstance().getRequestQueue();
        //ImageLoader classe che fa il fetch dal server immagini
        imageLoader = RenmefenController.getInstance().getImageLoader();

        image.setImageUrl(events.get(position).getImage(), imageLoader);
        // coupon_vuoto serves both while the image loads and when loading fails.
        image.setDefaultImageResId(R.drawable.coupon_vuoto);
        image.setErrorImageResId(R.drawable.coupon_vuoto);

        // A new listener with the current position is set on every bind, so a recycled row adds
        // the event it now shows.
        holder.calendarButton.setOnClickListener(new EventClickListener(this, position));

        holder.title.setText(title);
        holder.subtitle.setText(subtitle);
        holder.wrapper.setBackgroundColor(backgroundColor);

        return convertView;
    }

    static class EventHolder {
        public LinearLayout wrapper;
        public ImageView calendarButton;
        public TextView title;
        public TextView subtitle;
    }

}
