/*
 * Handles taps on a coupon's save button, storing the coupon in the local database or removing it.
 * The button's tag holds the state. A tag of "off" saves the coupon and switches the icon and tag
 * to on, and any other tag deletes the stored copy and switches them to off. Either way a long
 * toast names the coupon and says whether it is available off-line.
 */
package com.renmefen.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmefen.app.R;
import com.renmefen.app.model.Activation;

import java.util.ArrayList;

class CouponClickListener implements View.OnClickListener {
    final Activation coupon;
    final CouponAdapter adapter;

    CouponClickListener(CouponAdapter adapter, Activation coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_save_locally:
                ImageView image_view = (ImageView) v;
                // Example: the title " Pizza " becomes "Pizza" in quotes plus a space, giving the
                // toast Coupon "Pizza" disponibile off-line. A null or blank title leaves just
                // Coupon followed by the availability text.
                String couponName = coupon.getTitle() != null && coupon.getTitle().trim().length() > 0 ? "\"" + coupon.getTitle().trim() + "\" " : "";
                String availability;

                if (image_view.getTag().toString().equals("off")) {

                    coupon.save();
                    image_view.setImageResource(R.drawable.preferiti_on);
                    image_view.setTag("on");
                    availability = "disponibile off-line";

                } else {
                    ArrayList<Activation> array = new ArrayList<Activation>();
                    // Looks up the stored row by coupon id. When no row exists, only the icon and
                    // tag are reset.
                    array = (ArrayList<Activation>) Activation.findWithQuery(Activation.class, "SELECT * FROM COUPON WHERE idcoupon = ?", "" + coupon.getCouponId());
                    if (array.size() != 0) {

                        // Only the first matching row is deleted; any other rows with the same id
                        // stay stored.
                        array.get(0).delete();

                    }
                    image_view.setImageResource(R.drawable.preferiti);
                    image_view.setTag("off");
                    availability = "non disponibile off-line";

                }

                Toast.makeText(adapter.getContext(), String.format("Coupon %s%s", couponName, availability), Toast.LENGTH_LONG).show();
                break;
        }
    }
}
