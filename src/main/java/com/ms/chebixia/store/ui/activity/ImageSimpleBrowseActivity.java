/*
 * Full-screen pager of images, one page per address from the intent extra. initViews depends on
 * initExtras having filled mImageUrls first. initViews builds one ImageView per address, starts
 * its image load, and hands all views to a CommonPagerAdapter that the HackyViewPager pages
 * through.
 */
package com.ms.chebixia.store.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.adapter.CommonPagerAdapter;
import com.framework.app.component.utils.ImageLoaderUtil;
import com.framework.app.component.widget.HackyViewPager;
import com.ms.chebixia.store.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：每个图片地址一页
 */
public class ImageSimpleBrowseActivity extends BaseActivity {
	/**
	 * 传入图片地址列表 ArrayList<String>
	 */
	private static final String IMAGE_URLS_KEY = "image_urls";

	private ArrayList<String> mImageUrls;

	@Override
	protected boolean isHideActionbar() {
		return true;
	}

	@Override
	protected void initExtras() {
		// Null when the extra is missing; initViews treats that as an empty list.
		mImageUrls = getIntent().getStringArrayListExtra(IMAGE_URLS_KEY);
	}

	@Override
	protected void initActionBar() {
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_image_browse);
		HackyViewPager viewPager = (HackyViewPager) findViewById(R.id.vp_image_browse);
		List<View> viewList = new ArrayList<View>();
		// With no list the pager gets an empty view list and shows no pages rather than failing.
		if (mImageUrls != null) {
			for (String url : mImageUrls) {
				// All views are created up front, so every image load starts now, not when its
				// page is reached; a long list loads everything at once.
				ImageView imageView = new ImageView(mContext);
				// MATCH_PARENT with FIT_CENTER keeps the whole image visible, scaled to fit the
				// page without cropping.
				imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoader.getInstance().displayImage(url, imageView,
						ImageLoaderUtil.getDisplayImageOptions(R.drawable.pic_default));
				viewList.add(imageView);
			}
		}
		CommonPagerAdapter pagerAdapter = new CommonPagerAdapter();
		pagerAdapter.setViewList(viewList);
		viewPager.setAdapter(pagerAdapter);
	}
}
