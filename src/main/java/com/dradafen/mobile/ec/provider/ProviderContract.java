/*
 * Holds the constants that the provider and its callers share: the authority, the root content
 * URI, and, for the account history table, its name, URI, match code and MIME type.
 */
package com.dradafen.mobile.ec.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class ProviderContract {
	public static final String AUTHORITY = "com.dradafen.mobile.ec.ui";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	interface Columns extends BaseColumns {

	}

	public static class AccountHistory implements Columns {
		public static final String SQL_TABLE = "accounthistory";

		public static final Uri CONTENT_URI = ProviderContract.CONTENT_URI.buildUpon().appendPath(SQL_TABLE)
				.build();

		public static final int CODE_ACCOUNT_HISTORY = 100;

		public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.xjb." + SQL_TABLE;
	}
}
