/*
 * Draws a main menu with a background, a logo, three buttons and a sound toggle, and turns touches
 * into menu actions. show loads the font and textures and registers the screen for input, so it
 * must run before render or any touch callback. Positions scale with screen width (scale) and
 * height (offset). touchDown and touchUp test raw touch coordinates against the same rectangles
 * render draws, with y measured from the top. touchDown sets pressed flags that render uses to
 * swap textures; touchUp acts on those flags, clears them, and may dispose the screen and switch
 * the game to game.size.
 */
package com.selvilio.corridors.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.selvilio.corridors.MyGame;
import com.selvilio.corridors.Variables;

import java.util.HashMap;
import java.util.Map;

public class SplashScreen implements Screen, InputProcessor {
	
	private SpriteBatch spriteBatch;
	private BitmapFont font;
	MyGame game;
	Variables variables;
	/**
	 * These start at the design size, but show replaces them with the real screen size in pixels.
	 */
	float CAMERA_WIDTH = 480;
	float CAMERA_HEIGHT = 800; 
	/**
	 * show sets ppux and ppuy to 1, so hit tests and the coordinate message use raw pixel values.
	 */
	float height, width, scale, offset, ppux, ppuy;
	private String message = "touch me";
	public OrthographicCamera cam;
	/**
	 * touchDown sets these and touchUp clears them; while one is set, render draws button2 or an
	 * "a" sound icon in its place.
	 */
	private boolean button1Down = false, button2Down = false, button3Down = false, soundt = false;

	public Map<String, Texture> textures;
	
	public SplashScreen (MyGame game) {
		this.game = game;
	}

	@Override
	public void show() {
		spriteBatch = new SpriteBatch();
		// These run on each show, so returning to this screen sets sound back on and level back to
		// 3.
		Variables.level = 3;
		Variables.sound = true;
		CAMERA_WIDTH = Gdx.graphics.getWidth();
		CAMERA_HEIGHT = Gdx.graphics.getHeight();
		// layout is designed for a 480x800 screen
		scale = 0.0020833334f*CAMERA_WIDTH;
		// offset is height/800, so a 720x1280 screen gives scale 1.5 and offset 1.6.
		offset = 0.00125f*CAMERA_HEIGHT;
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("rus.ttf"));
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		// Font size follows the width: 15*1.5 = 22.5 truncates to 22 on a 720-wide screen.
		param.size = (int)(15*scale);
		font = generator.generateFont(param);
		generator.dispose();
		cam = new OrthographicCamera(CAMERA_WIDTH, CAMERA_HEIGHT);
		textures = new HashMap<String, Texture>();
		// Screens 720 or more pixels wide get menu.png, and narrower ones get menu_low.png.
		if(CAMERA_WIDTH>=720) {
			textures.put("menu", new Texture(Gdx.files.internal("menu.png")));
		} else {
			textures.put("menu", new Texture(Gdx.files.internal("menu_low.png")));
		}
		textures.put("button1", new Texture(Gdx.files.internal("button1.png")));
		textures.put("button2", new Texture(Gdx.files.internal("button2.png")));
		textures.put("sound1", new Texture(Gdx.files.internal("sound1.png")));
		textures.put("sound1a", new Texture(Gdx.files.internal("sound1a.png")));
		textures.put("sound2", new Texture(Gdx.files.internal("sound2.png")));
		textures.put("sound2a", new Texture(Gdx.files.internal("sound2a.png")));
		textures.put("logo", new Texture(Gdx.files.internal("logo.png")));


		
		ppux = 1;
		ppuy = 1;
		Gdx.input.setInputProcessor(this);
	}
	
	public void SetCamera(float x, float y) {
		cam.position.set(x, y, 0);
		cam.update();
	}

	@Override
	public void render(float delta) {
		// Centering the camera at half the screen size puts world (0,0) at the bottom-left pixel,
		// so draw coordinates are pixels counted up from the bottom.
		SetCamera(CAMERA_WIDTH/2f,CAMERA_HEIGHT/2f);
		spriteBatch.setProjectionMatrix(cam.combined);
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		spriteBatch.begin();
		// The background fills the full width and keeps a 1080x1920 aspect, so its height can
		// differ from the screen height.
		spriteBatch.draw(textures.get("menu"), 0f, 0f, CAMERA_WIDTH, CAMERA_WIDTH/1080f*1920f);
		spriteBatch.draw(textures.get("logo"), 0, CAMERA_HEIGHT-220*offset, 480*scale, 67*scale);
		if(!button1Down) {
			// The button's top edge is at CAMERA_HEIGHT-380*offset+54*scale. Measured from the
			// screen top, that is 380*offset-54*scale, which is the band touchDown tests.
			spriteBatch.draw(textures.get("button1"), 60*scale, CAMERA_HEIGHT-380*offset, 360*scale, 54*scale);
		} else {
			spriteBatch.draw(textures.get("button2"), 60*scale, CAMERA_HEIGHT-380*offset, 360*scale, 54*scale);
		}
		if(!button2Down) {
			spriteBatch.draw(textures.get("button1"), 60*scale, CAMERA_HEIGHT-480*offset, 360*scale, 54*scale);
		} else {
			spriteBatch.draw(textures.get("button2"), 60*scale, CAMERA_HEIGHT-480*offset, 360*scale, 54*scale);
		}
		if(!button3Down) {
			spriteBatch.draw(textures.get("button1"), 60*scale, CAMERA_HEIGHT-580*offset, 360*scale, 54*scale);
		} else {
			spriteBatch.draw(textures.get("button2"), 60*scale, CAMERA_HEIGHT-580*offset, 360*scale, 54*scale);
		}
		
		if(Variables.sound) {
			if(!soundt) {
				// The icon spans x from CAMERA_WIDTH-80*scale to CAMERA_WIDTH-26*scale and, from
				// the top, 26*scale to 80*scale. Because CAMERA_WIDTH equals 480*scale, these are
				// the 400 to 454 bounds the touch handlers use.
				spriteBatch.draw(textures.get("sound1"), CAMERA_WIDTH-80*scale, CAMERA_HEIGHT-80*scale, 54*scale, 54*scale);
			} else {
				spriteBatch.draw(textures.get("sound1a"), CAMERA_WIDTH-80*scale, CAMERA_HEIGHT-80*scale, 54*scale, 54*scale);
			}
		} else {
			if(!soundt) {
				spriteBatch.draw(textures.get("sound2"), CAMERA_WIDTH-80*scale, CAMERA_HEIGHT-80*scale, 54*scale, 54*scale);
			} else {
				spriteBatch.draw(textures.get("sound2a"), CAMERA_WIDTH-80*scale, CAMERA_HEIGHT-80*scale, 54*scale, 54*scale);
			}
		}
		
		font.setColor(Color.WHITE);
		// This is drawn at an unscaled pixel position, unlike the labels below it.
		font.draw(spriteBatch, this.message, 100, CAMERA_HEIGHT-40);
		font.draw(spriteBatch, "1 player", 100*scale, CAMERA_HEIGHT-380*offset+35*scale);
		font.draw(spriteBatch, "2 players", 100*scale, CAMERA_HEIGHT-480*offset+35*scale);
		font.draw(spriteBatch, "Bluetooth", 100*scale, CAMERA_HEIGHT-580*offset+35*scale);
		font.setColor(Color.BLACK);
		font.draw(spriteBatch, "Version: 0.58", 10*scale, 25*scale);
		
		
		spriteBatch.end();
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		font.dispose();
		spriteBatch.dispose();
		for (Texture t : textures.values()) t.dispose();
		// Clearing the processor stops touches from reaching this screen once its resources are
		// released.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public boolean keyDown(int keycode) {
		
		// Key presses are reported as handled and otherwise ignored.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Touch y counts down from the top. At 720x1280 the first button is hit for 527 < y < 608,
		// since 380*1.6 = 608 and 54*1.5 = 81. Only the first matching band is marked pressed.
		if(y < 380*offset*ppuy & y > (380*offset-54*scale)*ppuy) {
			this.button1Down = true;
		} else if(y < 480*offset*ppuy & y > (480*offset-54*scale)*ppuy) {
			this.button2Down = true;
		} else if(y < 580*offset*ppuy & y > (580*offset-54*scale)*ppuy) {
			this.button3Down = true;
		} else {
			// The sound icon is checked only when no button band matches.
			if(y < 80.0f*scale*ppuy & y > 26.0f*scale*ppuy & x < 454.0f*scale*ppux & x > 400.0f*scale*ppux) {
				this.soundt = true;
			}
		}
		message = "Touch in " + x/ppux + "; " + y/ppuy;
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Sound toggles on any release inside the icon, whether or not the press started there.
		if(y < 80.0f*scale*ppuy & y > 26.0f*scale*ppuy & x < 454.0f*scale*ppux & x > 400.0f*scale*ppux) {
			Variables.sound = !Variables.sound;
		} else if(y < 380*offset*ppuy & y > (380*offset-54*scale)*ppuy & this.button1Down == true) {
			// Disposing first releases the textures and unregisters input before the screen
			// switch; the flag resets below still run afterward.
			this.dispose();
			Variables.mode = 0;
			this.game.setScreen(this.game.size);
		} else if(y < 480*offset*ppuy & y > (480*offset-54*scale)*ppuy & this.button2Down == true) {
			this.dispose();
			Variables.mode = 1;
			this.game.setScreen(this.game.size);
		}
		
		// Every release clears all pressed flags, so render goes back to the unpressed textures.
		this.button1Down = false;
		this.button2Down = false;
		this.button3Down = false;
		this.soundt = false;
		
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Dragging updates the message but leaves the pressed flags as they are.
		message = "Touch in " + x/ppux + "; " + y/ppuy;
		return true;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
