/*
 * Static screen with no state or logic of its own: it inflates the activity_chisiamo layout and
 * uses the chisiamo_title string as the window title.
 */
package com.renmefen.app.activity;

import android.os.Bundle;

import com.renmefen.app.R;

public class ActivityChisiamo extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chisiamo);
        setTitle(R.string.chisiamo_title);
    }
}
