/*
 * Parcelable creator that rebuilds an Alarm from a parcel through its two-argument constructor and
 * makes typed Alarm arrays.
 */
package app.alarm.edit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlarmParcelCreator implements Parcelable.Creator {

    @Override
    public Alarm createFromParcel(Parcel parcel) {
        return new Alarm(parcel, null);
    }

    @Override
    public Alarm[] newArray(int i) {
        return new Alarm[i];
    }
}
