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
		IMG.drawImage(1, 0, 0, 1280, 720, false);

		// index 0 draws image 2 and index 1 draws image 3, which is the pressed start button.
		IMG.drawImage(index+2, 544, 436, 0, 2);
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
