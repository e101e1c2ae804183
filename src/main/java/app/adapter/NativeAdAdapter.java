/*
 * Adapter for the home page list, where each CategoryItem becomes either a native ad row or a
 * category row holding a horizontal RecyclerView of its themes. At bind time, category rows read
 * their themes from a JSON file through JsonStorage and hand them to a new ItemAdapter along with
 * the listener passed in. Ad rows send a new AdLoader request on every bind, and
 * populateUnifiedAdView maps a loaded UnifiedNativeAd onto the row's asset views. All binding and
 * ad setup is wrapped in try/catch blocks that log exceptions and continue.
 */
package app.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomePageFragment;
import app.reminder.CategoryItem;
import app.reminder.ThemeItem;
import app.storage.JsonStorage;
import app.storage.Logger;

import app.util.AppGlobals;

import com.andrelex.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists categories as rows with a horizontal theme list each. Rows whose adPlaceholder is set become native
 * ad slots (view type 1), and all others are category rows (view type 0).
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    public Context context;
    /**
     * The constructor replaces this initial list with the caller's list, which is stored and not
     * copied.
     */
    public List<CategoryItem> items = new ArrayList<>();
    /**
     * Holds the themes parsed for the category row bound most recently; every category bind with
     * data replaces it.
     */
    public ArrayList<ThemeItem> subItems ;
    /**
     * Passed on to every ItemAdapter this adapter creates.
     */
    public HomePageFragment.Listener listener;

    public NativeAdAdapter(Context context, List<CategoryItem> items, HomePageFragment.Listener listener){
        this.context = context;
        this.items = items;
        this.subItems = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds and sends one native ad request for an ad row. loadAd returns immediately, so the row
     * is filled only later through the listener. An exception during setup is logged, and the row
     * then stays without ad content.
     */
    public void loadNativeAd(NativeAdViewHolder nativeViewHolder,int position)
    {
        try {

            Context context = this.context;
            String adUnitId = this.context.getString(R.string.admob_banner_native_adv);
            AppGlobals.checkNotNull(context, "context cannot be null");

            // Fills the holder's unified view once the ad is loaded.
            NativeAdListener loadedListener = new NativeAdListener(this, nativeViewHolder);

            // Video options are built with their defaults and attached to the native ad options.
            VideoOptions videoOptions = new VideoOptions.Builder().build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            NoOpAdListener adListener = new NoOpAdListener(this);
            AdLoader loader = new AdLoader.Builder(context, adUnitId).forUnifiedNativeAd(loadedListener)
                    .withNativeAdOptions(adOptions).withAdListener(adListener).build();

            AdRequest request;
            // When Logger.debugEnabled is set, the request names a test device taken from a string
            // resource; otherwise a plain request is sent.
            if (Logger.debugEnabled) {
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice(context.getString(R.string.test_device_ashush));
                request = requestBuilder.build();
            } else {
                request = new AdRequest.Builder().build();
            }
            loader.loadAd(request);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on adPlaceholder. Example: items [category, ad, category] give
        // types 0, 1, 0.
        Log.d("NativeAds","value : "+items.get(position).adPlaceholder);
        if(items.get(position).adPlaceholder){
            return 1;
        }
        else{
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try{

            Log.d("NativeAds","ViewType : "+viewType);

            // Type 1 inflates the ad layout, and every other type inflates the category row.
            if (viewType == 1) {

                View adUnifiedSecondCatLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_cat_item_second_view, parent, false);
                return new NativeAdViewHolder(adUnifiedSecondCatLayout,viewType);
            } else {
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list, parent, false);
                return new CategoryViewHolder(menuItemLayoutView);
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        // Reached only when inflation or holder creation throws; the exception has already been
        // logged.
        return null;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        try {

            // A new ad request is made on every bind of an ad row, including rebinds of the same
            // row after scrolling.
            if(holder.getItemViewType()==1) {


                Log.d("NativeAds","Posiion : "+position);

                loadNativeAd((NativeAdViewHolder) holder,position);

            }
            else {


                CategoryViewHolder.getCategoryNameView((CategoryViewHolder) holder).setText(items.get(position).name);

                // A new listener per bind captures this row's current position.
                CategoryViewHolder.getSeeAllView((CategoryViewHolder) holder).setOnClickListener(new CategoryClickListener(this,position));

                ((CategoryViewHolder) holder).subList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

                //Read file

                String data = JsonStorage.readJsonFile(items.get(position).name);

                // The theme list is read from a JSON file named after the category. When no data
                // comes back, the sub list is emptied, so a recycled row shows no earlier
                // category's themes.
                if (data != null) {
                    // The parsed list replaces the shared subItems field before the new
                    // ItemAdapter receives it.
                    subItems = JsonStorage.parseThemes(data);

                    Log.i("TAGG", "ss : " + subItems.size());
                    // Each bind creates a fresh ItemAdapter, so the horizontal list keeps nothing
                    // from an earlier category shown in this holder.
                    ItemAdapter itemAdapter = new ItemAdapter(context, subItems, listener);
                    ((CategoryViewHolder) holder).subList.setAdapter(itemAdapter);
                } else {
                    ((CategoryViewHolder) holder).subList.setAdapter(null);
                }

            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView, fills or hides it depending on the
     * ad's data, and then attaches the ad. The casts expect TextViews for headline, body and
     * store, a Button for the call to action, and a RatingBar for the stars. Any exception, such
     * as from a missing view in the layout, is logged.
     */
    public final void populateUnifiedAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView)
    {
        try{

            // Set the media view.
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // Missing assets are hidden, present ones are shown.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }

            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }


            // The store icon's visibility follows the store text, so both hide together when the
            // ad has no store.
            if (nativeAd.getStore() == null) {
                adView.findViewById(R.id.appinstall_store_icon).setVisibility(View.INVISIBLE);
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.findViewById(R.id.appinstall_store_icon).setVisibility(View.VISIBLE);
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }

            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }


            // Called only after every asset view has been registered and filled.
            adView.setNativeAd(nativeAd);

            // Get the video controller for the ad.
            VideoController vc = nativeAd.getVideoController();

            // Register video lifecycle callbacks when the ad has video content.
            if (vc.hasVideoContent()) {


                // Set only for ads with video; ads without video get no lifecycle callbacks.
                vc.setVideoLifecycleCallbacks(new NoOpVideoCallback(this));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Row holder: category name, see-all link, and the nested horizontal list that gets a new
     * layout manager and adapter on each bind.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public TextView categoryNameView;
        public TextView seeAllView;
        public RecyclerView subList ;


        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            categoryNameView = itemView.findViewById(R.id.category_name);
            seeAllView = itemView.findViewById(R.id.category_seeall);
            subList = itemView.findViewById(R.id.category_custom);

        }

        public static TextView getCategoryNameView(CategoryViewHolder holder)
        {
            return holder.categoryNameView;
        }

        public static TextView getSeeAllView(CategoryViewHolder holder)
        {
            return holder.seeAllView;
        }

    }

    /**
     * Ad row holder; unifiedView is the view found by R.id.unified in the ad layout.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder
    {

        public View unifiedView;

        public NativeAdViewHolder(View v, int viewType)
        {
            super(v);
            unifiedView = v.findViewById(R.id.unified);
        }

        public static View getUnifiedView(NativeAdViewHolder holder)
        {
            return holder.unifiedView;
        }

    }
}
