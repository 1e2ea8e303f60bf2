/*
 * Opens the business screen for a tapped search result. It passes the Renmefen id of the business
 * at the same position in AppState.poiList.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renmefen.app.util.AppState;

class RisultatiItemClickListener implements AdapterView.OnItemClickListener {
  final RisultatiLoadListener owner;

  RisultatiItemClickListener(RisultatiLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    Intent intent = new Intent(owner.risultatiActivity.getApplicationContext(), AttivitaActivity.class);
    // Position i indexes the shared AppState.poiList directly, so it must be the same list the
    // adapter shows, as RisultatiLoadListener sets it.
    intent.putExtra("attivitaID", AppState.poiList.get(i).getRenmefenId());
    Log.w("Nuova attività", "sto aprendo l\'attività " + AppState.poiList.get(i).getRenmefenId() + " da Search");
    owner.risultatiActivity.startActivity(intent);
  }
}
