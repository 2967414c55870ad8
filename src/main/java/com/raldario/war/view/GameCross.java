package com.raldario.war.view;

import android.graphics.Color;

import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;

/**
 * Registered at VIEW_CROSS; shows a full-screen image and a line of text and does nothing on touch.
 */
public class GameCross extends GameView
{

	public GameCross(GameCenter center)
	{
		super(center);
	}

	public void init()
	{
		// Frees all cached bitmaps on entry so open_coss is loaded fresh.
		IMG.removeAllBitmap();
	}

	public void draw()
	{
		IMG.drawImage(IMG.open_coss, 0, 0, Utils.SCREEN_WIDTH, Utils.SCREEN_HEIGHT,false);
		IMG.drawString("我 ，回来了！", Color.WHITE, 426, 530, 100, null);
	}

	public void logic()
	{
	}

	public void onTouchDown(short touchX, short touchY)
	{
	}

	public void onTouchMove(short touchX, short touchY)
	{
	}

	public void onTouchUp(short touchX, short touchY)
	{
	}

}
