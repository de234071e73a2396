/*
 * A plain holder for one row of the AppInstall table: the row ID, the app label, the package name
 * and the entry date text. DbHelper.GetAppInstall fills it from a cursor, and nothing here
 * validates the values.
 */
package com.briberel.player.quiz.trinity.model;

public class AppInstall {

    /**
     * The public fields start at 0 and empty text, so an object that was never filled from a row
     * reads as a blank record, not as nulls.
     */
    public Integer ID = 0;
    public String AppName = "";
    public String PackageName = "";
    public String EntryDate = "";

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }
}
