package com.sg.daldaria;

/** The particle pass of every frame; no code adds particles, so there is nothing to move or draw. */
public class moveMent {
	public static void moveMentRun() {}
	public static void drawParticle() {}
}
