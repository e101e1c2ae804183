/*
 * Opens the overflow popup for a CategoryAdapter card, anchored on the holder's menu view. The
 * menu resource depends on whether FavoriteStore already holds the item. A
 * CategoryMenuItemListener handles the selection and reads adapter, position and holder back from
 * this object.
 */
package app.adapter;

import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.storage.FavoriteStore;

import com.andrelex.R;

public class CategoryMenuClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;
    public final CategoryAdapter.CategoryItemViewHolder holder;

    public CategoryMenuClickListener(CategoryAdapter adapter, int position, CategoryAdapter.CategoryItemViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {

        // The menu needs a network even for downloaded items; offline, only a toast is shown.
        if (adapter.isNetworkAvailable())
        {

            PopupMenu popupmenu;
            // Favourite items get menuadap2 and all others get menuadap.
            if (FavoriteStore.getInstance(adapter.fragment.getActivity()).isFavorite(adapter.fragment.items.get(position)))
            {
                popupmenu = new PopupMenu(adapter.fragment.getActivity(), CategoryAdapter.CategoryItemViewHolder.getMenuView(holder));
                popupmenu.inflate(R.menu.menuadap2);
            }
            else
            {
                popupmenu = new PopupMenu(adapter.fragment.getActivity(), CategoryAdapter.CategoryItemViewHolder.getMenuView(holder));
                popupmenu.inflate(R.menu.menuadap);
            }
            popupmenu.setOnMenuItemClickListener(new CategoryMenuItemListener(this));
            popupmenu.show();
        }
        else
        {
            Toast.makeText(adapter.fragment.getActivity(),R.string.no_internet,Toast.LENGTH_SHORT).show();
        }
    }


}
