/*
 * Robolectric tests of the date check that MyApplication.GetCurrentDateJSONParse runs against
 * TestServer. Before each test, the reply to the launch request must have stored today's date.
 * askForTheDate then repeats the request, and the interstitial ad becoming non-null marks the
 * reply as handled. A reply whose date differs from the stored one turns both share rewards back
 * on; the same date leaves them as they are.
 */
package com.briberel.player.quiz.trinity.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.briberel.player.quiz.trinity.MyApplication;
import com.briberel.player.quiz.trinity.TestServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    Context context = RuntimeEnvironment.getApplication();
    /**
     * Local date in day/month/year form, the form the stored date takes after a reply.
     */
    String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    @Before
    public void launchReplyArrived() throws Exception {
        TestServer.start();
        // Today's date gets stored with no request from the test, so one is already under way at
        // launch; waiting for it keeps that reply from arriving in the middle of a test.
        TestServer.waitFor(() -> today.equals(SaveData.getCurrentDate(context)));
    }

    /** Asks for the date again and waits for the reply, after which the ads are preloaded. */
    void askForTheDate() throws Exception {
        // Cleared so that the wait below sees an ad created by this reply, not one left over from
        // launch.
        GetServices.interstitialAd = null;
        MyApplication.GetCurrentDateJSONParse();
        TestServer.waitFor(() -> GetServices.interstitialAd != null);
    }

    @Test
    public void newDayReenablesTheShareRewards() throws Exception {
        // An old stored date makes the reply count as a new day.
        SaveData.setCurrentDate(context, "01/01/2000");
        SaveData.setWhatsApp(context, false);
        SaveData.setFacebook(context, false);
        askForTheDate();
        assertEquals(today, SaveData.getCurrentDate(context));
        assertTrue(SaveData.getWhatsApp(context));
        assertTrue(SaveData.getFacebook(context));
        assertTrue(GetServices.interstitialAd.isLoaded());
    }

    @Test
    public void sameDayKeepsUsedRewardsUsed() throws Exception {
        // The stored date is already today from the launch reply, so the flags set false here stay
        // false.
        SaveData.setWhatsApp(context, false);
        SaveData.setFacebook(context, false);
        askForTheDate();
        assertFalse(SaveData.getWhatsApp(context));
        assertFalse(SaveData.getFacebook(context));
    }

    @Test
    public void offlineItKeepsRetryingUntilOnline() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        GetServices.interstitialAd = null;
        MyApplication.GetCurrentDateJSONParse();
        // A second of main-looper time passes offline; no reply is handled, so no ad is created
        // until the network is restored and a retry succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(GetServices.interstitialAd);
        shadowOf(manager).setActiveNetworkInfo(online);
        TestServer.waitFor(() -> GetServices.interstitialAd != null);
    }
}
