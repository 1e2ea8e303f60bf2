/*
 * Routes a tap on a coupon row to one of three outcomes, chosen from the tapped Activation. A
 * non-empty code opens ActivityValidation with the coupon, its id and PDF url. Otherwise a PDF url
 * opens ActivityPdf, and without one a toast reports that no PDF is available. The list and the
 * starting context are reached through the CouponLoadListener that installed this listener.
 */
package com.renmefen.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.renmefen.app.R;
import com.renmefen.app.model.Activation;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponLoadListener loadListener;

    CouponItemClickListener(CouponLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // The adapter is the CouponAdapter set by CouponLoadListener, so each item is an
        // Activation and position indexes it directly.
        Activation coupon = (Activation) loadListener.couponActivity.listView.getAdapter()
                .getItem(position);
        String pdfUrl = coupon.getPdfUrl();
        long couponID = coupon.getCouponId();

        // getCode() must not be null here. An empty code falls through to the PDF check, so a
        // coupon with both a code and a PDF always goes to validation.
        if (!coupon.getCode().equals("")) {
            Intent i = new Intent(
                    loadListener.couponActivity.getApplicationContext(),
                    ActivityValidation.class);
            i.putExtra("couponID", couponID);
            // The whole coupon travels as an extra, which needs Activation to be Serializable or
            // Parcelable.
            i.putExtra("coupon", coupon);
            i.putExtra("pdfUrl", pdfUrl);
            loadListener.couponActivity
                    .startActivity(i);
        } else if (pdfUrl != null) {
            Intent i = new Intent(
                    loadListener.couponActivity.getApplicationContext(),
                    ActivityPdf.class);

            i.putExtra("pdfUrl", pdfUrl);
            loadListener.couponActivity
                    .startActivity(i);
        } else {
            // if the pdf is not available for the selected coupon a toast
            // is shown
            Toast
                    .makeText(
                            loadListener.couponActivity.getApplicationContext(),
                            loadListener.couponActivity.getApplicationContext()
                                    .getString(R.string.pdf_not_available),
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
