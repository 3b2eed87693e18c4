/*
 * Stores whole objects in app-private files named by a key using Java serialization, and sums file
 * sizes under a directory. saveFile and readFile are a pair: what one writes under a key the other
 * reads back. Saving null removes the key, so a later read returns null. All failures are printed
 * and swallowed, so callers see only a missing file or a null result.
 */
package com.ms.chebixia.store.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * @Description 文件工具：对象保存在应用私有文件中，目录大小统计
 */
public class FileUtil {

	/**
	 * 将对象序列化保存到应用私有文件中，对象为null时删除该文件
	 * @param key 文件名
	 */
	public static void saveFile(Context context, String key, Object object) {
		if (object == null) {
			// The return value of deleteFile is ignored, so deleting a key that was never saved
			// has no further effect.
			context.deleteFile(key);
			return;
		}
		ObjectOutputStream out = null;
		try {
			// MODE_PRIVATE overwrites any earlier value under the same key; the object and
			// everything it references must be Serializable or writeObject throws.
			out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
			out.writeObject(object);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * 读取保存在应用私有文件中的对象
	 * @param key 文件名
	 * @return 保存的对象，没有或读取失败时返回null
	 */
	public static Object readFile(Context context, String key) {
		// Checking first keeps a key that was never saved from printing a FileNotFoundException.
		if (!context.getFileStreamPath(key).exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(context.openFileInput(key));
			// The result is untyped; callers cast to the class they saved, and a class changed
			// incompatibly since saving makes readObject fail, which returns null.
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * 计算目录下所有文件的大小
	 * @return 大小，单位M
	 */
	public static double getDirSize(File dir) {
		// Bytes to megabytes by two divisions by 1024, e.g. 1572864 bytes gives 1.5.
		return getBytes(dir) / 1024.0 / 1024.0;
	}

	private static long getBytes(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles is null for a missing path or an unreadable directory, which then counts as 0
		// bytes.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getBytes(child);
			}
		}
		return size;
	}

	private static void close(Closeable closeable) {
		// Accepts null so finally blocks can call it even when opening the stream threw.
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
