/*
 * Opens the business's URL in whatever app handles ACTION_VIEW for it when the view is clicked.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renmefen.app.model.Business;

class AttivitaWebsiteClickListener implements View.OnClickListener {

    final AttivitaActivity attivitaActivity;
    final Business attivita;

    AttivitaWebsiteClickListener(AttivitaActivity attivitaActivity, Business attivita) {
        this.attivitaActivity = attivitaActivity;
        this.attivita = attivita;
    }

    @Override
    public void onClick(View v) {
        String site = attivita.getUrl();
        Intent launchWebIntent = new Intent(Intent.ACTION_VIEW);
        // The URL is parsed exactly as getUrl returns it, so it needs its own scheme for a browser
        // to pick it up.
        launchWebIntent.setData(Uri.parse(site));
        this.attivitaActivity.startActivity(launchWebIntent);
    }
}
