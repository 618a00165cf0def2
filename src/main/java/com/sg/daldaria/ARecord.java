/*
 * Implements BRecord on app-private files named rmsName followed by the record ID, opened through
 * the GMIDlet.me activity. A save is writeBegin, write calls, then writeEnd; a load is readBegin,
 * read calls in the same order and types as written, then readEnd, because the stream holds no
 * field names or tags. I/O errors are printed and swallowed: writes carry on, and reads return
 * false, zero or null instead of throwing.
 */
package com.sg.daldaria;

import android.app.Activity;

import com.sg.renmeto.BRecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ARecord implements BRecord {
	private ByteArrayOutputStream baos;
	private DataOutputStream dos;
	private DataInputStream dis;
	private ByteArrayInputStream bais;
	private Activity activity;
	/** 数据文件名字 */
	String rmsName = Record.rmsName;
	/** 数据文件ID */
	private int recordId;

	public ARecord() {
		activity = GMIDlet.me;
	}

	/**
	 * 设置写入的数据
	 * @param recordID 数据文件ID
	 */
	public void writeBegin(int recordID) {
		// MODE_PRIVATE without append replaces any earlier content of this record file.
		recordId = recordID;
		try {
			dos = new DataOutputStream(activity.openFileOutput(rmsName
					+ recordId, Activity.MODE_PRIVATE));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 写数据结束
	 */
	public void writeEnd() {
		try {
			// Closing is what completes the file begun in writeBegin.
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始读取数据
	 * @param recordID 数据文件ID
	 * @return 是否读取成功
	 */
	public boolean readBegin(int recordID) {
		recordId = recordID;
		try {
			dis = new DataInputStream(activity.openFileInput(rmsName
					+ recordId));
			// Returns false when the file cannot be found, so callers can skip loading instead of
			// reading defaults.
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 读取数据结束
	 */
	public void readEnd() {
		try {
			dis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeBoolean(boolean b) {
		try {
			dos.writeBoolean(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeByte(int b) {
		try {
			dos.writeByte(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeShort(int s) {
		try {
			dos.writeShort(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeInt(int i) {
		try {
			dos.writeInt(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeLong(int l) {
		try {
			dos.writeLong(l);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeChar(int c) {
		try {
			dos.writeChar(c);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * writeUTF stores a two-byte length before the modified UTF-8 bytes, so only readString reads
	 * it back correctly.
	 */
	public void writeString(String s) {
		try {
			dos.writeUTF(s);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeByteArray(byte[] b) {
		try {
			dos.write(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeByteArray(byte[] b, int off, int len) {
		try {
			dos.write(b, off, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On any IOException, end of file included, the default is returned and the stream stays open
	 * for readEnd.
	 */
	public boolean readBoolean() {
		try {
			boolean in = dis.readBoolean();
			return in;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	public byte readByte() {
		try {
			byte in = dis.readByte();
			return in;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public short readShort() {
		try {
			short in = dis.readShort();
			return in;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int readInt() {
		try {
			int in = dis.readInt();
			return in;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public long readLong() {
		try {
			long in = dis.readLong();
			return in;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public char readChar() {
		try {
			char in = dis.readChar();
			return in;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String readString() {
		try {
			String in = dis.readUTF();
			return in;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void readByteArray(byte[] b) {
		try {
			dis.read(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void readByteArray(byte[] b, int off, int len) {
		try {
			dis.read(b, off, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
