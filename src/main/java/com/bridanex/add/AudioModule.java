/*
 * Holds the game's sound and music handles as static fields and plays them; init must run before
 * playSFX, which reads menuScreen.sfo through the stored game.
 */
package com.bridanex.add;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.bridanex.fd.SGame;

public class AudioModule {
    public static Music mmain;
	public static SGame game;
	public static Sound click,starts,eat,polewa,levs,lifs,kosz;

	public AudioModule() {
	}
	
	public static void init(SGame gam) {
		game = gam;
	}

	/**
	 * Nothing plays while menuScreen.sfo is false; index 0 plays at default volume, 1 to 6 at 0.7,
	 * and any other index plays nothing.
	 */
	public static void playSFX(int index) {
		if(game.menuScreen.sfo){
		      if (index == 0) click.play();
		      else if (index == 1) starts.play(0.7f);
		      else if (index == 2) eat.play(0.7f);
		      else if (index == 3) levs.play(0.7f);
		      else if (index == 4) lifs.play(0.7f);
		      else if (index == 5) polewa.play(0.7f);
		      else if (index == 6) kosz.play(0.7f); 
	   }		
	}

	/**
	 * Music loops at half volume; a null mmain is skipped.
	 */
	public static void playMmain() {
		if(mmain != null){
		   mmain.setLooping(true);
	       mmain.setVolume(0.5f);
           mmain.play();
		}
	}

	public static void pauseMmain() {
		if(mmain != null){	
	       mmain.pause();
		}
	}

}
