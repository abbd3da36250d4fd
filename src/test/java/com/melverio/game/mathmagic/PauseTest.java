/*
 * Tests of the pause screen on a running game. assertPaused waits for the pause images, checks the
 * _gamePause flag and the hidden pause button, and confirms that the game clock stands still over
 * 800 ms. pauseScreen opens the pause screen three times in turn, by the button and then twice by
 * back, leaving with Continue, Restart and Menu. The other test leaves the app, comes back with a
 * new GL surface, and expects the game to be paused with the time away not counted.
 */
package com.melverio.game.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.host.Device;
import com.melverio.game.mathmagic.game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    /**
     * Waits up to 3 s for the Continue image and requires the pause button to be gone. The clock
     * must read the same before and after an 800 ms wait, and the Continue, Restart and Menu
     * images must all be drawn.
     */
    private static void assertPaused(Device d, Game game) {
        assertTrue("pause screen", d.waitUntil(() -> d.drawn("suspend_continue.png") != null, 3000));
        assertTrue(d.<Boolean>field("_gamePause"));
        assertNull(d.drawn("suspend_button.png"));
        long time = game.getGameTime();
        d.waitMs(800);
        assertEquals("game clock held", time, game.getGameTime());
        assertTrue(d.drawn("suspend_continue.png") != null && d.drawn("suspend_again.png") != null
                && d.drawn("suspend_back.png") != null);
    }

    /** Pause by the button and by back; Continue, Restart and Menu. */
    @Test
    public void pauseScreen() {
        Device d = Play.start();
        Game game = Play.game(d);
        Play.next(d);
        // One right answer first gives a nonzero score, so Continue keeping the score and Restart
        // zeroing it can be told apart.
        int score = game.getGameScore();
        assertTrue(score > 0);

        d.tap("suspend_button.png");
        assertPaused(d, game);
        long time = game.getGameTime();
        d.tap("suspend_continue.png");
        // The clock passing 300 ms beyond its paused value within 3 s shows that Continue set it
        // running again.
        assertTrue(d.waitUntil(() -> game.getGameTime() > time + 300, 3000));
        assertNull(d.drawn("suspend_continue.png"));
        assertFalse(d.<Boolean>field("_gamePause"));
        assertTrue(Play.ready(d));
        assertEquals(score, game.getGameScore());

        d.back();
        assertPaused(d, game);
        d.tap("suspend_again.png");
        // Restart must return to the first question with a score of 0.
        assertTrue("restarted", d.waitUntil(() -> Play.ready(d) && Play.questionCount(d) == 1, 10000));
        assertEquals(0, game.getGameScore());
        assertNull(d.drawn("suspend_continue.png"));
        assertFalse(d.<Boolean>field("_gamePause"));

        d.back();
        assertPaused(d, game);
        // Menu must reach the cover within 5 s with _isCover set and _gamePause cleared.
        d.tap("suspend_back.png");
        assertTrue("cover", d.waitUntil(() -> d.drawn("cover_background.jpg") != null, 5000));
        assertTrue(d.<Boolean>field("_isCover"));
        assertFalse(d.<Boolean>field("_gamePause"));
    }

    /** Leaving the app in a game pauses it, and the pause screen is there on return. */
    @Test
    public void leavingTheAppPausesTheGame() throws Exception {
        Device d = Play.start();
        Game game = Play.game(d);
        d.waitMs(500);
        long time = game.getGameTime();
        d.leave();
        // The real 1500 ms sleep passes while the app is away, and the game clock must not count
        // it.
        Thread.sleep(1500); // the phone draws nothing meanwhile
        d.comeBack();
        // a new GL surface, as after the phone's GLSurfaceView comes back
        d.view.onSurfaceCreated(d.gl.gl, null);
        d.view.onSurfaceChanged(d.gl.gl, Device.WIDTH, Device.HEIGHT);

        assertPaused(d, game);
        // Less than 200 ms of game time passes over the 1500 ms away, so time spent away is not
        // counted.
        assertTrue(game.getGameTime() - time < 200);
        d.tap("suspend_continue.png");
        assertTrue(d.waitUntil(() -> game.getGameTime() > time + 500, 3000));
        assertTrue(Play.ready(d));
        assertNull(d.drawn("suspend_continue.png"));
    }
}
