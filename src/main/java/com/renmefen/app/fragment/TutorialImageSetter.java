/*
 * Runs on the UI thread after being posted, and puts the loader's decoded bitmap into the
 * fragment's imageView, reached through the loader.
 */
package com.renmefen.app.fragment;

import android.graphics.Bitmap;

class TutorialImageSetter implements Runnable {
    final TutorialImageLoader loader;
    final Bitmap bitmap;

    TutorialImageSetter(TutorialImageLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.fragment.imageView.setImageBitmap(bitmap);
    }
}
