/*
 * Click handler that BannerAdapter attaches to a banner page. It opens AttivitaActivity for that
 * banner's Place, passing the Place's id under the "attivitaID" extra that the business screen
 * reads.
 */
package com.renmefen.app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.renmefen.app.activity.AttivitaActivity;
import com.renmefen.app.model.Place;

/**
 * Opens the business of the tapped banner.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final Place business;

    BannerClickListener(BannerAdapter adapter, Place business) {
        this.adapter = adapter;
        this.business = business;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AttivitaActivity.class);
        // The adapter is usually given the application context, which needs a new task to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No "color" extra is passed, so the business screen falls back to 0.
        intent.putExtra("attivitaID", business.getRenmefenId());
        Log.w("Nuova attività", "sto aprendo l'attività " + business.getRenmefenId() + " da Banner");
        adapter.context.startActivity(intent);
    }
}
