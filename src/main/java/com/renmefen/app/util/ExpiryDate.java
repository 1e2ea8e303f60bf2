/*
 * Converts between the server's date text and Calendar. Each instance holds only one form: the
 * text constructor serves parseDate, and the Calendar constructor serves formatDate. Each method
 * therefore needs an instance made with the matching constructor.
 */
package com.renmefen.app.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date as the server writes it, "dd/MM/yyyy - HH:mm" (for example "31/12/2015 - 18:00"), or as
 * a Calendar. The last five characters are the time, which is what JsonParser relies on when it
 * completes a short end date such as "18:00".
 */
public class ExpiryDate {

    private static final String PATTERN = "dd/MM/yyyy - HH:mm";

    private String text;
    private Calendar date;

    public ExpiryDate(String text) {
        this.text = text;
    }

    public ExpiryDate(Calendar date) {
        this.date = date;
    }

    /**
     * Returns null when the text does not follow the pattern.
     */
    public Calendar parseDate() {
        try {
            Calendar calendar = Calendar.getInstance();
            // Locale.ITALY fixes the formatting rules whatever the device locale is, and a new
            // SimpleDateFormat is created on every call.
            calendar.setTime(new SimpleDateFormat(PATTERN, Locale.ITALY).parse(text));
            return calendar;
        } catch (ParseException e) {
            Log.e("ExpiryDate", "data non valida: " + text);
            e.printStackTrace();
            // A ParseException is logged and turned into null, so every caller has to check the
            // result.
            return null;
        }
    }

    public String formatDate() {
        // For example, a Calendar set to 31 December 2015 at 18:00 gives "31/12/2015 - 18:00".
        return new SimpleDateFormat(PATTERN, Locale.ITALY).format(date.getTime());
    }
}
