/*
 * When tapped, shows the shared spinner and opens CheckinActivity for the wrapped
 * AttivitaActivity, passing its id, URL and color as extras, then starts the activity's loader
 * thread. A tap during a global refresh or an activity load does nothing.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.view.View;

import com.renmefen.app.util.AppState;

class CheckinClickListener implements View.OnClickListener {

    final AttivitaActivity activity;

    CheckinClickListener(AttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three checks must pass, so a second tap while the loader thread is still running is
        // ignored.
        if (!AppState.refreshingFlag.get() && !activity.loading && !activity.loaderThread.isAlive()) {
            activity.prepareCheckin();
            AttivitaActivity.progressView.setVisibility(View.VISIBLE);
            AttivitaActivity.progressView.startSpinning();
            Intent checkinIntent = new Intent(activity.getApplicationContext(), CheckinActivity.class);
            checkinIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            checkinIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            checkinIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            checkinIntent.putExtra("attivitaID", activity.attivitaId);
            checkinIntent.putExtra("attivitaUrl", activity.attivita.getUrl());
            checkinIntent.putExtra("color", activity.color);
            checkinIntent.putExtra("caller", "AttivitaActivity");
            // The result comes back to the activity's onActivityResult with request code 5.
            activity.startActivityForResult(checkinIntent, 5);
            if(!activity.loaderThread.isAlive()) {
                activity.loaderThread.start();
            }
        }
    }
}
