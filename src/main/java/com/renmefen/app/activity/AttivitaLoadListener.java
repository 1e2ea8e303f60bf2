/*
 * Volley success callback for the business screen. It closes the progress dialog and parses the
 * JSON array into a Business stored on the activity's attivita field. It then asks the activity to
 * fill its views from that object.
 */
package com.renmefen.app.activity;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

class AttivitaLoadListener implements Response.Listener<JSONArray> {
  final AttivitaActivity attivitaActivity;
  final ProgressDialog progressDialog;

  AttivitaLoadListener(AttivitaActivity attivitaActivity, ProgressDialog progressDialog) {
    this.attivitaActivity = attivitaActivity;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onResponse(JSONArray response) {
    // The dialog is hidden before parsing, so a parse failure still leaves the screen usable.
    progressDialog.hide();
    Log.w("AttivitaActivity resp: ", response.toString());
    attivitaActivity.attivita = JsonParser.ISTANCE.parseActivity(response.toString());
    attivitaActivity.fullBusiness(attivitaActivity.attivita);
  }
}
