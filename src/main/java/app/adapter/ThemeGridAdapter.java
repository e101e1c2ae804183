package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ThemeItem;

import com.andrelex.R;

import java.util.List;

/**
 * A grid of ThemeItems (the offline page): rows show title and thumbnail as ItemAdapter binds them,
 * in the grid card layout; a tap plays the item and the menu icon opens ThemeGridMenuClickListener's
 * popup. The wallpaper task and network check are ItemAdapter's.
 */
public class ThemeGridAdapter extends ItemAdapter {

    public ThemeGridAdapter(Context context, List<ThemeItem> items) {
        super(context, items, null);
    }

    public class ThemeViewHolder extends ItemHolder {

        public ThemeViewHolder(View itemView) {
            super(itemView);
        }

        public static View getMenu(ThemeViewHolder holder) {
            return holder.menuView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_fragment_adapter, parent, false));
    }

    /**
     * Title and thumbnail as ItemAdapter binds them; this grid's own listeners then replace the
     * home strip's.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        viewHolder.itemView.setOnClickListener(new ThemeGridPlayListener(this, position));
        ThemeViewHolder.getMenu(viewHolder).setOnClickListener(new ThemeGridMenuClickListener(this, position, viewHolder));
    }
}
