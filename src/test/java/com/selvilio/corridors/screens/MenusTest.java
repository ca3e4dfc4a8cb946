/*
 * Drives the menus through a Desktop window and checks the screens, Variables and colours read
 * back from the frame.
 */
package com.selvilio.corridors.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selvilio.corridors.Variables;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/** The logo, the main menu and the board menu, at the 480x800 layout. */
public class MenusTest {

	/**
	 * Colours as Desktop.pixel packs them, RGBA8888 with alpha 0xFF: an idle button, a pressed
	 * one, and the sound mark on and off.
	 */
	static final int BLUE = 0x1565C0FF, PRESSED = 0xBF360CFF, ON = 0x2E7D32FF, OFF = 0x616161FF;

	Desktop app = new Desktop();

	@After
	public void stop() throws InterruptedException {
		app.stop();
	}

	@Test
	public void logoShowsForThreeFramesThenTheMainMenu() {
		app.menu();
		// shown records the screen after each frame, so the logo is current for the first two.
		assertEquals(Arrays.asList(app.logo, app.logo, app.splash), app.shown.subList(0, 3));
	}

	@Test
	public void mainMenuButtonsAndSound() {
		app.menu();
		// touchDown alone only recolours the pressed button; the choice and the screen change come
		// with touchUp.
		app.run(() -> app.splash.touchDown(240, 453, 0, 0));
		assertEquals(PRESSED, app.pixel(300, 453));
		assertEquals(BLUE, app.pixel(300, 353));
		app.run(() -> app.splash.touchUp(240, 453, 0, 0));
		assertEquals(1, Variables.mode);
		assertSame(app.size, app.getScreen());

		app.back();
		assertSame(app.splash, app.getScreen());
		app.tap(240, 553);
		assertSame(app.splash, app.getScreen());
		assertEquals(ON, app.pixel(427, 36));
		app.run(() -> app.splash.touchDown(427, 53, 0, 0));
		assertEquals(PRESSED, app.pixel(427, 36));
		app.run(() -> app.splash.touchUp(427, 53, 0, 0));
		assertEquals(false, Variables.sound);
		assertEquals(OFF, app.pixel(427, 36));
		app.tap(240, 353);
		assertEquals(0, Variables.mode);
		assertSame(app.size, app.getScreen());
	}

	@Test
	public void boardMenuKeepsLevelInRangeAndOpensTheChosenBoard() {
		app.menu().tap(240, 353);
		// Four taps on the left control end at level 0, and three on the right end at level 5, the
		// two ends of the range.
		for (int i = 0; i < 4; i++) app.tap(178, 190);
		app.tap(315, 437);
		assertEquals(1, Variables.cell);
		assertEquals(0, Variables.level);
		assertSame(app.game, app.getScreen());

		app.back();
		app.tap(240, 424);
		app.menu().tap(240, 353);
		for (int i = 0; i < 3; i++) app.tap(306, 190);
		app.tap(162, 551);
		assertEquals(2, Variables.cell);
		assertEquals(5, Variables.level);
	}

	@Test
	public void boardMenuPressAndReleaseRules() {
		app.menu().tap(240, 353);
		// Pressed in one cell and released in another: nothing is chosen.
		app.run(() -> app.size.touchDown(162, 387, 0, 0));
		app.run(() -> app.size.touchUp(315, 625, 0, 0));
		assertSame(app.size, app.getScreen());
		app.back();
		assertSame(app.splash, app.getScreen());

		app.tap(240, 453);
		// A release at y 725 does not cancel the press: the board pressed at (315,330), board 5,
		// opens.
		app.run(() -> app.size.touchDown(315, 330, 0, 0));
		app.run(() -> app.size.touchUp(315, 725, 0, 0));
		assertEquals(5, Variables.cell);
		assertSame(app.game, app.getScreen());
	}
}
