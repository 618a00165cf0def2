package com.sg.daldaria;

/**
 * Sound facade: music and effects through Sound.sound, switched by isPlayMusic / isPlaySE.
 */
public class Sound {
	public static ASound sound;
	public static boolean isPlayMusic = true;
	public static boolean isPlaySE = true;
	/** Frames left before each effect may sound again. */
	static int[] seWait = new int[64];

	/** Plays music id, loop -1 repeating it; with music off the current music stops. */
	public static void playBGM(int id, int loop) {
		sound.playBGM(id, loop);
	}

	/** Plays effect id (loop as SoundPool: 0 once), then keeps it quiet for n frames. */
	public static void playSE(int id, int loop, int n) {
		if (!isPlaySE || seWait[id] > 0) {
			return;
		}
		seWait[id] = n;
		sound.playSE(id, loop);
	}

	public static void setBGMVolume(int volume) {
		sound.setBGMVolume(volume);
	}

	public static void setSEVolume(int volume) {
		sound.seVolume = volume / 100f;
	}

	public static void pause() {
		sound.pause();
	}

	public static void resume() {
		sound.resume();
	}

	/** Once a frame: counts down the effects' quiet frames. */
	public static void SE_run() {
		for (int i = 0; i < seWait.length; i++) {
			if (seWait[i] > 0) {
				seWait[i]--;
			}
		}
	}
}
