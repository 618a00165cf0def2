package com.sg.daldaria;

public class gameData {
	public static int gold, gem, life = 5, gameScore, gamePassScore = 1;
	/** Seconds a life takes to come back */
	static final int LIFE_TIME = 600;
	/** Second (System.currentTimeMillis() / 1000) the refill now running began; saved by Record */
	public static int refillStart;

	public static void addLife(int n) {
		life = Math.min(5, life + n);
	}

	/** One life back per LIFE_TIME seconds while fewer than 5; at 5 the clock waits. */
	public static void lifeTimeRun() {
		int now = (int) (System.currentTimeMillis() / 1000);
		if (life >= 5) {
			refillStart = now;
		}
		while (life < 5 && now - refillStart >= LIFE_TIME) {
			life++;
			refillStart += LIFE_TIME;
		}
	}
}
