/*
 * Declares the platform services the game calls: building, loading and freeing packed images by
 * pack and image index, image sizes, exiting, SMS support, the sound setting and opening named
 * files.
 */
package com.sg.renmeto;

import java.io.DataInputStream;
import java.io.InputStream;

public interface BTools {

	public void createImage(String[][] imageNames);

	public void loadImages(int packIndex);

	public boolean loadImages(int packIndex, String[] names);

	public int getImageWidth(int id);

	public int getImageHeight(int id);

	public int getImageWidth(int id, int index);

	public int getImageHeight(int id, int index);

	public void removeImage(int packIndex, int imageIndex);

	public void removeImageGroup(int packIndex);

	public void removeAllImage();

	public void exitGame();

	public void supSms();

	public boolean isSound();

	public DataInputStream openFile(String fileName);

	public InputStream open(String fileName);

}
