package com.raldario.war;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import cn.cmgame.billing.api.GameInterface;

import com.raldario.war.util.Utils;
import com.raldario.war.view.GameCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/** The start, the saved progress, purchases and the menu's switches and exits. */
public class StartTest extends GameHarness {

	@Test
	public void startButtonOpensMenuAfterFiveFramesWithClick() throws Exception {
		assertTrue("the manifest's application loaded megjb", main.getApplication() instanceof CmgameApplication);
		assertSame(center, shadowOf(main).getContentView());
		assertTrue(musicPlayer().isPlaying());
		frames(1);
		int idle = pixel(640, 440);
		touch(android.view.MotionEvent.ACTION_DOWN, 640, 500);
		frames(1);
		assertTrue("pressed start button looks different", idle != pixel(640, 440));
		assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.onclick2));
		touch(android.view.MotionEvent.ACTION_UP, 640, 500);
		frames(4);
		assertEquals(GameCenter.VIEW_OPEN, GameCenter.view);
		frames(1);
		assertEquals(GameCenter.VIEW_MENU, GameCenter.view);
	}

	@Test
	public void releaseOffTheStartButtonDoesNotStart() {
		touch(android.view.MotionEvent.ACTION_DOWN, 640, 500);
		touch(android.view.MotionEvent.ACTION_UP, 100, 100);
		frames(10);
		assertEquals(GameCenter.VIEW_OPEN, GameCenter.view);
	}

	@Test
	public void progressSurvivesARestart() {
		Utils.teach = 6;
		Utils.money = 4321;
		Utils.levelnow = 2;
		Utils.towers[3] = -1;
		Utils.age = 3;
		Utils.age2 = 4;
		Utils.add5 = 2;
		Utils.t2 = 7;
		Utils.lock = 2;
		Utils.isOne = false;
		Utils.isBuy2 = true;
		main.saveData();
		freshProgress();
		startActivity();
		assertEquals(6, Utils.teach);
		assertEquals(4321, Utils.money);
		assertEquals(2, Utils.levelnow);
		assertEquals(-1, Utils.towers[3]);
		assertEquals(3, Utils.age);
		assertEquals(4, Utils.age2);
		assertEquals(2, Utils.add5);
		assertEquals(7, Utils.t2);
		assertEquals(2, Utils.lock);
		assertFalse(Utils.isOne);
		assertTrue(Utils.isBuy2);
	}

	private void purchase(int x, int y) {
		Utils.teach = 4;
		open(GameCenter.VIEW_FACTORY);
		tap(x, y);
		idle();
	}

	@Test
	public void unpaidPurchasesUnlockNothing() {
		purchase(850, 650);
		purchase(960, 230);
		purchase(470, 360);
		assertEquals(1000, Utils.money);
		assertFalse(Utils.isBuy1);
		assertFalse(Utils.isBuy2);
		assertFalse(main.getSharedPreferences("war", 0).contains("isBuy1"));
	}

	@Test
	public void paidPurchasesUnlockAndSave() {
		GameInterface.answerPaid(true);
		purchase(850, 650);
		assertEquals(6000, Utils.money);
		purchase(960, 230);
		assertTrue(Utils.isBuy1);
		purchase(470, 360);
		assertTrue(Utils.isBuy2);
		SharedPreferences saved = main.getSharedPreferences("war", 0);
		assertEquals(6000, saved.getInt("money", 0));
		assertTrue(saved.getBoolean("isBuy1", false));
		assertTrue(saved.getBoolean("isBuy2", false));
	}

	@Test
	public void exitSavesAndKillsTheProcess() {
		open(GameCenter.VIEW_MENU);
		Utils.money = 777;
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			tap(200, 240);
		} finally {
			System.setSecurityManager(old);
		}
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertEquals(777, main.getSharedPreferences("war", 0).getInt("money", 0));
	}

	@Test
	public void musicSwitchHoldsAcrossViews() throws Exception {
		open(GameCenter.VIEW_MENU);
		tap(670, 240);
		tap(1050, 340);
		assertFalse(Utils.isMusic);
		assertFalse(musicPlayer().isPlaying());
		Utils.teach = 3;
		open(GameCenter.VIEW_LEVEL);
		assertFalse(musicPlayer().isPlaying());
		open(GameCenter.VIEW_MENU);
		tap(670, 240);
		tap(1050, 340);
		assertTrue(Utils.isMusic);
		assertTrue(musicPlayer().isPlaying());
	}

	@Test
	public void switchedOffSoundDoesNotPlay() throws Exception {
		open(GameCenter.VIEW_MENU);
		tap(670, 240);
		tap(1050, 480);
		assertFalse(Utils.isPool);
		shadowOf(soundPool()).clearPlayed();
		tap(220, 500);
		assertFalse(shadowOf(soundPool()).wasResourcePlayed(R.raw.onclick));
	}

	@Test
	public void moreGamesAsksTheBillingStandIn() {
		open(GameCenter.VIEW_MENU);
		ShadowLog.clear();
		tap(220, 500);
		assertNotNull(ShadowLog.getLogsForTag("GameInterface"));
		assertEquals(1, ShadowLog.getLogsForTag("GameInterface").size());
		assertEquals(GameCenter.VIEW_MENU, GameCenter.view);
	}
}
