/*
 * Scans QR codes from the camera preview and hands each decoded text to the inherited verifyCode.
 * The camera is held only between onResume and onPause. Preview starts once both the camera and
 * the surface are ready, whichever comes second: onResume checks mHasSurface and surfaceCreated
 * checks mCamera. Frames come one at a time through a one-shot callback. A frame without a code
 * re-arms it, while a decoded code stops scanning until onCodeRefused re-arms it.
 */
package com.ms.chebixia.store.ui.activity.qrcode;

import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.view.common.CommonActionBar;

import java.io.IOException;
import java.util.Collections;

/**
 * 扫码验证订单：相机预览帧用 ZXing 识别二维码，识别出的消费码与手动输入一样经 OrderCodeActivity
 * 提交验证（同样带上传入的 ORDERID_KEY 订单号）
 */
public class CaptureActivity extends OrderCodeActivity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	/**
	 * Null while paused or when the camera could not be opened.
	 */
	private Camera mCamera;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Tracks the surface lifetime, which is separate from the activity lifecycle.
	 */
	private boolean mHasSurface;

	@Override
	protected void initActionBar() {
		CommonActionBar commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle(R.string.txt_scan_order);
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoggerUtil.d(TAG, "btnTitleOnClick");
				ActivityUtil.finish(CaptureActivity.this);
			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_capture);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.sv_capture_preview);
		mSurfaceHolder = surfaceView.getHolder();
		// Preview start waits for surfaceCreated, since setPreviewDisplay needs a live surface.
		mSurfaceHolder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open returns null when there is no back-facing camera and throws
			// RuntimeException when it cannot connect; both end as mCamera null.
			mCamera = Camera.open();
		} catch (RuntimeException e) {
			LoggerUtil.e(TAG, "open camera error: " + e);
			mCamera = null;
		}
		if (mCamera == null) {
			showToastMsg("无法打开相机");
			return;
		}
		// 竖屏时预览旋转 90 度，识别不受方向影响
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Rotation changes only how the preview is displayed, not the frame bytes passed to
			// onPreviewFrame.
			mCamera.setDisplayOrientation(90);
		}
		// 每次只取一帧识别，未识别出时再取下一帧
		mCamera.setOneShotPreviewCallback(this);
		// If the surface already exists, preview starts now; otherwise surfaceCreated starts it.
		if (mHasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		// 离开界面时释放相机
		if (mCamera != null) {
			// Callbacks are cleared before stopping so no frame arrives after release; releasing
			// here lets other apps open the camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		try {
			mCamera.setPreviewDisplay(mSurfaceHolder);
			mCamera.startPreview();
			// Re-armed once the preview is running, so the first frame is delivered even though
			// onResume already set the callback.
			mCamera.setOneShotPreviewCallback(this);
		} catch (IOException e) {
			LoggerUtil.e(TAG, "startPreview error: " + e);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Preview frames default to NV21, whose first width*height bytes are the luminance plane
		// the source below reads.
		Camera.Size size = camera.getParameters().getPreviewSize();
		String code = decode(data, size.width, size.height);
		if (code == null) {
			// 没有二维码，继续扫描
			camera.setOneShotPreviewCallback(this);
			return;
		}
		LoggerUtil.d(TAG, "decode code = " + code);
		// No new callback is set here, so scanning pauses while the code is checked; only
		// onCodeRefused or a new onResume starts it again.
		verifyCode(code);
	}

	/**
	 * The preview keeps running after a decode, so re-arming the callback is enough and no restart
	 * is needed.
	 */
	@Override
	void onCodeRefused() {
		// 消费码未通过，继续扫描下一个二维码（离开界面后相机已释放）
		if (mCamera != null) {
			mCamera.setOneShotPreviewCallback(this);
		}
	}

	/**
	 * 识别 NV21 预览帧中的二维码，识别不出返回 null
	 */
	private String decode(byte[] data, int width, int height) {
		// The crop is the whole frame, unmirrored; e.g. a 640x480 preview gives a 640x480 source
		// read from the first 307200 bytes.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
				width, height, false);
		// HybridBinarizer thresholds in local blocks, which copes with uneven lighting better than
		// one global threshold.
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			// TRY_HARDER trades speed for accuracy; with one frame requested at a time, a slow
			// decode delays the next frame instead of queueing frames.
			return new QRCodeReader().decode(bitmap,
					Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
		} catch (ReaderException e) {
			// ReaderException covers both no code found and checksum or format failures; all mean
			// keep scanning.
			return null;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Mirrors the onResume check: whichever of camera and surface is ready last starts the
		// preview.
		mHasSurface = true;
		if (mCamera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume wait for surfaceCreated instead of binding a
		// destroyed surface.
		mHasSurface = false;
	}
}
