package com.sg.daldaria;

/** Plane geometry in screen coordinates (y down), angles in degrees unless named radian. */
public class simpalAPE {
	/** (x, y) inside the w x h box whose left edge is px and bottom edge py */
	public static boolean hit(double x, double y, double px, double py, double w, double h) {
		return x >= px && x <= px + w && y >= py - h && y <= py;
	}

	/** Direction from (x1, y1) to (x2, y2) in radians, as cos/sin take it */
	public static double getRadian_XY_X(double x1, double y1, double x2, double y2) {
		return Math.atan2(y2 - y1, x2 - x1);
	}

	public static double getAngle(double radian) {
		return Math.toDegrees(radian);
	}

	/**
	 * {x1, y1, x2, y2, cx, cy}: the angle (0..180) between the shot from 1 to 2 and the line on from
	 * 2 to the fulcrum c; 0 when the shot heads straight at c.
	 */
	public static double getAngle(double[] p) {
		double a = Math.abs(getAngle(getRadian_XY_X(p[0], p[1], p[2], p[3]) - getRadian_XY_X(p[2], p[3], p[4], p[5]))) % 360;
		return a > 180 ? 360 - a : a;
	}

	public static double getRange(double x1, double y1, double x2, double y2) {
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/** (x, y) turned about (cx, cy) by degrees, the way getRadian_XY_X counts */
	public static double[] getRotationPosXY2(double cx, double cy, double x, double y, double degrees) {
		double r = Math.toRadians(degrees), c = Math.cos(r), s = Math.sin(r);
		return new double[] { cx + (x - cx) * c - (y - cy) * s, cy + (x - cx) * s + (y - cy) * c };
	}

	public static boolean isHitWithCircle(double x1, double y1, double r1, double x2, double y2, double r2) {
		return (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) < (r1 + r2) * (r1 + r2);
	}

	/** To one decimal */
	public static double myround(double v) {
		return Math.round(v * 10) / 10.0;
	}

	/** To the nearest pixel */
	public static double myround2(double v) {
		return Math.round(v);
	}
}
