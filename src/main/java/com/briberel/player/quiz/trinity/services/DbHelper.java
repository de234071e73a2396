/*
 * Opens a prebuilt SQLite database bundled through SQLiteAssetHelper and reads and writes three
 * tables: levels, the coin balance and a log of installed apps. The constructor stores the
 * writable database in a static field that every instance shares. The query methods read through
 * that field, while the update methods fetch the writable database from their own helper. Every
 * method catches all exceptions and signals failure only by an empty or default result or a false
 * return. Level progress moves forward by completing and deactivating one row and then activating
 * the row with the next ID.
 */
package com.briberel.player.quiz.trinity.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;
import com.briberel.player.quiz.trinity.model.AppInstall;
import com.briberel.player.quiz.trinity.model.CoinsData;
import com.briberel.player.quiz.trinity.model.LevelData;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteAssetHelper {
    /**
     * SQLiteAssetHelper looks up the bundled database file under this name in the app's assets.
     */
    private static final String DATABASE_NAME = "soccer_game_puzzle";
    private static final int DATABASE_VERSION = 1;
    /**
     * Static, so every DbHelper shares it. Each new instance reopens and replaces it. No method
     * closes it, as other holders may still read through it.
     */
    public static SQLiteDatabase db = null;
    private Context context;
    //Table Name
    public static final String TABLE_LEVEL = "Level";
    /**
     * These column names are shared across tables. ID is the key column used for Level, Coins and
     * AppInstall alike.
     */
    public static final String ID = "ID";
    public static final String Name = "Name";
    public static final String IsComplete = "IsComplete";
    public static final String IsActive = "IsActive";
    public static final String ImagePath = "ImagePath";

    /**
     * The coin balance lives in the TotalCoins column of this table, and its rows are addressed by
     * ID.
     */
    public static final String TABLE_COINS = "Coins";
    public static final String TotalCoins = "TotalCoins";

    public static final String TABLE_APP_INSTALL = "AppInstall";
    public static final String AppName = "AppName";
    public static final String PackageName = "PackageName";
    public static final String EntryDate = "EntryDate";

    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // Each new DbHelper replaces the shared db with its own writable database. The query
        // methods depend on this: until some instance has been built, db is null, the queries
        // throw, and the catch blocks return their empty defaults.
        db = getWritableDatabase();
    }

    public List<LevelData> GetAllLevel() {
        List<LevelData> mList = new ArrayList<>();
        try {

            // The filter keeps only rows whose IsComplete is 0 or 1, so a row holding null or any
            // other value is left out. No ORDER BY is given, so rows come back in whatever order
            // SQLite yields.
            String esSql = "SELECT * FROM " + TABLE_LEVEL
                    + " WHERE (" + IsComplete + "=1 OR " + IsComplete + "=0)";

            Cursor mCursor = db.rawQuery(esSql, null);
            while (mCursor.moveToNext()) {
                LevelData mData = new LevelData();
                mData.setID(mCursor.getInt(mCursor.getColumnIndex(ID)));
                mData.setName(mCursor.getString(mCursor.getColumnIndex(Name)));
                // Flags are stored as integers, and any non-zero value reads as true.
                mData.setComplete(mCursor.getInt(mCursor.getColumnIndex(IsComplete)) != 0);
                mData.setActive(mCursor.getInt(mCursor.getColumnIndex(IsActive)) != 0);
                mData.setImagePath(mCursor.getString(mCursor.getColumnIndex(ImagePath)));
                mList.add(mData);
            }
            mCursor.close();


        } catch (Exception e) {
            // If a read fails partway through, the rows already read are still returned, possibly
            // none.
            e.getMessage();
        }
        return mList;
    }

    /**
     * Returns the level marked active. Each matching row overwrites the same object, so if several
     * rows have IsActive set to 1, the last one the cursor yields wins. If none match, a LevelData
     * with ID 0 and empty fields is returned.
     */
    public LevelData GetLevel() {
        LevelData mData = new LevelData();
        try {

            String esSql = "SELECT * FROM " + TABLE_LEVEL
                    + " WHERE " + IsActive + "=" + 1;

            Cursor mCursor = db.rawQuery(esSql, null);
            while (mCursor.moveToNext()) {
                mData.setID(mCursor.getInt(mCursor.getColumnIndex(ID)));
                mData.setName(mCursor.getString(mCursor.getColumnIndex(Name)));
                mData.setComplete(mCursor.getInt(mCursor.getColumnIndex(IsComplete)) != 0);
                mData.setActive(mCursor.getInt(mCursor.getColumnIndex(IsActive)) != 0);
                mData.setImagePath(mCursor.getString(mCursor.getColumnIndex(ImagePath)));
            }
            mCursor.close();


        } catch (Exception e) {
            e.getMessage();
        }
        return mData;
    }

    /**
     * Looks up one level by key. The parameter hides the ID column constant, which is why the
     * column is written as DbHelper.ID below. Because the parameter is an int, only digits end up
     * joined into the SQL text. With no match, the default object with ID 0 is returned.
     */
    public LevelData GetLevel(int ID) {
        LevelData mData = new LevelData();
        try {

            String esSql = "SELECT * FROM " + TABLE_LEVEL
                    + " WHERE ID=" + ID;

            Cursor mCursor = db.rawQuery(esSql, null);
            while (mCursor.moveToNext()) {
                mData.setID(mCursor.getInt(mCursor.getColumnIndex(DbHelper.ID)));
                mData.setName(mCursor.getString(mCursor.getColumnIndex(Name)));
                mData.setComplete(mCursor.getInt(mCursor.getColumnIndex(IsComplete)) != 0);
                mData.setActive(mCursor.getInt(mCursor.getColumnIndex(IsActive)) != 0);
                mData.setImagePath(mCursor.getString(mCursor.getColumnIndex(ImagePath)));
            }
            mCursor.close();

        } catch (Exception e) {
            e.getMessage();
        }
        return mData;
    }

    public boolean LevelComplete(int LevelID) {
        boolean IsSaved = false;
        try {
            // The writable database is fetched from this instance here, not read from the shared
            // static db field.
            SQLiteDatabase mSqLiteDatabase = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(IsComplete, 1);
            values.put(IsActive, 0);
            // The level number is bound as its decimal text, so level 5 is passed as "5".
            mSqLiteDatabase.update(TABLE_LEVEL, values, ID + "= ?", new String[]{LevelID + ""});

            // The next row is activated for every level except 75, since 75 plus 1 equals 76.
            // Completing level 74 activates row 75, while completing 75 activates nothing.
            if (LevelID + 1 != 76) {
                values = new ContentValues();
                values.put(IsActive, 1);
                mSqLiteDatabase.update(TABLE_LEVEL, values, ID + "= ?", new String[]{(LevelID + 1) + ""});
            }
            // A true result only means no exception occurred. Update counts are not checked, so an
            // unknown ID still yields true.
            IsSaved = true;
        } catch (Exception e) {

        }
        return IsSaved;
    }

    /**
     * Every row of the coin table is read into the same object, so the last row wins. With an
     * empty table the balance stays 0.
     */
    public CoinsData GetCoins() {
        CoinsData mData = new CoinsData();
        try {

            String esSql = "SELECT * FROM " + TABLE_COINS;

            Cursor mCursor = db.rawQuery(esSql, null);
            while (mCursor.moveToNext()) {
                mData.setID(mCursor.getInt(mCursor.getColumnIndex(ID)));
                mData.setCoins(mCursor.getInt(mCursor.getColumnIndex(TotalCoins)));
            }
            mCursor.close();


        } catch (Exception e) {
            e.getMessage();
        }
        return mData;
    }

    public boolean AddCoins(int ID, int mAddCoins) {
        boolean IsSaved = true;
        try {
            // If no row has this ID, the total stays 0 and the update below matches no row, yet
            // the method still returns true.
            int TotalCoins = 0;

            String esSql = "SELECT * FROM " + TABLE_COINS
                    + " WHERE " + DbHelper.ID + "=" + ID;

            Cursor mCursor = db.rawQuery(esSql, null);
            while (mCursor.moveToNext()) {
                // The new total is computed in Java. For example, a stored 120 plus mAddCoins of
                // 30 gives 150, which is then written back as a whole value, not incremented in
                // SQL.
                TotalCoins = mCursor.getInt(mCursor.getColumnIndex(DbHelper.TotalCoins)) + mAddCoins;
            }
            mCursor.close();

            SQLiteDatabase mSqLiteDatabase = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DbHelper.TotalCoins, TotalCoins);
            mSqLiteDatabase.update(TABLE_COINS, values, DbHelper.ID + "= ?", new String[]{ID + ""});

        } catch (Exception e) {
            e.getMessage();
            IsSaved = false;
        }
        return IsSaved;
    }

    public boolean RemoveCoins(int ID, int mRemoveCoins) {
        boolean IsSaved = true;
        try {
            int TotalCoins = 0;

            String esSql = "SELECT * FROM " + TABLE_COINS
                    + " WHERE " + DbHelper.ID + "=" + ID;

            Cursor mCursor = db.rawQuery(esSql, null);
            while (mCursor.moveToNext()) {
                // This works like AddCoins but subtracts, with no floor. A stored 150 minus 40
                // writes 110, and a stored 20 minus 50 writes -30.
                TotalCoins = mCursor.getInt(mCursor.getColumnIndex(DbHelper.TotalCoins)) - mRemoveCoins;
            }
            mCursor.close();

            SQLiteDatabase mSqLiteDatabase = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DbHelper.TotalCoins, TotalCoins);
            mSqLiteDatabase.update(TABLE_COINS, values, DbHelper.ID + "= ?", new String[]{ID + ""});

        } catch (Exception e) {
            e.getMessage();
            IsSaved = false;
        }
        return IsSaved;
    }

    public boolean AddAppInstall(String mAppName, String mPackageName) {
        boolean IsSaved = true;
        try {
            // ID is not supplied in this insert. The three values are bound as parameters, so
            // quotes in an app label need no escaping.
            String mQuery = "INSERT INTO " + TABLE_APP_INSTALL + "('" + AppName + "','" + PackageName + "','" + EntryDate + "') VALUES(?,?,?);";
            // The stored entry date is whatever text GetServices.GetTodayDate returns for the
            // given pattern and empty second argument.
            db.execSQL(mQuery, new String[]{mAppName, mPackageName, GetServices.GetTodayDate("dd/MM/yyyy hh:mm:ss a", "")});
        } catch (Exception e) {
            e.getMessage();
            IsSaved = false;
        }
        return IsSaved;
    }

    /**
     * Returns every logged install in cursor order. If a read fails, it returns only the rows read
     * before the failure.
     */
    public List<AppInstall> GetAppInstall() {
        List<AppInstall> mList = new ArrayList<>();
        try {
            String esSql = "SELECT * FROM " + TABLE_APP_INSTALL;
            Cursor mCursor = db.rawQuery(esSql, null);
            while (mCursor.moveToNext()) {
                AppInstall mData = new AppInstall();
                mData.setID(mCursor.getInt(mCursor.getColumnIndex(ID)));
                mData.setAppName(mCursor.getString(mCursor.getColumnIndex(AppName)));
                mData.setPackageName(mCursor.getString(mCursor.getColumnIndex(PackageName)));
                mData.setEntryDate(mCursor.getString(mCursor.getColumnIndex(EntryDate)));
                mList.add(mData);
            }
            mCursor.close();
        } catch (Exception e) {
            e.getMessage();
        }
        return mList;
    }
}
