/*
 * Static helpers that the screens call. They build the server addresses, check connectivity, play
 * sounds, start screens, open store pages, share the app link for coins, and drive banner,
 * interstitial and rewarded video ads. The progress dialog and both ads live in static fields.
 * That means showProgressDialog must come before hideProgressDialog. GetInterstitialAd must come
 * before ShowInterstitialAd, and GetRewardedVideoAd before the rewarded ad's show, resume and
 * pause calls. Coins are credited through DbHelper.AddCoins with first argument 1. For videos, the
 * amount travels through SaveData's win coin value, which is written just before the ad shows and
 * read back when the reward arrives.
 */
package com.briberel.player.quiz.trinity.services;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.activities.UserWin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Static helpers shared by every screen: the server addresses, network checks, sounds, screen
 * changes, sharing, store links, ads and permissions.
 */
public class GetServices {
    /**
     * The app's server. It points at the server stand-in on this machine (stubs/server).
     */
    public static final String BaseUrl = "http://127.0.0.1:8089/";
    /**
     * Both endpoints are built from BaseUrl, so changing BaseUrl moves both of them.
     */
    public static final String GetCurrentDate = BaseUrl + "date/";
    public static final String GetCoin = BaseUrl + "apps";

    /**
     * The same suffix is used for the market: scheme and the web address, e.g. StoreDetails plus a
     * package p gives "details?id=p".
     */
    static final String StoreDetails = "details?id=";
    static final String StoreWeb = "https://play.google.com/store/apps/";
    /**
     * Coins credited by ShareTo for each share it starts.
     */
    static final int RewardCoins = 30;

    /**
     * Only the latest dialog is kept, so a second showProgressDialog replaces the reference, and
     * hideProgressDialog can then dismiss only that latest one.
     */
    static ProgressDialog progressDialog;
    static InterstitialAd interstitialAd;
    static RewardedVideoAd rewardedVideoAd;

    public static boolean GetNetworkStatus(Context ctx) {
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, and the method then
        // returns false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns the same value as GetNetworkStatus; ctx must be an activity for the alert dialog to
     * show.
     */
    public static boolean GetNetworkStatusWithDialog(Context ctx) {
        boolean IsConnected = GetNetworkStatus(ctx);
        if (!IsConnected) {
            new AlertDialog.Builder(ctx)
                    .setTitle("No internet")
                    .setMessage(R.string.no_internet)
                    .setPositiveButton("OK", null)
                    .show();
        }
        return IsConnected;
    }

    /**
     * Plays res/raw/{name} while the sound setting is on.
     */
    public static void PlaySound(Context ctx, String name) {
        // With sound off, nothing is loaded at all.
        if (!SaveData.getSound(ctx)) {
            return;
        }
        // getIdentifier gives 0 when no raw resource has that name, and create is then skipped, so
        // a wrong name just plays nothing.
        int id = ctx.getResources().getIdentifier(name, "raw", ctx.getPackageName());
        MediaPlayer player = id == 0 ? null : MediaPlayer.create(ctx, id);
        if (player != null) {
            // Each call builds its own player and keeps no reference to it, so releasing it on
            // completion is the only place its resources are freed.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
        }
    }

    public static void NewIntent(Context ctx, Class<?> activity) {
        ctx.startActivity(new Intent(ctx, activity));
    }

    /**
     * Starts the activity as the only one of a new task, so Back leaves the app from it.
     */
    public static void NewIntentClear(Context ctx, Class<?> activity) {
        Intent intent = new Intent(ctx, activity);
        // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the task before
        // the new activity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    public static void ShowToast(Context ctx, String message) {
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context ctx) {
        progressDialog = new ProgressDialog(ctx);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void ShareMyApp(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, ShareText(ctx));
        ctx.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void RatingMyApp(Context ctx) {
        OpenStore(ctx, StoreDetails + ctx.getPackageName());
    }

    public static void MoreApp(Context ctx) {
        OpenStore(ctx, "search?q=pub:" + ctx.getString(R.string.publisher));
    }

    public static void GoToApp(Context ctx, String packageName) {
        OpenStore(ctx, StoreDetails + packageName);
    }

    /**
     * Opens a store page with the market: scheme, or its web address where nothing handles that.
     */
    static void OpenStore(Context ctx, String path) {
        try {
            // Tried first; ActivityNotFoundException means no app handles the market: scheme, so
            // the web address is used instead.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + path)));
        } catch (ActivityNotFoundException e) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StoreWeb + path)));
        }
    }

    public static void ContactUs(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ctx.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.app_name));
        ctx.startActivity(Intent.createChooser(intent, "Contact us"));
    }

    public static void shareWhatsApp(Context ctx) {
        // The flag is cleared only when ShareTo returns true, so a missing app leaves the share
        // available.
        if (ShareTo(ctx, "com.whatsapp", "WhatsApp")) {
            SaveData.setWhatsApp(ctx, false);
        }
    }

    public static void shareFacebook(Context ctx) {
        if (ShareTo(ctx, "com.facebook.katana", "Facebook")) {
            SaveData.setFacebook(ctx, false);
        }
    }

    /**
     * Shares the app's link through one app and credits that day's reward. Returns false, after a
     * toast, where that app is not installed.
     */
    static boolean ShareTo(Context ctx, String packageName, String appName) {
        try {
            // Used purely as an install check: NameNotFoundException means the package is absent,
            // and nothing is credited.
            ctx.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ShowToast(ctx, appName + " is not installed");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // setPackage sends the share straight to that app, with no chooser.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, ShareText(ctx));
        ctx.startActivity(intent);
        // Coins are credited as soon as the share activity is started; nothing here waits for the
        // user to send.
        new DbHelper(ctx).AddCoins(1, RewardCoins);
        return true;
    }

    static String ShareText(Context ctx) {
        // The result is the share_text string, a space, then the store web address plus
        // "details?id=" and this app's package.
        return ctx.getString(R.string.share_text) + " " + StoreWeb + StoreDetails + ctx.getPackageName();
    }

    public static void BannerAD(Context ctx, AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void GetInterstitialAd(Context ctx, final InterstitialAd ad) {
        // Kept statically so that ShowInterstitialAd, called later from any screen, finds this ad.
        interstitialAd = ad;
        ad.setAdUnitId(ctx.getString(R.string.interstitial_ad_unit_id));
        // Reloading after each close means the next ShowInterstitialAd can find a loaded ad.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ad.loadAd(new AdRequest.Builder().build());
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static void ShowInterstitialAd(Context ctx) {
        // Does nothing before GetInterstitialAd has run or while the ad is still loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void GetRewardedVideoAd(Context ctx, RewardedVideoAd ad) {
        // The listener lives on in the static ad, so it captures the application context rather
        // than the calling screen.
        final Context appContext = ctx.getApplicationContext();
        rewardedVideoAd = ad;
        ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {
                // Reads the amount that ShowRewardedVideoAd saved, credits it, and records it in
                // UserWin's static fields.
                int coins = SaveData.getWinCoin(appContext);
                new DbHelper(appContext).AddCoins(1, coins);
                UserWin.WinCoin += coins;
                UserWin.AdRewarded = true;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A fresh video is loaded after each close, so the next show can succeed.
                LoadRewardedVideoAd(appContext);
            }
        });
        LoadRewardedVideoAd(ctx);
    }

    static void LoadRewardedVideoAd(Context ctx) {
        // Requires rewardedVideoAd to be set; it is only called after GetRewardedVideoAd has
        // assigned it.
        rewardedVideoAd.loadAd(ctx.getString(R.string.rewarded_video_ad_unit_id), new AdRequest.Builder().build());
    }

    /**
     * Shows the rewarded video, which credits the given coins when the user has watched it.
     */
    public static void ShowRewardedVideoAd(Context ctx, int coins) {
        // Saved before anything else, so onRewarded credits this amount. For example,
        // ShowRewardedVideoAd(ctx, 30) leads to a credit of 30 when the reward fires.
        SaveData.setWinCoin(ctx, coins);
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        } else {
            ShowToast(ctx, "No video is ready yet, please try again");
            // With no loaded video, the reward instance is set up and loaded again; the user has
            // to tap again once it is ready.
            GetRewardedVideoAd(ctx, MobileAds.getRewardedVideoAdInstance(ctx));
        }
    }

    public static void OnResume(Context ctx) {
        // Forwards the screen's lifecycle to the video ad; does nothing until an ad has been set
        // up.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(ctx);
        }
    }

    public static void OnPause(Context ctx) {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(ctx);
        }
    }

    public static boolean IsPermissionsAllowed(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void RequestPermission(Activity activity) {
        // The activity's permission result callback receives request code 1 for this request.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Draws the view, as it is laid out now, into a new bitmap.
     */
    public static Bitmap ViewToBitmap(View view) {
        // createBitmap rejects a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The time now in the given format, in the given zone; an empty zone means the device's.
     */
    public static String GetTodayDate(String format, String timeZone) {
        // The formatter uses the default locale, and an invalid pattern throws here.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        if (!timeZone.isEmpty()) {
            // Only a non-empty zone is applied; TimeZone.getTimeZone maps an unknown ID to GMT.
            dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return dateFormat.format(new Date());
    }
}
