/*
 * Screen for editing one alarm, which newInstance passes in as a parcelable argument and getAlarm
 * reads back. onCreateView fills the time picker, label and seven day boxes from that alarm, sizes
 * the banner container, and posts AdLoadTask so that loadAd runs on a later turn of the UI thread.
 * Save and delete clicks go to SaveClickListener and DeleteClickListener. Saving copies the
 * widgets back into the alarm, writes it to AlarmDatabase, schedules it through AlarmReceiver and
 * closes the activity. The widget fields are set only in onCreateView, so saveAlarm and loadAd
 * must run after it.
 */
package app.alarm.edit;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.player.state.PlayerState;
import app.storage.Logger;
import com.andrelex.R;
import com.example.meditationrelaxation.wakeup.AlarmReceiver;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;

public final class AlarmEditFragment extends androidx.fragment.app.Fragment {
	public CheckBox fridayBox;
	public TextView labelView;
	public CheckBox mondayBox;
	public CheckBox saturdayBox;
	public CheckBox sundayBox;
	public CheckBox thursdayBox;
	public TimePicker timePicker;
	public CheckBox tuesdayBox;
	public CheckBox wednesdayBox;
	public TextView deleteButton;
	public FloatingActionButton fab;
	/**
	 * DeleteClickListener sets this before the confirm dialog opens, and DeleteConfirmListener
	 * reads it to cancel and delete.
	 */
	public Alarm alarm;
	public FrameLayout adContainer;
	public com.google.android.gms.ads.AdView adView;
	/**
	 * Computed in onCreateView and applied by loadAd; it stays null if the sizing code threw
	 * first.
	 */
	public com.google.android.gms.ads.AdSize adSize;

	/**
	 * Copies the widgets into the alarm from getAlarm and persists it. Only hour and minute are
	 * set, so the date, seconds and milliseconds come from the moment of saving: saving 07:30 at
	 * 14:02:15 stores today at 07:30:15. The toast reports success only when updateAlarm returns
	 * exactly 1, but the alarm is scheduled and the activity finished either way.
	 */
	public static void saveAlarm(AlarmEditFragment fragment) {
		Alarm alarm = fragment.getAlarm();

		Calendar calendar = Calendar.getInstance();

		int minute, hour;
		// getHour and getMinute exist from API 23; older releases use the deprecated
		// getCurrentHour and getCurrentMinute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			minute = fragment.timePicker.getMinute();
			hour = fragment.timePicker.getHour();
		} else {
			minute = fragment.timePicker.getCurrentMinute();
			hour = fragment.timePicker.getCurrentHour();
		}
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.HOUR_OF_DAY, hour);

		alarm.setTime(calendar.getTimeInMillis());
		alarm.label = fragment.labelView.getText().toString();

		// day keys: 1 = Monday ... 7 = Sunday
		boolean monday = fragment.mondayBox.isChecked();
		alarm.days.append(1, monday);

		boolean tuesday = fragment.tuesdayBox.isChecked();
		alarm.days.append(2, tuesday);

		boolean wednesday = fragment.wednesdayBox.isChecked();
		alarm.days.append(3, wednesday);

		boolean thursday = fragment.thursdayBox.isChecked();
		alarm.days.append(4, thursday);

		boolean friday = fragment.fridayBox.isChecked();
		alarm.days.append(5, friday);

		boolean saturday = fragment.saturdayBox.isChecked();
		alarm.days.append(6, saturday);

		boolean sunday = fragment.sundayBox.isChecked();
		alarm.days.append(7, sunday);

		int updateResult = AlarmDatabase.getInstance(fragment.getContext()).updateAlarm(alarm);
		int toastText = (updateResult == 1) ?
				R.string.update_complete : R.string.update_failed;
		Toast.makeText(fragment.getContext(), toastText, Toast.LENGTH_SHORT).show();

		AlarmReceiver.setAlarm(fragment.getContext(), alarm);

		fragment.getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.fragment_add_edit_alarm, container, false);

		setHasOptionsMenu(true);
		final Alarm alarm = getAlarm();

		timePicker = result.findViewById(R.id.edit_alarm_time_picker);

		// Any failure while sizing the ad is printed and skipped, so the form still builds without
		// a banner.
		try {
			adContainer = result.findViewById(R.id.ad_view_container);

			Display display = getActivity().getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			float density = outMetrics.density;
			// A container that has not been laid out yet reports width 0, and then the screen
			// width is used instead.
			float widthPixels = adContainer.getWidth();
			if (widthPixels == 0) {
				widthPixels = outMetrics.widthPixels;
			}
			// Adaptive sizes take density-independent pixels: 1080 px at density 2.75 gives (int)
			// 392.7, which is 392 dp.
			int adWidth = (int) (widthPixels / density);

			adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
			ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
			// The cast needs a LinearLayout parent; with any other parent the ClassCastException
			// ends up in the catch.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
			// The container gets the banner's pixel height before any ad loads, so the layout
			// already holds that space.
			params.height = adSize.getHeightInPixels(getActivity());
			adContainer.setLayoutParams(params);

			adContainer.post(new AdLoadTask(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

		long time = alarm.time;

		// Only the hour and minute of the stored time are read here; its date is ignored.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);

		int minute = calendar.get(Calendar.MINUTE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		// Same API 23 split as in saveAlarm.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			timePicker.setMinute(minute);
			timePicker.setHour(hour);
		} else {
			timePicker.setCurrentMinute(minute);
			timePicker.setCurrentHour(hour);
		}

		labelView = result.findViewById(R.id.edit_alarm_label);

		// A stored label is shown as it is; a new alarm's label comes from the current song title,
		// or MEDITATION when that is empty.
		if (!alarm.label.isEmpty()) {
			labelView.setText(alarm.label);
		} else if(PlayerState.songTitle.equalsIgnoreCase("")) {
			labelView.setText("MEDITATION");
		} else {
			labelView.setText(PlayerState.songTitle);
		}

		fab = result.findViewById(R.id.floating_action_button);
		deleteButton = result.findViewById(R.id.alarmDelete);

		mondayBox = result.findViewById(R.id.edit_alarm_mon);
		tuesdayBox = result.findViewById(R.id.edit_alarm_tues);
		wednesdayBox = result.findViewById(R.id.edit_alarm_wed);
		thursdayBox = result.findViewById(R.id.edit_alarm_thurs);
		fridayBox = result.findViewById(R.id.edit_alarm_fri);
		saturdayBox = result.findViewById(R.id.edit_alarm_sat);
		sundayBox = result.findViewById(R.id.edit_alarm_sun);

		// Keys 1 to 7 must match the keys that saveAlarm writes.
		mondayBox.setChecked(alarm.getDay(1));
		tuesdayBox.setChecked(alarm.getDay(2));
		wednesdayBox.setChecked(alarm.getDay(3));
		thursdayBox.setChecked(alarm.getDay(4));
		fridayBox.setChecked(alarm.getDay(5));
		saturdayBox.setChecked(alarm.getDay(6));
		sundayBox.setChecked(alarm.getDay(7));

		deleteButton.setOnClickListener(new DeleteClickListener(this));
		fab.setOnClickListener(new SaveClickListener(this));

		return result;
	}

	/**
	 * Builds a new AdView, replaces whatever the container already holds with it, and requests an
	 * ad of the size computed in onCreateView. It needs adContainer and adSize to be set; if any
	 * step throws, the exception is printed and no ad shows.
	 */
	public final void loadAd() {
		try {
			adView = new com.google.android.gms.ads.AdView(getActivity());
			adView.setAdListener(new AlarmAdListener(this));
			adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
			adContainer.removeAllViews();
			adContainer.addView(adView);
			adView.setAdSize(adSize);
			Context context = getActivity();
			com.google.android.gms.ads.AdRequest adRequest;
			// When Logger.debugEnabled is on, the request also registers a test device taken from
			// a string resource.
			if (Logger.debugEnabled) {
				com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
				builder.addTestDevice(context.getString(R.string.test_device_ashush));
				adRequest = builder.build();
			} else {
				adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
			}
			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The key "alarms_extra" must match the one getAlarm reads.
	 */
	public static AlarmEditFragment newInstance(Alarm alarm){
		Bundle args = new Bundle();
		args.putParcelable("alarms_extra", alarm);
		AlarmEditFragment alarmEditFragment = new AlarmEditFragment();
		alarmEditFragment.setArguments(args);
		return alarmEditFragment;
	}

	/**
	 * Static entry point used by AdLoadTask.
	 */
	public static void loadBannerAd(AlarmEditFragment fragment) {
		fragment.loadAd();
	}

	/**
	 * A fragment built without newInstance has no such argument, so this relies on newInstance
	 * having set it.
	 */
	public final Alarm getAlarm() {
		return getArguments().getParcelable("alarms_extra");
	}
}
