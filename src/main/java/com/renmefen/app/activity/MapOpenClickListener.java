/*
 * Opens the business's position in a map app through a geo: URI that searches for its coordinates,
 * with the name as a label.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renmefen.app.model.Business;

class MapOpenClickListener implements View.OnClickListener {
    final AttivitaActivity activity;
    final Business attivita;

    MapOpenClickListener(AttivitaActivity activity, Business attivita) {
        this.activity = activity;
        this.attivita = attivita;
    }
    @Override
    public void onClick(View v) {
        // For latitude 45.4, longitude 9.19 and name Bar the string is geo:0,0?q=45.4,9.19 (Bar);
        // the query result replaces the 0,0 centre.
        String uri = "geo:0,0?q=" + attivita.getLatitude() + ","
                + attivita.getLongitude() + " ("
                + attivita.getName() + ")";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        activity.startActivity(intent);
    }
}
