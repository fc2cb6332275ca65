/*
 * Opens a 320 by 480 desktop window titled fd, matching the 320x480 space touch input is scaled
 * to, and runs the game with a resolver that only logs its calls.
 */
package com.bridanex.fd.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.bridanex.fd.SGame;

public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("fd");
		config.setWindowedMode(320, 480);
		new Lwjgl3Application(new SGame(new DesktopActionResolver()), config);
	}
}
