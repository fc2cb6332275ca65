/*
 * Loads the game's assets in two steps. splashLoad queues textures, fonts, sounds and the atlas on
 * the shared AssetManager. Once those finish loading, splashLoaded reads level bytes into
 * gameScreen's arrays, cuts and sizes sprites from the atlas, and hands backgrounds, fonts and
 * sounds to the screens, Bfonts, Bfonts2 and AudioModule. It then calls gameScreen.oneInit,
 * switches to the menu screen, asks for interstitial ads and starts music when menuScreen.mso is
 * set. The loop counters and read offset live in fields rather than locals.
 */
package com.bridanex.add;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.bridanex.fd.SGame;

public class ImageCache {

	SGame game;
	TextureAtlas atlas1;

	/**
	 * Loop counters for the level parse; after splashLoaded they keep their final values 40, 16
	 * and 16.
	 */
	int levelIndex, rowIndex, columnIndex;

	/**
	 * Start of the current level's block in rundy, advanced by 307 bytes per level.
	 */
	int levelDataOffset;
	/**
	 * The 12500-byte array made in the constructor is replaced by the bytes of levels.txt, which
	 * must hold at least 40 × 307 = 12280 bytes or indexing throws ArrayIndexOutOfBoundsException.
	 */
	byte[] rundy;

	public ImageCache(SGame game) {
		rundy = new byte[12500];
		this.game = game;
	}

	/**
	 * Only queues the loads; the AssetManager fills them in as it updates, so none can be fetched
	 * until loading completes.
	 */
	public void splashLoad() {
		game.assetManager.load("menu.jpg", Texture.class);
		game.assetManager.load("over.jpg", Texture.class);
		game.assetManager.load("level.jpg", Texture.class);	
		game.assetManager.load("back1.jpg", Texture.class);
		game.assetManager.load("font.fnt", BitmapFont.class);
		game.assetManager.load("font2.fnt", BitmapFont.class);
		game.assetManager.load("click.wav", Sound.class);
		game.assetManager.load("start.wav", Sound.class);
		game.assetManager.load("eat.wav", Sound.class);
	    game.assetManager.load("level.wav", Sound.class);
	    game.assetManager.load("life.wav", Sound.class);

		game.assetManager.load("atlas1.pack", TextureAtlas.class);

	}

	/**
	 * Must run after the queued assets have loaded, since assetManager.get fails for an asset not
	 * yet loaded, and after gameScreen's extras, levels and sprite arrays exist, since it writes
	 * into them.
	 */
	public void splashLoaded() {
		rundy = Gdx.files.internal("levels.txt").readBytes();
		levelDataOffset = 0;
		// each level: 17x3 extras followed by a 16x16 map
		for (levelIndex = 0; levelIndex < 40; levelIndex++) {
			for (rowIndex = 0; rowIndex < 17; rowIndex++) {
				for (columnIndex = 0; columnIndex < 3; columnIndex++) {
					// Extras are row-major with three bytes per row: level 1, row 2, column 1
					// reads index 307 + 2·3 + 1 = 314.
					game.gameScreen.extras[levelIndex][rowIndex][columnIndex] = rundy[rowIndex
							* 3 + columnIndex + levelDataOffset];
				}
			}
			for (rowIndex = 0; rowIndex < 16; rowIndex++) {
				for (columnIndex = 0; columnIndex < 16; columnIndex++) {
					// The map starts 51 bytes into the block: level 0, row 1, column 2 reads 2 +
					// 16 + 51 = 69.
					game.gameScreen.levels[levelIndex][rowIndex][columnIndex] = rundy[columnIndex
							+ 16 * rowIndex + 17 * 3 + levelDataOffset];
				}
			}
			// 51 + 256 = 307 bytes per level, so level n begins at 307·n.
			levelDataOffset += 17 * 3 + 16 * 16;
		}
		// The effect definition comes from the internal file "particle", its images from the
		// "data" directory.
		game.gameScreen.effect.load(Gdx.files.internal("particle"), Gdx.files.internal("data"));
	    // emitters becomes a new Array listing the same emitter objects the effect holds.
	    game.gameScreen.emitters = new Array<ParticleEmitter>(game.gameScreen.effect.getEmitters());
		game.actionResolver.getLeaderBoard();
		
		// Linear min and mag filtering smooths each background when it is scaled to the screen.
		game.menuScreen.background = game.assetManager.get("menu.jpg",
				Texture.class);
		game.menuScreen.background.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		game.gameScreen.background = game.assetManager.get("back1.jpg",
				Texture.class);
		game.gameScreen.background.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		game.gameScreen.background2 = game.assetManager.get("level.jpg",
				Texture.class);
		game.gameScreen.background2.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		game.overScreen.background = game.assetManager.get("over.jpg",
				Texture.class);
		game.overScreen.background.setFilter(TextureFilter.Linear,
				TextureFilter.Linear);
		atlas1 = game.assetManager.get("atlas1.pack",TextureAtlas.class);
		int i;
 		// Frames 1 to 15 of "m", "m1" and "m2" fill klocki slots 0–14, 16–30 and 32–46, e.g. "m1"
 		// frame 4 lands in slot 19; frame 0 of each region then takes the last slot of its group
 		// of 16 (15, 31, 47).
 		for(i=1;i<16;i++){
		game.gameScreen.klocki[i-1] = atlas1.createSprite("m",i);
        game.gameScreen.klocki[i-1].setSize(21f,21f);		
		game.gameScreen.klocki[i-1+16] = atlas1.createSprite("m1",i);
        game.gameScreen.klocki[i-1+16].setSize(21f,21f);		
		game.gameScreen.klocki[i-1+32] = atlas1.createSprite("m2",i);
        game.gameScreen.klocki[i-1+32].setSize(21f,21f);		
		}
		game.gameScreen.klocki[15] = atlas1.createSprite("m",0);
        game.gameScreen.klocki[15].setSize(21f,21f);		
		game.gameScreen.klocki[31] = atlas1.createSprite("m1",0);
        game.gameScreen.klocki[31].setSize(21f,21f);		
		game.gameScreen.klocki[47] = atlas1.createSprite("m2",0);
        game.gameScreen.klocki[47].setSize(21f,21f);		
		// ************postacie
 		for(i=0;i<16;i++){
        game.gameScreen.wrogs[0][i] = atlas1.createSprite("ena",i);
        game.gameScreen.wrogs[0][i].setSize(21f,21f);		
 		game.gameScreen.wrogs[1][i] = atlas1.createSprite("enb",i);
        game.gameScreen.wrogs[1][i].setSize(21f,21f);		
  		game.gameScreen.wrogs[2][i] = atlas1.createSprite("enc",i);
        game.gameScreen.wrogs[2][i].setSize(21f,21f);		
 		game.gameScreen.wrogs[3][i] = atlas1.createSprite("end",i);
        game.gameScreen.wrogs[3][i].setSize(21f,21f);		
 		game.gameScreen.wrogs[4][i] = atlas1.createSprite("ene",i);
        game.gameScreen.wrogs[4][i].setSize(21f,21f);		
 		game.gameScreen.wrogs[5][i] = atlas1.createSprite("enf",i);
        game.gameScreen.wrogs[5][i].setSize(21f,21f);		
 		game.gameScreen.wrogs[6][i] = atlas1.createSprite("eng",i);
        game.gameScreen.wrogs[6][i].setSize(21f,21f);		
 		game.gameScreen.wrogs[7][i] = atlas1.createSprite("enh",i);
        game.gameScreen.wrogs[7][i].setSize(21f,21f);		
 		}
 		// ja holds four groups of five frames: "sg" at 0–4, "sd" at 5–9, "sl" at 10–14, "sp" at
 		// 15–19.
 		for(i=0;i<5;i++){
		game.gameScreen.ja[i] = atlas1.createSprite("sg",i);
        game.gameScreen.ja[i].setSize(21f,21f);
		game.gameScreen.ja[i+5] = atlas1.createSprite("sd",i);
        game.gameScreen.ja[i+5].setSize(21f,21f);
		game.gameScreen.ja[i+10]= atlas1.createSprite("sl",i);
        game.gameScreen.ja[i+10].setSize(21f,21f);
		game.gameScreen.ja[i+15]= atlas1.createSprite("sp",i);
        game.gameScreen.ja[i+15].setSize(21f,21f);
 		}
  		// owoc frames are sized 19 by 19, smaller than the 21 used for the other tiles.
  		for(i=0;i<16;i++){
		game.gameScreen.owoc[i] = atlas1.createSprite("ow",i);
        game.gameScreen.owoc[i].setSize(19f,19f);
 		}
		game.gameScreen.mg[0] = atlas1.createSprite("mg0");
		// Sizes for mg, md, mp and ml come from pixels per centimetre divided by density, so they
		// follow the device's physical scale; mg and md are 1.1 wide by 0.7 high in those units,
		// mp and ml the reverse.
		game.gameScreen.mg[0].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*1.1f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*0.7f);
		// mg is centred on x = 160 with its bottom at 26 plus its own height.
		game.gameScreen.mg[0].setPosition(160-game.gameScreen.mg[0].getWidth()/2,26+game.gameScreen.mg[0].getHeight());

		game.gameScreen.mg[1] = atlas1.createSprite("mg1");
		game.gameScreen.mg[1].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*1.1f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*0.7f);
		// Index 1 takes index 0's position, so both sprites of each pair overlap exactly.
		game.gameScreen.mg[1].setPosition(160-game.gameScreen.mg[0].getWidth()/2,26+game.gameScreen.mg[0].getHeight());
		
		game.gameScreen.md[0] = atlas1.createSprite("md0");
		game.gameScreen.md[0].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*1.1f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*0.7f);
		// md is centred on x = 160 at y = 20, so its top sits 6 units below the bottom of mg.
		game.gameScreen.md[0].setPosition(160-game.gameScreen.md[0].getWidth()/2, 20);

		game.gameScreen.md[1] = atlas1.createSprite("md1");
		game.gameScreen.md[1].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*1.1f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*0.7f);
		game.gameScreen.md[1].setPosition(160-game.gameScreen.md[0].getWidth()/2, 20);

	
		game.gameScreen.mp[0] = atlas1.createSprite("mp0");
		game.gameScreen.mp[0].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*0.7f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*1.1f);
		// mp starts 4 units right of md's right edge and is centred vertically on the span from 20
		// to 20 + 2·mg height + 6 that md and mg cover together.
		game.gameScreen.mp[0].setPosition(164+game.gameScreen.md[0].getWidth()/2,
				20+(2*game.gameScreen.mg[0].getHeight()+6-game.gameScreen.mp[0].getHeight())/2);

		game.gameScreen.mp[1] = atlas1.createSprite("mp1");
		game.gameScreen.mp[1].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*0.7f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*1.1f);
		game.gameScreen.mp[1].setPosition(164+game.gameScreen.md[0].getWidth()/2,
				20+(2*game.gameScreen.mg[0].getHeight()+6-game.gameScreen.mp[0].getHeight())/2);

		game.gameScreen.ml[0] = atlas1.createSprite("ml0");
		game.gameScreen.ml[0].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*0.7f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*1.1f);
		// ml mirrors mp: its right edge ends 4 units left of md's left edge, at the same height as
		// mp.
		game.gameScreen.ml[0].setPosition(156 - game.gameScreen.md[0].getWidth()/2-game.gameScreen.ml[0].getWidth(),20+(2*game.gameScreen.mg[0].getHeight()+6-game.gameScreen.mp[0].getHeight())/2);

		game.gameScreen.ml[1] = atlas1.createSprite("ml1");
		game.gameScreen.ml[1].setSize((Gdx.graphics.getPpcX()/Gdx.graphics.getDensity())*0.7f, (Gdx.graphics.getPpcY()/Gdx.graphics.getDensity())*1.1f);
		game.gameScreen.ml[1].setPosition(156 - game.gameScreen.md[0].getWidth()/2-game.gameScreen.ml[0].getWidth(),20+(2*game.gameScreen.mg[0].getHeight()+6-game.gameScreen.mp[0].getHeight())/2);

		game.menuScreen.sf1 = atlas1.createSprite("sf1");		
		game.menuScreen.sf2 = atlas1.createSprite("sf2");
		game.menuScreen.ms1 = atlas1.createSprite("ms1");
		game.menuScreen.ms2 = atlas1.createSprite("ms2");
		// The four menu sprites are shrunk by a factor of 1.8 from their atlas size.
		game.menuScreen.sf1.setSize(game.menuScreen.sf1.getWidth()/1.8f, game.menuScreen.sf1.getHeight()/1.8f);
		game.menuScreen.sf2.setSize(game.menuScreen.sf2.getWidth()/1.8f, game.menuScreen.sf2.getHeight()/1.8f);
		game.menuScreen.ms1.setSize(game.menuScreen.ms1.getWidth()/1.8f, game.menuScreen.ms1.getHeight()/1.8f);
		game.menuScreen.ms2.setSize(game.menuScreen.ms2.getWidth()/1.8f, game.menuScreen.ms2.getHeight()/1.8f);
		Bfonts.font = game.assetManager.get("font.fnt", BitmapFont.class);
		// Font textures also get linear filtering so scaled text stays smooth.
		Bfonts.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Bfonts2.font = game.assetManager.get("font2.fnt", BitmapFont.class);
		Bfonts2.font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// These sounds go into AudioModule's static fields, which playSFX plays by index.
		AudioModule.click = game.assetManager.get("click.wav", Sound.class);
		AudioModule.starts = game.assetManager.get("start.wav", Sound.class);
		AudioModule.eat = game.assetManager.get("eat.wav", Sound.class);
	    AudioModule.levs = game.assetManager.get("level.wav", Sound.class);
	    AudioModule.lifs = game.assetManager.get("life.wav", Sound.class);
	    
		game.gameScreen.oneInit();
		game.gameScreen.alpha = 0;

		// The menu is shown only after its background and sprites above are set.
		game.setScreen(game.menuScreen);
		game.actionResolver.loadinterstitialAds();
		  // Music starts only when menuScreen.mso is true, and playMmain does nothing while mmain
		  // is null.
		  if(game.menuScreen.mso){
			   AudioModule.playMmain();
		   }
	}
}
