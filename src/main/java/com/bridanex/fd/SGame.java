/*
 * Builds the game's shared services and its three lasting screens once in create, then hands
 * control to a fresh splash screen. Each helper and screen gets this instance and reaches the
 * others through its public fields. The order of construction matters: the screens must exist
 * before loadSave.load writes into them, and the splash is set last.
 */
package com.bridanex.fd;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.bridanex.add.AudioModule;
import com.bridanex.add.ImageCache;
import com.bridanex.add.LoadSave;
import com.bridanex.fd.screens.GameScreen;
import com.bridanex.fd.screens.MenuScreen;
import com.bridanex.fd.screens.OverScreen;
import com.bridanex.fd.screens.SplashScreen;

public class SGame extends Game {
	public AssetManager assetManager;
	public ImageCache imageCache;
	public LoadSave loadSave;
	public MenuScreen menuScreen;
	public GameScreen gameScreen;
	public OverScreen overScreen;
	public ActionResolver actionResolver;
	public boolean reklama;

	public SGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}

	@Override
	public void create() {
		assetManager = new AssetManager();
		imageCache = new ImageCache(this);
		loadSave = new LoadSave(this);
		menuScreen = new MenuScreen(this);
		gameScreen = new GameScreen(this);
		overScreen = new OverScreen(this);
		// ImageCache.splashLoaded loads the particle file into this effect.
		gameScreen.finit_particle();
		AudioModule.init(this);
		// Writes into the screens, so it runs once they exist.
		loadSave.load();
		// A new SplashScreen on each create, unlike the menu, game and over screens, which are
		// kept in fields and reused.
		setScreen(new SplashScreen(this));
	}
}
