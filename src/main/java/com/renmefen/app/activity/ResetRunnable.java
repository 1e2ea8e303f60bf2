/*
 * Calls the static AttivitaActivity.reset() when run; FlagWaitThread posts it to the UI thread.
 */
package com.renmefen.app.activity;

class ResetRunnable implements Runnable{
    final FlagWaitThread thread;

    ResetRunnable(FlagWaitThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        AttivitaActivity.reset();
    }
}
