/*
 * Plays a bonus round end to end on the emulated device, reading game state through Game's getters
 * and by field name from fields such as _bonusGame and _bonusQuestioner. Each wait polls with a
 * timeout, so a step that never happens fails with its message instead of hanging.
 */
package com.melverio.game.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.melverio.game.host.Device;
import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusElements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BonusTest {

    /**
     * 500 points bring the flash, then the 15 s bonus round, whose points come back to the
     * game. Back during the flash pauses the whole game, and Continue goes on from there.
     */
    @Test
    public void bonusRoundAfter500() {
        Device d = Play.start();
        Game game = Play.game(d);
        BonusGame bonus = d.field("_bonusGame");
        game.setGameScore(500, true); // what a right answer reaching 500 calls
        assertTrue("flash", d.waitUntil(() -> d.drawnLike("flash_") != null, 3000));

        d.back();
        assertTrue("pause screen", d.waitUntil(() -> d.drawn("suspend_continue.png") != null, 3000));
        // The flash frame and game clock are read once the pause screen shows; their being
        // unchanged 1.5 s later shows both are held.
        String flash = d.drawnLike("flash_");
        long time = game.getGameTime();
        d.waitMs(1500);
        assertEquals("flash held", flash, d.drawnLike("flash_"));
        assertEquals("game clock held", time, game.getGameTime());
        assertTrue(game.getBeforeBonusGameFlag());
        // No bonus image yet: the round waits for Continue.
        assertEquals(null, d.drawnLike("bonus_"));

        d.tap("suspend_continue.png");
        assertTrue("bonus round", d.waitUntil(() -> d.drawnLike("bonus_") != null, 5000));
        assertFalse(d.<Boolean>field("_gamePause"));
        assertTrue(game.getGameTime() > time);
        // Taken only after the round is seen, so it undercounts the round a little; the 14000 ms
        // floor below leaves slack under the 15 s.
        long start = System.currentTimeMillis();

        // touch a token of the asked element
        assertTrue("bonus token", d.waitUntil(() -> token(d, bonus) != null, 5000));
        BonusElements e = token(d, bonus);
        // The tap's y counts down from the top while the token's y is in GL terms, growing upward,
        // so it is turned round against Device.HEIGHT.
        d.tap(e.getX() + Constants.MAP_PIX_H * 2, Device.HEIGHT - e.getY() - Constants.MAP_PIX_W * 2);
        assertTrue("bonus points", d.waitUntil(() -> bonus.getGameScore() > 500, 3000));

        // 25 s covers the rest of the 15 s round plus the return to the tower screen.
        assertTrue("back to the game", d.waitUntil(() -> d.drawnLike("bonus_") == null
                && d.drawn("tower.png") != null, 25000));
        long took = System.currentTimeMillis() - start;
        assertTrue("bonus took " + took, took > 14000);
        assertEquals(bonus.getGameScore(), game.getGameScore());
        assertTrue(game.getGameScore() > 500);
        assertFalse(game.getBeforeBonusGameFlag());
        assertTrue(d.waitUntil(() -> Play.ready(d), 5000));
    }

    private static BonusElements token(Device d, BonusGame bonus) {
        Object questioner = Play.get(bonus, "_bonusQuestioner");
        // Iterates a copy, so a change to the live list during the loop cannot throw
        // ConcurrentModificationException; null means no token of the answer is in Normal state
        // yet.
        for (BonusElements e : new ArrayList<>(Play.<List<BonusElements>>get(questioner, "_elementsList"))) {
            if (e._type == bonus.getGameAnswer()
                    && e._elementsStatus == BonusElements.ElementsStatus.Normal) {
                return e;
            }
        }
        return null;
    }
}
