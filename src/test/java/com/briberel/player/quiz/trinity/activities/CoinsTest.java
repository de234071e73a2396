/*
 * Robolectric checks of the GetCoins screen, reading the coin total through DbHelper. A fresh
 * install holds 30 coins, so each expected total is 30 plus what the action pays. That is 60 after
 * a rewarded video or a share to an installed app, and still 30 when the app to share to is
 * missing. The tests also check the share flags in SaveData, the dimming applied after a resume,
 * and that the more-coins tile opens GetMoreCoins.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.briberel.player.quiz.trinity.services.DbHelper;
import com.briberel.player.quiz.trinity.services.GetServices;
import com.briberel.player.quiz.trinity.services.SaveData;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<GetCoins> controller;
    GetCoins coins;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(GetCoins.class).setup();
        coins = controller.get();
    }

    int total() {
        return new DbHelper(context).GetCoins().getCoins();
    }

    @Test
    public void videoGivesThirtyCoins() {
        // Sets up the static rewarded ad that the tile's click shows; the 30 starting coins plus
        // 30 from the video give 60.
        GetServices.GetRewardedVideoAd(context, MobileAds.getRewardedVideoAdInstance(context));
        coins.divWatchVideo.performClick();
        assertEquals(60, total());
    }

    @Test
    public void whatsAppSharePaysOnceADayAndIsDimmed() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers com.whatsapp, so ShareTo's install check passes.
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        coins.divWhatsApp.performClick();
        Intent share = shadowOf(coins).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // 30 starting coins plus GetServices.RewardCoins (30) gives 60.
        assertEquals(60, total());
        assertFalse(SaveData.getWhatsApp(context));
        // The test expects the tile to read the cleared flag on resume and dim itself to alpha
        // 0.5.
        controller.pause().resume();
        assertEquals(0.5f, coins.divWhatsApp.getAlpha(), 0.001f);
        coins.divWhatsApp.performClick();
        // A second tap, with the flag cleared, must not pay again.
        assertEquals(60, total());
    }

    @Test
    public void facebookShareWithoutTheAppPaysNothing() {
        // No com.facebook.katana package is installed, so ShareTo shows its toast and returns
        // false, and the flag and alpha stay as they were.
        coins.divFacebook.performClick();
        assertEquals("Facebook is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals(30, total());
        assertTrue(SaveData.getFacebook(context));
        assertEquals(1f, coins.divFacebook.getAlpha(), 0.001f);
    }

    @Test
    public void moreCoinsOpensTheOffers() {
        coins.divGetMoreCoin.performClick();
        assertEquals(GetMoreCoins.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
    }
}
