/*
 * Creates and opens the SQLite database that holds remembered login accounts, one row per account
 * with its password. SQLiteOpenHelper calls onCreate the first time the file is opened and
 * onUpgrade when the stored version is below DATABASE_VERSION. The static deleteDatabase removes
 * the whole file by name so the provider can start from an empty database.
 */
package com.dradafen.mobile.ec.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradafen.mobile.ec.provider.ProviderContract.AccountHistory;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Database helper for the account history table.
 */
public class DatabaseHelper extends SQLiteOpenHelper{
	private static final String DATABASE_NAME = "xjb.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override public void onCreate(SQLiteDatabase db) {
		final StringBuilder builderAccountHistory = new StringBuilder();
		builderAccountHistory.append("CREATE TABLE " + AccountHistory.SQL_TABLE + " (");
		builderAccountHistory.append(AccountHistory._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,");
		builderAccountHistory.append("account TEXT NOT NULL,");
		builderAccountHistory.append("pwd TEXT ,");
		// ON CONFLICT REPLACE means that inserting an account already present deletes the old row
		// and adds a new one with a fresh, higher _ID, so a re-saved account sorts as newest under
		// _ID DESC.
		builderAccountHistory.append(" UNIQUE (account) ON CONFLICT REPLACE)");
		// The instanceof test holds for any non-null db, so the statement runs through
		// NBSSQLiteInstrumentation.execSQL.
		if(!(db instanceof SQLiteDatabase))db.execSQL(builderAccountHistory.toString());
		else NBSSQLiteInstrumentation.execSQL(
				(SQLiteDatabase)db, 
				builderAccountHistory.toString());
	}

	@Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops and recreates the table, losing every saved account, unless the upgrade starts
		// from version 1.
		if (oldVersion != 1) {
			if(!(db instanceof SQLiteDatabase))db.execSQL("DROP TABLE IF EXISTS " + AccountHistory.SQL_TABLE);
			else NBSSQLiteInstrumentation.execSQL(
					(SQLiteDatabase)db, 
					"DROP TABLE IF EXISTS " + AccountHistory.SQL_TABLE);
			onCreate(db);
		}
	}

	public static void deleteDatabase(Context context) {
		// Must stay equal to DATABASE_NAME, or the file deleted here would not be the one the
		// helper opens.
		String databaseName = "xjb.db";
		context.deleteDatabase(databaseName);
	}
}
