/*
 * A record store read and written as a stream of typed values: a begin call opens a record id,
 * values follow in a fixed order, an end call closes it; Record.readDB reads only when readBegin
 * returns true.
 */
package com.sg.renmeto;

public interface BRecord {
	public void writeBegin(int recordID);
	public void writeEnd();
	public boolean readBegin(int recordID);
	public void readEnd();
	public void writeBoolean(boolean b);
	public void writeByte(int b);
	public void writeShort(int s);
	public void writeInt(int i);
	public void writeLong(int l);
	public void writeChar(int c);
	public void writeString(String s);
	public void writeByteArray(byte[] b);
	public void writeByteArray(byte[] b, int off, int len);
	public boolean readBoolean();
	public byte readByte();
	public short readShort();
	public int readInt();
	public long readLong();
	public char readChar();
	public String readString();
	public void readByteArray(byte[] b);
	public void readByteArray(byte[] b, int off, int len);
}
