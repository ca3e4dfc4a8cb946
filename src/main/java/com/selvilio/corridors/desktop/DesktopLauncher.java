/*
 * Desktop entry point: main configures the window and passes a new MyGame with that configuration
 * to Lwjgl3Application, whose constructor runs the game loop.
 */
package com.selvilio.corridors.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selvilio.corridors.MyGame;

// The host's part on the desktop: a 480x800 window, the size the layouts are designed for.
public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new MyGame(), config);
	}
}
