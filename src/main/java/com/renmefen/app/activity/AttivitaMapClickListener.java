/*
 * Opens a map app at the business's coordinates, with a pin labelled by its name, when the view is
 * clicked.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renmefen.app.model.Business;

class AttivitaMapClickListener implements View.OnClickListener {

  final AttivitaActivity attivitaActivity;
  final Business attivita;

  AttivitaMapClickListener(AttivitaActivity attivitaActivity, Business attivita) {
    this.attivitaActivity = attivitaActivity;
    this.attivita = attivita;
  }

  @Override
  public void onClick(View v) {
    // The geo:0,0?q= form drops a labelled pin at the query point; latitude 45.1, longitude 9.2
    // and name Bar give "geo:0,0?q=45.1,9.2 (Bar)".
    String geo = "geo:0,0?q=" + attivita.getLatitude() + "," + attivita.getLongitude() + " (" + attivita.getName() + ")";
    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
        Uri.parse(geo));
    this.attivitaActivity.startActivity(intent);
  }
}
