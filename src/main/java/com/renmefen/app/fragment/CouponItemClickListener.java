/*
 * Handles a tap on a row of the coupon list. It looks up the Activation at the tapped position and
 * picks where to go. A non-empty code opens the validation screen with the coupon ID, the whole
 * Activation and its PDF URL. Otherwise a non-null PDF URL opens the PDF screen, and failing both
 * a short toast says the PDF is not available.
 */
package com.renmefen.app.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renmefen.app.R;
import com.renmefen.app.activity.ActivityPdf;
import com.renmefen.app.activity.ActivityValidation;
import com.renmefen.app.model.Activation;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CouponsFragment fragment;

    CouponItemClickListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // position indexes fragment.coupons directly, so the adapter must be built from this same
        // list; showCoupons installs this listener right after setting such an adapter.
        final Activation activation = fragment.coupons.get(position);
        final String pdfUrl = activation.getPdfUrl();
        final long couponID = activation.getCouponId();
        final String coupon = activation.getCode();

        Log.w(fragment.tag, String.valueOf(pdfUrl));
        Log.w(fragment.tag, "" + couponID);

        // A code wins over a PDF URL even when both are present; only an empty code with a
        // non-null URL reaches the PDF branch.
        if (!coupon.equals("")){
            Log.w(fragment.tag, "Selezionato Coupon " + position);
            Intent act = new Intent(fragment.getActivity().getApplicationContext(), ActivityValidation.class);
            act.putExtra("couponID", couponID);
            // The whole Activation goes in as an extra, so Activation must be Serializable or
            // Parcelable for this putExtra call to compile.
            act.putExtra("coupon", activation);
            act.putExtra("pdfUrl", pdfUrl);
            fragment.startActivity(act);
        } else if (pdfUrl != null){
            Log.w(fragment.tag, "Selezionato Coupon " + position);
            Intent act = new Intent(fragment.getActivity().getApplicationContext(), ActivityPdf.class);
            act.putExtra("pdfUrl", pdfUrl);
            fragment.startActivity(act);
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), fragment.getActivity().getApplicationContext().getString(R.string.pdf_not_available), Toast.LENGTH_SHORT).show();
        }
    }
}
