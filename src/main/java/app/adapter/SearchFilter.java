/*
 * Filters the search fragment's theme list by case-insensitive substring match on theme names.
 * performFiltering builds the result from dataSource.allThemes. publishResults stores it in
 * dataSource.filteredThemes and refreshes the adapter, whose item count and binding both read that
 * list.
 */
package app.adapter;

import android.util.Log;
import android.widget.Filter;

import app.reminder.ThemeItem;

import java.util.ArrayList;

public class SearchFilter extends Filter {

    public final SearchResultAdapter adapter;

    public SearchFilter(SearchResultAdapter searchResultAdapter) {
        this.adapter = searchResultAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString();
        // Built here, off the main thread; publishResults alone hands it to the adapter.
        ArrayList<ThemeItem> filteredThemes;

        // An empty query returns allThemes itself, not a copy, so filteredThemes then points to
        // the same list.
        if (charString.isEmpty()) {
            filteredThemes = adapter.dataSource.allThemes;
        } else {
            ArrayList<ThemeItem> filteredList = new ArrayList<>();
            for (ThemeItem element : adapter.dataSource.allThemes) {
                // Both sides are lowercased, so the query "Sea" matches the name "Deep sea".
                if (element.themeName.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(element);
                }
            }
            filteredThemes = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredThemes;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        adapter.dataSource.filteredThemes = (ArrayList<ThemeItem>) filterResults.values;
        Log.d("Tag", "Seach=> Notify");
        adapter.notifyDataSetChanged();
    }
}
