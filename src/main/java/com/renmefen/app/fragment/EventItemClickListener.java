/*
 * Opens the event detail screen when a row in the events list is tapped. It reaches the hosting
 * fragment through the EventsResponseListener that installed it, reads the tapped event from the
 * shared EventStore list and passes that event's id to ActivityEvento.
 */
package com.renmefen.app.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.renmefen.app.activity.ActivityEvento;
import com.renmefen.app.util.EventStore;

class EventItemClickListener implements AdapterView.OnItemClickListener {

    final EventsResponseListener listener;

    EventItemClickListener(EventsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The intent is built from the application context but started through the fragment, so
        // the fragment must still be attached to an activity.
        Intent intent = new Intent(this.listener.fragment.getActivity().getApplicationContext(), ActivityEvento.class);
        // position indexes EventStore.events directly, so the adapter must show that list
        // in the same order.
        intent.putExtra("idEvento", EventStore.events.get(position).getEventRenmefenId());
        Log.w("Nuova attività", "sto aprendo l'evento dell'attività " + EventStore.events.get(position).getTicketPrice() + " da Search");
        this.listener.fragment.startActivity(intent);
    }
}
