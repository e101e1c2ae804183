/*
 * Retry button on the CategoryAdapter loading row. It switches the row back to its spinner and
 * asks the fragment to load more items for its activity.
 */
package app.adapter;

import android.view.View;

public class LoadMoreRetryListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.LoadingViewHolder holder;

    public LoadMoreRetryListener(CategoryAdapter adapter,CategoryAdapter.LoadingViewHolder holder)
    {this.adapter = adapter;
        this.holder = holder;}


    @Override
    public void onClick(View view) {

        // This swap changes only the views; the next bind sets them again from
        // CategoryFragment.hasPendingLoad.
        holder.retryButton.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);

        adapter.fragment.loadMore(adapter.fragment.getActivity());
    }
}
