/*
 * Handles a broadcast whose data URI names a package. If the GetMoreCoins screen has flagged a
 * pending click, it logs the app in the install table and credits the coins that screen selected
 * to coin row 1. The click flag is cleared before saving, so one click credits at most one
 * broadcast. The result is published back through GetMoreCoins.IsAppInstall and shown in a toast.
 */
package com.briberel.player.quiz.trinity.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.briberel.player.quiz.trinity.activities.GetMoreCoins;

public class InstallAppReceiver extends BroadcastReceiver {

    private static final String TAG = "Receiver";
    Context mContext;
    String packageName = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (intent != null) {
                String model = Build.MODEL;

                mContext = context;

                // The scheme-specific part of a package URI is the bare package name. A broadcast
                // that carries no data throws here, and the outer catch handles it.
                packageName = intent.getData().getSchemeSpecificPart();

                Log.d("package_name", model + "," + packageName);

                final PackageManager pm = context.getPackageManager();
                ApplicationInfo ai;
                try {
                    ai = pm.getApplicationInfo(packageName, 0);
                } catch (final PackageManager.NameNotFoundException e) {
                    ai = null;
                }
                // When the package cannot be found, the label becomes "(unknown)", and that text
                // is what gets stored in the install log.
                String appName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
                if (GetMoreCoins.IsClick) {
                    GetMoreCoins.IsClick = false;

                    boolean IsSaved = new DbHelper(context).AddAppInstall(appName, packageName);
                    if (IsSaved) {
                        GetMoreCoins.IsAppInstall = IsSaved;
                        // Coins are credited only after the install row has been saved. The result
                        // of AddCoins is not checked.
                        new DbHelper(context).AddCoins(1, GetMoreCoins.SelectedCoin);
                        GetServices.ShowToast(context, "Thank you for installing app");
                    } else {
                        GetMoreCoins.IsAppInstall = IsSaved;
                        GetServices.ShowToast(context, "Oops! Please try again");
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.d("package_name", "" + e1.toString());
        }
    }

}
