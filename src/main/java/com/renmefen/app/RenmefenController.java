/*
 * Serves as the app's Application object (it extends SugarApp) and as a holder of shared services
 * reached through the static getInstance. The constructor and onCreate both store the instance, so
 * callers get the object the system created. The Volley request queue is built on first use, and
 * the image loader is built on that same queue, so image and data requests share one queue.
 * Analytics trackers are created lazily and cached per TrackerType, next to a fixed retry policy
 * and a connectivity check.
 */
package com.renmefen.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.orm.SugarApp;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.renmefen.app.util.BitmapCache;
import com.sromku.simple.fb.SimpleFacebook;

import java.util.HashMap;

public class RenmefenController extends SugarApp {

    public static final String LOG_TAG = RenmefenController.class
            .getSimpleName();
    private static RenmefenController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    /**
     * 30000 ms is a 30 second timeout, and with 0 retries a request that times out fails at once
     * instead of being resent, so the backoff multiplier has no effect.
     */
    int timeoutMs = 30000;
    RetryPolicy RETRY_POLICY = new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    public static String defaultId = "0";
    private SimpleFacebook simpleFacebook = SimpleFacebook.getInstance();
    public static Boolean developerMode = false;

    public enum TrackerType {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * One tracker per TrackerType, filled by getTracker and kept for the life of this object.
     */
    HashMap<TrackerType, Tracker> mTrackers = new HashMap<TrackerType, Tracker>();

    public RenmefenController() {
        mInstance = this;
    }

    /**
     * Synchronized so two threads asking for the same type cannot both create a tracker.
     * APP_TRACKER and ECOMMERCE_TRACKER are built from the same tracking id string, while
     * GLOBAL_TRACKER is configured from R.xml.global_tracker.
     */
    synchronized public Tracker getTracker(TrackerType trackerId) {

        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;

            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker("UA-00000000-1");

            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker("UA-00000000-1");
            }


            mTrackers.put(trackerId, t);

        }

        return mTrackers.get(trackerId);

    }


    public Boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, as in airplane mode, which
        // yields false; a network that is still connecting already counts as available.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public RetryPolicy getRetryPolicy() {
        return RETRY_POLICY;
    }

    public static void enableDeveloperMode() {
        developerMode = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized RenmefenController getInstance() {
        if (mInstance == null) {
            mInstance = new RenmefenController();
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = BitmapCache.createRequestQueue(getApplicationContext());
        }

        return mRequestQueue;

    }

    public ImageLoader getImageLoader() {
        // Going through getRequestQueue makes the loader share the one queue, creating it first if
        // needed.
        mRequestQueue = getRequestQueue();

        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue, new BitmapCache(BitmapCache.defaultCacheSize()));
        }
        return this.mImageLoader;
    }

    /**
     * A null or empty tag falls back to LOG_TAG, so RequestQueue.cancelAll(LOG_TAG) also cancels
     * these requests.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? LOG_TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(LOG_TAG);
        getRequestQueue().add(req);
    }

}
