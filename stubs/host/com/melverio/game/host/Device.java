/*
 * The device's part of the start (not rebuilt): on a phone, the system starts GameActivity and
 * GLSurfaceView's thread drives the renderer. Here Robolectric is the phone: this launches
 * GameActivity, calls onSurfaceCreated and onSurfaceChanged on a RecordingGL, then onDrawFrame at
 * real time, idling the main looper after each frame so Handler messages run. It also delivers
 * touches, the back key, clicks and the Home key, and tells what the screen shows and plays.
 */
package com.melverio.game.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melverio.game.mathmagic.R;
import com.melverio.game.mathmagic.game.GameActivity;
import com.melverio.game.mathmagic.global.Preference;
import com.melverio.game.mathmagic.global.Sounds;
import com.melverio.game.opengl.AbstractGLTextures;
import com.melverio.game.opengl.GL2DView;
import com.melverio.game.opengl.Texture;
import com.melverio.game.sound.SoundType;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class Device {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;
    static final long FRAME_MS = 16;

    public final RecordingGL gl = new RecordingGL();
    public final ActivityController<GameActivity> controller;
    public final GameActivity activity;
    public final GL2DView view;

    public Device() {
        // A fresh phone: the preferences cache kept in a static field from an earlier run is
        // dropped, since each run gets new preferences.
        setStatic(Preference.class, "_preferences", null);
        // The host tells Robolectric's MediaPlayer about each source, as a phone's decoder would.
        // Each track lasts an hour: Robolectric's looping MediaPlayer schedules two events at the
        // end of each loop, so a short track would double the main looper's queue every loop.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        controller.windowFocusChanged(true);
        activity = controller.get();
        view = (GL2DView) ((ViewGroup) activity.findViewById(R.id.game_holder)).getChildAt(0);
        view.onSurfaceCreated(gl.gl, null);
        view.onSurfaceChanged(gl.gl, WIDTH, HEIGHT);
        frame();
    }

    private long _lastFrame = System.currentTimeMillis();

    private boolean _dialogOpen;

    /** Away on the Home key: GLSurfaceView's thread is paused and draws no frames. */
    private boolean _away;

    /**
     * One frame, then the main looper's clock follows the wall clock and runs what is due. A
     * dialog opening or closing takes or gives back the activity's window focus, as on a phone.
     */
    public void frame() {
        if (!_away) {
            view.onDrawFrame(gl.gl);
        }
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - _lastFrame)));
        _lastFrame = now;
        if (_dialogOpen != (openDialog() != null)) {
            _dialogOpen = !_dialogOpen;
            controller.windowFocusChanged(!_dialogOpen);
        }
    }

    /** The dialog showing over the activity, or null. */
    public Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Frames at real time for ms milliseconds. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            frame();
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Frames until the condition holds or maxMs pass; returns the condition. */
    public boolean waitUntil(BooleanSupplier condition, long maxMs) {
        long end = System.currentTimeMillis() + maxMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            waitMs(FRAME_MS);
        }
        return condition.getAsBoolean();
    }

    /** Frames until the loading screen has given way to the cover. */
    public boolean waitForCover() {
        return waitUntil(() -> drawn("cover_background.jpg") != null, 15000);
    }

    /** The Home key: the activity is paused and stopped and loses the window focus. */
    public void leave() {
        controller.pause();
        controller.windowFocusChanged(false);
        controller.stop();
        _away = true;
        frame();
    }

    /** Coming back: the activity is restarted and resumed and gets the window focus back. */
    public void comeBack() {
        controller.restart();
        controller.resume();
        controller.windowFocusChanged(!_dialogOpen);
        _away = false;
        frame();
    }

    /** Whether the activity has finished, that is, the app has closed. */
    public boolean closed() {
        return activity.isFinishing();
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A finger down and up at x, y in screen pixels from the top-left. With a dialog open, the
     * touch lands outside it and cancels it.
     */
    public void tap(float x, float y) {
        if (openDialog() != null) {
            openDialog().cancel();
            frame();
            return;
        }
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        waitMs(60);
        touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /** Taps the middle of the box that the last frame drew the texture file in. */
    public void tap(String fileName) {
        RecordingGL.Draw box = drawn(fileName);
        if (box == null) {
            throw new IllegalStateException(fileName + " not drawn");
        }
        tap((box.left + box.right) / 2, (box.top + box.bottom) / 2);
    }

    public void touch(MotionEvent event) {
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The back key: it goes to an open dialog, which it cancels, or else to the activity. */
    public void back() {
        if (openDialog() != null) {
            openDialog().cancel();
            frame();
            return;
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /**
     * Clicks the Android view with the given id name, e.g. retry. A view not shown, or any view
     * while a dialog is open, gets no click, as the touch goes to what is on top; the reason is
     * returned, else null.
     */
    public String click(String idName) {
        View target;
        try {
            target = activity.findViewById(R.id.class.getField(idName).getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no id " + idName, e);
        }
        if (target == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        if (openDialog() != null) {
            return "a dialog is open: nothing happens";
        }
        if (!target.isShown()) {
            return idName + " is not shown: nothing happens";
        }
        target.performClick();
        frame();
        return null;
    }

    /** Types text into the open dialog's field and submits it. */
    public void type(String text) {
        Dialog dialog = openDialog();
        if (dialog == null) {
            throw new IllegalStateException("no dialog open");
        }
        View root = dialog.getWindow().getDecorView();
        ((EditText) find(root, EditText.class)).setText(text);
        View submit = dialog instanceof AlertDialog
                ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) : null;
        (submit != null ? submit : find(root, Button.class)).performClick();
        frame();
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A field of the activity, e.g. "_game", the way the phone's debugger would show it. */
    public <T> T field(String name) {
        return get(activity, name);
    }

    /** A field declared by the object's class, the way the phone's debugger would show it. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texture table the game uses. */
    public AbstractGLTextures textures() {
        return field("_textures");
    }

    /** The texture that has the GL name, or null if none has. */
    public Texture textureOf(int glName) {
        AbstractGLTextures textures = textures();
        for (int i = 0; i < 185; i++) {
            Texture t = textures.getGLTexture(i);
            if (t.textureId == glName) {
                return t;
            }
        }
        return null;
    }

    /** The file name of the texture that has the GL name, or "#name" if none has. */
    public String fileOf(int glName) {
        Texture t = textureOf(glName);
        return t != null ? t.fileName : "#" + glName;
    }

    /**
     * The file name of the draw's texture; for a texture cut into columns, with the column the
     * draw shows when it shows one, e.g. number.png:7.
     */
    public String nameOf(RecordingGL.Draw d) {
        Texture t = textureOf(d.texture);
        if (t == null) {
            return "#" + d.texture;
        }
        if (t.colWidths == null) {
            return t.fileName;
        }
        float left = d.texLeft * t.wrapWidth;
        float right = d.texRight * t.wrapWidth;
        float colLeft = 0;
        for (int i = 0; i < t.colWidths.length; i++) {
            float colRight = colLeft + t.colWidths[i];
            if (left > colLeft - 0.5f && right < colRight + 0.5f) {
                return t.fileName + ":" + i;
            }
            colLeft = colRight;
        }
        return t.fileName;
    }

    /** The box of the last frame's draw of the named file, or null. */
    public RecordingGL.Draw drawn(String fileName) {
        for (RecordingGL.Draw d : gl.draws) {
            if (fileOf(d.texture).equals(fileName)) {
                return d;
            }
        }
        return null;
    }

    /**
     * The first texture file the last frame drew whose name starts with one of the prefixes, or
     * null.
     */
    public String drawnLike(String... prefixes) {
        for (RecordingGL.Draw d : gl.draws) {
            String file = fileOf(d.texture);
            for (String prefix : prefixes) {
                if (file.startsWith(prefix)) {
                    return file;
                }
            }
        }
        return null;
    }

    /** Whether the last frame drew a texture file whose name starts with one of the prefixes. */
    public boolean drawnAny(String... prefixes) {
        return drawnLike(prefixes) != null;
    }

    /** What the screen shows: the last frame's textures, the overlay's views, a dialog, the last intent. */
    public String screen() {
        StringBuilder s = new StringBuilder("frame:");
        for (RecordingGL.Draw d : gl.draws) {
            s.append(String.format("\n  %s [%.0f,%.0f %.0fx%.0f]", nameOf(d), d.left, d.top,
                    d.width(), d.height()));
        }
        View overlay = activity.findViewById(R.id.game_over);
        if (overlay.getVisibility() == View.VISIBLE) {
            s.append("\ngame over: score ")
                    .append(((TextView) activity.findViewById(R.id.score_value)).getText())
                    .append(", name ").append(text((TextView) activity.findViewById(R.id.username_edit)))
                    .append(", buttons rock (Submit) more retry score (Scores) over_share");
        }
        Dialog dialog = openDialog();
        if (dialog != null) {
            s.append("\ndialog:");
            texts(dialog.getWindow().getDecorView(), s);
        }
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        if (intent != null) {
            s.append("\nintent: ").append(intent.getAction());
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (inner != null) {
                s.append(" of ").append(inner.getAction()).append(' ').append(inner.getType())
                        .append(" text=").append(inner.getStringExtra(Intent.EXTRA_TEXT))
                        .append(" stream=").append((Object) inner.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        }
        if (_away) {
            s.append("\naway: the app is in the background, its last frame stays as above");
        }
        s.append("\nsound: music ").append(music()).append(", effects ").append(effects());
        if (closed()) {
            s.append("\nthe activity has finished: the app closed");
        }
        return s.toString();
    }

    /** The raw names of the music tracks playing, or none. */
    private String music() {
        StringBuilder names = new StringBuilder();
        Map<SoundType, MediaPlayer> players = get(field("_soundManager"), "_musicPlayers");
        for (Map.Entry<SoundType, MediaPlayer> e : players.entrySet()) {
            if (e.getValue().isPlaying()) {
                names.append(names.length() > 0 ? " " : "")
                        .append(activity.getResources().getResourceEntryName(e.getKey().rawRes));
            }
        }
        return names.length() > 0 ? names.toString() : "none";
    }

    /** The raw names of the effects played since the last print, each as often as it played, or none. */
    private String effects() {
        StringBuilder names = new StringBuilder();
        SoundPool pool = get(field("_soundManager"), "_soundPool");
        for (SoundType sound : Sounds.ALL_SOUNDS) {
            int times = sound.effect ? shadowOf(pool).getResourcePlaybacks(sound.rawRes).size() : 0;
            for (int i = 0; i < times; i++) {
                names.append(names.length() > 0 ? " " : "")
                        .append(activity.getResources().getResourceEntryName(sound.rawRes));
            }
        }
        shadowOf(pool).clearPlayed();
        return names.length() > 0 ? names.toString() : "none";
    }

    /** A text view's text, or its hint in brackets when it is empty. */
    private static CharSequence text(TextView v) {
        return v.getText().length() > 0 ? v.getText() : "[" + v.getHint() + "]";
    }

    private static void texts(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null)) {
            s.append("\n  ").append(text((TextView) v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }
}
