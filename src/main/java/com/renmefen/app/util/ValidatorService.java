/*
 * Background IntentService that sends one form-encoded POST for each start intent. onHandleIntent
 * runs on the service's worker thread, builds the body from five string extras, writes it as UTF-8
 * and reads the response code only to log it. The service stops itself once its queue of intents
 * is empty.
 */
package com.renmefen.app.util;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tells the backend that a coupon has been validated on this device. Started by
 * ActivityValidation with the extras couponID, couponCODE, couponNAME, couponIMEI and userEMAIL;
 * they are sent as the form fields id, code, node_title, imei and mail, the names the used-coupon
 * list (getcouponsvalidation) gives back.
 */
public class ValidatorService extends IntentService {

    private static final String VALIDATION_URL = "https://www.app-backend.example/service/setcouponsvalidation";

    public ValidatorService() {
        super("ValidatorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Each value goes through Uri.encode, so characters such as & or = inside a value cannot
        // split the field list.
        String body = "id=" + Uri.encode(intent.getStringExtra("couponID"))
                + "&code=" + Uri.encode(intent.getStringExtra("couponCODE"))
                + "&node_title=" + Uri.encode(intent.getStringExtra("couponNAME"))
                + "&imei=" + Uri.encode(intent.getStringExtra("couponIMEI"))
                + "&mail=" + Uri.encode(intent.getStringExtra("userEMAIL"));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(VALIDATION_URL).openConnection();
            connection.setRequestMethod("POST");
            // Without setDoOutput(true), the getOutputStream call below is not allowed.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // A failed send is only logged; the token is already stored on the device.
            Log.d("ValidatorService", "validazione inviata, risposta " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            Log.e("ValidatorService", "validazione non inviata: " + e.getMessage());
        }
    }
}
