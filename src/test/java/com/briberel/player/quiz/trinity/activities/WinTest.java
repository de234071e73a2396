/*
 * Robolectric tests of UserWin, the screen shown after a level is won. It reads the statics
 * WinLevelData and WinCoin, which must be set before the activity is created. levelOneWon
 * therefore sets level 1 from DbHelper with 5 coins, and open() then builds the activity through a
 * controller it keeps. The tests cover the values shown, the rewarded video, the continue button
 * for a new and a replayed level, and the exit confirmation on back.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WinTest {
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<UserWin> controller;
    UserWin win;

    @Before
    public void levelOneWon() {
        // GetLevel(1) reads the first level from a fresh database; its player name is what the
        // screen must show.
        UserWin.WinLevelData = new DbHelper(context).GetLevel(1);
        UserWin.WinCoin = 5;
    }

    void open() {
        controller = Robolectric.buildActivity(UserWin.class).setup();
        win = controller.get();
    }

    @Test
    public void showsThePlayerAndTheCoinsWon() {
        open();
        assertEquals("Messi", win.lblPlayerName.getText().toString());
        assertEquals("5", win.btnCoin.getText().toString());
        assertEquals(View.VISIBLE, win.divCoin.getVisibility());
    }

    @Test
    public void videoRewardAddsTheCoinsWonAgain() {
        // The shared rewarded video instance from MobileAds is prepared through GetServices before
        // the screen opens, so the click below has a loaded ad to show.
        GetServices.GetRewardedVideoAd(context, MobileAds.getRewardedVideoAdInstance(context));
        open();
        // The video reports its reward, which credits WinCoin once more: the 30 starting coins
        // plus 5 give 35. After a resume, the label reads 10, which is 5 doubled.
        win.divVideoAd.performClick();
        assertEquals(View.GONE, win.divVideoAd.getVisibility());
        assertEquals(35, (int) new DbHelper(context).GetCoins().getCoins());
        controller.pause().resume();
        assertEquals("10", win.btnCoin.getText().toString());
    }

    @Test
    public void continueOpensTheNextLevel() {
        open();
        win.btnContinue.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(win).getNextStartedActivity().getComponent().getClassName());
        // For a level not yet complete, continue sets the new-level flag and finishes the screen.
        assertTrue(SaveData.getIsNewLevel(win));
        assertTrue(win.isFinishing());
    }

    @Test
    public void aReplayedLevelContinuesToTheLevelAfterIt() {
        // A level already complete pays no coins, so divCoin is hidden. Continue then goes to
        // level 2 (1 + 1) as a new task, with the new-level flag cleared.
        UserWin.WinLevelData.setComplete(true);
        open();
        assertEquals(View.GONE, win.divCoin.getVisibility());
        win.btnContinue.performClick();
        Intent next = shadowOf(win).getNextStartedActivity();
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(2, SaveData.getLevelID(win));
        assertFalse(SaveData.getIsNewLevel(win));
    }

    @Test
    public void backAsksBeforeItExits() {
        open();
        // Back only shows a confirmation dialog; the activity does not finish yet.
        win.onBackPressed();
        assertFalse(win.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so any work posted by the positive button runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(win.isFinishing());
    }
}
