package com.melverio.game.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.game.host.Device;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.sprite.Elements;
import com.melverio.game.mathmagic.sprite.TypeAndValue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** Touching tokens of the asked element that make the sum scores and asks the next question. */
    @Test
    public void rightAnswerScoresAndBringsNextQuestion() {
        Device d = Play.start();
        Game game = Play.game(d);
        assertEquals(0, game.getGameScore());
        int value = Play.question(d)._value;
        int count = Play.questionCount(d);
        List<Elements> right = Play.rightTokens(d);

        Play.answerRight(d);

        assertTrue(d.waitUntil(() -> game.getGameScore() > 0, 5000));
        int n = right.size();
        // (tokens + a speed reward of 0 or 1) times the sum
        int score = game.getGameScore();
        assertTrue("score " + score, score == n * value || score == (n + 1) * value);
        assertTrue("next question", d.waitUntil(() -> Play.ready(d) && Play.questionCount(d) == count + 1, 15000));
        assertEquals(score, game.getGameScore());
        assertEquals(View.GONE, d.activity.findViewById(R.id.game_over).getVisibility());
    }

    /**
     * A wrong answer ends the game, and so does the tower's time; each time the overlay
     * shows the score and it is saved once. A game lost with two touched tokens of one
     * kind is reported once (one saved score, one rate/share prompt).
     */
    @Test
    public void gameOverByWrongAnswerAndByTimeOut() throws Exception {
        Device d = Play.start();
        Game game = Play.game(d);
        View over = d.activity.findViewById(R.id.game_over);
        TextView shown = d.activity.findViewById(R.id.score_value);
        Play.next(d);
        loseWithTwoOfOneKind(d);

        assertTrue("game over", d.waitUntil(() -> over.getVisibility() == View.VISIBLE, 15000));
        d.waitMs(1500);
        int score = game.getGameScore();
        assertTrue(score > 0);
        assertEquals(String.valueOf(score), shown.getText().toString());
        JSONArray saved = ScoreClientManagerSingleton.get().getLocalScores(0);
        assertEquals(saved.toString(), 1, saved.length());
        assertEquals(score, saved.getJSONObject(0).getInt("score"));
        assertEquals("one rate/share prompt", 1, ShadowDialog.getShownDialogs().size());

        d.back(); // closes the prompt
        d.click("retry");
        assertTrue(d.waitUntil(() -> Play.ready(d), 15000));
        assertEquals(View.GONE, over.getVisibility());
        // nothing touched: the tower's time runs out after 10 s
        assertTrue("time-out", d.waitUntil(() -> over.getVisibility() == View.VISIBLE, 25000));
        d.waitMs(1500);
        assertEquals("0", shown.getText().toString());
        saved = ScoreClientManagerSingleton.get().getLocalScores(0);
        assertEquals(saved.toString(), 2, saved.length());
        assertEquals(0, saved.getJSONObject(1).getInt("score"));
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    /** Touches a token of the asked element short of the sum, then one of its kind passing it. */
    private static void loseWithTwoOfOneKind(Device d) {
        for (int tries = 0; tries < 12; tries++) {
            TypeAndValue q = Play.question(d);
            for (Elements a : Play.tokens(d)) {
                for (Elements b : Play.tokens(d)) {
                    if (a != b && a._type == b._type && Play.fits(q, a) && a._value < q._value
                            && a._value + b._value > q._value) {
                        Play.touch(d, a);
                        Play.touch(d, b);
                        assertEquals(2, Play.game(d).get_questioner().getTouchedListSize());
                        assertFalse(Play.game(d)._isElementBomb);
                        return;
                    }
                }
            }
            Play.next(d);
        }
        fail("no question allowed two tokens of one kind");
    }
}
