/*
 * Main menu: each frame it clears the screen, draws the background and the current page's labels
 * in a 320x480 space, reads the tapped point and reacts to taps and to the back, menu and home
 * keys. The page comes from submenu and the chosen action from opcja. A tap that starts a game
 * sets fadeout, and once fadeOut(deltaTime) returns true, opcja decides whether gameScreen.Init
 * gets false or true. show must run before render, since it builds the batch that render draws
 * with and hide disposes.
 */
package com.bridanex.fd.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Bfonts;
import com.bridanex.add.Bfonts2;
import com.bridanex.fd.SGame;
import com.bridanex.helpers.Collision;
import com.bridanex.helpers.ZInput;

public class MenuScreen extends ExtendScreen implements Screen {

    SGame game;

    /**
     * Seconds left before a held back, menu or home key is acted on again; 0 means the next press
     * is handled at once.
     */
    float delay;

    /**
     * Action taken when the fade-out ends: 0 calls gameScreen.Init(false), 1 calls Init(true).
     */
    int opcja;

    float x, y;

    boolean touch;

    public Texture background;

    public Sprite sf1;
    /**
     * Picks the corner sprite that is shown and tapped: true shows sf1, false shows sf2, and each
     * tap on it flips the value.
     */
    public boolean sfo;

    public Sprite sf2;
    public boolean mso;

    public Sprite ms1, ms2;

    SpriteBatch spriteBatch;

    public Texture help;

    /**
     * Current page: 0 shows PLAY, 10 shows NEW GAME and CONTINUE, 12 and 13 are text pages; any
     * other value draws no page.
     */
    int submenu;

    public MenuScreen(SGame gam) {
        game = gam;
    }

    public void render(float deltaTime) {

        // Caps the step at 1/30 s, so a 0.1 s hitch advances the fades and the delay countdown by
        // only 0.0333 s.
        if (deltaTime > 0.0333333333f) deltaTime = 0.0333333333f;

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        x = ZInput.X();
        y = ZInput.Y();

        // justTouched is true only on the frame a touch begins, so a tap that switches pages
        // cannot also press a button on the new page next frame.
        touch = Gdx.input.justTouched();

        spriteBatch.begin();

        spriteBatch.setColor(1, 1, 1, alpha);

        spriteBatch.draw(background, 0, 0, 320, 480);

        if (submenu == 0) {
            Bfonts.setScale(1.0f);
            Bfonts.setColor(1, 1, 1, alpha);
            Bfonts.render(spriteBatch, "PLAY", 5, 240, 310, "CENTER");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                // When game.gameScreen.level is above 0 the player chooses new game or continue;
                // otherwise a new game starts at once.
                if (game.gameScreen.level > 0)
                    submenu = 10;
                else {
                    fadeout = true;
                    opcja = 0;
                }
            }
        } else if (submenu == 10) {
            Bfonts.setScale(0.55f);
            Bfonts.setColor(1, 1, 1, alpha);
            Bfonts.render(spriteBatch, "NEW GAME", 5, 260, 310, "CENTER");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                fadeout = true;
                opcja = 0;
            }
            Bfonts.render(spriteBatch, "CONTINUE", 5, 190, 310, "CENTER");
            if (Bfonts.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                fadeout = true;
                opcja = 1;
            }
        } else if (submenu == 12) {
            Bfonts2.setScale(0.55f);
            Bfonts2.setColor(1, 1, 1, alpha);
            Bfonts2.render(spriteBatch, "On some cells you can see\nthe arrows. When you are in\nthe \"arrow cell\" you can\nmove only in the direction\nthe arrow shows. When you\nleave that cell it will be\ndestroyed.", 0, 290, 320, "CENTER");
            // Any tap, not only one on the text, moves on; page 13 leads back to page 0.
            if (touch) {
                AudioModule.playSFX(0);
                submenu = 13;
            }
        } else if (submenu == 13) {
            Bfonts2.setScale(0.55f);
            Bfonts2.setColor(1, 1, 1, alpha);
            Bfonts2.render(spriteBatch, "The last type of cells are\nteleports, which are in\npairs - one of it will\nimmediately send you to the\nsecond teleport cell\n(they work only once).\n\nTap to back to menu!", 0, 290, 320, "CENTER");
            if (touch) {
                AudioModule.playSFX(0);
                submenu = 0;
            }
        }

        // Only one branch runs per frame, so a tap that flips sfo cannot flip it back in the same
        // frame.
        if (sfo) {
            sf1.setPosition(280, 436);
            sf1.draw(spriteBatch);
            if (touch && (Collision.boxS(sf1, x, y))) {
                sfo = false;
            }
        } else {
            sf2.setPosition(280, 436);
            sf2.draw(spriteBatch);
            if (touch && (Collision.boxS(sf2, x, y))) {
                sfo = true;
            }
        }

        spriteBatch.end();

        fadeIn(deltaTime);

        // A fade started from PLAY or NEW GAME carries opcja 0, from CONTINUE opcja 1.
        if (fadeOut(deltaTime)) {
            if (opcja == 0) {
                game.gameScreen.Init(false);
            } else if (opcja == 1) {
                game.gameScreen.Init(true);
            }
        }

        // The countdown is clamped at 0 so the equality test below can match.
        if (delay > 0) {
            delay -= deltaTime;
            if (delay < 0) delay = 0;
        }

        // On page 10, 12 or 13 a press returns to page 0 and sets a 1 s delay; if the key stays
        // held, the delay runs out after about a second and the app exits from page 0. Releasing
        // the key clears the delay, so the next press acts at once.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.MENU) || Gdx.input.isKeyPressed(Input.Keys.HOME)) {
            if (delay == 0) {
                if (submenu >= 10) {
                    delay = 1;
                    submenu = 0;
                } else {
                    Gdx.app.exit();
                }
            }
        } else delay = 0;
    }

    public void reklamka() {
        game.actionResolver.TapForTap(false);
        game.actionResolver.showAds(true);
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Each showing starts on page 0 with no pending delay and fades in from alpha 0.
        submenu = 0;
        delay = 0;
        game.actionResolver.TapForTap(false);
        game.actionResolver.showAds(true);
        fadein = true;
        fadeout = false;
        alpha = 0;
        spriteBatch = new SpriteBatch();
        // The 320x480 projection puts all coordinates in this file into that space, whatever the
        // real screen size.
        spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
    }


    @Override
    public void hide() {
        // show builds a new batch each time.
        spriteBatch.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
