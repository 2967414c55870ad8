/*
 * Runs one battle screen on a field 2560 px wide, scrolled by Utils.draw_x between -1280 and 0.
 * Each frame draws background, bases, planes, sprites, effects, UI and overlays; logic() then
 * resolves win or loss, fires skill volleys, spawns waves and tower shots, plays the scroll fling,
 * and applies effect damage and unit collisions. The static heros, enemys and vfxs lists are
 * shared with Sprite and vfx; finished objects go to the *_delete lists and are removed after each
 * loop. init() must run first because it fills btns. Drawing waits ten frames, and logic and most
 * touches wait until the tutorial step Utils.teach reaches 6.
 */
package com.raldario.war.view;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raldario.war.Sprite;
import com.raldario.war.util.IMG;
import com.raldario.war.util.RectBtn;
import com.raldario.war.util.Utils;
import com.raldario.war.vfx;

import java.util.ArrayList;

/**
 * 战斗界面
 */
public class GameEngine extends GameView {

	/**
	 * Player skill volleys still to fire. logicSkill spends one per volley pass, or all of them at
	 * once for agenow 6, and drawplane treats a value of 7 or more as a fresh volley.
	 */
	public static int hisSkill = 0;
	/**
	 * Chooses which panel drawOther shows and which hit areas onTouchDown and onTouchUp test.
	 */
	public static int isWin = 0;// 0正常1win2lost

	public static ArrayList<Sprite> heros = new ArrayList<Sprite>();
	/**
	 * Staging list: sprites with status -1 are collected here during the draw loop and removed
	 * after it, so indexes do not shift while the loop is running.
	 */
	public static ArrayList<Sprite> heros_delete = new ArrayList<Sprite>();
	public static ArrayList<Sprite> enemys = new ArrayList<Sprite>();
	public static ArrayList<Sprite> enemys_delete = new ArrayList<Sprite>();
	/**
	 * The sign of each effect's type picks the side it hurts: positive types damage enemys, zero
	 * and negative types damage heros (see vfxlogic).
	 */
	public static ArrayList<vfx> vfxs = new ArrayList<vfx>();
	public static ArrayList<vfx> vfxs_delete = new ArrayList<vfx>();

	public GameEngine(GameCenter center) {
		super(center);
	}

	/**
	 * Scroll state. tx is draw_x when the drag began, mx is the drag delta, and a quick flick
	 * plays over moveAll/|dir| steps, counted by moveAt.
	 */
	boolean isMove = false;
	int tx = 0;
	int mx = 0;
	final int moveAll = 10;
	int moveAt = 0;
	long time = 0;
	int dir = 0;
	/**
	 * Added to every field x position when drawing; up() clamps it to [-1280, 0].
	 */
	int move = 0;
	long fpstime = 0;

	/**
	 * Clip window for the money digits; each digit column shows one 50 px cell of the digit strip.
	 */
	Rect number_rect = new Rect(90, 660, 340, 710);
	Rect buy = new Rect(529, 653, 606, 719);
	/**
	 * Press states for the pause button (1 when armed) and the continue and back buttons (9 when
	 * armed). They are also added to image ids, so a pressed button draws a different frame.
	 */
	int stop1 = 0;
	int stop2 = 0;
	int stop3 = 0;
	Rect jixu = new Rect(492, 233, 766, 351);
	Rect back = new Rect(493, 366, 766, 501);
	Rect black = new Rect(0, 0, 1280, 720);
	Paint paint_black = new Paint();
	Rect jixu2 = new Rect(741, 335, 1039, 445);
	Rect fanhui = new Rect(756, 467, 1033, 574);
	/**
	 * Set to -30 while a result-panel button is held. It is passed as the draw scale and also arms
	 * the release check in onTouchUp.
	 */
	int jixu_scale = 0;
	int fanhui_scale = 0;
	/**
	 * Tower firing state. towid is the animation frame, towhurt means a target is waiting, and
	 * towx/towy are the target in field coordinates.
	 */
	int towid = 0;
	boolean towhurt = false;
	long towtime = 0;
	long towspan = 75;
	int towx = 0;
	int towy = 0;
	/**
	 * Enemy skill volleys still to fire. drawUI sets it to 7, and isSkill keeps that trigger to
	 * once per battle until clearGame resets it.
	 */
	int eisSkill = 0;
	boolean isSkill = false;
	long skilltime = 0;
	/**
	 * Counts passes through the logicSkill time gate; a volley fires when the value before the
	 * increment is a multiple of 10.
	 */
	long skillid = 0;
	int hpx = 0;
	int epx = 0;
	/**
	 * Frames since the battle banner started; the banner is drawn while this is below 40.
	 */
	int open = 0;
	/**
	 * Fourteen buttons with ids 1 to 14, built by initData. Every draw, logic and tap loop walks
	 * all of them, so initData must run before the first frame.
	 */
	RectBtn[] btns = new RectBtn[14];
	long time100fp = 0;
	/**
	 * time1s counts 100 ms ticks since the last wave, and nexttime is the wait in seconds added to
	 * age2 before the next wave.
	 */
	long time1s = 0;
	long nexttime = 5;
	int load = 0;
	Paint tishi = new Paint();
	long hpxtime = 0;
	long epxtime = 0;

	/**
	 * Resets everything one battle needs and sets both base HP values. Player HP comes from agenow
	 * (0 to 6) and enemy HP from age2 (1 to 7), so the same era gives the same value: agenow 2
	 * gives hp 3000, and age2 3 gives ep 3000. Values outside those ranges leave hp or ep as they
	 * were.
	 */
	public void clearGame() {
		hpx = 0;
		epx = 0;
		load = 0;
		open = 0;
		tx = mx = 0;
		isSkill = false;
		Utils.draw_x2 = Utils.draw_x = 0;
		Utils.isStop = false;
		// 153 of 255 gives the dimming overlay used behind every pause and result panel.
		paint_black.setAlpha(153);
		isWin = 0;
		Utils.onclick = -1;
		// Wave timing starts from now, not from the time of the last battle.
		time100fp = System.currentTimeMillis();
		time1s = 0;
		nexttime = 5;
		heros.clear();
		heros_delete.clear();
		enemys.clear();
		enemys_delete.clear();
		vfxs.clear();
		vfxs_delete.clear();
		eisSkill = 0;
		hisSkill = 0;

		if (Utils.agenow == 0) {
			Utils.hp = Utils.hp_max = 1500;
		}
		if (Utils.age2 == 1) {
			Utils.ep = Utils.ep_max = 1500;
		}
		if (Utils.agenow == 1) {
			Utils.hp = Utils.hp_max = 2000;
		}
		if (Utils.age2 == 2) {
			Utils.ep = Utils.ep_max = 2000;
		}
		if (Utils.agenow == 2) {
			Utils.hp = Utils.hp_max = 3000;
		}
		if (Utils.age2 == 3) {
			Utils.ep = Utils.ep_max = 3000;
		}
		if (Utils.agenow == 3) {
			Utils.hp = Utils.hp_max = 3000;
		}
		if (Utils.age2 == 4) {
			Utils.ep = Utils.ep_max = 3000;
		}
		if (Utils.agenow == 4) {
			Utils.hp = Utils.hp_max = 4000;
		}
		if (Utils.age2 == 5) {
			Utils.ep = Utils.ep_max = 4000;
		}
		if (Utils.agenow == 5) {
			Utils.hp = Utils.hp_max = 4500;
		}
		if (Utils.age2 == 6) {
			Utils.ep = Utils.ep_max = 4500;
		}
		if (Utils.agenow == 6) {
			Utils.hp = Utils.hp_max = 5000;
		}
		if (Utils.age2 == 7) {
			Utils.ep = Utils.ep_max = 5000;
		}
	}

	/**
	 * Called on touch-down when not paused. It notes when the press began and where the field was,
	 * and it cancels any running fling so the drag starts from the current position.
	 */
	void down() {
		time = System.currentTimeMillis();
		tx = (int) Utils.draw_x;
		isMove = false;
		mx = 0;
	}

	@Override
	public void draw() {
		// Loading phase: the first ten frames draw nothing, and on the fifth all cached bitmaps
		// are dropped. logic() and the touch handlers return early until load passes 10.
		if (load++ < 10) {
			if (load == 5)
				IMG.removeAllBitmap();
		} else {
			// Snapshot of the scroll used by every layer in this frame, so background, bars and
			// sprites share one offset even if a touch moves draw_x mid-frame.
			Utils.draw_x2 = Utils.draw_x;
			if (Utils.teach == 4) {
				IMG.drawImage(IMG.teach_game1, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			} else if (Utils.teach == 5) {
				IMG.drawImage(IMG.teach_game2, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			} else {
				drawBG();
				drawplane();
				drawSprite();
				drawUI();
				if (open++ < 40) {
					// Alpha drops 6 per frame: 249 on the first frame, 15 by frame 40.
					tishi.setAlpha(255 - open * 6);
					IMG.drawImage(IMG.game_tishi1, 356, 340, 0, null);
					// age2 1..7 maps to the age banners game_tishi21..game_tishi27.
					IMG.drawImage(IMG.game_tishi21 + Utils.age2 - 1, 526, 340, 0,
							null);
					// levelnow 0 to 2 selects one of three level banners after the age banner.
					IMG.drawImage(IMG.game_tishi31 + Utils.levelnow, 846, 340, 0,
							null);
				}
				drawOther();
			}
		}
	}

	/**
	 * Draws two 1280 px background copies side by side to cover the 2560 px field. The enemy base
	 * for age2 is placed at field x 2000, so its 560 px image ends at the field edge, and the
	 * player's base for agenow is placed at x 0. The tower is drawn at its current animation frame
	 * only when one is built for the current age.
	 */
	public void drawBG() {
		if (Utils.age2 == 1) {
			IMG.drawImage(IMG.game_bg, 0 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					false);
			IMG.drawImage(IMG.game_bg, 1280 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					true);
			IMG.drawImage(IMG.game_vshiqi, (int) Utils.draw_x2 + move + 2560 - 560, 0, 560,
					720, true);
		} else if (Utils.age2 == 2) {
			IMG.drawImage(IMG.game_bg2, 0 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					false);
			IMG.drawImage(IMG.game_bg2, 1280 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					true);
			IMG.drawImage(IMG.game_v2, (int) Utils.draw_x2 + move + 2560 - 560, 0, 560,
					720, true);
		} else if (Utils.age2 == 3) {
			IMG.drawImage(IMG.game_bg3, 0 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					false);
			IMG.drawImage(IMG.game_bg3, 1280 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					true);
			IMG.drawImage(IMG.game_v3, (int) Utils.draw_x2 + move + 2560 - 560, 0, 560,
					720, true);
		} else if (Utils.age2 == 4) {
			IMG.drawImage(IMG.game_bg4, 0 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					false);
			IMG.drawImage(IMG.game_bg4, 1280 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					true);
			IMG.drawImage(IMG.game_v4, (int) Utils.draw_x2 + move + 2560 - 560, 0, 560,
					720, true);
		} else if (Utils.age2 == 5) {
			IMG.drawImage(IMG.game_bg5, 0 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					false);
			IMG.drawImage(IMG.game_bg5, 1280 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					true);
			IMG.drawImage(IMG.game_v5, (int) Utils.draw_x2 + move + 2560 - 560, 0, 560,
					720, true);
		} else if (Utils.age2 == 6) {
			IMG.drawImage(IMG.game_bg6, 0 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					false);
			IMG.drawImage(IMG.game_bg6, 1280 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					true);
			IMG.drawImage(IMG.game_v6, (int) Utils.draw_x2 + move + 2560 - 560, 0, 560,
					720, true);
		} else if (Utils.age2 == 7) {
			IMG.drawImage(IMG.game_bg7, 0 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					false);
			IMG.drawImage(IMG.game_bg7, 1280 + (int) Utils.draw_x2 + move, 0, 1280, 720,
					true);
			IMG.drawImage(IMG.game_v7, (int) Utils.draw_x2 + move + 2560 - 560, 0, 560,
					720, true);
		}

		if (Utils.agenow == 0) {
			IMG.drawImage(IMG.game_vshiqi, (int) Utils.draw_x2 + move, 0, 560, 720, false);
		} else if (Utils.agenow == 1) {
			IMG.drawImage(IMG.game_v2, (int) Utils.draw_x2 + move, 0, 560, 720, false);
		} else if (Utils.agenow == 2) {
			IMG.drawImage(IMG.game_v3, (int) Utils.draw_x2 + move, 0, 560, 720, false);
		} else if (Utils.agenow == 3) {
			IMG.drawImage(IMG.game_v4, (int) Utils.draw_x2 + move, 0, 560, 720, false);
		} else if (Utils.agenow == 4) {
			IMG.drawImage(IMG.game_v5, (int) Utils.draw_x2 + move, 0, 560, 720, false);
		} else if (Utils.agenow == 5) {
			IMG.drawImage(IMG.game_v6, (int) Utils.draw_x2 + move, 0, 560, 720, false);
		} else if (Utils.agenow == 6) {
			IMG.drawImage(IMG.game_v7, (int) Utils.draw_x2 + move, 0, 560, 720, false);
		}

		if (Utils.towers[Utils.agenow] != -1) {
			IMG.drawImage(Utils.taT[Utils.agenow] + towid, 115
					+ (int) Utils.draw_x2 + move, 137, 0, null);
		}
	}

	/**
	 * Draws Utils.money as six digits, most significant first. Each column draws the tall digit
	 * strip shifted up by digit*50 and clipped to number_rect. For 12345 the columns show
	 * 0,1,2,3,4,5; leading zeros are drawn, and above 999999 only the lowest six digits appear.
	 */
	public void drawMoney() {
		Utils.mCanvas.save();
		Utils.mCanvas.clipRect(number_rect);
		int divisor = 100000;
		for (int i = 0; i < 6; i++) {
			IMG.drawImage(IMG.game_uinumber, 94 + i * 39,
					660 - ((Utils.money / divisor) % 10) * 50, 0, null);
			divisor /= 10;
		}
		Utils.mCanvas.restore();
	}

	public void drawOther() {
		IMG.drawImage(IMG.game_saybg, 640 + 40, 2, 0, null);
		// Tooltip for the last tapped button. onclick 6 and 7 take their text from text1 offset by
		// agenow. Their prices grow with the era: at agenow 2, button 6 costs 3*100+500 = 800 and
		// button 7 costs 3*500+500 = 2000. The tower refund for 14 is 4/5 of that second price,
		// 1600 at agenow 2.
		if (Utils.onclick != -1) {
			if (Utils.onclick == 6) {
				IMG.drawString(Utils.text1[Utils.onclick + Utils.agenow], -256,
						640 + 60, 55, 30, null);
				IMG.drawString("花费" + ((Utils.agenow + 1) * 100 + 500)
						+ " 再次点击图标使用", -256, 640 + 60, 105, 30, null);
			} else if (Utils.onclick == 7) {
				IMG.drawString(Utils.text1[Utils.onclick + Utils.agenow + 6],
						-256, 640 + 60, 55, 30, null);
				IMG.drawString("花费" + ((Utils.agenow + 1) * 500 + 500)
						+ " 再次点击图标使用", -256, 640 + 60, 105, 30, null);
			} else if (Utils.onclick == 14) {
				IMG.drawString("防御塔回收：按造价8折回收！", -256, 640 + 60, 55, 30, null);
				IMG.drawString("获得金币："
						+ ((Utils.agenow + 1) * 500 + 500) * 4 / 5 + "再次点击回收",
						-256, 640 + 60, 105, 30, null);
			} else {
				IMG.drawString(Utils.text1[Utils.onclick - 8], -256, 640 + 60,
						55, 30, null);
				IMG.drawString("花费2000 再次点击图标使用", -256, 640 + 60, 105, 30,
						null);
			}
		}

		// The panels are drawn only while paused. isWin picks the pause menu, the win panel or the
		// loss panel, and each is laid over the dimmed screen.
		if (Utils.isStop) {
			if (isWin == 0) {
				Utils.mCanvas.drawRect(black, paint_black);
				IMG.drawImage(IMG.game_uistop4, 640, 360, IMG.N_0, IMG.IMG_Z);
				IMG.drawImage(IMG.game_uistop5, 512, 239, 0, null);
				IMG.drawImage(IMG.game_uistop5, 512, 389, 0, null);
				IMG.drawImage(IMG.game_uistop6 + stop2, 537, 261, 0, null);
				IMG.drawImage(IMG.game_uistop7 + stop3, 512 + 15, 414, 0, null);
			} else if (isWin == 1) {
				Utils.mCanvas.drawRect(black, paint_black);
				IMG.drawImage(IMG.game_win1, 225 - 2, 72, 834, 576, false);
				IMG.drawImage(IMG.game_win2, 755, 365, jixu_scale, null);
				IMG.drawImage(IMG.game_win3, 755, 486, fanhui_scale, null);
				// The reward that logic() adds on a win.
				int gold = Utils.age2 > Utils.agenow ? Utils.age2
						* 300 + Utils.levelnow * 100 : 0;
				IMG.drawString("" + gold, -256, 841 - 23, 318, 40, null);
			} else if (isWin == 2) {
				Utils.mCanvas.drawRect(black, paint_black);
				IMG.drawImage(IMG.game_fail1, 225 - 2, 72, 834, 576, false);
				IMG.drawImage(IMG.game_fail2, 755 + 8, 354, jixu_scale, null);
				IMG.drawImage(IMG.game_fail3, 755 + 10, 472, fanhui_scale, null);
				// Shows the loss penalty that logic() subtracts, age2*150 (for example 450 in age2
				// 3).
				IMG.drawString("" + Utils.age2
						* 150, -256, 818, 318, 40, null);
			}
		}
	}

	/**
	 * Draws heroes, then enemies, then effects, so effects appear on top. Objects with status -1
	 * are not drawn and are removed after each loop. A failing object's exception is swallowed so
	 * the rest of the frame still draws.
	 */
	public void drawSprite() {
		for (int i = 0; i < heros.size(); i++) {
			try {
				if (heros.get(i).status != -1) {
					heros.get(i).draw();
				} else
					heros_delete.add(heros.get(i));
			} catch (Exception e) {
			}
		}
		if (heros_delete.size() > 0) {
			heros.removeAll(heros_delete);
			heros_delete.clear();
		}
		for (int i = 0; i < enemys.size(); i++) {
			try {
				if (enemys.get(i).status != -1) {
					enemys.get(i).draw();
				} else
					enemys_delete.add(enemys.get(i));
			} catch (Exception e) {
			}
		}
		if (enemys_delete.size() > 0) {
			enemys.removeAll(enemys_delete);
			enemys_delete.clear();
		}
		for (int i = 0; i < vfxs.size(); i++) {
			try {
				if (vfxs.get(i).status != -1) {
					vfxs.get(i).draw();
				} else
					vfxs_delete.add(vfxs.get(i));
			} catch (Exception e) {
			}
		}
		if (vfxs_delete.size() > 0) {
			vfxs.removeAll(vfxs_delete);
			vfxs_delete.clear();
		}
	}

	/**
	 * Draws the bottom bar, money, both base life bars, skill and pause buttons, the five unit
	 * slots, all buttons and the upgrade levels add1 to add6.
	 */
	public void drawUI() {
		IMG.drawImage(IMG.game_uibg, 0, 633, 0, null);
		drawMoney();
		IMG.drawImage(IMG.game_lifebg, (int) Utils.draw_x2 + 15, 590, 0, null);
		// Life bar width scales HP to 311 px, for example 750 of 1500 gives 155. It is clamped to
		// at least 1 because Bitmap.createBitmap rejects a width of 0.
		int hp = Utils.hp * 311 / Utils.hp_max;
		if (hp < 1)
			hp = 1;
		// Makes sure the life bitmap is loaded before bmp[game_life] is read.
		IMG.createImage(IMG.game_life);
		Bitmap bit = Bitmap.createBitmap(IMG.bmp[IMG.game_life], 0, 0, hp, 36);
		Utils.mCanvas.drawBitmap(bit, (int) Utils.draw_x2 + 15, 590, null);

		// The enemy bar sits at field x 2234 near the enemy base, so it scrolls with the field.
		IMG.drawImage(IMG.game_lifebg, (int) Utils.draw_x2 + 2234, 590, 0, null);
		int ep = Utils.ep * 311 / Utils.ep_max;
		if (ep < 1)
			ep = 1;
		// 敌方血量过低时触发敌方技能
		if (ep < 120) {
			// The enemy volley starts once the bar drops under 120 px; with ep_max 3000 that is ep
			// at or below 1157. Because the check lives here, it only runs on frames that reach
			// drawUI.
			if (eisSkill == 0 && !isSkill) {
				eisSkill = 7;
				isSkill = true;
			}
		}
		bit = Bitmap.createBitmap(IMG.bmp[IMG.game_life], 0, 0, ep, 36);
		Utils.mCanvas.drawBitmap(bit, (int) Utils.draw_x2 + 2234, 590, null);
		IMG.drawImage(IMG.game_uibtn2, 640 + 50, 685, 0, null);
		IMG.drawImage(IMG.game_uistop1, 1160, 10, 0, null);
		IMG.drawImage(IMG.game_uistop2 + stop1, 1160, 10, 0, null);
		IMG.drawImage(IMG.game_uiskillbg, 640 + 50, 631, 0, null);
		IMG.drawImage(IMG.game_uibtn1, 15, 10, 0, null);
		IMG.drawImage(IMG.game_uibtn1, 145, 10, 0, null);
		IMG.drawImage(IMG.game_uibtn1, 275, 10, 0, null);
		IMG.drawImage(IMG.game_uibtn1, 405, 10, 0, null);
		IMG.drawImage(IMG.game_uibtn1, 535, 10, 0, null);
		for (int i = 0; i < btns.length; i++) {
			btns[i].draw();
		}
		IMG.drawString("lv" + Utils.add1, -1, 640 + 85, 709, 30, null);
		IMG.drawString("lv" + Utils.add2, -1, 640 + 175, 709, 30, null);
		IMG.drawString("lv" + Utils.add3, -1, 640 + 265, 709, 30, null);
		IMG.drawString("lv" + Utils.add4, -1, 640 + 355, 709, 30, null);
		IMG.drawString("lv" + Utils.add5, -1, 640 + 445, 709, 30, null);
		IMG.drawString("lv" + Utils.add6, -1, 640 + 535, 709, 30, null);
	}

	/**
	 * Draws the plane that flies with the era-6 skill, for agenow 5 on the player side and age2 6
	 * on the enemy side. A count of 7 or more puts the offset back to 0 so each volley starts at
	 * its base. The player plane moves right 22 px and the enemy plane moves left 18 px every 50
	 * ms while its count is above 0.
	 */
	public void drawplane() {
		if (Utils.agenow == 5) {
			if (hisSkill > 0) {
				if (hisSkill >= 7)
					hpx = 0;
				IMG.drawImage(IMG.other_skill601,
						(int) Utils.draw_x2 + move + 200 + 50 + hpx, 0,
						IMG.N_0, IMG.IMG_LT);
				if (System.currentTimeMillis() - hpxtime >= 50) {
					hpxtime = System.currentTimeMillis();
					hpx += 22;
				}
			}
		}
		if (Utils.age2 == 6) {
			if (eisSkill > 0) {
				if (eisSkill >= 7)
					epx = 0;
				// Enemy plane start in field coordinates: 1280-380+1280 = 2180.
				IMG.drawImage(IMG.other_skill601, (int) Utils.draw_x2 + move + 1280 - 380
						+ 1280 + epx, 0, IMG.JX, IMG.IMG_LT);
				if (System.currentTimeMillis() - epxtime >= 50) {
					epxtime = System.currentTimeMillis();
					epx -= 18;
				}
			}
		}
	}

	public void enemysFactory() {
		// Tower frame interval is towspan*5/(taI+1) ms, so more frames give faster steps; taI 4
		// gives 75 ms. Each interval advances one frame while a target is pending. After frame
		// taI, a shot is fired from the tower toward (towx, towy) and the tower waits for a new
		// target.
		if (System.currentTimeMillis() - towtime > towspan
				* (5.0F / (Utils.taI[Utils.agenow] + 1))) {
			towtime = System.currentTimeMillis();
			if (Utils.towers[Utils.agenow] != -1 && towhurt) {
				if (towid++ >= Utils.taI[Utils.agenow]) {
					towid = 0;
					towhurt = false;
					// Type agenow+10 is positive, so vfxlogic applies this shot to enemies.
					vfxs.add(new vfx(Utils.taX[Utils.agenow] + 200,
							Utils.taY[Utils.agenow] + 200, towx, towy,
							Utils.agenow + 10));
					Utils.playPool(Utils.agenow + 8);
				}
			}
		}
		// Wave clock: time1s goes up every 100 ms and is checked every tenth tick, when time1s+1
		// is a multiple of 10. A wave comes once the elapsed seconds (time1s+1)/10 reach
		// nexttime+age2; at the start of an age2 3 battle that is 5+3 = 8 s.
		if (System.currentTimeMillis() - time100fp >= 100) {
			time100fp = System.currentTimeMillis();
			time1s++;
			if ((time1s + 1) % 10 == 0) {
				if (nexttime + Utils.age2 - (time1s + 1) / 10 <= 0) {
					// Each wave has 3 to 5 enemies. Type ids are negative, and each age2 shifts by
					// 4: at age2 3, level 0 picks -9 or -10. Later levels draw from 3 or 4 types,
					// and from 5 in the last battle.
					int enemy_count = Utils.ran.nextInt(3) + 3;
					for (int i = 0; i < enemy_count; i++) {
						if (Utils.levelnow == 0) {
							enemys.add(new Sprite(
									-(Utils.ran.nextInt(2) + 1)
											- (Utils.age2 - 1) * 4));
						} else if (Utils.levelnow == 1) {
							enemys.add(new Sprite(
									-(Utils.ran.nextInt(3) + 1)
											- (Utils.age2 - 1) * 4));
						} else if (Utils.levelnow == 2) {
							if (Utils.age2 == 7) {
								enemys.add(new Sprite(
										-(Utils.ran.nextInt(5) + 1)
												- (Utils.age2 - 1) * 4));
							} else {
								enemys.add(new Sprite(
										-(Utils.ran.nextInt(4) + 1)
												- (Utils.age2 - 1) * 4));
							}
						}
					}

					// The next wave waits 5 s per enemy just sent plus age2, counted from now.
					nexttime = 5 * enemy_count;
					time1s = 0;
				}
			}
		}
	}

	/**
	 * Starts or restarts a battle: battle music, the scroll timer, a full reset, new buttons, then
	 * a save. clearGame must come before initData and the save so the saved data reflects the
	 * reset battle.
	 */
	@Override
	public void init() {
		Utils.playMusic(2);
		fpstime = System.currentTimeMillis();
		clearGame();
		initData();
		Utils.main.saveData();
	}

	/**
	 * Slots 1 to 5 show the chosen unit images from gameid. 6 and 7 are the two priced skills, 8
	 * to 13 are 2000-coin upgrades, and 14 is the tower refund, placed on the buy area.
	 */
	public void initData() {
		btns[0] = new RectBtn(Utils.gameid[Utils.t1], 15, 10, 117, 116, 1);
		btns[1] = new RectBtn(Utils.gameid[Utils.t2], 145, 10, 117, 116, 2);
		btns[2] = new RectBtn(Utils.gameid[Utils.t3], 275, 10, 117, 116, 3);
		btns[3] = new RectBtn(Utils.gameid[Utils.t4], 405, 10, 117, 116, 4);
		btns[4] = new RectBtn(Utils.gameid[Utils.t5], 535, 10, 117, 116, 5);
		btns[5] = new RectBtn(IMG.game_uitianz, 640 - 274, 634 + 10, 71, 72, 6);
		btns[6] = new RectBtn(IMG.game_uita, 640 - 194, 634 + 10, 71, 72, 7);
		btns[7] = new RectBtn(IMG.game_uilife, 640 + 60, 634, 85, 85, 8);
		btns[8] = new RectBtn(IMG.game_uidao, 640 + 150, 634, 85, 85, 9);
		btns[9] = new RectBtn(IMG.game_uihujia, 640 + 240, 634, 85, 85, 10);
		btns[10] = new RectBtn(IMG.game_uitank, 640 + 330, 634, 85, 85, 11);
		btns[11] = new RectBtn(IMG.game_uifire, 640 + 420, 634, 85, 85, 12);
		btns[12] = new RectBtn(IMG.game_uidun, 640 + 510, 634, 85, 85, 13);
		btns[13] = new RectBtn(IMG.game_tamai, 529, 653, 70, 66, 14);
	}

	@Override
	public void logic() {
		// Nothing updates during loading or the tutorial.
		if (load < 10 || Utils.teach < 6)
			return;
		// Loss is checked before win, so if both bases fall in the same tick it counts as a loss.
		// The penalty is taken once: isStop stops the logic until the player leaves the panel.
		// Money is clamped at 0.
		if (Utils.hp <= 0) {
			isWin = 2;
			Utils.isStop = true;
			Utils.money -= Utils.age2 * 150;
			if (Utils.money < 0)
				Utils.money = 0;
		} else if (Utils.ep <= 0) {
			// The final battle (age2 7, level 2) switches to VIEW_CROSS instead of the win screen.
			if (Utils.levelnow == 2 && Utils.age2 == 7) {
				g.setView(GameCenter.VIEW_CROSS);
				return;
			}
			// The win reward, like the loss penalty, is applied once.
			if (Utils.agenow < Utils.age2)
				Utils.money += Utils.age2 * 300 + Utils.levelnow * 100;
			isWin = 1;
			Utils.isStop = true;
		}
		// Fixed order per tick: skill volleys, spawning, scroll fling, effects and damage, then
		// unit movement and collisions.
		logicSkill();
		enemysFactory();
		movelogic();
		vfxlogic();
		spritelogic();
	}

	/**
	 * Fires one volley step every tenth pass while a skill count is above zero. The player's shots
	 * use positive types and start across field x 200 to 899, plus 50 per remaining volley. Enemy
	 * shots mirror them 1000 px to the right with negative types, aimed leftwards. For the era-6
	 * skill the shots march in 200 px (player) or 150 px (enemy) steps. For era 7 one sweep
	 * crosses 2000 px and spends every remaining count at once.
	 */
	public void logicSkill() {

		if (System.currentTimeMillis() - skilltime > 100) {
			if ((skillid++) % 10 == 0) {
				if (hisSkill > 0) {
					if (Utils.agenow == 0) {
						hisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + hisSkill * 50;
						vfxs.add(new vfx(x, Utils.ran.nextInt(200), x + 300,
								300, 3));
					} else if (Utils.agenow == 1) {
						hisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + hisSkill * 50;
						vfxs.add(new vfx(x, 0, x + 100, 0, 24));
					} else if (Utils.agenow == 2) {
						hisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + hisSkill * 50;
						vfxs.add(new vfx(x, 340, x + 100, 340, 25));
					} else if (Utils.agenow == 3) {
						hisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + hisSkill * 50;
						vfxs.add(new vfx(x, Utils.ran.nextInt(200), x + 300,
								450, 28));
					} else if (Utils.agenow == 4) {
						hisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + hisSkill * 50;
						vfxs.add(new vfx(x, Utils.ran.nextInt(200), x + 200,
								220, 26));
					} else if (Utils.agenow == 5) {
						hisSkill--;
						// With hisSkill 6 after the decrement the shot lands at x 400, with 5 at
						// 600, and so on, moving toward the enemy.
						vfxs.add(new vfx(200 + (7 - hisSkill) * 200, 200 - 30,
								150 + (7 - hisSkill) * 200, 200 + 150, 29));
					} else if (Utils.agenow == 6) {
						hisSkill = 0;
						vfxs.add(new vfx(300, 0, 300 + 2000, 0, 27));
					}
				}

				if (eisSkill > 0) {
					if (Utils.age2 == 1) {
						eisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + eisSkill * 50;
						vfxs.add(new vfx(x + 1000, Utils.ran.nextInt(200),
								x + 1000 - 300, 300, -3));
					} else if (Utils.age2 == 2) {
						eisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + eisSkill * 50;
						vfxs.add(new vfx(x + 1000, 0, x + 1000 - 100, 0, -24));
					} else if (Utils.age2 == 3) {
						eisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + eisSkill * 50;
						vfxs.add(new vfx(x + 1000, 340, x + 1000 - 100, 340,
								-25));
					} else if (Utils.age2 == 4) {
						eisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + eisSkill * 50;
						vfxs.add(new vfx(x + 1000, Utils.ran.nextInt(200),
								x + 1000 - 300, 450, -28));
					} else if (Utils.age2 == 5) {
						eisSkill--;
						int x = Utils.ran.nextInt(700) + 200 + eisSkill * 50;
						vfxs.add(new vfx(x + 1000, Utils.ran.nextInt(200),
								x + 1000 - 200, 220, -26));
					} else if (Utils.age2 == 6) {
						eisSkill--;
						vfxs.add(new vfx(1280 + eisSkill * 150, 170,
								1280 + eisSkill * 150 + 50, 350, -29));
					} else if (Utils.age2 == 7) {
						eisSkill = 0;
						vfxs.add(new vfx(300 + 2000, 0, 300, 0, -27));
					}
				}
			}
		}
	}

	/**
	 * Drag scroll: the field follows the finger from where it was on touch-down. With tx -300 and
	 * a 200 px drag right, draw_x becomes -100. The result is clamped to [-1280, 0].
	 */
	void move() {
		mx = touchX2 - touchX;
		Utils.draw_x = mx + tx;
		if (Utils.draw_x > 0) {
			Utils.draw_x = 0;
		} else if (Utils.draw_x < -1280) {
			Utils.draw_x = -1280;
		}
	}

	/**
	 * Plays a flick as a short animation stepped every 50 ms. It calls IMG.setLocation with the
	 * current position, the target (0 for dir>0, -1280 for dir<0), the step count (10/2 = 5) and
	 * the current step. When the last step is done, tx is set to the final position so the next
	 * drag starts there.
	 */
	void movelogic() {
		if (System.currentTimeMillis() - fpstime >= 50) {
			fpstime = System.currentTimeMillis();
			if (isMove) {
				if (dir > 0) {
					Utils.draw_x = IMG.setLocation((int) Utils.draw_x, 0,
							moveAll / dir, moveAt);
					moveAt++;
					if (moveAt >= moveAll / dir) {
						moveAt = 0;
						isMove = false;
						tx = (int) Utils.draw_x;
					}
				} else if (dir < 0) {
					Utils.draw_x = IMG.setLocation((int) Utils.draw_x, -1280,
							-moveAll / dir, moveAt);
					moveAt++;
					if (moveAt >= -moveAll / dir) {
						moveAt = 0;
						isMove = false;
						tx = (int) Utils.draw_x;
					}
				}
			}
		}
	}

	@Override
	public void onTouchDown(short touchX, short touchY) {
		this.touchX = touchX;
		this.touchY = touchY;

		// Coordinates are stored even during loading, but presses are not acted on until play
		// starts.
		if (load < 10 || Utils.teach < 6)
			return;
		if (isWin == 0) {
			// The top-right 130 px corner is the pause button. A press only arms it; onTouchUp
			// pauses on release inside the same area.
			if (touchX > 1150 && touchX < 1280 && touchY > 0 && touchY < 130
					&& !Utils.isStop) {
				stop1 = 1;
				return;
			} else if (jixu.contains(touchX, touchY) && Utils.isStop) {
				stop2 = 9;
				return;
			} else if (back.contains(touchX, touchY) && Utils.isStop) {
				stop3 = 9;
				return;
			}
		} else if (isWin == 1) {
			if (jixu2.contains(touchX, touchY))
				jixu_scale = -30;
			if (fanhui.contains(touchX, touchY))
				fanhui_scale = -30;
		} else if (isWin == 2) {
			if (jixu2.contains(touchX, touchY))
				jixu_scale = -30;
			if (fanhui.contains(touchX, touchY))
				fanhui_scale = -30;
		}
		// A press that hit one of the armed buttons above has already returned, so it does not
		// start a drag.
		if (!Utils.isStop)
			this.down();
	}

	@Override
	public void onTouchMove(short touchX2, short touchY2) {
		if (load < 10 || Utils.isStop || Utils.teach < 6)
			return;
		// 在己方区域内拖动时设置防御塔的攻击目标
		if (Utils.towers[Utils.agenow] != -1
				&& touchX2 < (int) Utils.draw_x2 + 1000 && touchY2 < 650
				&& touchY2 > 300 && !towhurt) {
			towhurt = true;
			towx = touchX2 - (int) Utils.draw_x2;
			this.towy = touchY2;
		}
		this.touchX2 = touchX2;
		this.touchY2 = touchY2;
		move();
	}

	@Override
	public void onTouchUp(short touchX, short touchY) {
		if (load < 10)
			return;
		// Tutorial pages 4 and 5 each close on a tap, free their image and move to the next step;
		// step 6 unlocks play.
		if (Utils.teach == 4) {
			IMG.removeBitmap(IMG.teach_game1);
			Utils.teach = 5;
			return;
		} else if (Utils.teach == 5) {
			IMG.removeBitmap(IMG.teach_game2);
			Utils.teach = 6;
			return;
		}
		// Each button acts only if it was armed by a press in the same area, so dragging off a
		// button cancels it.
		if (isWin == 0) {
			if (touchX > 1150 && touchX < 1280 && touchY > 0 && touchY < 130
					&& stop1 == 1) {
				stop1 = 0;
				Utils.isStop = true;
				return;
			} else if (jixu.contains(touchX, touchY) && Utils.isStop
					&& stop2 == 9) {
				stop2 = 0;
				stop3 = 0;
				Utils.isStop = false;
				Utils.main.saveData();
				return;
			} else if (back.contains(touchX, touchY) && Utils.isStop
					&& stop3 == 9) {
				stop3 = 0;
				stop2 = 0;
				g.setView(GameCenter.VIEW_MENU);
				Utils.isStop = false;
				// Going back to the menu reloads saved data through readData.
				Utils.main.readData();
				return;
			}
		} else if (isWin == 1) {
			if (jixu2.contains(touchX, touchY) && jixu_scale != 0) {
				jixu_scale = 0;
				Utils.isStop = false;
				// Three levels per age: after level 2, levelnow goes back to 0 and age2 goes up,
				// for example level 2 of age2 3 becomes level 0 of age2 4. init() then restarts
				// the battle with the new values.
				Utils.levelnow++;
				if (Utils.levelnow >= 3) {
					Utils.levelnow = 0;
					Utils.age2++;
				}
				init();
				Utils.main.saveData();
				return;
			} else if (fanhui.contains(touchX, touchY) && fanhui_scale != 0) {
				g.setView(GameCenter.VIEW_FACTORY);
				fanhui_scale = 0;
				Utils.isStop = false;
				Utils.main.saveData();
				return;
			}
			jixu_scale = 0;
			fanhui_scale = 0;
		} else if (isWin == 2) {
			if (jixu2.contains(touchX, touchY) && jixu_scale != 0) {
				jixu_scale = 0;
				// Retrying after a loss restarts the same level; the penalty already taken stays.
				this.init();
				Utils.isStop = false;
				Utils.main.saveData();
				return;
			} else if (fanhui.contains(touchX, touchY) && fanhui_scale != 0) {
				g.setView(GameCenter.VIEW_FACTORY);
				fanhui_scale = 0;
				Utils.isStop = false;
				Utils.main.saveData();
				return;
			}
			jixu_scale = 0;
			fanhui_scale = 0;
		}
		// Any other release disarms every button.
		stop1 = 0;
		stop2 = 0;
		stop3 = 0;
		jixu_scale = 0;
		fanhui_scale = 0;
		if (Utils.isStop)
			return;
		// Each button runs its own tap test; a hit is handled inside RectBtn.
		for (int ci = 0; ci < btns.length; ci++) {
			btns[ci].contains(touchX, touchY);
		}
		this.touchX3 = touchX;
		this.touchY3 = touchY;
		up();
	}

	/**
	 * Moves units and resolves contacts in list order, where index i-1 is the unit ahead of i.
	 * Units with status -1 or 3 are skipped. A unit gets status 1 with a target when its attack
	 * rect meets an opposing unit. It gets status 1 with a null target when it reaches the enemy
	 * base. It gets status 2 when it bumps the unit ahead and goes back to 0 once clear.
	 * Exceptions are swallowed per unit.
	 */
	public void spritelogic() {
		for (int i = 0; i < heros.size(); i++) {
			try {
				if (heros.get(i).status != -1 && heros.get(i).status != 3) {
					// Only indexes 0 to 2 of the enemy list are tested; an index past the end
					// throws and is caught by the inner catch.
					for (int j = 0; j < 3; j++) {// for循环判断碰撞
						try {
							if (heros.get(i).getArtRect()
									.intersect(enemys.get(j).getRect())
									&& heros.get(i).status != 1
									&& enemys.get(j).status != 3
									&& enemys.get(j).status != -1) {
								heros.get(i).setStatus(1, enemys.get(j));
								break;
							}
						} catch (Exception e) {
						}
					}
					// Base reach on the enemy side: with taH 300 and width 100, a hero past x
					// 2560-290-100 = 2170 starts hitting the base.
					if (heros.get(i).status != 1
							&& heros.get(i).x > 2560
									- (Utils.taH[Utils.age2 - 1] - 10)
									- heros.get(i).w) {
						heros.get(i).setStatus(1, null);
					}
					if (i != 0
							&& heros.get(i).getRect()
									.intersect(heros.get(i - 1).getRect())
							&& heros.get(i).status == 0
							&& heros.get(i - 1).status != 3) {
						heros.get(i).setStatus(2);
					} else if (i != 0 && heros.get(i).status == 2
							&& (!heros.get(i).getRect()
									.intersect(heros.get(i - 1).getRect())
									|| heros.get(i - 1).status == 3)) {
						heros.get(i).setStatus(0);
					} else if (i == 0 && heros.get(i).status == 2) {
						heros.get(i).setStatus(0);
					}
					// A hero held in the queue still attacks the base when its attack range,
					// x+art, reaches the base line.
					if (heros.get(i).status == 2
							&& heros.get(i).x + heros.get(i).art > 2560
									- (Utils.taH[Utils.age2 - 1] - 10)
									- heros.get(i).w) {
						heros.get(i).setStatus(1, null);
					}
					heros.get(i).logic();
				}
			} catch (Exception e) {
			}
		} // for end
		for (int i = 0; i < enemys.size(); i++) {
			try {
				if (enemys.get(i).status != -1 && enemys.get(i).status != 3) {
					for (int j = 0; j < 3; j++) {
						try {
							if (enemys.get(i).getArtRect()
									.intersect(heros.get(j).getRect())
									&& enemys.get(i).status != 1
									&& heros.get(j).status != 3
									&& heros.get(j).status != -1) {
								enemys.get(i).setStatus(1, heros.get(j));
								break;
							}
						} catch (Exception e) {
						}
					}
					// Mirror of the hero rule: an enemy whose left edge passes taH[agenow]-10
					// attacks the player's base.
					if (enemys.get(i).status != 1
							&& enemys.get(i).x - enemys.get(i).w < Utils.taH[Utils.agenow] - 10) {
						enemys.get(i).setStatus(1, null);
					}
					if (i != 0
							&& enemys.get(i).getRect()
									.intersect(enemys.get(i - 1).getRect())
							&& enemys.get(i).status == 0
							&& enemys.get(i - 1).status != 3) {
						enemys.get(i).setStatus(2);
					} else if (i != 0
							&& (enemys.get(i).status == 3 || !(enemys.get(i)
									.getRect()
									.intersect(enemys.get(i - 1).getRect())))
							&& enemys.get(i).status == 2) {
						enemys.get(i).setStatus(0);
					} else if (i == 0 && enemys.get(i).status == 2) {
						enemys.get(i).setStatus(0);
					}
					if (enemys.get(i).status == 2
							&& enemys.get(i).x - enemys.get(i).w
									- enemys.get(i).art < Utils.taH[Utils.agenow] - 10) {
						enemys.get(i).setStatus(1, null);
					}
					enemys.get(i).logic();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Ends a drag. A press lasting 50 to 300 ms that moved at least 80 px counts as a flick and
	 * starts a fling toward the matching field end. Otherwise the drag delta is committed to tx.
	 * The result is clamped to [-1280, 0], and tx is clamped with it so the next drag starts from
	 * a valid position.
	 */
	void up() {
		if (System.currentTimeMillis() - time <= 300
				&& System.currentTimeMillis() - time >= 50
				&& Math.abs(mx) >= 80) {
			if (mx > 0)
				dir = 2;
			else
				dir = -2;
			isMove = true;
			moveAt = 0;
		} else
			dir = 0;
		tx += mx;
		mx = 0;
		Utils.draw_x = mx + tx;
		if (move > 0)
			move = 0;
		else if (move < -1280) {
			move = -1280;
		}
		if (Utils.draw_x > 0) {
			Utils.draw_x = 0;
			tx = 0;
		} else if (Utils.draw_x < -1280) {
			Utils.draw_x = -1280;
			tx = (int) Utils.draw_x;
		}
	}

	/**
	 * Advances every button, then every live effect. Each effect is tested against the side its
	 * type sign selects, and each unit it overlaps loses hurt life. That unit switches to status 3
	 * the first time its life reaches 0 or below. An ordinary projectile is used up on its first
	 * hit. A skill effect, or on the enemy side a type of ±27, keeps going and hits every unit it
	 * overlaps on every tick.
	 */
	public void vfxlogic() {
		for (int i = 0; i < btns.length; i++) {
			btns[i].logic();
		}
		for (int i = 0; i < vfxs.size(); i++) {
			try {
				if (vfxs.get(i).status != -1) {
					if (vfxs.get(i).type > 0) {
						vfxs.get(i).logic();
						for (int j = 0; j < enemys.size(); j++) {// 搜索所有敌人
							try {
								if (enemys.get(j).status != -1
										&& enemys.get(j).status != 3
										&& (vfxs.get(i).getRect()
												.contains(enemys.get(j)
														.getRect()) || vfxs
												.get(i)
												.getRect()
												.intersect(
														enemys.get(j).getRect()))) {
									enemys.get(j).life -= vfxs.get(i).hurt;// 敌人掉血
									if (enemys.get(j).life <= 0
											&& enemys.get(j).status != 3) {
										enemys.get(j).setStatus(3);
									}
									if (vfxs.get(i).isSkill
											|| Math.abs(vfxs.get(i).type) == 27) {
										;
									} else {
										vfxs.get(i).status = -1;
										break;
									}
								}
							} catch (Exception e) {
							}
						}
						if (vfxs.get(i).isSkill && false) {
							vfxs.get(i).status = -1;
						}
					} else {
						vfxs.get(i).logic();
						for (int j = 0; j < heros.size(); j++) {
							try {
								if (heros.get(j).status != -1
										&& heros.get(j).status != 3
										&& (vfxs.get(i).getRect()
												.contains(heros.get(j)
														.getRect()) || vfxs
												.get(i)
												.getRect()
												.intersect(
														heros.get(j).getRect()))) {
									heros.get(j).life -= vfxs.get(i).hurt;
									if (heros.get(j).life <= 0
											&& heros.get(j).status != 3) {
										heros.get(j).setStatus(3);
									}
									if (vfxs.get(i).isSkill)
										;
									else {
										vfxs.get(i).status = -1;
										break;
									}
								}
							} catch (Exception e) {
							}
						}
						if (vfxs.get(i).isSkill && false)
							vfxs.get(i).status = -1;
					}
				}
			} catch (Exception e) {
			}

		}
	}
}
