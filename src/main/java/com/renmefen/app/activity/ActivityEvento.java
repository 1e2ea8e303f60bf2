/*
 * Event detail screen. onCreate looks the event up in the static EventStore.eventsById map by the
 * "idEvento" extra and fills the title, date and description views. It then centres the map on
 * defaultLocation at zoom 10 and queues a request for the event's business. showBusiness reads the
 * business field, so whoever calls it must set that field first. The swipe listener later works on
 * the googleMap and uiSettings fields kept here.
 */
package com.renmefen.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renmefen.app.R;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.model.Business;
import com.renmefen.app.model.Event;
import com.renmefen.app.util.EventStore;

/**
 * Shows the event with the id of the extra "idEvento" from EventStore and puts its business,
 * loaded from the server, on the map.
 */
public class ActivityEvento extends android.support.v7.app.AppCompatActivity {

    /**
     * Fallback camera target, used at start and by EventoSwipeListener on a left swipe. It is
     * static so the listener can read it without going through the activity instance.
     */
    static final LatLng defaultLocation = new LatLng(39.223, 9.121);

    UiSettings uiSettings;
    GoogleMap googleMap;
    Business business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evento);

        String idEvento = getIntent().getStringExtra("idEvento");
        // Precondition: the id must already be a key of EventStore.eventsById. Otherwise get
        // returns null and the getter calls below throw.
        Event event = EventStore.eventsById.get(idEvento);
        // The event keeps its business id in ticketPrice (id_attivita, see JsonParser.parseEvents).
        String attivitaId = event.getTicketPrice();
        Log.w("ActivityEvento", "evento " + idEvento + " dell'attività " + attivitaId);

        ((TextView) findViewById(R.id.title)).setText(event.getTitle());
        ((TextView) findViewById(R.id.date)).setText(event.getStartDateText());
        ((TextView) findViewById(R.id.description)).setText(event.getDescription());
        findViewById(R.id.swipe_hint).setOnTouchListener(new EventoSwipeListener(this, getApplicationContext()));

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map comes from the fragment declared in the layout. googleMap and uiSettings are
        // kept in fields so that showBusiness and the swipe listener can reach them.
        googleMap = mapFragment.getMap();
        uiSettings = googleMap.getUiSettings();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 10.0F));
        googleMap.setOnMarkerClickListener(new EventoMarkerClickListener(this));
        // The info-window listener gets the business id up front. The marker whose window it
        // handles is added only later, once the business has loaded.
        googleMap.setOnInfoWindowClickListener(new EventoInfoClickListener(this, attivitaId));

        // The request is asynchronous. Until an answer arrives, the map shows only defaultLocation
        // with no marker.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://api.example/app/rest/getactivitybyid?args[0]=" + attivitaId,
                new EventoLoadListener(this), new EventoErrorListener(this));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");
    }

    /**
     * Puts the loaded business on the map and moves the camera to it.
     */
    void showBusiness() {
        // Zoom 15 is closer than the zoom 10 used for defaultLocation, so the camera closes in on
        // the business after the wide start view.
        LatLng position = new LatLng(business.getLatitude(), business.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(position).title(business.getName()).snippet(business.getAddress()));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0F));
    }
}
