/*
 * Checks engine rules under Robolectric: the game clock of AbstractGame, the choice of texture set
 * by the screen's shorter side, the two BmpScaler modes, the sizes and positions that tiles and
 * series frames draw at as RecordingGL records them, and which texture groups each game state
 * deletes and loads. The texture and scaler tests change shared static state,
 * Screen.CURRENT_SCREEN and the scale fields of the BmpScaler singleton, so each test saves them
 * first and puts them back afterwards. Building a GLTextures reads the current screen and also
 * resets the scaler, which is why texturesFor sets the screen just before it and why the scaler
 * asserts follow a texturesFor call.
 */
package com.melverio.game.opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melverio.game.host.Device;
import com.melverio.game.host.RecordingGL;
import com.melverio.game.layout.Screen;
import com.melverio.game.mathmagic.game.GLTextures;
import com.melverio.game.mathmagic.game.GameState;
import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
    /**
     * Float tolerance: scaled sizes such as 277.5 are exact, but factors like 800 / 480 = 1.667
     * are not.
     */
    private static final float EPS = 0.01f;

    private Screen _savedScreen;
    private float _savedScaleX, _savedScaleY;

    /**
     * Runs before each test and reads the private scale fields by reflection, because a test's
     * texturesFor call overwrites them.
     */
    @Before
    public void saveStatics() throws Exception {
        _savedScreen = Screen.CURRENT_SCREEN;
        _savedScaleX = scalerField("_scaleX").getFloat(BmpScaler.INSTANCE);
        _savedScaleY = scalerField("_scaleY").getFloat(BmpScaler.INSTANCE);
    }

    /**
     * Runs after each test, so a later test in any order starts with the screen and scale factors
     * it would have had without this class.
     */
    @After
    public void restoreStatics() throws Exception {
        Screen.CURRENT_SCREEN = _savedScreen;
        scalerField("_scaleX").setFloat(BmpScaler.INSTANCE, _savedScaleX);
        scalerField("_scaleY").setFloat(BmpScaler.INSTANCE, _savedScaleY);
    }

    /**
     * A renamed field makes getDeclaredField throw NoSuchFieldException, so every test fails in
     * setup rather than leaving the statics changed.
     */
    private static Field scalerField(String name) throws Exception {
        Field f = BmpScaler.class.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The game's texture table as registerTextures builds it for a screen of w x h. */
    private static GLTextures texturesFor(int w, int h) {
        // This must come before the constructor, because the set that gets loaded depends on this
        // screen.
        Screen.CURRENT_SCREEN = new Screen(w, h);
        return new GLTextures();
    }

    /**
     * A minimal game that counts updateFrameImpl calls, so a test can tell whether updateFrame ran
     * the game update or skipped it.
     */
    private static class Clock extends AbstractGame {
        int updates;

        Clock() {
            super(RuntimeEnvironment.getApplication(), null, null);
        }

        @Override
        protected void updateFrameImpl() {
            updates++;
        }

        @Override
        public void drawFrame(GL10 gl) {
        }

        @Override
        public void drawLoading(GL10 gl) {
        }

        @Override
        public boolean getAnimFlag() {
            return false;
        }
    }

    /**
     * Trace: about 0 ms after the first update, at least 100 after a 100 ms sleep; the 500 ms
     * paused add nothing and run no update, so updates stays 2; after resume and 100 ms more the
     * step must lie in 100..400, whereas counting the pause would give at least 600.
     */
    @Test
    public void gameClockStartsAtZeroAndSkipsPausedTime() throws Exception {
        Clock clock = new Clock();
        clock.updateFrame();
        assertTrue("first update starts at 0", clock.getGameTime() < 20);
        Thread.sleep(100);
        clock.updateFrame();
        long beforePause = clock.getGameTime();
        assertTrue(beforePause >= 100);

        clock.pause();
        Thread.sleep(500);
        clock.updateFrame();
        assertEquals("a paused update adds no time", beforePause, clock.getGameTime());
        assertEquals("a paused update runs no game update", 2, clock.updates);

        clock.resume();
        Thread.sleep(100);
        clock.updateFrame();
        long step = clock.getGameTime() - beforePause;
        assertTrue("resume counts from now, not from the pause: " + step, step >= 100 && step < 400);
        assertEquals(3, clock.updates);
    }

    @Test
    public void textureSetIsChosenByTheShorterScreenSide() {
        // pause_anim_1.png (index 1) is 166 wide in the 320x480 set (t1), 249 in the 480x800 set (t2).
        assertEquals(166, texturesFor(480, 320).getGLTexture(1).width);
        // 480x320 and 320x480 both have shorter side 320, so both get t1 and its design matches
        // the screen, giving factor 1 on the axis checked.
        assertEquals(1f, BmpScaler.INSTANCE.scaleX(1, ScaleType.FitScreen), EPS);
        assertEquals(166, texturesFor(320, 480).getGLTexture(1).width);
        assertEquals(1f, BmpScaler.INSTANCE.scaleY(1, ScaleType.FitScreen), EPS);
        assertEquals(249, texturesFor(800, 480).getGLTexture(1).width);
        assertEquals(1f, BmpScaler.INSTANCE.scaleX(1, ScaleType.FitScreen), EPS);
        // Shorter side 720 asks for t3; the game has none, so t2 with its 800x480 design size.
        assertEquals(249, texturesFor(1280, 720).getGLTexture(1).width);
        // 720 falls back to t2, whose design is 800x480, so the factors are 1280 / 800 = 1.6
        // across and 720 / 480 = 1.5 down.
        assertEquals(160f, BmpScaler.INSTANCE.scaleX(100, ScaleType.FitScreen), EPS);
        assertEquals(150f, BmpScaler.INSTANCE.scaleY(100, ScaleType.FitScreen), EPS);
    }

    @Test
    public void scalerFitsEachAxisOrKeepsTheSmallerFactor() {
        // t2's design is 800x480 on a 1280x800 screen: 1.6 across, 1.667 down.
        GLTextures textures = texturesFor(1280, 800);
        // FitScreen scales each axis by its own factor, so the 800x480 background fills the
        // 1280x800 screen exactly.
        Bitmap fit = new Bitmap(textures, GLTextures.COVER_BACKGROUND, ScaleType.FitScreen);
        assertEquals(1280f, fit.getWidth(), EPS);
        assertEquals(800f, fit.getHeight(), EPS);
        // KeepRatio uses the smaller factor 1.6 on both axes: 800 * 1.6 = 1280 and 480 * 1.6 =
        // 768, leaving 32 pixels of height unfilled.
        Bitmap keep = new Bitmap(textures, GLTextures.COVER_BACKGROUND, ScaleType.KeepRatio);
        assertEquals(1280f, keep.getWidth(), EPS);
        assertEquals(768f, keep.getHeight(), EPS);

        // 800x480 given portrait-wise is a 480x800 design on this landscape screen.
        BmpScaler.INSTANCE.setBitmapOriginal(800, 480, false);
        // With a 480x800 design the factors become 1280 / 480 = 2.667 across (30 → 80) and 800 /
        // 800 = 1 down; KeepRatio takes the smaller, 1, for both axes.
        assertEquals(80f, BmpScaler.INSTANCE.scaleX(30, ScaleType.FitScreen), EPS);
        assertEquals(30f, BmpScaler.INSTANCE.scaleY(30, ScaleType.FitScreen), EPS);
        assertEquals(30f, BmpScaler.INSTANCE.scaleX(30, ScaleType.KeepRatio), EPS);
        assertEquals(30f, BmpScaler.INSTANCE.scaleY(30, ScaleType.KeepRatio), EPS);
    }

    @Test
    public void tilesAreOneColumnWideAndDrawnLeftToRight() {
        // 1200x720 gives t2 at 1.5; small_score.png is 320x34 in 10 columns: a tile is 48x51.
        GLTextures textures = texturesFor(1200, 720);
        RecordingGL rec = new RecordingGL();
        rec.gl.glViewport(0, 0, 1200, 720);
        // Texture 109 cut into 10 columns: a tile is 320 / 10 = 32 wide and the full 34 high,
        // times 1.5, so 48x51.
        BitmapTiles tiles = new BitmapTiles(textures, 109, 10);
        assertEquals(48f, tiles.getWidth(), EPS);
        assertEquals(51f, tiles.getHeight(), EPS);

        // Three values give three draws; each left depends only on the slot, at 0, 48 and 96, not
        // on the tile value.
        tiles.setTiles(new int[] {7, 0, 3}, 3);
        tiles.draw(rec.gl);
        assertEquals(3, rec.draws.size());
        for (int i = 0; i < 3; i++) {
            RecordingGL.Draw d = rec.draws.get(i);
            assertEquals(48f * i, d.left, EPS);
            assertEquals(48f, d.width(), EPS);
            assertEquals(51f, d.height(), EPS);
            // Every tile's recorded bottom equals the 720 viewport height, so the row sits on one
            // line.
            assertEquals(720f, d.bottom, EPS);
        }
    }

    @Test
    public void seriesDiffBoxIsTheLargestFrameAndEachFrameKeepsItsSizeAlignedInIt() {
        // loading_02 185x155, loading_05 193x59, loading_06 179x430, times 1.5 on 1200x720.
        GLTextures textures = texturesFor(1200, 720);
        // Frame widths and heights are the texture sizes times 1.5, e.g. 193 * 1.5 = 289.5 and 430
        // * 1.5 = 645.
        int[] ids = {121, 124, 125};
        float[] w = {277.5f, 289.5f, 268.5f};
        float[] h = {232.5f, 88.5f, 645f};
        RecordingGL rec = new RecordingGL();
        rec.gl.glViewport(0, 0, 1200, 720);
        for (AlignType hAlign : new AlignType[] {AlignType.CENTER, AlignType.Left}) {
            BitmapSeriesDiff series = new BitmapSeriesDiff(textures, ids, ScaleType.KeepRatio, hAlign,
                    AlignType.Bottom);
            // The box takes the widest frame's width (loading_05) and the tallest frame's height
            // (loading_06), from different frames, so no single frame fills it.
            assertEquals(289.5f, series.getWidth(), EPS);
            assertEquals(645f, series.getHeight(), EPS);
            for (int i = 0; i < ids.length; i++) {
                series.setFrame(i);
                series.draw(rec.gl);
                // Draws pile up across both loops, so the last one is the frame just drawn.
                RecordingGL.Draw d = rec.draws.get(rec.draws.size() - 1);
                assertEquals(w[i], d.width(), EPS);
                assertEquals(h[i], d.height(), EPS);
                // Centred, frame 0 starts at (289.5 - 277.5) / 2 = 6, frame 1 at 0 and frame 2 at
                // 10.5; left-aligned, every frame starts at 0.
                assertEquals(hAlign + " frame " + i,
                        hAlign == AlignType.CENTER ? (289.5f - w[i]) / 2 : 0f, d.left, EPS);
                assertEquals("bottom-aligned", 720f, d.bottom, EPS);
            }
        }
    }

    @Test
    public void eachStateDeletesAndLoadsItsTextureGroups() {
        Device device = new Device();
        AbstractGLTextures textures = device.textures();
        // Each check resets the textures first, so the rows are independent; e.g. Help in mode 3
        // also loads group 2, and BackToGame adds 2 for mode 3 and 4 for bonus to group 3.
        check(device, textures, GameState.Cover, false, 0, groups(0, 2, 3, 4), groups(1));
        check(device, textures, GameState.Normal_Game, false, 0, groups(0, 1, 2, 4), groups(3));
        check(device, textures, GameState.Help, false, 3, groups(0, 1, 4), groups(2, 3));
        check(device, textures, GameState.Bonus_Game, true, 0, groups(), groups(4));
        check(device, textures, GameState.Restart, false, 0, groups(4), groups());
        check(device, textures, GameState.OutBouns, false, 0, groups(4), groups());
        check(device, textures, GameState.BackToGame, false, 0, groups(), groups(3));
        check(device, textures, GameState.BackToGame, false, 3, groups(), groups(2, 3));
        check(device, textures, GameState.BackToGame, true, 0, groups(), groups(3, 4));
    }

    /**
     * A TreeSet, so the comparison with the measured sets ignores order; with no arguments it is
     * empty.
     */
    private static Set<Integer> groups(Integer... g) {
        return new TreeSet<>(java.util.Arrays.asList(g));
    }

    private static void check(Device device, AbstractGLTextures textures, GameState state, boolean bonus,
            int mode, Set<Integer> deleted, Set<Integer> loaded) {
        int count = textures.textures.length;
        // Marks every texture live and unloaded, so what is measured comes only from this one
        // state change and not from earlier checks on the same device.
        device.gl.liveTextures.clear();
        for (int i = 0; i < count; i++) {
            device.gl.liveTextures.add(textures.getGLTexture(i).textureId);
            textures.getGLTexture(i)._isLoaded = false;
        }
        // The change is recorded first and applied with the GL afterwards.
        textures.setChangeFor(state, bonus, mode);
        textures.changeTextures(device.gl.gl);
        Set<Integer> wasDeleted = new TreeSet<>();
        Set<Integer> wasLoaded = new TreeSet<>();
        for (int i = 0; i < count; i++) {
            Texture t = textures.getGLTexture(i);
            // A group counts as deleted when any one of its textures' ids has left the live set,
            // and as loaded when any one of its textures is flagged loaded.
            if (!device.gl.liveTextures.contains(t.textureId)) {
                wasDeleted.add(t.belong);
            }
            if (t._isLoaded) {
                wasLoaded.add(t.belong);
            }
        }
        String what = state + " bonus=" + bonus + " mode=" + mode;
        assertEquals(what + " deletes", deleted, wasDeleted);
        assertEquals(what + " loads", loaded, wasLoaded);
    }
}
