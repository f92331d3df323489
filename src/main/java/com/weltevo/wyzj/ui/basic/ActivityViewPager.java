/*
 * Shows attachment images full screen in a pager hosted by ImagePagerFragment, starting at the
 * index passed in the intent, and can save the shown image to a cache folder. onCreate turns the
 * serialized AttachInfoBean list into one URL string per entry, adds the fragment only if the
 * container has none, then hooks the fragment's ViewPager so page changes update the counter text
 * and currentIndex. Saving asks for storage permission, downloads on a new thread and passes a
 * status code to saveImageResponse, which shows a toast on the UI thread.
 */
package com.weltevo.wyzj.ui.basic;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.AttachInfoBean;
import com.weltevo.wyzj.util.FileUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.ImagePagerFragment;
import me.nereo.multi_image_selector.util.NullUtil;

import org.apache.commons.io.FilenameUtils;

public class ActivityViewPager extends FragmentActivity  implements View.OnClickListener{
	private ImageView mImgBtnSave;
	private List<AttachInfoBean> photolist;
	/**
	 * Page the save action downloads; set from the "index" extra, then updated by onPageSelected.
	 */
	private int currentIndex;//现在位置
	/**
	 * Directory for saved images, computed once when the activity object is constructed.
	 */
	private final String savePath = FileUtil.getSDPath() + "ybw_cache";
	private ImagePagerFragment pagerFragment;
	/**
	 * The transaction is begun when the field is set up. It is committed at most once in onCreate
	 * and cannot be reused after that.
	 */
	private FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
	private TextView tv_index;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_view_pager);
		mImgBtnSave = (ImageView) findViewById(R.id.ib_save);
		mImgBtnSave.setVisibility(View.GONE);
		mImgBtnSave.setOnClickListener(this);
		tv_index = (TextView)findViewById(R.id.tv_index);
		if (getIntent().hasExtra("index")) {
			currentIndex = getIntent().getIntExtra("index", 0);
		}
		if (getIntent().hasExtra("photolist")) {
			photolist = (List<AttachInfoBean>) getIntent().getSerializableExtra("photolist");
		}
		if (photolist==null){
			photolist = new ArrayList<>();
		}
		// The counter is 1-based, e.g. index 2 of 5 photos shows "3 / 5".
		tv_index.setText((currentIndex +1) + " / " + photolist.size());
		List<String> photos = new ArrayList<>();
		// Each entry adds exactly one string, so pager positions match photolist indices;
		// attach_url is used when non-empty, otherwise attach_middle.
		for (AttachInfoBean photo:photolist) {
			if (!NullUtil.isStringEmpty(photo.getAttach_url())){
				photos.add(photo.getAttach_url());
			}else{
				photos.add(photo.getAttach_middle());
			}
		}
		// After recreation the fragment manager restores the fragment in R.id.container, so a new
		// fragment is created and the transaction committed only when none is found.
		pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		if (pagerFragment == null) {
			pagerFragment = ImagePagerFragment.newInstance(new ArrayList<>(photos),currentIndex);
			fragmentTransaction.add(R.id.container, pagerFragment);
			fragmentTransaction.commit();
		}

		// The listener is attached to both new and restored fragments, so page tracking is wired
		// up again after recreation.
		pagerFragment.setOnViewPagerListener(new ImagePagerFragment.OnViewPagerListener() {
			@Override
			public void setViewPager(ViewPager viewPager) {
				viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int i, float v, int i1) {
						// Updates the counter while scrolling, from the position the pager
						// reports.
						tv_index.setText((i +1) + " / " + photolist.size());
					}

					@Override
					public void onPageSelected(int i) {
						currentIndex = i;
					}

					@Override
					public void onPageScrollStateChanged(int i) {

					}
                });
            }
        });
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ib_save) {
			// The save runs only when storage permission is granted; a denial ends with no
			// message.
			new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
				@Override
				public void accept(Boolean aBoolean) throws Exception {
					if (aBoolean){
						Thread thread = new Thread(new Runnable() {

							@Override
							public void run() {
								File fileName = null;
								// Status codes for saveImageResponse: 1 means no SD path, 2 saved,
								// 3 failed or index out of range.
								int isSuccess = 3;
								String sdpath = FileUtil.getSDPath();
								boolean isSaved = false;
								if (sdpath == null) {
									isSuccess = 1;
								} else {
									if (photolist != null && currentIndex < photolist.size()) {
										String photoUrl = photolist.get(currentIndex).getAttach_url();
										String photoUrl_middle = photolist.get(currentIndex).getAttach_watermark();
										String name;
										// A URL containing "gif" anywhere is saved as is with a
										// .gif name; otherwise the watermark URL is preferred,
										// falling back to attach_url, with a .jpg name. The base
										// name is the current time in milliseconds.
										if (!NullUtil.isStringEmpty(photoUrl) && photoUrl.contains("gif")) {
											name = System.currentTimeMillis() + ".gif";
											isSaved = FileUtil.saveUrlImg(photoUrl, name, savePath);
										} else {
											name = System.currentTimeMillis() + ".jpg";
											isSaved = FileUtil.saveUrlImg(!NullUtil.isStringEmpty(photoUrl_middle) ? photoUrl_middle : photoUrl, name, savePath);
										}
										if (isSaved) {
											isSuccess = 2;
											// name has no directory part, so this File is savePath
											// plus the generated name, used for the media-scan
											// broadcast.
											fileName = new File(savePath, FilenameUtils.getName(name));
										} else {
											isSuccess = 3;
										}
									} else {
										isSuccess = 3;
									}
								}

								// Called on the worker thread; saveImageResponse moves to the UI
								// thread for the toast and broadcast.
								saveImageResponse(isSuccess, fileName);
							}
						});
						thread.start();
					}
				}
			});

		}

	}

	private void saveImageResponse(final int status, final File imageFile) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (status) {
					case 1:
						Toast.makeText(ActivityViewPager.this, "保存失败,没有获取到SD卡", Toast.LENGTH_SHORT).show();
						break;
					case 2:
						Toast.makeText(ActivityViewPager.this, "保存成功, 目录:" + savePath, Toast.LENGTH_SHORT).show();
						// Asks the media scanner to index the new file so it shows up in gallery
						// apps.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
						break;
					case 3:
						Toast.makeText(ActivityViewPager.this, "保存失败", Toast.LENGTH_SHORT).show();
						break;
				}
			}
		});
	}
}
