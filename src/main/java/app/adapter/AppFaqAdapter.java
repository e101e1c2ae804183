package app.adapter;

import android.content.Context;

import app.reminder.TitlePair;

import java.util.List;

/**
 * The FAQ screen's second list (questions about this app); its rows are the same as FaqAdapter's.
 */
public class AppFaqAdapter extends FaqAdapter {

    public AppFaqAdapter(List<TitlePair> items, Context context) {
        super(items, context);
    }
}
