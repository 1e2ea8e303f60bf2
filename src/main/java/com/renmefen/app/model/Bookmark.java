/*
 * Persists a per-coupon record in the COUPON_TOKEN table through Sugar ORM, holding a label,
 * notes, a flagged bit and an enabled bit that setEnabled can change.
 */
package com.renmefen.app.model;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.io.Serializable;

/**
 * Nothing in this class sets flagged to true. idcoupon is null after the no-argument constructor.
 */
@Table(name = "COUPON_TOKEN")
public class Bookmark extends SugarRecord implements Serializable {

    @Column(name = "idcoupon")
    private Long idcoupon;
    private String label;
    private boolean flagged;
    private boolean enabled;

    private String notes;

    public Bookmark() {}

    /**
     * The id argument goes into idcoupon, not into the record id inherited from SugarRecord.
     */
    public Bookmark(Long id, String label, String notes, boolean enabled) {
        this.idcoupon = id;
        this.label = label;
        flagged = false;
        this.enabled = enabled;
        this.notes = notes;
    }

    public Long getIdcoupon() { return idcoupon; }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
