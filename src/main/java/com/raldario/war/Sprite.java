/*
 * Models one unit on a lane. The sign of type picks the side: positive units start near the left
 * and move right, and negative ones start at positions measured back from 2560 and move left. The
 * magnitude of type selects a stat block in initSprite. logic() advances a timed state machine:
 * status 0 walks, 1 attacks the target passed to setStatus(int, Sprite), 2 idles, 3 plays the
 * death animation, and -1 ends the sprite. draw() renders the current frame and health bar. Every
 * state change resets the shared time stamp, and hit results are written into Utils fields and
 * GameEngine.vfxs.
 */
package com.raldario.war;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;
import com.raldario.war.view.GameEngine;

public class Sprite {
	/**
	 * hurt is the damage of one resolved attack, and life over lifemax sets the health bar fill.
	 * art extends the attack reach beyond w, and each speed value is the total milliseconds of one
	 * walk, attack or idle cycle, split evenly over its frames.
	 */
	public float hurt = 0.0F, life = 0.0F, lifemax = 0.0F, art = 0.0F,speedmove = 0.0F,
			speedhurt = 0.0F,speedstop = 0.0F;
	/**
	 * index is the first image id of this type's frames and now is the offset from it. Frames
	 * 0..xingzou-1 walk, the next gongji frames attack, and the next daiji frames idle. y starts
	 * at 570 for every unit.
	 */
	public int type, money = 0, x = 0, y = 570, w = 0, h = 0, status = 0,index = 0,gongji = 0,
			xingzou = 0,daiji = 0,now = 0;
	/**
	 * Time of the last frame step or status change; every timed step in logic() and drawdeath()
	 * compares against it.
	 */
	long time = 0L;
	/**
	 * Horizontal offsets shared by the health bar and the death image: typelife1 alone for the
	 * positive side, typelife1 - (w - typelife2) for the negative side.
	 */
	int typelife1 = 0, typelife2 = 0;

	/**
	 * Upgrade levels copied from Utils; they scale hurt and life only when type is positive.
	 */
	public int add1 = 0, add2 = 0;
	
	/**
	 * Target of the current attack; it is cleared after the hit resolves or once the target is
	 * found dying.
	 */
	public Sprite enemy;
	/**
	 * deaid counts death frames; pool is the id passed to Utils.playPool in vfx().
	 */
	int deaid = 0,pool = 31;
	/**
	 * Grey background, green positive-side and red negative-side health bar paints.
	 */
	Paint paintf, painth, painte;
	/**
	 * type must be non-zero, because initSprite indexes Utils.spriteid at (|type| - 1) * 3, which
	 * is -3 for zero. When Utils.agenow is -1, x stays 0.
	 */
	public Sprite(int type) {
		this.type = type;
		if (Utils.agenow != -1) {
			// Positive units start at taH[agenow] when agenow is 4, otherwise 100 px left of it.
			// Negative units start at 2560 - taH[age2 - 1] + 100, or - 170 instead of + 100 when
			// age2 is 5. Example: taH value 300 with age2 3 gives x = 2360.
			if (type > 0) {
				if (Utils.agenow == 4)
				{
					this.x = Utils.taH[Utils.agenow];
				}
				else
				{
					this.x = Utils.taH[Utils.agenow] - 100;
				}
			} else if (Utils.age2 == 4)
			{
				this.x = 2560 - Utils.taH[Utils.age2 - 1] + 100;
			}
			else if (Utils.age2 == 5)
			{
				this.x = 2560 - Utils.taH[Utils.age2 - 1] - 170;
			}
			else
			{
				this.x = 2560 - Utils.taH[Utils.age2 - 1] + 100;
			}
		
		}
		initSprite();
		// Starts the first frame interval from construction.
		this.time = System.currentTimeMillis();
		paintf = new Paint();
		paintf.setColor(0xff888888);
		painth = new Paint();
		painth.setColor(0xff00ff00);
		painte = new Paint();
		painte.setColor(0xffff0000);
	}

	/**
	 * Loads three frame ids per type, then fills the stat block for |type| 1..29; any other
	 * magnitude matches no branch and keeps the earlier field values. Positive hurt and life grow
	 * linearly with upgrade levels. Negative life is scaled by 0.5, by 0.7 for types 24 to 28, or
	 * by 1.0 for type 29, and negative hurt ignores upgrades. Example for type 1 with add1 = 2 and
	 * add2 = 4: hurt = 35 * 1.2 = 42 and life = 140 * 1.1 = 154, while type -1 gets hurt 35 and
	 * life 70.
	 */
	private void initSprite() {
		index = Utils.spriteid[(Math.abs(type) - 1) * 3];
		xingzou = Utils.statusid[(Math.abs(type) - 1) * 3];
		gongji = Utils.statusid[(Math.abs(type) - 1) * 3 + 1];
		daiji = Utils.statusid[(Math.abs(type) - 1) * 3 + 2];
		// Cycle lengths shared by every type; logic() divides them by the matching frame count to
		// get the per-frame interval.
		speedmove = 550;
		speedhurt = 700;
		speedstop = 700;
		now = 0;
		if (Math.abs(type) == 1) 
		{
			// add1 scales life and add2 scales hurt. Types 1 to 4, 14 and 18 read Utils.add1/add2,
			// types 19, 24 to 26, 28 and 29 read add5/add6, and the rest read add3/add4.
			add1 = Utils.add1;
			add2 = Utils.add2;

			hurt = (float) (35.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (140.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 30;
			typelife2 = 50;
			w = 220;
			h = 160;
			art = 0;
			money = 70;
			pool = 31;
		} else if (Math.abs(type) == 2) 
		{
			add1 = Utils.add1;
			add2 = Utils.add2;
			hurt = (float) (15.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (100.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 30;
			typelife2 = 50;
			w = 220;
			h = 160;
			art = 180;
			money = 70;
			pool = 31;
		} else if (Math.abs(type) == 3) 
		{
			add1 = Utils.add1;
			add2 = Utils.add2;
			hurt = (float) (40.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (175.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 30;
			typelife2 = 50;
			w = 220;
			h = 180;
			art = 0;
			money = 90;
			pool = 31;
		} else if (Math.abs(type) == 4) 
		{
			add1 = Utils.add1;
			add2 = Utils.add2;
			hurt = (float) (50.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			// Types 4, 8, 12 and 16 add a flat base to life before scaling, so type -4 gets 100 +
			// 350 * 0.5 = 275.
			life = (float) (100 + 350.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 70;
			typelife2 = -20;
			w = 280;
			h = 200;
			art = 20;
			money = 120;
			pool = 32;
		} else if (Math.abs(type) == 5) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;							
			hurt = (float) (35.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (160.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 20;
			w = 220;
			h = 170;
			art = 0;
			money = 80;
			pool = 28;
		} else if (Math.abs(type) == 6) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (35.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (200.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 60;
			typelife2 = 20;
			w = 220;
			h = 170;
			art = 0;
			money = 80;
			pool = 28;
		} else if (Math.abs(type) == 7) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (20.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (110.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 170;
			art = 170;
			money = 100;
			pool = 28;
		} else if (Math.abs(type) == 8) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			// This type gains 20% per level instead of 5%: add2 = 3 gives 60 * 1.6 = 96.
			hurt = (float) (60.0 * (type > 0 ? (1.0 + 0.2 * add2) : 1.0));
			life = (float) (200 + 300.0 * (type > 0 ? (1.0 + 0.2 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 200;
			art = 0;
			money = 140;
			pool = 28;
		} else if (Math.abs(type) == 9) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (25.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (150.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 160;
			art = 200;
			money = 80;
			pool = 32;
		} else if (Math.abs(type) == 10) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (55.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (235.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 200;
			art = 0;
			money = 80;
			pool = 28;
		} else if (Math.abs(type) == 11) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (50.0 * (type > 0 ? (1.0 + 0.1 * add2) : 1.0));
			life = (float) (350.0 * (type > 0 ? (1.0 + 0.1 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 200;
			art = 0;
			money = 120;
			pool = 28;
		} else if (Math.abs(type) == 12) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (60.0 * (type > 0 ? (1.0 + 0.2 * add2) : 1.0));
			// Hurt scales by 20% per level here, but life only by 5%.
			life = (float) (300 + 400.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 200;
			art = 0;
			money = 170;
			pool = 28;
		} else if (Math.abs(type) == 13) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (30.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (200.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 160;
			art = 200;
			money = 90;
			pool = 23;
		} else if (Math.abs(type) == 14) 
		{
			add1 = Utils.add1;
			add2 = Utils.add2;
			hurt = (float) (50.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (300.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 160;
			art = 0;
			money = 90;
			pool = 31;
		} else if (Math.abs(type) == 15) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (60.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (200.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 50;
			w = 220;
			h = 160;
			art = 0;
			money = 110;
			pool = 32;
		} else if (Math.abs(type) == 16) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (80.0 * (type > 0 ? (1.0 + 0.2 * add2) : 1.0));
			life = (float) (400 + 400.0 * (type > 0 ? (1.0 + 0.2 * add1) : 0.5));
			lifemax = life;
			typelife1 = 65;
			typelife2 = 35;
			w = 220;
			h = 200;
			art = 0;
			money = 150;
			pool = 31;
		} else if (Math.abs(type) == 17) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (30.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (230.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 60;
			w = 220;
			h = 200;
			art = 200;
			money = 120;
			pool = 24;
		} else if (Math.abs(type) == 18) 
		{
			add1 = Utils.add1;
			add2 = Utils.add2;
			hurt = (float) (60.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (350.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 60;
			w = 220;
			h = 200;
			art = 0;
			money = 110;
			pool = 25;
		} else if (Math.abs(type) == 19) 
		{
			add1 = Utils.add5;
			add2 = Utils.add6;
			hurt = (float) (35.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (300.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 180;
			w = 320;
			h = 200;
			art = 400;
			money = 140;
			pool = 29;
		} else if (Math.abs(type) == 20) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (100.0 * (type > 0 ? (1.0 + 0.2 * add2) : 1.0));
			life = (float) (800.0 * (type > 0 ? (1.0 + 0.2 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 120;
			w = 220;
			h = 200;
			art = 0;
			money = 180;
			pool = 31;
		} else if (Math.abs(type) == 21) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (60.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (600.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 100;
			w = 220;
			h = 200;
			art = 150;
			money = 140;
			pool = 30;
		} else if (Math.abs(type) == 22) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (70.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (600.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 100;
			w = 220;
			h = 200;
			art = 150;
			money = 140;
			pool = 30;
		} else if (Math.abs(type) == 23) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (80.0 * (type > 0 ? (1.0 + 0.05 * add2) : 1.0));
			life = (float) (600.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.5));
			lifemax = life;
			typelife1 = 50;
			typelife2 = 100;
			w = 220;
			h = 200;
			art = 300;
			money = 160;
			pool = 34;
		} else if (Math.abs(type) == 24) 
		{
			add1 = Utils.add5;
			add2 = Utils.add6;
			hurt = (float) (110.0 * (type > 0 ? (1.0 + 0.2 * add2) : 1.0));
			// The negative-side life factor becomes 0.7 from this type through type 28.
			life = (float) (800.0 * (type > 0 ? (1.0 + 0.2 * add1) : 0.7));
			lifemax = life;
			typelife1 = 70;
			typelife2 = 50;
			w = 390;
			h = 200;
			art = 350;
			money = 200;
			pool = 34;
		} else if (Math.abs(type) == 25) 
		{
			add1 = Utils.add5;
			add2 = Utils.add6;
			hurt = (float) (130.0 * (type > 0 ? (1.0 + 0.1 * add2) : 1.0));
			life = (float) (850.0 * (type > 0 ? (1.0 + 0.1 * add1) : 0.7));
			lifemax = life;
			typelife1 = 20;
			typelife2 = 40;
			w = 220;
			h = 200;
			art = 200;
			money = 140;
			pool = 26;
		} else if (Math.abs(type) == 26) 
		{
			add1 = Utils.add5;
			add2 = Utils.add6;
			hurt = (float) (160.0 * (type > 0 ? (1.0 + 0.1 * add2) : 1.0));
			life = (float) (1000.0 * (type > 0 ? (1.0 + 0.1 * add1) : 0.7));
			lifemax = life;
			typelife1 = 20;
			typelife2 = 70;
			w = 220;
			h = 200;
			art = 0;
			money = 170;
			pool = 28;
		} else if (Math.abs(type) == 27) 
		{
			add1 = Utils.add3;
			add2 = Utils.add4;
			hurt = (float) (170.0 * (type > 0 ? (1.0 + 0.2 * add2) : 1.0));
			life = (float) (800.0 * (type > 0 ? (1.0 + 0.05 * add1) : 0.7));
			lifemax = life;
			typelife1 = 10;
			typelife2 = 70;
			w = 220;
			h = 200;
			art = 40;
			money = 170;
			pool = 28;
		} else if (Math.abs(type) == 28) 
		{
			add1 = Utils.add5;
			add2 = Utils.add6;
			hurt = (float) (200.0 * (type > 0 ? (1.0 + 0.2 * add2) : 1.0));
			life = (float) (1200.0 * (type > 0 ? (1.0 + 0.2 * add1) : 0.7));
			lifemax = life;
			typelife1 = 20;
			typelife2 = 70;
			w = 220;
			h = 200;
			art = 50;
			money = 190;
			pool = 27;
		} else if (Math.abs(type) == 29) 
		{
			add1 = Utils.add5;
			add2 = Utils.add6;
			// The negative version keeps full life, with factor 1.0.
			hurt = (float) (1200.0 * (type > 0 ? (1.0 + 0.1 * add2) : 1.0));
			life = (float) (15000.0 * (type > 0 ? (1.0 + 0.1 * add1) : 1.0));
			lifemax = life;
			typelife1 = 100;
			typelife2 = 100;
			w = 320;
			h = 320;
			art = 0;
			money = 210;
			pool = 33;
		}
	}

	/**
	 * Nothing is drawn at status -1. Positive frames use x as their left edge and negative frames
	 * start w to the left, so x is their right edge; both shift by Utils.draw_x2.
	 */
	public void draw() {
		if (this.status != -1) 
		{
			if (this.status == 3) {
				// While dying, only the death image is shown and the health bar is not drawn.
				drawdeath();
			} else if (this.type > 0) {
				drawlife();
				IMG.drawImage(this.index + this.now, this.x + (int) Utils.draw_x2,
						this.y, IMG.N_0, IMG.IMG_LB);
			} else {
				drawlife();
				IMG.drawImage(this.index + this.now, this.x - this.w + (int) Utils.draw_x2,
						this.y, IMG.JX, IMG.IMG_LB);
			}
		}
	}

	/**
	 * Death frames are images dea1..dea8, advanced every 100 ms; after deaid passes 7 the status
	 * goes to -1.
	 */
	public void drawdeath() {
		// Uses the same left edge and top (y - h) as the health bar, so the death image replaces
		// the bar in place.
		IMG.drawImage(this.deaid + IMG.dea1, this.x + typelife1 + (int) Utils.draw_x2
				- (type > 0 ? 0 : w - typelife2), this.y - this.h, 30, null);
		if (System.currentTimeMillis() - this.time > 100)
		{
			this.time = System.currentTimeMillis();
			// The post-increment compares the old value, so frames 0..7 each show for at least 100
			// ms before status becomes -1.
			if (this.deaid++ == 7) 
			{
				this.setStatus(-1);
			}
		}
	}

	/**
	 * Draws a 6 px bar at y - h whose full width is w / 2, then overlays a fill scaled by life /
	 * lifemax. Example for type 1, ignoring draw_x2: the bar spans x + 30 to x + 140, and at half
	 * life the fill ends at x + 85. For type -1 both edges shift left by w - typelife2 = 170, so
	 * the bar spans x - 140 to x - 30.
	 */
	public void drawlife() {
		Canvas g = Utils.mCanvas;
		g.drawRect(new Rect((this.x + typelife1)  + (int)Utils.draw_x2 - (type > 0 ? 0 : w - typelife2),
				this.y - this.h, (this.x + (int)Utils.draw_x2 + w / 2 + typelife1)
						- (type > 0 ? 0 : w - typelife2), this.y - this.h + 6), paintf);
		g.drawRect(new Rect((this.x + typelife1) + (int)Utils.draw_x2 - (type > 0 ? 0 : w - typelife2), this.y
				- this.h, (this.x + (int)Utils.draw_x2 + typelife1 + (int)(w / 2 * life
				/ lifemax))
				- (type > 0 ? 0 : w - typelife2), this.y - this.h + 6), type > 0 ? painth
				: painte);
	}

	/**
	 * Reach box: body width plus art on the facing side, from y to y + h. Type 2 has w 220 and art
	 * 180, so it covers 400 px right of x, or left of x for type -2.
	 */
	public Rect getArtRect() {
		if (type > 0)
			return new Rect(this.x, this.y, this.x + this.w + (int) this.art,
					this.y + this.h);
		else
			return new Rect(this.x - this.w - (int) this.art, this.y, this.x,
					this.y + this.h);
	}

	/**
	 * Body box covers two thirds of w on the facing side, multiplied before the integer divide:
	 * 220 * 2 / 3 = 146.
	 */
	public Rect getRect() {
		if (type > 0)
			return new Rect(this.x, this.y, this.x + this.w * 2 / 3, this.y
					+ this.h);
		else
			return new Rect(this.x - this.w * 2 / 3, this.y, this.x, this.y
					+ this.h);
	}

	/**
	 * Each call makes at most one step, and only after the current status's per-frame interval has
	 * passed, so the step rate does not depend on how often logic() runs. A frame count of zero
	 * makes the float interval infinite, and that state never steps.
	 */
	public void logic() 
	{
		if (status == 0) 
		{
			// Example: 550 ms over 5 walk frames gives 110 ms per step, each moving 25 px toward
			// the other side.
			if (System.currentTimeMillis() - time > speedmove / xingzou) {
				time = System.currentTimeMillis();
				if (type > 0)
					x += 25;
				else
					x -= 25;
				if (now < xingzou - 1) {
					now++;
				} else {
					now = 0;
				}
			}
		} else if (status == 1) 
		{
			// Attack frames run from xingzou, set by setStatus(int, Sprite), up to xingzou +
			// gongji - 1.
			if (System.currentTimeMillis() - time > speedhurt / gongji) 
			{
				time = System.currentTimeMillis();
				if (now < xingzou + gongji - 1) {
					now++;
					// The sound and effect start on the third-to-last attack frame, before the hit
					// lands. With xingzou 5 and gongji 6, frames run 5..10 and the effect fires at
					// 8.
					if (now == (xingzou + gongji - 3)) {
						vfx();
					}
				} else {
					// One step after the last attack frame the hit resolves. A living target loses
					// hurt; at zero life it is clamped and switched to 3, which pays money if the
					// target is on the negative side. A target already at 3 or -1 takes no hit,
					// and no tower is struck.
					if (enemy != null && enemy.status != -1 && enemy.status != 3) {
						enemy.life -= hurt;
						if (enemy.life <= 0)
						{
							enemy.life = 0;
							enemy.setStatus(3);
						}
						enemy = null;
					}else
					if (enemy == null)
					{
						// With no target, the hit goes to the opposite tower line only if this
						// unit's reach crosses it. The positive side tests x + art against 2560 -
						// taH[age2 - 1] - w and lowers Utils.ep. The negative side tests x - art -
						// 2w against taH[agenow] and lowers Utils.hp.
						if (type > 0 && x + art > 2560 - Utils.taH[Utils.age2 - 1] - w)
						{
							Utils.ep -= hurt;
						}else
						if (type < 0 && x - art - w * 2 < Utils.taH[Utils.agenow])
						{
							Utils.hp -= hurt;
						}
					}
					
					// Every attack ends by returning to walking at frame 0; the next attack needs
					// another setStatus(int, Sprite) call.
					setStatus(0);
					// Drops a target that was already dying, so it is not held while walking.
					if (enemy != null && enemy.status == 3) 
					{
						enemy = null;
					}
				}
			}
		} else if (status == 2) {
			if (System.currentTimeMillis() - time > speedstop / daiji) {
				time = System.currentTimeMillis();
				// Idle frames loop from xingzou + gongji to xingzou + gongji + daiji - 1.
				if (now < xingzou + gongji + daiji - 1) {
					now++;
				} else {
					now = xingzou + gongji;
				}
			}
		} else if (status == 3) {
			// Death frames advance here as well as from draw(); both share the 100 ms check on
			// time.
			drawdeath();
		}
	}

	/**
	 * Resets the frame clock and picks the first frame of the new state; status 1 and -1 leave now
	 * unchanged in this overload.
	 */
	public void setStatus(int status) {
		this.status = status;
		time = System.currentTimeMillis();
		if (status == 0) 
		{
			now = 0;
		} else if (status == 2) 
		{
			now = xingzou + gongji;
		}else
		if (status == 3) 
		{
			deaid = 0;
			// Only negative-side deaths pay money, and only while Utils.agenow is below age2.
			// Because logic() skips targets already at 3, a kill made there pays once.
			if (type < 0 && Utils.agenow <= Utils.age2 - 1)
			{
				Utils.money += money;
			}
		}
	}
	
	/**
	 * Starts an attack: now jumps to the first attack frame, and the target is stored for the hit
	 * that logic() resolves at the end of the cycle.
	 */
	public void setStatus(int status,Sprite enemy) 
	{
		this.status = status;
		time = System.currentTimeMillis();
		now = xingzou;
		this.enemy = enemy;
	}

	/**
	 * Plays this type's sound. For types ±2, ±7, ±9, ±15, ±17 and ±27 it also adds a vfx to
	 * GameEngine.vfxs, with coordinates offset by w / 2 and 2w toward the facing side and a code
	 * whose sign matches type. ±13, ±19 and every other type get only the sound.
	 */
	public void vfx() 
	{
		Utils.playPool(pool);
		if (type == -2)
			GameEngine.vfxs.add(new vfx(this.x - this.w / 2, this.y - this.h
					- 50, this.x - this.w * 2, this.y - this.h / 3, -2));
		else if (type == 2)
			GameEngine.vfxs.add(new vfx(this.x + this.w / 2, this.y - this.h
					- 50, this.x + this.w * 2, this.y - this.h / 3, 2));
		else if (type == 7) 
		{
			GameEngine.vfxs.add(new vfx(this.x + this.w / 2, this.y - this.h + 20,
					this.x + this.w * 2, this.y - this.h / 3, 4));
		} else if (type == -7) 
		{
			GameEngine.vfxs.add(new vfx(this.x - this.w / 2, this.y - this.h + 20,
					this.x - this.w * 2, this.y - this.h / 3, -4));
		} else if (type == 9) {
			GameEngine.vfxs.add(new vfx(this.x + this.w / 2, this.y - this.h, this.x
					+ this.w * 2, this.y - this.h / 3, 5));
		} else if (type == -9) 
		{
			GameEngine.vfxs.add(new vfx(this.x - this.w / 2, this.y - this.h, this.x
					- this.w * 2, this.y - this.h / 3, -5));
		} else if (type == 13 || type == -13) 
		{
		} else if (type == 15) {
			GameEngine.vfxs.add(new vfx(this.x + this.w / 2, this.y - this.h + 20,
					this.x + this.w * 2, this.y - this.h / 3, 7));
		} else if (type == -15) 
		{
			GameEngine.vfxs.add(new vfx(this.x - this.w / 2, this.y - this.h + 20,
					this.x - this.w * 2, this.y - this.h / 3, -7));
		} else if (type == 17) 
		{
			GameEngine.vfxs.add(new vfx(this.x + this.w / 2, this.y - this.h + 100,
					this.x + this.w * 2, this.y - this.h + 100, 8));
		} else if (type == -17) 
		{
			GameEngine.vfxs.add(new vfx(this.x - this.w / 2, this.y - this.h + 100,
					this.x - this.w * 2, this.y - this.h + 100, -8));
		} else if (type == 19 || type == -19) 
		{
		} else if (type == 27) 
		{
			GameEngine.vfxs.add(new vfx(this.x + this.w / 2 + 50, this.y - this.h + 100,
					this.x + this.w * 2 + 50, this.y - this.h + 100, 23));
		} else if (type == -27) 
		{
			GameEngine.vfxs.add(new vfx(this.x - this.w / 2 - 50, this.y - this.h + 100,
					this.x - this.w * 2 - 50, this.y - this.h + 100, -23));
		}
	}
}
