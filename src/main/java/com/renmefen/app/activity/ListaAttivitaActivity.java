/*
 * Lists the businesses of one subcategory, passed in the sub extra, in a ListView and as clustered
 * markers on a Google map that slides in over the list, with a banner pager and an ad. Loading
 * follows location: onResume connects the LocationClient, onConnected calls loadByTag with the
 * last location or defaultLocation, and loadByTag either redraws from results cached in AppState
 * or queues a Volley request answered by ListaResponseListener. The shared AppState fields
 * poiList, poiById, searchQuery and rejectedPois carry results between these steps; showPlaces
 * draws both list and markers from them, and addMarkers redraws only the markers. The order menu
 * item switches between the checkin endpoint with the user's coordinates and the activity endpoint
 * with 0,0.
 */
package com.renmefen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterManager;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.adapter.ItemAdapter;
import com.renmefen.app.colors.ClusterRenderer;
import com.renmefen.app.colors.MapMarkerItem;
import com.renmefen.app.model.Business;
import com.renmefen.app.model.Category;
import com.renmefen.app.model.Place;
import com.renmefen.app.util.AppState;
import com.renmefen.app.util.LocationHelper;
import com.renmefen.app.util.ProgressActivity;
import com.renmefen.app.view.AutoScrollViewPager;
import com.slidinglayer.SlidingLayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class ListaAttivitaActivity extends ProgressActivity
        implements View.OnClickListener,
        GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener {

    ListView listView;
    Category subCategory;
    private LocationClient locationClient;

    ProgressBar progressBar2 = null;
    String icon;
    int color = 0;
    SlidingLayer slidingLayer;
    AutoScrollViewPager bannerPager;
    ArrayList<Place> banners = new ArrayList<Place>();
    /**
     * Starts as INVALID_POSITION and is written to the saved state only once it holds another
     * value.
     */
    private int activatedPosition = ListView.INVALID_POSITION;
    /**
     * Fallback point used when the last location is unknown and as the map center when no business
     * has coordinates.
     */
    static final LatLng defaultLocation = new LatLng(39.223, 9.121);
    public static LatLng currentPosition;

    //creo reference per mappa, clusterManager & renderer
    GoogleMap map;
    Context context;
    private ClusterManager<MapMarkerItem> clusterManager;
    ClusterRenderer renderer;

    /**
     * Path pieces spliced into the request URL by loadByTag: activity for the alphabetical order,
     * checkin for the location-based one.
     */
    private String activityOrder = "activity";
    private String checkinOrder = "checkin";
    /**
     * False means the location-based order is active; the order menu item flips it.
     */
    private boolean alphabeticOrder = false;

    /**
     * sendRejectedReport does nothing unless this is true.
     */
    private boolean reportPending = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_risultati);

        // Clearing the shared lists means the cache check in loadByTag cannot match results left
        // over from an earlier screen.
        AppState.poiList.clear();
        AppState.poiById.clear();

        // Both callbacks are this activity; the client is connected in onResume and disconnected
        // in onPause.
        locationClient = new LocationClient(getApplicationContext(), this, this);
        bannerPager = (AutoScrollViewPager) findViewById(R.id.horizontal_viewPager);
        context = getApplicationContext();

        // The banner request is queued early and answered by ListaBannerResponseListener or
        // ListaBannerErrorListener.
        loadBanner();
        slidingLayer = (SlidingLayer) findViewById(R.id.slider);

        android.support.v4.app.FragmentManager myFragmentManager = getSupportFragmentManager();
        SupportMapFragment myMapFragment = (SupportMapFragment) myFragmentManager.findFragmentById(R.id.map);
        map = myMapFragment.getMap();

        //Check for google-play-services availability
        boolean gps = false;
        // initialize returns 0, ConnectionResult.SUCCESS, when Play services are ready. Only then
        // are zoom controls enabled, and a null map there is reported with a toast instead of
        // crashing.
        if (MapsInitializer.initialize(this) == 0) {
            gps = true;
        }

        if (gps) {
            try {
                map.getUiSettings().setZoomControlsEnabled(true);

            } catch (NullPointerException e) {
                Toast.makeText(this, "Errore sul caricamento della mappa. Verifica di avere Google Play Service installato e riprova.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Errore sul caricamento della mappa. Verifica di essere collegato a Internet in wi-fi o connessione dati.", Toast.LENGTH_LONG).show();
        }

        slidingLayer.setOffsetWidth(0);
        slidingLayer.setStickTo(-1);


        progressBar2 = getProgressBar();
        listView = (ListView) findViewById(R.id.list);
        listView.setOnTouchListener(new ListaSwipeListener(this,context));

        // The sub and color extras must be read before setupMap, because the cluster renderer is
        // built from color and the subcategory tag; getInt gives 0 when color is missing.
        subCategory = (Category) getIntent().getSerializableExtra("sub");
        color = getIntent().getExtras().getInt("color");

        setupMap();

        icon = (String) getIntent().getSerializableExtra("icon");

        // SRC_ATOP keeps the spinner's shape and paints it in the subcategory color.
        progressBar2.getIndeterminateDrawable()
                .setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_ATOP);

        // Set up the action bar.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        // A custom view shows the subcategory name, since the default title and home icon are
        // hidden just above.
        View cView = LayoutInflater.from(this).inflate(R.layout.actionbar_custom, null);
        TextView tv = (TextView) cView.findViewById(R.id.title_text);
        tv.setText(subCategory.getName());

        actionBar.setCustomView(cView);

        actionBar.setDisplayShowCustomEnabled(true);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

    }

    public void loadByTag(Double lat, Double lng, String order) {
        // The URL is built from the order, tag and coordinates. For example, order checkin, tag
        // bar and position 39.2, 9.1 give getcheckinbytag?args[0]=bar&user_lat=39.2&user_lng=9.1;
        // the alphabetical order passes 0.0 for both coordinates.
        String url = "http://api.example/app/rest/get" + order + "bytag?args[0]=" + subCategory.getTag() + "&user_lat=" + lat + "&user_lng=" + lng;

        // The full URL is the cache key. Repeating the last query while AppState.poiList still
        // holds results redraws at once, so reconnecting after a resume at the same location does
        // not fetch again.
        if (AppState.searchQuery.equals(url) && !AppState.poiList.isEmpty()) {
            showPlaces();
        } else {
            // searchQuery is recorded before the response arrives, but the cache also needs
            // poiList to be filled, so an identical call made meanwhile still queues its own
            // request.
            AppState.searchQuery = url;
            Log.i("Subcat_tag", url);
            com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                    (url, new ListaResponseListener(this), new ListaErrorListener(this));
            RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");
        }
    }

    /**
     * Acts only when reportPending is true and AppState.rejectedPois is not empty. It builds one
     * line per rejected business, such as [Name - id:42], stamps the subject with the current time
     * in dd/MM/yyyy HH:mm and opens a chooser for an email to the developer address. rejectedPois
     * is emptied afterwards so the same businesses are not reported twice.
     */
    public void sendRejectedReport() {

//controllo se ci sono attivita che presentano problemi e richiede all'utente lo sviluppatore di controllare

        if (reportPending){
            if (!AppState.rejectedPois.isEmpty()) {

                //creo stringa con l'ora del click
                if (reportPending) {

                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    String formattedDate = df.format(c.getTime());
                    String ids = "";
                    for (Business b : AppState.rejectedPois) {
                        ids += "[" + b.name + " - id:" + b.renmefenId + "]\n";
                    }
                    String title = "REPORT ATTIVITA: " + formattedDate;
                    String body = "\n" +
                            "====================\n" +
                            "Le seguenti attività sono state scartate in quanto sono stati riportati dei problemi. \n" +
                            "Si consiglia di controllare che siano correttamente inserite tipologia, immagini e/o i dati di geolocalizzazione(LatLong).\n" +
                            "====================\n\n" + ids;

                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);


                    //need this to prompts email client only
                    emailIntent.setType("message/rfc822");

                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));

                     }
                    AppState.rejectedPois.clear();
                }
            }
    }
    /**
     * The list adapter is built on AppState.poiList and the markers on AppState.poiById, so both
     * must hold the same results before this runs; it also stops and hides the progress bar.
     */
    public void showPlaces() {

        ItemAdapter itemAdapter = new ItemAdapter(context, AppState.poiList, color, icon);
        listView.setAdapter(itemAdapter);
        // An empty result swaps the list for the is_empty view, and a later non-empty result swaps
        // them back.
        if (AppState.poiList.isEmpty()) {
            RelativeLayout emptyView = (RelativeLayout) findViewById(R.id.is_empty);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            findViewById(R.id.is_empty).setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new ListaItemClickListener(this));


        progressBar2.setIndeterminate(false);
        progressBar2.setVisibility(View.INVISIBLE);

        LatLng centerOfBeaches = new LatLng(0, 0);
        double latitude = 0;

        double longitude = 0;
        double latSum = 0;
        double lngSum = 0;

        try {
            // The marker set is rebuilt from scratch each time. A business at exactly 0,0 counts
            // as having no position and gets no marker; it still adds 0 to the sums, so the
            // average over n is unchanged. For example, businesses at 39.2, 9.1 and 39.4, 9.3 plus
            // one at 0,0 give n = 2 and a center of 39.3, 9.2.
            clusterManager.clearItems();
            int n = 0;
            for (Map.Entry<String, Business> entry : AppState.poiById.entrySet()) {
                Business b = entry.getValue();
                latitude = b.getLatitude();
                longitude = b.getLongitude();
                String title = b.getName();
                String description = b.getDescription();
                String renmefenId = b.getRenmefenId();
                if (latitude == 0 && longitude == 0) {
                    //do nothing
                } else {
                    n++;
                    MapMarkerItem focusBeach = new MapMarkerItem(latitude, longitude);
                    focusBeach.setTitle(title);
                    focusBeach.setSnippet(description);
                    focusBeach.setExtraInfo(renmefenId);
                    clusterManager.addItem(focusBeach);
                }
                latSum += latitude;
                lngSum += longitude;

            }

            // With no placed business the center falls back to defaultLocation and a toast reports
            // there are no markers, so the division by n is only reached when n is at least 1.
            if (n == 0) {
                //defaultLocation is CA
                latitude = defaultLocation.latitude;
                longitude = defaultLocation.longitude;
                centerOfBeaches = new LatLng(latitude, longitude);
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.err_no_markers), Toast.LENGTH_LONG).show();
            } else {
                //center of the markers
                centerOfBeaches = new LatLng(latSum / n, lngSum / n);
            }

        } catch (Exception e) {
            // Any exception while building markers is only printed; by then the list has already
            // been bound.
            e.printStackTrace();
        }

    }

    /**
     * The banner list is requested separately from the businesses and answered by its own
     * listeners.
     */
    private void loadBanner() {
        com.android.volley.toolbox.JsonArrayRequest jsonArrayRequest = new com.android.volley.toolbox.JsonArrayRequest
                ("http://api.example/app/rest/getbanneractivity", new ListaBannerResponseListener(this), new ListaBannerErrorListener(this));
        RenmefenController.getInstance().addToRequestQueue(jsonArrayRequest, "json_array_req");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add options to menu in action bar
        getMenuInflater().inflate(R.menu.list_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_map2:
                // Opening the layer first rebuilds the map through setupMap, so it shows the
                // current location and the latest results; tapping again closes it.
                if (!slidingLayer.isOpened()) {

                    setupMap();
                    slidingLayer.openLayer(true);
                } else slidingLayer.closeLayer(true);
                break;

            case R.id.order:
                //when alphabetic ordering on, translate to geolocated order
                if (alphabeticOrder) {
                    // Each branch reloads and then sets the icon and title to the order the next
                    // tap would choose. Leaving alphabetical order reloads with the current
                    // position and the checkin path; entering it reloads with 0,0 and the activity
                    // path.
                    LatLng here = LocationHelper.getCurrentLatLng(this);
                    loadByTag(here.latitude,here.longitude,checkinOrder);
                    Toast.makeText(getApplicationContext(), "Ordine Geolocalizzato", Toast.LENGTH_SHORT).show();
                    item.setIcon(R.drawable.order_alphabetical);
                    item.setTitle("Ordine Alfabetico");
                    alphabeticOrder = false;
                } else {
                    //when geolocated ordering on, translate to aplhabetic order
                    loadByTag(0.0,0.0,activityOrder);
                    Toast.makeText(getApplicationContext(), "Ordine Alfabetico", Toast.LENGTH_SHORT).show();
                    item.setIcon(R.drawable.order_geolocated);
                    item.setTitle("Ordine Geolocalizzato");
                    alphabeticOrder = true;
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open map layer and leaves the screen only when the layer is already
        // closed; with a null slidingLayer the press is ignored.
        if (slidingLayer != null) {
            if (slidingLayer.isOpened())
                slidingLayer.closeLayer(true);
            else
                super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        LayoutInflater.Filter filter = (LayoutInflater.Filter) view.getTag();

    }

    /**
     * Centers the camera on the current location at zoom 14, then creates a new cluster manager
     * and renderer. Camera changes and marker clicks are routed to the new manager, so the old one
     * gets no more events, and info window clicks go to ListaMarkerClickListener. Ends by
     * refilling the markers from AppState.poiById.
     */
    public void setupMap() {
        LatLng currentLocation = LocationHelper.getCurrentLatLng(this);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 14.0F));
        map.setMyLocationEnabled(true);
        clusterManager = new ClusterManager<MapMarkerItem>(this, map);
        renderer = new ClusterRenderer(context, map, color, subCategory.getTag(), clusterManager);
        clusterManager.setRenderer(renderer);

        map.setOnCameraChangeListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        map.setOnInfoWindowClickListener(new ListaMarkerClickListener(this));
        addMarkers();
    }

    /**
     * Rebuilds the markers the same way as showPlaces, skipping businesses at 0,0 and logging each
     * id, but does not recenter or show the empty-result toast.
     */
    public void addMarkers() {
        LatLng centerOfBeaches = new LatLng(0, 0);
        double latitude = 0;

        double longitude = 0;
        double latSum = 0;
        double lngSum = 0;

        try {

            clusterManager.clearItems();
            int n = 0;

            for (Map.Entry<String, Business> entry : AppState.poiById.entrySet()) {
                Business b = entry.getValue();
                latitude = b.getLatitude();
                longitude = b.getLongitude();
                String title = b.getName();
                String description = b.getDescription();
                String renmefenId = b.getRenmefenId();
                Log.w("Lista in Map", renmefenId);
                if (latitude == 0 && longitude == 0) {/*do nothing*/} else {
                    n++;
                    MapMarkerItem focusBeach = new MapMarkerItem(latitude, longitude);
                    focusBeach.setTitle(title);
                    focusBeach.setSnippet(description);
                    focusBeach.setExtraInfo(renmefenId);
                    clusterManager.addItem(focusBeach);
                }
                latSum += latitude;
                lngSum += longitude;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the activity position.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a position that has been activated is saved; INVALID_POSITION is never written.
        if (activatedPosition != ListView.INVALID_POSITION) {
            // Serialize and persist the activated item position.
            outState.putInt("activated_position", activatedPosition);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Connecting leads to onConnected, which calls loadByTag on every resume; the URL cache
        // there avoids fetching again when the location has not changed.
        locationClient.connect();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting in onPause matches the connect in onResume, so the client is held only
        // while the screen is visible.
        locationClient.disconnect();
    }

    // Loads the list ordered by distance from the last known location, or from the default location
    @Override
    public void onConnected(Bundle bundle) {
        // getLastLocation returns null when no fix is known, and the list is then loaded from
        // defaultLocation; both branches use the checkin path whatever alphabeticOrder holds.
        Location mCurrentLocation = locationClient.getLastLocation();


        if (mCurrentLocation != null) {
            Log.w("Location", "=" + mCurrentLocation.toString());

            loadByTag(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude(),checkinOrder);

        } else {
            Log.w("Location", "=CAGLIARI");
            loadByTag(defaultLocation.latitude,defaultLocation.longitude,checkinOrder);

        }

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is only logged; no fallback load is made here.
        Log.w("Location", "connection failed");
    }
}
