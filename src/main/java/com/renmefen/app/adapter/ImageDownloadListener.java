/*
 * Caches a downloaded category icon in the local database. The bitmap is compressed to PNG through
 * the adapter, Base64-encoded and saved as a CachedImage with the category's id and icon URL;
 * SubcategoryAdapter later looks it up by that URL. Failed downloads are ignored.
 */
package com.renmefen.app.adapter;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.renmefen.app.model.CachedImage;
import com.renmefen.app.model.Category;

class ImageDownloadListener implements ImageLoader.ImageListener {
    final SubcategoryAdapter adapter;
    final Category item;

    ImageDownloadListener(SubcategoryAdapter adapter, Category item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        Bitmap bitmap = response.getBitmap();
        // Volley may first call back immediately with no bitmap while the request is still
        // running, so only a loaded image is cached.
        if (bitmap != null) {

            byte[] byteImage = adapter.compressToPng(bitmap);
            String imageB64 = Base64.encodeToString(byteImage, Base64.NO_WRAP);
            CachedImage toCache = new CachedImage(item.getRenmefenId(),
                    item.getIconUrl(), imageB64);
            toCache.save();
            Log.e("DOWNLOADING IMMAGINE", "L'immagine \u00e8: " + bitmap);

        }
    }
}
