/*
 * Opens the phone dialer with the business's number filled in when the view is clicked. Any
 * exception from building or starting the dial intent is caught and shown as a long toast instead.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renmefen.app.model.Business;

class AttivitaDialClickListener implements View.OnClickListener {
  final AttivitaActivity attivitaActivity;
  final Business attivita;

  AttivitaDialClickListener(AttivitaActivity attivitaActivity, Business attivita) {
    this.attivitaActivity = attivitaActivity;
    this.attivita = attivita;
  }

  @Override
  public void onClick(View v) {
    try {
      String numero = attivita.getPhone();
      // ACTION_DIAL only fills in the dialer, so the user still has to place the call.
      Intent call = new Intent(Intent.ACTION_DIAL);
      call.setData(Uri.parse("tel:" + numero));
      this.attivitaActivity.startActivity(call);
    } catch (Exception e) {
      Toast.makeText(attivitaActivity, "Non è possibile eseguire chiamate da questo device", Toast.LENGTH_LONG).show();
    }
  }
}
