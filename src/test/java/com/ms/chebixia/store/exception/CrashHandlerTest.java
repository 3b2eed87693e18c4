/*
 * Installs a recording default handler, puts CrashHandler over it as the app does, and lets a
 * worker thread die with an exception. The test then expects exactly one crash file in the app's
 * files directory holding the exception and its stack. It also expects the recorder to have
 * received the same exception.
 */
package com.ms.chebixia.store.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.app.TApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

/** An uncaught exception is logged to a crash file and handed on. */
public class CrashHandlerTest extends AppTestCase {

	@Test
	public void uncaughtExceptionIsLoggedAndHandedToTheEarlierHandler() throws Exception {
		// Saved so that the finally block can restore it and later tests keep the usual handler.
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new CopyOnWriteArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		try {
			// as TApplication does at start, now over this earlier handler
			CrashHandler.getInstance().setCustomCrashHanler(TApplication.getInstance());
			Thread worker = new Thread(() -> {
				throw new IllegalStateException("订单数据错误");
			});
			worker.start();
			// The uncaught handler runs on the dying thread before it ends, so once join returns
			// the whole handler chain has finished.
			worker.join();

			File[] logs = new File(TApplication.getInstance().getFilesDir(), "crash").listFiles();
			assertEquals(1, logs.length);
			String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
			assertTrue(log, log.contains("java.lang.IllegalStateException: 订单数据错误"));
			// The stack trace must be there too: its frames include the lambda inside this test
			// class.
			assertTrue(log, log.contains("at " + CrashHandlerTest.class.getName()));
			assertEquals("订单数据错误", handedOn.get(0).getMessage());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(installed);
		}
	}
}
