/*
 * Records uncaught exceptions to a file before the process dies. One shared instance is installed
 * as the JVM-wide default handler by setCustomCrashHanler, which must run first because
 * saveCrashLog reads the stored Context. On a crash it writes a log under the app's files
 * directory. It then passes the same thread and throwable to the handler installed before it, so
 * the platform's normal crash behaviour still follows.
 */
package com.ms.chebixia.store.exception;

import android.content.Context;

import com.ms.chebixia.store.utils.AndroidUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description 全局异常捕获：未捕获的异常写入崩溃日志文件（应用私有目录 crash/crash-时间.log），
 * 再交给原来的默认处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler mInstance;
	private Context mContext;
	/**原来的默认异常处理器*/
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	/**
	 * Lazy singleton; synchronized so two threads calling at once cannot create two instances.
	 */
	public static synchronized CrashHandler getInstance() {
		if (mInstance == null) {
			mInstance = new CrashHandler();
		}
		return mInstance;
	}

	/**
	 * 设为默认的未捕获异常处理器
	 */
	public void setCustomCrashHanler(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping itself keeps a second call from recording this handler as its own predecessor,
		// which would make uncaughtException call itself without end.
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The log is written before delegating, because the previous handler normally ends the
		// process.
		saveCrashLog(ex);
		// Null when no default handler existed at install time; then the exception is only logged.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 写入崩溃日志：时间、版本号、异常堆栈
	 */
	private void saveCrashLog(Throwable ex) {
		// One Date feeds both the file name and the header line, so they always agree.
		Date now = new Date();
		File dir = new File(mContext.getFilesDir(), "crash");
		// The result is ignored; when the directory cannot be made, the FileWriter below throws
		// and the catch handles it.
		dir.mkdirs();
		// Millisecond precision keeps two crashes in the same second from sharing one file name.
		String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(now);
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
			writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
			writer.println("version: " + AndroidUtil.getCurrentVersionName(mContext));
			ex.printStackTrace(writer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}
}
