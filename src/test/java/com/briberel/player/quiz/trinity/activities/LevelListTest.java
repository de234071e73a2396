/*
 * Robolectric tests of the ShowLevel list. A fresh database lists 75 levels, and only level 1 can
 * be opened. A level that DbHelper marks complete also opens, and the back arrow finishes the
 * screen. assertOpens holds the checks shared by every level that does open.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.services.DbHelper;
import com.briberel.player.quiz.trinity.services.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelListTest {

    /**
     * The same value is passed as position and id. A playable row starts MainActivity as a new
     * task, stores the one-based level id (position 0 gives level 1), clears the new-level flag
     * and finishes the list.
     */
    void assertOpens(ShowLevel levels, int position) {
        levels.BindData.performItemClick(null, position, position);
        Intent intent = shadowOf(levels).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(position + 1, SaveData.getLevelID(levels));
        assertFalse(SaveData.getIsNewLevel(levels));
        assertTrue(levels.isFinishing());
    }

    @Test
    public void seventyFiveLevelsOfWhichOnlyTheFirstOpens() {
        ShowLevel levels = Robolectric.setupActivity(ShowLevel.class);
        assertEquals(75, levels.BindData.getAdapter().getCount());
        // Row 74 is built straight from the adapter without scrolling the list; its label reads
        // 75, the position plus one.
        View last = levels.adapter.getView(74, null, levels.BindData);
        assertEquals("75", ((TextView) last.findViewById(R.id.lblLevelNo)).getText().toString());
        // Position 1, which is level 2, is locked in a fresh database, so nothing is started and
        // the list stays open.
        levels.BindData.performItemClick(null, 1, 1);
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertFalse(levels.isFinishing());
        assertOpens(levels, 0);
    }

    @Test
    public void aCompletedLevelOpensAgain() {
        // DbHelper needs a Context, which a FirstLoad activity supplies. Level 1 must be marked
        // complete before ShowLevel is created and reads the list.
        new DbHelper(Robolectric.setupActivity(FirstLoad.class)).LevelComplete(1);
        ShowLevel levels = Robolectric.setupActivity(ShowLevel.class);
        assertOpens(levels, 0);
    }

    @Test
    public void backArrowCloses() {
        ShowLevel levels = Robolectric.setupActivity(ShowLevel.class);
        levels.imgBack.performClick();
        assertTrue(levels.isFinishing());
    }
}
