package com.renmefen.app.util;

import com.renmefen.app.model.Event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The events of the events tab, shared between the response listener and the click listener.
 */
public class EventStore {

    /**
     * The events in row order; a click position indexes this list.
     */
    public static ArrayList<Event> events = new ArrayList<Event>();

    /**
     * The same events keyed by eventRenmefenId.
     */
    public static Map<String, Event> eventsById = new LinkedHashMap<String, Event>();
}
