/*
 * Robolectric checks of app start-up. The splash screen must open FirstLoad only once two seconds
 * have passed, and then finish itself. The application must have registered InstallAppReceiver for
 * package-added broadcasts with the package data scheme.
 */
package com.briberel.player.quiz.trinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briberel.player.quiz.trinity.activities.FirstLoad;
import com.briberel.player.quiz.trinity.activities.SplashScreen;
import com.briberel.player.quiz.trinity.services.InstallAppReceiver;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // idleFor moves the main looper's clock forward, which runs the splash screen's delayed
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstLoad.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsTwoSeconds() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // 1900 ms is just under the delay, so nothing may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void applicationRegistersTheInstallReceiver() {
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // The three conditions must all hold for the same receiver, and |= keeps the result
            // true once any receiver matches.
            registered |= wrapper.broadcastReceiver instanceof InstallAppReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)
                    && wrapper.intentFilter.hasDataScheme("package");
        }
        assertTrue(registered);
    }
}
