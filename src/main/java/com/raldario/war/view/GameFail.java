/*
 * Registered by GameCenter at VIEW_FAIL; every callback is empty, so this screen adds nothing to
 * the frame and ignores touches.
 */
package com.raldario.war.view;

public class GameFail extends GameView
{

	public GameFail(GameCenter center)
	{
		super(center);
	}

	public void init()
	{
	}

	public void draw()
	{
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
