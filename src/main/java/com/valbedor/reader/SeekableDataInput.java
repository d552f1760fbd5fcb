/*
 * Gives DataInput reads over either a RandomAccessFile or a DataInputStream, adding a current
 * position, a remaining count, seeking and a bulk read that accepts fewer bytes than asked. A file
 * name or File opens a read-only RandomAccessFile. A byte array or stream is wrapped in a
 * DataInputStream whose size is taken once from available(). Every DataInput method forwards to
 * whichever of the two is active, and close releases both and clears the fields.
 */
package com.valbedor.reader;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class SeekableDataInput implements Closeable, DataInput {

	boolean fileBacked = false;

	boolean opened = false;

	File file;

	RandomAccessFile randomAccess;

	DataInput input;

	long length;

	DataInputStream stream;

	public SeekableDataInput(File file) throws IOException {
		fileBacked = true;
		this.file = file;
		randomAccess = new RandomAccessFile(this.file, "r");
		input = randomAccess;
		length = randomAccess.length();
		opened = true;
	}

	public SeekableDataInput(InputStream stream) throws IOException {
		fileBacked = false;
		this.stream = new DataInputStream(stream);
		// For a stream, length is fixed here, and position is later derived as length minus
		// available(), which is exact for a byte array.
		this.length = this.stream.available();
		input = this.stream;
		opened = true;
	}

	public SeekableDataInput(String filename) throws IOException {
		this(new File(filename));
	}

	public SeekableDataInput(byte[] bytes) throws IOException {
		this(new ByteArrayInputStream(bytes));
	}

	public long getPosition() throws IOException {
		if (fileBacked) {
			if (randomAccess != null) {
				return randomAccess.getFilePointer();
			}
		} else {
			if (stream != null) {
				return this.length - stream.available();
			}
		}
		// -1 means the backing object has been released.
		return -1;
	}

	public void seek(long pos) throws IOException {
		if (fileBacked) {
			if (randomAccess != null) {
				randomAccess.seek(pos);
			}
		} else {
			if (stream != null) {
				// reset then skip: for a byte array the mark defaults to the start, so this moves
				// to pos counted from the beginning.
				stream.reset();
				stream.skip(pos);
			}
		}
	}

	/**
	 * Reads min(array.length, remaining) bytes and returns that count. With 10 bytes left and a
	 * 16-byte array, the first 10 are filled and the last 6 keep their old values.
	 */
	public int readAvailable(byte[] array) throws IOException {
		int targetLen = 0;
		if (array != null) {
			targetLen = array.length;

			int len = remaining();
			if (len < array.length) {
				byte[] sub = new byte[len];
				readFully(sub);

				System.arraycopy(sub, 0, array, 0, len);
				targetLen = len;
			} else {
				readFully(array);
			}
		}
		return targetLen;
	}

	public int remaining() throws IOException {
		return (int) (length - getPosition());
	}

	@Override
	public void readFully(byte[] b) throws IOException {
		input.readFully(b);
	}

	@Override
	public void readFully(byte[] b, int off, int len) throws IOException {
		input.readFully(b, off, len);
	}

	@Override
	public int skipBytes(int n) throws IOException {
		return input.skipBytes(n);
	}

	@Override
	public boolean readBoolean() throws IOException {
		return input.readBoolean();
	}

	@Override
	public byte readByte() throws IOException {
		return input.readByte();
	}

	@Override
	public int readUnsignedByte() throws IOException {
		return input.readUnsignedByte();
	}

	@Override
	public short readShort() throws IOException {
		return input.readShort();
	}

	@Override
	public int readUnsignedShort() throws IOException {
		return input.readUnsignedShort();
	}

	@Override
	public char readChar() throws IOException {
		return input.readChar();
	}

	@Override
	public int readInt() throws IOException {
		return input.readInt();
	}

	@Override
	public long readLong() throws IOException {
		return input.readLong();
	}

	@Override
	public float readFloat() throws IOException {
		return input.readFloat();
	}

	@Override
	public double readDouble() throws IOException {
		return input.readDouble();
	}

	@Override
	public String readLine() throws IOException {
		return input.readLine();
	}

	@Override
	public String readUTF() throws IOException {
		return input.readUTF();
	}

	@Override
	public void close() throws IOException {
		release();
	}

	/**
	 * After release, input is null, so the object cannot be read again; callers open a new one.
	 */
	private void release() throws IOException {
		if (randomAccess != null) {
			randomAccess.close();
		}
		if (stream != null) {
			stream.close();
		}
		fileBacked = false;
		opened = false;
		randomAccess = null;
		file = null;
		input = null;
		length = 0L;
		stream = null;
	}
}
