/*
 * Handles a tap on a category row by copying that row's name, numeric id and theme count into the
 * static PlayerState fields. It then switches the host MainActivity's view pager to page index 2.
 * The position is fixed at construction, so the listener always reads the row it was created for.
 */
package app.adapter;

import android.view.View;

import app.player.state.PlayerState;
import com.example.meditationrelaxation.Activity.MainActivity;

public class CategoryClickListener implements View.OnClickListener {

    public final int position;
    public final NativeAdAdapter adapter;

    public CategoryClickListener(NativeAdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // id and themesCount must hold integer text, or parseInt throws NumberFormatException.
        PlayerState.categoryName = adapter.items.get(position).name;
        PlayerState.categoryId = Integer.parseInt(adapter.items.get(position).id);
        PlayerState.themesCount = Integer.parseInt(adapter.items.get(position).themesCount);
        ((MainActivity) adapter.context).viewPager.setCurrentItem(2);
    }
}
