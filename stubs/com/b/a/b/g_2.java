// Shortened library name for this build: com.b.a.b.g_2 is Universal Image Loader's ImageLoader.
// The served class does the loading; this adds the short member names the app calls.
package com.b.a.b;

import android.widget.ImageView;

import com.b.a.b.f.c_2;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 extends ImageLoader {

    private static volatile g_2 instance;

    /** getInstance() */
    public static g_2 a() {
        if (instance == null) {
            synchronized (g_2.class) {
                if (instance == null) {
                    instance = new g_2();
                }
            }
        }
        return instance;
    }

    /** init(configuration) */
    public void a(h configuration) {
        init(configuration.configuration);
    }

    /** displayImage(uri, imageView, options) */
    public void a(String uri, ImageView imageView, d_2 options) {
        displayImage(uri, imageView, options.options);
    }

    public void displayImage(String uri, ImageView imageView, d_2 options) {
        displayImage(uri, imageView, options.options);
    }

    /** displayImage(uri, imageView, options, listener) */
    public void a(String uri, ImageView imageView, d_2 options, c_2 listener) {
        displayImage(uri, imageView, options.options, listener);
    }

    /** getMemoryCache() */
    public MemoryCache b() {
        return getMemoryCache();
    }

    /** getDiskCache() */
    public DiskCache c() {
        return getDiskCache();
    }
}
