/*
 * Reads a .pack index: a short marker that must be 'A', a short file count, each name as a
 * one-byte length plus UTF-8 bytes, then one int per file where its data ends. searchFile uses the
 * index to position the stream at one file and return its size.
 */
package com.sg.renmeto;

import java.io.DataInputStream;
import java.util.Vector;

public class Pack {
	public int length;
	public String[] files;
	public int[] offsetArray;

	public Pack(int len) {
		length = len;
		files = new String[len];
		offsetArray = new int[len];
	}

	// 从InputStream中打开.pack文件,并返回.pack封装类
	public static Pack openPack(DataInputStream is) throws Exception {
		char a = (char) (is.readShort()); // 文件头标识
		if (a != 'A') { // 判断文件类型
			System.out.println("file format error");
			return null;
		}
		int len = is.readShort(); // 读取文件数量
		Pack pack = new Pack(len);
		for (int i = 0; i < len; i++) { // 读取文件名
			int nameLen = 0; // 读取文件单个名字长度
			nameLen = is.read();
			byte contentBuff[] = new byte[nameLen];
			is.readFully(contentBuff);
			pack.files[i] = new String(contentBuff, "UTF-8");
		}
		for (int i = 0; i < len; i++) {
			pack.offsetArray[i] = is.readInt(); // 文件偏移量
		}
		return pack;
	}

	/*
	 * 根据需要读取pack中的文件顺序排序 返回的结果是按照pack中图片的加载顺序，而其中的value又是按照需要读取的图片排序
	 */
	public static int[] strOrder(String[] modle, String[] str) {
		Vector image = new Vector();
		for (int i = 0; i < str.length; i++) {

			for (int j = 0; j < modle.length; j++) {
				if (Integer.parseInt(modle[j]) == Integer.parseInt(str[i])) {
					image.addElement(j + "");
				}
			}

		}
		int index[] = new int[image.size()];
		for (int i = 0; i < index.length; i++) {
			index[i] = Integer.parseInt(image.elementAt(i).toString());

		}
		for (int i = 0; i < index.length; i++) {
			for (int j = i + 1; j < index.length; j++) {
				if (index[i] > index[j]) {
					index[i] = index[i] ^ index[j];
					index[j] = index[i] ^ index[j];
					index[i] = index[i] ^ index[j];
				}
			}
		}

		return index;
	}

	/**
	 * Largest ID plus one, enough to index by ID: {3,7,5} gives 8; an empty list gives 1.
	 */
	public static int getPackLen(String[] modle) {
		int max = 0;
		for (int i = 0; i < modle.length; i++) {
			int value = Integer.parseInt(modle[i]);
			if (value > max) {
				max = value;
			}
		}
		return max + 1;
	}

	public static int searchFile(DataInputStream is, String fileName) {
		try {
			Pack pack = openPack(is);
			int index = -1;
			for (int i = 0; i < pack.length; i++) {
				if (pack.files[i].equals(fileName)) {
					index = i;
					break;
				}
			}
			if (index == -1) {
				return -1;
			}
			int start;
			if (index == 0) {
				start = 0;
			} else {
				// Offsets are end positions counted from the data after the index: with
				// {100,250,400}, file 1 starts at 100, size 150; a bad marker or error returns -1.
				start = pack.offsetArray[index - 1];
			}
			int size = pack.offsetArray[index] - start;

			is.skipBytes(start);

			return size;
		} catch (Exception e) {
			return -1;
		}
	}

}
