/*
 * Array adapter for the navigation drawer. It inflates drawer_list_item rows and caches their
 * child views in a NavigationHolder.
 */
package com.renmefen.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmefen.app.R;
import com.renmefen.app.model.Tag;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer: each Tag's name with the icon whose resource id the Tag holds.
 */
public class NavigationAdapter extends ArrayAdapter<Tag> {

    private LayoutInflater inflater;

    public NavigationAdapter(Context context, ArrayList<Tag> items) {
        // Resource 0 is passed because getView inflates its own layout and never uses
        // ArrayAdapter's default row.
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationHolder holder;
        // New rows are inflated with attachToRoot false because the list adds them itself. The
        // holder stored in the tag saves repeating the findViewById calls when a row is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
            holder = new NavigationHolder();
            holder.name = (TextView) convertView.findViewById(R.id.drawer_item_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.drawer_item_icon);
            convertView.setTag(holder);
        } else {
            // Recycled rows always carry a NavigationHolder, since only this method creates rows
            // and it tags each one.
            holder = (NavigationHolder) convertView.getTag();
        }

        Tag item = getItem(position);
        holder.name.setText(item.getName());
        holder.icon.setImageResource(item.getIconResId());
        return convertView;
    }

    static class NavigationHolder {
        TextView name;
        ImageView icon;
    }
}
