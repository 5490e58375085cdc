/*
 * Stores and reads UserAccount rows in the "user" table of the AppDatabase singleton through plain
 * SQLiteDatabase calls. Saving writes every field with conflict replacement. All reads go through
 * one query that returns the highest-id row matching a filter. Logging out blanks the session_id
 * of every row, and that column holds the account's token.
 */
package com.fentaren.common.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentaren.common.db.AppDatabase;
import com.fentaren.common.db.UserAccount;

/**
 * The accounts used on this device, one per phone, in AppDatabase's user table; the one saved last
 * is the current one.
 */
public class UserDbHelper {

    /**
     * Saves the account in place of the one of the same phone; it becomes the current account.
     */
    public static void saveUserAccount(UserAccount account) {
        ContentValues values = new ContentValues();
        values.put("session_id", account.getToken());
        values.put("phone", account.getPhone());
        values.put("nickname", account.getNickname());
        values.put("avatar_url", account.getAvatarUrl());
        values.put("custom_id", account.getCustomId());
        values.put("app_id", account.getAppId());
        values.put("login_time", account.getLoginTime());
        // CONFLICT_REPLACE deletes any row that clashes on a unique constraint before inserting.
        // No id is put, so the database picks the new row's id.
        database().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static UserAccount findByPhone(String phone) {
        return query("phone = ?", new String[]{phone});
    }

    /**
     * The account saved last, logged in or not; null when none was ever saved.
     */
    public static UserAccount getCurrentUser() {
        // Without a filter this is simply the highest-id row. After clearSession its token is
        // empty.
        return query(null, null);
    }

    /**
     * Ends the session of every account; the accounts stay for the next login.
     */
    public static void clearSession() {
        ContentValues values = new ContentValues();
        values.put("session_id", "");
        // A null where clause updates every row.
        database().update("user", values, null, null);
    }

    private static UserAccount query(String selection, String[] args) {
        // Ordering by id descending with a limit of "1" reads only the newest match.
        // Try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor c = database().query("user", null, selection, args, null, null, "id DESC", "1")) {
            if (!c.moveToFirst()) {
                return null;
            }
            UserAccount account = new UserAccount(c.getLong(c.getColumnIndex("id")), c.getString(c.getColumnIndex("nickname")),
                    c.getString(c.getColumnIndex("avatar_url")), c.getString(c.getColumnIndex("phone")),
                    c.getString(c.getColumnIndex("custom_id")), c.getLong(c.getColumnIndex("login_time")));
            account.setToken(c.getString(c.getColumnIndex("session_id")));
            account.setAppId(c.getString(c.getColumnIndex("app_id")));
            return account;
        }
    }

    private static SQLiteDatabase database() {
        return AppDatabase.Companion.getInstance().getWritableDatabase();
    }
}
