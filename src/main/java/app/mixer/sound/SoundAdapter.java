package app.mixer.sound;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.mixer.fragment.ThemeAdapterClickHandler;
import app.mixer.model.Theme;
import app.mixer.model.ThemeCategory;
import app.storage.StoragePaths;

import com.andrelex.R;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.mixer.activity.MixerActivity;
import com.example.meditationrelaxation.mixer.core.PlayService;
import com.example.meditationrelaxation.view.DonutProgress;
import com.example.meditationrelaxation.view.RippleBackground;

import java.io.File;
import java.io.IOException;
import java.util.List;

/********************************************************************************************
 * Adapter for the RecyclerView holding sound (main) tracks
 */
public class SoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /* Listener for item clicks; long clicks hand it on as a {@link ThemeAdapterClickHandler} */
    public ItemActionListener listener;

    // Variables for the adapter
    public MixerActivity activity;
    public List<Theme> sounds;
    public ThemeCategory category;

    /****************************************************************************************
     * Classes/methods that are fired dynamically during long/quick clicks
     ****************************************************************************************/
    // Holds one sound item and handles its clicks and long clicks
    public class SoundViewHolder extends RecyclerView.ViewHolder
            implements View.OnLongClickListener, View.OnClickListener  {
        public SeekBar volumeBar;
        public TextView titleText;
        public ImageView iconView;
        public ImageView badgeView;
        public RippleBackground ripple;

        // Reference for donut progress ring
        public DonutProgress progressRing;

        /**
         * Constructor for the ViewHolder, which also serves as the logic for handling clicks
         * @param view View object containing the grid item
         */
        public SoundViewHolder(View view) {
            // Pass reference to UI elements
            super(view);
            volumeBar = (SeekBar) view.findViewById(R.id.seekBarItemVolume);
            titleText = (TextView) view.findViewById(R.id.tvControl);
            badgeView = (ImageView) view.findViewById(R.id.imgBadge);
            iconView = (ImageView) view.findViewById(R.id.imgIconURL);
            progressRing = (DonutProgress) view.findViewById(R.id.progress);

            // Bind onClick/onLongClick
            iconView.setOnClickListener(this);
            iconView.setOnLongClickListener(this);

            // Ripple animation around the icon
            ripple = (RippleBackground) view.findViewById(R.id.icon);
        }

        /**
         * Taps do nothing until listener is set; any exception, such as an index outside sounds,
         * is swallowed.
         */
        @Override
        public void onClick(View v) {
            try {
                Theme sound = sounds.get(getAdapterPosition());
                if (listener != null) {
                    togglePlay(sound, getAdapterPosition(), progressRing, badgeView);
                }
            } catch (Exception ignored) {}
        }

        /**
         * No exception guard here, unlike onClick; listener must implement
         * ThemeAdapterClickHandler or the cast throws ClassCastException.
         */
        @Override
        public boolean onLongClick(View v) {
            Theme sound = sounds.get(getAdapterPosition());
            sound.setSelected(true);
            if(listener != null) {
                ((ThemeAdapterClickHandler) listener).onThemeLongClick(getAdapterPosition(),sound);
            }
            return true;
        }
    }

    /**
     * Plays a locally stored sound or, if it is missing, downloads it first; position must index
     * sounds because the delayed refresh, DownloadTask and a retry all reuse it.
     */
    public void togglePlay(Theme sound, int position, DonutProgress progressRing, ImageView badgeView) {
        // First, check if this file exists locally - if so, begin playback
        try {
            // Used only as an existence check in app-private storage; FileNotFoundException routes
            // to the download branch.
            activity.openFileInput(sound.themeName).close();
            sound.selected = !sound.selected;
            // The refresh below uses new Handler(), which needs a Looper on the calling thread, so
            // togglePlay must run on such a thread.
            activity.onThemeToggled(category, sound);

            // Delay refresh of the icon for 350 milliseconds
            new Handler().postDelayed(new DelayedItemRefresh(this, position), 350);

            // Send intentional signal to play service
            Intent intent = new Intent(activity, PlayService.class);
            intent.putExtra("MELODY", sound);
            activity.startService(intent);
        } catch (IOException e) {
            e.printStackTrace();
            // A download starts only with a listener set and none already in flight;
            // MyApplication.mixerDownloadRunning is the flag DownloadTask holds while running.
            if (listener != null && !MyApplication.mixerDownloadRunning) {
                // Ring shown and badge hidden now; onPostExecute hides the ring and shows the
                // badge again on failure.
                progressRing.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.INVISIBLE);
                // If file doesn't exist, download a local copy and playback
                DownloadTask task = new DownloadTask(this, sound, progressRing, badgeView, position);
                // THREAD_POOL_EXECUTOR runs the download alongside other AsyncTasks instead of
                // queuing it on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Toast.makeText(activity, activity.getString(R.string.please_wait_untill), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /****************************************************************************************
     * Various callbacks and interfaces to handle clicks with a sound item
     ****************************************************************************************/
    public interface ItemActionListener {
        void onThemeLongClick(int pos, Theme theme);
    }

    public SoundAdapter(MixerActivity mixerActivity, List<Theme> soundsList) {
        this.activity = mixerActivity;
        this.sounds = soundsList;
    }

    // How many items are in this adapter
    @Override
    public int getItemCount() {
        return sounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position unchanged, so distinct positions never share a value.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundViewHolder(LayoutInflater.from(activity).inflate(R.layout.sound_item_layout, parent, false));
    }

    /**
     * Actual Bind Handler with the already existing element within the RecyclerView
     * @param holder ViewHolder to inflate object with
     * @param pos Ordinal position within the layout
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Import current object
        Theme sound = sounds.get(pos);

        // If the sound file exists in the storage folder, clear the flag
        File file = new File(StoragePaths.getMixSoundDir() + File.separator + sound.themeName);
        // A file in the mix sound directory clears bundled, which selects the thumbnail and badge
        // paths below; bundled is never set back to true here.
        if (file.exists()) {
            sound.bundled = false;
        }

        // Holders are recycled, so each bind resets every view and attaches a new volume listener;
        // a leftover listener would write volume into another row's Theme.
        SoundViewHolder vh = (SoundViewHolder) holder;
        vh.titleText.setText(sound.themeName);
        vh.ripple.startRippleAnimation();
        // Set the image icon
        if (sound.bundled) {
            String identifierSoundImage = "mipmap/" + sound.themeName;
            // getIdentifier returns 0 when no mipmap has this name.
            int imageResourceId = activity.getResources().getIdentifier(identifierSoundImage, null, activity.getPackageName());
            vh.iconView.setImageResource(imageResourceId);
            vh.iconView.setVisibility(View.VISIBLE);
        } else {
            vh.iconView.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(activity)
                    .load(sound.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(vh.iconView);
        }

        /* First, check whether the VolumeBar for this sound is enabled by looking up the flag;
         * this section handles the initial inflation of ViewHolders */
        if (sound.selected) {
            // selected true shows the volume bar and ripple; otherwise the bar keeps its space while
            // invisible and the ripple takes no space.
            vh.volumeBar.setVisibility(View.VISIBLE);
            vh.ripple.setVisibility(View.VISIBLE);

        } else {
            vh.volumeBar.setVisibility(View.INVISIBLE);
            vh.ripple.setVisibility(View.GONE);
        }

        // Show/hide download badge
        if (sound.bundled) {
            vh.badgeView.setVisibility(View.INVISIBLE);
        } else {
            try {
                // downloaded caches a successful file probe, so later binds skip openFileInput;
                // DownloadTask also sets it after a completed download.
                if (!sound.downloaded) {
                    activity.openFileInput(sound.themeName).close();
                    vh.badgeView.setVisibility(View.INVISIBLE);
                    sound.downloaded = true;
                } else {
                    vh.badgeView.setVisibility(View.INVISIBLE);
                }
            } catch (IOException e) {
                // Private file missing: the download badge marks a sound that a tap would download
                // first.
                vh.badgeView.setVisibility(View.VISIBLE);
                vh.badgeView.setImageResource(R.drawable.icon_download);
            }
        }

        // Adjust SeekBar based on already marked progress for volume, if present
        vh.volumeBar.setProgress(sound.volume);

        // Set the respective listener for SeekBar
        vh.volumeBar.setOnSeekBarChangeListener(new SoundVolumeListener(this, sound));
    }
}
