/*
 * Saves and restores menuScreen.sfo and mso with gameScreen level and score in libGDX Preferences
 * named fdprogress; load changes nothing until save has written the "save" marker at least once.
 */
package com.bridanex.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.bridanex.fd.SGame;

public class LoadSave {

	private static final String AppNAME = "fdprogress"; 

	SGame game;

	public LoadSave(SGame game) {
		this.game = game;
	}

	public void load() {
		Preferences prefs = Gdx.app.getPreferences(AppNAME);
		if (prefs.contains("save")) {
			game.menuScreen.sfo = prefs.getBoolean("sfx");
			game.menuScreen.mso = prefs.getBoolean("msx");
			game.gameScreen.score = prefs.getInteger("score");
			game.gameScreen.level = prefs.getInteger("level");
		}
	}

	public void save() {
		Preferences prefs = Gdx.app.getPreferences(AppNAME);
		prefs.putInteger("save", 1);
		prefs.putBoolean("sfx", game.menuScreen.sfo);
		prefs.putBoolean("msx", game.menuScreen.mso);
		prefs.putInteger("level", game.gameScreen.level);
		prefs.putInteger("score", game.gameScreen.score);
		// flush writes the queued values to storage; without it they may be lost.
		prefs.flush();
	}
	
}
