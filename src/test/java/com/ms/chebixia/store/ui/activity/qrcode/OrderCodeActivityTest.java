/*
 * Exercises the consumption-code screen and its camera scanner. A code is sent either by typing it
 * into active_content and pressing send_request, or by handing CaptureActivity's preview callback
 * a synthetic NV21 frame that holds a QR code. A right code makes the screen finish and start
 * SimpleOrderDetailActivity, which verifiedDetail follows and checks shows the order as verified.
 * A used, unknown or other order's code only shows a toast, and the screen stays. Each code
 * verifies on the server only once, so every order is tied to one test.
 */
package com.ms.chebixia.store.ui.activity.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.ui.activity.order.SimpleOrderDetailActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * An order verified by its typed or scanned consumption code. Orders verified here and by no
 * other test: 202611060001 (code 3828307593) and 202610270001 (code 8594502849); 202610060001 (code
 * 5192983756) is only offered for another order and stays unverified.
 */
public class OrderCodeActivityTest extends AppTestCase {

	@Before
	public void logIn() {
		login();
	}

	/**
	 * With a null orderId the code is not matched against any order, which
	 * typedCodeVerifiesItsOrder relies on to verify by code alone.
	 */
	private static OrderCodeActivity open(String orderId) {
		return start(OrderCodeActivity.class, new Intent().putExtra(OrderCodeActivity.ORDERID_KEY, orderId)).get();
	}

	private static void send(OrderCodeActivity screen, String code) {
		// Resetting first stops a later waitForToast from matching a toast left by an earlier send
		// on the same screen.
		ShadowToast.reset();
		((EditText) screen.findViewById(R.id.active_content)).setText(code);
		screen.findViewById(R.id.send_request).performClick();
	}

	/** The detail screen that the code screen opened (and closed itself for), once loaded. */
	private static void verifiedDetail(Activity from, String orderNo) {
		// The code screen has to finish before the detail screen is taken; startNext turns the
		// intent it recorded into the detail activity, so that its loading can be awaited.
		waitFor(from::isFinishing);
		Activity detail = startNext(from);
		assertEquals(SimpleOrderDetailActivity.class, detail.getClass());
		assertEquals(orderNo, detail.getIntent().getStringExtra("order_id"));
		// Waits on the time note because it changes to the verification label only once the
		// server's answer is bound.
		waitFor(() -> "验证时间".equals(text(detail, R.id.tv_time_note)));
		assertEquals(orderNo, text(detail, R.id.tv_order_id));
		assertEquals(View.GONE, detail.findViewById(R.id.bt_option).getVisibility());
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void typedCodeVerifiesItsOrder() {
		OrderCodeActivity screen = open(null);
		send(screen, "3828307593");
		verifiedDetail(screen, "202611060001");

		// the same code again: used
		screen = open(null);
		send(screen, "3828307593");
		waitForToast("此消费码已使用");
		send(screen, "0000000000");
		waitForToast("消费码不存在，请核对后重新输入");
		// Neither refused code started another activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void anotherOrdersCodeIsRefusedAndScanKeepsTheOrder() {
		// Code 5192983756 belongs to another order, so it is refused for 202611130001 and the
		// screen stays open.
		OrderCodeActivity screen = open("202611130001");
		send(screen, "5192983756");
		waitForToast("此消费码不属于该订单!");
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());

		// The action bar's right button opens the scanner and passes the same order id on.
		screen.getActionBar().getCustomView().findViewById(R.id.btn_right).performClick();
		Intent scan = shadowOf(screen).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals("202611130001", scan.getStringExtra(OrderCodeActivity.ORDERID_KEY));
	}

	@Test
	public void scannedQrCodeVerifiesItsOrder() throws Exception {
		CaptureActivity screen = start(CaptureActivity.class,
				new Intent().putExtra(OrderCodeActivity.ORDERID_KEY, "202610270001")).get();
		Camera camera = ReflectionHelpers.getField(screen, "mCamera");
		// The preview size sets the dimensions of the frames built below.
		Camera.Size size = camera.getParameters().getPreviewSize();

		// a frame with no code: no request, the camera is asked for the next frame
		byte[] empty = new byte[size.width * size.height * 3 / 2];
		// NV21 holds width*height luminance bytes plus half as many chroma bytes, hence *3/2; at
		// 640x480 that is 460800 bytes. A uniform value holds no code to find.
		Arrays.fill(empty, (byte) 200);
		oneShot(camera, empty);
		// Idling the main looper runs anything the frame posted, so a missing toast afterwards
		// means nothing was reported.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		// another order's code is refused and the camera goes on scanning
		oneShot(camera, frame("5192983756", size.width, size.height));
		waitForToast("此消费码不属于该订单!");
		assertFalse(screen.isFinishing());

		oneShot(camera, frame("8594502849", size.width, size.height));
		verifiedDetail(screen, "202610270001");
	}

	/** Hands the frame to the preview callback, which the camera drops after one frame as a device's does. */
	private static void oneShot(Camera camera, byte[] frame) {
		// The callback is taken from the shadow and cleared on the camera before the call, so the
		// screen must register a callback again to get another frame, as a device camera would
		// require.
		Camera.PreviewCallback callback = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
		camera.setPreviewCallback(null);
		callback.onPreviewFrame(frame, camera);
	}

	/** An NV21 preview frame (luminance plane, then neutral chroma) with a QR code of the text in its middle. */
	private static byte[] frame(String text, int width, int height) throws Exception {
		// The code takes three quarters of the shorter side and is centred: at 640x480, side is
		// 360, left is 140 and top is 60.
		int side = Math.min(width, height) * 3 / 4;
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		byte[] nv21 = new byte[width * height * 3 / 2];
		// 128 leaves the chroma bytes neutral; the loop below writes only the luminance plane, the
		// first width*height bytes.
		Arrays.fill(nv21, (byte) 128);
		int left = (width - side) / 2, top = (height - side) / 2;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				boolean dark = x >= left && x < left + side && y >= top && y < top + side && code.get(x - left, y - top);
				// Dark modules get luminance 20 and everything else gets 235, including the area
				// outside the code, which leaves a light margin around it.
				nv21[y * width + x] = (byte) (dark ? 20 : 235);
			}
		}
		return nv21;
	}
}
