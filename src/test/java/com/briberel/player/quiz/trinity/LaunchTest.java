package com.briberel.player.quiz.trinity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.briberel.player.quiz.trinity.activities.FirstLoad;
import com.briberel.player.quiz.trinity.activities.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstLoad.class.getName(), next.getComponent().getClassName());
        FirstLoad home = Robolectric.buildActivity(FirstLoad.class, next).setup().get();
    }
}
