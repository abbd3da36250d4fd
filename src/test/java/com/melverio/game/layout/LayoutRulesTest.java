/*
 * Checks that WVGA design boxes are scaled to the current screen through GameLayout's params, and
 * that on the emulated device they are laid out unscaled. Tests may replace the static
 * Screen.CURRENT_SCREEN, so it is saved before and restored after each one.
 */
package com.melverio.game.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.melverio.game.host.Device;
import com.melverio.game.host.RecordingGL;
import com.melverio.game.mathmagic.R;
import com.melverio.game.mathmagic.layout.GameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutRulesTest {

    private Screen _savedScreen;

    @Before
    public void saveScreen() {
        _savedScreen = Screen.CURRENT_SCREEN;
    }

    @After
    public void restoreScreen() {
        // Without this, a later test in the same process would scale its boxes and bitmaps by the
        // 1280x720 set here.
        Screen.CURRENT_SCREEN = _savedScreen;
    }

    /**
     * Reads the LayoutParams that LayoutFactory.getParams sets, so the requested box is checked
     * with margins as left and top, and no layout pass is needed.
     */
    private static void assertBox(View v, int left, int top, int width, int height) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();
        assertEquals("width", width, p.width);
        assertEquals("height", height, p.height);
        assertEquals("left", left, p.leftMargin);
        assertEquals("top", top, p.topMargin);
    }

    @Test
    public void wvgaDataIsScaledAcrossByWidthAndDownByHeight() {
        // 1280x720 against WVGA 800x480: x 1.6, y 1.5; parts of a pixel are dropped.
        Screen.CURRENT_SCREEN = new Screen(1280, 720);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        View root = new GameLayout(activity).gen();
        // Each value is cut toward zero after scaling: the width 193 × 1.6 = 308.8 becomes 308,
        // while 88 × 1.5 = 132 is exact.
        assertBox(root.findViewById(R.id.rock), 816, 240, 308, 132);      // 510,160 193x88
        assertBox(root.findViewById(R.id.over_share), 40, 420, 118, 117); // 25,280 74x78
        View name = root.findViewById(R.id.username_edit);                // 240x30
        assertEquals(384, name.getLayoutParams().width);
        assertEquals(45, name.getLayoutParams().height);
    }

    @Test
    public void onTheDesignScreenOverlayButtonsAndBackgroundsTakeTheirDesignBoxes() {
        // The 800x480 expectations hold only if the device's screen is the WVGA design screen,
        // where both factors are 1.
        Device device = new Device();
        assertTrue(device.waitForCover());
        RecordingGL.Draw bg = device.drawn("cover_background.jpg");
        assertNotNull(bg);
        assertEquals(0f, bg.left, 0.01f);
        assertEquals(0f, bg.top, 0.01f);
        assertEquals(800f, bg.width(), 0.01f);
        assertEquals(480f, bg.height(), 0.01f);

        View overlay = device.activity.findViewById(R.id.game_over);
        overlay.setVisibility(View.VISIBLE);
        // These checks read positions after layout rather than params, so the overlay is shown and
        // given time before its children are measured.
        device.waitMs(100);
        assertEquals(800, overlay.getWidth());
        assertEquals(480, overlay.getHeight());
        int[][] boxes = {
            {R.id.retry, 510, 80, 193, 96},
            {R.id.rock, 510, 160, 193, 88},
            {R.id.score, 510, 240, 162, 93},
            {R.id.more, 510, 320, 148, 90},
            {R.id.over_share, 25, 280, 74, 78},
        };
        for (int[] b : boxes) {
            View v = device.activity.findViewById(b[0]);
            // The entry name makes a failure say which button is off.
            String name = device.activity.getResources().getResourceEntryName(b[0]);
            assertEquals(name + " left", b[1], v.getLeft());
            assertEquals(name + " top", b[2], v.getTop());
            assertEquals(name + " width", b[3], v.getWidth());
            assertEquals(name + " height", b[4], v.getHeight());
        }
    }
}
