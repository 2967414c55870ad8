/*
 * Runs the setup screen before a battle. On it the player picks a main age, fills five unit slots,
 * and spends coins to buy the next age or a locked fourth unit. draw paints eight pages that
 * scroll sideways, 656 pixels apart and offset by Utils.draw_x2, then the slot bar and any open
 * dialog on top; logic only advances the page-snap animation. The touch handlers share state:
 * onTouchDown picks up an age icon (sdid) or a unit card (bingid), opens a buy dialog or starts a
 * scroll. onTouchMove drags the held item or scrolls, and onTouchUp drops, buys, shows info or
 * ends a swipe through up(). Choices and purchases live in static Utils fields (agenow, t1 to t5,
 * age, lock, money), where 29 marks an empty slot.
 */
package com.raldario.war.view;

import android.graphics.Rect;

import com.raldario.war.Sprite;
import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;

public class GameFactory extends GameView {
	public GameFactory(GameCenter center) {
		super(center);
	}

	/**
	 * Starts a scroll drag by saving the current offset as dragStartX, so move() can add the
	 * finger's travel to it. It does nothing while a page-snap animation runs, so a press then
	 * does not restart the drag from a moving position.
	 */
	void down() {
		if (!isMove) {
			time = System.currentTimeMillis();
			dragStartX = (int) Utils.draw_x;
			dragDeltaX = 0;
		}
	}

	/**
	 * Called each frame. The first ten calls only count load up and call IMG.removeAllBitmap on
	 * the fifth. logic and the touch handlers all wait for load >= 10, so they stay idle for those
	 * frames. load keeps rising on later frames.
	 */
	@Override
	public void draw() {
		if (load++ < 10) {
			if (load == 5) {
				IMG.removeAllBitmap();
			}
		}

		else {
			// While Utils.teach is 3 only the full-screen tutorial image is drawn; the next
			// release in onTouchUp moves teach to 4.
			if (Utils.teach != 3) {
				// The offset is copied into draw_x2 once per frame. The touch handlers subtract
				// this same draw_x2 to turn a screen x into page coordinates, so hit tests match
				// what was last drawn.
				Utils.draw_x2 = Utils.draw_x;
				IMG.drawImage(IMG.fact_factbg, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
				IMG.drawString("金币：" + Utils.money, -256, 370, 670, 50, null);
				IMG.drawImage(IMG.fact_buy, 800.0f, 665.0f);
				// Page i is shifted by i * 656 plus the scroll offset. Its four card frames sit in
				// two columns (about 95 and 420) and two rows (44 and 320), matching the bing
				// rectangles built in init. For example, with draw_x2 = -1312, page 2's top-left
				// card lands at 95 - 1312 + 1312 = 95.
				for (int i = 0; i < 8; i++) {
					IMG.drawImage(IMG.fact_di, 95 + (int) Utils.draw_x2 + i * 656, 44,
							IMG.N_0, IMG.IMG_LT);
					IMG.drawImage(IMG.fact_di, 419 + (int) Utils.draw_x2 + i * 656, 44,
							IMG.N_0, IMG.IMG_LT);
					IMG.drawImage(IMG.fact_di, 95 + (int) Utils.draw_x2 + i * 656, 320,
							IMG.N_0, IMG.IMG_LT);
					IMG.drawImage(IMG.fact_di, 421 + (int) Utils.draw_x2 + i * 656,
							320, IMG.N_0, IMG.IMG_LT);

					if (i == 0) {
						// Cards for ages the player has not reached are drawn with fact_lock. The
						// fourth card of an age also needs lock greater than the page index.
						if (Utils.age > 0) {
							IMG.drawImage(IMG.fact_sd11, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd12, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd13, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							if (Utils.lock > i) {
								IMG.drawImage(IMG.fact_sd14,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							} else {
								IMG.drawImage(IMG.fact_lock,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							}
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						}
					} else if (i == 1) {
						if (Utils.age > i) {
							IMG.drawImage(IMG.fact_sd21, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd22, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd23, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							if (Utils.lock > i) {
								IMG.drawImage(IMG.fact_sd24,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							} else {
								IMG.drawImage(IMG.fact_lock,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							}
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						}
					} else if (i == 2) {
						if (Utils.age > i) {
							IMG.drawImage(IMG.fact_sd31, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd32, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd33, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							if (Utils.lock > i) {
								IMG.drawImage(IMG.fact_sd34,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							} else {
								IMG.drawImage(IMG.fact_lock,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							}
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						}
					} else if (i == 3) {
						if (Utils.age > i) {
							IMG.drawImage(IMG.fact_sd41, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd42, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd43, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							if (Utils.lock > i) {
								IMG.drawImage(IMG.fact_sd44,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							} else {
								IMG.drawImage(IMG.fact_lock,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							}
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						}
					} else if (i == 4) {
						if (Utils.age > i) {
							IMG.drawImage(IMG.fact_sd51, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd52, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd53, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							if (Utils.lock > i) {
								IMG.drawImage(IMG.fact_sd54,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							} else {
								IMG.drawImage(IMG.fact_lock,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							}
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						}
					} else if (i == 5) {
						if (Utils.age > i) {
							IMG.drawImage(IMG.fact_sd61, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd62, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd63, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							if (Utils.lock > i) {
								IMG.drawImage(IMG.fact_sd64,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							} else {
								IMG.drawImage(IMG.fact_lock,
										421 + (int) Utils.draw_x2 + i * 656,
										320, IMG.N_0, IMG.IMG_LT);
							}
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						}
					} else if (i == 6) {
						if (Utils.age > i) {
							IMG.drawImage(IMG.fact_sd71, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd72, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_sd73, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							// The fourth card of age 6 has no lock check; onTouchDown likewise
							// exempts card 27 from the unlock rule.
							IMG.drawImage(IMG.fact_sd74,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 419 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 320, IMG.N_0, IMG.IMG_LT);
							IMG.drawImage(IMG.fact_lock,
									421 + (int) Utils.draw_x2 + i * 656, 320,
									IMG.N_0, IMG.IMG_LT);
						}
					} else if (i == 7) {
						// Page 7 holds a single card, card 28, shown only once lock has passed 6.
						if (Utils.lock > 6) {
							IMG.drawImage(IMG.fact_sd75, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
						} else {
							IMG.drawImage(IMG.fact_lock, 95 + (int) Utils.draw_x2 + i
									* 656, 44, IMG.N_0, IMG.IMG_LT);
						}
					}

					IMG.drawImage(IMG.fact_sdbg, 190 + (int) Utils.draw_x2 + i * 656, 56,
							IMG.N_0, IMG.IMG_LT);
					if (i != 7) {
						// Age icons use consecutive image ids starting at fact_sd1, so page i
						// draws fact_sd1 + i.
						IMG.drawImage(i + IMG.fact_sd1,
								190 + (int) Utils.draw_x2 + i * 656, 140,
								IMG.N_0, IMG.IMG_LT);
						// Ages at or above Utils.age get fact_sdlock over their age icon. The last
						// page checks i - 1, so it follows age 6.
						if (i >= Utils.age) {
							IMG.drawImage(IMG.fact_sdlock, 190
									+ (int) Utils.draw_x2 + i * 656 + 47, 150,
									IMG.N_0, IMG.IMG_LT);
						}
					} else {
						IMG.drawImage(IMG.fact_sd7, 190 + (int) Utils.draw_x2 + i * 656,
								140, IMG.N_0, IMG.IMG_LT);
						if (i - 1 >= Utils.age) {
							IMG.drawImage(IMG.fact_sdlock, 190
									+ (int) Utils.draw_x2 + i * 656 + 47, 150,
									IMG.N_0, IMG.IMG_LT);
						}
					}
					if (i != 7) {
						IMG.drawImage(IMG.fact_jian, 360 + 3 + (int) Utils.draw_x2 + i
								* 656, 185, IMG.N_0, IMG.IMG_LT);
					}
				}

				// Frames of the five slot boxes, 157 pixels apart; slotRects in init covers the
				// same boxes, starting 14 pixels further left.
				for (int i = 0; i < 5; i++) {
					IMG.drawImage(IMG.fact_di, 369 + i * 157, 484, IMG.N_0, IMG.IMG_LT);
				}

				// A filled slot (not 29) shows its unit image from Utils.factid and puts a
				// fact_bing marker over that unit's card on the pages. t / 4 gives the page and t
				// % 4 the corner. For example, t1 = 13 gives page 3, remainder 1, so the marker
				// goes to x = 412 + draw_x2 + 1968, y = 37: the top-right card.
				if (Utils.t1 != 29) {
					IMG.drawImage(Utils.factid[Utils.t1], 369, 484, IMG.N_0, IMG.IMG_LT);
					if (Utils.t1 % 4 == 0) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2 + Utils.t1
								/ 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t1 % 4 == 1) {
						IMG.drawImage(IMG.fact_bing, 412 + (int) Utils.draw_x2 + Utils.t1
								/ 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t1 % 4 == 2) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t1 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t1 % 4 == 3) {
						IMG.drawImage(IMG.fact_bing, 414 + (int) Utils.draw_x2
								+ Utils.t1 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
				}
				// The other four slots repeat this, each at its own slot x.
				if (Utils.t2 != 29) {
					IMG.drawImage(Utils.factid[Utils.t2], 526, 484, IMG.N_0, IMG.IMG_LT);
					if (Utils.t2 % 4 == 0) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2 + Utils.t2
								/ 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t2 % 4 == 1) {
						IMG.drawImage(IMG.fact_bing, 412 + (int) Utils.draw_x2 + Utils.t2
								/ 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t2 % 4 == 2) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t2 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t2 % 4 == 3) {
						IMG.drawImage(IMG.fact_bing, 414 + (int) Utils.draw_x2
								+ Utils.t2 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}

				}
				if (Utils.t3 != 29) {
					IMG.drawImage(Utils.factid[Utils.t3], 683, 484, IMG.N_0, IMG.IMG_LT);
					if (Utils.t3 % 4 == 0) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t3 / 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t3 % 4 == 1) {
						IMG.drawImage(IMG.fact_bing, 412 + (int) Utils.draw_x2
								+ Utils.t3 / 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t3 % 4 == 2) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t3 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t3 % 4 == 3) {
						IMG.drawImage(IMG.fact_bing, 414 + (int) Utils.draw_x2
								+ Utils.t3 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
				}
				if (Utils.t4 != 29) {
					IMG.drawImage(Utils.factid[Utils.t4], 840, 484, IMG.N_0, IMG.IMG_LT);
					if (Utils.t4 % 4 == 0) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t4 / 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t4 % 4 == 1) {
						IMG.drawImage(IMG.fact_bing, 412 + (int) Utils.draw_x2
								+ Utils.t4 / 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t4 % 4 == 2) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t4 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t4 % 4 == 3) {
						IMG.drawImage(IMG.fact_bing, 414 + (int) Utils.draw_x2
								+ Utils.t4 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
				}
				if (Utils.t5 != 29) {
					IMG.drawImage(Utils.factid[Utils.t5], 997, 484, IMG.N_0, IMG.IMG_LT);
					if (Utils.t5 % 4 == 0) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t5 / 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t5 % 4 == 1) {
						IMG.drawImage(IMG.fact_bing, 412 + (int) Utils.draw_x2
								+ Utils.t5 / 4 * 656, 37, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t5 % 4 == 2) {
						IMG.drawImage(IMG.fact_bing, 88 + (int) Utils.draw_x2
								+ Utils.t5 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
					if (Utils.t5 % 4 == 3) {
						IMG.drawImage(IMG.fact_bing, 414 + (int) Utils.draw_x2
								+ Utils.t5 / 4 * 656, 313, IMG.N_0, IMG.IMG_LT);
					}
				}

				// Once a main age is chosen, its icon fills the age box and fact_sd marks that
				// age's page; until then a text label fills the box.
				if (Utils.agenow != -1) {
					IMG.drawImage(Utils.agenow + IMG.fact_s1, 146, 433, IMG.N_0, IMG.IMG_LT);
					IMG.drawImage(IMG.fact_sd, 205 + (int) Utils.draw_x2 + 7
							+ Utils.agenow * 656, 130, IMG.N_0, IMG.IMG_LT);
				} else {
					IMG.drawString("时代", -256, 175, 522, 50, null);
				}

				// backId and continueId are 0 or 1, and adding them to the first image id picks
				// the pressed frame, so these images need consecutive ids.
				IMG.drawImage(IMG.fact_back1 + backId, 88, 631, IMG.N_0, IMG.IMG_LT);
				IMG.drawImage(IMG.fact_jixu1 + continueId, 1001, 631, IMG.N_0, IMG.IMG_LT);

				// The held age icon or unit card is centred (IMG_Z) under the finger at
				// touchX2/touchY2. It is hidden while the buy dialog that press opened is showing.
				if (sdid != -1 && !agePending) {
					IMG.drawImage(IMG.fact_s1 + sdid, touchX2, touchY2, IMG.N_0, IMG.IMG_Z);
				}
				if (bingid != -1 && !unlockPending) {
					IMG.drawImage(IMG.fact_di, touchX2, touchY2, IMG.N_0, IMG.IMG_Z);
					IMG.drawImage(Utils.factid[bingid], touchX2, touchY2,
							IMG.N_0, IMG.IMG_Z);
				}

				// Unit unlock dialog. The price is lock * 100 + 300, for example 500 coins with
				// lock = 2, the same sum onTouchUp checks before charging. The shortage line is
				// only a notice.
				if (unlockPending) {
					IMG.drawImage(IMG.fact_bingjiesuo, 640, 360, IMG.N_0, IMG.IMG_Z);
					IMG.drawImage(IMG.fact_shi1 + shiid, 409, 452, IMG.N_0, IMG.IMG_LT);
					IMG.drawImage(IMG.fact_sdfou1 + fouid, 764, 452, IMG.N_0, IMG.IMG_LT);
					
						IMG.drawString((Utils.lock*100+300)+ "", -256, 538, 323, 50,
							null);
					
					if(Utils.money<Utils.lock*100+300)
						IMG.drawString("金币不足", -256, 550, 512, 50,null);
				}
				// Age buy dialog. The next age costs (age + 1) * 1000, so going from age 2 to age
				// 3 costs 3000.
				if (agePending) {
					IMG.drawImage(IMG.fact_sdframe, 640, 360, IMG.N_0, IMG.IMG_Z);
					IMG.drawImage(IMG.fact_shi1 + shiid, 409, 452, IMG.N_0, IMG.IMG_LT);
					IMG.drawImage(IMG.fact_sdfou1 + fouid, 764, 452, IMG.N_0, IMG.IMG_LT);
					IMG.drawString(((Utils.age + 1) * 1000)+"", -256, 538, 323, 50, null);
					
					if(Utils.money < (Utils.age + 1) * 1000)
						IMG.drawString("金币不足", -256, 550, 512, 50,null);
				}
				// Unit info panel for card messid, with its image, its text from Utils.text2 and
				// its stats.
				if (mess) {
					IMG.drawImage(IMG.mess, 640, 360, IMG.N_0, IMG.IMG_Z);
					IMG.drawImage(Utils.factid[messid], 404, 160, IMG.N_0, IMG.IMG_LT);

					IMG.drawString(Utils.text2[messid], 0xFFFF0000, 404, 302,
							50, null);
					// (messid + 1) % 4 == 0 picks each age's fourth card (3, 7, ..., 23) for an
					// extra label; 27 is left out, as in the unlock rule.
					if ((messid + 1) % 4 == 0 && messid != 27) {
						IMG.drawString("解锁兵种", 0xFF0000FF, 704, 302, 50, null);
					}
					if (messid == 1) {
						IMG.drawString("秘密武器", 0xFF0000FF, 684, 302, 50, null);
					}
					if (messid == 28) {
						IMG.drawString("终极武器", 0xFF0000FF, 684, 302, 50, null);
					}

					// Stats come from a new Sprite built with messid + 1, so card indices are one
					// below the numbers passed to Sprite. The range shown is art + 50 and the
					// build cost is money - 20.
					Sprite s = new Sprite(messid + 1);
					IMG.drawString("生命上限(" + s.add1 + ")： " + s.lifemax, -256,
							404, 362, 50, null);
					IMG.drawString("攻击(" + s.add2 + ")： " + s.hurt, -256, 404,
							422, 50, null);
					IMG.drawString("攻击范围： " + (s.art + 50.0f), -256, 404, 482, 50,
							null);
					IMG.drawString("建造消耗金币： " + (s.money - 20), 0xFF00FF00, 404,
							542, 50, null);
				}
				// warn has two texts: one when no main age is set, and one for dropping a unit
				// above the main age into a slot.
				if (warn) {
					IMG.drawImage(IMG.mess, 640, 360, IMG.N_0, IMG.IMG_Z);
					if (Utils.agenow == -1) {
						IMG.drawString("              警告           ", 0xFFFF0000,
								404, 232, 50, null);
						IMG.drawString("请选择我方主时代并", 0xFFFFFF00, 404, 302, 50,
								null);
						IMG.drawString("拖入时代框中。。。", 0xFFFFFF00, 404, 362, 50,
								null);
						IMG.drawString("提示：高级时代可以", 0xFF00FF00, 404, 422, 50,
								null);
						IMG.drawString("使用低级时代的兵种", 0xFF00FF00, 404, 482, 50,
								null);
						IMG.drawString("反之不能兼容。。。", 0xFF00FF00, 404, 542, 50,
								null);
					} else {
						IMG.drawString("              警告           ", 0xFFFF0000,
								404, 232, 50, null);
						IMG.drawString("不能使用高于主时代", 0xFFFFFF00, 404, 302, 50,
								null);
						IMG.drawString("的兵种，请重新选择", 0xFFFFFF00, 404, 362, 50,
								null);
						IMG.drawString("提示：主时代决定防", 0xFF00FF00, 404, 422, 50,
								null);
						IMG.drawString("御塔、天灾的类型和", 0xFF00FF00, 404, 482, 50,
								null);
						IMG.drawString("阵地的防御能力。。", 0xFF00FF00, 404, 542, 50,
								null);
					}
				}
				if (warn2) {
					IMG.drawImage(IMG.mess, 640, 360, IMG.N_0, IMG.IMG_Z);
					IMG.drawString("              警告           ", 0xFFFF0000,
							404, 232, 50, null);
					IMG.drawString("使用高级主时代打低", 0xFFFFFF00, 404, 302, 50,
							null);
					IMG.drawString("级时代不能获得金币", 0xFFFFFF00, 404, 362, 50,
							null);
					IMG.drawString("提示：兵种和时代解", 0xFF00FF00, 404, 422, 50,
							null);
					IMG.drawString("锁需要从最低级开始", 0xFF00FF00, 404, 482, 50,
							null);
					IMG.drawString("不能越级解锁。。。", 0xFF00FF00, 404, 542, 50,
							null);
				}

			} else {
				IMG.drawImage(IMG.teach_fact1, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			}
		}
	}

	/**
	 * Resets the screen each time it is entered: no dialog, nothing held, no main age, all five
	 * slots empty (29), and the scroll back at page 0. It also builds the hit rectangles, so the
	 * touch handlers need init to have run first.
	 */
	@Override
	public void init() {

		Utils.playMusic(1);

		load = 0;

		shiid = fouid = 0;
		sdid = bingid = -1;

		mess = warn = warn2 = agePending = unlockPending = false;

		continueId = backId = 0;

		Utils.agenow = -1;
		Utils.t1 = Utils.t2 = Utils.t3 = Utils.t4 = Utils.t5 = 29;

		Utils.draw_x2 = Utils.draw_x = old = 0;

		// Builds cards 0 to 27, four per page for pages 0 to 6, shifted by i / 4 * 656 and moved 3
		// pixels. They are in page coordinates, so callers subtract draw_x2 from the touch x.
		// Index i + k is the card drawn in corner k, matching t % 4 in draw.
		for (int i = 0; i < 28; i += 4) {
			bing[i] = new Rect(80 + 3 + (i / 4) * 656, 30 + 3, 218 + 3
					+ (i / 4) * 656, 148 + 3);
			bing[i + 1] = new Rect(397 + 3 + (i / 4) * 656, 33 + 3, 543 + 3
					+ (i / 4) * 656, 147 + 3);
			bing[i + 2] = new Rect(74 + 3 + (i / 4) * 656, 306 + 3, 208 + 3
					+ (i / 4) * 656, 417 + 3);
			bing[i + 3] = new Rect(397 + 3 + (i / 4) * 656, 304 + 3, 534 + 3
					+ (i / 4) * 656, 418 + 3);
		}
		// Card 28 sits alone on page 7: 4675 is 7 * 656 + 83, the same left edge as each page's
		// first card.
		bing[28] = new Rect(4675, 33, 4813, 151);

		// Seven age boxes, for pages 0 to 6 only; the age icon drawn on page 7 has no box and
		// cannot be picked up.
		for (int i = 0; i < ageRects.length; i++) {
			ageRects[i] = new Rect(229 + i * 656, 155, 392 + i
					* 656, 308);
		}

		slotRects[0] = new Rect(355, 468, 487, 594);
		slotRects[1] = new Rect(512, 468, 644, 594);
		slotRects[2] = new Rect(669, 468, 801, 594);
		slotRects[3] = new Rect(826, 468, 958, 594);
		slotRects[4] = new Rect(983, 468, 1115, 594);
	}

	// 移动
	boolean isMove = false;
	/**
	 * Snap length in 50 ms ticks, divided by the absolute value of dir; with dir = ±2 a snap takes
	 * 10 / 2 = 5 ticks.
	 */
	final int moveAll = 10;
	/**
	 * Index of the current snap step, set back to 0 when the snap ends.
	 */
	int moveAt = 0;
	long time = 0;
	long fpstime = 0;
	/**
	 * dir is 2 after a swipe to the right, -2 after one to the left, and 0 when the release did
	 * not start a snap.
	 */
	int dir = 0, move = 0;
	/**
	 * Target offset of the snap animation. up() moves it by one page (656) per swipe, and init
	 * sets it back to 0.
	 */
	float old = 0;

	/**
	 * Scroll offset when the current drag began, and finger travel since then; while dragging,
	 * draw_x is their sum.
	 */
	int dragStartX = 0;
	int dragDeltaX = 0;

	/**
	 * Each tick only runs the page-snap animation, and only once loading is done.
	 */
	@Override
	public void logic() {
		if (load >= 10) {
			movelogic();
		}
	}

	/**
	 * Follows the finger with draw_x = dragStartX + (touchX2 - touchX), held between 0 (page 0)
	 * and -3936 (6 * 656, page 6). Holding it at an edge also zeroes dragDeltaX, so a swipe that
	 * ends past an edge starts no snap in up(). For example, starting at -3280 and dragging 800
	 * pixels left gives -4080, which is held at -3936.
	 */
	void move() {
		if (!isMove) {
			dragDeltaX = touchX2 - touchX;
			Utils.draw_x = dragStartX + dragDeltaX;
			if (Utils.draw_x > 0) {
				Utils.draw_x = 0;
				dragDeltaX = 0;
			} else if (Utils.draw_x < -3936.0f) {
				Utils.draw_x = -3936.0f;
				dragDeltaX = 0;
			}
		}
	}

	// 逻辑
	void movelogic() {
		// Steps at most once every 50 ms, however often logic is called. While isMove is set, each
		// step takes the next offset from IMG.setLocation, between the current draw_x and the
		// target old. After the last step dragStartX is updated, so the next drag starts from
		// where the animation stopped.
		if (System.currentTimeMillis() - fpstime >= 50) {
			fpstime = System.currentTimeMillis();
			if (isMove) {
				if (dir > 0) {
					Utils.draw_x = IMG.setLocation((int) Utils.draw_x, (int) old,
							moveAll / dir, moveAt);
					moveAt++;
					if (moveAt >= moveAll / dir) {
						moveAt = 0;
						isMove = false;
						dragStartX = (int) Utils.draw_x;
					}
				} else if (dir < 0) {
					// -moveAll / dir keeps the step count positive when dir is negative: -10 / -2
					// = 5.
					Utils.draw_x = IMG.setLocation((int) Utils.draw_x, (int) old,
							-moveAll / dir, moveAt);
					moveAt++;
					if (moveAt >= -moveAll / dir) {
						moveAt = 0;
						isMove = false;
						dragStartX = (int) Utils.draw_x;
					}
				}
			}
		}
	}

	/**
	 * Modal states. unlockPending and agePending are the two buy dialogs, mess is the unit info
	 * panel, and warn and warn2 are the warnings. The next release clears warn, warn2 or mess
	 * before any other handling.
	 */
	boolean unlockPending, agePending, mess, warn, warn2;

	/**
	 * The bottom buttons, the age box and the slots use screen coordinates and do not scroll.
	 */
	Rect continueButton = new Rect(943, 599, 1252, 694);
	int continueId = 0;

	int backId = 0;
	Rect backButton = new Rect(32, 595, 362, 705);
	/**
	 * Card hit boxes 0 to 28 in page coordinates. The index is the same unit index stored in t1 to
	 * t5 and used with Utils.factid.
	 */
	Rect[] bing = new Rect[29];
	Rect[] ageRects = new Rect[7];
	/**
	 * Drop target for a held age icon.
	 */
	Rect now = new Rect(126, 433, 309, 583);

	/**
	 * Index of the unit card held by the finger, or -1 when none.
	 */
	int bingid = -1;
	/**
	 * Index of the age icon held by the finger, or -1 when none.
	 */
	int sdid = -1;
	Rect[] slotRects = new Rect[5]; // 存放兵种的五个区域

	// 解锁/升级确认框的“是”与“否”按钮
	Rect confirmButton = new Rect(366, 357, 563, 527);
	/**
	 * shiid and fouid are 1 while the confirm or cancel button is pressed; added to the first
	 * image id, they pick the pressed frame.
	 */
	int shiid = 0;
	Rect cancelButton = new Rect(718, 359, 916, 523);
	int fouid = 0;

	int load = 0;

	/**
	 * A release inside this box sends message 1 to Utils.main.myHandler.
	 */
	Rect buy = new Rect(800, 615, 1003, 768);

	/**
	 * Presses are ignored while loading and until the tutorial has set teach to 4. The press point
	 * is kept in touchX/touchY, so onTouchUp can tell a tap on a slot from a drag that ends there.
	 * While a buy dialog is open only its two buttons respond. Otherwise the press, in order,
	 * presses a bottom button, picks up an item, opens a buy dialog or starts a scroll.
	 */
	@Override
	public void onTouchDown(short x, short y) {
		if (load >= 10 && Utils.teach >= 4) {
			touchX = x;
			touchY = y;
			if (agePending) {
				if (confirmButton.contains(x, y)) {
					shiid = 1;
					Utils.playPool(4);
				}
				if (cancelButton.contains(x, y)) {
					fouid = 1;
					Utils.playPool(1);
				}
			} else if (unlockPending) {
				if (confirmButton.contains(x, y)) {
					shiid = 1;
					Utils.playPool(4);
				}
				if (cancelButton.contains(x, y)) {
					fouid = 1;
					Utils.playPool(1);
				}
			} else {
				if (continueButton.contains(x, y)) {
					continueId = 1;
					Utils.playPool(1);

				} else if (backButton.contains(x, y)) {
					backId = 1;
					Utils.playPool(1);

				} else {
					// Ages below Utils.age that are not already the main age can be picked up; the
					// age equal to Utils.age is the next one to buy and opens its dialog. Age 1
					// also needs Utils.isBuy1; without it message 2 goes to the handler and the
					// press ends.
					for (int i = 0; i < ageRects.length; i++) {
						if (ageRects[i].contains(x
								- (int) Utils.draw_x2, y)) {
							if(i==1&&!Utils.isBuy1){
								Utils.main.myHandler.sendEmptyMessage(2);
								return;
							}
							if (i < Utils.age && i != Utils.agenow) {
								sdid = i;
								Utils.playPool(1);
							} else {
								if (i == Utils.age) {
									agePending = true;
									return;
								} else {
									sdid = -1;
								}
							}
						}
					}

					// Card 28 is checked before the loop, because the loop only accepts pages
					// below age, and 28 / 4 = 7 is never below 7. With lock 6 it opens the unlock
					// dialog, and with lock 7 it is picked up.
					if (Utils.age == 7 && Utils.lock == 6
							&& bing[28].contains(
									x - (int) Utils.draw_x2,
									y)) {
						unlockPending = true;
						Utils.playPool(4);
						return;
					} else if (Utils.age == 7
							&& Utils.lock == 7
							&& bing[28].contains(x
									- (int) Utils.draw_x2, y)) {
						bingid = 28;
						Utils.playPool(1);
						return;
					}

					// Only cards on owned pages (i / 4 < age) respond. Card 3 with lock 0 also
					// needs Utils.isBuy2; without it message 3 goes to the handler.
					for (int i = 0; i < bing.length; i++) {
						if (bing[i].contains(x
								- (int) Utils.draw_x2, y)) {
							if (i / 4 < Utils.age) {
								if(i==3&&Utils.lock==0&&!Utils.isBuy2){
									Utils.main.myHandler.sendEmptyMessage(3);
									return;
								}
								Utils.playPool(1);
								if ((i + 1) % 4 == 0 && i != 27) {// 每个时代的第四个兵种需要解锁
									// A fourth card can be picked up once (i + 1) / 4 <= lock;
									// otherwise only the next one in order opens the unlock
									// dialog. With lock = 2, card 11 gives 3 - 1 = 2 == lock and
									// opens it, while card 15 gives 4 - 1 = 3 and is ignored.
									if ((i + 1) / 4 <= Utils.lock) {
										bingid = i;
									} else {
										if (Utils.lock == 6
												|| Utils.lock != 6
												&& (i + 1) / 4 - 1 != Utils.lock) {
											bingid = -1;
										} else {
											unlockPending = true;
										}
									}
								} else {
									bingid = i;
								}
								// Returning here keeps a card press from also starting a scroll.
								return;
							}
						}
					}

					// A scroll starts only in the page band (y <= 410), with nothing held and no
					// dialog or warning open.
					if (y <= 410 && bingid == -1 && sdid == -1 && !agePending
							&& !unlockPending && !warn && !warn2) {
						down();
					}
				}
			}
		}
	}

	@Override
	public void onTouchMove(short x, short y) {
		if (load >= 10 && Utils.teach >= 4) {
			touchX2 = x;
			touchY2 = y;
			// Same guard as in onTouchDown, so dragging an item and scrolling the pages never
			// happen together.
			if (y <= 410 && bingid == -1 && sdid == -1 && !agePending
					&& !unlockPending && !warn && !warn2) {
				move();
			}
		}
	}

	/**
	 * Releases are checked in order: tutorial, closing a warning or the info panel, bottom
	 * buttons, buy-dialog buttons, dropping a held item, taps that open the info panel, and lastly
	 * the end of a scroll. Unlike the other handlers it does not need teach >= 4, which lets the
	 * teach == 3 tutorial be dismissed here.
	 */
	@Override
	public void onTouchUp(short x, short y) {
		if (load >= 10) {

			if (Utils.teach == 3) {
				IMG.removeBitmap(IMG.teach_fact1);
				Utils.teach = 4;

				return;
			}
			if (warn) {
				warn = false;
				bingid = -1;
				sdid = -1;
				return;
			}
			if (warn2) {
				warn2 = false;
				bingid = -1;
				sdid = -1;
				return;
			}
			if (mess) {
				mess = false;
				messid = -1;
				bingid = -1;
				return;
			}
			// A button acts only when it was pressed (id set in onTouchDown) and the release is
			// also on it. Continue needs a main age; without one it shows warn instead of leaving.
			if (continueButton.contains(x, y) && continueId == 1) {
				if (Utils.agenow != -1) {
					continueId = 0;
					g.setView(GameCenter.VIEW_ENGINE);
					Utils.main.saveData();

				} else {
					warn = true;
					continueId = 0;
				}
			} else if (backButton.contains(x, y) && backId == 1) {

				g.setView(GameCenter.VIEW_LEVEL);
				backId = 0;
			} else if (buy.contains(x, y)) {
				Utils.main.myHandler.sendEmptyMessage(1);
				return;
			} else {
				// A purchase goes through only if the coins cover it; otherwise the pending flag
				// stays set and the dialog stays open. For example, with lock = 2 and 450 coins,
				// 450 < 500 and nothing is charged.
				if (shiid == 1 && confirmButton.contains(x, y)) {
					if (unlockPending) {
						if (Utils.money >= Utils.lock * 100 + 300) {
							Utils.money -= Utils.lock * 100 + 300;
							// lock counts unlocked fourth cards; raising it makes the next age's
							// fourth card the one that can be bought.
							Utils.lock++;
							unlockPending = false;
							Utils.main.saveData();
						}
						shiid = 0;
						return;
					}

					if (agePending) {
						if (Utils.money >= (Utils.age + 1) * 1000) {
							Utils.money -= (Utils.age + 1) * 1000;
							Utils.age++;
							agePending = false;
							Utils.main.saveData();
						}
						shiid = 0;
						return;
					}
				}

				if (fouid == 1 && cancelButton.contains(x, y)) {
					if (unlockPending) {
						unlockPending = false;
					}
					if (agePending) {
						agePending = false;
					}
				}

				// Pressed states reset on every release, whether or not the release hit the
				// button.
				shiid = fouid = 0;

				// A dialog that was neither confirmed nor cancelled blocks all the dropping and
				// tapping below.
				if (unlockPending || agePending) {
					return;
				}

				// Dropping an age icon into the age box makes it the main age and refills all five
				// slots with that age's cards, replacing earlier picks.
				if (sdid != -1 && now.contains(x, y)) {
					Utils.agenow = sdid;
					// warn2 is shown when age2 is not above the chosen main age.
					if (Utils.age2 <= Utils.agenow) {
						warn2 = true;
					}
					Utils.t1 = sdid * 4;
					Utils.t2 = sdid * 4 + 1;
					Utils.t3 = sdid * 4 + 2;
					// The fourth card goes in only if unlocked (agenow < lock) or for age 6, and
					// t5 gets card 28 only for age 6 with lock 7. For example, agenow = 6 with
					// lock = 7 gives 24, 25, 26, 27, 28; agenow = 2 with lock = 2 gives 8, 9, 10
					// and two empty slots.
					if (Utils.agenow < Utils.lock || Utils.agenow == 6) {
						Utils.t4 = sdid * 4 + 3;
					} else {
						Utils.t4 = 29;
					}
					if (Utils.agenow == 6 && Utils.agenow < Utils.lock) {
						Utils.t5 = sdid * 4 + 4;
					} else {
						Utils.t5 = 29;
					}
					sdid = -1;
				} else if (bingid != -1 && slotRects[0].contains(x, y)
						&& bingid != Utils.t1 && bingid != Utils.t2
						&& bingid != Utils.t3 && bingid != Utils.t4
						&& bingid != Utils.t5) {

					// A held unit dropped on a slot, when no slot already holds it, replaces that
					// slot's unit. It is refused with warn when no main age is set or its age
					// (bingid / 4) is above the main age; card 28 skips only the age test. For
					// example, main age 2 accepts cards 0 to 11 and refuses 13, since 13 / 4 = 3.
					if (Utils.agenow == -1
							|| (bingid / 4 > Utils.agenow && bingid != 28)) // 28 终极武器
					{
						warn = true;
						bingid = -1;
					} else {
						Utils.t1 = bingid;
						bingid = -1;
					}
				} else if (bingid != -1 && slotRects[1].contains(x, y)
						&& bingid != Utils.t1 && bingid != Utils.t2
						&& bingid != Utils.t3 && bingid != Utils.t4
						&& bingid != Utils.t5) {
					if (Utils.agenow == -1
							|| (bingid / 4 > Utils.agenow && bingid != 28)) // 28 终极武器
					{

						warn = true;
						bingid = -1;
					} else {
						Utils.t2 = bingid;
						bingid = -1;
					}
				} else if (bingid != -1 && slotRects[2].contains(x, y)
						&& bingid != Utils.t1 && bingid != Utils.t2
						&& bingid != Utils.t3 && bingid != Utils.t4
						&& bingid != Utils.t5) {
					if (Utils.agenow == -1
							|| (bingid / 4 > Utils.agenow && bingid != 28)) // 28 终极武器
					{

						warn = true;
						bingid = -1;
					} else {
						Utils.t3 = bingid;
						bingid = -1;
					}
				} else if (bingid != -1 && slotRects[3].contains(x, y)
						&& bingid != Utils.t1 && bingid != Utils.t2
						&& bingid != Utils.t3 && bingid != Utils.t4
						&& bingid != Utils.t5) {
					if (Utils.agenow == -1
							|| (bingid / 4 > Utils.agenow && bingid != 28)) // 28 终极武器
					{

						warn = true;
						bingid = -1;
					} else {
						Utils.t4 = bingid;
						bingid = -1;
					}
				} else if (bingid != -1 && slotRects[4].contains(x, y)
						&& bingid != Utils.t1 && bingid != Utils.t2
						&& bingid != Utils.t3 && bingid != Utils.t4
						&& bingid != Utils.t5) {
					if (Utils.agenow == -1
							|| (bingid / 4 > Utils.agenow && bingid != 28)) // 28 终极武器
					{

						warn = true;
						bingid = -1;
					} else {
						Utils.t5 = bingid;
						bingid = -1;
					}
				} else if (bingid != -1
						&& bing[bingid].contains(
								x - (int) Utils.draw_x2, y)) {

					// Releasing a held card back on its own card counts as a tap and opens its
					// info panel.
					mess = true;
					messid = bingid;
					bingid = -1;
				} else if (Utils.t1 != 29 && slotRects[0].contains(x, y)
						&& slotRects[0].contains(touchX, touchY)) {
					// A slot opens the info panel only if both the press and the release were
					// inside it, so a drag that merely ends on the slot does not.
					mess = true;
					messid = Utils.t1;
				} else if (Utils.t2 != 29 && slotRects[1].contains(x, y)
						&& slotRects[1].contains(touchX, touchY)) {
					mess = true;
					messid = Utils.t2;
				} else if (Utils.t3 != 29 && slotRects[2].contains(x, y)
						&& slotRects[2].contains(touchX, touchY)) {
					mess = true;
					messid = Utils.t3;
				} else if (Utils.t4 != 29 && slotRects[3].contains(x, y)
						&& slotRects[3].contains(touchX, touchY)) {
					mess = true;
					messid = Utils.t4;
				} else if (Utils.t5 != 29 && slotRects[4].contains(x, y)
						&& slotRects[4].contains(touchX, touchY)) {
					mess = true;
					messid = Utils.t5;
				} else {
					// Nothing else was hit, so whatever was held is dropped and up() ends any
					// scroll drag.
					sdid = bingid = -1;
					continueId = backId = 0;

					this.touchX3 = x;
					this.touchY3 = y;
					up();
				}
			}
		}
	}

	/**
	 * Ends a scroll drag. A swipe of 40 pixels or more moves old one page (656) in the swipe's
	 * direction and starts the snap that movelogic steps toward it. The drag is then saved into
	 * dragStartX and held to [-3936, 0] as in move(). For example, at old = -656 a 100-pixel swipe
	 * right sets old to 0 and draw_x to -556.
	 */
	void up() {
		if (!isMove) {
			if (Math.abs(dragDeltaX) >= 40) {
				if (dragDeltaX > 0) {
					dir = 2;
					old += 656;
				} else {
					dir = -2;
					old -= 656;
				}
				isMove = true;
				moveAt = 0;
				Utils.playPool(6);
			} else {
				dir = 0;
			}
			dragStartX = dragStartX + dragDeltaX;
			dragDeltaX = 0;
			Utils.draw_x = dragStartX + dragDeltaX;
			if (Utils.draw_x > 0) {
				Utils.draw_x = 0;
				dragStartX = 0;
			} else if (Utils.draw_x < -3936.0f) {
				Utils.draw_x = -3936.0f;
				dragStartX = (int) Utils.draw_x;
			}
		}
	}

	/**
	 * Card index shown by the info panel, -1 when it is closed; draw uses it with factid, text2
	 * and a new Sprite.
	 */
	int messid = -1;

}
