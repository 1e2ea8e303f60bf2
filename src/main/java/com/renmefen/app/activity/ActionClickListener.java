/*
 * Forwards each click on the view it is attached to straight to the owning activity's
 * performAction method.
 */
package com.renmefen.app.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final AttivitaActivity activity;

    ActionClickListener(AttivitaActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.performAction();
    }
}
