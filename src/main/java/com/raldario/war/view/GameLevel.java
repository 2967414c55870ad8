/*
 * Shows a selection wheel after three tutorial images, driven by Utils.teach. Each touch release
 * advances teach from 0 to 3 and frees the image just shown. After that, eight icons orbit
 * (437,371) at radius r. A swipe turns them 45 degrees and steps Utils.age2 round 0 to 7. Dragging
 * over lunpan turns the small disc 120 degrees and cycles Utils.levelnow through 0 to 2. logic
 * animates both turns, and the back and start buttons switch to the menu or factory.
 */
package com.raldario.war.view;

import android.graphics.Rect;
import android.util.Log;

import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;

/**
 * @order 难度选择界面
 */
public class GameLevel extends GameView {

	/**
	 * Both turns share this counter; only one runs at a time, since each starts only when both are
	 * at rest.
	 */
	int moveAt; // 当前移动的状态
	long time = 0;
	/**
	 * Image offsets: 0 draws the normal image, 1 the pressed one.
	 */
	int startid = 0, backid = 0, anniuid = 0;
	final int moveAll = 3;
	/**
	 * Index into btns of the last pressed rect, or -1 for none.
	 */
	int btnid = -1; // 按钮状态
	Rect btns[] = new Rect[10]; // 按钮数组
	/**
	 * rad is the drawn angle and oldrad the target it moves toward.
	 */
	int rad = 90, oldrad = 90; // 轮盘的角度,0两者通常相同,当进行转动时不同,直到完成转动
	int r = 278; // 轮盘小图移动的半径
	Rect lunpan = new Rect(387, 321, 487, 421);
	/**
	 * Same pair for the small disc, drawn rotated by srad.
	 */
	int srad = 210, soldrad = 210;
	boolean isMove = false;
	/**
	 * Counts calls: the first ten across draw, logic and touches do nothing.
	 */
	int load = 0;

	public GameLevel(GameCenter center) {
		super(center);
	}

	@Override
	public void draw() {
		// Count 5 frees the cached bitmaps before any drawing.
		if (load++ < 10) {
			if (load == 5)
				IMG.removeAllBitmap();
		} else {
			if (Utils.teach == 0) {
				IMG.drawImage(IMG.level1, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			} else if (Utils.teach == 1) {
				IMG.drawImage(IMG.level2, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			} else if (Utils.teach == 2) {
				IMG.drawImage(IMG.level3, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			} else {
				IMG.drawImage(IMG.menu_bg, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
				IMG.drawImage(IMG.level_dapan, 437, 395, IMG.N_0, IMG.IMG_Z);
				IMG.drawImage(IMG.level_xiaopan, 270, 204, srad);
				IMG.drawImage(IMG.level_anniu1 + anniuid, 437, 371, IMG.N_0, IMG.IMG_Z);
				// With rad 90, level_sd1 sits at angle 360, at (715,371).
				IMG.drawImage(IMG.level_sd1, (float) (Math.cos(Math.toRadians(rad + 270)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 270)) * r) + 371);
				IMG.drawImage(IMG.level_sd2, (float) (Math.cos(Math.toRadians(rad + 315)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 315)) * r) + 371);
				IMG.drawImage(IMG.level_sd3, (float) (Math.cos(Math.toRadians(rad + 0)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 0)) * r) + 371);
				IMG.drawImage(IMG.level_sd4, (float) (Math.cos(Math.toRadians(rad + 45)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 45)) * r) + 371);
				IMG.drawImage(IMG.level_sd5, (float) (Math.cos(Math.toRadians(rad + 90)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 90)) * r) + 371);
				IMG.drawImage(IMG.level_sd6, (float) (Math.cos(Math.toRadians(rad + 135)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 135)) * r) + 371);
				IMG.drawImage(IMG.level_sd7, (float) (Math.cos(Math.toRadians(rad + 180)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 180)) * r) + 371);
				IMG.drawImage(IMG.level_dian, (float) (Math.cos(Math.toRadians(rad + 225)) * r) + 437, (float) (Math.sin(Math.toRadians(rad + 225)) * r) + 371);
				IMG.drawImage(IMG.level_jieshaodi, 944, 195, IMG.N_0, IMG.IMG_LT);
				if(Utils.age2 != 0){
					// age2 from 1 to 7 selects an overlay image from level_sdt1 upward; 0 draws no
					// overlay.
					IMG.drawImage(IMG.level_sdt1-1+Utils.age2, 944, 195, IMG.N_0, IMG.IMG_LT);
				}
				IMG.drawImage(IMG.menu_btntbg, 916, 111, IMG.N_0, IMG.IMG_LT);
				IMG.drawImage(IMG.level_back1 + backid, 916, 111, IMG.N_0, IMG.IMG_LT);
				IMG.drawImage(IMG.menu_btntbg, 906, 571, IMG.DY, IMG.IMG_LT);
				IMG.drawImage(IMG.level_game + startid, 881, 571, IMG.N_0, IMG.IMG_LT);
				IMG.drawImage(IMG.level_zhen, 477, 371, IMG.N_0, IMG.IMG_LZ);
			}
		}
	}

	@Override
	public void init() {
		// Resetting load makes each entry wait again.
		load = 0;
		Log.i("mess", "level1");
		Log.i("mess", "level2");
		Utils.playMusic(1);
		Log.i("mess", "level3");
		Utils.levelnow = 0;
		startid = 0;
		backid = 0;
		anniuid = 0;
		btnid = -1; // 按钮状态
		rad = 90;
		srad = 210;
		soldrad = 210;
		oldrad = 90; // 轮盘的角度,0两者通常相同,当进行转动时不同,直到完成转动
		moveAt = 0;
		Utils.age2 = 1;
		// Rects are in game coordinates, matching the touch mapping in GameCenter.
		btns[0] = new Rect(326, 49, 549, 137); // 难民营
		btns[1] = new Rect(526, 166, 744, 265); // 半机械城
		btns[2] = new Rect(632, 307, 849, 397); // 单轨城
		btns[3] = new Rect(564, 464, 771, 567); // 废墟城
		btns[4] = new Rect(335, 594, 545, 668); // 船只战场
		btns[5] = new Rect(121, 473, 331, 568); // 烈火工厂
		btns[6] = new Rect(31, 311, 241, 410); // 铁壳城
		btns[7] = new Rect(122, 168, 331, 267); // 钢铁镖客
		btns[8] = new Rect(902, 70, 1253, 191); // 返回按钮
		btns[9] = new Rect(874, 540, 1243, 669); // 开始按钮
	}

	@Override
	public void logic() {
		if (load++ < 10) {
		} else {
			// 每100毫秒移动一次
			if (System.currentTimeMillis() - time > 100) {
				time = System.currentTimeMillis();
				// 轮盘小图的移动
				if (rad != oldrad) {
					// Steps toward the target over moveAll calls, then snaps to it exactly.
					rad = IMG.setLocation(rad, oldrad, moveAll, moveAt);
					moveAt++;
					if (moveAt >= moveAll) {
						moveAt = 0; // 复位
						rad = oldrad;
					}
				}
				// 轮盘的移动
				if (srad != soldrad) {
					srad = IMG.setLocation(srad, soldrad, moveAll, moveAt);
					moveAt++;
					if (moveAt >= moveAll) {
						moveAt = 0; // 复位
						srad = soldrad;
						anniuid = 0;
					}
				}
			}
		}
	}

	@Override
	public void onTouchDown(short touchX, short touchY) {
		// Kept for comparing against the release point.
		this.touchX = touchX;
		this.touchY = touchY;
		if (load++ < 10) {
		} else {
			if (Utils.teach >= 3) {
				for (int i = 0; i < btns.length; i++) {
					// A later rect overrides an earlier one; only back (8) and start (9) get a
					// pressed image.
					if (btns[i].contains(touchX, touchY)) {
						btnid = i;
						if (btnid == 8) {
							Utils.playPool(1);
							backid = 1;
						} else if (btnid == 9) {
							startid = 1;
							Utils.playPool(1);
						}
					}
				}
			}
		}
	}

	@Override
	public void onTouchMove(short touchX, short touchY) {
		if (load++ < 10) {
		} else {
			if (Utils.teach >= 3) {
				if (lunpan.contains(touchX, touchY) && oldrad == rad && soldrad == srad) {
					Utils.playPool(3);
					anniuid = 1;
					srad %= 360;
					moveAt = 0;
					// Example: srad 570 becomes 210 after the modulo, with a target of 330.
					soldrad = srad + 120;
					// Post-increment: 2 becomes 3, then resets, so it cycles 0, 1, 2.
					if (Utils.levelnow++ >= 2){
						Utils.levelnow = 0;
					}
				}
			}
		}
	}

	@Override
	public void onTouchUp(short touchX, short touchY) {
		if (load++ < 10) {
		} else {
			if (Utils.teach == 0) {
				IMG.removeBitmap(IMG.level1);
				Utils.teach = 1;
			} else if (Utils.teach == 1) {
				IMG.removeBitmap(IMG.level2);
				Utils.teach = 2;
			} else if (Utils.teach == 2) {
				IMG.removeBitmap(IMG.level3);
				Utils.teach = 3;
			} else {
				// The press and the release must fall in the same button rect.
				if (btnid != -1 && btns[btnid].contains(touchX, touchY) && btnid >= 7) {
					if (btnid == 8) {
						backid = 0;
						g.setView(GameCenter.VIEW_MENU);
						return;
					} else if (btnid == 9 &&Utils.age2!=0) {
						g.setView(GameCenter.VIEW_FACTORY);
						startid = 0;
						return;
					}
				}
				// A swipe needs more than 50 units of movement on either axis.
				if (Math.abs(touchX - this.touchX) > 50 || Math.abs(touchY - this.touchY) > 50) {
					// Swipes are ignored while either turn runs or when either end lies in the
					// button column (x 900 and up).
					if (oldrad != rad || soldrad != srad || touchX>=900 || this.touchX >=900) {
					} else {
						Utils.playPool(3);
						rad %= 360;
						moveAt = 0;
						// The swipe is read as turning round the centre: rightward below y 371
						// turns -45 and raises age2.
						if (Math.abs(touchX - this.touchX) > Math.abs(touchY - this.touchY)) { // 左右滑动
							if (touchX - this.touchX > 0) {
								if (touchY > 371) {
									oldrad = rad - 45;
									// Wraps: 7 becomes 8, then 0; the decrement branches turn 0
									// into -1, then 7.
									if(Utils.age2++ >=7){
										Utils.age2 =0;
									}
								} else {
									oldrad = rad + 45;
									if(Utils.age2-- <=0){
										Utils.age2 =7;
									}
								}
							} else {
								if (touchY > 371) {
									oldrad = rad + 45;
									if(Utils.age2-- <=0){
										Utils.age2 =7;
									}
								} else {
									oldrad = rad - 45;
									if(Utils.age2++ >=7){
										Utils.age2 =0;
									}
								}
							}
						} else { // 上下滑动
							if (touchY - this.touchY > 0) {
								if (touchX > 437) {
									oldrad = rad + 45;
									if(Utils.age2-- <=0){
										Utils.age2 =7;
									}
								} else {
									oldrad = rad - 45;
									if(Utils.age2++ >=7){
										Utils.age2 =0;
									}
								}
							} else {
								if (touchX > 437) {
									oldrad = rad - 45;
									if(Utils.age2++ >=7){
										Utils.age2 =0;
									}
								} else {
									oldrad = rad + 45;
									if(Utils.age2-- <=0){
										Utils.age2 =7;
									}
								}
							}
						}
					}
				}
				// Every release after the tutorial clears the pressed state.
				backid = 0;
				startid = 0;
				btnid = -1;
			}
		}
	}
}
