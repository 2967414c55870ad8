/*
 * Registered by GameCenter at VIEW_LOAD; all six callbacks are empty, so selecting this screen
 * adds nothing to the frame and ignores every touch.
 */
package com.raldario.war.view;

/**
 * @order 自定义界面
 */
public class GameLoad extends GameView{

	public GameLoad(GameCenter center) {
		super(center);
	}

	@Override
	public void draw() {
		
	}

	@Override
	public void init() {
		
	}

	@Override
	public void logic() {
		
	}

	@Override
	public void onTouchDown(short touchX, short touchY) {
		
	}

	@Override
	public void onTouchMove(short touchX, short touchY) {
		
	}

	@Override
	public void onTouchUp(short touchX, short touchY) {
		
	}

}
