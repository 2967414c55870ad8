package com.raldario.war;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.raldario.war.util.Utils;
import com.raldario.war.view.GameCenter;

/**
 * 启动界面: sets up the drawing buffer, loads the saved progress and shows GameCenter.
 */
public class Main extends Activity {

	/**
	 * Purchases: 1 buys a pack of 5000 coins, 2 unlocks age 1, 3 unlocks card 3. Each takes
	 * effect only when billing answers paid.
	 */
	public Handler myHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			final int what = msg.what;
			GameInterface.doBilling(Main.this, "" + what, new GameInterface.IPayCallback() {
				public void onResult(boolean paid, String billingIndex) {
					if (!paid) {
						return;
					}
					if (what == 1) {
						Utils.money += 5000;
					} else if (what == 2) {
						Utils.isBuy1 = true;
					} else if (what == 3) {
						Utils.isBuy2 = true;
					}
					saveData();
				}
			});
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Utils.screenWidth = dm.widthPixels;
		Utils.screenHeight = dm.heightPixels;
		Utils.initMap(this);
		readData();
		Utils.playMusic(0);
		setContentView(new GameCenter(this));
	}

	/*
	 * 保存存档
	 */
	public void saveData() {
		SharedPreferences.Editor e = getSharedPreferences("war", MODE_PRIVATE).edit();
		e.putInt("teach", Utils.teach);
		e.putInt("money", Utils.money);
		e.putInt("levelnow", Utils.levelnow);
		for (int i = 0; i < Utils.towers.length; i++) {
			e.putInt("towers" + i, Utils.towers[i]);
		}
		e.putInt("age", Utils.age);
		e.putInt("agenow", Utils.agenow);
		e.putInt("age2", Utils.age2);
		e.putInt("add1", Utils.add1);
		e.putInt("add2", Utils.add2);
		e.putInt("add3", Utils.add3);
		e.putInt("add4", Utils.add4);
		e.putInt("add5", Utils.add5);
		e.putInt("add6", Utils.add6);
		e.putInt("t1", Utils.t1);
		e.putInt("t2", Utils.t2);
		e.putInt("t3", Utils.t3);
		e.putInt("t4", Utils.t4);
		e.putInt("t5", Utils.t5);
		e.putInt("lock", Utils.lock);
		e.putBoolean("isOne", Utils.isOne);
		e.putBoolean("isBuy1", Utils.isBuy1);
		e.putBoolean("isBuy2", Utils.isBuy2);
		e.commit();
	}

	/*
	 * 读取存档
	 */
	public void readData() {
		SharedPreferences p = getSharedPreferences("war", MODE_PRIVATE);
		Utils.teach = p.getInt("teach", Utils.teach);
		Utils.money = p.getInt("money", Utils.money);
		Utils.levelnow = p.getInt("levelnow", Utils.levelnow);
		for (int i = 0; i < Utils.towers.length; i++) {
			Utils.towers[i] = p.getInt("towers" + i, Utils.towers[i]);
		}
		Utils.age = p.getInt("age", Utils.age);
		Utils.agenow = p.getInt("agenow", Utils.agenow);
		Utils.age2 = p.getInt("age2", Utils.age2);
		Utils.add1 = p.getInt("add1", Utils.add1);
		Utils.add2 = p.getInt("add2", Utils.add2);
		Utils.add3 = p.getInt("add3", Utils.add3);
		Utils.add4 = p.getInt("add4", Utils.add4);
		Utils.add5 = p.getInt("add5", Utils.add5);
		Utils.add6 = p.getInt("add6", Utils.add6);
		Utils.t1 = p.getInt("t1", Utils.t1);
		Utils.t2 = p.getInt("t2", Utils.t2);
		Utils.t3 = p.getInt("t3", Utils.t3);
		Utils.t4 = p.getInt("t4", Utils.t4);
		Utils.t5 = p.getInt("t5", Utils.t5);
		Utils.lock = p.getInt("lock", Utils.lock);
		Utils.isOne = p.getBoolean("isOne", Utils.isOne);
		Utils.isBuy1 = p.getBoolean("isBuy1", Utils.isBuy1);
		Utils.isBuy2 = p.getBoolean("isBuy2", Utils.isBuy2);
	}

	/*
	 * 退出
	 */
	public void exitGame() {
		Utils.destroyApp();
	}
}
