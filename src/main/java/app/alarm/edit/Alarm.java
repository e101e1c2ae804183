package app.alarm.edit;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

/**
 * One stored alarm: its row id, the time (only hour and minute count), the label (the packed
 * "url|artist|category" that the alarm plays) and the days, keys 1 = Monday ... 7 = Sunday.
 */
public final class Alarm implements Parcelable {
	public static final Parcelable.Creator CREATOR = new AlarmParcelCreator();

	public final long id;
	public long time;
	public String label;
	public SparseBooleanArray days;

	public Alarm(long id, long time, String label, SparseBooleanArray days) {
		this.id = id;
		this.time = time;
		this.label = label;
		this.days = days;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Alarm(Parcel parcel, ClassLoader loader) {
		id = parcel.readLong();
		time = parcel.readLong();
		label = parcel.readString();
		days = parcel.readSparseBooleanArray();
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean getDay(int day) {
		return days.get(day);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(id);
		parcel.writeLong(time);
		parcel.writeString(label);
		parcel.writeSparseBooleanArray(days);
	}
}
