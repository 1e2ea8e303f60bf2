/*
 * Runs the main screen. On creation it reads shared preferences, may send a first-time user to
 * TutorialActivity, wires the navigation drawer and forwards any search intent to
 * RisultatiActivity. Drawer selections either put HomeFragment into the container or start other
 * activities, and position 5 toggles between login through ActivityLanding and a local logout. The
 * preference keys under com.renmefen.app, mainly is_logged, are the state shared by onCreate, the
 * drawer handler and logout. A successful return from ActivityLanding with request code 1
 * refreshes the drawer profile, and the search menu appears only while the drawer is closed and a
 * fragment tagged Home exists.
 */
package com.renmefen.app.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;
import android.widget.Toast;

import com.renmefen.app.R;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.fragment.HomeFragment;
import com.renmefen.app.fragment.NavigationDrawerFragment;
import com.renmefen.app.util.FontSpan;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HomeActivity extends android.support.v7.app.AppCompatActivity
        implements NavigationDrawerFragment.NavigationDrawerCallbacks,
        HomeFragment.OnFragmentInteractionListener {

    private final String logTag = "HomeActivity";
    private NavigationDrawerFragment navigationDrawer;
    private CharSequence title;
    private SpannableString titleSpan = null;
    private SharedPreferences prefs;
    /**
     * Set by the first back press and checked by the next one; onBackPressed lets a press through
     * only while this is true.
     */
    Boolean backPressedOnce = false; //Home back_key handler

    /*
    *Facebook connect credentials keys
    * */
    SimpleFacebook simpleFacebook;
    private static String facebookAppId = "YOUR_FACEBOOK_APP_ID";
    static Permission[] permissions = new Permission[]{
            Permission.PUBLISH_ACTION,
            Permission.EMAIL,
    };
    /**
     * Static fields initialise in the order they are written, so facebookAppId and permissions
     * must stay above this builder or it would read them as null.
     */
    static SimpleFacebookConfiguration facebookConfig = new SimpleFacebookConfiguration.Builder()
            .setAppId(facebookAppId)
            .setNamespace("Renmefen") // Application name
            .setPermissions(permissions)
            .setAskForAllPermissionsAtOnce(true)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Private preferences file holding the first-launch flag, the login flag and the profile
        // values that logout resets.
        prefs = getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);

        com.e.a.z.a(this, "YOUR_API_KEY");

        // Log the signing key hash
        try {
            // Computes a SHA digest of each signing certificate of the package named here and logs
            // it in Base64; a missing package or digest algorithm is silently ignored and startup
            // goes on.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.renmefen", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("HASH KEY", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        // Logic to decide whether to add launch tutorial activity.
        if (prefs.getBoolean("com.renmefen.app.first_launch", true)) {
            // The flag defaults to true, so only the very first start gets here, and it is cleared
            // before the tutorial starts so later launches skip it. finish() only schedules this
            // activity to close, so the setup below still runs in this call.
            prefs.edit().putBoolean("com.renmefen.app.first_launch", false).apply(); // Make sure you call apply() to save the changes
            startActivity(new Intent(this, TutorialActivity.class));
            finish();
        }

        // Being offline only shows a toast; startup continues without a network.
        if (!RenmefenController.getInstance().isNetworkAvailable())
            Toast.makeText(this, "Per favore, attiva la rete dati o collegati ad una rete wi-fi", Toast.LENGTH_LONG).show();

        // The drawer fragment is declared in the layout, so it exists once setContentView has
        // returned, and setUp binds it to the DrawerLayout.
        navigationDrawer = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        // Set up the drawer.
        navigationDrawer.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        // Handles an ACTION_SEARCH that started this activity; searches that arrive while it is
        // running come through onNewIntent.
        handleIntent(getIntent());

        // The drawer profile is loaded at startup only for a user who is already logged in.
        if (prefs.getBoolean("com.renmefen.app.is_logged", false))
            refreshDrawer();

    }

    /**
     * Called from onCreate and after a successful login; the drawer fragment redraws its profile
     * section from the current preferences.
     */
    public void refreshDrawer() {
        navigationDrawer.updateDrawerProfile();
    }

    /**
     * The query goes under SearchManager.QUERY, the key RisultatiActivity reads back.
     */
    public void startSearch(String query) {
        Intent search = new Intent(getApplicationContext(), RisultatiActivity.class);
        search.putExtra(SearchManager.QUERY, query);
        startActivity(search);
    }

    /**
     * Any other action is ignored, so a plain launch intent does nothing here.
     */
    public void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            startSearch(intent.getStringExtra(SearchManager.QUERY));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is handled directly; getIntent() still returns the original one because
        // setIntent is not called.
        handleIntent(intent);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // update the main content by replacing fragments
        if (position == 0) {
            // HomeFragment is added only if the container is empty, so reselecting home or
            // restoring a saved fragment does not stack a second copy. Its tag comes from
            // R.string.home_name, while onCreateOptionsMenu looks it up by the literal tag Home,
            // so the two must match for the search menu to show.
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentById(R.id.container) == null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.container, HomeFragment.newInstance(), getApplicationContext().getString(R.string.home_name))
                        .commit();
            }
        } else if (position == 1) {
            // Positions 1 and 2 open the same FavoritesActivity, and the type extra picks the
            // list: subcat for position 1, att for position 2.
            Intent intent = new Intent(getApplicationContext(), FavoritesActivity.class);
            intent.putExtra("type", "subcat");
            startActivity(intent);
        } else if (position == 2) {
            Intent intent = new Intent(getApplicationContext(), FavoritesActivity.class);
            intent.putExtra("type", "att");
            startActivity(intent);

        } else if (position == 3) {
            startActivity(new Intent(getApplicationContext(), ActivityChisiamo.class));
        } else if (position == 4) {
            startActivity(new Intent(getApplicationContext(), ActivityCredits.class));
        } else if (position == 5) {
            // Position 5 toggles on is_logged. When logged out it opens ActivityLanding with
            // request code 1, which onActivityResult matches; otherwise it logs out and calls the
            // drawer's onResume to redraw it. Any position above 5 closes the activity.
            if (prefs != null && !prefs.getBoolean("com.renmefen.app.is_logged", false)) {
                startActivityForResult(new Intent(getApplicationContext(), ActivityLanding.class), 1);
            } else {
                logout();
                navigationDrawer.onResume();
            }
        } else
            finish();
    }

    private void logout() {
        Log.d(logTag, "performLogout");
        // Every session value is reset to a sentinel: is_logged false, expiration -1 and
        // placeholder strings for token, name, image and mail, so readers of these keys see a
        // logged-out user.
        prefs.edit().putBoolean("com.renmefen.app.is_logged", false).putString("com.renmefen.app.access_token", "TokenNotSet").putLong("com.renmefen.app.access_token_expiration_date", -1).putString("com.renmefen.app.user_name", "UserNotSet").putString("com.renmefen.app.user_img", "ImageNotSet").putString("com.renmefen.app.user_mail", "MailNotSet").apply();
        // Update UI
        navigationDrawer.updateDrawerProfile();
        /**
         * Facebook Logout
         */

        SimpleFacebook.setConfiguration(facebookConfig);
        // The configuration is set before getInstance so the instance uses this app id and
        // permission set; the session is closed and its token cleared only when a session exists.
        simpleFacebook = SimpleFacebook.getInstance();
        if (simpleFacebook != null && simpleFacebook.getSession() != null) {
            simpleFacebook.getSession().closeAndClearTokenInformation();
        } else {
            Log.d(logTag, "mSimpleFacebook is null!!!");
        }

        Toast.makeText(getApplicationContext(), "Logut effettuato con successo", Toast.LENGTH_LONG).show();
    }

    /**
     * Rebuilds the action bar title from the activity title in Quicksand-Bold, spanning the whole
     * text from 0 to its length; onCreateOptionsMenu calls it each time the home menu is inflated.
     */
    public void styleActionBar() {
        title = getTitle();
        // Set up the action bar.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(android.support.v7.app.ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        // Make text actionBar
        titleSpan = new SpannableString(title);
        titleSpan.setSpan(new FontSpan(this, "Quicksand-Bold.ttf"), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(titleSpan);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.w("HomeActivity", "dentro onActivityResult");

        // Only a successful result of the login request with code 1 refreshes the drawer;
        // cancellations and other requests are only logged.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            Log.w("HomeActivity", "dentro onActivityResult, richiamo setUserInfos");
            refreshDrawer();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu and search view are added only while the drawer is closed and the home fragment
        // is present; otherwise the menu is left as the superclass builds it.
        if (!navigationDrawer.isDrawerOpen()) {
            HomeFragment f = (HomeFragment) getSupportFragmentManager().findFragmentByTag("Home");
            if (f != null) {
                // Add options to menu in action bar
                getMenuInflater().inflate(R.menu.home, menu);
                styleActionBar();
                // Set up search action
                SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
                SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
                // Links the search view to this activity's searchable configuration, so a
                // submitted query comes back as an ACTION_SEARCH intent that handleIntent passes
                // to startSearch.
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                // Shown expanded and focused so the user can type at once without tapping the
                // icon.
                searchView.setIconifiedByDefault(false);
                searchView.requestFocus();
                searchView.requestFocusFromTouch();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is consumed with no action; every other item also reaches the superclass.
            return true;
        } else if (id == R.id.action_search) {
            // Toggle the soft keyboard
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggling shows the keyboard if it is hidden and hides it if it is shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else if (id == R.id.action_preferiti) {
            Intent intent = new Intent(getApplicationContext(), FavoritesActivity.class);
            intent.putExtra("type", "subcat");
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Unlike styleActionBar, this uses the given text rather than the activity title and sets it
     * in Quicksand-Regular.
     */
    public void setActionBarTitle(String actionBarTitle) {
        titleSpan = new SpannableString(actionBarTitle);
        titleSpan.setSpan(new FontSpan(getApplicationContext(), "Quicksand-Regular.ttf"), 0, titleSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(titleSpan);
    }

    @Override
    public void onBackPressed() {
        // Leaving takes two presses. The first only sets backPressedOnce, shows the exit hint and
        // posts a HomeResetRunnable for 2000 ms later on a handler of the main thread. A second
        // press while the flag is still true runs the default back behaviour.
        if (backPressedOnce) {
            super.onBackPressed();
        }
        else {
            backPressedOnce = true;
            Toast.makeText(this, getApplicationContext().getString(R.string.home_exit_msg), Toast.LENGTH_SHORT).show();
            Handler handler = new Handler();
            handler.postDelayed(new HomeResetRunnable(this), 2000);
        }
    }

}
