/*
 * Declares the callbacks each screen implements (touch down, move and up, per-frame logic, drawing
 * and init) and keeps the GameCenter it was built with in g, which subclasses call to switch
 * views.
 */
package com.raldario.war.view;

public abstract class GameView
{
	public short touchX = 0, touchY = 0;
	/** 辅助触摸点2 */
	public short touchX2 = 0, touchY2 = 0;
	/** 辅助触摸点3 */
	public short touchX3 = 0, touchY3 = 0;

	public GameView(GameCenter gmc)
	{
		this.g = gmc;
	}

	public abstract void onTouchDown(short x, short y);

	public abstract void onTouchMove(short x, short y);

	public abstract void onTouchUp(short x, short y);

	public abstract void logic();

	public abstract void draw();

	public abstract void init();

	public GameCenter g;
}
