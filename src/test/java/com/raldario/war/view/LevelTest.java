package com.raldario.war.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.raldario.war.GameHarness;
import com.raldario.war.util.Utils;

import org.junit.Test;

/** The level wheel: tutorial, enemy age, difficulty, back and start. */
public class LevelTest extends GameHarness {

	@Test
	public void tutorialPagesAdvanceOnTaps() {
		open(GameCenter.VIEW_LEVEL);
		tap(600, 600);
		assertEquals(1, Utils.teach);
		tap(600, 600);
		tap(1000, 600);
		assertEquals(3, Utils.teach);
		assertEquals("a tutorial tap on start does not start", GameCenter.VIEW_LEVEL, GameCenter.view);
	}

	@Test
	public void swipesTurnTheEnemyAgeOnceTheWheelStops() throws Exception {
		Utils.teach = 3;
		open(GameCenter.VIEW_LEVEL);
		drag(650, 200, 500, 200);
		assertEquals(2, Utils.age2);
		drag(650, 200, 500, 200);
		assertEquals("ignored while the wheel turns", 2, Utils.age2);
		waitFrames(500);
		drag(500, 200, 650, 200);
		assertEquals(1, Utils.age2);
		waitFrames(500);
		drag(500, 200, 650, 200);
		assertEquals(0, Utils.age2);
		tap(1000, 600);
		assertEquals("no start without an enemy age", GameCenter.VIEW_LEVEL, GameCenter.view);
	}

	@Test
	public void moveOnTheCentreStepsTheDifficulty() throws Exception {
		Utils.teach = 3;
		open(GameCenter.VIEW_LEVEL);
		touch(MotionEvent.ACTION_MOVE, 437, 371);
		assertEquals(1, Utils.levelnow);
		touch(MotionEvent.ACTION_MOVE, 437, 371);
		assertEquals("ignored while the disc turns", 1, Utils.levelnow);
		waitFrames(500);
		touch(MotionEvent.ACTION_MOVE, 437, 371);
		assertEquals(2, Utils.levelnow);
		waitFrames(500);
		touch(MotionEvent.ACTION_MOVE, 437, 371);
		assertEquals(0, Utils.levelnow);
	}

	@Test
	public void backOpensTheMenuAndStartTheFactory() {
		Utils.teach = 3;
		open(GameCenter.VIEW_LEVEL);
		tap(1000, 130);
		assertEquals(GameCenter.VIEW_MENU, GameCenter.view);
		open(GameCenter.VIEW_LEVEL);
		tap(1000, 600);
		assertEquals(GameCenter.VIEW_FACTORY, GameCenter.view);
	}
}
