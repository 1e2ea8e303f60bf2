/*
 * Fills the home screen grid with menu items, each cell showing the item's icon, label and
 * background colour. Cells use the view-holder pattern: child views are looked up once at
 * inflation and reused through the view's tag.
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
import com.renmefen.app.model.HomeMenuItem;
import com.renmefen.app.view.SquareRelativeLayout;

import java.util.List;

public class HomeGridAdapter extends ArrayAdapter<HomeMenuItem> {
    private LayoutInflater inflater;
    private GridHolder holder;

    public HomeGridAdapter(Context context, List<HomeMenuItem> items) {
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getView(int position, View similarView, ViewGroup parent) {
        if (similarView == null) {
            similarView = inflater.inflate(R.layout.home_gridview_item, parent, false);
            holder = new GridHolder();
            holder.wrapper = (SquareRelativeLayout) similarView.findViewById(R.id.wrapper);
            holder.icon = (ImageView) similarView.findViewById(R.id.icon);
            holder.label = (TextView) similarView.findViewById(R.id.name);
            similarView.setTag(holder);
        } else {
            holder = (GridHolder) similarView.getTag();
        }

        // All three values are set on every bind, so a recycled cell never keeps the previous
        // item's icon, text or colour.
        HomeMenuItem item = getItem(position);
        String label = item.getLabel();
        int drawableResId = item.getIconResId();
        // setBackgroundColor takes an ARGB int, so a value without alpha bits, such as 0x336699,
        // draws fully transparent.
        int backgroundColor = item.getColor();

        holder.wrapper.setBackgroundColor(backgroundColor);
        holder.label.setText(label);
        holder.icon.setImageResource(drawableResId);

        return similarView;
    }

    class GridHolder {
        SquareRelativeLayout wrapper;
        ImageView icon;
        TextView label;
    }
}
