/*
 * Keeps the menu choices in static fields and the six board shapes, and at class load derives each
 * board's wall grids from its cell grid with walls(). A board's pole is n by n. Its vert grid is n
 * by n+1 and its hor grid n+1 by n, so every square has a slot on each side. A slot's value
 * depends only on which of the two squares beside it are cells.
 */
package com.selvilio.corridors;

/**
 * Settings chosen in the menus and the six boards. In pole, 0 is a cell of the board and -1 a
 * square off it; row 0 is drawn at the bottom. vert[r][k] is the wall left of cell (r,k) and
 * hor[k][c] the wall under cell (k,c): 1 on the outline, 0 an open slot, -1 no wall.
 */
public class Variables {

	public static int level;
	public static int mode;
	public static int cell;
	public static boolean sound;
	public static int krests;
	public static int krugs;

	public static int[][] pole7 = {
		{-1,-1,-1,-1,-1,-1,-1,-1,-1},
		{-1,-1,-1,-1,-1,-1,-1,-1,-1},
		{-1,-1,-1, 0, 0, 0,-1,-1,-1},
		{-1,-1, 0, 0, 0, 0, 0,-1,-1},
		{-1,-1, 0, 0, 0, 0, 0,-1,-1},
		{-1,-1, 0, 0, 0, 0, 0,-1,-1},
		{-1,-1,-1, 0, 0, 0,-1,-1,-1},
		{-1,-1,-1,-1,-1,-1,-1,-1,-1},
		{-1,-1,-1,-1,-1,-1,-1,-1,-1}
	};

	public static int[][] pole9 = {
		{-1,-1,-1,-1,-1,-1,-1,-1,-1},
		{-1,-1,-1, 0, 0, 0,-1,-1,-1},
		{-1,-1, 0, 0, 0, 0, 0,-1,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1,-1, 0, 0, 0, 0, 0,-1,-1},
		{-1,-1,-1, 0, 0, 0,-1,-1,-1},
		{-1,-1,-1,-1,-1,-1,-1,-1,-1}
	};

	public static int[][] pole11 = {
		{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},
		{-1,-1,-1,-1, 0, 0, 0,-1,-1,-1,-1},
		{-1,-1,-1, 0, 0, 0, 0, 0,-1,-1,-1},
		{-1,-1, 0, 0, 0, 0, 0, 0, 0,-1,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1,-1, 0, 0, 0, 0, 0, 0, 0,-1,-1},
		{-1,-1,-1, 0, 0, 0, 0, 0,-1,-1,-1},
		{-1,-1,-1,-1, 0, 0, 0,-1,-1,-1,-1},
		{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}
	};

	public static int[][] pole13 = {
		{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1},
		{-1,-1,-1,-1,-1, 0, 0, 0,-1,-1,-1,-1,-1},
		{-1,-1,-1,-1, 0, 0, 0, 0, 0,-1,-1,-1,-1},
		{-1,-1,-1, 0, 0, 0, 0, 0, 0, 0,-1,-1,-1},
		{-1,-1, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1},
		{-1,-1, 0, 0, 0, 0, 0, 0, 0, 0, 0,-1,-1},
		{-1,-1,-1, 0, 0, 0, 0, 0, 0, 0,-1,-1,-1},
		{-1,-1,-1,-1, 0, 0, 0, 0, 0,-1,-1,-1,-1},
		{-1,-1,-1,-1,-1, 0, 0, 0,-1,-1,-1,-1,-1},
		{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1}
	};

	/**
	 * Left at Java's default zeros, so every square of this 9 by 9 grid is a cell, 81 in all, and
	 * walls() gives it a plain square outline.
	 */
	public static int[][] pole10q = new int[9][9];

	// Rows from the bottom (row 0) up, so the heart reads upside down here.
	public static int[][] poleheart = {
		{-1,-1,-1,-1, 0,-1,-1,-1,-1},
		{-1,-1,-1, 0, 0, 0,-1,-1,-1},
		{-1,-1, 0, 0, 0, 0, 0,-1,-1},
		{-1, 0, 0, 0, 0, 0, 0, 0,-1},
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{ 0, 0, 0, 0, 0, 0, 0, 0, 0},
		{-1, 0, 0, 0,-1, 0, 0, 0,-1},
		{-1,-1, 0,-1,-1,-1, 0,-1,-1}
	};

	/**
	 * Static fields are set in textual order, so these lines must stay below the pole arrays;
	 * moved above them, walls() would get null and class loading would fail.
	 */
	public static int[][] vert7 = walls(pole7, true), hor7 = walls(pole7, false);
	public static int[][] vert9 = walls(pole9, true), hor9 = walls(pole9, false);
	public static int[][] vert11 = walls(pole11, true), hor11 = walls(pole11, false);
	public static int[][] vert13 = walls(pole13, true), hor13 = walls(pole13, false);
	public static int[][] vert10q = walls(pole10q, true), hor10q = walls(pole10q, false);
	public static int[][] vertheart = walls(poleheart, true), horheart = walls(poleheart, false);

	// Each wall lies between two squares, a and b; squares beyond the array are off the board.
	private static int[][] walls(int[][] pole, boolean vertical) {
		int n = pole.length;
		int[][] w = vertical ? new int[n][n + 1] : new int[n + 1][n];
		for (int i = 0; i < w.length; i++) {
			for (int j = 0; j < w[i].length; j++) {
				// Square a lies before the slot, at (i, j-1) for a vertical slot and (i-1, j) for
				// a horizontal one; square b is (i, j) in both cases.
				int r = vertical ? i : i - 1;
				int c = vertical ? j - 1 : j;
				// The bound checks come first so index -1 and index n are never read. On pole7,
				// vert[2][3] has a = pole[2][2] = -1 and b = pole[2][3] = 0, so it becomes 1, an
				// outline wall.
				boolean a = r >= 0 && c >= 0 && pole[r][c] == 0;
				boolean b = i < n && j < n && pole[i][j] == 0;
				w[i][j] = a && b ? 0 : (a || b ? 1 : -1);
			}
		}
		return w;
	}
}
