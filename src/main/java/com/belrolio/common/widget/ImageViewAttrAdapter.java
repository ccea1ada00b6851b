/*
 * Loads a remote image into an ImageView. OkHttp fetches it on its own threads, and the callback
 * decodes the bytes to a Bitmap there. A handler on the main looper then applies it, since views
 * may only be changed on the main thread.
 */
package com.belrolio.common.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageViewAttrAdapter {
    /**
     * One client serves every load, so all calls share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fetches the image at url off the main thread and sets it on view on the main thread; a
     * failed fetch leaves the view as it was.
     */
    public static void loadImage(ImageView view, String url) {
        // Request.Builder throws before any call is made if url is not a valid absolute http or
        // https URL.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection even when decoding fails or gives
                // null.
                try (Response res = response) {
                    Bitmap bitmap = res.isSuccessful() ? BitmapFactory.decodeStream(res.body().byteStream()) : null;
                    if (bitmap != null) {
                        mainHandler.post(() -> view.setImageBitmap(bitmap));
                    }
                }
            }
        });
    }
}
