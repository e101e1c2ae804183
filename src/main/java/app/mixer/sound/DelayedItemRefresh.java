package app.mixer.sound;

/**
 * Runnable to delay the refresh of an adapter item
 */
public class DelayedItemRefresh implements Runnable {
    // Keep reference to the parent adapter and the item's 'position'
    public final SoundAdapter adapter;
    public final int position;

    /**
     * Individual constructor for each item
     * @param adapter Appropriate sound adapter
     * @param position Item position
     */
    public DelayedItemRefresh(SoundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Notifies the adapter about the item at this position
     */
    @Override
    public void run() {
        // Uses the index captured at construction, even if the list changed during the delay.
        adapter.notifyItemChanged(position);
    }
}
