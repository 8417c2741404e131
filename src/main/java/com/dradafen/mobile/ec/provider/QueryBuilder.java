package com.dradafen.mobile.ec.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 组装单表的查询、更新、删除：条件以参数传入
 */
class QueryBuilder {

	private String table;
	private final StringBuilder selection = new StringBuilder();
	private final List<String> selectionArgs = new ArrayList<String>();

	QueryBuilder table(String table) {
		this.table = table;
		return this;
	}

	/** 追加一个条件，多个条件之间为 AND */
	QueryBuilder where(String where, String... args) {
		if (TextUtils.isEmpty(where)) {
			return this;
		}
		if (selection.length() > 0) {
			selection.append(" AND ");
		}
		selection.append('(').append(where).append(')');
		if (args != null) {
			selectionArgs.addAll(Arrays.asList(args));
		}
		return this;
	}

	private String getSelection() {
		return selection.length() == 0 ? null : selection.toString();
	}

	private String[] getSelectionArgs() {
		return selectionArgs.toArray(new String[selectionArgs.size()]);
	}

	Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
		return db.query(table, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
	}

	int update(SQLiteDatabase db, ContentValues values) {
		return db.update(table, values, getSelection(), getSelectionArgs());
	}

	int delete(SQLiteDatabase db) {
		return db.delete(table, getSelection(), getSelectionArgs());
	}
}
