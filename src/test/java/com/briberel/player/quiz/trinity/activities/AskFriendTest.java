/*
 * Robolectric checks of MainActivity's ask-friends button. Without storage permission, it requests
 * WRITE_EXTERNAL_STORAGE. With the permission, a preview dialog opens, and its ask button closes
 * the dialog. If the com.whatsapp package is installed, it then starts a chooser around a picture
 * share to that package; if not, it shows a toast.
 */
package com.briberel.player.quiz.trinity.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.briberel.player.quiz.trinity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskFriendTest {
    MainActivity game;

    @Before
    public void open() {
        game = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void withoutThePermissionItIsAskedFor() {
        // No permission is granted in this test, so the click must lead to a request rather than
        // the preview.
        game.btnAskFriends.performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(game).getLastRequestedPermission().requestedPermissions);
    }

    /**
     * Shared steps for the sharing tests, asserting that the dialog opens on the button and closes
     * on its ask button.
     */
    Dialog preview() {
        // The grant must come before the click, or the click would only request the permission.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        game.btnAskFriends.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnAsk).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void previewThenShareThePictureOnWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers the package with the shadow package manager, so the activity sees it as
        // installed.
        shadowOf(game.getPackageManager()).installPackage(whatsApp);
        preview();
        // The started activity is a chooser, so the share itself is read from its EXTRA_INTENT.
        Intent share = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void withoutWhatsAppItSaysSo() {
        // No package is installed here, so the toast is expected instead of a share.
        preview();
        assertEquals("WhatsApp not found", ShadowToast.getTextOfLatestToast());
    }
}
