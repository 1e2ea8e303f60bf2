/*
 * Shows a two-tab screen, coupons and events, where the action bar's tabs and a ViewPager driven
 * by CouponPagerAdapter select the same pages. Selecting a tab moves the pager to that tab's
 * index, and TabsPageListener is registered to follow pager swipes. The action bar title comes
 * from the "cat" extra.
 */
package com.renmefen.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;

import com.renmefen.app.R;
import com.renmefen.app.adapter.CouponPagerAdapter;
import com.renmefen.app.fragment.CouponsFragment;
import com.renmefen.app.fragment.EventsFragment;
import com.renmefen.app.util.FontSpan;

public class TabsActivity extends android.support.v7.app.AppCompatActivity implements ActionBar.TabListener,
        CouponsFragment.CouponsCallbacks, EventsFragment.EventsCallbacks {
    private CouponPagerAdapter pagerAdapter;
    private ViewPager pager;
    ActionBar actionBar;
    private SpannableString title = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabs);
        String name = getIntent().getStringExtra("cat");
        getIntent().getStringExtra("id");
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with at least the color extra; the value is only logged.
        int col = getIntent().getExtras().getInt("color");
        // The order of this array sets the tab indexes, which must match the page order in
        // CouponPagerAdapter because onTabSelected passes the tab position to the pager.
        String[] tabs = {getString(R.string.tabs_coupon), getString(R.string.tabs_event)};
        Log.w("Passato colore: ", col + "");
        pager = (ViewPager) findViewById(R.id.pager);
        actionBar = getSupportActionBar();
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // setting the title text with a custom font
        title = new SpannableString(getString(R.string.event_title));
        title.setSpan(new FontSpan(getApplicationContext(), "Quicksand-Regular.ttf"), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(name);
        // Adding the first tab also selects it, which calls onTabSelected and moves the pager to
        // page 0.
        for (String tab_name : tabs) {
            actionBar.addTab(actionBar.newTab().setText(tab_name)
                    .setTabListener(this));
        }
        pager.setOnPageChangeListener(new TabsPageListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Tab index and page index are the same number: the events tab at index 1 shows page 1.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
