/*
 * Fetches each address anew over HttpURLConnection on a new thread per call and keeps no memory or
 * disk cache, unlike the library, which caches fetched pictures; a failed fetch or a reply other
 * than 200 gives the fallback, or leaves the old image when no fallback is given.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the image SDK's SmartImageView, which no registry serves: an ImageView that loads
 * the picture at a web address on a background thread and shows it, or shows the fallback image
 * when the address is empty or the picture cannot be had.
 */
public class SmartImageView extends ImageView {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The address asked for last; a picture that arrives for an older address is dropped. */
    private volatile String currentUrl;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, null);
    }

    public void setImageUrl(final String url, final Integer fallbackResource) {
        currentUrl = url;
        if (url == null || url.length() == 0) {
            showFallback(fallbackResource);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(currentUrl)) {
                            return;
                        }
                        if (bitmap != null) {
                            setImageBitmap(bitmap);
                        } else {
                            showFallback(fallbackResource);
                        }
                    }
                });
            }
        }, "smart-image").start();
    }

    private void showFallback(Integer fallbackResource) {
        if (fallbackResource != null) {
            setImageResource(fallbackResource);
        }
    }

    private static Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                byte[] data = out.toByteArray();
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
