/*
 * Handles a successful events download by rebuilding the shared EventStore collections from the
 * JSON array and binding them to the fragment's list. The progress dialog is dismissed first, so
 * it closes even when parsing throws later. After parsing, the ordered list and the id map hold
 * the same events, and the click listener installed here reads the list by position.
 */
package com.renmefen.app.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.renmefen.app.adapter.EventAdapter;
import com.renmefen.app.model.Event;
import com.renmefen.app.util.EventStore;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

/**
 * This class is the response listener of the events request
 * it parses the JSON elements and fills the list of the fragment
 *
 */
class EventsResponseListener implements Response.Listener<JSONArray> {

    final EventsFragment fragment;
    final ProgressDialog progressDialog;

    EventsResponseListener(EventsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(JSONArray response) {
        Log.d("response, eventi: ", response.toString());
        progressDialog.dismiss();

        try {
            // clean list
            EventStore.events.clear();
            // Both stores are emptied before the parse, so a failed parse leaves no stale events
            // behind.
            EventStore.eventsById.clear();

            // take the parsed list
            EventStore.events = JsonParser.ISTANCE.parseEvents(response.toString());

            // If two events share an id, the later one replaces the earlier in the map while the
            // list keeps both.
            for (Event event : EventStore.events){
                EventStore.eventsById.put(event.getEventRenmefenId(), event);
            }

            EventAdapter adapter = new EventAdapter(fragment.getActivity().getApplicationContext(), EventStore.events);
            fragment.listView.setAdapter(adapter);

            // With no events the list is hidden in favour of the empty view and no click listener
            // is attached; any exception is only printed, leaving the views as they were.
            if (EventStore.events.isEmpty()) {
                fragment.listView.setVisibility(View.GONE);
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.listView.setOnItemClickListener(new EventItemClickListener(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
