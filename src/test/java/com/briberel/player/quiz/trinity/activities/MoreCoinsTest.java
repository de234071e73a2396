/*
 * Robolectric tests of GetMoreCoins, the screen that lists apps to install for coins, with offers
 * served by TestServer. open() builds and resumes the activity through a controller it keeps, so a
 * test can later pause, resume or destroy it. listed() reads the package names the adapter holds.
 * The tests cover four things: offers already recorded as installed are left out, and only
 * installs started from the list pay coins. While offline the screen retries until a network
 * appears, and destroying the screen stops that retry.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.briberel.player.quiz.trinity.MyApplication;
import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.TestServer;
import com.briberel.player.quiz.trinity.model.AppInstallData;
import com.briberel.player.quiz.trinity.services.DbHelper;
import com.briberel.player.quiz.trinity.services.SaveData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreCoinsTest {
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<GetMoreCoins> controller;
    GetMoreCoins offers;

    void open() {
        // setup() runs create, start, resume and visible in turn; the returned controller is kept
        // so later lifecycle steps act on the same activity.
        controller = Robolectric.buildActivity(GetMoreCoins.class).setup();
        offers = controller.get();
    }

    List<String> listed() {
        List<String> packages = new ArrayList<>();
        // AdapterList is read directly, so the order checked in the tests is the order the adapter
        // holds.
        for (AppInstallData app : offers.adapter.AdapterList) {
            packages.add(app.getPackageName());
        }
        return packages;
    }

    @Test
    public void offersLessInstalledAppsAndAnInstallPaysItsCoins() throws Exception {
        // The offers come back asynchronously, so the test waits until the adapter exists instead
        // of checking right after open().
        TestServer.start();
        DbHelper db = new DbHelper(context);
        db.AddAppInstall("Word Hunt", "com.example.wordhunt");
        assertEquals("com.example.wordhunt", db.GetAppInstall().get(0).getPackageName());
        // A fresh database holds 30 coins. The install below must raise this to 70, so the Sudoku
        // offer pays 40.
        assertEquals(30, (int) db.GetCoins().getCoins());
        open();
        TestServer.waitFor(() -> offers.adapter != null);
        assertEquals(List.of("com.example.sudokudaily", "com.example.penaltykick", "com.example.flagquiz"), listed());

        // Clicking the first cell opens that package's store page and sets the static
        // GetMoreCoins.IsClick. That flag marks the install as started from this screen, and only
        // such an install is paid.
        offers.adapter.getView(0, null, offers.BindData).findViewById(R.id.divCell).performClick();
        assertEquals("market://details?id=com.example.sudokudaily", shadowOf(offers).getNextStartedActivity().getDataString());
        assertTrue(GetMoreCoins.IsClick);

        // The package is made known to the shadow package manager, label included, before the
        // ACTION_PACKAGE_ADDED broadcast announces it.
        PackageInfo sudoku = new PackageInfo();
        sudoku.packageName = "com.example.sudokudaily";
        sudoku.applicationInfo = new ApplicationInfo();
        sudoku.applicationInfo.packageName = sudoku.packageName;
        sudoku.applicationInfo.nonLocalizedLabel = "Sudoku Daily";
        shadowOf(context.getPackageManager()).installPackage(sudoku);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.sudokudaily")));
        // Idling the main looper delivers the broadcast to its receiver and lets the toast appear
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for installing app", ShadowToast.getTextOfLatestToast());
        // 30 + 40 = 70. The new record sits at index 1, after the Word Hunt row added at the start
        // of the test.
        assertEquals(70, (int) new DbHelper(context).GetCoins().getCoins());
        assertEquals("Sudoku Daily", new DbHelper(context).GetAppInstall().get(1).getAppName());

        // Pausing and resuming makes the screen rebuild its list, which now also leaves out the
        // newly recorded Sudoku Daily.
        controller.pause().resume();
        assertEquals(List.of("com.example.penaltykick", "com.example.flagquiz"), listed());
        TextView name = offers.adapter.getView(0, null, offers.BindData).findViewById(R.id.lblAppName);
        assertEquals("Penalty Kick", name.getText().toString());
    }

    @Test
    public void anInstallNotStartedHerePaysNothing() {
        open();
        // No cell was clicked in this test, so this install earns no coins and is not recorded.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.flagquiz")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, (int) new DbHelper(context).GetCoins().getCoins());
        assertTrue(new DbHelper(context).GetAppInstall().isEmpty());
    }

    @Test
    public void offlineItSaysSoAndLoadsOnceOnline() throws Exception {
        TestServer.start();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the shadow report no connection; the original info is kept
        // so it can be restored later.
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        // With no network, open() shows a dialog at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advances main-looper time by a second, so any retry posted meanwhile runs while still
        // offline, and no list is loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(offers.adapter);
        shadowOf(manager).setActiveNetworkInfo(online);
        TestServer.waitFor(() -> offers.adapter != null);
        // Once the network returns, a retry loads all four offers, since nothing is recorded as
        // installed.
        assertEquals(4, offers.adapter.getCount());
    }

    @Test
    public void leavingWhileOfflineStopsTheRetry() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        // Destroying the activity must remove the pending runnable from its handler; otherwise the
        // retry would go on after the screen is gone.
        controller.pause().stop().destroy();
        assertFalse(offers.handler.hasCallbacks(offers.runnable));
    }

    @Test
    public void withTheServerStoppedItAsksToTryAgainAndTheDateIsRetried() throws Exception {
        // With the server down, both the date request made here and the offers request made by
        // open() fail.
        TestServer.stop();
        MyApplication.GetCurrentDateJSONParse();
        open();
        // A failed offers request shows this toast and leaves the adapter null.
        TestServer.waitFor(() -> "Oops!!! Please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(offers.adapter);
        // The stored date is cleared and stays empty through a second of main-looper time while
        // the server is down. Once the server starts again, a retry fills the date in.
        SaveData.setCurrentDate(context, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", SaveData.getCurrentDate(context));
        TestServer.start();
        TestServer.waitFor(() -> !SaveData.getCurrentDate(context).isEmpty());
    }
}
