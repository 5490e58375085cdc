/*
 * A single SQLite helper for app.db, made lazily from the application context and shared; UserDao
 * reads through it. The version number drives onUpgrade, which drops and recreates the user table.
 */
package com.fentaren.common.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.fentaren.common.BaseApplication

/**
 * The app's database of the accounts used on this device (UserDbHelper reads and writes them);
 * the session id is the login token, empty once logged out.
 */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 2) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT, phone TEXT UNIQUE,"
                + " nickname TEXT, avatar_url TEXT, custom_id TEXT, app_id TEXT, login_time INTEGER)")
    }

    /**
     * Any version change, such as 1 to 2, deletes every stored account and session id.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS user")
        onCreate(db)
    }

    fun userDao(): UserDao = UserDao(this)

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        // Double-checked locking: @Volatile makes the instance written inside synchronized visible
        // to threads that read it outside.
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            instance ?: AppDatabase(BaseApplication.getInstance()).also { instance = it }
        }
    }
}

class User(val sessionId: String)

class UserDao(private val database: AppDatabase) {

    /**
     * The signed-in user; a user with an empty session id when nobody is signed in.
     */
    fun queryUser(): User {
        // Picks the row with the largest id, which is the last one inserted, since AUTOINCREMENT
        // ids only grow. An empty table or a NULL session_id gives an empty string, and use closes
        // the cursor even on the early return.
        database.readableDatabase.rawQuery("SELECT session_id FROM user ORDER BY id DESC LIMIT 1", null).use {
            return User(if (it.moveToFirst()) it.getString(0) ?: "" else "")
        }
    }
}
