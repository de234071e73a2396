/*
 * Robolectric checks of the hint dialog that MainActivity's hint button opens, measured by
 * DbHelper's coin total starting from 30. Exposing a letter costs 15 and puts exactly one right
 * letter in its own slot. Removing letters costs 15 and is hidden after one use in the level.
 * Solving leaves 5 coins, completes the level and opens UserWin. Too few coins send the player to
 * GetCoins and leave the dialog open.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.model.NameData;
import com.briberel.player.quiz.trinity.services.DbHelper;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HintTest {
    MainActivity game;

    @Before
    public void open() {
        game = Robolectric.setupActivity(MainActivity.class);
    }

    Dialog hints() {
        game.btnUseHint.performClick();
        return ShadowDialog.getLatestDialog();
    }

    int coins() {
        return new DbHelper(game).GetCoins().getCoins();
    }

    @Test
    public void exposeLetterPlacesARightLetterForFifteenCoins() {
        Dialog dialog = hints();
        dialog.findViewById(R.id.divExposeLetter).performClick();
        // 30 − 15 = 15, and btnCoin must show the same value.
        assertEquals(15, coins());
        assertEquals("15", game.btnCoin.getText().toString());
        assertFalse(dialog.isShowing());
        int placed = 0;
        for (int slot = 0; slot < game.GetLabel.size(); slot++) {
            // A tag of "0" marks an empty slot; a filled slot must hold the letter of MESSI at the
            // same index.
            if (!game.GetLabel.get(slot).getTag().equals("0")) {
                placed++;
                assertEquals(String.valueOf("MESSI".charAt(slot)), game.GetLabel.get(slot).getText().toString());
            }
        }
        assertEquals(1, placed);
    }

    @Test
    public void removeLettersLeavesTheNameForFifteenCoinsOnceALevel() {
        hints().findViewById(R.id.divRemoveLetter).performClick();
        assertEquals(15, coins());
        for (NameData tile : game.NameText) {
            // After removal, tiles that are not in the answer count as placed and are out of play,
            // while answer tiles stay free.
            assertEquals(!tile.getMyLetter(), tile.getPlace());
        }
        Dialog again = hints();
        // Both the option and its divider line are hidden once removal has been used in the level.
        assertEquals(View.GONE, again.findViewById(R.id.divRemoveLetter).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.line2).getVisibility());
    }

    @Test
    public void solveCompletesTheLevelForThirtyCoins() {
        hints().findViewById(R.id.divSolveQuestion).performClick();
        assertEquals(5, coins());
        assertTrue(new DbHelper(game).GetLevel(1).getComplete());
        assertEquals(UserWin.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooFewCoinsOpensTheCoinsScreen() {
        // 30 − 20 leaves 10, below the 15 that exposing costs, so no coins are taken and the total
        // stays 10.
        new DbHelper(game).RemoveCoins(1, 20);
        Dialog dialog = hints();
        dialog.findViewById(R.id.divExposeLetter).performClick();
        assertEquals(GetCoins.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isShowing());
        assertEquals(10, coins());
    }

    @Test
    public void exposeLetterNeverPutsAPlacedTileInASecondSlot() {
        int firstI = -1;
        for (int i = game.NameText.size() - 1; i >= 0; i--) {
            if (game.NameText.get(i).getName().equals("I")) {
                firstI = i;
            }
        }
        game.BindText.performItemClick(null, firstI, firstI);
        // Fills three more slots with the next free tiles, so 4 of the 5 slots hold tiles before
        // the hint.
        for (int i = 0, filled = 1; filled < 4; i++) {
            if (!game.NameText.get(i).getPlace()) {
                game.BindText.performItemClick(null, i, i);
                filled++;
            }
        }
        hints().findViewById(R.id.divExposeLetter).performClick();
        Set<Object> tiles = new HashSet<>();
        for (TextView slot : game.GetLabel) {
            // The tag of each filled slot must be distinct; add returns false on a repeat, which
            // would mean one tile sits in two slots.
            assertTrue(slot.getTag().equals("0") || tiles.add(slot.getTag()));
        }
    }
}
