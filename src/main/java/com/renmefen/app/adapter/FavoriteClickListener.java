/*
 * Toggles a subcategory as a favorite when its star is tapped. A tag of "off" saves the category
 * to the local database, adds it to the adapter's favorites list and turns the star on. Any other
 * tag deletes the stored row and removes the category from that list. Keeping adapter.favorites in
 * step is what lets later binds, which check that list, show the right star.
 */
package com.renmefen.app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmefen.app.R;
import com.renmefen.app.model.Category;

import java.util.ArrayList;

class FavoriteClickListener implements View.OnClickListener {
    final int position;
    final SubcategoryAdapter adapter;

    FavoriteClickListener(SubcategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read at click time from the position captured when the row was bound.
        Category item = adapter.getItem(position);
        switch (v.getId()) {
            case R.id.item_preferiti:
                ImageView image_view = (ImageView) v;
                Log.e("image view","'"+image_view.getTag().toString() +"'");
                if (image_view.getTag().toString().equals("off")) {

                    item.save();
                    adapter.favorites.add(item);
                    image_view.setImageResource(R.drawable.preferiti_on);
                    image_view.setTag("on");

                    Toast.makeText(
                            adapter.getContext(),
                            adapter.getContext().getString(R.string.cat_fav_add),

                            Toast.LENGTH_SHORT).show();

                } else {
                    ArrayList<Category> array = new ArrayList<Category>();
                    array = (ArrayList<Category>) Category.find(Category.class, "IDMAPPAMI=?",
                            item.getRenmefenId());
                    // If no stored row matches, nothing changes: the star stays on and no toast is
                    // shown.
                    if (array.size() > 0) {

                        array.get(0).delete();
                        adapter.favorites.remove(item);
                        image_view.setImageResource(R.drawable.preferiti);
                        image_view.setTag("off");

                        Toast.makeText(
                                adapter.getContext(),
                                adapter.getContext().getString(R.string.cat_fav_del),

                                Toast.LENGTH_SHORT).show();

                    }


                }

                break;
            // Taps on any other view are only logged.
            default:
                Log.e(" adapter subcat", "vado nella lista");

                break;
        }
    }
}
