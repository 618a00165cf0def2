package com.sg.daldaria;

import static org.junit.Assert.*;

import org.junit.Test;

/** The rules play rests on: lives over time, star thresholds, aiming and hit geometry, map nodes, effects. */
public class RulesTest {
	static int now() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	@Test
	public void livesComeBackOnePerIntervalUpToFive() {
		int t = gameData.LIFE_TIME;
		gameData.life = 2;
		gameData.refillStart = now() - t * 3 / 2;
		gameData.lifeTimeRun();
		assertEquals(3, gameData.life);
		gameData.lifeTimeRun();
		assertEquals("the half interval left is kept", 3, gameData.life);
		gameData.refillStart -= t / 2 + 1;
		gameData.lifeTimeRun();
		assertEquals(4, gameData.life);

		gameData.life = 0;
		gameData.refillStart = now() - t * 10;
		gameData.lifeTimeRun();
		assertEquals(5, gameData.life);
		// a full life waits: the next one lost takes a whole interval again
		gameData.lifeTimeRun();
		gameData.life--;
		gameData.lifeTimeRun();
		assertEquals(4, gameData.life);
		gameData.addLife(2);
		assertEquals(5, gameData.life);
	}

	@Test
	public void starThresholdsRiseWithinAndAcrossRanks() {
		for (int r = 0; r < 82; r++) {
			int[] s = rankData.rankStarScore[r];
			assertTrue(0 < s[0] && s[0] < s[1] && s[1] < s[2]);
			// a pass drops or clears the grid at 10+ a bubble: the first star must stay within reach
			assertTrue(s[0] <= 300);
			for (int k = 0; r > 0 && k < 3; k++) {
				assertTrue(s[k] > rankData.rankStarScore[r - 1][k]);
			}
		}
	}

	@Test
	public void aimingAndHitGeometry() {
		// aim from the launcher toward the touch: 40 px steps land on the line to the touch
		double r = simpalAPE.getRadian_XY_X(160, 418, 20, 158);
		assertEquals((158 - 418) / (20.0 - 160), Math.sin(r) / Math.cos(r), 1e-9);
		assertTrue(Math.cos(r) < 0 && Math.sin(r) < 0);
		assertEquals(-90, simpalAPE.getAngle(simpalAPE.getRadian_XY_X(160, 418, 160, 100)), 1e-9);
		// turning keeps the distance and moves the direction by the degrees turned
		double[] p = simpalAPE.getRotationPosXY2(100, 100, 130, 140, 30);
		assertEquals(50, simpalAPE.getRange(100, 100, p[0], p[1]), 1e-9);
		assertEquals(simpalAPE.getAngle(simpalAPE.getRadian_XY_X(100, 100, 130, 140)) + 30,
				simpalAPE.getAngle(simpalAPE.getRadian_XY_X(100, 100, p[0], p[1])), 1e-9);
		// shot angle against the fulcrum: straight at it 0, across it 90
		assertEquals(0, simpalAPE.getAngle(new double[] { 160, 418, 160, 200, 160, 50 }), 1e-9);
		assertEquals(90, simpalAPE.getAngle(new double[] { 160, 418, 160, 200, 300, 200 }), 1e-9);
		// hit box given by its bottom edge (Teach: {150, 190, 80, 50} -> hit(x, y, 150, 240, 80, 50))
		assertTrue(simpalAPE.hit(160, 200, 150, 240, 80, 50));
		assertFalse(simpalAPE.hit(160, 245, 150, 240, 80, 50));
		assertFalse(simpalAPE.hit(160, 185, 150, 240, 80, 50));
		assertFalse(simpalAPE.hit(235, 200, 150, 240, 80, 50));
		// circles touch only when nearer than the sum of the radii
		assertTrue(simpalAPE.isHitWithCircle(0, 0, 14, 20, 0, 7));
		assertFalse(simpalAPE.isHitWithCircle(0, 0, 14, 28, 0, 14));
		double swing = 0;
		for (int i = 0; i < 7; i++) {
			swing = simpalAPE.myround(swing + 0.1);
		}
		assertTrue(swing == 0.7);
	}

	@Test
	public void mapNodesSitApartOnTheMapAndCanBeScrolledIntoView() {
		checkMap(Data.mapPosData, 42, 60);
		checkMap(Data.mapPosData2, 40, 32);
		// the map opens unscrolled: the first rank shows there
		assertTrue(Data.mapPosData[0][2] <= 451 && Data.mapPosData[0][1] + 60 <= 320);
	}

	/** size x size hit boxes (left x, bottom y) inside 500x1200, apart, each fully visible above the bar at some scroll */
	static void checkMap(int[][] m, int n, int size) {
		assertEquals(n, m.length);
		for (int i = 0; i < n; i++) {
			int x = m[i][1], y = m[i][2];
			assertTrue(x >= 0 && x + size + 5 <= 500 && y - size >= 0 && y + 30 <= 1200);
			assertTrue(Math.max(-180, -x) <= Math.min(0, 320 - size - x));
			assertTrue(Math.max(-667, size - y) <= Math.min(0, 451 - y));
			for (int j = 0; j < i; j++) {
				assertTrue(Math.abs(x - m[j][1]) >= size || Math.abs(y - m[j][2]) >= size);
			}
		}
	}

	@Test
	public void everyEffectThePlayAddsRunsBrieflyAndEnds() {
		int[] types = { 0, 1, 2, 4, 7, 9, 10, 11, 12, 13, 14 };
		for (int k = 0; k < types.length; k++) {
			Effect.EffectV.removeAllElements();
			Effect.addEffect(100, 100, types[k], 0, 2000);
			int frames = 0;
			while (Effect.EffectV.size() > 0 && frames < 100) {
				Effect.drawEffect();
				frames++;
			}
			assertTrue("type " + types[k] + ": " + frames, frames >= 5 && frames <= 25);
		}
	}
}
