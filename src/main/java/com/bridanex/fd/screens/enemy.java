/*
 * Enemy that walks the grid in gameScreen.runda: it moves pixel by pixel between cells 21 px apart
 * and, on entering each cell, ustalKierunek picks a direction or flags it blocked. A cell holding
 * 1 to 19 stops it. finit must set game before init places it. Each frame, render stores the delta
 * and draws the current frame from gameScreen.wrogs, and update moves the enemy by that stored
 * delta, rerolling directions while blocked.
 */
package com.bridanex.fd.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.fd.SGame;
import com.bridanex.helpers.Collision;
import com.bridanex.helpers.XSRandom;

import java.util.Random;

public class enemy {
    SGame game;

    Random rand = new XSRandom(System.nanoTime());

    public boolean active;
    public float anim;
    /**
     * Animation frames per second; anim grows by this times the frame delta.
     */
    float animSpeed = 12.1f;
    /**
     * Zero-based after init: the row of gameScreen.wrogs to draw and the speed table entry.
     */
    public int ktory;

    SpriteBatch spriteBatch;

    /**
     * x, y is the pixel corner of the current cell; x2, y2 is the offset walked toward the next
     * cell, kept inside ±21.
     */
    public float x, y, x2, y2;
    /**
     * Grid column and row; the row index falls as y rises.
     */
    int xm, ym;

    float moveSpeed;
    float animOffset;

    float rX, rY;

    /**
     * Direction as moveE applies it: 0 up the screen, 1 down, 2 left, 3 right.
     */
    int kierunek;

    boolean blocked;

    int pomoc;
    /**
     * Delta from the last render, used by moveE; it is 0 after init, so update moves nothing until
     * render has run.
     */
    float deltaM;

    public void finit(SGame gam) {
        game = gam;
    }

    void ustalKierunek() {
        if (!blocked) {
            // Counts the neighbours that are not walls, with an off-grid side counted as open.
            // Above 2 means at most one wall; a corridor with walls left and right gives 2 and
            // keeps its direction.
            pomoc = 4;
            if (ym > 0 && game.gameScreen.runda[xm][ym - 1] > 0 && game.gameScreen.runda[xm][ym - 1] < 20) pomoc--;
            if (ym < 16 && game.gameScreen.runda[xm][ym + 1] > 0 && game.gameScreen.runda[xm][ym + 1] < 20) pomoc--;
            if (xm > 0 && game.gameScreen.runda[xm - 1][ym] > 0 && game.gameScreen.runda[xm - 1][ym] < 20) pomoc--;
            if (xm < 16 && game.gameScreen.runda[xm + 1][ym] > 0 && game.gameScreen.runda[xm + 1][ym] < 20) pomoc--;
            if (pomoc > 2) {
                pomoc = rand.nextInt(4);
                // A roll that reverses the current direction is rerolled once, so a reversal still
                // happens with chance 1/4 × 1/4 = 1/16.
                if (kierunek == 0 && pomoc == 1) pomoc = rand.nextInt(4);
                if (kierunek == 1 && pomoc == 0) pomoc = rand.nextInt(4);
                if (kierunek == 2 && pomoc == 3) pomoc = rand.nextInt(4);
                if (kierunek == 3 && pomoc == 2) pomoc = rand.nextInt(4);
                kierunek = pomoc;
                // moveE sets the new velocity and frame block at once; anim is then reset because
                // the wrap in moveE only catches frames above the new block, not below it.
                moveE();
                anim = animOffset;
            }
        }

        // Edge rows and columns count as blocked, which also keeps the indices below in range.
        if (!blocked) {
            if (kierunek == 0 && ym <= 1) blocked = true;
            if (kierunek == 1 && ym >= 15) blocked = true;
            if (kierunek == 2 && xm <= 1) blocked = true;
            if (kierunek == 3 && xm >= 15) blocked = true;
        }

        if (!blocked) {
            if (kierunek == 0 && game.gameScreen.runda[xm][ym - 1] > 0 && game.gameScreen.runda[xm][ym - 1] < 20)
                blocked = true;
            if (kierunek == 1 && game.gameScreen.runda[xm][ym + 1] > 0 && game.gameScreen.runda[xm][ym + 1] < 20)
                blocked = true;
            if (kierunek == 2 && game.gameScreen.runda[xm - 1][ym] > 0 && game.gameScreen.runda[xm - 1][ym] < 20)
                blocked = true;
            if (kierunek == 3 && game.gameScreen.runda[xm + 1][ym] > 0 && game.gameScreen.runda[xm + 1][ym] < 20)
                blocked = true;
        }


    }

    /**
     * Once the offset reaches 21 px it commits to the next cell and calls ustalKierunek. At speed
     * 56 and 1/60 s frames that is about 0.93 px a frame, or some 23 frames per cell.
     */
    void moveE() {
        // Frames run in fours from animOffset (0 right, 4 left, 8 down, 12 up); moving up, anim
        // reaching 16 wraps to 12.1.
        anim += animSpeed * deltaM;
        if (kierunek == 0) {
            animOffset = 12;
            rY = moveSpeed;
            rX = 0;
        }
        if (kierunek == 1) {
            animOffset = 8;
            rY = -moveSpeed;
            rX = 0;
        }
        if (kierunek == 2) {
            animOffset = 4;
            rY = 0;
            rX = -moveSpeed;
        }
        if (kierunek == 3) {
            animOffset = 0;
            rY = 0;
            rX = moveSpeed;
        }
        if (anim >= animOffset + 4) anim = animOffset + 0.1f;
        x2 += rX * deltaM;
        y2 += rY * deltaM;
        if (x2 >= 21) {
            x2 = 0;
            x += 21;
            xm++;
            ustalKierunek();
        }
        if (x2 <= -21) {
            x2 = 0;
            x -= 21;
            xm--;
            ustalKierunek();
        }
        if (y2 >= 21) {
            y2 = 0;
            y += 21;
            // Moving up the screen lowers the row index, matching init's y = 458 − 21 × row.
            ym--;
            ustalKierunek();
        }
        if (y2 <= -21) {
            y2 = 0;
            y -= 21;
            ym++;
            ustalKierunek();
        }
    }

    public void init(float kolumna, float wiersz, int ktory, SpriteBatch spriteBatch) {
        y2 = 0;
        x2 = 0;

        xm = (int) kolumna;
        ym = (int) wiersz;

        deltaM = 0;

        // Column 1, row 1 gives x = 2, y = 437.
        x = 2 + 21 * (kolumna - 1);
        y = 480 - 22 - 21 * wiersz;
        this.ktory = ktory - 1;
        // ktory from 1 to 8 picks a speed in px/s; any other value leaves moveSpeed unchanged.
        if (this.ktory == 0) moveSpeed = 56;
        if (this.ktory == 1) moveSpeed = 46;
        if (this.ktory == 2) moveSpeed = 66;
        if (this.ktory == 3) moveSpeed = 26;
        if (this.ktory == 4) moveSpeed = 49;
        if (this.ktory == 5) moveSpeed = 36;
        if (this.ktory == 6) moveSpeed = 43;
        if (this.ktory == 7) moveSpeed = 21;
        anim = 0;
        this.spriteBatch = spriteBatch;
        active = true;

        blocked = false;
        // Rolls directions until one is not blocked, stepping once after each roll.
        kierunek = rand.nextInt(4);
        ustalKierunek();
        while (blocked) {
            blocked = false;
            kierunek = rand.nextInt(4);
            ustalKierunek();
            moveE();
            anim = animOffset;
        }
    }

    /**
     * True if the point, or any of its four diagonal neighbours 8 px away, hits the current
     * frame's sprite per Collision.boxS, which widens the hit area by up to 8 px each way.
     */
    boolean kolizja(float x, float y) {
        return Collision.boxS(game.gameScreen.wrogs[ktory][(int) anim], x, y) || Collision.boxS(game.gameScreen.wrogs[ktory][(int) anim], x - 8, y + 8) || Collision.boxS(game.gameScreen.wrogs[ktory][(int) anim], x - 8, y - 8) || Collision.boxS(game.gameScreen.wrogs[ktory][(int) anim], x + 8, y + 8) || Collision.boxS(game.gameScreen.wrogs[ktory][(int) anim], x + 8, y - 8);
    }

    public void render(float deltaTime) {
        deltaM = deltaTime;
        if (active) {
            // (int) anim stays within the current direction's block of four, so it lies between 0
            // and 15.
            game.gameScreen.wrogs[ktory][(int) anim].setPosition(x + x2, y + y2);
            game.gameScreen.wrogs[ktory][(int) anim].draw(spriteBatch);
        }
    }

    public void update() {
        if (active) {
            moveE();
            // Blocked at this cell: drop any step taken into it, then pick and check a new direction
            // before stepping.
            while (blocked) {
                blocked = false;
                x2 = 0;
                y2 = 0;
                kierunek = rand.nextInt(4);
                ustalKierunek();
                moveE();
                anim = animOffset;
            }
        }
    }
}
