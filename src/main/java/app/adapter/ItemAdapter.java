/*
 * Fills a grid of theme cells from a list of ThemeItem objects, and offers helpers for checking
 * the network and for setting a downloaded image as the wallpaper. onCreateViewHolder inflates
 * each cell. onBindViewHolder writes the title, loads the thumbnail through Glide and attaches
 * play and menu click handlers for that position. WallpaperTask ties the helpers together:
 * onPreExecute shows a blocking progress dialog, doInBackground downloads the bitmap with
 * loadBitmap off the main thread, and onPostExecute sets the wallpaper and closes the dialog. The
 * dialog is kept in the shared progressDialog field, so it must be created before the task
 * finishes.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppGlobals;

import app.home.HomePageFragment;
import app.reminder.ThemeItem;

import com.andrelex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public  class ItemAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ThemeItem> items = new ArrayList<>();
    public HomePageFragment.Listener listener;

    public ItemAdapter(Context context, List<ThemeItem> items, HomePageFragment.Listener listener2) {
        this.context = context;
        this.items = items;
        this.listener = listener2;
    }

    /**
     * Caches the three views of one cell, so binding does not repeat the findViewById lookups.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView imageView;
        public ImageView menuView;

        public ItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            menuView = (ImageView) itemView.findViewById(R.id.menu);
        }
    }

    /**
     * Every cell uses the same layout whatever the viewType. Inflating with attachToRoot false
     * leaves it to the RecyclerView to attach the view.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment, parent, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.titleView.setText(items.get(position).themeName);
        // Downloaded items show the thumbnail at thumbPath and the others show thumbSmall.
        // DiskCacheStrategy.ALL makes Glide keep both the original and the transformed image on
        // disk.
        if (items.get(position).downloaded) {
            Glide.with(context).load(items.get(position).thumbPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.imageView);
        } else {
            Glide.with(context).load(items.get(position).thumbSmall).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.imageView);
        }
        // Both listeners capture the position as it was at bind time, so they act on the item this
        // holder was last bound to.
        itemHolder.itemView.setOnClickListener(new ThemeStripPlayListener(this, position));
        itemHolder.menuView.setOnClickListener(new ThemeStripMenuListener(this, position, itemHolder));
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Checks only the TYPE_MOBILE and TYPE_WIFI networks. Connected or connecting on
     * either gives true; every other state gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if ((AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED) || (AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING) || (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING) || (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        if ((AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED) || (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;
    }

    /**
     * Downloads and decodes an image on the calling thread, so it must run off the main thread, as
     * WallpaperTask.doInBackground does. It returns null when opening, reading or decoding throws
     * an exception, which is logged, and also when BitmapFactory cannot decode the data. Both
     * streams are closed on the success path and on the failure paths.
     */
    public Bitmap loadBitmap(String url) {
        InputStream inputStream = null;
        Bitmap bm = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            java.net.URLConnection connection = new URL(url).openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            // The 8192-byte buffer lets the decoder read the network stream in larger chunks.
            bufferedInputStream = new BufferedInputStream(inputStream, 8192);
            bm = BitmapFactory.decodeStream(bufferedInputStream);
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e22) {
                    e22.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e222) {
                    e222.printStackTrace();
                }
            }
        } catch (Throwable th2) {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e2222) {
                    e2222.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e22222) {
                    e22222.printStackTrace();
                }
            }
            throw th2;
        }
        return bm;
    }

    public class WallpaperTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Only the first argument is used. Calling execute with no arguments throws
         * ArrayIndexOutOfBoundsException here.
         */
        public Bitmap doInBackground(String... uri) {
            return loadBitmap(uri[0]);
        }

        /**
         * Runs on the main thread; the dialog is dismissed even when setBitmap threw (a null
         * bitmap from a failed download throws too), and the toast is shown only when it did not.
         */
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
            try {
                myWallpaperManager.setBitmap(bitmap);
                Toast.makeText(context, context.getString(R.string.set_wallpaper), Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            progressDialog.dismiss();
        }

        /**
         * Runs on the main thread before doInBackground. The dialog cannot be cancelled, so the
         * user waits until onPostExecute dismisses it.
         */
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
    /**
     * Written by WallpaperTask.onPreExecute and dismissed in its onPostExecute. It stays null
     * until a task has started.
     */
    public ProgressDialog progressDialog;
}
