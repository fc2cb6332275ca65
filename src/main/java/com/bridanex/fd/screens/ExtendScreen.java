/*
 * Holds the fade state that a screen drives each frame: fadeIn and fadeOut move alpha at one
 * shared rate. Raising fadeout stops any fade-in, so a screen can start leaving at any moment and
 * wait until fadeOut returns true.
 */
package com.bridanex.fd.screens;

/**
 * Fades a screen in from alpha 0 to 1 and out again; a new screen starts fading in.
 */
public class ExtendScreen {

    public float alpha;

    /**
     * fadein starts true, so a new instance fades in on its first frames; nothing here sets
     * fadeout, as the owning screen raises it.
     */
    boolean fadein = true, fadeout;

    // Alpha units per second, so a full fade takes half a second.
    static final float FADE_SPEED = 2f;

    /**
     * Raises alpha while fadein is set, and stops at 1. A fade-out already under way wins.
     */
    public void fadeIn(float delta) {
        if (fadein && !fadeout) {
            alpha += FADE_SPEED * delta;
            if (alpha >= 1) {
                alpha = 1;
                fadein = false;
            }
        }
    }

    /**
     * Lowers alpha while fadeout is set.
     *
     * @return True once alpha has reached 0.
     */
    public boolean fadeOut(float delta) {
        if (!fadeout) return false;
        alpha -= FADE_SPEED * delta;
        // Example at 60 frames a second: each frame takes 2/60 off, so alpha goes from 1 to 0 in
        // 30 frames; after that it is clamped to 0 and every later call returns true.
        if (alpha > 0) return false;
        alpha = 0;
        return true;
    }
}
