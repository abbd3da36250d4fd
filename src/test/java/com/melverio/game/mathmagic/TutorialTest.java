package com.melverio.game.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.host.Device;
import com.melverio.game.host.RecordingGL;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Play from the cover and the tutorial, driven by touches on what is drawn. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private static final long MAX_MS = 15000;

    /** The tokens on the field: each shows its value (number.png). */
    private static List<RecordingGL.Draw> tokens(Device d) {
        List<RecordingGL.Draw> tokens = new ArrayList<>();
        for (RecordingGL.Draw draw : d.gl.draws) {
            if (d.fileOf(draw.texture).equals("number.png")) {
                tokens.add(draw);
            }
        }
        return tokens;
    }

    /** Waits for a tutorial step's picture, its question and its tokens grown to full size. */
    private static void waitStep(Device d, String picture, int count) {
        assertTrue(picture, d.waitUntil(() -> {
            List<RecordingGL.Draw> tokens = tokens(d);
            boolean grown = tokens.size() == count;
            for (RecordingGL.Draw t : tokens) {
                grown &= t.width() > 55;
            }
            return grown && d.drawn(picture) != null && d.drawnAny("answer_");
        }, MAX_MS));
    }

    private static void tapAllTokens(Device d) {
        for (RecordingGL.Draw t : tokens(d)) {
            d.tap((t.left + t.right) / 2, (t.top + t.bottom) / 2);
        }
    }

    /** Taps the token below the step's mark (help_right.png or help_wrong.png). */
    private static void tapTokenUnder(Device d, String mark) {
        RecordingGL.Draw m = d.drawn(mark);
        float x = (m.left + m.right) / 2;
        for (RecordingGL.Draw t : tokens(d)) {
            if (t.left <= x && x <= t.right) {
                d.tap(x, (t.top + t.bottom) / 2);
                return;
            }
        }
        throw new AssertionError("no token under " + mark);
    }

    /**
     * Plays the five steps from step 1 to the last step's Back and Retry. With wrongOnce, step 2
     * first gets a wrong touch and must come back.
     */
    private static void playTutorial(Device d, boolean wrongOnce) {
        waitStep(d, "help_01_top.png", 2);
        tapAllTokens(d); // fire 8 + fire 4 = fire 12
        waitStep(d, "help_02.png", 2); // a right touch moved on
        if (wrongOnce) {
            tapTokenUnder(d, "help_wrong.png"); // earth 8 for fire 8
            assertTrue("wrong touch blows the earth up", d.waitUntil(() -> d.drawnAny("earth_bomb"), MAX_MS));
            waitStep(d, "help_02.png", 2); // the same step again
            assertNotNull(d.drawn("earth_de.png"));
            assertNull(d.drawn("help_03.png"));
        }
        tapTokenUnder(d, "help_right.png");
        waitStep(d, "help_03.png", 3);
        tapAllTokens(d);
        waitStep(d, "help_04.png", 2);
        tapTokenUnder(d, "help_right.png"); // fire 8, not fire 9
        waitStep(d, "help_05.png", 2);
        tapAllTokens(d);
        assertTrue("last step", d.waitUntil(() -> d.drawn("help_retry_de.png") != null
                && d.drawn("help_back_de.png") != null && d.drawn("finish_help.png") != null, MAX_MS));
    }

    private static boolean normalGame(Device d) {
        return ((Game) d.field("_game")).getGameMode() == 0 && d.drawnAny("answer_")
                && !tokens(d).isEmpty() && d.drawnAny("fire_de", "earth_de", "water_de", "wind_")
                && !d.drawnAny("help_", "finish_help", "cover_");
    }

    @Test
    public void playGoesToTutorialFirstThenToGame() {
        Device first = Play.cover();
        assertTrue(Preference.isFirst(first.activity));
        first.tap("cover_fire.png");
        assertTrue("tutorial", first.waitUntil(() -> first.drawn("help_01_top.png") != null, MAX_MS));
        assertEquals(3, ((Game) first.field("_game")).getGameMode());
        assertNull(first.drawn("cover_background.jpg"));

        // A later run: the tutorial has been finished once.
        Preference.setFirst(first.activity, false);
        Device later = Play.cover();
        later.tap("cover_fire.png");
        assertTrue("normal game with question and tokens", later.waitUntil(() -> normalGame(later), MAX_MS));
    }

    @Test
    public void tutorialStepsBackAndRetry() {
        Device d = Play.cover();
        d.tap("cover_wind.png");
        playTutorial(d, true);
        assertFalse("finished once is kept", Preference.isFirst(d.activity));

        d.tap("help_back_de.png");
        assertTrue("Back returns to the cover", d.waitForCover());
        assertNull(d.drawn("finish_help.png"));

        d.tap("cover_wind.png");
        playTutorial(d, false);
        d.tap("help_retry_de.png");
        assertTrue("Retry starts a normal game", d.waitUntil(() -> normalGame(d), MAX_MS));
    }
}
