/*
 * Shows a ten-page tutorial in a ViewPager with a circle page indicator. A Skip menu action opens
 * HomeActivity and finishes this screen. On creation it also clears the first_launch flag in the
 * app's private preferences, so any code reading that flag with a default of true sees false from
 * then on.
 */
package com.renmefen.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.renmefen.app.R;
import com.renmefen.app.fragment.TutorialPageFragment;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends android.support.v7.app.AppCompatActivity {
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private CirclePageIndicator indicator;
    private SharedPreferences sh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        sh = getApplicationContext().getSharedPreferences("com.renmefen.app", Context.MODE_PRIVATE);
        // The flag is written only while it is still true or missing, so later launches skip the
        // write; apply saves asynchronously.
        if (sh.getBoolean("com.renmefen.app.first_launch", true)) {
            // the first launch is marked as done
            sh.edit().putBoolean("com.renmefen.app.first_launch", false).apply();
        }
        pager = (ViewPager) findViewById(R.id.tutorial_pager);
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        indicator = (CirclePageIndicator) findViewById(R.id.tutorial_indicator);
        pager.setAdapter(pagerAdapter);
        // The page listener is given to the indicator, which follows the pager and passes page
        // events on.
        indicator.setOnPageChangeListener(new TutorialPageListener(this));
        indicator.setViewPager(pager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_screen_slide, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // Finishing here keeps the tutorial off the back stack behind HomeActivity; the item
            // still falls through to the default handler.
            case R.id.action_skip:
                Intent skip = new Intent(this, HomeActivity.class);
                startActivity(skip);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentStatePagerAdapter drops the fragments of off-screen pages and keeps only their saved
     * state.
     */
    private class TutorialPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public TutorialPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new TutorialPageFragment built from its index.
            return TutorialPageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Fixed count, so positions 0 to 9 are the only ones requested from getItem.
            return 10;
        }
    }
}
