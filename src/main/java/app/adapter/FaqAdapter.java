/*
 * Shows question-and-answer pairs in a RecyclerView. Each row is inflated from faq_item, and its
 * holder looks up the question and answer text views once, at creation. Binding then only sets the
 * pair's title as the question and its subtitle as the answer. The adapter reads the list it was
 * given live rather than a copy, so changes to that list show only after a notify call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andrelex.R;

import app.reminder.TitlePair;

import java.util.List;

/**
 * Lists question and answer pairs: each row shows a pair's title as the question and its subtitle
 * as the answer.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    public List<TitlePair> items;
    public Context context;

    /**
     * Keeps the caller's list reference itself, so later edits by the caller reach the next bind.
     */
    public FaqAdapter(List<TitlePair> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FaqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull FaqViewHolder holder, int position) {
        // position indexes items directly, which matches getItemCount reporting items.size().
        holder.questionView.setText(items.get(position).getTitle());
        holder.answerView.setText(items.get(position).getSubtitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the question and answer views of one row.
     */
    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        public TextView questionView;
        public TextView answerView;

        public FaqViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in faq_item, or the fields stay null and onBindViewHolder
            // throws.
            questionView = itemView.findViewById(R.id.tvQuestion);
            answerView = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
