/*
 * Represents an event as a Business subtype with its own id, title, description, image, city,
 * ticket price and date strings. The dates are parsed into Calendar values only when a getter asks
 * for them.
 */
package com.renmefen.app.model;

import com.renmefen.app.util.ExpiryDate;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The inherited Business fields keep their placeholders, since this constructor fills only Event
 * fields. Business.equals compares the inherited renmefenId, not eventRenmefenId.
 */
public class Event extends Business implements Serializable {

    private String eventRenmefenId = "idmappamievento";
    private String ticketPrice = "0";
    private String title = "titolo";
    private String description2 ="descrizione";
    private String image ="immagine";
    private String city="Cagliari";
    private String startDateText, endDateText;

    public Event(String eventId, String title, String description, String startDate, String endDate, String image, String city, String ticketPrice) {
        this.eventRenmefenId = eventId;
        this.title = title;
        this.description2 = description;
        this.startDateText = startDate;
        this.endDateText = endDate;
        this.image = image;
        this.city = city;
        this.ticketPrice = ticketPrice;
    }

    public String getTicketPrice() { return this.ticketPrice; }

    public Calendar getStartDate() {
        // Parses startDateText through a new ExpiryDate, so the parsing runs again on every call;
        // getEndDate does the same with endDateText.
        return new ExpiryDate(startDateText).parseDate();
    }

    public String getStartDateText() { return startDateText; }

    public Calendar getEndDate() {
        return new ExpiryDate(endDateText).parseDate();
    }

    public String getEventRenmefenId() {
        return eventRenmefenId;
    }

    /**
     * Event-only; Business has no getTitle, so callers need an Event reference.
     */
    public String getTitle() {
        return title;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String getDescription() { return description2; }

    public String getImage() {
        return image;
    }

}
