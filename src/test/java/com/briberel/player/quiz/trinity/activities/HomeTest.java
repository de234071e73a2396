/*
 * Robolectric tests of the FirstLoad home screen. Each test starts a fresh activity in open() and
 * clicks a button or a toolbar menu item. It then reads what followed: the next started intent
 * through next(), or the latest dialog through ShadowDialog. The sound test checks both the value
 * SaveData reports and the drawable set on the button, so the setting and its icon must change
 * together.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.SaveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The rate button in the dialog and the toolbar's rate item must both produce exactly this
     * data URI; the share test checks only that the shared text ends with the same details part.
     */
    static final String STORE_PAGE = "market://details?id=com.briberel.player.quiz.trinity";
    FirstLoad home;

    @Before
    public void open() {
        // setupActivity drives the activity through create, start and resume, so the buttons and
        // the options menu exist before any click.
        home = Robolectric.setupActivity(FirstLoad.class);
    }

    Intent next() {
        // getNextStartedActivity removes and returns the oldest started intent not yet read, so
        // each call reads the intent from the click just before it; it gives null when none is
        // pending.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startAndCoinsOpenTheirScreens() {
        home.btnStart.performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        home.btnCoin.performClick();
        assertEquals(GetCoins.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void soundButtonTurnsSoundOffAndOnWithItsIcon() {
        // Sound starts on in a fresh run, so the first click turns it off and the second turns it
        // back on; getCreatedFromResId tells which drawable became the background.
        home.btnVolume.performClick();
        assertFalse(SaveData.getSound(home));
        assertEquals(R.drawable.mute, shadowOf(home.btnVolume.getBackground()).getCreatedFromResId());
        home.btnVolume.performClick();
        assertTrue(SaveData.getSound(home));
        assertEquals(R.drawable.volume, shadowOf(home.btnVolume.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheStoreLink() {
        home.btnShare.performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the intent to be shared in EXTRA_INTENT, so the text is read from
        // that inner intent, not from the chooser itself.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.briberel.player.quiz.trinity"));
    }

    @Test
    public void rateDialogOpensTheStoreOrClosesLater() {
        home.btnRateUs.performClick();
        // getLatestDialog returns the last dialog shown, which here is the rate dialog opened by
        // the click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnRate).performClick();
        assertEquals(STORE_PAGE, next().getDataString());
        // Rating opens the store page but leaves the dialog showing; only the later button
        // dismisses it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnLater).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toolbarMenuOpensMoreAppsRatingShareAndTheMenuScreen() {
        // clickMenuItem calls the activity's menu selection handler directly, so the toolbar menu
        // never has to be opened on screen.
        shadowOf(home).clickMenuItem(R.id.action_more_app);
        // Only the search prefix is checked, not the publisher name that follows it.
        assertTrue(next().getDataString().startsWith("market://search?q=pub:"));
        shadowOf(home).clickMenuItem(R.id.action_rate_us);
        assertEquals(STORE_PAGE, next().getDataString());
        shadowOf(home).clickMenuItem(R.id.action_share);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        shadowOf(home).clickMenuItem(R.id.action_menu);
        assertEquals(AppMenu.class.getName(), next().getComponent().getClassName());
    }
}
