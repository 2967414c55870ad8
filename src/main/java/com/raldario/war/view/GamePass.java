/*
 * Leaves every GameView callback empty, so when current this screen draws nothing and ignores
 * touches and frame logic.
 */
package com.raldario.war.view;

public class GamePass extends GameView
{
	public GamePass(GameCenter gmc)
	{
		super(gmc);
	}

	@Override
	public void draw()
	{
		
	}

	@Override
	public void init()
	{
		
	}

	@Override
	public void logic()
	{
		
	}

	@Override
	public void onTouchDown(short x, short y)
	{
		
	}

	@Override
	public void onTouchMove(short x, short y)
	{
		
	}

	@Override
	public void onTouchUp(short x, short y)
	{
		
	}

}
