/*
 * Builds the game's texture table: two parallel arrays of Texture entries, one per screen density,
 * are passed to the inherited registerTextures along with a null third array, and then each entry
 * is given shared sampling settings. The static block fills two shared TextureParameters objects
 * before any constructor runs. setTextureParameter then points the entries at linerRepeat and
 * switches four background entries to nearestRepeat. The int constants below are positions in
 * those arrays, so both arrays must list the same image at the same position for a constant to
 * name one image at either density. Adding, removing or reordering an entry means renumbering
 * every later constant and editing both arrays the same way.
 */
package com.melverio.game.mathmagic.game;

import javax.microedition.khronos.opengles.GL10;

import com.melverio.game.opengl.AbstractGLTextures;
import com.melverio.game.opengl.Texture;

/**
 * Takes registerTextures, the textures field read by setTextureParameter and the TextureParameters
 * type from AbstractGLTextures. The per-image data lives in the constructor, so each new
 * GLTextures builds fresh Texture objects. The two static parameter objects are shared across all
 * instances.
 */
public class GLTextures extends AbstractGLTextures {

    /**
     * One object shared by reference. setTextureParameter stores it in the _parameter field of
     * every entry its loop reaches, apart from the four backgrounds, so changing one of its fields
     * at run time changes the sampling of all those entries at once, in every GLTextures instance.
     * Reassigning the field itself to a new object does not affect entries that already hold the
     * old one.
     */
    public static TextureParameters linerRepeat = new TextureParameters();
    /**
     * In this class it is assigned only to the four game backgrounds. Like linerRepeat it is a
     * single shared object, so an edit to its fields reaches those four entries in both density
     * arrays.
     */
    public static TextureParameters nearestRepeat = new TextureParameters();

    static {

        // The static block runs once, when the class is first initialized and before any
        // constructor, so both objects are filled in by the time setTextureParameter hands them
        // out. GL_LINEAR for both magnification and minification blends neighbouring texels, so a
        // scaled image looks smooth rather than blocky. No mipmap minification mode is chosen
        // here.
        linerRepeat.textureMagFilter = GL10.GL_LINEAR;
        linerRepeat.textureMinFilter = GL10.GL_LINEAR;
        // GL_REPEAT on both S and T wraps texture coordinates outside 0 to 1 back into the image.
        // For example, a coordinate of 1.25 samples the same texel as 0.25 instead of clamping to
        // the edge.
        linerRepeat.textureWrapS = GL10.GL_REPEAT;
        linerRepeat.textureWrapT = GL10.GL_REPEAT;

        // GL_NEAREST takes the single closest texel with no blending, so an image drawn at a scale
        // other than its source size keeps hard texel edges instead of being smoothed.
        nearestRepeat.textureMagFilter = GL10.GL_NEAREST;
        nearestRepeat.textureMinFilter = GL10.GL_NEAREST;
        // The wrap settings match linerRepeat, so the two objects differ only in filtering. Moving
        // an entry from one to the other changes how it is sampled, not how its coordinates wrap.
        nearestRepeat.textureWrapS = GL10.GL_REPEAT;
        nearestRepeat.textureWrapT = GL10.GL_REPEAT;
    }

    /**
     * Runs in a fixed order: build both density tables, register them, then assign sampling
     * parameters. The parameter step relies on the static block having already filled linerRepeat
     * and nearestRepeat. Both tables hold the same file names in the same order, so one index
     * constant serves either density.
     */
    public GLTextures() {

        // Every entry here passes 1 first, then a file name and four numbers. A few entries add
        // one more number before the last. The seven-argument entries end with a group number by
        // kind: loading images use 0; cover images, music and share use 1; help images use 2;
        // bonus and flash images use 3's neighbour 4; pause and in-game images use 3. The position
        // comments such as // --- 6 mark the index of the nearby entry. The array runs from 0 to
        // 184 (NEW), 185 entries in all. For example, earth.png has 54, 54, 85, 85 here and 81,
        // 81, 128, 128 in middleDensity, where 81 times two thirds is 54 and 128 times two thirds
        // is about 85.3.
        Texture[] highDensity = new Texture[] {// --- 0
                new Texture(1, "loading_o.png", 17, 17, 21, 21, 0),
                new Texture(1, "pause_anim_1.png", 166, 158, 170, 170, 3),
                // --- 2
                new Texture(1, "pause_anim_11.png", 166, 158, 170, 170, 3),
                new Texture(1, "pause_anim_13.png", 166, 158, 170, 170, 3),
                new Texture(1, "pause_rotate_big.png", 127, 126, 170, 170, 3),
                new Texture(1, "pause_rotate_small.png", 90, 90, 170, 170, 3),

                new Texture(1, "game_bg.jpg", 480, 320, 614, 341, 3),// --- 6
                new Texture(1, "earth.png", 54, 54, 85, 85, 3),
                new Texture(1, "water.png", 54, 54, 85, 85, 3),
                new Texture(1, "fire.png", 54, 54, 85, 85, 3),

                new Texture(1, "pause_anim_3.png", 166, 158, 170, 170, 3),// --- 10
                new Texture(1, "score.png", 383, 46, 512, 64, 10, 3),
                new Texture(1, "suspend_again_pressed.png", 61, 61, 85, 85, 3),
                new Texture(1, "suspend_back_pressed.png", 61, 61, 85, 85, 3),
                // --- 14
                new Texture(1, "suspend_continue_pressed.png", 87, 87, 170,
                        170, 3),
                new Texture(1, "earth_1.png", 53, 31, 85, 42, 3),
                new Texture(1, "earth_2.png", 53, 31, 85, 42, 3),
                new Texture(1, "earth_3.png", 53, 31, 85, 42, 3),
                new Texture(1, "earth_4.png", 53, 31, 85, 42, 3),
                new Texture(1, "earth_5.png", 53, 31, 85, 42, 3),
                new Texture(1, "cover_background.jpg", 480, 320, 614, 341,
                        1),

                new Texture(1, "X.png", 26, 30, 42, 42, 3), // --- 21
                new Texture(1, "tower.png", 113, 106, 170, 170, 3), // --- 22
                new Texture(1, "answer_notype_1.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_notype_2.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_notype_3.png", 57, 56, 85, 85, 3),
                new Texture(1, "time.png", 115, 115, 128, 128, 3),
                new Texture(1, "wind.png", 54, 54, 85, 85, 3),
                new Texture(1, "shadow.png", 53, 24, 85, 42, 3),
                new Texture(1, "wind_1.png", 53, 53, 85, 85, 3),
                new Texture(1, "wind_2.png", 53, 53, 85, 85, 3),
                new Texture(1, "wind_3.png", 53, 53, 85, 85, 3),
                new Texture(1, "wind_4.png", 53, 53, 85, 85, 3),
                new Texture(1, "wind_5.png", 53, 53, 85, 85, 3),
                new Texture(1, "earth_de.png", 53, 53, 85, 85, 3),
                new Texture(1, "fire_1.png", 48, 44, 85, 85, 3),// -- 35
                new Texture(1, "fire_2.png", 48, 44, 85, 85, 3),
                new Texture(1, "fire_3.png", 48, 44, 85, 85, 3),
                new Texture(1, "fire_4.png", 48, 44, 85, 85, 3),
                new Texture(1, "fire_5.png", 48, 44, 85, 85, 3),
                new Texture(1, "fire_6.png", 48, 44, 85, 85, 3),
                new Texture(1, "fire_de.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_1.png", 53, 53, 85, 85, 3),// -- 42
                new Texture(1, "water_2.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_3.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_4.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_5.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_6.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_7.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_8.png", 53, 53, 85, 85, 3),
                new Texture(1, "water_de.png", 53, 53, 85, 85, 3),
                new Texture(1, "earth_bomb_1.png", 66, 66, 85, 85, 3),// 51
                new Texture(1, "earth_bomb_2.png", 66, 66, 85, 85, 3),
                new Texture(1, "earth_bomb_3.png", 66, 66, 85, 85, 3),
                new Texture(1, "earth_bomb_4.png", 66, 66, 85, 85, 3),
                new Texture(1, "earth_bomb_5.png", 66, 66, 85, 85, 3),

                new Texture(1, "fire_bomb_1.png", 66, 66, 85, 85, 3),// 56
                new Texture(1, "fire_bomb_2.png", 66, 66, 85, 85, 3),
                new Texture(1, "fire_bomb_3.png", 66, 66, 85, 85, 3),
                new Texture(1, "fire_bomb_4.png", 66, 66, 85, 85, 3),
                new Texture(1, "fire_bomb_5.png", 66, 66, 85, 85, 3),
                new Texture(1, "fire_bomb_6.png", 66, 66, 85, 85, 3),
                new Texture(1, "fire_bomb_7.png", 66, 66, 85, 85, 3),

                new Texture(1, "water_bomb_1.png", 66, 66, 85, 85, 3),// 63
                new Texture(1, "water_bomb_2.png", 66, 66, 85, 85, 3),
                new Texture(1, "water_bomb_3.png", 66, 66, 85, 85, 3),
                new Texture(1, "water_bomb_4.png", 66, 66, 85, 85, 3),
                new Texture(1, "water_bomb_5.png", 66, 66, 85, 85, 3),
                new Texture(1, "water_bomb_6.png", 66, 66, 85, 85, 3),
                new Texture(1, "water_bomb_7.png", 66, 66, 85, 85, 3),
                new Texture(1, "water_bomb_8.png", 66, 66, 85, 85, 3),

                new Texture(1, "wind_bomb_1.png", 66, 66, 85, 85, 3),// 71
                new Texture(1, "wind_bomb_2.png", 66, 66, 85, 85, 3),
                new Texture(1, "wind_bomb_3.png", 66, 66, 85, 85, 3),
                new Texture(1, "wind_bomb_4.png", 66, 66, 85, 85, 3),
                new Texture(1, "wind_bomb_5.png", 66, 66, 85, 85, 3),
                new Texture(1, "wind_bomb_6.png", 66, 66, 85, 85, 3),
                new Texture(1, "wind_bomb_7.png", 66, 66, 85, 85, 3),

                new Texture(1, "tower_bomb_1.png", 116, 106, 170, 170, 3),// 78
                new Texture(1, "tower_bomb_2.png", 116, 106, 170, 170, 3),
                new Texture(1, "tower_bomb_3.png", 116, 106, 170, 170, 3),
                new Texture(1, "tower_bomb_4.png", 116, 106, 170, 170, 3),
                new Texture(1, "tower_bomb_5.png", 116, 106, 170, 170, 3),
                new Texture(1, "tower_bomb_6.png", 116, 106, 170, 170, 3),
                new Texture(1, "tower_bomb_7.png", 116, 106, 170, 170, 3),

                new Texture(1, "touch_1.png", 53, 53, 85, 85, 3),// 85
                new Texture(1, "touch_2.png", 53, 53, 85, 85, 3),
                new Texture(1, "touch_3.png", 53, 53, 85, 85, 3),

                new Texture(1, "game_bg_2.jpg", 480, 320, 614, 341, 3),// 88
                new Texture(1, "game_bg_3.jpg", 480, 320, 614, 341, 3),
                new Texture(1, "game_bg_4.jpg", 480, 320, 614, 341, 3),
                // ---- 91
                new Texture(1, "suspend_button.png", 40, 39, 42, 42, 3),
                new Texture(1, "pause_bg.png", 290, 252, 341, 341, 3),
                new Texture(1, "suspend_again.png", 61, 61, 85, 85, 3),
                // ---- 94
                new Texture(1, "suspend_back.png", 61, 61, 85, 85, 3),
                new Texture(1, "suspend_continue.png", 87, 87, 170, 170, 3),
                new Texture(1, "on_time.png", 76, 76, 85, 85, 3),
                // ---- 97
                new Texture(1, "answer_earth_1.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_earth_2.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_earth_3.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_fire_1.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_fire_2.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_fire_3.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_water_1.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_water_2.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_water_3.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_wind_1.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_wind_2.png", 57, 56, 85, 85, 3),
                new Texture(1, "answer_wind_3.png", 57, 56, 85, 85, 3),
                // ----109
                new Texture(1, "small_score.png", 320, 34, 512, 64, 10, 3),
                new Texture(1, "number.png", 600, 63, 1024, 64, 10, 3),
                new Texture(1, "small_number.png", 342, 63, 512, 64, 10, 3),

                new Texture(1, "multiple_1.png", 54, 30, 85, 42, 3),
                new Texture(1, "multiple_2.png", 54, 30, 85, 42, 3),
                new Texture(1, "multiple_3.png", 54, 30, 85, 42, 3),
                new Texture(1, "multiple_4.png", 54, 30, 85, 42, 3),
                new Texture(1, "multiple_5.png", 54, 30, 85, 42, 3),
                new Texture(1, "multiple_6.png", 54, 30, 85, 42, 3),
                new Texture(1, "multiple_7.png", 54, 30, 85, 42, 3),
                new Texture(1, "multiple_8.png", 54, 30, 85, 42, 3),

                new Texture(1, "loading_01.png", 480, 150, 614, 153, 0),
                new Texture(1, "loading_02.png", 111, 93, 153, 153, 0),
                new Texture(1, "loading_03.png", 134, 105, 153, 153, 0),
                new Texture(1, "loading_04.png", 175, 123, 307, 153, 0),
                new Texture(1, "loading_05.png", 128, 39, 170, 42, 0),
                new Texture(1, "loading_06.png", 119, 286, 170, 341, 0),
                new Texture(1, "loading_07.png", 242, 286, 341, 341, 0),

                new Texture(1, "cover_earth.png", 65, 66, 85, 85,
                        1),
                new Texture(1, "cover_earth_pressed.png", 65, 66, 85, 85,
                        1),

                new Texture(1, "cover_fire.png", 103, 102, 170, 170,
                        1),
                new Texture(1, "cover_fire_pressed.png", 103, 102, 170, 170,
                        1),

                new Texture(1, "cover_water.png", 82, 84, 85, 85,
                        1),
                new Texture(1, "cover_water_pressed.png", 82, 84, 85, 85,
                        1),
                new Texture(1, "cover_wind.png", 80, 80, 85, 85,
                        1),
                new Texture(1, "cover_wind_pressed.png", 80, 80, 85, 85,
                        1),
                new Texture(1, "fast.png", 286, 102, 341, 170, 3),
                // ---- 136
                new Texture(1, "help_01_left.png", 136, 83, 170, 85,
                        2),
                new Texture(1, "help_01_right.png", 274, 98, 341, 170,
                        2),
                new Texture(1, "help_01_top.png", 254, 58, 341, 85,
                        2),
                new Texture(1, "help_02.png", 293, 112, 341, 170,
                        2),

                new Texture(1, "finish_help.png", 334, 182, 341, 341,
                        2),
                // ---- 141
                new Texture(1, "help_03.png", 292, 112, 341, 170,
                        2),
                new Texture(1, "help_back_de.png", 66, 69, 85, 85,
                        2),
                new Texture(1, "help_back_pressed.png", 66, 69, 85, 85,
                        2),

                new Texture(1, "help_retry_de.png", 66, 69, 85, 85,
                        2),
                new Texture(1, "help_retry_pressed.png", 66, 69, 85, 85,
                        2),

                new Texture(1, "help_wrong.png", 41, 41, 42, 42,
                        2),
                new Texture(1, "bonus_b_big.png", 15, 82, 21, 85,
                        4),
                new Texture(1, "bonus_b_normal.png", 7, 52, 10, 85,
                        4),
                new Texture(1, "bonus_b_small.png", 5, 32, 5, 42,
                        4),

                new Texture(1, "help_01_point_bottom_de.png", 38, 36, 42, 42, 2),
                new Texture(1, "help_01_point_bottom_touch.png", 38, 36, 42, 42, 2),

                new Texture(1, "help_01_point_left_de.png", 38, 71, 42, 85, 2),
                new Texture(1, "help_01_point_left_touch.png", 38, 71, 42, 85, 2),

                new Texture(1, "help_04.png", 299, 112, 341, 170,
                        2), // -- 154
                new Texture(1, "help_05.png", 294, 113, 341, 170,
                        2),
                new Texture(1, "help_05_time.png", 91, 62, 170, 85,
                        2),
                new Texture(1, "music_off.png", 50, 52, 85, 85,
                        1),// 157
                new Texture(1, "music_on.png", 50, 52, 85, 85,
                        1),

                new Texture(1, "help_right.png", 41, 41, 42, 42,
                        2),// -- 159
                new Texture(1, "bonus_earth.png", 75, 52, 85, 85,
                        4),// - 160
                new Texture(1, "bonus_fire.png", 75, 52, 85, 85,
                        4),// --
                // 161
                new Texture(1, "pause_anim_5.png", 166, 158, 170, 170, 3),

                new Texture(1, "bonus_start_tip.png", 295, 52, 341, 85,
                        4),// -- 163
                new Texture(1, "bonus_water.png", 75, 52, 85, 85,
                        4),

                new Texture(1, "bonus_wind.png", 75, 52, 85, 85,
                        4),
                // ------------165

                // ========= new flash ========
                new Texture(1, "flash_1.png", 196, 211, 341, 341,
                        4),
                new Texture(1, "flash_2.png", 196, 211, 341, 341,
                        4),
                new Texture(1, "flash_3.png", 196, 211, 341, 341,
                        4),
                new Texture(1, "flash_4.png", 196, 211, 341, 341,
                        4),
                new Texture(1, "flash_5.png", 196, 211, 341, 341,
                        4),
                new Texture(1, "flash_6.png", 196, 211, 341, 341,
                        4),
                // -------------171
                new Texture(1, "temp_bonus_bg.jpg", 480, 320, 614, 341,
                        4),
                new Texture(1, "flash_bg.jpg", 480, 320, 614, 341,
                        4),
                // -------------173

                new Texture(1, "bonus_b_large.png", 20, 120, 21, 170,
                        4),// 174
                new Texture(1, "pause_anim_7.png", 166, 158, 170, 170, 3),
                // 175
                new Texture(1, "pause_anim_9.png", 166, 158, 170, 170, 3),
                new Texture(1, "pause_anim_10.png", 166, 158, 170, 170, 3),
                new Texture(1, "pause_anim_12.png", 166, 158, 170, 170, 3),

                new Texture(1, "pause_anim_2.png", 166, 158, 170, 170, 3),
                // 179
                new Texture(1, "pause_anim_4.png", 166, 158, 170, 170, 3),

                new Texture(1, "pause_anim_6.png", 166, 158, 170, 170, 3),
                // 181
                new Texture(1, "pause_anim_8.png", 166, 158, 170, 170, 3),

                new Texture(1, "share.png", 49, 52, 85, 85,
                        1),// 183
                new Texture(1, "new.png", 108, 32, 128, 32, 3,
                        1)

        };

        // Must list the same files as highDensity, in the same order and the same count, so that a
        // constant such as FIRE = 9 picks fire.png in either array. The two arrays differ only in
        // the numbers. To add an image, append it to both arrays at the same position and add a
        // constant equal to that position; inserting it in the middle shifts every later index.
        // For example, bonus_b_big.png sits at 147 in both arrays, matching BONUS_B_BIG.
        Texture[] middleDensity = new Texture[] {// --- 0
                new Texture(1, "loading_o.png", 26, 26, 32, 32, 0),
                new Texture(1, "pause_anim_1.png", 249, 237, 256, 256, 3),
                // --- 2
                new Texture(1, "pause_anim_11.png", 249, 237, 256, 256, 3),
                new Texture(1, "pause_anim_13.png", 249, 237, 256, 256, 3),
                new Texture(1, "pause_rotate_big.png", 191, 190, 256, 256, 3),
                new Texture(1, "pause_rotate_small.png", 135, 135, 256, 256, 3),

                new Texture(1, "game_bg.jpg", 800, 480, 1024, 512, 3),// --- 6
                new Texture(1, "earth.png", 81, 81, 128, 128, 3),
                new Texture(1, "water.png", 81, 81, 128, 128, 3),
                new Texture(1, "fire.png", 81, 81, 128, 128, 3),

                new Texture(1, "pause_anim_3.png", 249, 237, 256, 256, 3),// -- 10
                new Texture(1, "score.png", 383, 46, 512, 64, 10, 3),
                new Texture(1, "suspend_again_pressed.png", 92, 92, 128, 128, 3),
                new Texture(1, "suspend_back_pressed.png", 92, 92, 128, 128, 3),
                // --- 14
                new Texture(1, "suspend_continue_pressed.png", 131, 131, 256,
                        256, 3),
                new Texture(1, "earth_1.png", 80, 47, 128, 64, 3),
                new Texture(1, "earth_2.png", 80, 47, 128, 64, 3),
                new Texture(1, "earth_3.png", 80, 47, 128, 64, 3),
                new Texture(1, "earth_4.png", 80, 47, 128, 64, 3),
                new Texture(1, "earth_5.png", 80, 47, 128, 64, 3),
                new Texture(1, "cover_background.jpg", 800, 480, 1024, 512,
                        1),

                new Texture(1, "X.png", 39, 46, 64, 64, 3), // --- 21
                new Texture(1, "tower.png", 170, 160, 256, 256, 3), // --- 22
                new Texture(1, "answer_notype_1.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_notype_2.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_notype_3.png", 86, 85, 128, 128, 3),
                new Texture(1, "time.png", 115, 115, 128, 128, 3),
                new Texture(1, "wind.png", 81, 81, 128, 128, 3),
                new Texture(1, "shadow.png", 80, 37, 128, 64, 3),
                new Texture(1, "wind_1.png", 80, 80, 128, 128, 3),
                new Texture(1, "wind_2.png", 80, 80, 128, 128, 3),
                new Texture(1, "wind_3.png", 80, 80, 128, 128, 3),
                new Texture(1, "wind_4.png", 80, 80, 128, 128, 3),
                new Texture(1, "wind_5.png", 80, 80, 128, 128, 3),
                new Texture(1, "earth_de.png", 80, 80, 128, 128, 3),
                new Texture(1, "fire_1.png", 73, 66, 128, 128, 3),// -- 35
                new Texture(1, "fire_2.png", 73, 66, 128, 128, 3),
                new Texture(1, "fire_3.png", 73, 66, 128, 128, 3),
                new Texture(1, "fire_4.png", 73, 66, 128, 128, 3),
                new Texture(1, "fire_5.png", 73, 66, 128, 128, 3),
                new Texture(1, "fire_6.png", 73, 66, 128, 128, 3),
                new Texture(1, "fire_de.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_1.png", 80, 80, 128, 128, 3),// -- 42
                new Texture(1, "water_2.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_3.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_4.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_5.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_6.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_7.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_8.png", 80, 80, 128, 128, 3),
                new Texture(1, "water_de.png", 80, 80, 128, 128, 3),
                new Texture(1, "earth_bomb_1.png", 100, 100, 128, 128, 3),// 51
                new Texture(1, "earth_bomb_2.png", 100, 100, 128, 128, 3),
                new Texture(1, "earth_bomb_3.png", 100, 100, 128, 128, 3),
                new Texture(1, "earth_bomb_4.png", 100, 100, 128, 128, 3),
                new Texture(1, "earth_bomb_5.png", 100, 100, 128, 128, 3),

                new Texture(1, "fire_bomb_1.png", 100, 100, 128, 128, 3),// 56
                new Texture(1, "fire_bomb_2.png", 100, 100, 128, 128, 3),
                new Texture(1, "fire_bomb_3.png", 100, 100, 128, 128, 3),
                new Texture(1, "fire_bomb_4.png", 100, 100, 128, 128, 3),
                new Texture(1, "fire_bomb_5.png", 100, 100, 128, 128, 3),
                new Texture(1, "fire_bomb_6.png", 100, 100, 128, 128, 3),
                new Texture(1, "fire_bomb_7.png", 100, 100, 128, 128, 3),

                new Texture(1, "water_bomb_1.png", 100, 100, 128, 128, 3),// 63
                new Texture(1, "water_bomb_2.png", 100, 100, 128, 128, 3),
                new Texture(1, "water_bomb_3.png", 100, 100, 128, 128, 3),
                new Texture(1, "water_bomb_4.png", 100, 100, 128, 128, 3),
                new Texture(1, "water_bomb_5.png", 100, 100, 128, 128, 3),
                new Texture(1, "water_bomb_6.png", 100, 100, 128, 128, 3),
                new Texture(1, "water_bomb_7.png", 100, 100, 128, 128, 3),
                new Texture(1, "water_bomb_8.png", 100, 100, 128, 128, 3),

                new Texture(1, "wind_bomb_1.png", 100, 100, 128, 128, 3),// 71
                new Texture(1, "wind_bomb_2.png", 100, 100, 128, 128, 3),
                new Texture(1, "wind_bomb_3.png", 100, 100, 128, 128, 3),
                new Texture(1, "wind_bomb_4.png", 100, 100, 128, 128, 3),
                new Texture(1, "wind_bomb_5.png", 100, 100, 128, 128, 3),
                new Texture(1, "wind_bomb_6.png", 100, 100, 128, 128, 3),
                new Texture(1, "wind_bomb_7.png", 100, 100, 128, 128, 3),

                new Texture(1, "tower_bomb_1.png", 175, 160, 256, 256, 3),// 78
                new Texture(1, "tower_bomb_2.png", 175, 160, 256, 256, 3),
                new Texture(1, "tower_bomb_3.png", 175, 160, 256, 256, 3),
                new Texture(1, "tower_bomb_4.png", 175, 160, 256, 256, 3),
                new Texture(1, "tower_bomb_5.png", 175, 160, 256, 256, 3),
                new Texture(1, "tower_bomb_6.png", 175, 160, 256, 256, 3),
                new Texture(1, "tower_bomb_7.png", 175, 160, 256, 256, 3),

                new Texture(1, "touch_1.png", 80, 80, 128, 128, 3),// 85
                new Texture(1, "touch_2.png", 80, 80, 128, 128, 3),
                new Texture(1, "touch_3.png", 80, 80, 128, 128, 3),

                new Texture(1, "game_bg_2.jpg", 800, 480, 1024, 512, 3),// 88
                new Texture(1, "game_bg_3.jpg", 800, 480, 1024, 512, 3),
                new Texture(1, "game_bg_4.jpg", 800, 480, 1024, 512, 3),
                // ---- 91
                new Texture(1, "suspend_button.png", 60, 59, 64, 64, 3),
                new Texture(1, "pause_bg.png", 435, 378, 512, 512, 3),
                new Texture(1, "suspend_again.png", 92, 92, 128, 128, 3),
                // ---- 94
                new Texture(1, "suspend_back.png", 92, 92, 128, 128, 3),
                new Texture(1, "suspend_continue.png", 131, 131, 256, 256, 3),
                new Texture(1, "on_time.png", 115, 115, 128, 128, 3),
                // ---- 97
                new Texture(1, "answer_earth_1.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_earth_2.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_earth_3.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_fire_1.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_fire_2.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_fire_3.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_water_1.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_water_2.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_water_3.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_wind_1.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_wind_2.png", 86, 85, 128, 128, 3),
                new Texture(1, "answer_wind_3.png", 86, 85, 128, 128, 3),
                // ----109
                new Texture(1, "small_score.png", 320, 34, 512, 64, 10, 3),

                new Texture(1, "number.png", 600, 63, 1024, 64, 10, 3),
                new Texture(1, "small_number.png", 342, 63, 512, 64, 10, 3),

                new Texture(1, "multiple_1.png", 82, 46, 128, 64, 3),
                new Texture(1, "multiple_2.png", 82, 46, 128, 64, 3),
                new Texture(1, "multiple_3.png", 82, 46, 128, 64, 3),
                new Texture(1, "multiple_4.png", 82, 46, 128, 64, 3),
                new Texture(1, "multiple_5.png", 82, 46, 128, 64, 3),
                new Texture(1, "multiple_6.png", 82, 46, 128, 64, 3),
                new Texture(1, "multiple_7.png", 82, 46, 128, 64, 3),
                new Texture(1, "multiple_8.png", 82, 46, 128, 64, 3),

                new Texture(1, "loading_01.png", 753, 251, 1024, 256, 0),
                new Texture(1, "loading_02.png", 185, 155, 256, 256, 0),
                new Texture(1, "loading_03.png", 224, 176, 256, 256, 0),
                new Texture(1, "loading_04.png", 292, 206, 512, 256, 0),
                new Texture(1, "loading_05.png", 193, 59, 256, 64, 0),
                new Texture(1, "loading_06.png", 179, 430, 256, 512, 0),
                new Texture(1, "loading_07.png", 364, 430, 512, 512, 0),

                new Texture(1, "cover_earth.png", 98, 100, 128, 128,
                        1),
                new Texture(1, "cover_earth_pressed.png", 98, 100, 128, 128,
                        1),

                new Texture(1, "cover_fire.png", 155, 154, 256, 256,
                        1),
                new Texture(1, "cover_fire_pressed.png", 155, 154, 256, 256,
                        1),

                new Texture(1, "cover_water.png", 123, 126, 128, 128,
                        1),
                new Texture(1, "cover_water_pressed.png", 123, 126, 128, 128,
                        1),

                new Texture(1, "cover_wind.png", 121, 120, 128, 128,
                        1),
                new Texture(1, "cover_wind_pressed.png", 121, 120, 128, 128,
                        1),

                new Texture(1, "fast.png", 429, 153, 512, 256, 3),
                // --- 136
                new Texture(1, "help_01_left.png", 204, 125, 256, 128,
                        2),
                new Texture(1, "help_01_right.png", 412, 147, 512, 256,
                        2),
                new Texture(1, "help_01_top.png", 381, 87, 512, 128,
                        2),
                new Texture(1, "help_02.png", 440, 169, 512, 256,
                        2),
                // --- 140
                new Texture(1, "finish_help.png", 501, 273, 512, 512,
                        2),
                // --- 141
                new Texture(1, "help_03.png", 439, 168, 512, 256,
                        2),
                new Texture(1, "help_back_de.png", 100, 104, 128, 128,
                        2),
                new Texture(1, "help_back_pressed.png", 100, 104, 128, 128,
                        2),

                new Texture(1, "help_retry_de.png", 100, 104, 128, 128,
                        2),
                new Texture(1, "help_retry_pressed.png", 100, 104, 128, 128,
                        2),
                // --- 145
                new Texture(1, "help_wrong.png", 62, 62, 64, 64,
                        2),

                new Texture(1, "bonus_b_big.png", 23, 124, 32, 128,
                        4),// 147
                new Texture(1, "bonus_b_normal.png", 11, 78, 16, 128,
                        4),
                new Texture(1, "bonus_b_small.png", 8, 48, 8, 64,
                        4),

                new Texture(1, "help_01_point_bottom_de.png", 57, 55, 64, 64, 2),
                new Texture(1, "help_01_point_bottom_touch.png", 57, 55, 64, 64, 2),

                new Texture(1, "help_01_point_left_de.png", 58, 107, 64, 128, 2),
                new Texture(1, "help_01_point_left_touch.png", 58, 107, 64, 128, 2),

                new Texture(1, "help_04.png", 449, 168, 512, 256,
                        2),// 154
                new Texture(1, "help_05.png", 442, 170, 512, 256,
                        2),

                new Texture(1, "help_05_time.png", 137, 94, 256, 128,
                        2),
                new Texture(1, "music_off.png", 75, 78, 128, 128,
                        1),// 157
                new Texture(1, "music_on.png", 75, 78, 128, 128,
                        1),

                new Texture(1, "help_right.png", 62, 62, 64, 64,
                        2),// -- 159
                new Texture(1, "bonus_earth.png", 113, 79, 128, 128,
                        4),// - 160
                new Texture(1, "bonus_fire.png", 113, 79, 128, 128,
                        4),// --
                // 161
                new Texture(1, "pause_anim_5.png", 249, 237, 256, 256, 3),

                new Texture(1, "bonus_start_tip.png", 443, 79, 512, 128,
                        4),// -- 163
                new Texture(1, "bonus_water.png", 113, 79, 128, 128,
                        4),
                // 165
                new Texture(1, "bonus_wind.png", 113, 79, 128, 128,
                        4),
                // ------------165

                // ========= new flash ========
                new Texture(1, "flash_1.png", 295, 317, 512, 512,
                        4),
                new Texture(1, "flash_2.png", 295, 317, 512, 512,
                        4),
                new Texture(1, "flash_3.png", 295, 317, 512, 512,
                        4),
                new Texture(1, "flash_4.png", 295, 317, 512, 512,
                        4),
                new Texture(1, "flash_5.png", 295, 317, 512, 512,
                        4),
                new Texture(1, "flash_6.png", 295, 317, 512, 512,
                        4),
                // -------------171
                new Texture(1, "temp_bonus_bg.jpg", 800, 480, 1024, 512,
                        4),

                new Texture(1, "flash_bg.jpg", 800, 480, 1024, 512,
                        4),
                // -------------173

                new Texture(1, "bonus_b_large.png", 31, 180, 32, 256,
                        4),// 174
                new Texture(1, "pause_anim_7.png", 249, 237, 256, 256, 3),
                // 175
                new Texture(1, "pause_anim_9.png", 249, 237, 256, 256, 3),
                new Texture(1, "pause_anim_10.png", 249, 237, 256, 256, 3),
                new Texture(1, "pause_anim_12.png", 249, 237, 256, 256, 3),

                new Texture(1, "pause_anim_2.png", 249, 237, 256, 256, 3),
                // 179
                new Texture(1, "pause_anim_4.png", 249, 237, 256, 256, 3),

                new Texture(1, "pause_anim_6.png", 249, 237, 256, 256, 3),
                // 181
                new Texture(1, "pause_anim_8.png", 249, 237, 256, 256, 3),

                new Texture(1, "share.png", 74, 78, 128, 128,
                        1),// 183
                new Texture(1, "new.png", 108, 32, 128, 32, 3,
                        1)
        };

        // No third table is built, so null goes to registerTextures. The null check in
        // setTextureParameter turns the third parameter call into a no-op. Filling this array in
        // would require the same 185 files in the same order as the other two.
        Texture[] lowDensity = null;

        // Registration happens before any _parameter is assigned. At this point every entry still
        // holds whatever _parameter the Texture constructor left.
        registerTextures(highDensity, middleDensity, lowDensity);

        // Each density array is processed on its own with the same rules. The lowDensity call
        // returns at once because that array is null.
        setTextureParameter(highDensity);
        setTextureParameter(middleDensity);
        setTextureParameter(lowDensity);
    }

    /**
     * Assigns sampling parameters to one density array in two passes: linerRepeat goes to every
     * index the loop covers, then nearestRepeat goes to the four game backgrounds named by
     * constants. A null array is skipped, which is how the absent low-density table is handled. To
     * give another entry nearest filtering, add a line after the loop; a line placed before it
     * would be overwritten.
     */
    private void setTextureParameter(Texture[] textureArray) {
        if(textureArray == null){
            return;
        }
        // The loop bound is the length of the inherited textures field, not of textureArray. Each
        // array passed in therefore needs at least that many entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        int size = textures.length;
        for (int i = 0; i < size; i++) {
            // Stores a reference, not a copy, so the entries all share the one linerRepeat object.
            textureArray[i]._parameter = linerRepeat;
        }
        // These overrides must follow the loop, which would otherwise reset them to linerRepeat.
        // cover_background.jpg, temp_bonus_bg.jpg and flash_bg.jpg are not listed and keep linear
        // filtering.
        textureArray[GAME_BG]._parameter = nearestRepeat;
        // These indices come from the constants below. The lines stay correct only while
        // GAME_BG_2, GAME_BG_3 and GAME_BG_4 point at game_bg_2.jpg, game_bg_3.jpg and
        // game_bg_4.jpg (88, 89 and 90) in the array being processed.
        textureArray[GAME_BG_2]._parameter = nearestRepeat;
        textureArray[GAME_BG_3]._parameter = nearestRepeat;
        textureArray[GAME_BG_4]._parameter = nearestRepeat;
    }

    /**
     * Index constants follow. Each value is a position in both highDensity and middleDensity; for
     * example, LOADING_O = 0 picks loading_o.png in either array. They are grouped by image, not
     * listed in index order, so look at the arrays to find the next free index. The last used
     * index is NEW = 184.
     */
    public static final int LOADING_O = 0;
    /**
     * Three consecutive positions, 23 to 25. Frame n of this run is therefore ANSWER_NOTYPE_1 + n
     * - 1.
     */
    public static final int ANSWER_NOTYPE_1 = 23;
    public static final int ANSWER_NOTYPE_2 = 24;
    public static final int ANSWER_NOTYPE_3 = 25;
    /**
     * Sits between EARTH_5 (19) and X (21) in the arrays. Its group number is 1, the cover group,
     * unlike its in-game neighbours.
     */
    public static final int COVER_BACKGROUND = 20;
    /**
     * The thirteen pause frames are not stored in frame order. Frames 1, 11 and 13 sit at 1 to 3,
     * frame 3 at 10, frame 5 at 162, and the rest at 175 to 182. Stepping through the animation
     * must go through these constants rather than add an offset: for example, PAUSE_ANIM_1 + 1 is
     * 2, which is pause_anim_11.png, not pause_anim_2.png at 179.
     */
    public static final int PAUSE_ANIM_1 = 1;
    public static final int PAUSE_ANIM_2 = 179;
    public static final int PAUSE_ANIM_3 = 10;
    public static final int PAUSE_ANIM_4 = 180;
    public static final int PAUSE_ANIM_5 = 162;
    public static final int PAUSE_ANIM_6 = 181;
    public static final int PAUSE_ANIM_7 = 175;
    public static final int PAUSE_ANIM_8 = 182;
    public static final int PAUSE_ANIM_9 = 176;
    public static final int PAUSE_ANIM_10 = 177;
    public static final int PAUSE_ANIM_11 = 2;
    public static final int PAUSE_ANIM_12 = 178;
    public static final int PAUSE_ANIM_13 = 3;
    /**
     * Adjacent at 4 and 5, right after the first three pause frames.
     */
    public static final int PAUSE_ROTATE_BIG = 4;
    public static final int PAUSE_ROTATE_SMALL = 5;
    /**
     * setTextureParameter gives the images at these four positions the nearest filter.
     */
    public static final int GAME_BG = 6;
    public static final int GAME_BG_2 = 88;
    public static final int GAME_BG_3 = 89;
    public static final int GAME_BG_4 = 90;
    /**
     * pause_bg.png sits between SUSPEND_BUTTON (91) and SUSPEND_AGAIN (93).
     */
    public static final int PAUSE_BG = 92;
    /**
     * EARTH, WATER and FIRE are adjacent at 7 to 9, but WIND is at 27, so the four element images
     * do not form one run. Each _DE variant follows its element's frame run: EARTH_DE at 34 after
     * the wind frames, FIRE_DE at 41 and WATER_DE at 50.
     */
    public static final int EARTH = 7;
    public static final int EARTH_DE = 34;
    public static final int WATER = 8;
    public static final int WATER_DE = 50;
    public static final int FIRE = 9;
    public static final int FIRE_DE = 41;
    /**
     * score.png, small_score.png, number.png and small_number.png are four of the entries built
     * with an extra argument, 10, before the group number. Their numbers are the same in both
     * density arrays.
     */
    public static final int SCORE = 11;
    public static final int SMALL_SCORE = 109;
    public static final int NUMBER = 110;
    public static final int SMALL_NUMBER = 111;
    /**
     * on_time.png sits directly after the three plain suspend buttons.
     */
    public static final int ON_TIME = 96;
    /**
     * The pressed images are at 12 to 14 and the plain ones at 93 to 95. The gap from a pressed
     * image to its plain button is 81 for each of the three, for example 93 - 12 = 81.
     */
    public static final int SUSPEND_AGAIN_PRESSED = 12;
    public static final int SUSPEND_BACK_PRESSED = 13;
    public static final int SUSPEND_CONTINUE_PRESSED = 14;
    /**
     * Five consecutive frames from 15 to 19, so frame n is EARTH_1 + n - 1.
     */
    public static final int EARTH_1 = 15;
    public static final int EARTH_2 = 16;
    public static final int EARTH_3 = 17;
    public static final int EARTH_4 = 18;
    public static final int EARTH_5 = 19;
    /**
     * Not adjacent to EARTH, WATER and FIRE. It sits after TIME (26) and before SHADOW (28).
     */
    public static final int WIND = 27;
    /**
     * X and TOWER are adjacent at 21 and 22. TIME is at 26, after the three ANSWER_NOTYPE frames.
     */
    public static final int X = 21;
    public static final int TOWER = 22;
    public static final int TIME = 26;
    /**
     * Five wind frames at 29 to 33. The wind explosion further down has seven, so the two runs
     * cannot share a loop bound.
     */
    public static final int WIND_1 = 29;
    public static final int WIND_2 = 30;
    public static final int WIND_3 = 31;
    public static final int WIND_4 = 32;
    public static final int WIND_5 = 33;
    /**
     * Six fire frames at 35 to 40, with fire_de.png right after at 41.
     */
    public static final int FIRE_1 = 35;
    public static final int FIRE_2 = 36;
    public static final int FIRE_3 = 37;
    public static final int FIRE_4 = 38;
    public static final int FIRE_5 = 39;
    public static final int FIRE_6 = 40;

    /**
     * Eight water frames at 42 to 49, with water_de.png right after at 50.
     */
    public static final int WATER_1 = 42;
    public static final int WATER_2 = 43;
    public static final int WATER_3 = 44;
    public static final int WATER_4 = 45;
    public static final int WATER_5 = 46;
    public static final int WATER_6 = 47;
    public static final int WATER_7 = 48;
    public static final int WATER_8 = 49;

    /**
     * Each explosion run is contiguous, so frame k of the earth run is EARTH_BOMB_1 + k - 1. The
     * frame counts differ: earth 5, fire 7, water 8, wind 7, tower 7. A loop over frames must stop
     * at the last constant of its own run.
     */
    public static final int EARTH_BOMB_1 = 51;
    public static final int EARTH_BOMB_2 = 52;
    public static final int EARTH_BOMB_3 = 53;
    public static final int EARTH_BOMB_4 = 54;
    public static final int EARTH_BOMB_5 = 55;

    /**
     * Seven frames at 56 to 62, starting right after EARTH_BOMB_5.
     */
    public static final int FIRE_BOMB_1 = 56;
    public static final int FIRE_BOMB_2 = 57;
    public static final int FIRE_BOMB_3 = 58;
    public static final int FIRE_BOMB_4 = 59;
    public static final int FIRE_BOMB_5 = 60;
    public static final int FIRE_BOMB_6 = 61;
    public static final int FIRE_BOMB_7 = 62;

    /**
     * Eight frames at 63 to 70, one more than the fire and wind explosions.
     */
    public static final int WATER_BOMB_1 = 63;
    public static final int WATER_BOMB_2 = 64;
    public static final int WATER_BOMB_3 = 65;
    public static final int WATER_BOMB_4 = 66;
    public static final int WATER_BOMB_5 = 67;
    public static final int WATER_BOMB_6 = 68;
    public static final int WATER_BOMB_7 = 69;
    public static final int WATER_BOMB_8 = 70;

    /**
     * Seven frames at 71 to 77, ending just before the tower explosion.
     */
    public static final int WIND_BOMB_1 = 71;
    public static final int WIND_BOMB_2 = 72;
    public static final int WIND_BOMB_3 = 73;
    public static final int WIND_BOMB_4 = 74;
    public static final int WIND_BOMB_5 = 75;
    public static final int WIND_BOMB_6 = 76;
    public static final int WIND_BOMB_7 = 77;

    /**
     * Seven frames at 78 to 84. In both arrays their numbers match the tower.png entry at 22 more
     * closely than the small element explosions.
     */
    public static final int TOWER_BOMB_1 = 78;
    public static final int TOWER_BOMB_2 = 79;
    public static final int TOWER_BOMB_3 = 80;
    public static final int TOWER_BOMB_4 = 81;
    public static final int TOWER_BOMB_5 = 82;
    public static final int TOWER_BOMB_6 = 83;
    public static final int TOWER_BOMB_7 = 84;

    /**
     * shadow.png sits between WIND (27) and WIND_1 (29).
     */
    public static final int SHADOW = 28;
    /**
     * Three frames at 85 to 87. They are followed by the three extra backgrounds at 88 to 90.
     */
    public static final int TOUCH_1 = 85;
    public static final int TOUCH_2 = 86;
    public static final int TOUCH_3 = 87;
    /**
     * suspend_button.png sits at 91, after the extra backgrounds and before PAUSE_BG.
     */
    public static final int SUSPEND_BUTTON = 91;
    public static final int SUSPEND_AGAIN = 93;
    public static final int SUSPEND_BACK = 94;
    public static final int SUSPEND_CONTINUE = 95;
    /**
     * Twelve positions, 97 to 108, in element order earth, fire, water, wind, with three frames
     * each. The index is 97 + 3 * element + (frame - 1) with earth = 0. For example, wind frame 2
     * is 97 + 9 + 1 = 107, which is ANSWER_WIND_2.
     */
    public static final int ANSWER_EARTH_1 = 97;
    public static final int ANSWER_EARTH_2 = 98;
    public static final int ANSWER_EARTH_3 = 99;
    public static final int ANSWER_FIRE_1 = 100;
    public static final int ANSWER_FIRE_2 = 101;
    public static final int ANSWER_FIRE_3 = 102;
    public static final int ANSWER_WATER_1 = 103;
    public static final int ANSWER_WATER_2 = 104;
    public static final int ANSWER_WATER_3 = 105;
    public static final int ANSWER_WIND_1 = 106;
    public static final int ANSWER_WIND_2 = 107;
    public static final int ANSWER_WIND_3 = 108;
    /**
     * Eight consecutive images at 112 to 119, so image n is MULTIPLE_1 + n - 1.
     */
    public static final int MULTIPLE_1 = 112;
    public static final int MULTIPLE_2 = 113;
    public static final int MULTIPLE_3 = 114;
    public static final int MULTIPLE_4 = 115;
    public static final int MULTIPLE_5 = 116;
    public static final int MULTIPLE_6 = 117;
    public static final int MULTIPLE_7 = 118;
    public static final int MULTIPLE_8 = 119;
    /**
     * Seven loading images at 120 to 126. They share group number 0 with LOADING_O, which is far
     * away at 0.
     */
    public static final int LOADING_01 = 120;
    public static final int LOADING_02 = 121;
    public static final int LOADING_03 = 122;
    public static final int LOADING_04 = 123;
    public static final int LOADING_05 = 124;
    public static final int LOADING_06 = 125;
    public static final int LOADING_07 = 126;
    /**
     * Each pressed image sits directly after its plain one, so pressed = plain + 1 for all four
     * elements. For example, COVER_WATER is 131 and COVER_WATER_PRESSED is 132.
     */
    public static final int COVER_EARTH = 127;
    public static final int COVER_EARTH_PRESSED = 128;
    public static final int COVER_FIRE = 129;
    public static final int COVER_FIRE_PRESSED = 130;
    public static final int COVER_WATER = 131;
    public static final int COVER_WATER_PRESSED = 132;
    public static final int COVER_WIND = 133;
    public static final int COVER_WIND_PRESSED = 134;
    /**
     * fast.png sits at 135, the last group 3 entry before the help images begin.
     */
    public static final int FAST = 135;
    /**
     * The three parts of the first help screen are at 136 to 138, followed by HELP_02 at 139.
     */
    public static final int HELP_01_LEFT = 136;
    public static final int HELP_01_RIGHT = 137;
    public static final int HELP_01_TOP = 138;
    public static final int HELP_02 = 139;
    /**
     * finish_help.png sits between HELP_02 (139) and HELP_03 (141), so the numbered help screens
     * are not consecutive.
     */
    public static final int FINISH_HELP = 140;
    public static final int HELP_03 = 141;
    /**
     * For both buttons the pressed image follows the default one, so pressed = default + 1: 142
     * and 143 for back, 144 and 145 for retry.
     */
    public static final int HELP_BACK_DE = 142;
    public static final int HELP_BACK_PRESSED = 143;
    public static final int HELP_RETRY_DE = 144;
    public static final int HELP_RETRY_PRESSED = 145;
    /**
     * help_wrong.png is at 146, but help_right.png is at 159, so the two marks are not adjacent.
     */
    public static final int HELP_WRONG = 146;
    /**
     * Three adjacent bar images at 147 to 149. The fourth, BONUS_B_LARGE, is separate at 174.
     */
    public static final int BONUS_B_BIG = 147;
    public static final int BONUS_B_NORMAL = 148;
    public static final int BONUS_B_SMALL = 149;
    /**
     * Two pointers, each followed directly by its touched image: bottom at 150 and 151, left at
     * 152 and 153.
     */
    public static final int HELP_01_POINT_BOTTOM_DE = 150;
    public static final int HELP_01_POINT_BOTTOM_TOUCH = 151;
    public static final int HELP_01_POINT_LEFT_DE = 152;
    public static final int HELP_01_POINT_LEFT_TOUCH = 153;
    /**
     * HELP_04, HELP_05 and HELP_05_TIME are consecutive at 154 to 156, and all use group 2.
     */
    public static final int HELP_04 = 154;
    public static final int HELP_05 = 155;
    public static final int HELP_05_TIME = 156;
    /**
     * The two music images are adjacent at 157 and 158 and belong to group 1 with the cover
     * images, not group 2 with the surrounding help images.
     */
    public static final int MUSIC_OFF = 157;
    public static final int MUSIC_ON = 158;
    public static final int HELP_RIGHT = 159;

    /**
     * BONUS_EARTH and BONUS_FIRE are at 160 and 161. Positions 162 and 163 hold pause_anim_5.png
     * and bonus_start_tip.png.
     */
    public static final int BONUS_EARTH = 160;
    public static final int BONUS_FIRE = 161;

    /**
     * These follow at 164 and 165, so the four element bonus images are not one run, and
     * BONUS_EARTH + 2 is a pause frame.
     */
    public static final int BONUS_WATER = 164;
    public static final int BONUS_WIND = 165;

    /**
     * Six frames at 166 to 171, so frame n is FLASH_1 + n - 1.
     */
    public static final int FLASH_1 = 166;
    public static final int FLASH_2 = 167;
    public static final int FLASH_3 = 168;
    public static final int FLASH_4 = 169;
    public static final int FLASH_5 = 170;
    public static final int FLASH_6 = 171;
    /**
     * These two entries carry the same numbers as game_bg.jpg in each array. Because they are not
     * among the four indices setTextureParameter overrides, they keep linerRepeat.
     */
    public static final int TEMP_BONUS_BG = 172;
    public static final int FLASH_BG = 173;

    /**
     * Separate from the other three bar images at 147 to 149. It sits just before the last run of
     * pause frames.
     */
    public static final int BONUS_B_LARGE = 174;
    /**
     * Declared out of order here, but its position 163 falls between BONUS_FIRE and BONUS_WATER.
     */
    public static final int BONUS_START_TIP = 163;
    /**
     * share.png is at 183 and new.png is the final entry at 184. new.png is the one eight-argument
     * entry whose last number is 1 rather than 3. A new image appended to both arrays would take
     * 185.
     */
    public static final int SHARE = 183;
    public static final int NEW = 184;

    /**
     * Public, static and not final, so it is a single value that any code can reassign, and the
     * change is seen by every user of the class.
     */
    public static float SLICE_HEIGHT = 64.0f;
}
