/*
 * Models one moving attack or skill effect that steps from a start point toward a target over a
 * fixed number of moves while cycling animation frames, and supplies a hit box and damage. The
 * constructor stores the start (tx, ty), the target (x, y) and the type, then init() picks the
 * frame base, frame count, damage, scale and step count by the absolute type. Each logic() call
 * past timespan advances the frame, moves tx and ty through IMG.setLocation and counts at. When at
 * reaches all, the effect ends with status -1, except that types ±3, ±26, ±28 and ±29 first play a
 * closing sequence under status 3. The sign of type selects normal or mirrored drawing.
 */
package com.raldario.war;

import android.graphics.Rect;

import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;

/**
 * 攻击效果
 */
public class vfx {

	/**
	 * Frame offset added to index when drawing.
	 */
	int id = 0;  //动画索引
	/**
	 * Base image id chosen by init().
	 */
	int index;
	/**
	 * Highest frame offset while looping; 0 holds a single frame.
	 */
	int max = 0;  //动画帧数
	long time = 0;   //切换动画帧控制
	/**
	 * init() sets 100 for every type it handles; 50 stays for any other type.
	 */
	int timespan = 50;  //切换时间间隙
	int tx = 0;
	int ty = 0;
	/**
	 * Passed to IMG.setLocation with tx; with y it also gives the rotation angle for types ±11,
	 * ±14 and ±15.
	 */
	int x = 0;  //子弹运行的方向
	int y = 0;
	
	/**
	 * Width of the default hit box; its height is three times this.
	 */
	int scale = 0;   //范围
	public int type = 0;
	public int hurt = 0;
	
	int all = 0;   //每次偏移次数
	int at = 0;  // 已偏移次数
	/**
	 * 0 while moving and looping, 3 during the closing sequence, -1 once finished.
	 */
	public int status = 0;  //动画运行到什么阶段

	public boolean isSkill=false;
	public vfx(int x2, int y2, int x3, int y3, int type){
		tx = x2;
		ty = y2;
		x = x3;
		y = y3;
		this.type = type;
		
		init();
	}
	
	public void draw(){
		// Type 0 draws nothing.
		if(type > 0)
		{
			if(type == 15 || type == 14 || type == 11)  //冲天
			{
				// Rotated by the angle of (x, y) minus 45 degrees; only the horizontal position
				// gets the Utils.draw_x2 offset.
				IMG.drawImage(index + id, tx + (int)Utils.draw_x2, ty,
						(float)(Math.toDegrees(Math.atan2(y, x)) - 45.0));
			}
			else
				IMG.drawImage(index + id, tx + (int)Utils.draw_x2, ty, IMG.N_0,IMG.IMG_LT);
		}
		else if(type < 0)
		{
			// Negative types draw with IMG.JX instead of IMG.N_0.
			IMG.drawImage(index + id, tx + (int)Utils.draw_x2, ty, IMG.JX,IMG.IMG_LT);
		}
	}
	public Rect getRect()
	{
		if(type == 24)
			{
				 // ±24 hits only a 200-wide, 720-tall strip: from tx + 200 for positive types and
				 // from tx for negative ones.
				 return new Rect(tx+200, ty, tx+400, ty + 720);
			}
		else if(type == -24){
			 return new Rect(tx, ty, tx+200, ty + 720);
		}
		else if(type==25 || type==-25)
			return new Rect(tx, ty,tx+720, ty + 720);
		else if(type==27 ||type==-27)
		{
			// ±27 covers a fixed 2560 × 720 area regardless of position.
			return new Rect(0,0,2560,720);
		}
		// The default box is scale wide and 3 × scale tall, so scale 80 gives 80 × 240; types that
		// init() does not set keep scale 0 and get an empty box.
		return new Rect(tx, ty,tx+scale, ty + scale*3);
	}
	public void init()
	{
		// Starts the timer so the first step waits one timespan.
		time = System.currentTimeMillis();
		// Each block matches a type and its mirror, so at most one block applies.
		if(type == 10 || type == -10)//龙卷风
		{
			scale = 100;
			hurt = 10;
			index = IMG.game_fy0;
			id = 0;
			max = 0;
			timespan = 100;
			all = 10;
			at = 0;
			status = 0;
		}
		if(type == 2 || type == -2)//生命爆发
		{
			scale = 80;
			hurt = 10;
			index = IMG.sprite_sd1220;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 3 || type == -3)//亡灵召唤
		{
			// isSkill is set for ±3, ±12 and ±24 to ±29.
			isSkill=true;
			scale = 250;
			hurt = 1000;
			index = IMG.other_skill11;
			id = 0;
			max = 1;
			timespan = 100;
			all = 6;
			at = 0;
			status = 0;
		}
		if(type == 4 || type == -4)//亡灵召唤
		{
			scale = 80;
			hurt = 15;
			index = IMG.sprite_sd2320;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 5 || type == -5)//亡灵召唤
		{
			scale = 80;
			hurt = 20;
			index = IMG.sprite_sd3120;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 6 || type == -6)//亡灵召唤
		{
			scale = 80;
			hurt = 25;
			index = IMG.sprite_sd4120;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 7 || type == -7)//亡灵召唤
		{
			scale = 80;
			hurt = 25;
			index = IMG.sprite_sd4320;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 8 || type == -8)//亡灵召唤
		{
			scale = 80;
			hurt = 30;
			index = IMG.sprite_sd5120;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 11 || type == -11)//龙卷风   水箭
		{
			scale = 100;
			hurt = 24;
			index = IMG.game_fy20;
			id = 0;
			max = 0;
			timespan = 100;
			all = 10;
			at = 0;
			status = 0;
		}
		if(type == 12 || type == -12)//龙卷风    水系spell
		{
			scale = 100;
			hurt = 35;
			index = IMG.game_fy30;
			id = 0;
			max = 0;
			timespan = 100;
			all = 10;
			at = 0;
			status = 0;
			isSkill=true;
		}
		if(type == 13 || type == -13)//龙卷风    叶飞翔
		{
			scale = 100;
			hurt = 70;
			index = IMG.game_fy40;
			id = 0;
			max = 0;
			timespan = 100;
			all = 10;
			at = 0;
			status = 0;
		}
		if(type == 14 || type == -14)//龙卷风    钻地刺
		{
			scale = 100;
			hurt = 80;
			index = IMG.game_fy50;
			id = 0;
			// max 2 cycles the offsets 0, 1, 2.
			max = 2;
			timespan = 100;
			all = 10;
			at = 0;
			status = 0;
		}
		if(type == 15 || type == -15)//龙卷风   狼牙-风
		{
			scale = 100;
			hurt = 90;
			index = IMG.game_fy60;
			id = 0;
			max = 0;
			timespan = 100;
			all = 10;
			at = 0;
			status = 0;
		}
		if(type == 16 || type == -16)//龙卷风   尖刺
		{
			scale = 100;
			hurt = 170;
			index = IMG.game_fy70;
			id = 0;
			max = 0;
			timespan = 100;
			all = 10;
			at = 0;
			status = 0;
		}
		if(type == 17 || type == -17)// 巫术-风系1
		{
			scale = 80;
			hurt = 35;
			index = IMG.sprite_sd5320;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 18 || type == -18)// 巫术-风系2
		{
			scale = 80;
			hurt = 15;
			index = IMG.sprite_sd6120;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		
		if(type == 19 || type == -19)// 巫术-风系3
		{
			scale = 80;
			hurt = 20;
			index = IMG.sprite_sd6220;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 20 || type == -20)// 巫术-风系4
		{
			scale = 80;
			hurt = 70;
			index = IMG.sprite_sd6320;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 21 || type == -21)// 巫术-风系5
		{
			scale = 80;
			hurt = 85;
			index = IMG.sprite_sd6420;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 22 || type == -22)// 巫术-风系6
		{
			scale = 80;
			hurt = 40;
			index = IMG.sprite_sd7120;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 23 || type == -23)// 巫术-风系6
		{
			scale = 80;
			hurt = 140;
			index = IMG.sprite_sd7320;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 24 || type == -24)// 玄风
		{
			isSkill=true;
			scale = 350;
			hurt = 800;
			index = IMG.other_skill21;
			id = 0;
			max = 5;
			timespan = 100;
			all = 6;
			at = 0;
			status = 0;
		}
		if(type == 25 || type == -25)// 秀深吸一口气
		{
			isSkill=true;
			scale = 200;
			hurt = 800;
			index = IMG.other_skill31;
			id = 0;
			max = 6;
			timespan = 100;
			all = 6;
			at = 0;
			status = 0;
		}
		if(type == 26 || type == -26)//召唤亡灵士兵
		{
			isSkill=true;
			scale = 250;
			hurt = 1000;
			index = IMG.other_skill51;
			id = 0;
			max = 0;
			timespan = 100;
			all = 3;
			at = 0;
			status = 0;
		}
		if(type == 27 || type == -27) //星陨术
		{
			isSkill=true;
			scale = 250;
			hurt = 10000;
			index = IMG.other_skill711;
			id = 0;
			max = 3;
			timespan = 100;
			// 24 steps, the most of any type here.
			all = 24;
			at = 0;
			status = 0;
		}
		if(type == 28 || type == -28) //雷电术
		{
			isSkill=true;
			scale = 250;
			hurt = 1000;
			index = IMG.other_skill41;
			id = 0;
			max = 5;
			timespan = 100;
			all = 5;
			at = 0;
			status = 0;
		}
		if(type == 29 || type == -29) //巨大绿色魔法
		{
			isSkill=true;
			scale = 250;
			hurt = 1000;
			index = IMG.other_skill61;
			id = 0;
			max = 0;
			timespan = 100;
			all = 5;
			at = 0;
			status = 0;
		}
	}
	
	public void logic()
    {
    	// One step per call at most, however much time has passed.
    	if(System.currentTimeMillis() - time > timespan)
    	{
    		time = System.currentTimeMillis();
    		if(status == 0)
        	{
	        	// Loops id through 0..max: with max 2 it goes 0, 1, 2, 0; with max 0 it stays 0.
	        	if(id++>=max)
	        		id = 0;
    		}else if(status == 3 && (type == 3 || type == -3))
        	{
	        	// The closing sequence for ±3 starts at 2, shows offsets 2 to 15, then holds 15
	        	// and marks the effect finished.
	        	if(id++>=15)
	        	{
	        		status = -1;
	        		id = 15;
	        	}
    		}else if(status == 3 && (type == 26 || type == -26))
        	{
	        	if(id++>=7)
	        	{
	        		status = -1;
	        		id = 7;
	        	}
    		}else if(status == 3 && (type == 29 || type == -29))
        	{
	        	if(id++>=14)
	        	{
	        		status = -1;
	        		id = 14;
	        	}
    		}else if(status == 3 && (type == 28 || type == -28))
        	{
	        	// ±28 starts at 6, so its closing shows only 6 and 7.
	        	if(id++>=7)
	        	{
	        		status = -1;
	        		id = 7;
	        	}
    		}
        	// Movement continues in every status, including the closing sequence and after
        	// finishing.
        	tx = IMG.setLocation(tx, x, all, at);
        	ty = IMG.setLocation(ty, y, all, at);
        	
        	// at keeps counting past all; status changes only from 0, so the switch below happens
        	// once.
        	at++;
        	if(at>=all)
        	{
        		// These types enter the closing sequence instead of finishing; the id set here is
        		// the first frame of that sequence.
        		if((type == 3 || type == -3 || type == 26 || type == -26 || type == -29 || type == 29 || type == -28 || type == 28) && status == 0)
        		{
        			if(type == 3 || type == -3)
        				id = 2;
        			else if(type == 29 || type == -29)
						id = 1;
        			else if(type == 28 || type == -28)
						id = 6;
        			else
        				id = 0;
        			status = 3;
        		}else
        		{
        			// All other types end as soon as they have made all their steps.
        			if(status == 0)
    					status = -1;
        		}
        	}
    	}
    }
}
