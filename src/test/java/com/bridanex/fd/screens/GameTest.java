/*
 * Boots a headless libGDX backend once, then before each test puts in Mockito mocks for GL,
 * graphics and input whose answers read this class's fields, and builds a new SGame with a mocked
 * ad service. Tests drive the game only by setting those fields and calling game.render one frame
 * at a time through the helpers, so touch, keys and time, 1/60 s a frame, are fully in their
 * hands. Assertions then read the screens' public state. Saved progress is wiped first, so each
 * test starts from nothing.
 */
package com.bridanex.fd.screens;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Bfonts;
import com.bridanex.fd.ActionResolver;
import com.bridanex.fd.SGame;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.InOrder;

/** One test for each thing the game does, through the real SGame on the headless backend. */
public class GameTest {
    /**
     * Shared by all tests; Gdx.app is replaced by a new spy of it before each test, so verify
     * counts on exit start again at zero.
     */
    static HeadlessApplication app;
    SGame game;
    GameScreen gs;
    ActionResolver ads;
    /**
     * In the game's 320x480 space with y up; the input mocks give getY as 480 - ty, and graphics
     * reports 320x480, so the game's scaling returns tx and ty unchanged, truncated to whole
     * pixels.
     */
    float tx, ty;
    /**
     * down is the pointer being held; just is justTouched, reported for one frame only.
     */
    boolean down, just;
    /**
     * Key codes that isKeyPressed reports as held.
     */
    final Set<Integer> keys = new HashSet<>();

    @BeforeClass
    public static void boot() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // the tests drive the frames
        config.preferencesDirectory = ".prefs-fd-test/"; // apart from the game's own save
        // An empty listener: each test builds and creates its own SGame by hand.
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
    }

    @Before
    public void start() {
        // Shaders and programs get id 1, and their compile and link status 1 is written into the
        // caller's buffer, so the shader programs SpriteBatch builds count as compiled and linked
        // instead of throwing; every other GL call does nothing.
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(320);
        when(graphics.getHeight()).thenReturn(480);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        when(graphics.getPpcX()).thenReturn(63f);
        when(graphics.getPpcY()).thenReturn(63f);
        when(graphics.getDensity()).thenReturn(1f);
        Gdx.graphics = graphics;
        Input input = mock(Input.class);
        when(input.getX()).thenAnswer(i -> (int) tx);
        when(input.getY()).thenAnswer(i -> (int) (480 - ty));
        when(input.getX(anyInt())).thenAnswer(i -> (int) tx);
        when(input.getY(anyInt())).thenAnswer(i -> (int) (480 - ty));
        when(input.isTouched()).thenAnswer(i -> down);
        // Only pointer 0 is ever down, so checks on other pointers see no touch.
        when(input.isTouched(anyInt())).thenAnswer(i -> down && (int) i.getArgument(0) == 0);
        when(input.justTouched()).thenAnswer(i -> just);
        when(input.isKeyPressed(anyInt())).thenAnswer(i -> keys.contains((int) i.getArgument(0)));
        Gdx.input = input;
        // A spy so exit calls can be verified.
        Gdx.app = spy(app);
        // Wiped and flushed before create, so loadSave.load finds no progress from an earlier test
        // or run.
        Gdx.app.getPreferences("fdprogress").clear();
        Gdx.app.getPreferences("fdprogress").flush();
        ads = mock(ActionResolver.class);
        // screensCallTheAdService expects game.reklama to come out true with this answer.
        when(ads.reklama()).thenReturn(true);
        game = new SGame(ads);
        game.create();
        gs = game.gameScreen;
    }

    /**
     * Each render is one frame of the mocked 1/60 s; just is cleared after the first frame, so a
     * touch counts as new for one frame.
     */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.render();
            just = false;
        }
    }

    /** Touches the point of the 320x480 space for n frames, then lets go. */
    void hold(float x, float y, int n) {
        tx = x;
        ty = y;
        down = just = true;
        frames(n);
        // The release shows only on the next frames call, as no frame is run here with the pointer
        // up.
        down = false;
    }

    void tap(float x, float y) {
        hold(x, y, 1);
    }

    void press(int key, int n) {
        keys.add(key);
        frames(n);
        keys.clear();
    }

    /**
     * Sprite coordinates are already in the 320x480 y-up space, so the centre maps straight onto
     * tx and ty.
     */
    void tapCentre(Sprite s, int n) {
        hold(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2, n);
    }

    /** Runs frames while the assets load in the background, then lets the menu fade in. */
    void toMenu() {
        // Capped at 5000 frames, so a stuck load fails the assert below instead of hanging; yield
        // gives the loading thread time between frames.
        for (int i = 0; i < 5000 && game.getScreen() != game.menuScreen; i++) {
            frames(1);
            Thread.yield();
        }
        assertSame(game.menuScreen, game.getScreen());
        // 40 frames is 2/3 s, longer than ExtendScreen's half-second fade, so the menu is at full
        // alpha.
        frames(40);
    }

    /** Starts level (index) level from the menu and leaves the intro. */
    void play(int level) {
        toMenu();
        // Sets the level directly and calls Init rather than going through the menu; the tap at
        // the centre then leaves the intro, as levelIntroWaitsForTap shows.
        gs.level = level;
        gs.Init(true);
        frames(40);
        tap(160, 240);
    }

    /** An empty field but for one far fruit, the player at column 8, row 8, no enemies. */
    void emptyField() {
        // Clears columns and rows 1 to 15 and leaves the border at 0 and 16 as it was; values of
        // 100 and up are fruit, so one is kept at 1,1 with ileOwocow at 1, far from the player's
        // moves around the middle.
        for (int c = 1; c < 16; c++)
            for (int r = 1; r < 16; r++)
                gs.runda[c][r] = 0;
        gs.runda[1][1] = 100;
        gs.ileOwocow = 1;
        gs.ustawJaStart(8, 8);
        for (enemy e : gs.wrog) e.active = false;
    }

    Sound mockSound() {
        // Sound effects on, which gates AudioModule.playSFX as soundButtonFlipsSoundEffects shows,
        // so plays on the returned mock can be verified.
        game.menuScreen.sfo = true;
        return mock(Sound.class);
    }

    @Test
    public void startShowsSplashThenLoadsEverythingAndOpensMenu() {
        assertTrue(game.getScreen() instanceof SplashScreen);
        toMenu();
        assertEquals(40, gs.levels.length);
        assertNotNull(gs.klocki[47]);
        assertNotNull(gs.wrogs[7][15]);
        assertNotNull(Bfonts.font);
        assertEquals(1, gs.emitters.size);
        assertNotNull(AudioModule.lifs);
        // Alpha 1 shows the 40 frames of toMenu finished the fade-in.
        assertEquals(1f, game.menuScreen.alpha, 0f);
    }

    @Test
    public void playStartsNewGameOrOffersNewGameAndContinue() {
        toMenu();
        tap(20, 225); // beside the PLAY text
        frames(40);
        assertSame(game.menuScreen, game.getScreen());
        // At level 0 PLAY starts the game at once.
        tap(160, 225);
        frames(40);
        assertSame(gs, game.getScreen());
        assertEquals(0, gs.level);

        gs.level = 4;
        gs.score = 9;
        game.setScreen(game.menuScreen);
        frames(40);
        tap(160, 225);
        // With progress past level 0, PLAY opens submenu 10 instead, whose CONTINUE and NEW GAME
        // buttons sit 43 px below and 27 px above the PLAY spot.
        assertEquals(10, game.menuScreen.submenu);
        frames(2);
        tap(160, 182); // CONTINUE
        frames(40);
        assertSame(gs, game.getScreen());
        assertEquals(4, gs.level);
        assertEquals(9, gs.score);

        game.setScreen(game.menuScreen);
        frames(40);
        tap(160, 225);
        frames(2);
        tap(160, 252); // NEW GAME
        frames(40);
        assertEquals(0, gs.level);
        assertEquals(0, gs.score);
    }

    @Test
    public void soundButtonFlipsSoundEffects() {
        toMenu();
        AudioModule.click = mock(Sound.class);
        assertFalse(game.menuScreen.sfo);
        // 298,454 lies near the top right corner, since y grows upward.
        tap(298, 454);
        assertTrue(game.menuScreen.sfo);
        AudioModule.playSFX(0);
        tap(298, 454);
        assertFalse(game.menuScreen.sfo);
        AudioModule.playSFX(0);
        // Two playSFX calls but one play: click sounds only while sfo is on.
        verify(AudioModule.click, times(1)).play();
    }

    @Test
    public void backKeyLeavesSubmenuThenExits() {
        // Set before the menu opens, so PLAY brings up the submenu.
        gs.level = 2;
        toMenu();
        tap(160, 225);
        assertEquals(10, game.menuScreen.submenu);
        // Held for 30 frames, BACK only closes the submenu; the next line shows it did not quit.
        press(Keys.BACK, 30); // held half a second
        assertEquals(0, game.menuScreen.submenu);
        verify(Gdx.app, never()).exit();
        // One frame with no key held before HOME, which the menu treats as exit.
        frames(1);
        press(Keys.HOME, 1);
        verify(Gdx.app).exit();
    }

    @Test
    public void levelIntroWaitsForTap() {
        toMenu();
        AudioModule.starts = mockSound();
        // Init(false) leaves the game in its intro, state "init", until a tap.
        gs.Init(false);
        frames(40);
        assertEquals("init", gs.what);
        tap(160, 240);
        assertEquals("game", gs.what);
        // The start sound plays at volume 0.7 and the banner hides as play begins.
        verify(AudioModule.starts).play(0.7f);
        verify(ads).showAds(false);
    }

    @Test
    public void arrowsWalkACellAtATimeUntilWallOrEdge() {
        play(0);
        emptyField();
        // Values 1 to 19 are walls, as levelFileHoldsPlayableLevels counts them; this one is two
        // columns right of the player.
        gs.runda[10][7] = 19;
        tapCentre(gs.mg[0], 1); // one tap, one cell up
        frames(60);
        assertEquals(7, gs.jaIY);
        // jaIX is one less than the runda column, so jaIX + 1 is column 8; jaIY is the row itself.
        assertEquals(8, gs.jaIX + 1);
        tapCentre(gs.mp[0], 120); // held right until the wall in column 10
        // The wall in column 10 stops the player at 9.
        assertEquals(9, gs.jaIX + 1);
        tapCentre(gs.md[0], 300); // held down until the edge
        // Rows grow downward, so holding down ends at row 15, the last inside the border, with jaY
        // exactly on calcY(15).
        assertEquals(15, gs.jaIY);
        assertEquals(gs.calcY(15), gs.jaY, 0f);
    }

    @Test
    public void fruitScoresCombosAndLastFruitOpensNextLevel() {
        play(0);
        emptyField();
        gs.runda[1][1] = 0;
        // Two fruit of kind 103, then two of 105, in a line right of the player.
        gs.runda[9][8] = 103;
        gs.runda[10][8] = 103;
        gs.runda[11][8] = 105;
        gs.runda[12][8] = 105;
        gs.ileOwocow = 4;
        AudioModule.eat = mockSound();
        tapCentre(gs.mp[0], 20); // held past one cell: walks on to the next
        frames(20);
        assertEquals(3, gs.score); // 1 + combo 2
        assertTrue(gs.punkty[0].active);
        // The popup shows the combo's 2 points.
        assertEquals(2, gs.punkty[0].score);
        tapCentre(gs.mp[0], 60);
        assertEquals(6, gs.score); // another kind: 1, then 2
        verify(AudioModule.eat, times(4)).play(0.7f);
        // Eating the last of ileOwocow moves on to level index 1 and brings back the intro.
        assertEquals(1, gs.level);
        assertEquals("init", gs.what);
        assertEquals(16, gs.rodzaj);
        // extras[l][0] is the start cell, which the level check requires empty; runda under the
        // player is compared with level 1's map at that cell.
        assertEquals(gs.levels[1][gs.extras[1][0][0]][gs.extras[1][0][1]], gs.runda[gs.jaIX + 1][gs.jaIY]);
    }

    @Test
    public void enemyTouchCostsLifeThenInvulnerabilityThenGameOver() {
        play(0);
        emptyField();
        AudioModule.lifs = mockSound();
        // An enemy on the player's cell, with niesmiertelnosc zeroed so the touch counts at once.
        gs.wrog[0].init(8, 8, 4, gs.spriteBatch);
        gs.niesmiertelnosc = 0;
        frames(1);
        assertEquals(2, gs.lives);
        verify(AudioModule.lifs).play(0.7f);
        frames(170); // under 3 s: still invulnerable
        assertEquals(2, gs.lives);
        // At 0 lives another touch takes lives to -1 and opens the over screen; endGame false
        // marks a loss, as against the end shown after the last level.
        gs.lives = 0;
        gs.wrog[0].init(8, 8, 4, gs.spriteBatch);
        gs.niesmiertelnosc = 0;
        frames(60);
        assertEquals(-1, gs.lives);
        assertSame(game.overScreen, game.getScreen());
        assertFalse(game.overScreen.endGame);
    }

    @Test
    public void quitLabelAndBackKeyReturnToMenu() {
        play(0);
        // 30,470 is near the top left corner.
        tap(30, 470);
        frames(60);
        assertSame(game.menuScreen, game.getScreen());
        play(0);
        press(Keys.BACK, 5);
        frames(40);
        assertSame(game.menuScreen, game.getScreen());
    }

    @Test
    public void gameOverSavesAndOffersRetryOrMenu() {
        toMenu();
        gs.level = 2;
        gs.score = 7;
        game.setScreen(game.overScreen);
        // The over screen saves as soon as it is shown, before any frame.
        assertEquals(2, Gdx.app.getPreferences("fdprogress").getInteger("level"));
        frames(40);
        tap(160, 160); // Retry
        frames(40);
        assertSame(gs, game.getScreen());
        assertEquals("init", gs.what);
        assertEquals(2, gs.level);
        // Retry keeps the level and score.
        assertEquals(7, gs.score);
        game.setScreen(game.overScreen);
        frames(40);
        tap(30, 300); // anywhere else
        frames(40);
        assertSame(game.menuScreen, game.getScreen());
    }

    @Test
    public void clearingLastLevelShowsEndWithoutRetry() {
        // Index 39 is the last of the 40 levels.
        play(39);
        emptyField();
        gs.runda[1][1] = 0;
        gs.runda[9][8] = 100;
        // Eating the only fruit clears the last level.
        tapCentre(gs.mp[0], 60);
        assertSame(game.overScreen, game.getScreen());
        assertTrue(game.overScreen.endGame);
        frames(40);
        tap(160, 160); // where Retry would be
        frames(40);
        assertSame(game.menuScreen, game.getScreen());
    }

    @Test
    public void savedProgressIsRestoredAtStart() {
        toMenu();
        game.menuScreen.sfo = true;
        gs.level = 5;
        gs.score = 42;
        game.loadSave.save();
        // The second game reads the saved preferences back in create through loadSave.load.
        game = new SGame(ads);
        game.create();
        assertTrue(game.menuScreen.sfo);
        assertEquals(5, game.gameScreen.level);
        assertEquals(42, game.gameScreen.score);
    }

    @Test
    public void screensCallTheAdService() {
        toMenu();
        assertTrue(game.reklama);
        // The verifies must match in this order: leaderboard, banner on and interstitial load on
        // reaching the menu; the interstitial on PLAY; TapForTap(false) and banner off when the
        // intro is tapped; banner on again at the over screen.
        InOrder order = inOrder(ads);
        order.verify(ads).getLeaderBoard();
        order.verify(ads).showAds(true);
        order.verify(ads).loadinterstitialAds();
        tap(160, 225);
        frames(40);
        order.verify(ads).interstitialAds();
        tap(160, 240);
        order.verify(ads).TapForTap(false);
        order.verify(ads).showAds(false);
        game.setScreen(game.overScreen);
        order.verify(ads).showAds(true);
    }

    /** The 40 levels as ImageCache reads them, against the rules the game rests on. */
    @Test
    public void levelFileHoldsPlayableLevels() {
        toMenu();
        int enemies = 0;
        for (int l = 0; l < 40; l++) {
            // Maps are 17 by 17, indexed [column][row], with the border at 0 and 16; extras rows 2
            // to 16 hold column, row and kind for up to 15 enemies, kind 0 meaning none.
            int[][] map = gs.levels[l];
            int[][] ex = gs.extras[l];
            boolean[][] seen = new boolean[17][17];
            // Flood fill from the start cell marks every cell a player could walk to.
            reach(map, ex[0][0], ex[0][1], seen);
            int walls = 0, fruit = 0, count = 0;
            for (int c = 1; c < 16; c++)
                for (int r = 1; r < 16; r++) {
                    if (map[c][r] > 0 && map[c][r] < 20) walls++;
                    if (map[c][r] >= 100) {
                        fruit++;
                        // Each fruit must be reachable from the start.
                        assertTrue("level " + l, seen[c][r]);
                    }
                }
            assertTrue(walls > 0 && fruit > 0);
            assertEquals(0, map[ex[0][0]][ex[0][1]]);
            for (int e = 2; e < 17; e++) {
                if (ex[e][2] == 0) continue;
                count++;
                assertTrue(ex[e][2] <= 8 && map[ex[e][0]][ex[e][1]] == 0 && seen[ex[e][0]][ex[e][1]]);
                // Enemies must start more than 2 steps from the player: start 8,8 and enemy 9,9 is
                // 2 steps, too close.
                assertTrue(Math.abs(ex[e][0] - ex[0][0]) + Math.abs(ex[e][1] - ex[0][1]) > 2);
            }
            // Enemy counts never fall from one level to the next, and the last level has all 15.
            assertTrue(count >= enemies);
            enemies = count;
        }
        assertEquals(15, enemies);
    }

    /**
     * Recursive flood fill over the four neighbours, stopping at the border, at seen cells and at
     * walls of 1 to 19; fruit of 100 and up is walkable. It recurses at most 225 cells deep.
     */
    static void reach(int[][] map, int c, int r, boolean[][] seen) {
        if (c < 1 || c > 15 || r < 1 || r > 15 || seen[c][r] || (map[c][r] > 0 && map[c][r] < 20)) return;
        seen[c][r] = true;
        reach(map, c + 1, r, seen);
        reach(map, c - 1, r, seen);
        reach(map, c, r + 1, seen);
        reach(map, c, r - 1, seen);
    }
}
