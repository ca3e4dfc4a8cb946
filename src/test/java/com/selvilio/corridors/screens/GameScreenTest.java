/*
 * Plays GameScreen through a Desktop window: taps or Variables open a board, then tests draw
 * walls, pause, zoom or let the computer move. Open slots are 0 and drawn walls 2. A scored cell
 * holds the side that closed it, 1 or 2, and symbol is the side to move.
 */
package com.selvilio.corridors.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.selvilio.corridors.Variables;

import org.junit.After;
import org.junit.Test;

/** Play, the computer, the pause menu, zoom and pan, at the 480x800 layout. */
public class GameScreenTest {

	Desktop app = new Desktop();
	GameScreen g;

	@After
	public void stop() throws InterruptedException {
		app.stop();
	}

	/** Two players on board 0 (7), or the computer (mode button 353) on it. */
	GameScreen board7(int modeButtonY) {
		// The main menu's 353 button chooses the computer and 453 two players; board 0 then sits
		// at y 280 in the two-player board menu and at y 387 in the other.
		app.menu().tap(240, modeButtonY);
		app.tap(162, modeButtonY == 453 ? 280 : 387);
		assertSame(app.game, app.getScreen());
		return app.game;
	}

	int count(int[][] a, int value) {
		return app.on(() -> {
			int n = 0;
			for (int[] row : a) for (int v : row) if (v == value) n++;
			return n;
		});
	}

	/** How many board cells have exactly three walls. */
	int threeWalled(GameScreen s) {
		return app.on(() -> {
			int n = 0;
			for (int r = 0; r < s.pole_size; r++) for (int c = 0; c < s.pole_size; c++) {
				// Outline walls (1) and drawn walls (2) both count, while open slots (0) and
				// missing walls (-1) do not; only unscored cells, pole 0, are counted.
				int w = (s.vert[r][c] > 0 ? 1 : 0) + (s.vert[r][c + 1] > 0 ? 1 : 0) + (s.hor[r][c] > 0 ? 1 : 0) + (s.hor[r + 1][c] > 0 ? 1 : 0);
				if (s.pole[r][c] == 0 && w == 3) n++;
			}
			return n;
		});
	}

	@Test
	public void twoPlayersDrawWallsScoreCellsAndFinish() {
		g = board7(453);
		// On pole7, cell (2,3) already has outline walls on its left and below, so this wall on
		// its right is its third and hor[3][3] is the only slot it still needs.
		app.wall(true, 2, 4);
		assertEquals(2, g.vert[2][4]);
		assertEquals(2, g.symbol);
		// A tap on a drawn wall, or off the board, changes nothing.
		app.wall(true, 2, 4);
		app.tap(100, 540);
		assertEquals(2, g.symbol);
		assertEquals(1, count(g.vert, 2) + count(g.hor, 2));
		// The fourth wall of cell (2,3) scores it for side 2, who moves again.
		app.wall(false, 3, 3);
		assertEquals(2, g.pole[2][3]);
		assertEquals(1, g.krugs);
		assertEquals(2, g.symbol);

		// These bounds cover vert (9 by 10) and hor (10 by 9), and only open slots are tapped.
		for (int r = 0; r <= 9; r++) for (int k = 0; k <= 9; k++) {
			if (r < 9 && g.vert[r][k] == 0) app.wall(true, r, k);
			if (k < 9 && g.hor[r][k] == 0) app.wall(false, r, k);
		}
		assertTrue(g.fin);
		// pole7 has 3+5+5+5+3 = 21 cells, and every one of them is scored by the end.
		assertEquals(21, g.krests + g.krugs);
		assertEquals(21, count(g.pole, 1) + count(g.pole, 2));
		app.tap(240, 324);
		assertFalse(g.fin);
		assertEquals(0, g.krests + g.krugs);
		assertEquals(0, count(g.hor, 2));
	}

	@Test
	public void computerWaitsHalfASecondThenClosesAThreeWalledCell() throws InterruptedException {
		g = board7(353);
		app.wall(true, 2, 4);
		assertEquals(2, g.symbol);
		// Paused, the computer waits.
		app.back();
		Thread.sleep(1000);
		assertEquals(2, (int)app.on(() -> g.symbol));
		assertEquals(0, g.pole[2][3]);
		app.back();
		for (int i = 0; i < 100 && app.on(() -> g.symbol) == 2; i++) Thread.sleep(100);
		assertEquals(1, g.symbol);
		assertEquals(2, g.pole[2][3]);
		assertTrue(g.krugs >= 1);
	}

	@Test
	public void computerLevelsAndCarefulMoves() {
		// Two players, so that only these calls move.
		g = board7(453);
		// Expected times for 21 cells by integer division: 21/8 = 2, 21/4 = 5, 21/2 = 10, then 21
		// and 42.
		int[] expected = {0, 21 / 8, 21 / 4, 21 / 2, 21, 42};
		for (int level = 0; level <= 5; level++) {
			Variables.level = level;
			app.run(g::clearBoard);
			assertEquals(expected[level], g.times);
		}
		// Level 5 on a fresh board gives no cell its third wall.
		for (int i = 0; i < 5; i++) {
			app.run(g::ai);
			assertEquals(0, threeWalled(g));
		}
		assertEquals(5, count(g.vert, 2) + count(g.hor, 2));
	}

	@Test
	public void everyBoardEndsWhenAllItsCellsAreScored() {
		app.menu();
		// Cell counts by row: pole9 gives 3+5+7+7+7+5+3 = 37, pole11 57, pole13 81, the full
		// square 81, the heart 51.
		int[] cells = {21, 37, 57, 81, 81, 51};
		for (int cell = 0; cell < 6; cell++) {
			Variables.cell = cell;
			Variables.mode = 1;
			app.run(() -> app.setScreen(app.game));
			g = app.game;
			assertEquals(cells[cell], count(g.pole, 0));
			app.run(() -> { while (!g.fin) g.ai(); });
			assertEquals(cells[cell], g.krests + g.krugs);
			assertEquals(cells[cell], count(g.pole, 1) + count(g.pole, 2));
		}
	}

	@Test
	public void pauseMenuResumesRestartsAndLeaves() {
		app.menu();
		int[] made = made();
		// Board 4, the full square, opened from cell 7 with a release near the bottom.
		app.tap(240, 453);
		app.run(() -> app.size.touchDown(162, 280, 0, 0));
		app.run(() -> app.size.touchUp(162, 725, 0, 0));
		g = app.game;
		// Cell (0,0) of the full square has outline walls on its left and below, so these two
		// walls close it, and the second one scores it for side 2.
		app.wall(true, 0, 1);
		app.wall(false, 1, 0);
		assertEquals(2, g.pole[0][0]);

		// This top-right point opens the pause menu during play and toggles sound inside it.
		app.tap(427, 53);
		assertTrue(g.pause);
		app.back();
		assertFalse(g.pause);
		app.back();
		app.tap(240, 224);
		assertFalse(g.pause);
		app.back();
		boolean sound = Variables.sound;
		app.tap(427, 53);
		assertEquals(!sound, Variables.sound);
		app.tap(240, 324);
		assertFalse(g.pause);
		assertEquals(0, g.pole[0][0]);
		assertEquals(0, g.krests + g.krugs);
		assertEquals(0, count(g.vert, 2) + count(g.hor, 2));
		assertEquals(1, g.symbol);
		app.back();
		app.tap(240, 424);
		assertSame(app.splash, app.getScreen());
		// The menus and the game free what they made when they are left.
		assertArrayEquals(made, made());
	}

	/** Textures and shaders that are made and not yet freed. */
	int[] made() {
		return app.on(() -> new int[] {Texture.getNumManagedTextures(), ShaderProgram.getNumManagedShaderPrograms()});
	}

	@Test
	public void zoomStepsWithinRangeAndDragPansWithoutDrawing() {
		g = board7(453);
		// Width of one of the 9 squares at zoom 0, a board 420 pixels wide.
		float cell = 420f / 9;
		// Six zoom-in taps stop at zoom 5, where cells are twice as wide; six zoom-out taps stop
		// at 0.
		for (int i = 0; i < 6; i++) app.tap(52, 53);
		assertEquals(5, g.zoom);
		assertEquals(cell * 2, g.cell_width, 0.01);
		for (int i = 0; i < 6; i++) app.tap(52, 133);
		assertEquals(0, g.zoom);
		assertEquals(cell, g.cell_width, 0.01);

		float offset = g.offset;
		int x = (int)(g.offsetx + cell * 4), y = (int)(800 - offset - cell * 4);
		app.run(() -> g.touchDown(x, y, 0, 0));
		app.run(() -> g.touchDragged(x, y + 15, 0));
		app.run(() -> g.touchDragged(x, y + 40, 0));
		app.run(() -> g.touchUp(x, y + 40, 0, 0));
		// Dragging down 40 pixels lowers offset by 40, and neither the press nor the release draws
		// a wall or passes the turn.
		assertEquals(offset - 40, g.offset, 0.01);
		assertEquals(0, count(g.vert, 2) + count(g.hor, 2));
		assertEquals(1, g.symbol);
		// The board stops at its lower limit.
		app.run(() -> g.touchDown(x, 100, 0, 0));
		app.run(() -> g.touchDragged(x, 500, 0));
		app.run(() -> g.touchDragged(x, 600, 0));
		app.run(() -> g.touchUp(x, 600, 0, 0));
		// A 500-pixel drag down is held at 80 plus one cell.
		assertEquals(80 + cell, g.offset, 0.01);
		// Zooming in and back out restores offset to its value before the drags.
		app.tap(52, 53);
		app.tap(52, 133);
		assertEquals(offset, g.offset, 0.01);
	}
}
