package com.renmefen.app.model;

import java.io.Serializable;

/**
 * Nothing in this class sets flagged to true. id is null after the no-argument constructor.
 */
public class Bookmark extends com.d.i<Bookmark> implements Serializable {

    private Long id;
    private String label;
    private boolean flagged;
    private boolean enabled;

    private String notes;

    public Bookmark() {}

    public Bookmark(Long id, String label, String notes, boolean enabled) {
        this.id = id;
        this.label = label;
        flagged = false;
        this.enabled = enabled;
        this.notes = notes;
    }

    public Long getId() { return id; }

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
