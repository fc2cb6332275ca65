/*
 * Gives a second font, font2.fnt, the same scale, colour, draw and hit-test calls as Bfonts by
 * passing its own font and rectangle to Bfonts.render.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

/**
 * Draws text with font2.fnt; see Bfonts.
 */
public class Bfonts2 {
	public static BitmapFont font;
	/**
	 * Kept apart from Bfonts.last, so drawing with either font leaves the other's hit rectangle
	 * alone.
	 */
	static final Rectangle last = new Rectangle();

	public static void setScale(float scale) {
		font.getData().setScale(scale);
	}

	public static void setColor(float r, float g, float b, float a) {
		font.setColor(r, g, b, a);
	}

	public static void render(SpriteBatch batch, String text, float x, float y, float width, String align) {
		Bfonts.render(font, last, batch, text, x, y, width, align);
	}

	public static boolean overRect(float x, float y) {
		return last.contains(x, y);
	}
}
