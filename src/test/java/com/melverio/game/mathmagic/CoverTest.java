/*
 * Exercises the cover screen on the emulated device: loading giving way to the cover, the earth
 * and water buttons opening their dialogs, the sound toggle, sharing and the back key. Most tests
 * start from Play.cover(); drawing is checked through the recorded textures, and sound through the
 * game's SoundManager map and Robolectric's media player shadow.
 */
package com.melverio.game.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.scoreclient.widget.UsernameEdit;
import com.melverio.game.host.Device;
import com.melverio.game.host.RecordingGL;
import com.melverio.game.mathmagic.global.Preference;
import com.melverio.game.mathmagic.global.Sounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileNotFoundException;
import java.util.Map;

/** The cover: the start, its four element buttons, sound, share and the back key. */
@RunWith(RobolectricTestRunner.class)
public class CoverTest {

    /** The cover music's player while it is kept by the game's sound manager, else null. */
    private static MediaPlayer coverMusic(Device d) {
        // SoundManager removes a track's entry when it stops it, so this lookup gives null once
        // the cover music has been stopped.
        return Play.<Map<Object, MediaPlayer>>get(d.field("_soundManager"), "_musicPlayers")
                .get(Sounds.Cover_bg);
    }

    private static boolean playing(MediaPlayer player) {
        // Only STARTED counts, so a stopped or released player held from earlier reads as not
        // playing.
        return player != null
                && shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void startShowsLoadingThenCover() {
        Device d = new Device();
        assertTrue("loading screen drawn", d.waitUntil(() -> d.drawnAny("loading_"), 10000));
        // While loading is drawn, the cover background is not yet.
        assertNull(d.drawn("cover_background.jpg"));
        assertTrue(d.waitForCover());
        RecordingGL.Draw bg = d.drawn("cover_background.jpg");
        assertEquals(0, bg.left, 1);
        assertEquals(0, bg.top, 1);
        // The background fills the whole device screen, within a pixel.
        assertEquals(Device.WIDTH, bg.width(), 1);
        assertEquals(Device.HEIGHT, bg.height(), 1);
        for (String button : new String[] {"cover_fire.png", "cover_wind.png", "cover_earth.png",
                "cover_water.png", "music_on.png", "share.png"}) {
            assertNotNull(button, d.drawn(button));
        }
        assertFalse("loading gone", d.drawnAny("loading_"));
    }

    @Test
    public void earthShowsSavedScores() {
        Device d = Play.cover();
        ((UsernameEdit) d.activity.findViewById(R.id.username_edit)).saveScore(4321, 0);
        d.tap("cover_earth.png");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("high scores open", dialog);
        assertTrue(dialog.isShowing());
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()),
                String.valueOf(shadowOf(dialog).getMessage()).contains("4321"));
    }

    @Test
    public void waterOpensMoreGamesAndClearsNewHint() {
        Device d = Play.cover();
        // The new-games hint shows on a fresh cover; opening the more-games dialog clears it both
        // from the drawing and from MoreHelper's stored flag.
        assertNotNull("hint shown at first", d.drawn("new.png"));
        d.tap("cover_water.png");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("more games open", dialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        d.waitMs(500);
        assertNotNull(d.drawn("cover_water.png"));
        assertNull("hint gone", d.drawn("new.png"));
        assertFalse("hint stays gone", MoreHelper.isMoreHighlighted(d.activity));
    }

    @Test
    public void soundToggleStopsAndRestartsMusic() {
        Device d = Play.cover();
        // The cover music is given up to 10 s to start before the toggle is tried.
        assertTrue("cover music plays", d.waitUntil(() -> playing(coverMusic(d)), 10000));
        // Kept because stopping removes the player from the map; this same object must no longer
        // be STARTED after the tap.
        MediaPlayer before = coverMusic(d);

        d.tap("music_on.png");
        assertFalse(Preference.isSoundEffortEnable(d.activity));
        assertNotNull("off drawn", d.drawn("music_off.png"));
        assertNull(d.drawn("music_on.png"));
        assertFalse("music stopped", playing(before));
        // A pause and a second look show nothing starts the music again while sound is off.
        d.waitMs(300);
        assertFalse("no music while off", playing(coverMusic(d)));

        d.tap("music_off.png");
        assertTrue(Preference.isSoundEffortEnable(d.activity));
        assertNotNull("on drawn", d.drawn("music_on.png"));
        // Turning sound on plays the track again; since the old entry was removed, SoundManager
        // creates a new looping player for it.
        assertTrue("music again", playing(coverMusic(d)));
    }

    @Test
    public void shareStartsChooserWithImage() throws FileNotFoundException {
        Device d = Play.cover();
        d.tap("share.png");
        // Sharing starts a chooser that wraps a SEND intent carrying the image in EXTRA_STREAM.
        Intent chooser = shadowOf(d.activity).getNextStartedActivity();
        assertNotNull("an activity started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull("image attached", image);
        // Left open: closing a descriptor under Robolectric needs java.io opened to it.
        assertTrue("image served: " + image,
                d.activity.getContentResolver().openFileDescriptor(image, "r").getStatSize() > 0);
    }

    @Test
    public void backKeyOnCoverEndsActivity() {
        Device d = Play.cover();
        assertFalse(d.activity.isFinishing());
        // Back on the cover ends the activity.
        d.back();
        assertTrue(d.activity.isFinishing());
    }
}
