/*
 * Runs on a background thread to decode the fragment's current tutorial image from raw resources
 * at reduced size. It then posts the bitmap to the root view so TutorialImageSetter applies it on
 * the UI thread.
 */
package com.renmefen.app.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

class TutorialImageLoader implements Runnable {
    final TutorialPageFragment fragment;

    TutorialImageLoader(TutorialPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputStream rawImage = fragment.getActivity().getResources().openRawResource(fragment.imageResId);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves width and height, a quarter of the pixels; a 1080×1920 image
        // decodes to 540×960.
        options.inSampleSize = 2;
        options.inScaled = true;
        Bitmap rawBitmap = BitmapFactory.decodeStream(rawImage, null, options);
        try {
            rawImage.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // View.post queues the setter on the UI thread, where touching imageView is allowed.
        fragment.rootView.post(new TutorialImageSetter(this, rawBitmap));
    }
}
