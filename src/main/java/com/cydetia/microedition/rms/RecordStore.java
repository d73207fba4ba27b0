/*
 * Stores numbered records as private files in the app storage of BFFAActivity.bffa, one file per
 * record, named by the store name plus the record id. setRecord copies a slice of the caller's
 * array and passes it to put, which writes the key, a length and the bytes through write.
 * getRecord reads the file back through fileRead and getByteArray and returns only the payload.
 * The store name is a static field, so opening a store changes the file prefix for every instance.
 */
package com.cydetia.microedition.rms;

import android.content.Context;

import com.taldetec.chongjijiangsichao.BFFAActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordStore {
	/*
	 * 通过RMS对原文件进行读写
	 */

	public static String dbName = "DB_Android_Med";

	public static RecordStore openRecordStore(String recordStoreName,
			boolean createIfNecessary) {
		RecordStore recordStore = new RecordStore();
		// Every RecordStore, including ones opened earlier, now uses this name as its file prefix.
		RecordStore.dbName = recordStoreName;
		return recordStore;
	}

	public byte[] getRecord(int recordId) {//根据ID获取记录
		String key = String.valueOf(recordId);//int转string
		byte[] bytes = getByteArray(key);
		return bytes;
	}

	public void setRecord(int recordId, byte[] newData, int offset,
			int numBytes) {
		byte[] src = new byte[numBytes];
        // Only numBytes from offset are saved; for example, offset 4 with numBytes 3 keeps
        // newData[4..6].
        System.arraycopy(newData, offset, src, 0, numBytes);
		put(String.valueOf(recordId), src);
	}

	public int getNumRecords() {
		return 2;
	}

	public int addRecord(byte[] data, int offset, int numBytes) {
		return numBytes;
	}

	public void closeRecordStore() {
		return;
	}

	public static boolean deleteFile(String name) {
		boolean m_ret = false;

		// Resolves name as a plain path, unlike the other methods, which go through the activity's
		// private file storage.
		File file = new File(name);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.isFile() && file.exists()) {
			file.delete();
			System.out.println("\u027e\ufffd\ufffd\ufffd\ufffd\u013c\ufffd?" + name
					+ "\ufffd\u0279\ufffd\ufffd\ufffd");
			m_ret = true;
		} else {
			System.out.println("\u027e\ufffd\ufffd\ufffd\ufffd\u013c\ufffd?" + name + "\u02a7\ufffd\u0723\ufffd");
			m_ret = false;
		}
		return m_ret;
	}

	// 读取文件的全部内容，返回字节数组
	public byte[] fileRead(String FILE_NAME) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int len = 0;
		FileInputStream fis;
		try {
			// 打开文件
			fis = BFFAActivity.bffa.openFileInput(FILE_NAME);
			// Reads in 1024-byte chunks until the end of the stream.
			while ((len = fis.read(b)) != -1) {
				bos.write(b, 0, len);
			}
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] datas = bos.toByteArray();

		return datas;
	}

	// 把数据写入存储器的方法，参数为文件名和字节数组
	public void write(String FILE_NAME, byte[] msg) throws IOException {
		FileOutputStream fos = BFFAActivity.bffa.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
		try {
			fos.write(msg);
			fos.flush();
		} finally {
			fos.close();
		}
	}

	public boolean put(String key, byte[] value) {//往文件系统中写入数据
		boolean bSaveOk = false;
		if (value == null) {
			throw new NullPointerException();
		}

		try {
			ByteArrayOutputStream outByteArray = new ByteArrayOutputStream();
			DataOutputStream outData = new DataOutputStream(outByteArray);
			// For key "3" and a 5-byte value, this writes 3 bytes of UTF key, 4 bytes of length
			// and 5 data bytes, 12 bytes in all.
			outData.writeUTF(key);
			outData.writeInt(value.length);
			outData.write(value, 0, value.length);

			byte[] buffer = outByteArray.toByteArray();
			write(dbName + key, buffer);
			bSaveOk = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			bSaveOk = false;
		}

		return bSaveOk;
	}

	public byte[] getByteArray(String key) {//读取的时候用的
		byte[] buffer = null;
		try {
			DataInputStream inData = new DataInputStream(
					new ByteArrayInputStream(fileRead(dbName + key))); // 文件名：dbName+key
			// An empty input from fileRead makes this throw, so the method returns null.
			inData.readUTF(); // 跳过存储的key
			int len = inData.readInt();
			buffer = new byte[len];
			inData.read(buffer);
			inData.close();
		} catch (Exception ex) {
			buffer = null;
			ex.printStackTrace();
		}

		return buffer;
	}
}
