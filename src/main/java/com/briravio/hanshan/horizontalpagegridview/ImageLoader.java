/*
 * Loads images from URLs into ImageViews and keeps them in an in-memory LRU cache.
 * LoadImageByAsyncTask tags the view with its URL and sets a cached bitmap at once. On a miss it
 * downloads the image on an AsyncTask and caches it. It applies the result only if the view's tag
 * still holds that URL, so a view reused for another URL never shows the older image.
 */
package com.briravio.hanshan.horizontalpagegridview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.collection.LruCache;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    private LruCache<String,Bitmap> mCache;

    private ImageView mImageView;

    public ImageLoader() {

        int maxMemory = (int)Runtime.getRuntime().maxMemory();

        // The budget is in bytes because sizeOf counts bytes; a 256 MB heap limit gives a 64 MB
        // cache.
        int cacheSize = maxMemory / 4;

        mCache = new LruCache<String,Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Charges each entry its pixel memory; a 100x100 ARGB_8888 bitmap costs 40,000
                // bytes.
                return value.getByteCount();
            }
        };
    }

    public void addBitmap2Cache(String key,Bitmap bitmap){

        // The first bitmap stored under a key is kept, and later adds for that key are ignored.
        if (getBitmapFromCache(key) == null){

            mCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromCache(String key){

       return mCache.get(key);
    }

    public void LoadImageByAsyncTask(ImageView imageView, final String urlString) {

        this.mImageView = imageView;

        // Tagging first lets a later call on the same view replace the URL the pending result is
        // checked against.
        mImageView.setTag(urlString);

        Bitmap bitmap = getBitmapFromCache(urlString);

        if (bitmap == null){

            new AsyncTask<String,Void,Bitmap>(){

                @Override
                protected Bitmap doInBackground(String... params) {

                    Bitmap bm = getBitmapFromURL(params[0]);

                    // Failed downloads are not cached, so the next request for that URL tries
                    // again.
                    if (bm != null) {

                        addBitmap2Cache(params[0], bm);
                    }

                    return bm;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);

                    // Only apply the result if the view still expects this URL
                    if (imageView.getTag() != null  && imageView.getTag().equals(urlString)) {

                        // A failed download arrives as null here and clears the view's image.
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }.execute(urlString);
        }
        else {

            imageView.setImageBitmap(bitmap);
        }
    }


    /**
     * Blocks on network I/O, so it must run off the main thread. A non-200 status, an undecodable
     * body or any exception yields null. The connection is disconnected on every path.
     */
    public Bitmap getBitmapFromURL(String urlString) {
        Bitmap bitmap;
        BufferedInputStream is;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                is = new BufferedInputStream(connection.getInputStream());
                bitmap = BitmapFactory.decodeStream(is);
            } else {
                bitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }
}
