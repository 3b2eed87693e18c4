/*
 * Builds a two-tab switch bar: a radio group with left and right buttons, plus an indicator image
 * half the screen wide that slides under the checked tab. Checking a tab, by touch or through
 * setTabChecked, fires the group's listener. That listener reports the tab index to the registered
 * callback and then animates the indicator from mLastPosition to the new tab. The screen width is
 * read once at construction and only when the context is an Activity, and the indicator's size and
 * animation offsets all derive from it.
 */
package com.ms.chebixia.store.view.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framework.app.component.utils.DensityUtil;
import com.ms.chebixia.store.R;

/**
 * 自定义组件,点击切换viewpager的tab
 * 
 */
@SuppressLint("ViewConstructor")
public class ViewPagerSwitchBar extends LinearLayout {
	/** 动画持续时间毫秒*/
	private static final int ANIM_DURATION_MILLIS = 300;

	public static final int TAB_0 = 0;

	public static final int TAB_1 = 1;

	private RadioGroup mRadioGroup;

	private RadioButton mTabLeft;

	private RadioButton mTabRight;

	private ImageView mIvScroller;

	private OnSwitchBarTabChanged mOnSwitchBarTabChanged;

	/**
	 * The index of the tab the indicator currently sits under. It is the start of the next
	 * animation and is updated after each animation begins.
	 */
	private int mLastPosition = 0;

	/**
	 * This stays 0 when the context is not an Activity; the indicator width and every offset are
	 * then 0.
	 */
	private int mScrrenWidth;

	public ViewPagerSwitchBar(Context context) {
		super(context);
		initViews(context);
	}

	public ViewPagerSwitchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ViewPagerSwitchBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		View rootLayout = LayoutInflater.from(context).inflate(
		        R.layout.component_view_pager_switch_bar, this);

		if (context instanceof Activity) {
			this.mScrrenWidth = DensityUtil.getScreenWidth((Activity) context);
		}

		mRadioGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_tab);
		mRadioGroup
		        .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			        @Override
			        public void onCheckedChanged(RadioGroup group, int checkedId) {
				        // Only the two known button ids act. For each, the callback runs first if
				        // one is set, and the indicator animates either way.
				        switch (checkedId) {
				        case R.id.rb_tab_left:
					        if (mOnSwitchBarTabChanged != null) {
						        mOnSwitchBarTabChanged
						                .onTabChanged(TAB_0);
					        }
					        startLineAnimation(TAB_0);
					        break;
				        case R.id.rb_tab_right:
					        if (mOnSwitchBarTabChanged != null) {
						        mOnSwitchBarTabChanged
						                .onTabChanged(TAB_1);
					        }
					        startLineAnimation(TAB_1);
					        break;

				        default:
					        break;
				        }
			        }
		        });
		mTabLeft = (RadioButton) rootLayout.findViewById(R.id.rb_tab_left);
		mTabRight = (RadioButton) rootLayout.findViewById(R.id.rb_tab_right);
		mIvScroller = (ImageView) rootLayout.findViewById(R.id.iv_scroller);

		// The width is half the screen and the height is 4dp converted to pixels. For example, on
		// a 1080 px screen the indicator is 540 px wide.
		LayoutParams params = new LayoutParams((this.mScrrenWidth / 2),
		        DensityUtil.dip2px(context, 4));
		mIvScroller.setLayoutParams(params);
	}

	public void setOnSwitchBarTabChanged(OnSwitchBarTabChanged onSwitchBarTabChanged) {
		this.mOnSwitchBarTabChanged = onSwitchBarTabChanged;
	}

	/**
	 * The offsets are mLastPosition*width/2 and position*width/2, multiplied before dividing. For
	 * example, with a 1080 px width, going from tab 0 to tab 1 moves from 0 to 540 px, and going
	 * back moves from 540 to 0.
	 */
	private void startLineAnimation(int position) {
		TranslateAnimation translateAnimation = new TranslateAnimation(
		        this.mLastPosition * this.mScrrenWidth / 2, this.mScrrenWidth
		                * position / 2, 0, 0);
		translateAnimation.setDuration(ANIM_DURATION_MILLIS);
		// The view's layout position never changes, so without fill-after the indicator would snap
		// back to offset 0 when the animation ends.
		translateAnimation.setFillAfter(true);
		// The overshoot makes the indicator pass the target briefly before it settles.
		translateAnimation.setInterpolator(new OvershootInterpolator());
		mIvScroller.startAnimation(translateAnimation);

		this.mLastPosition = position;
	}

	/**
	 * 底部tab被选中
	 * 
	 * @param position
	 */
	public void setTabChecked(int position) {
		// Values other than TAB_0 and TAB_1 are ignored. The callback and animation come from the
		// group's listener, not from this method.
		switch (position) {
		case TAB_0:
			mTabLeft.setChecked(true);
			break;
		case TAB_1:
			mTabRight.setChecked(true);
			break;
		}
	}

	public void setTabLeftTitle(int resId) {
		mTabLeft.setText(resId);
	}

	public void setTabRightTitle(int resId) {
		mTabRight.setText(resId);
	}

	/**
	 * Both tabs are disabled together, which stops taps. setTabChecked still checks a tab from
	 * code.
	 */
	public void setSwitchEnable(boolean enable) {
		mTabLeft.setEnabled(enable);
		mTabRight.setEnabled(enable);
	}

	/**
	 * 定义一个底部tab改变的监听，调用者需要实现此接口
	 */
	public interface OnSwitchBarTabChanged {
		/**
		 * 底部tab改变的回调函数
		 * 
		 * @param tabPosition
		 *            改变的tab的索引数字
		 */
		public void onTabChanged(int tabPosition);
	}
}
