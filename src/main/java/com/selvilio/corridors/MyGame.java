/*
 * Creates the four screens once, each holding a reference back to this game, and starts on the
 * logo screen; screens switch among themselves by passing these public fields to setScreen.
 */
package com.selvilio.corridors;

import com.badlogic.gdx.Game;
import com.selvilio.corridors.screens.GameScreen;
import com.selvilio.corridors.screens.LogoScreen;
import com.selvilio.corridors.screens.SizeScreen;
import com.selvilio.corridors.screens.SplashScreen;

public class MyGame extends Game {

    public LogoScreen logo;
    public SplashScreen splash;
    public GameScreen game;
    public SizeScreen size;


	@Override
	public void create () {

        logo = new LogoScreen(this);
        splash = new SplashScreen(this);
        game = new GameScreen(this);
        size = new SizeScreen(this);
        setScreen(logo);
	}

    @Override
    public void resize(int width, int height) {

    }
}
