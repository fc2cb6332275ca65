/*
 * Floating score label: init turns grid coordinates into pixels and stores the value, and each
 * render draws it, drifts it up and to the right, and switches it off after 21 frames.
 */
package com.bridanex.fd.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bridanex.add.Bfonts2;
import com.bridanex.add.IntToString;

public class scorki {

    public float x, y;
    public boolean active;
    public int anim;
    public int score;
    SpriteBatch spriteBatch;

    public void init(float x, float y, int score, SpriteBatch spriteBatch) {
        // Grid (1, 1) gives pixel (12, 477).
        this.x = -9 + 21 * x;
        this.y = 459 + 39 - 21 * y;
        this.score = score;
        anim = 0;
        this.spriteBatch = spriteBatch;
        active = true;
    }

    public void render(float delta) {
        if (active) {
            Bfonts2.render(spriteBatch, IntToString.conv(score), x, y, 10, "LEFT");
            x += 30 * delta;
            y += 40 * delta;
            // Lifetime counts frames, not time: anim reaches 21 on the 21st render, about 0.35 s
            // at 60 fps, while the 30 and 40 px/s drift does scale with delta.
            anim += 1;
            if (anim > 20) active = false;
        }
    }

}
