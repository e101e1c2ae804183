/*
 * Forwards each text change in the search box to the search adapter's filter. It filters only when
 * allThemes has entries, which is exactly when SearchFragment.onResume has created the adapter, so
 * adapter is non-null at that point.
 */
package app.home;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {
    public final SearchFragment searchFragment;

    public SearchTextWatcher(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.searchFragment.allThemes != null && this.searchFragment.allThemes.size() > 0) {
            this.searchFragment.adapter.getFilter().filter(s);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
