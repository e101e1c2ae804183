/*
 * Binds stored alarms to list rows and opens the editor for a tapped row. setAlarms swaps in a new
 * list and redraws every row. Each bind stores its alarm in the holder, so the click listener, set
 * once per row view, opens the alarm that row now shows.
 */
package com.example.meditationrelaxation.wakeup;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.edit.Alarm;
import com.andrelex.R;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the alarm screen: time, the label's first part (the sound's name) and the checked days.
 */
public class AlarmsAdapter extends RecyclerView.Adapter<AlarmsAdapter.Holder> {
	public List<Alarm> alarms = new ArrayList<>();

	public void setAlarms(List<Alarm> alarms) {
		this.alarms = alarms;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return alarms.size();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_row, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		Alarm alarm = alarms.get(position);
		holder.alarm = alarm;
		holder.time.setText(DateFormat.getTimeFormat(holder.itemView.getContext()).format(alarm.time));
		// Only the text before the first '|' is shown; a label with no '|' shows whole, and an
		// empty label shows empty.
		holder.label.setText(alarm.label.split("\\|")[0]);
		// Day keys run 1 = Monday ... 7 = Sunday; the weekday names are indexed 1 = Sunday.
		String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
		StringBuilder days = new StringBuilder();
		for (int day = 1; day <= 7; day++) {
			if (alarm.getDay(day)) {
				// Turns a Monday-first key into a Sunday-first index: 1 (Monday) gives 2, 6
				// (Saturday) gives 7, 7 (Sunday) gives 1.
				days.append(weekdays[day % 7 + 1]).append(' ');
			}
		}
		// With no day checked, the row shows the no-days string instead of a blank line.
		holder.days.setText(days.length() == 0 ? holder.itemView.getContext().getString(R.string.alarm_no_days) : days.toString().trim());
	}

	public static class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final TextView time, label, days;
		public Alarm alarm;

		public Holder(View view) {
			super(view);
			time = view.findViewById(R.id.alarm_row_time);
			label = view.findViewById(R.id.alarm_row_label);
			days = view.findViewById(R.id.alarm_row_days);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			AddEditAlarmActivity.launch(view.getContext(), alarm);
		}
	}
}
