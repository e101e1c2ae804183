/*
 * Stores alarms in an SQLite table, one row each, through a single helper built on the application
 * context. Days are kept as seven 0/1 columns. toValues writes day key i + 1 into column DAYS[i],
 * and getAlarms reads it back the same way, so both depend on the same order. The schema is
 * version 1, and onUpgrade does nothing.
 */
package app.alarm.edit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

/**
 * The alarms in SQLite: one row each, with one 0/1 column per day (DAYS[0] is day key 1, Monday).
 */
public final class AlarmDatabase extends SQLiteOpenHelper {
	private static final String TABLE = "alarms";
	/**
	 * Index i holds day key i + 1. Reordering changes which column every key maps to, for both
	 * reads and writes.
	 */
	private static final String[] DAYS = {"mon", "tues", "wed", "thurs", "fri", "sat", "sun"};

	private static AlarmDatabase instance;

	private AlarmDatabase(Context context) {
		super(context, "alarms.db", null, 1);
	}

	/**
	 * Synchronized so that concurrent first calls create one instance. The application context
	 * keeps the helper from holding an activity.
	 */
	public static synchronized AlarmDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new AlarmDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds the schema, ending with columns such as "mon INTEGER NOT NULL DEFAULT 0" through
		// "sun ...", in DAYS order.
		StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER NOT NULL, label TEXT NOT NULL");
		for (String day : DAYS) {
			sql.append(", ").append(day).append(" INTEGER NOT NULL DEFAULT 0");
		}
		db.execSQL(sql.append(")").toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Inserts a new alarm and returns it with its row id.
	 */
	public Alarm addAlarm(long time, String label) {
		// Id 0 is never written, because toValues leaves out _id and AUTOINCREMENT assigns it. The
		// empty day array becomes seven 0 columns.
		Alarm alarm = new Alarm(0, time, label, new SparseBooleanArray());
		// SQLiteDatabase.insert returns -1 on failure, and that id is then carried by the returned
		// alarm.
		long id = getWritableDatabase().insert(TABLE, null, toValues(alarm));
		// A new Alarm is built because id is final.
		return new Alarm(id, time, label, alarm.days);
	}

	public int updateAlarm(Alarm alarm) {
		// Returns the number of rows changed, which is 0 when the id is not stored.
		return getWritableDatabase().update(TABLE, toValues(alarm), "_id = ?",
				new String[]{String.valueOf(alarm.id)});
	}

	public int deleteAlarm(Alarm alarm) {
		return getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(alarm.id)});
	}

	/**
	 * All alarms, earliest added first; with an id, only that alarm (none when it is gone).
	 */
	public ArrayList<Alarm> getAlarms(Long id) {
		ArrayList<Alarm> alarms = new ArrayList<>();
		// A null id drops the where clause. Rows come back ordered by _id ascending.
		Cursor cursor = getReadableDatabase().query(TABLE, null, id == null ? null : "_id = ?",
				id == null ? null : new String[]{String.valueOf(id)}, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				SparseBooleanArray days = new SparseBooleanArray();
				for (int i = 0; i < DAYS.length; i++) {
					// Only a stored 1 reads as true. Any other value gives false.
					days.put(i + 1, cursor.getInt(cursor.getColumnIndexOrThrow(DAYS[i])) == 1);
				}
				alarms.add(new Alarm(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
						cursor.getLong(cursor.getColumnIndexOrThrow("time")),
						cursor.getString(cursor.getColumnIndexOrThrow("label")), days));
			}
		} finally {
			// The cursor is closed even when a column lookup throws.
			cursor.close();
		}
		return alarms;
	}

	private static ContentValues toValues(Alarm alarm) {
		ContentValues values = new ContentValues();
		values.put("time", alarm.time);
		values.put("label", alarm.label);
		for (int i = 0; i < DAYS.length; i++) {
			// Keys missing from days read as false, so they are stored as 0.
			values.put(DAYS[i], alarm.getDay(i + 1) ? 1 : 0);
		}
		return values;
	}
}
