/*
 * Shows one picture at full size, loaded from a URL or raw bytes passed as intent extras. When
 * isShowDel is true, the title's right-hand "删除" button finishes with RESULT_OK, handing the
 * photo's position and ACT_DELETE back to the caller.
 */
package com.weltevo.wyzj.ui.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.util.GlideEngine;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

/**
 * 查看大图，同时对大图可以进行内容的操作
 */
public class ActivityShowBigImage extends BaseActivity {

	/**
	 * Position echoed back to the caller on delete; -1 when the extra is missing.
	 */
	private int photoPosition = -1;// 删数据为：position 大于等于0,其他值为小于0的，正常值为-1

	public static int ACT_SET_MAIN = 1;// 设置主页
	public static int ACT_DELETE = 2;// 删除数据

	private String photoUrl;
	private ImageView iv_show_big_image;
	private byte[] mByte;
	private boolean isShowDel = true;

	@Override
	protected CustomTitle setCustomTitle() {
		if (isShowDel){
			return new LeftAndRightTitle(this,R.drawable.img_back,"删除");
		}else{
			return new LeftAndRightTitle(R.drawable.img_back,this);
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_big_image;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		photoPosition = intent.getIntExtra("photo_position", -1);
		photoUrl = intent.getStringExtra("photo_url");
		mByte = intent.getByteArrayExtra("pic_byte");
		isShowDel = intent.getBooleanExtra("isShowDel",true);
		// The extras are read before super.onCreate because BaseActivity.onCreate builds the title
		// through setCustomTitle, which reads isShowDel; read later, the title would always use
		// the field default true.
		super.onCreate(savedInstanceState);
		iv_show_big_image = (ImageView) findViewById(R.id.iv_show_big_image);
		if (!TextUtils.isEmpty(photoUrl))
			GlideEngine.loadImage(photoUrl, iv_show_big_image, R.drawable.default_image, null);
		// When both a URL and bytes are given, both loads target the same view and the byte load
		// is issued second.
		if (mByte != null)
			GlideEngine.loadImage(mByte, iv_show_big_image, R.drawable.default_image, null);
	}

	@Override
	public String getTitleCenter() {
		return "";
	}

	@Override
	public View.OnClickListener getRightListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With isShowDel false a click does nothing and the activity stays open.
				if (isShowDel){
					Intent intent = new Intent();
					intent.putExtra("photo_position", photoPosition);
					intent.putExtra("photo_act", ACT_DELETE);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		};
	}


}
