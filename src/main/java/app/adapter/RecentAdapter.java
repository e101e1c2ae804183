/*
 * Shows ThemeItem entries as rows, each with a title, a thumbnail and a menu icon. Every bind
 * attaches two new listeners that capture the bound position: RecentPlayClickListener on the row
 * and RecentMenuClickListener on the menu icon. Those listeners read context and items back
 * through the public fields, so the list held here is the one they change.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andrelex.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.reminder.ThemeItem;

import java.util.ArrayList;
import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ThemeItem> items = new ArrayList<>();

    public RecentAdapter(Context context, List<ThemeItem> items) {
        this.context = context;
        // The given list is kept by reference and replaces the empty default, so removals made by
        // RecentMenuItemListener change the caller's list.
        this.items = items;
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Every row uses the homefragment layout, which needs views with ids title, image and
        // menu, or the binds below fail on a null view.
        return new RecentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment, parent, false));

    }



    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        RecentViewHolder viewHolder = (RecentViewHolder) holder;
        RecentViewHolder.getTitleView(viewHolder).setText(items.get(position).themeName);
        // A downloaded theme loads its thumbnail from thumbPath and any other from thumbSmall, and
        // Glide caches both on disk.
        if (items.get(position).downloaded) {
            Glide.with(context).load(items.get(position).thumbPath).diskCacheStrategy(DiskCacheStrategy.ALL).into(RecentViewHolder.getImageView(viewHolder));
        } else {
            Glide.with(context).load(items.get(position).thumbSmall).diskCacheStrategy(DiskCacheStrategy.ALL).into(RecentViewHolder.getImageView(viewHolder));
        }

        // The listeners are replaced on each bind, so a recycled holder acts on the position of
        // its latest bind.
        viewHolder.itemView.setOnClickListener(new RecentPlayClickListener(this, position));
        RecentViewHolder.getMenuView(viewHolder).setOnClickListener(new RecentMenuClickListener(this, position, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the title, image and menu views once per holder, so later binds reuse them.
     */
    public static class RecentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public ImageView menuView;

        public RecentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            imageView = itemView.findViewById(R.id.image);
            menuView = itemView.findViewById(R.id.menu);
        }

        public static TextView getTitleView(RecentViewHolder recentViewHolder) {
            return recentViewHolder.titleView;
        }

        public static ImageView getImageView(RecentViewHolder recentViewHolder) {
            return recentViewHolder.imageView;
        }

        public static ImageView getMenuView(RecentViewHolder recentViewHolder) {
            return recentViewHolder.menuView;
        }
    }
}
