package com.raldario.war.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 背景音乐: one looping track at a time. Where the platform gives no player, the calls do
 * nothing.
 */
public class MyMediaPlayer {
	MediaPlayer player;
	int resId;

	public MyMediaPlayer(Context context, int resId) {
		reset(context, resId);
	}

	/**
	 * Switches to the track resId; the track that already plays goes on.
	 */
	public void reset(Context context, int resId) {
		if (player != null && this.resId == resId) {
			return;
		}
		destroy();
		this.resId = resId;
		player = MediaPlayer.create(context, resId);
		if (player != null) {
			player.setLooping(true);
		}
	}

	/**
	 * Plays only while music is switched on (Utils.isMusic) and not already playing.
	 */
	public void start() {
		if (player != null && Utils.isMusic && !player.isPlaying()) {
			player.start();
		}
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void destroy() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
