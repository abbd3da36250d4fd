package com.melverio.game.mathmagic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melverio.game.host.Device;
import com.melverio.game.host.RecordingGL;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.global.Preference;
import com.melverio.game.mathmagic.sprite.Elements;
import com.melverio.game.mathmagic.sprite.TypeAndValue;

import java.util.ArrayList;
import java.util.List;

/** What a player does: starts a game from the cover, reads the question and touches tokens. */
final class Play {
    private Play() {
    }

    /** A new phone on the cover. */
    static Device cover() {
        Device d = new Device();
        assertTrue("cover shown", d.waitForCover());
        return d;
    }

    /** A phone past its first run, on the cover, then a normal game with its first question. */
    static Device start() {
        Device d = cover();
        Preference.setFirst(d.activity, false);
        d.tap("cover_fire.png");
        assertTrue("first question", d.waitUntil(() -> ready(d), 15000));
        return d;
    }

    static Game game(Device d) {
        return d.field("_game");
    }

    static <T> T get(Object o, String name) {
        return Device.get(o, name);
    }

    static List<Elements> tokens(Device d) {
        return new ArrayList<>(Play.<List<Elements>>get(game(d).get_questioner(), "_elementsList"));
    }

    static TypeAndValue question(Device d) {
        return get(game(d).getAnswer(), "_answer");
    }

    /** A question stands and waits for touches. */
    static boolean ready(Device d) {
        Game g = game(d);
        if (g._isBeginGame || g._setQuestion || g._isQuestionPassed || g._isElementBomb
                || g._isRemoveElement || Constants.GAME_OVER || question(d) == null
                || Play.<Boolean>get(g.getAnswer(), "_getAnswer")) {
            return false;
        }
        List<Elements> tokens = tokens(d);
        return !tokens.isEmpty() && tokens.stream()
                .allMatch(e -> e._elementsStatus == Elements.ElementsStatus.Normal);
    }

    static boolean fits(TypeAndValue q, Elements e) {
        return q._type == Constants.NO_TYPE || e._type == q._type;
    }

    /** Touches a token in the middle of its square (GL y grows upward). */
    static void touch(Device d, Elements e) {
        float x = e.getX() + Constants.MAP_PIX_H * 2;
        float y = e.getY() + Constants.MAP_PIX_W * 2;
        d.tap(x, Device.HEIGHT - y);
    }

    /** Tokens of the asked element whose numbers make the sum. */
    static List<Elements> rightTokens(Device d) {
        TypeAndValue q = question(d);
        List<Elements> fit = new ArrayList<>();
        for (Elements e : tokens(d)) {
            if (fits(q, e)) {
                fit.add(e);
            }
        }
        List<Elements> pick = new ArrayList<>();
        assertTrue("a right answer for " + q._type + "/" + q._value, sum(fit, 0, q._value, pick));
        return pick;
    }

    private static boolean sum(List<Elements> fit, int from, int rest, List<Elements> pick) {
        if (rest == 0) {
            return !pick.isEmpty();
        }
        for (int i = from; i < fit.size(); i++) {
            Elements e = fit.get(i);
            if (e._value <= rest) {
                pick.add(e);
                if (sum(fit, i + 1, rest - e._value, pick)) {
                    return true;
                }
                pick.remove(pick.size() - 1);
            }
        }
        return false;
    }

    static void answerRight(Device d) {
        for (Elements e : rightTokens(d)) {
            touch(d, e);
        }
    }

    static int questionCount(Device d) {
        return get(game(d).get_questioner(), "_questionCount");
    }

    /** Answers right and waits for the next question. */
    static void next(Device d) {
        int count = questionCount(d);
        answerRight(d);
        assertTrue("next question", d.waitUntil(() -> ready(d) && questionCount(d) > count, 15000));
    }

    /** A wrong answer: a token of another element, or numbers passing the sum. */
    static void answerWrong(Device d) {
        TypeAndValue q = question(d);
        List<Elements> tokens = tokens(d);
        for (Elements e : tokens) {
            if (!fits(q, e)) {
                touch(d, e);
                return;
            }
        }
        tokens.sort((a, b) -> b._value - a._value);
        int sum = 0;
        for (Elements e : tokens) {
            if (sum + e._value != q._value) {
                touch(d, e);
                sum += e._value;
                if (sum > q._value) {
                    return;
                }
            }
        }
        fail("no wrong answer found");
    }
}
