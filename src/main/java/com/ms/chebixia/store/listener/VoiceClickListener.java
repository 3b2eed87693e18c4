/*
 * Toggles playback of one audio address on each click. The MediaPlayer field doubles as the state:
 * null means idle, so a click starts a new player, and non-null means preparing or playing, so a
 * click releases it. Every path that ends playback goes through stopPlay: a second click,
 * completion, an error or a failed setup. stopPlay also clears the selected state that startPlay
 * set on the image.
 */
package com.ms.chebixia.store.listener;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.utils.ToastUtil;

/**
 * 语音点击播放：点击播放 audioUrl 的语音，播放中再次点击则停止
 */
public class VoiceClickListener implements View.OnClickListener {
	private static final String TAG = VoiceClickListener.class.getSimpleName();

	private ImageView mImgVoice;
	private Activity mActivity;
	private String mAudioUrl;
	/**
	 * 正在准备或播放时不为空
	 */
	private MediaPlayer mMediaPlayer;

	public VoiceClickListener(ImageView imageView, Activity activity, String audioUrl) {
		mImgVoice = imageView;
		mActivity = activity;
		mAudioUrl = audioUrl;
	}

	@Override
	public void onClick(View v) {
		if (mMediaPlayer != null) {
			stopPlay();
		} else {
			startPlay();
		}
	}

	/**
	 * 开始播放
	 */
	private void startPlay() {
		LoggerUtil.d(TAG, "startPlay url = " + mAudioUrl);
		// A fresh player per start; stopPlay always releases and nulls the previous one before
		// onClick can reach here.
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback begins only when asynchronous preparation ends, so for a moment after
				// the click the image is selected but nothing plays.
				mp.start();
			}
		});
		mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stopPlay();
			}
		});
		mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				stopPlay();
				ToastUtil.showMessage(mActivity, "语音播放失败");
				// Returning true marks the error handled, so the player does not also call the
				// completion listener.
				return true;
			}
		});
		try {
			mMediaPlayer.setDataSource(mAudioUrl);
			// prepareAsync returns at once; preparation ends later in onPrepared or onError.
			mMediaPlayer.prepareAsync();
			// Set only after setDataSource and prepareAsync did not throw, so a failed start never
			// leaves the image selected.
			mImgVoice.setSelected(true);
		} catch (Exception e) {
			LoggerUtil.e(TAG, "startPlay error: " + e);
			stopPlay();
			ToastUtil.showMessage(mActivity, "语音播放失败");
		}
	}

	/**
	 * 停止播放并释放
	 */
	private void stopPlay() {
		if (mMediaPlayer != null) {
			// release 在任何状态下都可调用，会同时停止播放
			mMediaPlayer.release();
			// Nulling the field is what makes the next click start playback again.
			mMediaPlayer = null;
		}
		mImgVoice.setSelected(false);
	}
}
