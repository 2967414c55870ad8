package com.raldario.war.view;

import android.graphics.Rect;

import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;

public class GameOpen extends GameView
{
	public GameOpen(GameCenter gmc)
	{
		super(gmc);
	}

	/**
	 * Start button hit area, also used for its pressed highlight.
	 */
	Rect rect = new Rect(494, 386, 805, 697); 
	@Override
	public void draw()
	{
		IMG.drawImage(IMG.open_bg, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT, false);

		// index 0 draws open_start1 and index 1 draws open_start2, the pressed start button.
		IMG.drawImage(index+IMG.open_start1, 544, 436, IMG.N_0, IMG.VCENTER);
	}

	int index = 0;
	int start = 0;
	@Override
	public void init()
	{
		start = 0;
	}

	@Override
	public void logic()
	{
		// switch to the menu a few frames after the start button is released
		if(start!=0&&(start++)>=5)
		{
			g.setView(GameCenter.VIEW_MENU);
		}
	}

	@Override
	public void onTouchDown(short x, short y)
	{
		if(rect.contains(x, y))
		{
			index = 1;
			Utils.playPool(1);
		}
	}

	@Override
	public void onTouchMove(short x, short y)
	{
		
	}

	@Override
	public void onTouchUp(short x, short y)
	{
		// Starts only when the button was pressed and then released inside its rect.
		if(rect.contains(x, y)&&index == 1)
		{
			start = 1;
		}
		index = 0;
	}

}
