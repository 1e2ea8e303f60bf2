/*
 * Volley success callback for the coupons-by-activity request: it dismisses the loading dialog,
 * parses the JSON array into the fragment's coupons list and redraws it through showCoupons.
 */
package com.renmefen.app.fragment;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

class CouponsByActivityListener implements Response.Listener<JSONArray> {
    final CouponsFragment fragment;
    final ProgressDialog dialog;

    CouponsByActivityListener(CouponsFragment fragment, ProgressDialog pDialog) {
        this.fragment = fragment;
        this.dialog = pDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        // Parsing json array response
        Log.d(fragment.tag + ", response from backend: ",
                response.toString());
        // The dialog is dismissed before parsing so it closes even when parsing throws; such an
        // exception is only printed, coupons is not replaced, and the list on screen keeps its
        // earlier contents.
        dialog.dismiss();
        try {
            fragment.coupons = JsonParser.ISTANCE.parseCoupons(response.toString());
            fragment.showCoupons();
            Log.d(fragment.tag, "get " + fragment.coupons.size() + " coupons completed");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
