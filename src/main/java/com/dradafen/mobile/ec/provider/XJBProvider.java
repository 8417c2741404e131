/*
 * Exposes the account history table through a ContentProvider and offers static helpers that load,
 * save and remove remembered login accounts through the ContentResolver. The UriMatcher maps each
 * URI to the single table code, and a QueryBuilder set to that table receives the caller's
 * selection for query, update and delete, while insert writes directly. The DatabaseHelper field
 * is the shared state: resetDatabase replaces it after deleting the file. applyBatch wraps a list
 * of operations, which call back into insert and delete, in one transaction on the helper's
 * writable database.
 */
package com.dradafen.mobile.ec.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.BaseColumns;

import com.dradafen.mobile.ec.bean.local.Account;
import com.dradafen.mobile.ec.provider.ProviderContract.AccountHistory;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class XJBProvider extends ContentProvider {

	private DatabaseHelper dbHelper;

	/**
	 * Built once in the static block. Anything other than the accounthistory path under the
	 * authority, including the root URI, gives NO_MATCH.
	 */
	private static final UriMatcher uriMatcher;

	static {
		uriMatcher = buildUriMatcher();
	}

	private static UriMatcher buildUriMatcher() {
		final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(ProviderContract.AUTHORITY, "accounthistory",
				AccountHistory.CODE_ACCOUNT_HISTORY);

		return matcher;
	}

	public XJBProvider() {
	}

	@Override
	public boolean onCreate() {
		// Only constructs the helper; the database file is opened or created lazily on the first
		// getReadableDatabase or getWritableDatabase call.
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}

	private void resetDatabase() {
		// Closing first releases the open database before its file is removed; the new helper
		// recreates the table through onCreate the next time the database is used.
		dbHelper.close();
		DatabaseHelper.deleteDatabase(getContext());
		dbHelper = new DatabaseHelper(getContext());
	}

	@Override
	public String getType(Uri uri) {
		final int match = uriMatcher.match(uri);
		switch (match) {
		case AccountHistory.CODE_ACCOUNT_HISTORY:
			return AccountHistory.CONTENT_TYPE;
		}
		// Reached for every URI the matcher does not recognise, including the root URI.
		throw new UnsupportedOperationException("Unknown uri: " + uri);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {

		SQLiteDatabase db = dbHelper.getReadableDatabase();

		final int match = uriMatcher.match(uri);
		// Throws UnsupportedOperationException for an unknown URI before any SQL runs.
		QueryBuilder builder = getQueryBuilder(uri, match);
		builder = builder.where(selection, selectionArgs);
		Cursor cursor = builder.query(db, projection, sortOrder);

		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		final int match = uriMatcher.match(uri);
		switch (match) {
		case AccountHistory.CODE_ACCOUNT_HISTORY: {
			// insertOrThrow raises SQLException on failure instead of returning -1. A duplicate
			// account replaces the existing row because of the table's conflict clause.
			if (db instanceof SQLiteDatabase) {
				NBSSQLiteInstrumentation.insertOrThrow(
						(SQLiteDatabase) db, AccountHistory.SQL_TABLE, null,
						values);
			} else {
				db.insertOrThrow(AccountHistory.SQL_TABLE, null, values);
			}

			getContext().getContentResolver().notifyChange(uri, null, false);
			// Returns the table URI, not a URI for the new row.
			return AccountHistory.CONTENT_URI;
		}
		default: {
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		QueryBuilder builder = getQueryBuilder(uri);
		builder = builder.where(selection, selectionArgs);
		int result = builder.update(db, values);

		getContext().getContentResolver().notifyChange(uri, null, false);
		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int result = 0;
		// Deleting the root uri drops the whole database
		if (ProviderContract.CONTENT_URI.equals(uri)) {
			resetDatabase();
			result = 1;
			getContext().getContentResolver().notifyChange(uri, null, false);
		} else {
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			final int match = uriMatcher.match(uri);
			QueryBuilder builder = getQueryBuilder(uri, match);
			builder = builder.where(selection, selectionArgs);
			result = builder.delete(db);

			getContext().getContentResolver().notifyChange(uri, null, false);
		}
		return result;
	}

	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
					throws OperationApplicationException {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Operations built on this provider's URIs call back into insert and delete, which take
		// the writable database from the same helper, so their writes fall inside this
		// transaction. Any exception skips setTransactionSuccessful, and endTransaction then rolls
		// everything back.
		db.beginTransaction();
		try {
			final int numOperations = operations.size();
			final ContentProviderResult[] results = new ContentProviderResult[numOperations];
			for (int i = 0; i < numOperations; i++) {
				// Passing results lets a later operation refer back by index to the results of
				// earlier ones.
				results[i] = operations.get(i).apply(this, results, i);
			}
			db.setTransactionSuccessful();
			return results;
		} finally {
			db.endTransaction();
		}
	}

	private QueryBuilder getQueryBuilder(Uri uri) {

		QueryBuilder q = new QueryBuilder();
		final int type = uriMatcher.match(uri);
		switch (type) {
		case AccountHistory.CODE_ACCOUNT_HISTORY:
			q = q.table(AccountHistory.SQL_TABLE);
			break;
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}

		return q;
	}

	/**
	 * Works like the one-argument overload but reuses a match code the caller has already
	 * computed.
	 */
	private QueryBuilder getQueryBuilder(Uri uri, int match) {
		QueryBuilder q = new QueryBuilder();
		switch (match) {
		case AccountHistory.CODE_ACCOUNT_HISTORY:
			q = q.table(AccountHistory.SQL_TABLE);
			break;
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
		return q;
	}

	private interface ColumnNames {
		/**
		 * The order matters: loadAccounts reads account at index 1 and pwd at index 2.
		 */
		String COLUMNS[] = new String[] { BaseColumns._ID,
				"account", "pwd" };
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		// The switch has no cases, so every call throws.
		int match = uriMatcher.match(uri);
		switch (match) {
		}
		throw new UnsupportedOperationException("Unknown uri: " + uri);
	}

	/**
	 * Loads the saved accounts, newest first, and trims the stored history
	 * to the three most recent entries.
	 */
	public static List<Account> loadAccounts(Context context) {
		List<Account> items = new ArrayList<Account>();

		try {
			Cursor cursor = context.getContentResolver().query(
					AccountHistory.CONTENT_URI, ColumnNames.COLUMNS, null,
					null, AccountHistory._ID + " DESC");

			// A null cursor or an empty table leaves items empty. Any exception is printed, and
			// the rows read before it are kept.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Account a = new Account();
					a.setAccount(cursor.getString(1));
					a.setPwd(cursor.getString(2));
					items.add(a);

				} while (cursor.moveToNext());
			}
			if (cursor != null) {
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Example: with rows _ID 1..5, the DESC query gives 5,4,3,2,1. The first three are kept
		// and the table is rebuilt from them.
		if (items.size() > 3) {
			items = items.subList(0, 3);
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
			ContentProviderOperation.Builder builder;
			// The first operation deletes on the table URI with no selection, clearing the table
			// before the kept accounts are written back.
			operations
			.add(ContentProviderOperation
					.newDelete(AccountHistory.CONTENT_URI).build());
			// The accounts are reinserted oldest first so that AUTOINCREMENT gives the newest one
			// the highest new _ID. For example, 3,4,5 become 6,7,8, which keeps the DESC order on
			// the next load.
			for (int i = items.size() - 1; i >= 0; i--) {
				Account a = items.get(i);
				builder = ContentProviderOperation
						.newInsert(AccountHistory.CONTENT_URI);
				builder.withValue("account", a.getAccount());
				builder.withValue("pwd", a.getPwd());
				operations.add(builder.build());
			}
			try {
				// Runs as one transaction in applyBatch. If the batch fails, the error is printed,
				// the table keeps all its rows, and the trimmed list is still returned.
				context.getContentResolver().applyBatch(
						ProviderContract.AUTHORITY, operations);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return items;
	}

	public static void saveAccount(Context context, String account, String pwd) {
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		ContentProviderOperation.Builder builder;

		// Because account is UNIQUE with ON CONFLICT REPLACE, saving an account that is already
		// stored replaces its row and moves it to the top of the history.
		builder = ContentProviderOperation.newInsert(AccountHistory.CONTENT_URI);
		builder.withValue("account", account);
		builder.withValue("pwd", pwd);
		operations.add(builder.build());

		try {
			context.getContentResolver().applyBatch(
					ProviderContract.AUTHORITY, operations);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void removeAccount(Context context, String account) {
		ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
		ContentProviderOperation.Builder builder;

		builder = ContentProviderOperation
				.newDelete(AccountHistory.CONTENT_URI);
		// Deletes only rows whose account equals the argument. An account that is not stored
		// deletes nothing and raises no error.
		builder.withSelection("account=?",
				new String[] { account });
		operations.add(builder.build());

		try {
			context.getContentResolver().applyBatch(
					ProviderContract.AUTHORITY, operations);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
