/*
 * Robolectric tests of the game-over overlay and what its controls do. The shared lost() helper
 * plays one question right and the next one wrong, then waits for the overlay. The opened() helper
 * reads the dialog a tap opened from Robolectric's record of the latest dialog, and shared content
 * is read from the intent the activity started. The first test presses the overlay's controls in
 * one fixed order, ending with Retry. The second test checks that back keys lead to the cover
 * without finishing the activity.
 */
package com.melverio.game.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.game.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    /**
     * Answers the first question right through Play.next, answers the next one wrong, and waits up
     * to 15 s for the game_over view to become visible. It then waits a further 500 ms before
     * handing the device back.
     */
    private static Device lost() {
        Device d = Play.start();
        Play.next(d);
        Play.answerWrong(d);
        View over = d.activity.findViewById(R.id.game_over);
        assertTrue("game over", d.waitUntil(() -> over.getVisibility() == View.VISIBLE, 15000));
        d.waitMs(500);
        return d;
    }

    /**
     * Takes the dialog Robolectric recorded last and asserts that it is showing. A later call with
     * no new dialog returns the same one, and the cast fails if that dialog is not an AlertDialog.
     */
    private static AlertDialog opened() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /**
     * Joins the dialog's title and message with "|" only to build assertion failure messages.
     */
    private static String text(AlertDialog dialog) {
        ShadowAlertDialog s = shadowOf(dialog);
        return s.getTitle() + "|" + s.getMessage();
    }

    /** Scores, More, Share, Submit and the name field, then Retry. */
    @Test
    public void overlayButtons() {
        Device d = lost();
        d.back(); // closes the rate/share prompt, which takes the touches while it is open
        // The score is kept as text because the scores list, the shared text and the submit
        // message are all compared against it.
        String score = String.valueOf(Play.game(d).getGameScore());
        TextView name = d.activity.findViewById(R.id.username_edit);
        assertEquals("", name.getText().toString());

        d.click("score");
        AlertDialog scores = opened();
        // The list's message must begin with a first rank "1. " and end with a space followed by
        // the score just reached.
        assertTrue(text(scores), shadowOf(scores).getMessage().toString().startsWith("1. "));
        assertTrue(text(scores), shadowOf(scores).getMessage().toString().endsWith(" " + score));
        scores.dismiss();

        d.click("more");
        AlertDialog more = opened();
        assertEquals("More games", shadowOf(more).getTitle().toString());
        more.dismiss();

        d.click("over_share");
        // getNextStartedActivity hands back the intent the share tap started: a chooser wrapping
        // an ACTION_SEND whose text is the bare score and whose stream Uri path ends in
        // for_share.jpg.
        Intent chooser = shadowOf(d.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(score, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(image), image.getPath().endsWith("for_share.jpg"));

        // Submit with no name stored asks for one
        d.click("rock");
        // With the name field still empty, Submit opens a "Your name" dialog, and dismissing it
        // leaves the field empty.
        AlertDialog ask = opened();
        assertEquals("Your name", shadowOf(ask).getTitle().toString());
        ask.dismiss();
        assertEquals("", name.getText().toString());

        // Typing into the field also stores the name in the score client singleton, and typing an
        // empty string afterwards keeps "Ann" in both places.
        d.click("username_edit");
        d.type("Ann");
        assertEquals("Ann", name.getText().toString());
        assertEquals("Ann", ScoreClientManagerSingleton.get().getUserName());
        d.click("username_edit");
        d.type("");
        assertEquals("Ann", name.getText().toString());
        assertEquals("Ann", ScoreClientManagerSingleton.get().getUserName());
        // with the name kept, Submit sends instead of asking
        d.click("rock");
        // Both calls to opened() read the same dialog, once for the failure text and once for the
        // check.
        assertTrue(text(opened()), text(opened()).contains("Score " + score + " of Ann"));
        opened().dismiss();

        // Retry must bring a ready question within 15 s, hide the overlay, clear _gameOver, reset
        // the score to 0 and draw the tower again.
        d.click("retry");
        assertTrue("new game", d.waitUntil(() -> Play.ready(d), 15000));
        assertEquals(View.GONE, d.activity.findViewById(R.id.game_over).getVisibility());
        assertFalse(d.<Boolean>field("_gameOver"));
        assertEquals(0, Play.game(d).getGameScore());
        assertNotNull(d.drawn("tower.png"));
    }

    /** The back key on game over returns to the cover. */
    @Test
    public void backOnGameOverReturnsToCover() {
        // After the first back key the game is still not on the cover. The second back key must
        // reach the cover within 5 s with both flags set right, and the activity must keep
        // running.
        Device d = lost();
        d.back(); // closes the rate/share prompt first, as on a phone
        assertFalse(d.<Boolean>field("_isCover"));
        d.back();
        assertTrue("cover", d.waitUntil(() -> d.drawn("cover_background.jpg") != null, 5000));
        assertEquals(View.GONE, d.activity.findViewById(R.id.game_over).getVisibility());
        assertTrue(d.<Boolean>field("_isCover"));
        assertFalse(d.<Boolean>field("_gameOver"));
        assertFalse(d.activity.isFinishing());
    }
}
