/*
 * Builds and drives the navigation drawer: a profile header plus entries registered into the
 * static Tag.tags list from the nav_names and nav_icons resources. The host must be a HomeActivity
 * (an AppCompatActivity) implementing NavigationDrawerCallbacks, and must call setUp with the
 * drawer container id and DrawerLayout. Until setUp runs, drawerLayout is null and a selection
 * only records the position and notifies the activity. The selected position survives recreation
 * through the saved-instance bundle. The entry at accountItemPosition is relabelled Login or
 * Logout from the login flag whenever the view is built and on each resume. While the drawer is
 * open the action bar shows the global menu.
 */
package com.renmefen.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.activity.HomeActivity;
import com.renmefen.app.adapter.NavigationAdapter;
import com.renmefen.app.model.Tag;

public class NavigationDrawerFragment extends Fragment {


    /**
     * Index into Tag.tags of the account entry; nav_names must hold at least six names, or get(5)
     * throws.
     */
    private final int accountItemPosition = 5;
    private NavigationDrawerCallbacks callbacks;
    /**
     * Created in setUp; onConfigurationChanged and onOptionsItemSelected call it, so they need
     * setUp to have run first.
     */
    ActionBarDrawerToggle drawerToggle;

    private DrawerLayout drawerLayout;
    private ListView drawerListView;
    private View fragmentContainerView;

    /**
     * Defaults to the first drawer entry, index 0.
     */
    private int currentSelectedPosition = 0;  //posizionamento iniziale a HomeActivity
    /**
     * Set only when restoring, so setUp does not auto-open the drawer after recreation.
     */
    private boolean fromSavedInstanceState;
    /**
     * When false on a fresh start, setUp opens the drawer so the user sees it.
     */
    private boolean userLearnedDrawer;
    
    private SharedPreferences preferences;
    
    private RelativeLayout drawerView;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getActivity().getApplicationContext().getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);
        
        // This flag comes from the default shared preferences. The login state comes from the
        // "com.renmefen.app" file held in preferences.
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            currentSelectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Siccome il fragment mostra azioni della barra delle azioni, dichiariamo poi di avere opzioni di menu
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the views exist: drawerLayout is null until setUp and drawerListView may
        // still be null, so on a first creation this only records the position and notifies the
        // activity; the list is checked further down.
        selectItem(currentSelectedPosition);

        drawerView = (RelativeLayout) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        
        NetworkImageView profileImage = (NetworkImageView) drawerView.findViewById(R.id.profileImage);
        TextView secondLine = (TextView) drawerView.findViewById(R.id.secondLine);
        drawerListView = (ListView) drawerView.findViewById(R.id.drawerList);
        
        // Looks up views inside drawerView, so it must come after the inflate above.
        updateDrawerProfile();
        // Gestore di eventi di selezione/tocco di una voce nel menu
        drawerListView.setOnItemClickListener(new NavigationDrawerItemClickListener(this));
        
        TypedArray navIcons = getResources().obtainTypedArray(R.array.nav_icons);
        String[] navNames = getResources().getStringArray(R.array.nav_names);
        // Tag.tags is static; clearing it first keeps a rebuilt view from holding each entry
        // twice.
        Tag.tags.clear();
        // Icons are taken by the same index as names, so both arrays must be in the same order;
        // getResourceId gives -1 where no icon exists.
        for (int i = 0; i < navNames.length; i++)
            Tag.register(new Tag(navNames[i], navIcons.getResourceId(i, -1)));
        
        if(preferences.getBoolean("com.renmefen.app.is_logged", false))
        	Tag.tags.get(accountItemPosition).setName("Logout");
        else 
    		Tag.tags.get(accountItemPosition).setName("Login");
        
        //caricamento dei dati all'interno del navigation adapter
        NavigationAdapter adapter =  new NavigationAdapter(getActivity().getApplicationContext(), Tag.tags);

        
        // setAdapter clears the check states, so the selection is checked after it.
        drawerListView.setAdapter(adapter);
        drawerListView.setItemChecked(currentSelectedPosition, true);

        ((HomeActivity) getActivity()).setActionBarTitle(getString(R.string.title_home));
        return drawerView;
    }
    
    /**
     * Public so the host can refresh the header after the login state changes; needs onCreateView
     * to have inflated drawerView.
     */
    public void updateDrawerProfile(){
    	
    	Log.w("NavigationDrawer", "dentro updateDrawerProfile");
    	
    	NetworkImageView profileImage = (NetworkImageView) drawerView.findViewById(R.id.profileImage);
        TextView secondLine = (TextView) drawerView.findViewById(R.id.secondLine);
    	//se l'utente è loggato visualizzo i parametri corretti
    	if(preferences.getBoolean("com.renmefen.app.is_logged", false)){
    		Log.w("NavigationDrawer", "Caricamento immagine profilo e nome utente...");
    		// With no stored name the literal text "null" is shown.
    		secondLine.setText(preferences.getString("com.renmefen.app.user_name",  "null"));
    		profileImage.setImageUrl(preferences.getString("com.renmefen.app.user_img",  "null"), RenmefenController.getInstance().getImageLoader());
    		profileImage.setVisibility(View.VISIBLE);
    		secondLine.setVisibility(TextView.VISIBLE);
    	}else{ //altrimenti eseguo il reset del layout
    		profileImage.setDefaultImageResId(R.drawable.ic_renmefen);
    		// Hidden with GONE, so the logged-out header takes no space.
    		profileImage.setVisibility(View.GONE);
    		secondLine.setVisibility(TextView.GONE);
    	}
    }

    public boolean isDrawerOpen() {
    	// Always false before setUp has set drawerLayout.
    	return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    /**
     * The container id is looked up in the activity's layout, so the host calls this after its
     * content view is set.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // Requires a support action bar; the home button is what drawerToggle uses to open and
        // close the drawer.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        drawerToggle = new NavigationDrawerToggle(this, getActivity(), this.drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Auto-opens only for a user who has not learned the drawer and only on a fresh start.
        if (!userLearnedDrawer && !fromSavedInstanceState)
            this.drawerLayout.openDrawer(fragmentContainerView);

        // Queued on the drawer's message loop, so the runnable's work happens after the current
        // layout pass.
        this.drawerLayout.post(new NavigationDrawerRunnable(this));
        // Registers the toggle so drawer open and close events reach it.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Called by the item click listener and by onCreateView; order is record, close drawer, check
     * row, notify activity.
     */
    void selectItem(int position) {
        currentSelectedPosition = position;
        //gestisco l'evento di selezione di una voce nel drawerListView
        if (drawerLayout != null)
            drawerLayout.closeDrawer(fragmentContainerView);

        if (drawerListView != null)
            drawerListView.setItemChecked(position, true);

        // callbacks is null after onDetach, so a selection then changes only local state.
        if (callbacks != null)
            callbacks.onNavigationDrawerItemSelected(position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrown with a readable message when the host does not implement
            // NavigationDrawerCallbacks.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(getString(R.string.navigation_fragment_err));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Same key that onCreate reads back to restore the selection.
        outState.putInt("selected_navigation_drawer_position", currentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Keeps the toggle icon in step after rotation; needs drawerToggle from setUp.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //un utente che ha un drawer aperto nella heomeActivity si modificano o aggiungono le voci del menu da mostrare nella ActionBar
        if (drawerLayout != null && isDrawerOpen()) {
            // Only while the drawer is open; with it closed, the host's own menu items stand.
            inflater.inflate(R.menu.global, menu);
            showGlobalContextActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button; other items go to the default handling.
        return drawerToggle.onOptionsItemSelected(item) ? true : super.onOptionsItemSelected(item);
    }

    private void showGlobalContextActionBar() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);  //titolo
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD); //modalita'
    }

    /**
     * Casts the host to AppCompatActivity to reach its support action bar.
     */
    final ActionBar getActionBar() {
        return ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
    }

    public static interface NavigationDrawerCallbacks {
        /**
         * Receives the zero-based position of the chosen entry.
         */
        void onNavigationDrawerItemSelected(int position);
    }
    
    @Override
    public void onResume(){
    	super.onResume();

    	// Repeated on resume so a login or logout done while paused shows on return; needs
    	// drawerListView from onCreateView.
    	if(preferences.getBoolean("com.renmefen.app.is_logged", false))
        	Tag.tags.get(accountItemPosition).setName("Logout");
        else 
    		Tag.tags.get(accountItemPosition).setName("Login");
        
        //caricamento dei dati all'interno del navigation adapter
        NavigationAdapter adapter =  new NavigationAdapter(getActivity().getApplicationContext(), Tag.tags);
        
        // setAdapter clears the check states, so the selection is checked after it.
        drawerListView.setAdapter(adapter);
        drawerListView.setItemChecked(currentSelectedPosition, true);
    }

}
