package com.raldario.war.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.raldario.war.GameHarness;
import com.raldario.war.util.Utils;

import org.junit.Test;

/** The menu ring's first panel, its confirm dialog, and the help and about pages. */
public class MenuTest extends GameHarness {

	@Test
	public void newGameOnFirstRunOpensTheWheel() {
		open(GameCenter.VIEW_MENU);
		tap(1070, 330);
		assertEquals(GameCenter.VIEW_LEVEL, GameCenter.view);
		assertFalse(Utils.isOne);
	}

	@Test
	public void newGameLaterAsksBeforeResetting() {
		Utils.isOne = false;
		Utils.money = 5000;
		Utils.age = 3;
		Utils.lock = 2;
		open(GameCenter.VIEW_MENU);
		tap(1070, 330);
		assertEquals(GameCenter.VIEW_MENU, GameCenter.view);
		tap(800, 440); // no
		tap(460, 440); // where yes was: the dialog is closed
		assertEquals(GameCenter.VIEW_MENU, GameCenter.view);
		assertEquals(5000, Utils.money);

		tap(1070, 330);
		tap(460, 440); // yes
		assertEquals(GameCenter.VIEW_LEVEL, GameCenter.view);
		assertEquals(1000, Utils.money);
		assertEquals(1, Utils.age);
		assertEquals(0, Utils.lock);
		assertEquals(1, Utils.towers[0]);
		assertEquals(-1, Utils.towers[6]);
		assertEquals(1000, main.getSharedPreferences("war", 0).getInt("money", 0));
		assertEquals(1, main.getSharedPreferences("war", 0).getInt("age", 0));
	}

	@Test
	public void continueOpensTheWheelWithSavedProgress() {
		Utils.teach = 3;
		Utils.money = 2500;
		Utils.age = 4;
		main.saveData();
		freshProgress();
		startActivity();
		open(GameCenter.VIEW_MENU);
		tap(1070, 480);
		assertEquals(GameCenter.VIEW_LEVEL, GameCenter.view);
		assertEquals(2500, Utils.money);
		assertEquals(4, Utils.age);
		assertFalse(Utils.isOne);
	}

	@Test
	public void helpAndAboutCloseOnAnyRelease() {
		open(GameCenter.VIEW_MENU);
		tap(660, 500);
		assertTrue(GameMenu.ishelp);
		touch(MotionEvent.ACTION_UP, 10, 10);
		assertFalse(GameMenu.ishelp);
		tap(445, 615);
		assertTrue(GameMenu.isabout);
		frames(1);
		touch(MotionEvent.ACTION_UP, 1200, 700);
		assertFalse(GameMenu.isabout);
		assertEquals(0, GameMenu.status);
	}
}
