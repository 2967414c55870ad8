/*
 * Draws the main menu and handles its touches: six round buttons around a logo, a side panel
 * chosen by the static status, full-screen help or about pages, and a confirm dialog for wiping
 * progress. init resets the menu state and builds the button hit boxes. draw, onTouchDown and
 * onTouchUp all advance the shared load counter, so the first ten of these calls do nothing but
 * clear the image cache once. A press only records which box was hit (btnid, isnew, isjixu, shi,
 * fou). The release then acts only if it lands in that same box: it switches view, toggles sound
 * or resets saved progress.
 */
package com.raldario.war.view;

import android.graphics.Rect;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;

public class GameMenu extends GameView
{
	public GameMenu(GameCenter gmc)
	{
		super(gmc);
	}

	/**
	 * Hit boxes for the six round buttons, rebuilt by init; the index of the released button
	 * becomes status.
	 */
	Rect[] btns = new Rect[6];
	public static boolean ishelp = false;
	public static boolean isabout = false;
	
	/**
	 * Static menu state; draw highlights the round button at this index and picks the side panel
	 * for 0, 1 or 5.
	 */
	public static int status = 0;
	
	Rect rect_newStart = new Rect(937, 262, 1214, 395);
	Rect rect_jixuStart = new Rect(938, 414, 1215, 543);
	
	Rect rect_music = new Rect(923, 292, 1213, 390);
	Rect rect_pool = new Rect(925, 432, 1212, 536);
	
	Rect rect_yes = new Rect(925, 518, 1071, 620);
	Rect rect_no = new Rect(1084, 523, 1215, 615);

	/**
	 * Index into btns of the button currently held down, or -1 when none is.
	 */
	int btnid = -1;
	
	boolean isjixu = false;
	boolean isnew = false;

	/**
	 * While set, the confirm dialog is drawn on top and touches reach only shi1 and fou1.
	 */
	boolean isclear = false;
	
	/**
	 * shi and fou are passed to drawImage as its third argument and act as pressed flags: 20 after
	 * a press inside shi1 or fou1, 0 otherwise.
	 */
	int shi=0;
	Rect shi1 = new Rect(366, 357, 563, 527);
	int fou=0;
	Rect fou1 = new Rect(718, 359, 916, 523);
	@Override
	public void draw()
	{
		// Warm-up: nothing is drawn for the first ten calls, and the image cache is emptied when
		// load reaches 5.
		if(load++<10)
		{
			if(load==5)
			{
				IMG.removeAllBitmap();
			}
		}
		else
		{
			if(ishelp)
			{
				IMG.drawImage(IMG.help, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			}else if(isabout)
			{
				IMG.drawImage(IMG.menu_about, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
			}else
			{
				IMG.drawImage(IMG.menu_bg, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);
				IMG.drawImage(IMG.menu_logo, 116, 97, 0, null);
				
				// The highlight sits 38 px left of and 37 px above its button background, e.g.
				// status 1 gives 497,165 against 535,202.
				if(status==0)
				{
					IMG.drawImage(IMG.menu_btnbgf, 263, 37, 0, null);
				}
				else if(status==1)
				{
					IMG.drawImage(IMG.menu_btnbgf, 497, 165, 0, null);
				}
				else if(status==2)
				{
					IMG.drawImage(IMG.menu_btnbgf, 492, 428, 0, null);
				}
				else if(status==3)
				{
					IMG.drawImage(IMG.menu_btnbgf, 271, 547, 0, null);
				}
				else if(status==4)
				{
					IMG.drawImage(IMG.menu_btnbgf, 54, 431, 0, null);
				}
				else if(status==5)
				{
					IMG.drawImage(IMG.menu_btnbgf, 35, 174, 0, null);
				}
				
				IMG.drawImage(IMG.menu_btnbg, 301, 74, 0, null);
				IMG.drawImage(IMG.menu_btnbg, 535, 202, 0, null);
				IMG.drawImage(IMG.menu_btnbg, 530, 465, 0, null);
				IMG.drawImage(IMG.menu_btnbg, 309, 584, 0, null);
				IMG.drawImage(IMG.menu_btnbg, 92, 468, 0, null);
				IMG.drawImage(IMG.menu_btnbg, 73, 211, 0, null);
				
				IMG.drawImage(IMG.menu_btn1, 313, 86, 0, null);
				IMG.drawImage(IMG.menu_btn2, 547, 214, 0, null);
				IMG.drawImage(IMG.menu_btn3, 542, 477, 0, null);
				IMG.drawImage(IMG.menu_btn4, 321, 596, 0, null);
				IMG.drawImage(IMG.menu_btn5, 104, 480, 0, null);
				IMG.drawImage(IMG.menu_btn6, 85, 223, 0, null);
				
				IMG.drawImage(IMG.menu_btntbg, 909, 115, 0, null);
				IMG.drawImage(IMG.menu_btntbg2, 913, 207, 0, null);
				
				// In status 0 the new-game and continue labels switch to their pressed images
				// while isnew or isjixu is set.
				if(status==0)
				{
					IMG.drawImage(IMG.menu_btnt1, 909, 115, 0, null);
					IMG.drawImage(IMG.menu_btnt13, 958, 289, 0, null);
					if(!isnew)
					{
						IMG.drawImage(IMG.menu_btnt11, 973, 304, 0, null);
					}
					else
					{
						IMG.drawImage(IMG.menu_btnt11f, 973, 304, 0, null);
					}
					IMG.drawImage(IMG.menu_btnt13, 958, 435, 0, null);
					if(!isjixu)
					{
						IMG.drawImage(IMG.menu_btnt12, 973, 450, 0, null);
					}
					else
					{
						IMG.drawImage(IMG.menu_btnt12f, 973, 450, 0, null);
					}
				}
				else if(status==1)
				{
					IMG.drawImage(IMG.menu_btnt2, 909, 115, 0, null);
					IMG.drawImage(IMG.menu_btnt21, 957, 310, 0, null);
					IMG.drawImage(IMG.menu_btnt23, 1113, 310, 0, null);
					if(Utils.isMusic)
					{
						IMG.drawImage(IMG.menu_btnt24, 1113, 310, 0, null);
					}
					IMG.drawImage(IMG.menu_btnt22, 958, 456, 0, null);
					IMG.drawImage(IMG.menu_btnt23, 1113, 456, 0, null);
					if(Utils.isPool)
					{
						IMG.drawImage(IMG.menu_btnt24, 1113, 456, 0, null);
					}
				}
				else if(status==5)
				{
					IMG.drawImage(IMG.menu_btnt3, 909, 115, 0, null);
					IMG.drawImage(IMG.menu_btnt31, 966, 294, 0, null);
					IMG.drawImage(IMG.menu_btnt34, 970, 510, 0, null);
					IMG.drawImage(IMG.menu_btnt34, 1100, 510, 0, null);
					IMG.drawImage(IMG.menu_btnt32, 955, 490, 0, null);
					IMG.drawImage(IMG.menu_btnt33, 1085, 490, 0, null);
				}
				
				// Drawn last so the dialog covers the menu beneath it.
				if(isclear)
				{
					IMG.drawImage(IMG.menu_frame, 640, 360, IMG.N_0, IMG.IMG_Z);
					IMG.drawImage(IMG.menu_shi, 409, 452, shi, null);
					IMG.drawImage(IMG.menu_fou, 764, 452, fou, null);
				}
			}
		}
	}

	/**
	 * Shared warm-up counter, reset by init and incremented by draw and both touch handlers.
	 */
	int load = 0;
	@Override
	public void init()
	{
		Utils.playMusic(1);

		load = 0;
		
		status = 0;
		isabout = false;
		ishelp = false;
		
		isjixu = false;
		isnew = false;
		
		btns[0] = new Rect(321, 56, 546, 154);
		btns[1] = new Rect(563, 190, 780, 288);
		btns[2] = new Rect(554, 447, 777, 549);
		btns[3] = new Rect(340, 566, 552, 665);
		btns[4] = new Rect(114, 448, 335, 551);
		btns[5] = new Rect(105, 189, 314, 293);
	}

	@Override
	public void logic()
	{
		
	}

	@Override
	public void onTouchDown(short x, short y)
	{
		if(load++<10)
		{
			
		}
		else
		{
			if(ishelp||isabout)
			{
			}else
			{
				if(!isclear)
				{
					// The first box containing the point wins, and btnid stays set until the
					// release.
					for(int i = 0; i < btns.length; i++)
					{
						if(btns[i].contains(x, y))
						{
							btnid = i;
							
							Utils.playPool(0);
							
							break;
						}
					}
					// The panel buttons are tested separately from the round buttons, so one press
					// can set both.
					if(status==0)
					{
						if(rect_newStart.contains(x, y))
						{
							isnew = true;
							Utils.playPool(0);
						}
						else if(rect_jixuStart.contains(x, y))
						{
							isjixu = true;
							Utils.playPool(0);
						}
					}
				}
				else
				{
					// Each box is tested on its own; both set a 20 pressed value.
					if(shi1.contains(x, y))
					{
						shi = 20;
						Utils.playPool(0);
					}
					if(fou1.contains(x, y))
					{
						fou = 20;
						Utils.playPool(0);
					}
				}
			}
		}
	}

	@Override
	public void onTouchMove(short x, short y)
	{
		
	}

	@Override
	public void onTouchUp(short x, short y)
	{
		if(load++<10)
		{
			
		}
		else
		{
			// Any release closes help or about, wherever it lands.
			if(ishelp)
			{
				ishelp = false;
				status = 0;
			}
			else if(isabout)
			{
				isabout = false;
				status = 0;
			}
			else if(isclear)
			{
				// Reset happens only when both the press and the release fall inside shi1.
				if(shi==20&&(shi1.contains(x, y)))
				{
					shi=0;
					
					// reset saved progress for a new game
					Utils.teach = 0;
					Utils.money = 1000;
					Utils.levelnow = 0;
					
					// Tower slot 0 is set to 1 and slots 1 to 6 to -1.
					Utils.towers[0] = 1;

					Utils.towers[1] = -1;
					Utils.towers[2] = -1;
					Utils.towers[3] = -1;
					Utils.towers[4] = -1;
					Utils.towers[5] = -1;
					Utils.towers[6] = -1;
					
					Utils.age = 1;
					Utils.agenow = -1;
					Utils.age2 = 1;
					Utils.add1 = 0;
					Utils.add2 = 0;
					Utils.add3 = 0;
					Utils.add4 = 0;
					Utils.add5 = 0;
					Utils.add6 = 0;
					Utils.t1 = 29;
					Utils.t2 = 29;
					Utils.t3 = 29;
					Utils.t4 = 29;
					Utils.t5 = 29;
					
					Utils.lock = 0;
					
					// The reset values are written with saveData before the level view opens.
					Utils.main.saveData();
					g.setView(GameCenter.VIEW_LEVEL);
					
					isclear = false;
				}
				if(fou==20&&(fou1.contains(x, y)))
				{
					fou=0;
					
					isclear = false;
				}
				// Any release in the dialog clears both pressed flags, even outside the boxes.
				shi=0;
				fou=0;
			}
			else if(btnid != -1 && btns[btnid].contains(x, y))
			{
				status = btnid;
				btnid = -1;
				
				if(status==2)
				{
					status = 0;
					ishelp = true;
				}
				if(status==3)
				{
					status = 0;
					isabout = true;
				}
				if(status==4)
				{
					status = 0;
					GameInterface.viewMoreGames(Utils.main);
				}
				if(status==5)
				{
					status = 0;
					Utils.main.exitGame();
				}
			}
			else{
				// A release anywhere else cancels the round-button press.
				btnid = -1;
				if(status==0)
				{
					if(rect_newStart.contains(x, y)&&isnew)
					{
						// On the first run the level view opens directly; otherwise the confirm
						// dialog is shown first.
						if(Utils.isOne)
						{
							g.setView(GameCenter.VIEW_LEVEL);
							Utils.isOne = false;
						}
						else
						{
							isclear = true;
						}
						isnew = false;
					}
					else if(rect_jixuStart.contains(x, y)&&isjixu)
					{
						g.setView(GameCenter.VIEW_LEVEL);
						Utils.isOne = false;
						Log.i("mess", "level0");
						isjixu = false;
					}
					else{
						isnew = false;
						isjixu = false;
					}
				}else if(status==1)
				{
					// The music toggle also pauses or resumes mp when it exists; the sound-effect
					// toggle below flips only the flag.
					if(rect_music.contains(x, y))
					{
						if(Utils.isMusic)
						{
							Utils.isMusic = false;
							if(Utils.mp!=null)
							{
								Utils.mp.pause();
							}
						}
						else
						{
							Utils.isMusic = true;
							if(Utils.mp!=null)
							{
								Utils.mp.start();
							}
						}
					}
					else if(rect_pool.contains(x, y))
					{
						Utils.isPool = !Utils.isPool;
						
					}
				}
				else if(status==5)
				{
					if(rect_yes.contains(x, y))
					{
						
					}
					else if(rect_no.contains(x, y))
					{
						// rect_no returns the panel to status 0.
						status = 0;
					}
				}
			}
		}
	}

}
