package com.raldario.war.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldario.war.GameHarness;
import com.raldario.war.util.Utils;

import org.junit.Test;

import java.util.List;

/** The factory: tutorial, main age, purchases in coins, unit slots, card info and its exits. */
public class FactoryTest extends GameHarness {

	private GameFactory factory() {
		return (GameFactory) center.views[GameCenter.VIEW_FACTORY];
	}

	private void openFactory() {
		Utils.teach = 4;
		open(GameCenter.VIEW_FACTORY);
	}

	@Test
	public void tutorialPageClosesOnATap() {
		Utils.teach = 3;
		open(GameCenter.VIEW_FACTORY);
		tap(1100, 650);
		assertEquals(4, Utils.teach);
		assertEquals(GameCenter.VIEW_FACTORY, GameCenter.view);
	}

	@Test
	public void ageDroppedOnTheBoxBecomesMainAgeAndFillsSlots() {
		openFactory();
		drag(300, 230, 200, 500);
		assertEquals(0, Utils.agenow);
		assertEquals(0, Utils.t1);
		assertEquals(1, Utils.t2);
		assertEquals(2, Utils.t3);
		assertEquals("fourth unit still locked", 29, Utils.t4);
		assertEquals(29, Utils.t5);
	}

	@Test
	public void nextAgeIsBoughtOnlyWithEnoughCoins() throws Exception {
		Utils.age = 2;
		Utils.money = 2000;
		openFactory();
		drag(600, 200, 300, 200);
		waitFrames(500);
		assertEquals("one page on", -656, (int) Utils.draw_x);
		tap(960, 230);
		assertTrue(factory().agePending);
		tap(460, 440);
		assertEquals(2, Utils.age);
		assertEquals(2000, Utils.money);
		assertTrue("dialog stays", factory().agePending);
		tap(800, 440);
		assertFalse(factory().agePending);

		Utils.money = 3500;
		tap(960, 230);
		tap(460, 440);
		assertEquals(3, Utils.age);
		assertEquals(500, Utils.money);
		assertFalse(factory().agePending);
		assertEquals(3, main.getSharedPreferences("war", 0).getInt("age", 0));
	}

	@Test
	public void reenteredFactoryScrollsFromTheFirstPage() throws Exception {
		openFactory();
		drag(600, 200, 300, 200);
		waitFrames(500);
		tap(200, 650);
		openFactory();
		drag(600, 200, 300, 200);
		waitFrames(500);
		assertEquals("one page on from page 0", -656, (int) Utils.draw_x);
	}

	@Test
	public void fourthUnitUnlocksForCoins() {
		Utils.isBuy2 = true;
		openFactory();
		tap(470, 360);
		assertTrue(factory().unlockPending);
		tap(460, 440);
		assertEquals(1, Utils.lock);
		assertEquals(700, Utils.money);
		assertFalse(factory().unlockPending);
	}

	@Test
	public void unitDropsIntoASlotOrIsRefusedWithAWarning() {
		openFactory();
		drag(470, 90, 890, 530);
		assertTrue("no main age yet", factory().warn);
		assertEquals(29, Utils.t4);
		tap(640, 360);
		assertFalse(factory().warn);

		Utils.isBuy1 = true;
		Utils.age = 2;
		drag(960, 230, 200, 500);
		assertEquals(1, Utils.agenow);
		assertEquals(4, Utils.t1);
		assertTrue("main age above the enemy age earns no coins", factory().warn2);
		tap(640, 360);
		drag(150, 90, 890, 530);
		assertEquals(0, Utils.t4);
		assertFalse(factory().warn);
	}

	@Test
	public void tappedCardShowsItsInfo() {
		openFactory();
		List<String> texts = recordTexts();
		tap(470, 90);
		frames(1);
		assertTrue(factory().mess);
		assertTrue(texts.contains(Utils.text2[1]));
		tap(640, 360);
		assertFalse(factory().mess);
	}

	@Test
	public void continueNeedsAMainAgeAndBackOpensTheWheel() {
		openFactory();
		tap(1100, 650);
		assertTrue(factory().warn);
		assertEquals(GameCenter.VIEW_FACTORY, GameCenter.view);
		tap(640, 360);
		drag(300, 230, 200, 500);
		tap(1100, 650);
		assertEquals(GameCenter.VIEW_ENGINE, GameCenter.view);
		assertEquals(0, main.getSharedPreferences("war", 0).getInt("agenow", -1));

		openFactory();
		tap(200, 650);
		assertEquals(GameCenter.VIEW_LEVEL, GameCenter.view);
	}
}
