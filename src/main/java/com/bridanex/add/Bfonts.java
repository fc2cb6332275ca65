/*
 * Draws text with one shared static BitmapFont and records the rectangle the drawn text covered,
 * so that overRect can later test a touch against the text drawn last. The package-level render
 * overload takes the font and the rectangle as arguments, which lets Bfonts2 reuse it with its own
 * pair. font must be assigned before any method runs. Only the most recent render counts, so a hit
 * test belongs right after drawing the text it tests.
 */
package com.bridanex.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

/**
 * Draws text with font.fnt; Bfonts2 does the same with font2.fnt through the code here.
 */
public class Bfonts {
	public static BitmapFont font;
	/**
	 * Overwritten by every render through Bfonts, so it holds only the latest text's bounds.
	 */
	static final Rectangle last = new Rectangle();

	public static void setScale(float scale) {
		font.getData().setScale(scale);
	}

	public static void setColor(float r, float g, float b, float a) {
		font.setColor(r, g, b, a);
	}

	/**
	 * Draws text with its top at y, aligned "LEFT", "CENTER" or "RIGHT" in the box from x to
	 * x + width.
	 */
	public static void render(SpriteBatch batch, String text, float x, float y, float width, String align) {
		render(font, last, batch, text, x, y, width, align);
	}

	/** Whether the point lies in the rectangle of the text rendered last. */
	public static boolean overRect(float x, float y) {
		return last.contains(x, y);
	}

	static void render(BitmapFont font, Rectangle last, SpriteBatch batch, String text, float x, float y, float width, String align) {
		// Any string other than exactly "RIGHT" or "CENTER", lowercase included, draws
		// left-aligned; the false argument turns wrapping off.
		int halign = align.equals("RIGHT") ? Align.right : align.equals("CENTER") ? Align.center : Align.left;
		GlyphLayout layout = font.draw(batch, text, x, y, width, halign, false);
		// The layout's width is the widest line's, before it is aligned in the box.
		float left = x;
		// Example: width 200 and layout.width 80 centred give left = x + 60; aligned right they
		// give x + 120.
		if (halign == Align.center) left += (width - layout.width) / 2;
		if (halign == Align.right) left += width - layout.width;
		// The rectangle hangs down from y, because the text's top sits at y in this y-up space.
		last.set(left, y - layout.height, layout.width, layout.height);
	}
}
