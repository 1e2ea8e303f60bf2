/*
 * Memory cache that Volley's ImageLoader reads and writes by url. It is bounded by the total size
 * of its bitmaps in kilobytes rather than by the number of entries. A static helper builds and
 * starts a RequestQueue. defaultCacheSize gives a limit in the same kilobyte unit that sizeOf
 * reports, so the two fit together.
 */
package com.renmefen.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * In-memory image cache for Volley's ImageLoader, sized in kilobytes, plus the factory of the
 * shared request queue.
 */
public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapCache(int maxSizeInKiloBytes) {
        super(maxSizeInKiloBytes);
    }

    /**
     * An eighth of the heap the VM may use, in kilobytes.
     */
    public static int defaultCacheSize() {
        // For example, a 256 MB heap gives 268435456 / 1024 / 8 = 32768 KB, which is a 32 MB
        // cache.
        return (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
    }

    /**
     * A started queue with a disk cache in the app's cache dir. Requests go through
     * HttpURLConnection (HurlStack).
     */
    public static RequestQueue createRequestQueue(Context context) {
        // The disk cache sits in a volley folder under the app's cache directory. start() launches
        // the queue's dispatcher threads, so requests added later are handled without another
        // call.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Bytes per row times rows, divided by 1024 with integer division. A 100x100 ARGB_8888
        // bitmap is 400 * 100 / 1024 = 39 KB, and a bitmap under 1 KB counts as 0.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
