/*
 * Screen listing the coupons of one business. onCreate reads the business id from the "attivitaID"
 * extra, builds a JSON array request for that id and queues it on the shared RenmefenController
 * queue. CouponLoadListener and CouponErrorListener handle the answer; each gets this activity and
 * its progress bar. activationStarted filters a coupon list in place against the local
 * COUPON_TOKEN table.
 */
package com.renmefen.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.model.Activation;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.util.ProgressActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The coupons of one business, started with its "attivitaID".
 */
public class ActivityCoupon extends ProgressActivity {

    ArrayList<Activation> coupons = new ArrayList<Activation>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        ProgressBar progressBar = getProgressBar();
        listView = (ListView) findViewById(R.id.list);

        // The extra is appended as it is; a missing extra puts the text "null" into the query
        // argument.
        String url = "https://www.app-backend.example/service/rest/getcouponsbyactivityid?args[0]=" + getIntent().getStringExtra("attivitaID");
        Log.w("ActivityCoupon", "carico i coupon " + url);
        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                (url, new CouponLoadListener(this, progressBar), new CouponErrorListener(this, progressBar));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");
    }

    /**
     * Drops the coupons whose activation has already started, i.e. those validated on this device
     * (a stored COUPON_TOKEN row), as the coupons tab does.
     */
    void activationStarted(ArrayList<Activation> coupons) {
        // An explicit Iterator is used because removing through it is the only way to drop
        // elements during the walk without a ConcurrentModificationException.
        Iterator<Activation> i = coupons.iterator();
        while (i.hasNext()) {
            Activation coupon = i.next();
            // The coupon id is turned into a string for the query argument. Any matching row,
            // whether one or many, removes the coupon.
            if (!Bookmark.findWithQuery(Bookmark.class, "SELECT * FROM COUPON_TOKEN WHERE idcoupon = ?", "" + coupon.getCouponId()).isEmpty()) {
                i.remove();
            }
        }
    }
}
