package com.renmefen.app.activity;

import android.util.Log;

import com.android.volley.Response;
import com.renmefen.app.util.JsonParser;

import org.json.JSONArray;

/**
 * Stores the parsed business on the activity and has it put on the map; unlike AttivitaLoadListener
 * it updates no text views.
 */
class EventoLoadListener implements Response.Listener<JSONArray> {
  final ActivityEvento activityEvento;

  EventoLoadListener(ActivityEvento activityEvento) {
    this.activityEvento = activityEvento;
  }

  @Override
  public void onResponse(JSONArray response) {
    Log.w("ActivityEvento resp: ", response.toString());
    activityEvento.business = JsonParser.ISTANCE.parseActivity(response.toString());
    activityEvento.showBusiness();
  }
}
