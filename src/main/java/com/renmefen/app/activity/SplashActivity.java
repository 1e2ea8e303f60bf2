/*
 * Launch screen. onCreate makes the window full screen, subscribes SplashConnectivityListener to
 * ReactiveNetwork connectivity changes, and posts SplashHomeRunnable to run after 2000 ms. The
 * subscription is kept in a field so onDestroy can release it.
 */
package com.renmefen.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.renmefen.app.R;

import rx.Subscription;

/**
 * Launcher: full screen while shown, logs the connectivity and after two seconds opens Home.
 */
public class SplashActivity extends android.support.v7.app.AppCompatActivity {

    private Subscription connectivitySubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SplashHomeRunnable clears this flag when it leaves the splash
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        connectivitySubscription = new ReactiveNetwork().observeConnectivity(this)
                .subscribe(new SplashConnectivityListener(this));

        // new Handler binds to the looper of the thread running onCreate, which is the main
        // thread, so the runnable runs on the UI thread.
        new Handler().postDelayed(new SplashHomeRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops connectivity updates from reaching a
        // destroyed activity.
        connectivitySubscription.unsubscribe();
        super.onDestroy();
    }
}
