/*
 * Shows the theme list held by the owning CategoryFragment in a RecyclerView. It reads
 * fragment.items on every count, type and bind call, so changes to that list show only after the
 * adapter is notified. Each bound card gets new listeners for playing and for its popup menu, and
 * the loading row gets a retry listener; all of them reach back through the adapter's public
 * fragment field. WallpaperTask downloads an image off the main thread with downloadBitmap and
 * sets it as the device wallpaper behind a modal progress dialog. The listeners call
 * isNetworkAvailable as their shared connectivity check before acting.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppGlobals;

import app.home.CategoryFragment;
import app.reminder.ThemeItem;

import com.andrelex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Shows fragment.items as theme cards. While CategoryFragment.isDataComplete is false, one extra
 * loading row (view type 4) follows them.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * This is the source of items, the activity and strings, and every listener in this package
     * reaches the fragment through this field.
     */
    public CategoryFragment fragment;
    /**
     * Each WallpaperTask sets this in onPreExecute and dismisses it in onPostExecute, so it holds
     * the dialog of the task started most recently.
     */
    public ProgressDialog progressDialog;

    /**
     * Card holder for one theme. titleView and imageView are filled in onBindViewHolder, and
     * menuView is the anchor for the popup menu.
     */
    public class CategoryItemViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public ImageView imageView;
        public ImageView menuView;

        public CategoryItemViewHolder(View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);

            imageView = itemView.findViewById(R.id.image);

            menuView = itemView.findViewById(R.id.menu);

        }
        public static TextView getTitleView(CategoryItemViewHolder holder)
        {
            return holder.titleView;
        }

        public static ImageView getImageView(CategoryItemViewHolder holder)
        {
            return holder.imageView;
        }

        public static ImageView getMenuView(CategoryItemViewHolder holder)
        {
            return holder.menuView;
        }

    }

    /**
     * Holder for the trailing loading row. onBindViewHolder shows either progressBar or
     * retryButton, never both, and LoadMoreRetryListener switches them back.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public Button retryButton;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            retryButton = itemView.findViewById(R.id.btnRetry);


        }
    }

    /**
     * Raw AsyncTask: execute must be given a String array whose first element is the image URL.
     * The result travels as Object and is cast back to Bitmap on the main thread.
     */
    public class WallpaperTask extends AsyncTask
    {

        @Override
        public Object doInBackground(Object[] pararr)
        {
            // The caller's String[] is passed as the varargs array itself, so this cast holds; an
            // array of any other type would throw ClassCastException here.
            String[] param = (String[])pararr;

            // Runs on the worker thread. A failed download yields null, and onPostExecute receives
            // that null.
            return downloadBitmap(param[0]);
        }

        @Override
        public void onPostExecute(Object objt)
        {
            Bitmap bit = (Bitmap)objt;

            super.onPostExecute(bit);

            WallpaperManager myWall = WallpaperManager.getInstance(fragment.getActivity());

            try
            {
                myWall.setBitmap(bit);

                Toast.makeText(fragment.getActivity(),fragment.getString(R.string.set_wallpaper),Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // The dialog is dismissed even when setBitmap threw (a null bitmap from a failed
            // download throws too); the toast is shown only when it did not.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(fragment.getActivity());
            progressDialog.setMessage(fragment.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


    }

    /**
     * Items are not copied; the adapter reads fragment.items each time it is asked.
     */
    public CategoryAdapter(CategoryFragment fragment, List<ThemeItem>list)
    {
        this.fragment = fragment;

    }

    public int getItemCount()
    {

        // isDataComplete is static, so it is shared by every CategoryFragment. Example: 10 items
        // with the flag false gives 11 rows, and position 10 is the loading row; once the flag is
        // true the count drops to 10.
        if(!CategoryFragment.isDataComplete)
        {
            return fragment.items.size()+1;
        } else
        {
            return fragment.items.size();
        }
    }

    @Override
    public int getItemViewType(int position)
    {

        Log.i("TAGG", " getItemViewType mylist.size() :" + fragment.items.size());
        // Any position past the last item is the loading row, so with 10 items position 10 returns
        // 4. This depends on getItemCount adding at most one extra row.
        if (position >= fragment.items.size())
        {
            return 4;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {


        if (viewType == 4)
        {
            View menuLoadingLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(menuLoadingLayoutView);
        }

        else
        {
            View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_fragment_adapter, parent, false);

            return new CategoryItemViewHolder(menuItemLayoutView);
        }

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {

        if (holder.getItemViewType() == 4)
        {
            final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The static hasPendingLoad flag selects retry mode, which shows the button and hides
            // the spinner; otherwise only the spinner shows.
            if (CategoryFragment.hasPendingLoad)
            {
                loadingViewHolder.retryButton.setVisibility(View.VISIBLE);
                loadingViewHolder.progressBar.setVisibility(View.GONE);
            }
            else
            {
                loadingViewHolder.retryButton.setVisibility(View.GONE);
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
            }

            // A fresh listener is attached on every bind, so it always holds the holder currently
            // showing the row.
            loadingViewHolder.retryButton.setOnClickListener(new LoadMoreRetryListener(this,loadingViewHolder));
        }
        else
        {


            // This cast holds because onCreateViewHolder builds a CategoryItemViewHolder for every
            // type other than 4.
            CategoryItemViewHolder.getTitleView((CategoryItemViewHolder) holder).setText(fragment.items.get(position).themeName);

            // Downloaded items load thumbPath and others load thumbSmall. DiskCacheStrategy.ALL
            // makes Glide keep both the source and the transformed image on disk.
            if (fragment.items.get(position).downloaded) {
                Glide.with(fragment)
                        .load(fragment.items.get(position).thumbPath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(CategoryItemViewHolder.getImageView((CategoryItemViewHolder) holder));
            }
            else{
                Glide.with(fragment)
                        .load(fragment.items.get(position).thumbSmall)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(CategoryItemViewHolder.getImageView((CategoryItemViewHolder) holder));
            }

            ((CategoryItemViewHolder) holder).itemView.setOnClickListener(new CategoryItemPlayListener(this,position));
            // Both listeners capture the position at bind time. If items are inserted or removed
            // without a rebind, they act on whatever item now sits at that index.
            CategoryItemViewHolder.getMenuView((CategoryItemViewHolder) holder).setOnClickListener(new CategoryMenuClickListener(this,position,(CategoryItemViewHolder)holder));
        }
    }

    /**
     * Opens url, decodes the stream into a Bitmap in one pass, and closes the streams. Every
     * exception is caught and logged, so a malformed URL, a failed connection or undecodable data
     * all return null.
     */
    public Bitmap downloadBitmap(String url)
    {
        InputStream input = null;

        Bitmap bm = null;
        try
        {
            URL url1 = new URL(url);
            URLConnection connection = url1.openConnection();
            connection.connect();
            // download the file
            input = connection.getInputStream();


            BufferedInputStream bis = null;
            try {
                // An 8 KB buffer sits between the connection stream and BitmapFactory.
                bis = new BufferedInputStream(input, 8 * 1024);
                bm = BitmapFactory.decodeStream(bis);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }



        return bm;
    }

    /**
     * True when the mobile or Wi-Fi network is connected or connecting. Every other combination of states
     * returns false.
     */
    public boolean isNetworkAvailable()
    {
        // The fragment must be attached, or getActivity() returns null and this line throws
        // NullPointerException.
        ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // Each network type is queried separately. Example: mobile DISCONNECTED and Wi-Fi
        // CONNECTED returns true from this first test.
        if (AppGlobals.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || AppGlobals.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || AppGlobals.networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || AppGlobals.networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED)
        {
            return true;
        }
        else if (AppGlobals.networkState(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || AppGlobals.networkState(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED)
        {
            return false;
        }
        return false;
    }

}
