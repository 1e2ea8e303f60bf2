package com.renmefen.app.util;

import com.renmefen.app.model.Business;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State shared by the list, search and check-in screens. Nothing here is synchronized except the
 * two flags.
 */
public class AppState {

    /**
     * Businesses the parser rejected (bad type, no image or no position), kept for the report.
     */
    public static ArrayList<Business> rejectedPois = new ArrayList<Business>();

    /**
     * The businesses shown in the current list, in row order.
     */
    public static ArrayList<Business> poiList = new ArrayList<Business>();

    /**
     * poiList keyed by renmefenId, in insertion order.
     */
    public static Map<String, Business> poiById = new LinkedHashMap<String, Business>();

    /**
     * The URL of the last business request, so the same list is not fetched twice.
     */
    public static String searchQuery = "";

    /**
     * Set when a check-in answer (success or error) has arrived.
     */
    public static AtomicBoolean loadingFlag = new AtomicBoolean(false);

    /**
     * A check-in tap is ignored while this is set; FlagWaitThread clears it.
     */
    public static AtomicBoolean refreshingFlag = new AtomicBoolean(false);
}
