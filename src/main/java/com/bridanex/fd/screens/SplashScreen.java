/*
 * Splash screen shown while assets load. It draws the splash image with the fade alpha and pumps
 * the asset manager once per frame. When no assets are left queued it starts the fade-out, and
 * when fadeOut(deltaTime) returns true it calls imageCache.splashLoaded(). show creates the batch
 * and texture and calls imageCache.splashLoad(); hide disposes both.
 */
package com.bridanex.fd.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.fd.SGame;

public class SplashScreen extends ExtendScreen implements Screen {

    SGame game;

    Texture texture;

    SpriteBatch spriteBatch;


    public SplashScreen(SGame gam) {
        game = gam;

        // Catching the back and menu keys here, before any screen renders, keeps them from the
        // system so later screens can handle them.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
    }

    public void render(float deltaTime) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        spriteBatch.begin();

        spriteBatch.setColor(1, 1, 1, alpha);

        spriteBatch.draw(texture, 0, 0, 320, 480);

        spriteBatch.end();

        fadeIn(deltaTime);
        if (fadeOut(deltaTime)) {
            game.imageCache.splashLoaded();
        }
        // AssetManager.update loads a step per call, so loading only advances while this screen
        // renders.
        game.assetManager.update();
        if (game.assetManager.getQueuedAssets() == 0) fadeout = true;

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

        spriteBatch = new SpriteBatch();
        spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);

        texture = new Texture(Gdx.files.internal("developed_by.jpg"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        game.imageCache.splashLoad();

    }


    @Override
    public void hide() {

        spriteBatch.dispose();
        texture.dispose();
        dispose();
        game.reklama = game.actionResolver.reklama();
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
