package com.sg.daldaria;

import java.util.Vector;

/** Score popups and the dropped bubbles falling off the screen. */
public class Ball {
	/** Popups still showing: {score, x, y, age}. */
	public static Vector scoreVector = new Vector();
	/** Falling bubbles: {x, y, vx, vy, modle}. */
	static Vector fallVector = new Vector();

	/** The score counts at once; its popup rises from (x, y) for 16 frames. */
	public static void addScore(int score, int x, int y) {
		gameData.gameScore += score;
		scoreVector.addElement(new int[] { score, x, y, 0 });
	}

	/** A bubble leaving at angle degrees (90 = straight up), then falling under gravity. */
	static void addFall(int x, int y, int speed, double angle, int modle) {
		double r = Math.toRadians(angle);
		fallVector.addElement(new double[] { x, y, speed * Math.cos(r), -speed * Math.sin(r), modle });
	}

	/** Moves and draws the falling bubbles and the popups one frame. */
	static void paint() {
		for (int i = 0; i < fallVector.size(); i++) {
			double[] b = (double[]) fallVector.elementAt(i);
			b[0] += b[2];
			b[1] += b[3]++;
			int m = (int) b[4];
			Tools.addImage(11, 5, (int) b[0] + 1, (int) b[1] + 1, m % 8 * 28, m / 8 * 28, 28, 28, 4, 0, 1000);
			if (b[1] > 547) {
				fallVector.removeElementAt(i--);
			}
		}
		for (int i = 0; i < scoreVector.size(); i++) {
			int[] s = (int[]) scoreVector.elementAt(i);
			Tools.setAlpha(100 - s[3] * 5);
			Tools.addNum(s[0], 11, 2, s[1], s[2] - s[3] * 2, 10, 0, 4, 2200);
			if (++s[3] > 15) {
				scoreVector.removeElementAt(i--);
			}
		}
	}
}
