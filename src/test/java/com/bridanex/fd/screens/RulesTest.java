/*
 * Checks that need no running game: number formatting, sprite hit boxes, touch scaling, the fade
 * rules and enemy turning, each against hand-set state, with Gdx fields replaced by mocks where a
 * helper reads them.
 */
package com.bridanex.fd.screens;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.bridanex.add.IntToString;
import com.bridanex.fd.SGame;
import com.bridanex.helpers.Collision;
import com.bridanex.helpers.ZInput;
import org.junit.Test;

/** The rules that the game rests on. */
public class RulesTest {

    @Test
    public void intToStringWritesSignAndEveryDigit() {
        // Covers zero, a trailing zero, the sign and the ten digits of the largest int.
        assertEquals("0", IntToString.conv(0));
        assertEquals("10", IntToString.conv(10));
        assertEquals("-305", IntToString.conv(-305));
        assertEquals("2147483647", IntToString.conv(Integer.MAX_VALUE));
    }

    @Test
    public void boxCountsItsEdgesAsOutside() {
        Sprite s = new Sprite();
        s.setBounds(10, 20, 30, 40);
        // The box spans x 10 to 40 and y 20 to 60; points on any of the four edges count as
        // outside, 11,21 and 39,59 as inside.
        assertTrue(Collision.boxS(s, 11, 21));
        assertTrue(Collision.boxS(s, 39, 59));
        assertFalse(Collision.boxS(s, 10, 30));
        assertFalse(Collision.boxS(s, 40, 30));
        assertFalse(Collision.boxS(s, 20, 20));
        assertFalse(Collision.boxS(s, 20, 60));
    }

    @Test
    public void touchIsScaledTo320x480WithYUp() {
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(800);
        when(Gdx.graphics.getHeight()).thenReturn(1200);
        Gdx.input = mock(Input.class);
        when(Gdx.input.getX()).thenReturn(400);
        when(Gdx.input.getY()).thenReturn(0);
        when(Gdx.input.getX(1)).thenReturn(200);
        when(Gdx.input.getY(1)).thenReturn(300);
        // Worked numbers: 400 of 800 wide gives 400 * 320 / 800 = 160; y 0 is the top, 480;
        // pointer 1 at 200,300 gives 80 and 480 - 300 * 480 / 1200 = 360.
        assertEquals(160f, ZInput.X(), 0.001f);
        assertEquals(480f, ZInput.Y(), 0.001f);
        assertEquals(80f, ZInput.X(1), 0.001f);
        assertEquals(360f, ZInput.Y(1), 0.001f);
    }

    /** The splash may raise fadeout before its fade-in ends: fading out must win. */
    @Test
    public void fadeOutWinsOverUnfinishedFadeIn() {
        ExtendScreen screen = new ExtendScreen();
        // One step leaves alpha at 0.2; once fadeout is raised, fadeIn adds nothing and fadeOut's
        // first 0.2 step reaches 0 and returns true.
        screen.fadeIn(0.1f);
        screen.fadeout = true;
        for (int i = 0; i < 10; i++) {
            screen.fadeIn(0.1f);
            if (screen.fadeOut(0.1f)) break;
        }
        assertEquals(0f, screen.alpha, 0f);
        // Later calls keep returning true with alpha held at 0.
        assertTrue(screen.fadeOut(0.1f));
    }

    /** An enemy in a dead end takes the one open way out, and keeps to its lanes. */
    @Test
    public void enemyTurnsToOpenDirection() {
        // No create: only the GameScreen is made, for the enemy to read its runda.
        SGame game = new SGame(null);
        game.gameScreen = new GameScreen(game);
        int[][] runda = game.gameScreen.runda;
        for (int i = 0; i < 17; i++)
            runda[i][0] = runda[i][16] = runda[0][i] = runda[16][i] = 16;
        // Walls above at row 4, below at row 6 and left at column 4 of cell 5,5 leave only the
        // right open.
        runda[5][4] = 3;
        runda[5][6] = 3;
        runda[4][5] = 3;
        enemy e = new enemy();
        e.finit(game);
        // Twenty inits, so a choice made at random would show; direction 3 moves it to the right.
        for (int i = 0; i < 20; i++) {
            e.init(5, 5, 1, null);
            assertEquals(3, e.kierunek);
        }
        e.deltaM = 1 / 60f;
        // Steps of 1/60 s until it leaves column 5, for at most one second.
        for (int i = 0; i < 60 && e.xm == 5; i++) e.update();
        assertEquals(6, e.xm);
        assertEquals(5, e.ym);
        // Turning at walls, it is never off its lane on both axes.
        for (int i = 0; i < 3600; i++) {
            e.update();
            assertTrue(e.x2 == 0 || e.y2 == 0);
        }
    }
}
