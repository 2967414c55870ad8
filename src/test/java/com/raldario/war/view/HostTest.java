package com.raldario.war.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.raldario.war.GameHarness;
import com.raldario.war.R;
import com.raldario.war.util.Utils;

import org.junit.Test;

import java.util.List;

/** What the host does to the game: a lost surface, and pinch zoom with its letterbox. */
public class HostTest extends GameHarness {

	@Test
	public void lostSurfacePausesUntilARelease() throws Exception {
		Utils.teach = 6;
		Utils.agenow = 0;
		open(GameCenter.VIEW_ENGINE);
		List<String> texts = recordTexts();
		center.surfaceDestroyed(center.getHolder());
		assertFalse(musicPlayer().isPlaying());
		Utils.ep = 0;
		frames(2);
		center.draw(null); // lockCanvas gives no canvas while the surface goes away
		assertTrue(texts.contains("暂停中。。。。"));
		assertEquals("no logic while the surface is lost", 0, GameEngine.isWin);

		shadowOf(soundPool()).clearPlayed();
		touch(MotionEvent.ACTION_DOWN, 640, 360);
		assertTrue("a press does not resume", Utils.isphone);
		touch(MotionEvent.ACTION_UP, 640, 360);
		assertFalse(Utils.isphone);
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.onclick));
		assertTrue(musicPlayer().isPlaying());
		frames(1);
		assertEquals(1, GameEngine.isWin);

		center.surfaceCreated(center.getHolder());
		Thread.sleep(200);
		assertTrue("the frame thread keeps running", center.th.isAlive());
		center.surfaceDestroyed(center.getHolder());
		assertFalse(center.th.isAlive());
	}

	private void pinch(float from, float to) {
		long t = SystemClock.uptimeMillis();
		send(t, MotionEvent.ACTION_DOWN, 640 - from / 2);
		send(t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 640 - from / 2, 640 + from / 2);
		send(t, MotionEvent.ACTION_MOVE, 640 - to / 2, 640 + to / 2);
		send(t, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 640 - to / 2, 640 + to / 2);
		send(t, MotionEvent.ACTION_UP, 640 - to / 2);
		frames(1);
	}

	/** An event at the bottom edge of the screen, below every button, one x per finger. */
	private void send(long downTime, int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = Utils.screenHeight - 1;
		}
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, xs.length, props, coords,
				0, 0, 1f, 1f, 0, 0, 0, 0);
		center.onTouchEvent(e);
		e.recycle();
	}

	@Test
	public void pinchZoomsWithinBoundsAndTapsStillLand() {
		open(GameCenter.VIEW_MENU);
		assertEquals("letterbox bar", Color.BLACK, screen.getPixel(640, 10));
		pinch(400, 300);
		assertEquals(0.75f, Utils.scale2, 0.01f);
		pinch(300, 100);
		assertEquals(0.5f, Utils.scale2, 0.001f);
		pinch(200, 300);
		assertEquals(0.75f, Utils.scale2, 0.01f);
		pinch(100, 400);
		assertEquals(1.0f, Utils.scale2, 0.001f);

		pinch(400, 200);
		assertEquals(0.5f, Utils.scale2, 0.001f);
		assertEquals(Color.BLACK, screen.getPixel(100, 400));
		tap(670, 240);
		assertEquals(1, GameMenu.status);
		tap(220, 500);
		assertEquals("more games keeps the menu", GameCenter.VIEW_MENU, GameCenter.view);
	}
}
