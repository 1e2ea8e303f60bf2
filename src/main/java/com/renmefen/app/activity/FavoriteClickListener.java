/*
 * Toggles a business in and out of the local favourites store when the star button is clicked. The
 * button's tag string records the current state. "off" saves the Business and shows the on icon;
 * any other tag looks the record up by its id column, deletes the first match and shows the add
 * icon again. Each path ends with a short confirmation toast.
 */
package com.renmefen.app.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.renmefen.app.R;
import com.renmefen.app.model.Business;

import java.util.List;

class FavoriteClickListener implements View.OnClickListener {
    final AttivitaActivity activity;
    final ImageButton button;
    final Business attivita;

    FavoriteClickListener(AttivitaActivity activity, ImageButton button, Business attivita) {
        this.activity = activity;
        this.button = button;
        this.attivita = attivita;
    }
    @Override
    public void onClick(View v) {
        // The tag must be set before the first click, since getTag() is dereferenced here.
        Log.e("image view", "'" + button.getTag().toString() + "'");
        if (button.getTag().toString().equals("off")) {
            attivita.save();

            button.setImageResource(R.drawable.preferiti_on);
            button.setTag("on");
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getApplicationContext().getString(
                            R.string.activity_fav_add),
                    Toast.LENGTH_SHORT).show();

        } else {

            // The renmefenId is bound to the IDMAPPAMI column. Deletion needs at least one stored
            // row, and with duplicates only the first is removed.
            List<Business> results = Business.find(
                    Business.class,
                    "IDMAPPAMI=?", attivita.getRenmefenId());
            Business save = results.get(0);
            save.delete();
            button.setImageResource(R.drawable.ic_action_add_preferiti);
            button.setTag("off");
            // all'eliminazione viene dato un toast di conferma
            Toast.makeText(
                    activity.getApplicationContext(),
                    activity.getApplicationContext().getString(
                            R.string.activity_fav_del),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
