package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.DbHelper;
import com.briberel.player.quiz.trinity.services.SaveData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    MainActivity game;

    MainActivity start() {
        game = Robolectric.setupActivity(MainActivity.class);
        return game;
    }

    void tapBox(int position) {
        View cell = game.ImageAdapter.getView(position, null, game.BindData);
        cell.findViewById(R.id.imgBox).performClick();
    }

    void tapTile(String letter) {
        for (int i = 0; i < game.NameText.size(); i++) {
            if (game.NameText.get(i).getName().equals(letter) && !game.NameText.get(i).getPlace()) {
                game.BindText.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no free tile " + letter);
    }

    @Test
    public void freshInstallStartsOnLevelOneWithThirtyCoins() {
        start();
        assertEquals("Level 1", game.btnLevel.getText().toString());
        assertEquals("30", game.btnCoin.getText().toString());
        assertEquals(14, game.BindText.getAdapter().getCount());
        assertEquals(25, game.BindData.getAdapter().getCount());
        assertEquals(MainActivity.levelData.getName().length(), game.divText.getChildCount());
    }

    @Test
    public void solvingTheLevelCompletesItAndOpensTheWinScreen() {
        start();
        tapBox(0);
        tapBox(1);
        String name = MainActivity.levelData.getName().toUpperCase();
        for (char letter : name.toCharArray()) {
            tapTile(String.valueOf(letter));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(UserWin.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        DbHelper db = new DbHelper(game);
        assertEquals(35, (int) db.GetCoins().getCoins());
        assertTrue(db.GetLevel(1).getComplete());
        assertEquals(2, (int) db.GetLevel().getID());
        assertEquals("", SaveData.getVisibleBox(game));
    }
}
