package com.bridanex.helpers;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class Collision {

    /**
     * Checks whether a point lies strictly inside the sprite's bounds, without creating a Rectangle.
     *
     * @param sprite Sprite.
     * @param x      X coordinate.
     * @param y      Y coordinate.
     * @return True or false.
     */
    public static boolean boxS(Sprite sprite, float x, float y) {
        // Edges count as outside, so a point on the border, or any point of a zero-width or
        // zero-height sprite, returns false.
        return
                ! (x >= sprite.getX() + sprite.getWidth())
                &&
                ! (x <= sprite.getX())
                &&
                ! (y >= sprite.getY() + sprite.getHeight())
                &&
                ! (y <= sprite.getY());
    }
}
