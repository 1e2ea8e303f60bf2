/*
 * Shows the registration layout and adds no logic of its own beyond inflating it.
 */
package com.renmefen.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.renmefen.app.R;

public class ActivityRegistration extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
	}
}
