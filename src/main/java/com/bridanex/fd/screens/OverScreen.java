/*
 * End screen: it draws the background, then either the score from gameScreen or a closing message
 * when endGame is set, plus Retry when endGame is false, and Back to menu. A tap on a label sets
 * opcja and starts the fade-out. When fadeOut(deltaTime) returns true, opcja 0 switches to the
 * menu screen and 1 calls gameScreen.Init(true). show calls game.loadSave.save() each time the
 * screen appears.
 */
package com.bridanex.fd.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Bfonts;
import com.bridanex.add.Bfonts2;
import com.bridanex.add.IntToString;
import com.bridanex.fd.SGame;
import com.bridanex.helpers.ZInput;

public class OverScreen extends ExtendScreen implements Screen {

    SGame game;

    /**
     * 0 returns to the menu after the fade, 1 restarts with gameScreen.Init(true).
     */
    int opcja;

    float x, y;

    boolean touch;

    public Texture background;

    /**
     * When true, the score and Retry give way to the closing message, which leaves only Back to
     * menu.
     */
    public boolean endGame;

    SpriteBatch spriteBatch;


    public OverScreen(SGame gam) {
        game = gam;
    }

    public void render(float deltaTime) {

        // Same 1/30 s cap on the frame step as the menu uses.
        if (deltaTime > 0.0333333333f) deltaTime = 0.0333333333f;

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        x = ZInput.X();
        y = ZInput.Y();

        touch = Gdx.input.justTouched();

        spriteBatch.begin();

        spriteBatch.setColor(1, 1, 1, alpha);

        spriteBatch.draw(background, 0, 0, 320, 480);

        Bfonts.setScale(0.6f);
        Bfonts.setColor(1, 1, 1, alpha);

        if (!game.overScreen.endGame) {
            Bfonts.setScale(0.6f);
            Bfonts.setColor(1, 1, 1, alpha);
            Bfonts.render(spriteBatch, "SCORE:\n" + IntToString.conv(game.gameScreen.score), 5, 340, 310, "CENTER");
        } else {
            Bfonts.setScale(0.86f);
            Bfonts.setColor(1, 1, 1, alpha);
            Bfonts.render(spriteBatch, "GREAT\nWORK!!!", 5, 316, 310, "CENTER");
        }

        Bfonts2.setScale(0.85f);

        Bfonts2.setColor(1, 1, 1, alpha);
        if (!game.overScreen.endGame) {
            Bfonts2.render(spriteBatch, "Retry", 0, 170, 320, "CENTER");
            if (Bfonts2.overRect(x, y) && touch) {
                AudioModule.playSFX(0);
                opcja = 1;
                fadeout = true;
            }
        }
        Bfonts2.render(spriteBatch, "Back to menu", 0, 115, 320, "CENTER");
        if (Bfonts2.overRect(x, y) && touch) {
            AudioModule.playSFX(0);
            opcja = 0;
            fadeout = true;
        }

        spriteBatch.end();

        fadeIn(deltaTime);

        if (fadeOut(deltaTime)) {
            if (opcja == 0) {
                game.setScreen(game.menuScreen);
            } else if (opcja == 1) {
                game.gameScreen.Init(true);
            }
        }

        // This check runs after the buttons. A tap on Retry has already set fadeout, so it is not
        // overridden here, while a tap anywhere else or a back, menu or home key sends the player
        // to the menu. Once a fade is under way, further input is ignored.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.MENU) || Gdx.input.isKeyPressed(Input.Keys.HOME) || touch) {
            if (!fadeout) {
                opcja = 0;
                AudioModule.playSFX(0);
                fadeout = true;
            }
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        game.actionResolver.TapForTap(false);
        game.actionResolver.showAds(true);
        fadein = true;
        fadeout = false;
        alpha = 0;
        spriteBatch = new SpriteBatch();
        spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
        // The save runs on every show, before the first frame is drawn.
        game.loadSave.save();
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
