/*
 * Starts AndroidLauncher under Robolectric and checks that it registers itself as Gdx.app, runs a
 * MyGame and carries the title Corridors. The libGDX Android backend is listed as instrumented
 * because Robolectric applies shadows only to classes it instruments.
 */
package com.selvilio.corridors.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.selvilio.corridors.MyGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

	/** The device's GL stands in: Robolectric has no EGL. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@Test
	public void launcherHandsMyGameToLibgdx() {
		// Set before the activity is built, because setup() runs the activity's creation; with
		// this flag off, libGDX does not try to load its native libraries.
		GdxNativesLoader.disableNativesLoading = true;
		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		assertSame(activity, Gdx.app);
		assertTrue(activity.getApplicationListener() instanceof MyGame);
		assertEquals("Corridors", activity.getTitle().toString());
	}
}
