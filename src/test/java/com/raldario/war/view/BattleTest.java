package com.raldario.war.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldario.war.GameHarness;
import com.raldario.war.Sprite;
import com.raldario.war.util.Utils;

import org.junit.Test;

import java.util.List;

/** The battle: tutorial, units, the tower, waves, and how a battle ends. */
public class BattleTest extends GameHarness {

	private GameEngine engine() {
		return (GameEngine) center.views[GameCenter.VIEW_ENGINE];
	}

	/** A battle of main age 0, with the first unit in the first slot, past its tutorial. */
	private void openBattle() {
		Utils.teach = 6;
		Utils.agenow = 0;
		Utils.t1 = 0;
		open(GameCenter.VIEW_ENGINE);
	}

	@Test
	public void twoTutorialPagesComeFirst() {
		Utils.teach = 4;
		Utils.agenow = 0;
		open(GameCenter.VIEW_ENGINE);
		Utils.ep = 0;
		tap(640, 360);
		assertEquals(5, Utils.teach);
		tap(640, 360);
		assertEquals(6, Utils.teach);
		assertEquals("no battle logic behind the tutorial", 0, GameEngine.isWin);
	}

	@Test
	public void unitButtonSpawnsForItsPriceThenCoolsDown() throws Exception {
		openBattle();
		tap(70, 60);
		frames(1);
		assertEquals(1, GameEngine.heros.size());
		assertEquals(1, GameEngine.heros.get(0).type);
		assertEquals(950, Utils.money);
		tap(70, 60);
		frames(1);
		assertEquals("cooling down", 1, GameEngine.heros.size());
		assertEquals(950, Utils.money);
		waitFrames(1000);
		tap(70, 60);
		frames(1);
		assertEquals(2, GameEngine.heros.size());
		assertEquals(900, Utils.money);
	}

	@Test
	public void towerSkillUpgradesAndSalvageTakeTwoTaps() {
		Utils.towers[0] = -1;
		Utils.money = 3600;
		openBattle();
		tap(480, 680);
		frames(1);
		assertEquals(-1, Utils.towers[0]);
		tap(480, 680);
		frames(1);
		assertEquals(1, Utils.towers[0]);
		assertEquals(2600, Utils.money);

		tap(400, 680);
		tap(400, 680);
		frames(1);
		assertEquals(7, GameEngine.hisSkill);
		assertEquals(2000, Utils.money);

		tap(740, 670);
		tap(740, 670);
		frames(1);
		assertEquals(1, Utils.add1);
		assertEquals(0, Utils.money);

		tap(560, 685);
		frames(1);
		tap(560, 685);
		frames(1);
		assertEquals(-1, Utils.towers[0]);
		assertEquals(800, Utils.money);
	}

	@Test
	public void dragInOwnHalfAimsTheTowerAndScrollsTheField() throws Exception {
		Utils.towers[0] = 1;
		openBattle();
		drag(400, 500, 300, 500);
		assertEquals(-100, (int) Utils.draw_x);
		waitFrames(900);
		boolean shot = false;
		for (com.raldario.war.vfx v : GameEngine.vfxs) {
			shot |= v.type == 10;
		}
		assertTrue(shot);
	}

	@Test
	public void enemyWaveArrives() {
		openBattle();
		GameEngine e = engine();
		e.nexttime = 0;
		e.time1s = 8;
		e.time100fp = 0;
		frames(1);
		int n = GameEngine.enemys.size();
		assertTrue(n >= 3 && n <= 5);
		for (Sprite s : GameEngine.enemys) {
			assertTrue(s.type == -1 || s.type == -2);
		}
	}

	@Test
	public void winCreditsWhatThePanelShowsAndGoesOn() {
		Utils.age2 = 2;
		Utils.levelnow = 2;
		openBattle();
		List<String> texts = recordTexts();
		Utils.ep = 0;
		frames(2);
		assertEquals(1, GameEngine.isWin);
		assertEquals(1000 + 800, Utils.money);
		assertTrue(texts.contains("800"));
		tap(890, 390);
		assertEquals("after level 2 the next age", 3, Utils.age2);
		assertEquals(0, Utils.levelnow);
		assertEquals(0, GameEngine.isWin);
		assertEquals(3, main.getSharedPreferences("war", 0).getInt("age2", 0));

		frames(11);
		Utils.ep = 0;
		frames(2);
		tap(890, 390);
		assertEquals(3, Utils.age2);
		assertEquals(1, Utils.levelnow);
	}

	@Test
	public void lossTakesWhatThePanelShows() {
		Utils.age2 = 2;
		Utils.levelnow = 2;
		openBattle();
		List<String> texts = recordTexts();
		Utils.hp = 0;
		frames(2);
		assertEquals(2, GameEngine.isWin);
		assertEquals(1000 - 300, Utils.money);
		assertTrue(texts.contains("300"));
		tap(890, 390);
		assertEquals("retry the same level", 2, Utils.levelnow);
		assertEquals(0, GameEngine.isWin);

		frames(11);
		Utils.hp = 0;
		frames(2);
		tap(890, 520);
		assertEquals(GameCenter.VIEW_FACTORY, GameCenter.view);
	}

	@Test
	public void lastBattleWonOpensTheEnding() {
		Utils.age2 = 7;
		Utils.levelnow = 2;
		openBattle();
		Utils.ep = 0;
		frames(1);
		assertEquals(GameCenter.VIEW_CROSS, GameCenter.view);
	}

	@Test
	public void pauseStopsLogicUntilContinueOrBack() {
		openBattle();
		tap(1200, 60);
		assertTrue(Utils.isStop);
		Utils.ep = 0;
		frames(2);
		assertEquals("no logic while paused", 0, GameEngine.isWin);
		Utils.ep = 1000;
		Utils.money = 1234;
		tap(630, 290);
		assertEquals(false, Utils.isStop);
		assertEquals(1234, main.getSharedPreferences("war", 0).getInt("money", 0));

		Utils.money = 5;
		tap(1200, 60);
		tap(630, 430);
		assertEquals(GameCenter.VIEW_MENU, GameCenter.view);
		assertEquals(false, Utils.isStop);
		assertEquals("saved progress restored", 1234, Utils.money);
	}
}
