/*
 * Plays background music on a MediaPlayer and short effects from a SoundPool, both read from
 * assets/sound/<id>.wav. The constructor loads every effect up front, and one music player at a
 * time is kept in bgm, tagged with bgmId. pause and resume stop and restart both together.
 */
package com.sg.daldaria;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Android side of Sound: music on a MediaPlayer, effects in a SoundPool, from assets/sound/<id>.wav.
 */
public class ASound {
	Context context;
	MediaPlayer bgm;
	int bgmId = -1;
	float bgmVolume = 1, seVolume = 1;
	/**
	 * Four streams at most: a fifth effect started at once stops one of the others.
	 */
	SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	/** SoundPool sample of each effect id. */
	int[] se = new int[64];

	public ASound(Context context) {
		this.context = context;
		// Only ids 1 to 49 are tried, and an id without a file keeps sample 0 in se.
		for (int id = 1; id < 50; id++) {
			try {
				AssetFileDescriptor fd = file(id);
				se[id] = pool.load(fd, 1);
				fd.close();
			} catch (Exception e) {
				// no effect with this id
			}
		}
	}

	AssetFileDescriptor file(int id) throws Exception {
		return context.getAssets().openFd("sound/" + id + ".wav");
	}

	void playBGM(int id, int loop) {
		// The same track asked for again just restarts; any other id releases the old player
		// first.
		if (id == bgmId && bgm != null && Sound.isPlayMusic) {
			bgm.start();
			return;
		}
		if (bgm != null) {
			bgm.release();
			bgm = null;
		}
		// The id is kept even with music off, so a later call knows the wanted track.
		bgmId = id;
		if (!Sound.isPlayMusic) {
			return;
		}
		bgm = new MediaPlayer();
		try {
			AssetFileDescriptor fd = file(id);
			bgm.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			// Only loop -1 repeats; any other value plays the track once.
			bgm.setLooping(loop == -1);
			bgm.setVolume(bgmVolume, bgmVolume);
			bgm.prepare();
			bgm.start();
		} catch (Exception e) {
			bgm.release();
			bgm = null;
		}
	}

	void playSE(int id, int loop) {
		pool.play(se[id], seVolume, seVolume, 1, loop, 1);
	}

	void setBGMVolume(int volume) {
		// Percent to gain: 50 gives 0.5.
		bgmVolume = volume / 100f;
		if (bgm != null) {
			bgm.setVolume(bgmVolume, bgmVolume);
		}
	}

	public void pause() {
		if (bgm != null && bgm.isPlaying()) {
			bgm.pause();
		}
		pool.autoPause();
	}

	void resume() {
		if (bgm != null) {
			bgm.start();
		}
		pool.autoResume();
	}
}
