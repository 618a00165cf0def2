/*
 * Something painted at x, y in a layer and driven by keys.
 */
package com.sg.daldaria;

public interface Message {
	public void paint(int x, int y, int layer);
	public void ctrl(int key);
	public boolean toSendState(int state);
	public void toMore();
}
