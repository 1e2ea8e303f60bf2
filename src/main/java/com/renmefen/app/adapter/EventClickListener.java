/*
 * Opens the device calendar's new-event screen, prefilled with the title, description, times and a
 * fixed location of the event at the captured position. It builds one intent for API levels above
 * HONEYCOMB_MR2 and another for older ones. The intent is started only if some app can handle it;
 * otherwise an "error" toast is shown.
 */
package com.renmefen.app.adapter;

import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.Toast;

class EventClickListener implements View.OnClickListener {
    final EventAdapter adapter;
    final int position;

    EventClickListener(EventAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {


        Intent addEvent = null;
        // Above HONEYCOMB_MR2 means API 14 or later, where ACTION_INSERT on Events.CONTENT_URI is
        // available. Begin and end times go in as epoch milliseconds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            addEvent = new Intent(Intent.ACTION_INSERT)
                    .setData(Events.CONTENT_URI)
                    .putExtra(Events.TITLE, adapter.events.get(position).getTitle())
                    .putExtra(Events.EVENT_LOCATION, "Cagliari")
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, adapter.events.get(position).getStartDate().getTimeInMillis())
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, adapter.events.get(position).getEndDate().getTimeInMillis())
                    .putExtra(Events.DESCRIPTION, adapter.events.get(position).getDescription());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            addEvent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            addEvent = new Intent(Intent.ACTION_EDIT);

            addEvent.setType("vnd.android.cursor.item/event");

            addEvent.putExtra(Events.TITLE, adapter.events.get(position).getTitle());
            addEvent.putExtra(Events.DESCRIPTION, adapter.events.get(position).getDescription());
            addEvent.putExtra(Events.EVENT_LOCATION, "Cagliari");
            addEvent.putExtra(Events.ALL_DAY, 1);

            addEvent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, adapter.events.get(position).getStartDate());
            addEvent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, adapter.events.get(position).getEndDate());
            addEvent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // resolveActivity returns null when no app can handle the intent, and starting the intent
        // anyway would throw ActivityNotFoundException.
        if (addEvent.resolveActivity(adapter.context.getPackageManager()) != null) {

            adapter.context.startActivity(addEvent);
        } else {
            Toast.makeText(adapter.context, "error", Toast.LENGTH_LONG).show();
        }


    }
}
