/*
 * Static top-left coordinates and an edit flag, shared by all callers.
 */
package com.sg.daldaria;

public class mapEdit {
	public static int x_left, y_top;
	public static boolean edit;
}
