/*
 * Static accessors for the app's small persistent settings and counters, all kept in one
 * SharedPreferences file. Each getter names a default that applies until the matching setter runs.
 * Each setter writes with commit, which blocks the calling thread until the value is stored.
 * ClearData wipes the whole file, after which every getter returns its default again, such as
 * level 1 and a win coin value of 30.
 */
package com.briberel.player.quiz.trinity.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.briberel.player.quiz.trinity.R;

public class SaveData {
    /**
     * These are the preference keys. Renaming one abandons any value already saved under the old
     * spelling, and the FistTimeOpen key must stay spelled as it is.
     */
    static final String LevelID = "LevelID";
    static final String IsNewLevel = "IsNewLevel";
    static final String RemoveLetter = "RemoveLetter";
    static final String FistTimeOpen = "FistTimeOpen";
    static final String Sound = "Sound";
    static final String VisibleBox = "VisibleBox";
    static final String CurrentDate = "CurrentDate";
    static final String AdCount = "AdCount";
    static final String WinCoin = "WinCoin";
    static final String WhatsApp = "WhatsApp";
    static final String Facebook = "Facebook";

    /**
     * The file name is the app_name string with its spaces removed. Changing that string, or a
     * localized version of it, points every accessor at a different, empty file. Mode 0 is private
     * to the app.
     */
    static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx.getSharedPreferences(ctx.getString(R.string.app_name).replace(" ", ""), 0);
    }


    public static int getAdCount(Context ctx) {
        // The ad count reads 0 until it is first set.
        return getSharedPreferences(ctx).getInt(AdCount, 0);
    }

    public static void setAdCount(Context ctx, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(AdCount, value);
        // commit blocks until the write finishes and reports its result, which these setters
        // ignore.
        editor.commit();
    }

    public static int getWinCoin(Context ctx) {
        // A fresh install reports 30 here before anything has been saved.
        return getSharedPreferences(ctx).getInt(WinCoin, 30);
    }

    public static void setWinCoin(Context ctx, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(WinCoin, value);
        editor.commit();
    }

    public static int getLevelID(Context ctx) {
        // Level progress reads as 1 when nothing has been stored.
        return getSharedPreferences(ctx).getInt(LevelID, 1);
    }

    public static void setLevelID(Context ctx, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putInt(LevelID, value);
        editor.commit();
    }

    public static boolean getRemoveLetter(Context ctx) {
        // RemoveLetter defaults to false, while every other Boolean flag in this class defaults to
        // true.
        return getSharedPreferences(ctx).getBoolean(RemoveLetter, false);
    }

    public static void setRemoveLetter(Context ctx, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(RemoveLetter, value);
        editor.commit();
    }

    public static boolean getIsNewLevel(Context ctx) {
        return getSharedPreferences(ctx).getBoolean(IsNewLevel, true);
    }

    public static void setIsNewLevel(Context ctx, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(IsNewLevel, value);
        editor.commit();
    }

    public static boolean getFistTimeOpen(Context ctx) {
        // This reads true until setFistTimeOpen stores false, and it becomes true again after
        // ClearData.
        return getSharedPreferences(ctx).getBoolean(FistTimeOpen, true);
    }

    public static void setFistTimeOpen(Context ctx, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(FistTimeOpen, value);
        editor.commit();
    }

    public static boolean getSound(Context ctx) {
        // Sound is on by default.
        return getSharedPreferences(ctx).getBoolean(Sound, true);
    }

    public static void setSound(Context ctx, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Sound, value);
        editor.commit();
    }

    public static boolean getWhatsApp(Context ctx) {
        return getSharedPreferences(ctx).getBoolean(WhatsApp, true);
    }

    public static void setWhatsApp(Context ctx, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(WhatsApp, value);
        editor.commit();
    }

    public static boolean getFacebook(Context ctx) {
        return getSharedPreferences(ctx).getBoolean(Facebook, true);
    }

    public static void setFacebook(Context ctx, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(Facebook, value);
        editor.commit();
    }

    public static String getVisibleBox(Context ctx) {
        // VisibleBox is kept as one free-form string, and empty text means nothing has been
        // stored.
        return getSharedPreferences(ctx).getString(VisibleBox, "");
    }

    public static void setVisibleBox(Context ctx, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(VisibleBox, value);
        editor.commit();
    }

    public static String getCurrentDate(Context ctx) {
        // The date is plain text in whatever format the caller wrote, and empty text means none
        // has been saved.
        return getSharedPreferences(ctx).getString(CurrentDate, "");
    }

    public static void setCurrentDate(Context ctx, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(CurrentDate, value);
        editor.commit();
    }

    /**
     * This clears every key in the file, including any not named in this class, and then commits.
     * Afterwards the getters return their defaults, such as level 1 and Sound on.
     */
    public static void ClearData(Context ctx) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.clear();
        editor.commit();
    }

}
