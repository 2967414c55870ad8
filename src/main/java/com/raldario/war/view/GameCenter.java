/*
 * Hosts every game screen on one SurfaceView and runs the frame loop on a separate thread started
 * when the surface appears. Each frame, run locks the canvas, and draw asks the current GameView
 * to draw and then run its logic. Touches on the UI thread are mapped into game coordinates and
 * passed to the same view, with two-finger pinches adjusting Utils.scale2. The static view index,
 * the views array and the Utils pause flags are shared by both threads. setView switches screens
 * and calls the new screen's init.
 */
package com.raldario.war.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.raldario.war.Main;
import com.raldario.war.util.IMG;
import com.raldario.war.util.Utils;

/**
 * 视图管理器
 */
public class GameCenter extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	/**
	 * These constants index views; VIEW_LEN sizes the array, so a new screen needs a constant
	 * below it, a larger VIEW_LEN and an entry in initView.
	 */
	public static final byte VIEW_OPEN = 0; // 开场动画
	public static final byte VIEW_MENU = 1; // 主菜单
	public static final byte VIEW_LEVEL = 2; // 难度选择
	public static final byte VIEW_FACTORY = 3; // 工厂
	public static final byte VIEW_ENGINE = 4; // 引擎
	public static final byte VIEW_PASS = 5; // 通过
	public static final byte VIEW_FAIL = 6; // 战败
	public static final byte VIEW_ABOUT = 7; // 关于
	public static final byte VIEW_OPTIONS = 8; // 选项
	public static final byte VIEW_LOAD = 9; // 自定义界面
	public static final byte VIEW_MORE = 10; // 更多
	public static final byte VIEW_CROSS = 11; // 拓展
	public static final byte VIEW_STORY =12; //游戏主要剧情画面
	public static final byte VIEW_SHOP =13; //商店
	public static final byte VIEW_LEN = 14; // 视图数量
	/**
	 * Static, so the chosen screen outlives this surface view, and a rebuilt GameCenter reopens it
	 * through initView.
	 */
	public static byte view = VIEW_OPEN; // 当前场景

	/**
	 * Cleared on the UI thread in surfaceDestroyed while run loops on th, hence volatile.
	 */
	volatile boolean flag = true; // 绘制线程是否继续运行
	/**
	 * Used only for the 10 ms wait at the end of onTouchEvent.
	 */
	public Object object = new Object();
	GameView[] views;
	short touchX, touchY; // 按下的坐标
	short touchX2, touchY2; // 滑动的坐标
	short touchX3, touchY3; // 手抬起的坐标
	Thread th;

	public GameCenter(Main main) {
		super(main);

		getHolder().addCallback(this);
		setFocusableInTouchMode(true);
		initView();
	}

	/**
	 * Runs once per frame on the drawing thread; Utils.drawMap is the only call given the locked
	 * canvas, so both branches end with it.
	 */
	public void draw(Canvas canvas) {
		// Utils.isphone is set in surfaceDestroyed and cleared by a touch release, so while it
		// holds only the pause text is drawn and no view draws or runs logic.
		if (Utils.isphone) {
			Utils.mCanvas.drawColor(Color.BLACK);
			IMG.drawString("暂停中。。。。", -1, 426, 360, 100, null);
			Utils.drawMap(canvas);
		} else {
			if (Utils.isMusic && !Utils.isphone) {
				if (Utils.mp != null)
				Utils.mp.start();// 播放MP3 
			}
			// Catching here keeps a failing screen from ending the frame loop; logic always
			// follows draw and is skipped while Utils.isStop is set.
			try {
				views[view].draw();
				if (!Utils.isStop)
				views[view].logic();
			} catch (Exception e) {
				e.printStackTrace();
			}

			Utils.drawMap(canvas);
		}
	}

	/**
	 * 初始化视图
	 */
	void initView() {
		// The array must be filled before setView below calls the current screen's init.
		views = new GameView[VIEW_LEN];
		views[VIEW_OPEN] = new GameOpen(this);
		views[VIEW_MENU] = new GameMenu(this);
		views[VIEW_LEVEL] = new GameLevel(this);
		views[VIEW_FACTORY] = new GameFactory(this);
		views[VIEW_ENGINE] = new GameEngine(this);
		views[VIEW_PASS] = new GamePass(this);
		views[VIEW_FAIL] = new GameFail(this);
		views[VIEW_ABOUT] = new GameAbout(this);
		views[VIEW_OPTIONS] = new GameOptions(this);
		views[VIEW_LOAD] = new GameLoad(this);
		views[VIEW_MORE] = new GameMore(this);
		
		views[VIEW_CROSS] = new GameCross(this);
		views[VIEW_STORY] = new GameStory(this);
		views[VIEW_SHOP]=new GameShop(this);

		setView(view);
	}

	// 2个点的坐标
	public int x1, y1, x2, y2;

	// 双指缩放开始时两指的距离
	private float oldLineDistance;
	/**
	 * True when the next two-finger event should record the starting pinch distance instead of
	 * scaling.
	 */
	private boolean isFirst = true;
	// 处理触摸事件及双指缩放
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// While paused, only a release is handled: it clears the pause and resumes sound and
		// music, and the event never reaches a view.
		if (Utils.isphone) {
			if(action == MotionEvent.ACTION_UP){
			Utils.isphone = false;
			if (Utils.sp != null)
			Utils.sp.play(0);

			if (Utils.mp != null)
			Utils.mp.start();
			}
		} else {
			// Ending a gesture makes the next pinch scale from the current Utils.scale2.
			if((action&MotionEvent.ACTION_MASK)==MotionEvent.ACTION_UP){
				isFirst = true;
				oldscale =Utils.scale2;
			}else {
				try {
					// With one finger down, pointer 1 does not exist, so the read throws and the
					// empty catch skips the pinch code.
					x1 = (int) event.getX(0);
					y1 = (int) event.getY(0);
					x2 = (int) event.getX(1);
					y2 = (int) event.getY(1);

					if(event.getPointerCount()==2){
						if (isFirst) {
							// Each sqrt(pow) is an absolute value, so the distance is |dx| + |dy|.
							oldLineDistance = (float) (Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2)) + Math.sqrt(Math.pow(event.getY(1) - event.getY(0), 2)));
							isFirst = false;
						} else {
							float lineDistance = (float) (Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2)) + Math.sqrt(Math.pow(event.getY(1) - event.getY(0), 2)));
							// Example: oldscale 0.8, start distance 200, now 250 gives 1.0; now
							// 100 gives 0.4, clamped to 0.5.
							Utils.scale2 = oldscale * lineDistance / oldLineDistance;
							if (Utils.scale2 > 1){
								Utils.scale2 = 1.0f;
							}else if (Utils.scale2 < 0.5){
								Utils.scale2 = 0.5f;
							}
						}
					}
				} catch (Exception e) {}
			}
			// Only plain down, up and move reach views. Example: x 500, OFFSET_X 20, scale 2 gives
			// touchX 240.
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchX = (short) ((event.getX() - Utils.OFFSET_X) / Utils.scale);
				touchY = (short) ((event.getY() - Utils.OFFSET_Y) / Utils.scale);
				try {
					views[view].onTouchDown(touchX, touchY);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MotionEvent.ACTION_UP:
				touchX3 = (short) ((event.getX() - Utils.OFFSET_X) / Utils.scale);
				touchY3 = (short) ((event.getY() - Utils.OFFSET_Y) / Utils.scale);
				try {
					views[view].onTouchUp(touchX3, touchY3);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				touchX2 = (short) ((event.getX() - Utils.OFFSET_X) / Utils.scale);
				touchY2 = (short) ((event.getY() - Utils.OFFSET_Y) / Utils.scale);
				try {
					views[view].onTouchMove(touchX2, touchY2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			// Each event holds the UI thread for up to 10 ms.
			synchronized (object) {
				try {
					object.wait(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}
	float oldscale = 1.0f;
	/**
	 * 切换当前绘制的视图
	 * 
	 * @param view
	 */
	public void restView(byte view) {
		// Unlike setView, this does not call the screen's init.
		this.view = view;
	}

	@Override
	public void run() {
		// Aims for one frame per 50 ms: a 30 ms frame sleeps 20 ms, and a frame of 50 ms or more
		// still sleeps 10 ms.
		while (flag) {
			Canvas canvas = null;
			long startTime = System.currentTimeMillis();
			try {
				canvas = getHolder().lockCanvas(null);
				draw(canvas);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null) {
					getHolder().unlockCanvasAndPost(canvas);
				}
			}
			int spanTime = (int) (System.currentTimeMillis() - startTime); // 刷新图形所花的时间
			if (spanTime < 50) {
				try {
					Thread.sleep(50 - spanTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 设置当前绘制的视图
	 * 
	 * @param view
	 */
	public void setView(byte view) {
		// Both the static index and the screen's reset happen here.
		this.view = view;
		views[view].init();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Utils.main.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// A new drawing thread starts on every surface creation.
		th = new Thread(this);
		flag = true;
		th.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Marks the game paused so the next frames show only the pause text.
		Utils.isphone = true;
		if (Utils.mp != null)
		Utils.mp.pause();

		if (th != null) {
			flag = false;
			boolean retry = true;
			// The join is retried until the drawing thread has ended, so no frame touches the
			// destroyed surface.
			while (retry) {
				try {
					th.join();
					retry = false;
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
