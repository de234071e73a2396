/*
 * Robolectric tests of the AppMenu rows and the AboutUs back arrow. Each click is followed by a
 * check of the next started intent, of the finishing state, or of the sound label. Get coins
 * replaces the menu, while share, about and contact us leave it open.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briberel.player.quiz.trinity.services.SaveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    AppMenu menu;

    @Before
    public void open() {
        menu = Robolectric.setupActivity(AppMenu.class);
    }

    /**
     * Removes and returns the oldest started intent not yet read, or null when none is pending.
     */
    Intent next() {
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void closeFinishes() {
        menu.imgClose.performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void getCoinsReplacesTheMenu() {
        // Get coins both starts GetCoins and finishes the menu.
        menu.divGetCoins.performClick();
        assertEquals(GetCoins.class.getName(), next().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void soundLabelFollowsTheSetting() {
        // This row toggles the same setting that SaveData.getSound reads. Sound starts on, so the
        // first click shows Off and the second shows On.
        menu.divSound.performClick();
        assertFalse(SaveData.getSound(menu));
        assertEquals("Off", menu.lblOnOff.getText().toString());
        menu.divSound.performClick();
        assertTrue(SaveData.getSound(menu));
        assertEquals("On", menu.lblOnOff.getText().toString());
    }

    @Test
    public void shareAboutAndContactUs() {
        menu.divShare.performClick();
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        menu.divAbout.performClick();
        assertEquals(AboutUs.class.getName(), next().getComponent().getClassName());
        menu.divContactUs.performClick();
        // Contact us also goes through a chooser; the mail intent sits in its EXTRA_INTENT, with a
        // mailto address and a fixed subject.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals("Trinity Player Quiz", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // None of these three rows finishes the menu, unlike get coins.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void aboutScreenGoesBack() {
        AboutUs about = Robolectric.setupActivity(AboutUs.class);
        about.imgBack.performClick();
        assertTrue(about.isFinishing());
    }
}
