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

import app.mixer.dialog.NowPlayingClickHandler;
import app.mixer.model.Theme;
import app.mixer.model.ThemeCategory;
import app.storage.StoragePaths;

import com.andrelex.R;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.mixer.activity.MixerActivity;
import com.example.meditationrelaxation.mixer.core.PlayService;
import com.example.meditationrelaxation.view.DonutProgress;

import java.io.File;
import java.io.IOException;
import java.util.List;

/********************************************************************************************
 * Adapter for the RecyclerView of the now-playing dialog, holding the selected sounds
 */
public class NowPlayingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Listener for item clicks; long clicks hand it on as a {@link NowPlayingClickHandler}
    public ItemActionListener listener;

    // Variables for the adapter
    public MixerActivity activity;
    public List<Theme> sounds;
    public ThemeCategory category;

    // Holds one sound item and handles its clicks and long clicks
    public class NowPlayingViewHolder extends RecyclerView.ViewHolder
            implements View.OnLongClickListener, View.OnClickListener  {
        public SeekBar volumeBar;
        public TextView titleText;
        public ImageView iconView;
        public ImageView badgeView;

        // Reference for donut progress ring
        public DonutProgress progressRing;

        /**
         * Constructor for the ViewHolder, which also serves as the logic for handling clicks
         * @param view View object containing the grid item
         */
        public NowPlayingViewHolder(View view) {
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
        }

        /**
         * Does nothing without a listener; exceptions, such as an index outside sounds, are
         * dropped silently.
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
         * listener must implement NowPlayingClickHandler or this cast throws; nothing here catches
         * it, unlike onClick.
         */
        @Override
        public boolean onLongClick(View v) {
            Theme sound = sounds.get(getAdapterPosition());
            sound.setSelected(true);
            if(listener != null) {
                ((NowPlayingClickHandler) listener).onThemeLongClick(getAdapterPosition(),sound);
            }
            return true;
        }
    }

    /**
     * position must index sounds: the delayed refresh and NowPlayingDownloadTask carry it unchanged,
     * and a retry reuses it.
     */
    public void togglePlay(Theme sound, int position, DonutProgress progressRing, ImageView badgeView) {
        // First, check if this file exists locally - if so, begin playback
        try {
            // Opened only to test that the private file exists; FileNotFoundException routes to
            // downloading.
            activity.openFileInput(sound.themeName).close();
            sound.selected = !sound.selected;
            // The refresh just below uses new Handler(), which needs a Looper on the calling
            // thread.
            activity.onThemeToggled(category, sound);

            // Delay refresh of the icon for 350 milliseconds
            new Handler().postDelayed(new NowPlayingDelayedRefresh(this, position), 350);

            // Send intentional signal to play service
            Intent intent = new Intent(activity, PlayService.class);
            intent.putExtra("MELODY", sound);
            activity.startService(intent);
        } catch (IOException e) {
            e.printStackTrace();
            // No second download while MyApplication.mixerDownloadRunning is true; the flag is shared with
            // DownloadTask, so a download from either adapter blocks both.
            if (listener != null && !MyApplication.mixerDownloadRunning) {
                progressRing.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.INVISIBLE);
                // If file doesn't exist, download a local copy and playback
                NowPlayingDownloadTask task = new NowPlayingDownloadTask(this, sound, progressRing, badgeView, position);
                // Parallel executor, so this download does not wait behind other AsyncTasks on the
                // default serial queue.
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

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /****************************************************************************************
     * Constructor and getter methods
     ****************************************************************************************/
    public NowPlayingAdapter(MixerActivity mixerActivity, List<Theme> soundsList) {
        this.activity = mixerActivity;
        this.sounds = soundsList;
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position returned as is, giving one distinct value per row.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NowPlayingViewHolder(LayoutInflater.from(activity).inflate(R.layout.sound_item_layout_custom, parent, false));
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
        // A file in the mix sound directory clears bundled; bundled is never set back to true
        // here.
        if (file.exists()) {
            sound.bundled = false;
        }

        // Holders are recycled: each bind resets every view and attaches a fresh
        // NowPlayingVolumeListener, otherwise volume changes would land on a previously bound Theme.
        NowPlayingViewHolder vh = (NowPlayingViewHolder) holder;
        vh.titleText.setText(sound.themeName);

        // Set the image icon
        if (sound.bundled) {
            String identifierSoundImage = "mipmap/" + sound.themeName;
            // getIdentifier yields 0 if no mipmap matches themeName.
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
            // This layout has no ripple, so selected only toggles the volume bar.
            vh.volumeBar.setVisibility(View.VISIBLE);
        } else {
            vh.volumeBar.setVisibility(View.INVISIBLE);
        }

        // Show/hide download badge
        if (sound.bundled) {
            vh.badgeView.setVisibility(View.INVISIBLE);
        } else {
            try {
                // downloaded records a successful probe so later binds skip openFileInput;
                // NowPlayingDownloadTask also sets it after downloading.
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
        vh.volumeBar.setOnSeekBarChangeListener(new NowPlayingVolumeListener(this, sound));
    }
}
