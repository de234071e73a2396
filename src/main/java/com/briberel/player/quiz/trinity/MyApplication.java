/*
 * Sets up the app process: it installs multidex, keeps the application context in a static field,
 * registers an install receiver, and starts a loop that fetches the current time from a web
 * service whose URL ends with the device's time zone city. When a reply parses, the day is stored
 * as dd/MM/yyyy. If the day has changed, the WhatsApp and Facebook share flags are turned back on,
 * and rewarded and interstitial ads are preloaded. Every failure path posts another attempt 200 ms
 * later.
 */
package com.briberel.player.quiz.trinity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.briberel.player.quiz.trinity.model.DateResponse;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.InstallAppReceiver;
import com.briberel.player.quiz.trinity.services.SaveData;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate and read by GetCurrentDateJSONParse and by every retry it posts, so the
     * fetch must not start before onCreate has set it.
     */
    public static Context context;

    /**
     * Runs before onCreate; MultiDex.install loads the secondary dex files so that classes outside
     * the primary dex resolve once onCreate starts.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        context = this;
        // Called only after context is set, because the network check, the HTTP call and SaveData
        // all use it.
        GetCurrentDateJSONParse();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addDataScheme("package");
        // A receiver registered at runtime gets these broadcasts only while this process is alive,
        // and the package data scheme means only intents carrying a package: URI match.
        registerReceiver(new InstallAppReceiver(), filter);
    }

    /**
     * Each call makes one request; a reply that parses ends the cycle, and anything else posts a
     * new call after 200 ms, so attempts repeat until one succeeds.
     */
    public static void GetCurrentDateJSONParse() {
        if (GetServices.GetNetworkStatus(context)) {
            String getDate;
            try {
                String timeZone = TimeZone.getDefault().getID();
                // Keeps the text after the first slash, so Asia/Kolkata gives Kolkata; an ID with
                // no slash, such as UTC, gives indexOf -1 and substring(0) keeps the whole ID.
                timeZone = timeZone.substring(timeZone.indexOf("/")+1);
                // The city is appended straight onto the GetCurrentDate prefix; an empty result,
                // or any exception above, falls back to the kolkata suffix.
                getDate = (!timeZone.equals("")) ? (GetServices.GetCurrentDate+timeZone) : (GetServices.GetCurrentDate+"kolkata");
            } catch (Exception ex) {
                getDate = GetServices.GetCurrentDate+"kolkata";
            }

            // Arguments are: do not patch NoHttpResponseException, HTTP port 80, HTTPS port 443.
            AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
            // 60000 ms, so a stalled request can take up to a minute before onFailure posts the
            // retry.
            client.setTimeout(60000);
            client.setURLEncodingEnabled(true);
            client.addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.0.3705;)");
            client.get(context, getDate, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response != null) {
                        Gson gson = new GsonBuilder().create();
                        // The JSONObject is turned back into text so that Gson can map it onto
                        // DateResponse.
                        DateResponse dateResponse = gson.fromJson(response.toString(), DateResponse.class);
                        if (dateResponse != null) {
                         // The timestamp is read as seconds; multiplying by the long 1000L keeps
                         // the product in long, so 2,000,000,000 s becomes 2,000,000,000,000 ms
                         // instead of overflowing int; the format uses the default time zone.
                         String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date((dateResponse.getTimestamp().intValue() * 1000L)));
                            // The new day is compared with the stored day, so the two share flags
                            // are reset once per new calendar day, not on every app start.
                            if (!currentDate.equalsIgnoreCase(SaveData.getCurrentDate(context))) {
                                SaveData.setCurrentDate(context, currentDate);
                                SaveData.setFacebook(context, true);
                                SaveData.setWhatsApp(context, true);
                            }

                            // Ads are requested on every successful fetch, whether or not the day
                            // changed.
                            GetServices.GetRewardedVideoAd(context, MobileAds.getRewardedVideoAdInstance(context));
                            GetServices.GetInterstitialAd(context, new InterstitialAd(context));
                    } else {
                            // A null DateResponse is retried the same way as a failed request.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {GetCurrentDateJSONParse();}
                            }, 200);
                        }
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {GetCurrentDateJSONParse();}
                        }, 200);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Both onFailure overloads, one for JSON error bodies and one for plain-text
                    // error bodies, retry after 200 ms.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {GetCurrentDateJSONParse();}
                    }, 200);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {GetCurrentDateJSONParse();}
                    }, 200);
                }
            });
        } else {
            // When offline, this polls again every 200 ms until the network check passes.
            new Handler().postDelayed(new Runnable() {
                public void run() {GetCurrentDateJSONParse();}
            }, 200);
        }
    }
}
