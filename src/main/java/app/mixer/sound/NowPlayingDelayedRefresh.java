package app.mixer.sound;

/**
 * Runnable to delay the refresh of an adapter item
 */
public class NowPlayingDelayedRefresh implements Runnable {
    // Keep reference to the parent adapter and the item's 'position'
    public final NowPlayingAdapter adapter;
    public final int position;

    /**
     * Individual constructor for each item
     * @param adapter Appropriate sound adapter
     * @param position Item position
     */
    public NowPlayingDelayedRefresh(NowPlayingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Notifies the adapter about the item at this position
     */
    @Override
    public void run() {
        // Uses the position captured at construction; if the list changes within the 350 ms delay,
        // it may no longer point at the same Theme.
        adapter.notifyItemChanged(position);
    }
}
