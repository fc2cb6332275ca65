package com.bridanex.helpers;

import com.badlogic.gdx.Gdx;

/**
 * <p>
 * Scales touch positions from the screen resolution to a 320x480 matrix, with the Y axis pointing up.
 * </p>
 */
public class ZInput {

    private final static float resX = 320.0f;
    private final static float resY = 480.0f;

    /**
     * @return X touch position scaled to matrix.
     */
    public static float X() {
        // The 1.0f forces float division instead of truncating; touch x 400 on an 800-wide screen
        // gives 160.
        return resX * (Gdx.input.getX() / (Gdx.graphics.getWidth() * 1.0f));
    }

    /**
     * @return Y touch position scaled to matrix.
     */
    public static float Y() {
        // Screen y grows downward, so it is flipped: y 0 gives 480, the bottom edge gives 0.
        return resY - resY * (Gdx.input.getY() / (Gdx.graphics.getHeight() * 1.0f));
    }

    /**
     * @return X touch position scaled to matrix.
     */
    public static float X(int pointer) {
        return resX * (Gdx.input.getX(pointer) / (Gdx.graphics.getWidth() * 1.0f));
    }

    /**
     * @return Y touch position scaled to matrix.
     */
    public static float Y(int pointer) {
        return resY - resY * (Gdx.input.getY(pointer) / (Gdx.graphics.getHeight() * 1.0f));
    }
}
