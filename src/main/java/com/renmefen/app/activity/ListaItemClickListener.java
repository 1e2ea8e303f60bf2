/*
 * Opens AttivitaActivity for the business tapped in ListaAttivitaActivity's list, passing its
 * renmefenId and the activity's colour, icon and subcategory id. The row position indexes the
 * shared AppState.poiList, so the adapter must show poiList in the same order.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renmefen.app.util.AppState;

class ListaItemClickListener implements AdapterView.OnItemClickListener {
    final ListaAttivitaActivity activity;

    ListaItemClickListener(ListaAttivitaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, AttivitaActivity.class);
        // devo inviare l'id dell'attività cliccata
        intent.putExtra("attivitaID", AppState.poiList.get(position).getRenmefenId());
        intent.putExtra("color", activity.color);
        intent.putExtra("icon", activity.icon);
        intent.putExtra("subID", activity.subCategory.getId());
        Log.w("Nuova attività", "sto aprendo l'attività "
                + AppState.poiList.get(position).getRenmefenId() + " da ListaAttivitàActivity");
        activity.startActivity(intent);
    }
}
