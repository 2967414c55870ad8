package com.raldario.war;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.raldario.war.util.Utils;
import com.raldario.war.view.GameCenter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts Main as the launcher would and plays the host's part: Robolectric runs no surface, so
 * frames are drawn with GameCenter.draw and touches sent to onTouchEvent, in 1280x720 game
 * coordinates mapped through the letterbox.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
	protected Main main;
	protected GameCenter center;
	protected Bitmap screen;

	@Before
	public void startMain() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		GameInterface.answerPaid(false);
		freshProgress();
		Utils.isMusic = Utils.isPool = true;
		Utils.isphone = Utils.isStop = false;
		Utils.scale2 = 1f;
		Utils.mp = null;
		GameCenter.view = GameCenter.VIEW_OPEN;
		startActivity();
	}

	/** A new Main, as after a restart; the static state stays as the last run left it. */
	protected void startActivity() {
		main = Robolectric.buildActivity(Main.class).setup().get();
		center = (GameCenter) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		screen = Bitmap.createBitmap(Utils.screenWidth, Utils.screenHeight, Bitmap.Config.ARGB_8888);
		frames(1);
	}

	/** Progress as a first install has it. */
	protected static void freshProgress() {
		Utils.teach = 0;
		Utils.money = 1000;
		Utils.levelnow = 0;
		Utils.towers = new int[7];
		Utils.age = 1;
		Utils.agenow = -1;
		Utils.age2 = 1;
		Utils.add1 = Utils.add2 = Utils.add3 = Utils.add4 = Utils.add5 = Utils.add6 = 0;
		Utils.t1 = Utils.t2 = Utils.t3 = Utils.t4 = Utils.t5 = 29;
		Utils.lock = 0;
		Utils.isOne = true;
		Utils.isBuy1 = Utils.isBuy2 = false;
		Utils.onclick = -1;
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			center.draw(new Canvas(screen));
		}
	}

	/** Draws a frame every 110 ms for about ms milliseconds, so timed logic can step. */
	protected void waitFrames(int ms) throws InterruptedException {
		for (int waited = 0; waited < ms; waited += 110) {
			Thread.sleep(110);
			frames(1);
		}
	}

	/** From now on, the texts that the game draws into its buffer. */
	protected List<String> recordTexts() {
		final List<String> texts = new ArrayList<String>();
		Utils.mCanvas = new Canvas(Utils.Map) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		};
		return texts;
	}

	/** Switches the view as the game does and draws past its ten loading frames. */
	protected void open(byte view) {
		center.setView(view);
		frames(11);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * Utils.scale + Utils.OFFSET_X,
				y * Utils.scale + Utils.OFFSET_Y, 0);
		center.onTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Runs what was posted to the main looper, such as Main.myHandler's messages. */
	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The pool that Utils.playPool plays through. */
	protected static SoundPool soundPool() throws Exception {
		return (SoundPool) field(Utils.sp, "pool");
	}

	/** The player that Utils.playMusic plays through. */
	protected static MediaPlayer musicPlayer() throws Exception {
		return (MediaPlayer) field(Utils.mp, "player");
	}

	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** The colour that the last frame shows at a game coordinate. */
	protected int pixel(int x, int y) {
		return screen.getPixel((int) (x * Utils.scale + Utils.OFFSET_X), (int) (y * Utils.scale + Utils.OFFSET_Y));
	}
}
