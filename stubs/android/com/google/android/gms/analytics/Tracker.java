// Stand-in for the analytics tracker (service not served).
package com.google.android.gms.analytics;

public class Tracker {
}
