/*
 * Runs MyGame on a daemon thread and lets the test thread act between frames. on() queues a step
 * and blocks until render() runs it after the next frame, so every touch, key and read happens on
 * the render thread. One step runs per frame, so tap's press and release fall on separate frames.
 */
package com.selvilio.corridors.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.ScreenUtils;
import com.selvilio.corridors.MyGame;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: MyGame in a 480x800 desktop window. After each frame it runs one step that the
 * test thread hands it, so input reaches the screens as a player's would.
 */
public class Desktop extends MyGame {

	/**
	 * Copy-on-write because the render thread adds to it while the test thread reads it; it holds
	 * the screen of each of the first ten frames.
	 */
	final List<Screen> shown = new CopyOnWriteArrayList<Screen>();
	private final LinkedBlockingQueue<FutureTask<?>> steps = new LinkedBlockingQueue<FutureTask<?>>();
	private final Thread thread;

	public Desktop() {
		thread = new Thread(() -> {
			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setWindowedMode(480, 800);
			config.disableAudio(true);
			new Lwjgl3Application(this, config);
		});
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	public void render() {
		super.render();
		if (shown.size() < 10) shown.add(getScreen());
		FutureTask<?> step = steps.poll();
		if (step != null) step.run();
	}

	<T> T on(Callable<T> call) {
		FutureTask<T> step = new FutureTask<T>(call);
		steps.add(step);
		try {
			return step.get(60, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// Errors such as a failed assertion are rethrown unchanged so JUnit reports them;
			// other causes, and the 60-second timeout, come back wrapped.
			if (e.getCause() instanceof Error) throw (Error)e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void run(Runnable r) {
		on(() -> { r.run(); return null; });
	}

	/** Press and release, one frame each, at touch coordinates (y down from the top). */
	void tap(float x, float y) {
		run(() -> Gdx.input.getInputProcessor().touchDown((int)x, (int)y, 0, 0));
		run(() -> Gdx.input.getInputProcessor().touchUp((int)x, (int)y, 0, 0));
	}

	void back() {
		run(() -> Gdx.input.getInputProcessor().keyUp(Keys.BACK));
	}

	/** The colour (RGBA8888) drawn at touch coordinates in the frame just rendered. */
	int pixel(int x, int y) {
		return on(() -> {
			// Frame buffer rows count up from the bottom, so touch y is flipped: in an 800-pixel
			// window y 0 reads row 799. Alpha is then set to 0xff.
			byte[] p = ScreenUtils.getFrameBufferPixels(x, Gdx.graphics.getHeight() - 1 - y, 1, 1, false);
			return (p[0] & 0xff) << 24 | (p[1] & 0xff) << 16 | (p[2] & 0xff) << 8 | 0xff;
		});
	}

	/** Waits until the main menu shows. */
	Desktop menu() {
		while (splash == null || getScreen() != splash) run(() -> {});
		return this;
	}

	/** Taps the wall vert[r][k] (vertical) or hor[r][k] of the board where it is drawn. */
	void wall(boolean vertical, int r, int k) {
		GameScreen s = game;
		// A horizontal wall is tapped half a cell right of, and half a cell below, the point used
		// for vert[r][k].
		float[] xy = on(() -> vertical
				? new float[] {s.offsetx + s.cell_width * k, s.screenHeight - s.offset - s.cell_width * (r + 1)}
				: new float[] {s.offsetx + s.cell_width * k + s.cell_width / 2, s.screenHeight - s.offset - s.cell_width * r - s.cell_width / 2});
		tap(xy[0], xy[1]);
	}

	void stop() throws InterruptedException {
		run(() -> Gdx.app.exit());
		thread.join(10000);
	}
}
