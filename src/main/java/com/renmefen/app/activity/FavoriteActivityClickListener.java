/*
 * Opens AttivitaActivity for the business tapped in FavoritesActivity's favourites list. It passes
 * the business's renmefenId, the given colour, the whole Business object, and a fromPreferiti flag
 * set to true. The row position indexes activity.favorites directly, so that list must stay in the
 * same order as the adapter's rows.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FavoriteActivityClickListener implements AdapterView.OnItemClickListener {
    final FavoritesActivity activity;
    final int color;

    FavoriteActivityClickListener(FavoritesActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }
    @Override
    public void onItemClick(AdapterView<?> a, View arg1, int position,
                            long id) {
        Log.e("click su: ", Long.toString(id));
        Log.e("click su: ", arg1.toString());
        Intent intent = new Intent(
                activity.getApplicationContext(),
                AttivitaActivity.class);
        intent.putExtra("attivitaID",
                activity.favorites.get(position)
                        .getRenmefenId());
        intent.putExtra("color", color);
        // fornisco all'activity della lista gli estremi per la query
        intent.putExtra("fromPreferiti", true);
        // Passing the Business itself needs it to be Serializable or Parcelable.
        intent.putExtra("attivita",
                activity.favorites.get(position));
        Log.w("Nuova attività",
                "sto aprendo l'attività "
                        + activity.favorites.get(position)
                        .getRenmefenId()
                        + " da ListaAttivitàActivity");
        activity.startActivity(intent);
    }
}
