// Stand-in for the NetworkBench APM agent's NBSSQLiteInstrumentation: the agent times database
// calls; here each method makes the call on the database.
package com.networkbench.agent.impl.instrumentation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class NBSSQLiteInstrumentation {

	private NBSSQLiteInstrumentation() {
	}

	/** Runs the statement, as db.execSQL(sql) does. */
	public static void execSQL(SQLiteDatabase db, String sql) {
		db.execSQL(sql);
	}

	/** Inserts the row, as db.insertOrThrow does, and returns its row id. */
	public static long insertOrThrow(SQLiteDatabase db, String table, String nullColumnHack,
			ContentValues values) {
		return db.insertOrThrow(table, nullColumnHack, values);
	}
}
