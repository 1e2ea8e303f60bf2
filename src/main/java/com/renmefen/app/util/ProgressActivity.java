/*
 * Base activity for network screens that looks up the layout's progressBar view on demand and
 * keeps it, so subclasses and listeners share one ProgressBar reference.
 */
package com.renmefen.app.util;

import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.renmefen.app.R;

/**
 * Action-bar activity for the screens that load over the network: its layout holds a ProgressBar
 * with id progressBar, which the response listeners stop and hide.
 */
public class ProgressActivity extends AppCompatActivity {

    /**
     * Set by the first getProgressBar call, which must come after setContentView.
     */
    public ProgressBar progressBar;

    public ProgressBar getProgressBar() {
        // The lookup runs only while the field is null, so a lookup made before the layout is set
        // returns null and is tried again on the next call.
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
        }
        return progressBar;
    }
}
