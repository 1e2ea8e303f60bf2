/*
 * Stores a coupon activation as a Sugar ORM record in the COUPON table, with equality decided by
 * couponId alone. Start and end dates are kept as Calendar values, and the end date is formatted
 * as text through ExpiryDate.
 */
package com.renmefen.app.model;

import android.util.Log;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;
import com.renmefen.app.util.ExpiryDate;

import java.io.Serializable;
import java.util.Calendar;

@Table(name = "COUPON")
public class Activation extends SugarRecord implements Serializable{

    @Column(name = "idcoupon")
    private Long couponId = Long.valueOf(0);
    private Long placeId = Long.valueOf(0);
    private String title = "titolo";
    public String description = "descrizione";

    private Calendar startDate, endDate;
    private String pdfUrl = "pdfurl";
    private String image ="immagine";
    private String subtitle, code;

    /**
     * Keeps the placeholder strings and the 0 ids, and leaves startDate, endDate, subtitle and
     * code null.
     */
    public Activation() {}

    public Activation(Long couponId, Long placeId, String title, String description, Calendar startDate, Calendar endDate,
                      String pdfUrl, String image, String subtitle, String code) {
        this.couponId = couponId;
        this.placeId = placeId;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pdfUrl = pdfUrl;
        this.image = image;
        this.subtitle = subtitle;
        this.code = code;
    }


    public Calendar getStartDate() {
        // Logs the date on every call, including when it is null.
        Log.w("Data attivazione = ", String.valueOf(startDate));
        return startDate;
    }

    /**
     * Unboxes couponId, so a null id throws NullPointerException.
     */
    public long getCouponId() {
        return couponId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() { return description; }

    public Calendar getEndDate() {
        return endDate;
    }

    public String getFormattedEndDate() {
        return formatDate(endDate);
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCode() {
        return code;
    }


    @Override
    public boolean equals(Object o) {
        // Two activations are equal when their couponId values match, whatever their other fields
        // hold; a null couponId on either side throws NullPointerException during the comparison.
        return o != null && o instanceof Activation && this.couponId.equals(((Activation) o).getCouponId());
    }

    /**
     * Builds a new ExpiryDate on each call; getFormattedEndDate passes endDate here.
     */
    public String formatDate(Calendar date) {
        return new ExpiryDate(date).formatDate();
    }

}
