/*
 * Holds one global offset; setOff replaces both coordinates together.
 */
package com.sg.daldaria;

public class Map {
	public static int setOffX, setOffY;

	public static void setOff(int x, int y) {
		setOffX = x;
		setOffY = y;
	}
}
