package com.raldario.war.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 音效: holds every raw sound of the list, in order; play takes the index in that list.
 */
public class MySoundPool {
	SoundPool pool;
	int[] ids;

	public MySoundPool(Context context, int[] resIds) {
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		ids = new int[resIds.length];
		for (int i = 0; i < resIds.length; i++) {
			ids[i] = pool.load(context, resIds[i], 1);
		}
	}

	/**
	 * Plays only while sound is switched on (Utils.isPool).
	 */
	public void play(int index) {
		if (Utils.isPool) {
			pool.play(ids[index], 1f, 1f, 1, 0, 1f);
		}
	}
}
