/*
 * Rule checks that build a Device only to get a real Game, its textures and its GL recorder, then
 * call the game's parts directly. They cover token placement, answer checking, question picking,
 * token and loading animations, score drawing, bonus triggers, the bonus score, the tower's time
 * and the local high scores. Private fields and methods are reached through reflection or through
 * Device.field and Device.get. Constants.GAME_OVER and the tower's time are static and outlive a
 * test, so restoreStatics resets them after each one, using the Device that game() records.
 */
package com.melverio.game.mathmagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.api.scoreclient.widget.UsernameEdit;
import com.melverio.game.host.Device;
import com.melverio.game.host.RecordingGL;
import com.melverio.game.mathmagic.game.BonusGame;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.Game;
import com.melverio.game.mathmagic.game.LocationManager;
import com.melverio.game.mathmagic.global.Constants;
import com.melverio.game.mathmagic.sprite.Earth;
import com.melverio.game.mathmagic.sprite.Elements;
import com.melverio.game.mathmagic.sprite.Fire;
import com.melverio.game.mathmagic.sprite.Loading;
import com.melverio.game.mathmagic.sprite.QuestionDifficultyHelper;
import com.melverio.game.mathmagic.sprite.Questioner;
import com.melverio.game.mathmagic.sprite.Score;
import com.melverio.game.mathmagic.sprite.Tower;
import com.melverio.game.mathmagic.sprite.TypeAndValue;
import com.melverio.game.mathmagic.sprite.Water;
import com.melverio.game.mathmagic.sprite.Wind;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusEarth;
import com.melverio.game.mathmagic.sprite.bonusSprite.BonusWater;
import com.melverio.game.opengl.BitmapSeries;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Set by game(). It stays null in tests that never call game(), such as the local score test,
     * and restoreStatics skips the tower reset then.
     */
    private Device _device;

    /**
     * Runs after every test. It clears GAME_OVER and calls initTower so that a tower time
     * shortened by one test does not carry into the next test in the same JVM.
     */
    @After
    public void restoreStatics() {
        Constants.GAME_OVER = false;
        if (_device != null) {
            Game game = _device.field("_game");
            game.getTower().initTower(); // the tower's time is static
        }
    }

    /**
     * Each call builds a new Device and records it in _device, so the test's later calls to
     * textures(), gl and field() refer to this same game.
     */
    private Game game() {
        _device = new Device();
        return _device.field("_game");
    }

    // ---- LocationManager ----

    /** The fixed regions initMap marks as taken on the 40x24 grid (row = index / 40). */
    private static boolean fixedTaken(int cell) {
        // Cells are counted row by row, 40 to a row, so cell 410 is row 10, column 10. Cells 129
        // (row 3, column 9) and 487 (row 12, column 7) are excluded even though they lie inside
        // the left-hand regions.
        int r = cell / 40, c = cell % 40;
        if (cell == 129 || cell == 487) {
            return false;
        }
        // Taken regions: rows 0–12 in columns 0–7, rows 0–3 in columns 8–9, cell 10, rows from 21
        // down, columns from 37 right, and rows 16–20 in columns 31 and up or columns 0–10.
        return (r <= 12 && c <= 7) || (r <= 3 && (c == 8 || c == 9)) || cell == 10 || r >= 21 || c >= 37
                || (r >= 16 && r <= 20 && c >= 31) || (r >= 16 && r <= 20 && c <= 10);
    }

    @Test
    public void newTokensLandOnFreeCellsAtLeastSixCellsFromEveryOtherToken() {
        Game game = game();
        LocationManager locations = game.getLocationManager();
        Questioner questioner = game.get_questioner();
        int placed = 0;
        for (int round = 0; round < 30; round++) {
            // Clearing the map each round keeps it in step with the tokens list, which starts
            // empty every round.
            locations.clear();
            List<Integer> tokens = new ArrayList<>();
            // 12 questions: the 13th is the level check, which adds nothing.
            for (int q = 0; q < 12; q++) {
                // The questioner and its touched list are handed over again before each
                // getNewQuestion call.
                locations.setQuestioner(questioner, questioner.getTouchedList());
                for (int cell : locations.getNewQuestion()) {
                    assertFalse("cell " + cell + " is in a fixed region", fixedTaken(cell));
                    for (int other : tokens) {
                        int dr = Math.abs(cell / 40 - other / 40), dc = Math.abs(cell % 40 - other % 40);
                        assertTrue(cell + " within the 11x11 block of " + other, Math.max(dr, dc) >= 6);
                    }
                    tokens.add(cell);
                }
            }
            placed += tokens.size();
        }
        // Requiring more than 60 tokens over 30 rounds stops the test from passing on rounds that
        // placed nothing.
        assertTrue(placed > 60);
    }

    // ---- Questioner.checkNumber: 0 right, 1 wrong, 2 not yet ----

    private static TypeAndValue target(int type, int value) {
        // Builds a question target with the given element type and sum. Type 0 is fire and type 20
        // accepts any element.
        TypeAndValue t = new TypeAndValue();
        t._type = type;
        t._value = value;
        return t;
    }

    /**
     * Replaces the questioner's touched list with the given tokens and returns checkNumber's
     * verdict: 0 right, 1 wrong, 2 not yet.
     */
    private static int check(Questioner q, TypeAndValue target, Elements... touched) {
        Vector<Elements> list = q.getTouchedList();
        list.clear();
        for (Elements e : touched) {
            list.add(e);
        }
        return q.checkNumber(target);
    }

    @Test
    public void checkTellsRightWrongAndPendingSums() {
        Game game = game();
        GLTextures tex = (GLTextures) _device.textures();
        Questioner q = game.get_questioner();
        float[] at = {20 * Constants.MAP_PIX_W, 10 * Constants.MAP_PIX_H}; // cell 410
        Elements fire8 = new Fire(game, tex, at, 8), fire4 = new Fire(game, tex, at, 4);
        Elements fire9 = new Fire(game, tex, at, 9), earth4 = new Earth(game, tex, at, 4);
        Elements wind2 = new Wind(game, tex, at, 2), water2 = new Water(game, tex, at, 2);
        // fire12 asks for a fire sum of 12, and any12 asks for a sum of 12 from any elements.
        TypeAndValue fire12 = target(0, 12), any12 = target(20, 12);

        // Clearing the flag first shows that none of the pending or wrong cases below sets it.
        q.setRiseScoreFlag(false);
        assertEquals("nothing touched", 2, check(q, fire12));
        assertEquals("short of the sum", 2, check(q, fire12, fire8));
        // Fire 8 and earth 4 add up to 12, but the earth token is the wrong element, so the answer
        // is wrong rather than pending.
        assertEquals("wrong element", 1, check(q, fire12, fire8, earth4));
        // Fire 8 and fire 9 make 17, which passes 12 and is wrong.
        assertEquals("over the sum", 1, check(q, fire12, fire8, fire9));
        assertEquals("any element, short", 2, check(q, any12, wind2, water2));
        assertEquals("a zero sum is never right", 2, check(q, target(20, 0)));
        assertFalse(q.getRiseScoreFlag());

        // Fire 8 and fire 4 make exactly 12, which is right. Under any12, fire 8, wind 2 and water
        // 2 also make 12.
        assertEquals(0, check(q, fire12, fire8, fire4));
        assertTrue("a right sum raises the score", q.getRiseScoreFlag());
        assertEquals("any element mix", 0, check(q, any12, fire8, wind2, water2));
    }

    // ---- QuestionDifficultyHelper: the asked element is one of those on the field, or any ----

    @Test
    public void askedElementIsPickedAtRandomAmongThoseOnTheField() {
        Game game = game();
        GLTextures tex = (GLTextures) _device.textures();
        float[] at = {20 * Constants.MAP_PIX_W, 10 * Constants.MAP_PIX_H};
        Vector<Elements> field = new Vector<>(Arrays.asList(new Fire(game, tex, at, 1), new Fire(game, tex, at, 2),
                new Earth(game, tex, at, 3), new Earth(game, tex, at, 4), new Water(game, tex, at, 5)));
        QuestionDifficultyHelper helper = new QuestionDifficultyHelper();
        Set<Integer> asked = new HashSet<>();
        // Two hundred draws make it very likely that each of the four outcomes appears. The set
        // equality also fails if wind (type 3), which is not on the field, is ever asked.
        for (int i = 0; i < 200; i++) {
            asked.add(helper.getQuestion(field, 0)._type);
        }
        assertEquals("fire, earth, water or any", new HashSet<>(Arrays.asList(0, 1, 2, 20)), asked);
    }

    // ---- the tokens' touched animations: a cycle shows every image ----

    private static Set<Integer> imagesOfOneCycle(Object token, String series) throws Exception {
        // Calls the token's private updateAnim up to 100 times and records BitmapSeries._curIndex
        // after each call. It stops once the token's _tempFrame is -1, and throws if that never
        // happens.
        Method update = token.getClass().getDeclaredMethod("updateAnim");
        update.setAccessible(true);
        Field index = BitmapSeries.class.getDeclaredField("_curIndex");
        index.setAccessible(true);
        BitmapSeries anim = Device.get(token, series);
        Set<Integer> shown = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            update.invoke(token);
            shown.add(index.getInt(anim));
            if (Device.<Integer>get(token, "_tempFrame") == -1) {
                return shown;
            }
        }
        throw new AssertionError("the cycle never ends");
    }

    @Test
    public void touchedAnimationsShowEveryImageInACycle() throws Exception {
        Game game = game();
        BonusGame bonus = _device.field("_bonusGame");
        GLTextures tex = (GLTextures) _device.textures();
        float[] at = {20 * Constants.MAP_PIX_W, 10 * Constants.MAP_PIX_H};
        // An earth cycle must show 5 distinct images and a water cycle 8, and the bonus game's
        // earth and water tokens must show the same counts.
        assertEquals("earth", 5, imagesOfOneCycle(new Earth(game, tex, at, 1), "_earthAnimSeries").size());
        assertEquals("water", 8, imagesOfOneCycle(new Water(game, tex, at, 1), "_waterAnimSeries").size());
        assertEquals("bonus earth", 5, imagesOfOneCycle(new BonusEarth(bonus, tex, at, 1), "_earthAnimSeries").size());
        assertEquals("bonus water", 8, imagesOfOneCycle(new BonusWater(bonus, tex, at, 1), "_waterAnimSeries").size());
    }

    // ---- Loading: one image every 800 ms, the last one held ----

    @Test
    public void loadingHoldsItsLastImage() throws Exception {
        Game game = game();
        // The first draw starts the clock. The start is then moved 8000 ms back, which at 800 ms
        // an image would be index 10, yet the second draw must hold index 8 and turn the animation
        // off.
        Loading loading = new Loading(game, (GLTextures) _device.textures());
        loading.draw(_device.gl.gl);
        Field start = Loading.class.getDeclaredField("_start_time");
        start.setAccessible(true);
        start.setLong(loading, System.currentTimeMillis() - 8000);
        loading.draw(_device.gl.gl);
        assertEquals("8000 ms is past the ninth image", 8, Device.<Integer>get(loading, "_loading_index").intValue());
        assertFalse(loading.getAnimFlag());
    }

    // ---- Score: each gain rises from its own token ----

    @Test
    public void everyTwoDigitGainRisesAtTheSamePlaceOverItsToken() {
        Game game = game();
        GLTextures tex = (GLTextures) _device.textures();
        Vector<Elements> touched = new Vector<>();
        for (int i = 0; i < 3; i++) {
            // Three fire tokens with values 5, 6 and 7, placed 8 columns apart on the same row.
            float[] at = {(10 + 8 * i) * Constants.MAP_PIX_W, 10 * Constants.MAP_PIX_H};
            touched.add(new Fire(game, tex, at, 5 + i));
        }
        Score score = game.getScore();
        score.setTouchedList(touched);
        score.setReward(1); // gains 20, 24 and 28
        game.get_questioner().setRiseScoreFlag(true);
        _device.gl.gl.glClear(0);
        score.draw(_device.gl.gl);
        List<RecordingGL.Draw> draws = _device.gl.draws;
        float[] offsets = new float[3];
        // The x offset of each gain's first digit from its own token must agree within 0.5 px
        // across all three tokens.
        for (int i = 0; i < 3; i++) {
            // the last six draws are the gains' digits, two a token
            offsets[i] = draws.get(draws.size() - 6 + 2 * i).left - touched.get(i).getX();
        }
        assertEquals(offsets[0], offsets[1], 0.5f);
        assertEquals(offsets[0], offsets[2], 0.5f);
        game.get_questioner().setRiseScoreFlag(false);
    }

    // ---- Game.setGameScore: bonus at the first 500 and each new multiple of 1500, not in mode 3 ----

    private static boolean bonusStarted(Game game, int add) {
        game.setBeforeBonusGameFlag(false);
        game.setGameScore(add, false);
        return game.getBeforeBonusGameFlag();
    }

    @Test
    public void bonusStartsAtTheFirst500AndEachNewMultipleOf1500ButNeverInTheTutorial() throws Exception {
        Game game = game();
        // initGame resets the score, so the running totals are 400, 500, 1400, 1700, 2700 and
        // 3100. Only 500, 1700 and 3100 start a bonus.
        game.initGame();
        assertFalse("400", bonusStarted(game, 400));
        assertTrue("500", bonusStarted(game, 100));
        assertFalse("1400: the 500 bonus is once", bonusStarted(game, 900));
        assertTrue("1700 enters 1500..2999", bonusStarted(game, 300));
        assertFalse("2700", bonusStarted(game, 1000));
        assertTrue("3100 enters 3000..4499", bonusStarted(game, 400));

        // Mode 3 is set through reflection before initGame. Totals of 600 and 1600 then start
        // nothing.
        Field mode = Game.class.getDeclaredField("_game_mode");
        mode.setAccessible(true);
        mode.setInt(game, 3);
        game.initGame();
        assertFalse("tutorial, 600", bonusStarted(game, 600));
        assertFalse("tutorial, 1600", bonusStarted(game, 1000));
        // Leaves the flag cleared so no bonus is pending after the test.
        game.setBeforeBonusGameFlag(false);
    }

    // ---- BonusGame score ----

    @Test
    public void bonusScoreIsReplacedOrAddedAndNeverBelowZero() {
        game();
        BonusGame bonus = _device.field("_bonusGame");
        // 5 replaced, then -8 added, gives 0 and not -3. Adding 3 and 4 gives 7, and a replace
        // with 100 sets 100.
        bonus.setGameScore(5, true);
        bonus.setGameScore(-8, false);
        assertEquals(0, bonus.getGameScore());
        bonus.setGameScore(3, false);
        bonus.setGameScore(4, false);
        assertEquals(7, bonus.getGameScore());
        bonus.setGameScore(100, true);
        assertEquals(100, bonus.getGameScore());
    }

    // ---- Tower: 10000 ms per question, 250 ms less per level, never under 5000 ----

    /** Whether the tower's time is up with elapsed ms since the question began. */
    private static boolean timeUpAfter(Game game, long elapsed) {
        // Clears GAME_OVER, marks the tower touched, backdates the question's start by elapsed,
        // runs one update and reports the tower's game-over state.
        Tower tower = game.getTower();
        Constants.GAME_OVER = false;
        tower.setTouched();
        // The game clock stands at 0 until the game runs, so a start at -elapsed is elapsed ago.
        tower.setTime(true, game.getGameTime() - elapsed);
        tower.update();
        return tower.getGameOver();
    }

    @Test
    public void towerTimeShrinksBy250PerLevelDownTo5000() {
        Game game = game();
        // The game clock is still 0 here, which timeUpAfter relies on. _isBeginGame is cleared
        // before the tower is reset.
        assertEquals(0, game.getGameTime());
        game._isBeginGame = false;
        Tower tower = game.getTower();
        tower.initTower();
        // Time is up past 205 of 200 slices, i.e. after 1.025 times the tower's time.
        assertFalse(timeUpAfter(game, 10250));
        // 10000 × 1.025 = 10250, so 10250 ms is not up yet and 10260 ms is.
        assertTrue(timeUpAfter(game, 10260));

        tower.setGameTime(); // 9750: up after 9993.75 ms
        assertFalse(timeUpAfter(game, 9990));
        assertTrue(timeUpAfter(game, 10000));

        // Thirty more steps of 250 ms from 9750 would reach 2250, but the time stops at 5000, and
        // 5000 × 1.025 = 5125 falls between 5120 and 5130.
        for (int i = 0; i < 30; i++) {
            tower.setGameTime();
        }
        assertFalse("floor 5000", timeUpAfter(game, 5120));
        assertTrue(timeUpAfter(game, 5130));

        tower.initTower();
        assertFalse("initTower restores 10000", timeUpAfter(game, 10000));
    }

    // ---- local high scores (score client replacement) ----

    @Test
    public void localScoresAreKeptBestFirstUpToTheGamesListSize() throws Exception {
        // Ann saves 300, 100 and 500, and then Bob saves 300. The list must read 500, 300, 300,
        // 100, with Bob's 300 after Ann's.
        UsernameEdit edit = new UsernameEdit(RuntimeEnvironment.getApplication());
        edit.changeUserName("ann");
        edit.saveScore(300, 0);
        edit.saveScore(100, 0);
        edit.saveScore(500, 0);
        edit.changeUserName("bob");
        edit.saveScore(300, 0);
        JSONArray list = ScoreClientManagerSingleton.get().getLocalScores(0);
        int[] scores = {500, 300, 300, 100};
        assertEquals(scores.length, list.length());
        for (int i = 0; i < scores.length; i++) {
            assertEquals(scores[i], list.getJSONObject(i).getInt("score"));
        }
        assertEquals("an equal score goes after the earlier one", "bob", list.getJSONObject(2).getString("name"));

        // A hundred more scores, 1000 to 1099, make 104 in all. Only the best 100 stay, from 1099
        // down to 1000, so all four earlier scores drop off.
        for (int s = 1000; s < 1100; s++) {
            edit.saveScore(s, 0);
        }
        list = ScoreClientManagerSingleton.get().getLocalScores(0);
        assertEquals("GameApplication keeps 100", 100, list.length());
        assertEquals(1099, list.getJSONObject(0).getInt("score"));
        assertEquals(1000, list.getJSONObject(99).getInt("score"));
    }
}
