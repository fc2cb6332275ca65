/*
 * Runs the play screen of a tile-grid maze game. Each level copies a 15x15 board from level data
 * into runda, places the player and wrog objects, and counts collectible cells (values 100 and
 * up). render drives each frame: it clamps delta and samples touch input, then shows a level intro
 * until a tap, or draws the board, the arrow controls, the player, score popups and wrog objects
 * in that order, and ends with fades and screen changes. oneInit must run once, and effect and
 * emitters must be set, before Init or InitLevel is called.
 */
package com.bridanex.fd.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.bridanex.add.AudioModule;
import com.bridanex.add.Bfonts;
import com.bridanex.add.Bfonts2;
import com.bridanex.add.IntToString;
import com.bridanex.fd.SGame;
import com.bridanex.helpers.Collision;
import com.bridanex.helpers.XSRandom;
import com.bridanex.helpers.ZInput;

import java.util.Random;

public class GameScreen extends ExtendScreen implements Screen {
	public ParticleEffect effect;
	public Array<ParticleEmitter> emitters;
	public Texture background,background2;
	Random rand = new XSRandom(System.nanoTime());
	SGame game;
	String what;
	/**
	 * rX and rY are the player's speed in pixels per second, jaX and jaY are the pixel origin of
	 * its current tile, jaX2 and jaY2 are its offset into the next tile, and jaAnim indexes the ja
	 * frames.
	 */
	float rX, rY, jaX, jaY, jaY2, jaX2, jaAnim, deltaM, xTemp, yTemp;
	float xMulti[]=new float[5];
	float yMulti[]=new float[5];
	/**
	 * render fills only slots 0 and 1 of the multi-touch arrays.
	 */
	boolean koniecLevel, isTouching, touch, jaStopped, isTouchingTemp, isTouchingMulti[] = new boolean[5];
	public int[][][] levels;
	public int[][][] extras;
	int[][] runda, extra;
	/**
	 * jaKierunek is the travel direction (0 up, 1 down, 2 left, 3 right). tKierunek is the arrow
	 * held this frame, or 100 when none is held. rodzaj is the offset of the current 16-sprite
	 * tile set in klocki.
	 */
	int jaIX, jaIY, jaKierunek, tKierunek, rodzaj, ileOwocow, lastOwoc, scorek;
	/**
	 * niesmiertelnosc drops by 8 per second, so the 24.0 set after a hit lasts 3 seconds.
	 */
	float animOffset, niesmiertelnosc, flicker;
	public Sprite[] md=new Sprite[2];
	public Sprite[] mg=new Sprite[2];
	public Sprite[] ml=new Sprite[2];
	public Sprite[] mp=new Sprite[2];
	public Sprite[] klocki=new Sprite[48];
	public Sprite[] owoc = new Sprite[16];
	public Sprite[] ja = new Sprite[20];
	public Sprite[][] wrogs = new Sprite[8][16];
	float animSpeed = 12.1f, x, y, moveSpeed = 86f;
	int lives, index,index2;
	int tempValue,multiIndex;
	public int level, score;
	int opcja;
	scorki[] punkty;
	enemy[] wrog;
	SpriteBatch spriteBatch;
	public GameScreen(SGame game) {
		// Row 0 of extras holds the start cell. Rows 2 to 16 describe spawns, and a spawn is used
		// only when column 2 is above zero.
		levels = new int[40][16][16];
		extras = new int[40][17][3];
		// The extra row and column hold a wall ring at indices 0 and 16.
		runda = new int[17][17];
		extra = new int[17][3];

		punkty = new scorki[50];
		wrog = new enemy[20];
		this.game = game;
	}

	public void finit_particle() {
		effect = new ParticleEffect();
	}
	/**
	 * Swaps in the first stored emitter and restarts it at the given pixel point.
	 */
	void init_particle(int x, int y){
		effect.getEmitters().clear();
		effect.getEmitters().add(emitters.get(0));
		effect.setPosition(x, y);
		effect.start();
	}
	
	/**
	 * index is a shared field, so these loops must not run while another loop is using it.
	 */
	public void oneInit() {
		for (index = 0; index < 50; index++) {
			punkty[index] = new scorki();
		}
		for (index = 0; index < 20; index++) {
			wrog[index] = new enemy();
			wrog[index].finit(game);
		}
	}
	void scorkiClear(){
		for (index = 0; index < 50; index++) {
			punkty[index].active=false;
		}
	}

	/**
	 * With cont false, score and level restart at zero.
	 */
	public void Init(boolean cont) {
		what="init";
		if (!cont) {
			score = 0;
			level = 0;
		}
		game.setScreen(game.gameScreen);
		InitLevel(true);
	}

	public void InitLevel(boolean start) {
		what="init";
		// Parks the effect off screen at (-100,-100) until ustawJaStart moves it to the player.
		effect.getEmitters().clear();
		effect.getEmitters().add(emitters.get(0));
		effect.setPosition(-100,-100);
		effect.start();
		game.actionResolver.interstitialAds();
		lives=3;
		niesmiertelnosc=24.0f;
		// Level 4 gives 4%3=1, so rodzaj is 16 and sprites 16 to 31 are used.
		rodzaj=(level%3)*16;
		lastOwoc=-100;
		scorek=1;
		scorkiClear();

		koniecLevel = false;
		ileOwocow = 0;
		for (int xx = 1; xx < 16; xx++) {
			for (int yy = 1; yy < 16; yy++) {
				runda[xx][yy] = levels[level][xx][yy];
				if(runda[xx][yy]>=100)ileOwocow++;
			}
		}
		// The border is set to 16, which updateJa treats as a wall (values 1 to 19). The draw
		// loops skip indices 0 and 16, so it is never drawn.
		for (int xx = 0; xx < 17; xx++) {
			runda[xx][0] = 16;
			runda[xx][16] = 16;
			runda[0][xx] = 16;
			runda[16][xx] = 16;
		}
		for (int xx = 0; xx < 17; xx++) {
			for (int yy = 0; yy < 3; yy++) {
				extra[xx][yy] = extras[level][xx][yy];
			}
		}
		// ---------------------------------------------
		jaAnim = 0;
		jaKierunek = 0;
		jaStopped = true;
		rY = 0;
		rX = 0;
		ustawJaStart(extra[0][0], extra[0][1]);
		for (int xx = 0; xx < 20; xx++) {
			wrog[xx].active=false;
		}
		// yy counts the spawned wrog objects, at most 15, because extra rows 2 to 16 fill the
		// slots from 0 upward.
		int yy=0;
		for (int xx = 2; xx < 17; xx++) {
			if(extra[xx][2]>0){
				wrog[yy].init(extra[xx][0], extra[xx][1],extra[xx][2],spriteBatch);
				yy++;
			}
		}
	}
	/**
	 * Tile 3 maps to 3*21+2 = 65 pixels.
	 */
	float calcX(int x) {
		return (x * 21) + 2;
	}

	/**
	 * Screen y grows upward, so row 1 maps to 458-21 = 437.
	 */
	float calcY(int y) {
		return (480-22)- (y * 21);
	}

	void ustawJaStart(int x, int y) {
		// jaIX is one less than the board column, so runda[jaIX+1][jaIY] is the player's own cell.
		jaIX = x - 1;
		jaIY = y;
		jaX = calcX(jaIX); // tile
		jaY = calcY(jaIY);
		jaY2 = 0;
		jaX2 = 0; // relative position

		init_particle((int)jaX+10,(int)jaY+10);
	}

	void updateJa() {
        // Stops at the playable edge: rows 1 to 15, and jaIX 0 to 14 (board columns 1 to 15).
        if(jaKierunek == 0 && jaIY <= 1) jaStopped = true;
		if (jaKierunek == 1 && jaIY >= 15) jaStopped = true;
		if (jaKierunek == 2 && jaIX <= 0) jaStopped = true;
		if (jaKierunek == 3 && jaIX >= 14) jaStopped = true;
        if(!jaStopped){
            // Only values 1 to 19 block movement. Empty cells (0) and collectibles (100 and up)
            // can be entered.
            if (jaKierunek == 0&&((runda[jaIX + 1][jaIY - 1] > 0) && (runda[jaIX + 1][jaIY - 1] < 20)))jaStopped = true;
            if (jaKierunek == 1&&((runda[jaIX + 1][jaIY+1] > 0) && (runda[jaIX + 1][jaIY+1] < 20)))jaStopped = true;
            if (jaKierunek == 2&&((runda[jaIX][jaIY] > 0) && (runda[jaIX][jaIY] < 20)))jaStopped = true;
            if (jaKierunek == 3&&((runda[jaIX+2][jaIY] > 0) && (runda[jaIX+2][jaIY] < 20)))jaStopped = true;
        }
		// Stopped by a wall or the edge: drop the remainder carried from the last tile.
		if (jaStopped) {
			jaX2 = 0;
			jaY2 = 0;
		}

		// Taking the same value as the previous pickup raises the chain. Three 105s in a row score
		// 1, 2 and 3, for a total of 6. The first sets lastOwoc from -100 and scores 1, and each
		// repeat scores more and spawns a popup. A different value resets the chain to 1.
		if(runda[jaIX+1][jaIY]>=100){
			if(lastOwoc==runda[jaIX+1][jaIY]){
				scorek++;
				for (index = 0; index < 50; index++) {
					if (!punkty[index].active) break;
				}
				punkty[index].init(jaIX+1, jaIY,scorek,spriteBatch);
			}else{
				lastOwoc=runda[jaIX+1][jaIY];
				scorek=1;
			}
			score+=scorek;
			runda[jaIX+1][jaIY]=0;
			ileOwocow--;
			AudioModule.playSFX(2);
		}
		// koniecLevel is handled at the end of render, which loads the next level.
		if(ileOwocow==0){
			koniecLevel=true;
		}

		if (!jaStopped) {
			jaAnim += animSpeed * deltaM;

			if (jaKierunek == 0) {
				animOffset = 0.0f;
				rY = moveSpeed;
				rX = 0;
				}
			if (jaKierunek == 1) {
				animOffset = 5.0f;
				rY = -moveSpeed;
				rX = 0;
				}
			if (jaKierunek == 2) {
				animOffset = 10.0f;
				rY = 0;
				rX = -moveSpeed;
				}
			if (jaKierunek == 3) {
				animOffset = 15.0f;
				rY = 0;
				rX = moveSpeed;
				}
			
			// Keeps jaAnim inside its direction's five frames. For left it wraps from 15 back to
			// 10.1.
			if (jaAnim >= animOffset + 5) {
				jaAnim = animOffset + 0.1f;
			}

			// At 86 px/s and the 1/30 s delta cap, one frame moves about 2.87 px, so a 21 px tile
			// takes about 0.24 s.
			jaX2 += rX * deltaM;
			jaY2 += rY * deltaM;

			// When a full tile is crossed, the remainder carries over only while the same arrow is
			// held. Otherwise the player snaps to the tile and stops, so stops always land on grid
			// cells.
			if (jaX2 >= 21) {
				if(tKierunek==3)
					jaX2 -= 21;
				else{
					jaX2 = 0;
					jaAnim=15.0f;
					jaStopped=true;
				}
				jaX +=21;
				jaIX += 1;
			}
			if (jaX2 <= -21) {
				if(tKierunek==2)
					jaX2 += 21;
				else{
					jaX2 = 0;
					jaAnim=10.0f;
					jaStopped=true;
				}
				jaX -=21;
				jaIX -= 1;
			}
			// Moving up raises the pixel y but lowers the row index jaIY.
			if (jaY2 >= 21) {
				if(tKierunek==0)
					jaY2 -= 21;
				else{
					jaY2 = 0;
					jaAnim=0.0f;
					jaStopped=true;
				}
				jaY +=21;
				jaIY -=1;
			}
			if (jaY2 <= -21) {
				if(tKierunek==1)
					jaY2 += 21;
				else{
					jaY2 = 0;
					jaAnim=5.0f;
					jaStopped=true;
				}
				jaY -=21;
				jaIY +=1;
			}
		}
		
	}

	void malujJa() {
		updateJa();
		
		if (niesmiertelnosc == 0) {
			ja[(int) jaAnim].setColor(1, 1, 1, 1);
		} else {
			 // The integer part of niesmiertelnosc changes every 1/8 s, so alpha alternates
			 // between 0.3 and 0.8.
			 flicker = ((int) niesmiertelnosc % 2);
			if (flicker == 0) {
				ja[(int) jaAnim].setColor(1, 1, 1, 0.3f);
			} else {
				ja[(int) jaAnim].setColor(1, 1, 1, 0.8f);
			}
		}

		ja[(int) jaAnim].setPosition((jaX + jaX2), (jaY + jaY2));
		ja[(int) jaAnim].draw(spriteBatch);
	}

	/**
	 * Reads the primary pointer while pointer 0 is down, otherwise pointer 1.
	 */
	void malujSterowanie() {
		if(isTouchingMulti[0]){
			xTemp=x;
			yTemp=y;
			isTouchingTemp=isTouching;
		}else{
			xTemp=xMulti[1];
			yTemp=yMulti[1];
			isTouchingTemp=isTouchingMulti[1];
		}

		tKierunek=100;
		if ((Collision.boxS(mg[0], xTemp, yTemp))&&isTouchingTemp) {
			// Only a stopped player takes a new direction. While moving, a press only sets
			// tKierunek, which updateJa uses to decide whether to keep going at the next tile.
			if( jaStopped){
				jaStopped=false;
				jaKierunek = 0;
				jaAnim=0; }
				tKierunek = 0;
			mg[1].draw(spriteBatch);
			}else{
				mg[0].draw(spriteBatch);
				} 
		if ((Collision.boxS(md[0], xTemp, yTemp))&&isTouchingTemp) {
			if( jaStopped){
				jaStopped=false;
				jaKierunek = 1;
				jaAnim=5; }
				tKierunek = 1;
			md[1].draw(spriteBatch);
			}else{
				md[0].draw(spriteBatch);
				}
		if ((Collision.boxS(ml[0], xTemp, yTemp))&&isTouchingTemp) {
			if( jaStopped){
				jaStopped=false;
				jaKierunek = 2; 
				jaAnim=10;
				}
				tKierunek = 2; 
			ml[1].draw(spriteBatch);
			}else{
				ml[0].draw(spriteBatch);
				}
		if ((Collision.boxS(mp[0], xTemp, yTemp))&&isTouchingTemp) {
			if( jaStopped){
				jaStopped=false;
				jaKierunek = 3;
				jaAnim=15; }
				tKierunek = 3;
			mp[1].draw(spriteBatch);
			}else{
				mp[0].draw(spriteBatch);
				}
	}

	@Override
	public void render(float delta) {
		// Caps the step at 1/30 s so a long frame cannot move the player past a wall check.
		if(delta>0.033333335f) delta=0.033333335f;
		deltaM = delta;
		niesmiertelnosc-=deltaM*8.0f;
		// The clamp keeps the ==0 tests in malujJa and the collision check reachable.
		if(niesmiertelnosc<0)niesmiertelnosc=0;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		x = ZInput.X();
		y = ZInput.Y();
		touch = Gdx.input.justTouched();
		isTouching = Gdx.input.isTouched();
		for(multiIndex=0;multiIndex<2;multiIndex++){
			xMulti[multiIndex]=ZInput.X(multiIndex);
			yMulti[multiIndex]=ZInput.Y(multiIndex);
			isTouchingMulti[multiIndex]=Gdx.input.isTouched(multiIndex);
		}
		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, alpha);

		// what is only assigned these literals, so reference comparison matches them.
		if(what=="init"){
			spriteBatch.draw(background2,0,0,320,480);
			Bfonts.setScale(0.7f);
			Bfonts.setColor(1, 1, 1, alpha);
			Bfonts.render(spriteBatch, "LEVEL: "+IntToString.conv(level+1), 5f, 360f, 310f, "CENTER");
			Bfonts.setScale(0.4f);
			Bfonts.render(spriteBatch, "TAP TO CONTINUE!", 5f, 220f, 310f, "CENTER");
			if(touch){
				what="game";
				AudioModule.playSFX(1);
				reklamka(false,false);
			}
		}else if(what=="game"){
			spriteBatch.draw(background, 0, 0,320,480); // tlo
	
			// Shadow pass: tiles are drawn black at 0.6 alpha, offset by (+4,-4), then redrawn
			// normally at (+2,-2).
			for (index = 0; index < 16; index++)
				klocki[index+rodzaj].setColor(0, 0, 0, 0.6f);
			for (index = 1; index < 16; index++) {
				for (index2 = 1; index2 < 16; index2++) {
					// Board values 1 to 16 map to sprites 0 to 15 of the current set.
					tempValue = runda[index][index2]-1;
					if(tempValue>=0&&tempValue<16){
						tempValue=tempValue+rodzaj;
						klocki[tempValue].setPosition(((index-1) * 21)+4, ((480-20)- (index2 * 21))-4);
						klocki[tempValue].draw(spriteBatch);

					}
				}
			}
			for (index = 0; index < 16; index++)
				klocki[index+rodzaj].setColor(1, 1, 1, 1);

			for (index = 1; index < 16; index++) {
				for (index2 = 1; index2 < 16; index2++) {
					tempValue = runda[index][index2]-1;
					if(tempValue>=0&&tempValue<16){
						tempValue=tempValue+rodzaj;

						klocki[tempValue].setPosition(((index-1) * 21)+2, ((480-20)- (index2 * 21))-2);
						klocki[tempValue].draw(spriteBatch);

					}
				}
			}
			for (index = 1; index < 16; index++) {
				for (index2 = 1; index2 < 16; index2++) {
					tempValue = runda[index][index2];
					if(tempValue>=100){
						tempValue -=100;
						// Value 100+k draws owoc[k], so values 100 to 115 fit the 16 sprites.
						owoc[tempValue].setPosition(((index-1) * 21)+2, ((480-20)- (index2 * 21))-2);
						owoc[tempValue].draw(spriteBatch);

					}
				}
			}

			// The controls run before malujJa so updateJa sees this frame's touch in tKierunek and
			// jaStopped.
			malujSterowanie();
			malujJa();

			Bfonts2.setScale(0.35f);
			Bfonts2.setColor(1, 1, 1, 0.6f);
			for (index = 0; index < 50; index++) {
				if (punkty[index].active){
					punkty[index].render(deltaM);
				}
			}
			for (index = 0; index < 15; index++) {
				if (!wrog[index].active) continue;
				wrog[index].render(deltaM);
				// Hits are tested at the player's center (+10,+10) and only while niesmiertelnosc
				// is 0. lives starts at 3 and the game ends below 0, so the fourth hit ends it.
				if(wrog[index].kolizja(jaX+jaX2+10,jaY+jaY2+10)&&niesmiertelnosc==0){
					lives--;
					AudioModule.playSFX(4);
					niesmiertelnosc=24.0f;
					if(lives<0){
						opcja=1;
						fadeout=true;
					}
				}
				wrog[index].update();
			}
				Bfonts2.setScale(0.4f);
				Bfonts2.setColor(1, 1, 1, alpha);
				Bfonts2.render(spriteBatch, "Score: "+IntToString.conv(score), 20f, 126f, 280f, "LEFT");
				Bfonts2.render(spriteBatch, "Lives: "+IntToString.conv(lives), 20f, 126f, 280f, "RIGHT");
				Bfonts2.setScale(0.4f);
				Bfonts2.setColor(1, 1, 0, alpha);
				Bfonts2.render(spriteBatch, "Quit", 18f, 478f, 310f, "LEFT");
				// Tested right after the Quit text is rendered.
				if(Bfonts2.overRect(x, y)&&touch){
					AudioModule.playSFX(0);
					fadeout=true;
					opcja=0;
				}
				effect.draw(spriteBatch,delta);
		}
		spriteBatch.end();
		
		fadeIn(delta);
		// opcja 0 returns to the menu. 1 and 2 both open overScreen, with endGame false after
		// losing and true after the last level.
		if (fadeOut(delta)) {
			if (opcja == 0) {
				game.setScreen(game.menuScreen);
			} else if (opcja == 1) {
				game.overScreen.endGame = false;
				game.setScreen(game.overScreen);
			} else if (opcja == 2) {
				game.overScreen.endGame = true;
				game.setScreen(game.overScreen);
			}
		}
		// BACK
		if ((Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input
				.isKeyPressed(Keys.HOME)) && !fadeout) {
			fadeout = true;
			opcja = 0;
		}
		

		if (koniecLevel) {
			// level 39 is the last of the 40 levels. InitLevel keeps the score but resets lives to
			// 3.
			if(level<39){
				level++;
				InitLevel(false);
			}else{
				if(!fadeout){
					fadeout = true;
					opcja = 2; 
						// Clearing koniecLevel stops the next frame from repeating this branch.
						koniecLevel = false;
				}
			}
		} 
	
	}



	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		fadein = true;
		fadeout = false;
		alpha = 0;
		// hide disposes this batch, so show builds a new one with a fixed 320x480 projection.
		spriteBatch = new SpriteBatch();
		spriteBatch.getProjectionMatrix().setToOrtho2D(0, 0, 320, 480);
	}
	void reklamka(boolean tft, boolean adm){
		game.actionResolver.TapForTap(tft);
		game.actionResolver.showAds(adm);
	}
	@Override
	public void hide() {
		// show builds a new batch each time.
		spriteBatch.dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
