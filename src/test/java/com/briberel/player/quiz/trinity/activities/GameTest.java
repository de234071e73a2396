/*
 * Robolectric checks of MainActivity's level screen, driven through its views and static state.
 * tapBox builds a grid cell from the adapter and clicks its box image. tapTile clicks the first
 * free letter tile of a given letter. The level 1 answer the tests expect is MESSI. The tests
 * cover uncovering boxes (capped at 11 and saved in SaveData), filling and clearing slots, a wrong
 * full answer, the coins a solve pays, and level completion in DbHelper.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
        // getView with a null convertView builds a new cell for that position; clicking its imgBox
        // runs the same listener as a real tap.
        View cell = game.ImageAdapter.getView(position, null, game.BindData);
        cell.findViewById(R.id.imgBox).performClick();
    }

    void tapTile(String letter) {
        for (int i = 0; i < game.NameText.size(); i++) {
            // Tiles whose getPlace is true already sit in a slot and are skipped, so spelling "SS"
            // picks two different S tiles.
            if (game.NameText.get(i).getName().equals(letter) && !game.NameText.get(i).getPlace()) {
                // Clicks the tile grid at position i with id i; the view argument can be null.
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
        // 14 letter tiles and 25 boxes on a fresh level 1.
        assertEquals(14, game.BindText.getAdapter().getCount());
        assertEquals(25, game.BindData.getAdapter().getCount());
        assertNotNull(game.BindData.getBackground());
        // One slot view for each letter of the level's answer.
        assertEquals(MainActivity.levelData.getName().length(), game.divText.getChildCount());
    }

    void spell(String word) {
        for (char letter : word.toCharArray()) {
            tapTile(String.valueOf(letter));
        }
    }

    @Test
    public void boxesUncoverUpToElevenAndAreSaved() {
        start();
        // Twelve taps are made, but only 11 boxes may be uncovered, so box 11 stays covered.
        for (int box = 0; box < 12; box++) {
            tapBox(box);
        }
        assertEquals(11, MainActivity.ShowImage);
        assertFalse(game.IsImage.get(11));
        // The uncovered boxes are saved as indexes, each followed by a comma.
        assertEquals("0,1,2,3,4,5,6,7,8,9,10,", SaveData.getVisibleBox(game));
        // A fresh activity must restore the uncovered boxes from SaveData.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals(11, MainActivity.ShowImage);
        assertTrue(again.IsImage.get(10));
    }

    @Test
    public void tileFillsTheLeftmostEmptySlotAndASlotGivesItBack() {
        start();
        tapTile("M");
        tapTile("E");
        assertEquals("M", game.GetLabel.get(0).getText().toString());
        assertEquals("E", game.GetLabel.get(1).getText().toString());
        // Clearing slot 0 sets its tag to "0" and empties its text; the next tile (S) then fills
        // slot 0, the leftmost empty one, rather than slot 2.
        game.GetLabel.get(0).performClick();
        assertEquals("0", game.GetLabel.get(0).getTag());
        assertEquals("", game.GetLabel.get(0).getText().toString());
        tapTile("S");
        assertEquals("S", game.GetLabel.get(0).getText().toString());
        assertEquals("E", game.GetLabel.get(1).getText().toString());
    }

    @Test
    public void aFullWrongAnswerDoesNotWin() {
        start();
        // ISSEM uses the same letters as MESSI in the wrong order. After 600 ms there must be no
        // win screen, level 1 must still be active, and the tiles must still be enabled.
        spell("ISSEM");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(new DbHelper(game).GetLevel(1).getActive());
        assertTrue(game.BindText.isEnabled());
    }

    @Test
    public void elevenUncoveredBoxesEarnTwoCoins() {
        start();
        for (int box = 0; box < 11; box++) {
            tapBox(box);
        }
        spell("MESSI");
        // With 11 boxes uncovered, a solve pays 2 coins: 30 + 2 = 32.
        assertEquals(32, (int) new DbHelper(game).GetCoins().getCoins());
        assertEquals(2, UserWin.WinCoin);
    }

    @Test
    public void solvingTheLevelCompletesItAndOpensTheWinScreen() {
        start();
        tapBox(0);
        tapBox(1);
        // With only 2 boxes uncovered, the solve pays 5 coins, for a total of 35.
        spell("MESSI");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(UserWin.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        DbHelper db = new DbHelper(game);
        assertEquals(35, (int) db.GetCoins().getCoins());
        assertTrue(db.GetLevel(1).getComplete());
        assertEquals(2, (int) db.GetLevel().getID());
        // Completing the level clears the saved boxes.
        assertEquals("", SaveData.getVisibleBox(game));
    }

    @Test
    public void oneHelperKeepsReadingAfterItsOwnWrites() {
        start();
        DbHelper db = new DbHelper(game);
        // The same helper must see its own writes: 30 + 5 = 35, then 35 − 15 = 20, and completing
        // level 1 makes level 2 current.
        db.AddCoins(1, 5);
        assertEquals(35, (int) db.GetCoins().getCoins());
        db.RemoveCoins(1, 15);
        assertEquals(20, (int) db.GetCoins().getCoins());
        db.LevelComplete(1);
        assertEquals(2, (int) db.GetLevel().getID());
    }
}
