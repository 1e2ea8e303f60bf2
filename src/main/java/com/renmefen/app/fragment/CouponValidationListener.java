/*
 * Volley success callback for the coupon-validation request. It hands the raw JSON text and the
 * device ID to JsonParser to save coupon tokens, then reloads the fragment's usedCoupons from all
 * stored Bookmark rows. Any exception is printed and swallowed, so a failure before the reload
 * leaves usedCoupons unchanged.
 */
package com.renmefen.app.fragment;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.model.Bookmark;
import com.renmefen.app.util.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;

class CouponValidationListener implements Response.Listener<JSONArray> {
    final CouponsFragment fragment;

    CouponValidationListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d(fragment.tag + ", response from backend: ", response.toString());
        try {
            TelephonyManager phoneMgr = (TelephonyManager)fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = phoneMgr.getDeviceId();
            JsonParser.ISTANCE.saveCouponTokens(response.toString(), deviceId);

            // The list on screen is not redrawn here; showCoupons reads the Bookmark rows again
            // itself when it filters.
            fragment.usedCoupons = (ArrayList) Bookmark.listAll(Bookmark.class);
            Log.d(fragment.tag, "L'utente ha utlizzato " + fragment.usedCoupons.size() + " coupon");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
