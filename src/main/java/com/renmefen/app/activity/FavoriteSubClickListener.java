/*
 * Opens ListaAttivitaActivity for the subcategory tapped in FavoritesActivity. It passes the entry
 * of activity.subcategories at the row position as the "sub" extra, together with the screen
 * colour, then logs which subcategory was opened.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FavoriteSubClickListener implements AdapterView.OnItemClickListener {
    final FavoritesActivity activity;
    final int color;

    FavoriteSubClickListener(FavoritesActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }
    // risposta al click su una delle categorie mostrate
    @Override
    public void onItemClick(AdapterView<?> a, View arg1, int position,
                            long id) {
        Log.e("click su: ", Long.toString(id));
        Log.e("click su: ", arg1.toString());
        Intent intent = new Intent(activity.getApplicationContext(),
                ListaAttivitaActivity.class);
        // Position indexes subcategories directly, so that list must match the adapter's row
        // order.
        intent.putExtra("sub", activity.subcategories.get(position));
        intent.putExtra("color", color);
        // fornisco all'activity della lista gli estremi per la query
        activity.startActivity(intent);
        Log.w("Nuova attività",
                "sto aprendo l'attività "
                        + "Activity list: "
                        + String.valueOf(activity.subcategories
                        .get(position)));
    }
}
