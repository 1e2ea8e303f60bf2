/*
 * Spins until the shared loadingFlag becomes true. It then clears both shared flags, marks the
 * activity loaded, posts the reset to the UI thread and interrupts the activity's loaderThread
 * before exiting.
 */
package com.renmefen.app.activity;

import com.renmefen.app.util.AppState;

class FlagWaitThread extends Thread{
    final AttivitaActivity activity;

    FlagWaitThread(AttivitaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // waits until the loading flag is raised
        while (true)
            if (AppState.loadingFlag.get()) {
                // Clearing the flag before signalling means the next wait starts again from false.
                AppState.loadingFlag.set(false);
                AppState.refreshingFlag.set(false);
                activity.loaded = true;
                activity.runOnUiThread(new ResetRunnable(this));
                activity.loaderThread.interrupt();
                break;
            }
    }
}
