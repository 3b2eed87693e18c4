/*
 * Drives request tasks directly against the stub server, with no screen involved. send attaches a
 * callback that turns either outcome into a two-element array and then fires the task; call adds
 * the wait. needStatus reads a need's status back through a list task. The tests check that
 * state-changing calls show in later reads, that the synchronous get answers before returning,
 * that a file download matches the served bytes, and two helpers that only compute.
 */
package com.ms.chebixia.store.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.base.BaseRequest;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.http.task.ConfirmBuinessOrderTask;
import com.ms.chebixia.store.http.task.GetBusinessRequireTask;
import com.ms.chebixia.store.http.task.OrderJiuyuanTask;
import com.ms.chebixia.store.http.task.RongCloudGetUserInfoTask;
import com.ms.chebixia.store.http.task.UpdateJiuYuanLatTask;
import com.ms.chebixia.store.utils.CovertUriUtils;
import com.ms.chebixia.store.utils.QRCodeUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.apache.http.Header;
import org.junit.Test;

/** The calls that no screen makes, and the two helpers that only compute. */
public class CallsTest extends AppTestCase {

	/** Sends the task as how says; the answer becomes {"ok", data} or {"error", message}. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static AtomicReference<Object[]> send(BaseHttpTask task, Consumer<BaseHttpTask> how) {
		// Returned without waiting, so a caller can see whether the answer is already there when
		// the send returns.
		AtomicReference<Object[]> answer = new AtomicReference<>();
		task.setCallBack(new IHttpResponseHandler() {
			public void onSuccess(int status, Object data) { answer.set(new Object[] { "ok", data }); }
			public void onError(int status, String error) { answer.set(new Object[] { "error", error }); }
			public void onStart() {}
			public void onFinish() {}
		});
		how.accept(task);
		return answer;
	}

	private static Object[] call(BaseHttpTask<?> task, Consumer<BaseHttpTask> how) {
		AtomicReference<Object[]> answer = send(task, how);
		waitFor(() -> answer.get() != null);
		return answer.get();
	}

	@SuppressWarnings("unchecked")
	private static int needStatus(String needsId) {
		GetBusinessRequireTask task = new GetBusinessRequireTask(1);
		// TYPE_ARRAY makes the data a list of JSONObject rather than one bean, and the cast below
		// relies on that.
		task.setBeanClass(JSONObject.class, BaseHttpTask.TYPE_ARRAY);
		List<JSONObject> needs = (List<JSONObject>) call(task, t -> t.doGet(TApplication.getInstance()))[1];
		// When no need has that id, get() throws NoSuchElementException and the test fails before
		// any status is compared.
		return needs.stream().filter(n -> needsId.equals(n.getString("needsId"))).findFirst().get().getIntValue("status");
	}

	@Test
	public void rescueCallsChangeTheServersData() {
		UserInfo me = login();
		// need 1003, the last of stubs/server-data.json, is these tests' own (the rescue screens' tests
		// use the others); it ends with its seed status 1
		assertArrayEquals(new Object[] { "ok", null }, call(new ConfirmBuinessOrderTask("1003"), t -> t.doPost(null)));
		assertEquals(2, needStatus("1003"));
		assertArrayEquals(new Object[] { "ok", null }, call(new OrderJiuyuanTask(1003), t -> t.doPost(null)));
		assertEquals(1, needStatus("1003"));

		assertArrayEquals(new Object[] { "ok", null }, call(new UpdateJiuYuanLatTask(116.4074, 39.9042), t -> t.doPost(null)));
		// a JSON body carries its own token and values
		JSONObject location = new JSONObject();
		location.put("jingdu", 116.4074);
		location.put("weidu", 39.9042);
		location.put("token", me.getToken());
		assertArrayEquals(new Object[] { "ok", null },
				call(new UpdateJiuYuanLatTask(0, 0), t -> t.doPostWithJSON(TApplication.getInstance(), location)));
	}

	@Test
	public void syncLookupAnswersBeforeItReturnsOnTheMainThread() {
		login();
		// no looper idles here: the answer is there when doSyncGet returns
		assertArrayEquals(new Object[] { "error", "用户不存在" },
				send(new RongCloudGetUserInfoTask("13000000000"), t -> t.doSyncGet(TApplication.getInstance())).get());
	}

	@Test
	public void fileDownloadAnswersTheServedBytes() throws Exception {
		AtomicReference<byte[]> answer = new AtomicReference<>();
		BaseRequest.getFlie(System.getProperty("server.url") + "files/pic.png", new AsyncHttpResponseHandler() {
			public void onSuccess(int status, Header[] headers, byte[] body) { answer.set(body); }
			// Failure stores an empty array, so the wait ends and the byte comparison fails at
			// once instead of timing out.
			public void onFailure(int status, Header[] headers, byte[] body, Throwable error) { answer.set(new byte[0]); }
		});
		waitFor(() -> answer.get() != null);
		// The expected bytes come from the stub's file, read relative to the working directory.
		assertArrayEquals(Files.readAllBytes(new File("stubs/files/pic.png").toPath()), answer.get());
	}

	@Test
	public void qrCodeGivesTheStoreIdAndFileUriIsDecoded() {
		// onParseQRCode returns the number that follows the expected host. A non-numeric tail,
		// another host or an empty tail each give -1.
		assertEquals(42, QRCodeUtils.onParseQRCode("http://codoonclub/42"));
		assertEquals(-1, QRCodeUtils.onParseQRCode("http://codoonclub/store"));
		assertEquals(-1, QRCodeUtils.onParseQRCode("http://otherclub/42"));
		assertEquals(-1, QRCodeUtils.onParseQRCode("http://codoonclub/"));
		// The file URI keeps spaces, Chinese letters and # as they are, with no percent-encoding.
		assertEquals("file:///sdcard/DCIM/车 照片#1.jpg", CovertUriUtils.getUriFormLocalFile(new File("/sdcard/DCIM/车 照片#1.jpg")));
	}
}
