package com.sg.renmeto;

import java.io.DataInputStream;
import java.io.InputStream;

public interface BTools {

	public void createImage(String[][] imageNames);

	public void loadImages(int PackIndex);

	public boolean loadImages(int PackIndex, String[] individualName);

	public int getImageWidth(int id);

	public int getImageHeight(int id);

	public int getImageWidth(int id, int index);

	public int getImageHeight(int id, int index);

	public void removeImage(int frameIndex, int imageIndex);

	public void removeImageGroup(int frameIndex);

	public void removeAllImage();

	public void exitGame();

	public void supSms();

	public boolean isSound();

	public DataInputStream openFile(String fileName);

	public InputStream open(String fileName);

}
