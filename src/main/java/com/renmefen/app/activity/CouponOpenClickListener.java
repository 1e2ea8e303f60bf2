/*
 * Opens ActivityCoupon for the business shown in AttivitaActivity, passing its attivitaId and
 * colour as the "attivitaID" and "color" extras.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.view.View;

class CouponOpenClickListener implements View.OnClickListener {
    final AttivitaActivity activity;

    CouponOpenClickListener(AttivitaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(),
                ActivityCoupon.class);
        intent.putExtra("attivitaID",
                activity.attivitaId);
        intent.putExtra("color", activity.color);
        activity.startActivity(intent);
    }
}
