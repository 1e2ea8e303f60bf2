/*
 * Opens the phone dialer prefilled with the business's number when the bound view is clicked.
 * ACTION_DIAL only fills in the number and does not place the call.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.renmefen.app.model.Business;

class DialClickListener implements View.OnClickListener {
    final AttivitaActivity activity;
    final Business attivita;

    DialClickListener(AttivitaActivity activity, Business attivita) {
        this.activity = activity;
        this.attivita = attivita;
    }
    @Override
    public void onClick(View v) {
        try {
            String phone_no = attivita.getPhone();

            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + phone_no));
            activity.startActivity(callIntent);

        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when no app handles ACTION_DIAL, as
            // on devices without telephony; that case ends here with a long toast.
            Toast.makeText(activity,
                    "Non è possibile eseguire chiamate da questo device", Toast.LENGTH_LONG).show();
        }
    }
}
