/*
 * Backs the search results list. Rows come from dataSource.filteredThemes, which SearchFilter
 * replaces as the query changes, and each bind attaches play and menu listeners that capture the
 * row's item and position. The adapter also holds the helpers those listeners use: a network
 * check, keyboard hiding, and a WallpaperTask. That task downloads a bitmap, sets it as the
 * wallpaper and shows a blocking progress dialog while it works, and the dialog is shared between
 * the task's pre- and post-execute steps through the progressDialog field.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppGlobals;

import com.andrelex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.home.SearchFragment;
import app.reminder.ThemeItem;
import app.storage.StoragePaths;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Context context;
    public ProgressDialog progressDialog;
    /**
     * Holds allThemes and filteredThemes. getItemCount and bindItem read filteredThemes, so it
     * must be non-null before the list is shown.
     */
    public SearchFragment dataSource;
    /**
     * A preview player that nothing creates: SearchFragment.onPause stops it inside a try/catch.
     */
    public MediaPlayer player;



    public SearchResultAdapter(Context context, SearchFragment dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        new StoragePaths();
    }

    /**
     * If binding throws, for example on an index past the filtered list, the exception is printed
     * and the row keeps whatever it last showed.
     */
    public void bindItem(int position, SearchViewHolder viewHolder) {
        try {
            ThemeItem item = dataSource.filteredThemes.get(position);
            SearchViewHolder.getTitleView(viewHolder).setText(item.themeName);

            // A downloaded item shows its local thumbPath; any other shows the remote thumbSmall.
            if (item.downloaded) {
                Glide.with(context).load(item.thumbPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(SearchViewHolder.getImageView(viewHolder));
            } else {
                Glide.with(context).load(item.thumbSmall).diskCacheStrategy(DiskCacheStrategy.ALL).into(SearchViewHolder.getImageView(viewHolder));
            }

            // The listeners receive the item object, not just the index, so they keep acting on
            // that item after the list is refiltered.
            viewHolder.itemView.setOnClickListener(new SearchItemClickListener(SearchResultAdapter.this, item, position, viewHolder));
            SearchViewHolder.getMenuView(viewHolder).setOnClickListener(new SearchMenuClickListener(SearchResultAdapter.this, item, viewHolder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getAdapterContext(SearchResultAdapter adapter) {
        return adapter.context;
    }

    /**
     * Passing 0 as flags asks for an ordinary hide with no special conditions.
     */
    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public int getItemCount() {
        // Unlike binding, this is not wrapped in a try, so a null filteredThemes throws here.
        return dataSource.filteredThemes.size();
    }

    /**
     * Raw AsyncTask whose single argument is a String array holding the image URL; its result is a
     * Bitmap, or null if the download fails.
     */
    public class WallpaperTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] strings) {
            // execute(new String[]{url}) passes the String array itself as the varargs array, so
            // this cast succeeds and element 0 is the URL.
            return downloadBitmap(((String[]) strings)[0]);
        }

        @Override
        public void onPostExecute(Object bitmap) {
            super.onPostExecute((Bitmap) bitmap);

            WallpaperManager wallpaperManager
                    = WallpaperManager.getInstance(getAdapterContext(SearchResultAdapter.this));
            //setting image as wallpaper.
            try {
                // An exception here, as from the null bitmap of a failed download, is only
                // printed. The dialog is still dismissed, but no success toast is shown.
                wallpaperManager.setBitmap((Bitmap) bitmap);

                Toast.makeText(getAdapterContext(SearchResultAdapter.this), getAdapterContext(SearchResultAdapter.this).getString(R.string.set_wallpaper), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog.dismiss();

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before the download starts. The non-cancelable dialog blocks
            // the screen until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(getAdapterContext(SearchResultAdapter.this));
            progressDialog.setMessage(getAdapterContext(SearchResultAdapter.this).getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

    }

    /**
     * Returns null if the URL is malformed, the connection fails or the data cannot be decoded as
     * an image. Every exception is printed, not thrown.
     */
    public Bitmap downloadBitmap(String urlString) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedInputStream buf = null;
        try {
            URL url = new URL(urlString);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();

            in = urlConnection.getInputStream();

            buf = new BufferedInputStream(in, 8192);

            bitmap = BitmapFactory.decodeStream(buf);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered wrapper is closed first, then the raw stream. Each close has its own
            // try, so a failure in one does not skip the other.
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // Rows use the category_fragment_adapter layout, which needs title, image and menu
            // views.
            return new SearchResultAdapter.SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_fragment_adapter, parent, false));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast assumes every holder came from onCreateViewHolder; if it fails, the error
            // is only printed.
            bindItem(position, (SearchViewHolder) holder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when the mobile or Wi-Fi network is connected or connecting. Every other
     * combination returns false.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // For example, mobile DISCONNECTED with Wi-Fi CONNECTED passes this first test and returns
        // true.
        if (((AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED) ||
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING) ||
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING) ||
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED))) {
            return true;

        } else if (
                (AppGlobals.networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED) ||
                        (AppGlobals.networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;

    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public ImageView menuView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            menuView = itemView.findViewById(R.id.menu);
        }

        public static TextView getTitleView(SearchViewHolder viewHolder) {
            return viewHolder.titleView;
        }

        public static ImageView getImageView(SearchViewHolder viewHolder) {
            return viewHolder.imageView;
        }

        public static ImageView getMenuView(SearchViewHolder viewHolder) {
            return viewHolder.menuView;
        }
    }

    @Override
    public Filter getFilter() {
        // A new SearchFilter is made on each call, and each one writes to the same dataSource.
        return new SearchFilter(SearchResultAdapter.this);
    }
}
