/*
 * Base for the app's screens: it builds a root layout, optionally adds a custom title bar,
 * inflates the subclass layout below it, binds ButterKnife views, and sets up the status bar, a
 * loading dialog and a gesture detector. Subclasses supply getLayoutId and getTitleCenter and,
 * when using onCreate, setCustomTitle. onCreate runs initCreate, then initTitle, then adds the
 * content view, so the title sits above the content and binding happens after both are attached.
 * onCreateNoTitle is the alternative entry that skips the title and uses a different root layout.
 * Intent extras are loaded into data on create and on every resume, where a one-shot "tips"
 * message is shown as a toast and removed. onDestroy releases the status bar and the view binding.
 */
package com.weltevo.wyzj.ui.basic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.constant.AppConstant;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.util.KeyboardUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import me.nereo.multi_image_selector.util.DensityUtil;

public abstract class BaseActivity extends AppCompatActivity implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	protected static final String TIPS = "tips";
	protected static final String TAG = "BaseActivity";
	
	public Activity context;
	/**
	 * Begun when the activity object is constructed; this class never commits it.
	 */
	protected FragmentManager fragmentManager = getSupportFragmentManager();
	protected FragmentTransaction fragmentTransaction = fragmentManager
			.beginTransaction();
	public LoadingDialog smallDialog;//加载的dialog框
	protected CustomTitle title;//自定义标题
	protected Bundle data;//携带的参数
	private GestureDetector mGDetector;//滑动，触摸事件
	private View content_view;//具体内容的view
	private Unbinder mUnbinder;//解绑

	protected ImmersionBar mImmersionBar;

	/**
	 * Page size read and changed through getPAGE_SIZE and setPAGE_SIZE; defaults to 10.
	 */
	protected int PAGE_SIZE = 10;
	private LinearLayout ll_activity_root;
	public StoreBean storeBean;
	/**
	 * Returns null when no title was built, as after onCreateNoTitle.
	 */
	public View getRightView(){
		if(title != null){
			return  title.getRight();
		}
		return null;
	}
    protected String img_path;
    protected Uri imageCropUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any value other than 1 selects the layout used with a title.
		initCreate(2);
		// initTitle needs ll_activity_root from initCreate and must run before the content is
		// added so the title comes first in the root.
		initTitle();
		ll_activity_root.addView(content_view);
		mUnbinder = ButterKnife.bind(this);
	}

	public CustomTitle getCustomTitle(){
		return title;
	}

	protected void  initTitle(){
		// setCustomTitle must return a non-null title here because getLayout is called on it at
		// once; the base version returns null, so subclasses entering through onCreate must
		// override it.
		title = setCustomTitle();
		// Full width, height fixed at 49 dp converted to pixels.
		title.getLayout().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				DensityUtil.dip2px(this, 49)));
		ll_activity_root.addView(title.getLayout());
	}

	protected void onCreateNoTitle(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initCreate(1);
		ll_activity_root.addView(content_view);
		mUnbinder = ButterKnife.bind(this);
	}

	private void initCreate(int titleGone) {
		context = this;
		if (titleGone==1){
			setContentView(R.layout.layout_base_activity);
		}else{
			setContentView(R.layout.layout_base1_activity);
		}
		ll_activity_root = (LinearLayout) findViewById(R.id.ll_activity_root);
		// Inflated without a parent, so the next line sets layout params for it to fill the root.
		content_view = LayoutInflater.from(this).inflate(getLayoutId(), null);
		content_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		smallDialog = new LoadingDialog(this);
		paramDatas();
		mGDetector = new GestureDetector(this);

		// initStateBar adds its settings to this same builder before init() applies them, so
		// subclasses override it to change the status bar.
		mImmersionBar = ImmersionBar.with(this).navigationBarColor(R.color.white).keyboardEnable(true);
		initStateBar();
		mImmersionBar.init();
	}

	/**
	 * 初始化状态栏透明，颜色，深浅
	 * @return
	 */
	protected ImmersionBar initStateBar() {
		return mImmersionBar.fitsSystemWindows(true).statusBarColor(R.color.colorWhite).statusBarDarkFont(true, 0.2f);
	}

	protected abstract int getLayoutId();

	/**
	 * 判断是否处于tab中
	 * @return
	 */
	public boolean isInTab(){
		return false;
	}
	
	/**
	 * Creates an empty Bundle when no extras were loaded, so this call never returns null.
	 */
	public Bundle getIntentData(){
		if (data != null)
			return data;
		data = new Bundle();
		return data;
	}

	public abstract String getTitleCenter();

	public int getLeftRes(){
		return 0;
	}
	public int getRightRes(){
		return 0;
	}

	public View.OnClickListener getLeftListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
	}

	public View.OnClickListener getRightListener(){
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		};
	}

	protected void paramDatas(){
		// Runs from initCreate and again in every onResume, so data is reloaded from the intent's
		// extras each time.
		data = getIntent().getExtras();
		if (data != null && data.containsKey(TIPS)) {
			String tips = data.getString(TIPS);
			// The tip is removed from the intent as well, so the reload in onResume does not show
			// the toast again.
			data.remove(TIPS);
			getIntent().removeExtra(TIPS);
			Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
		}
	}
	protected CustomTitle setCustomTitle(){
		return null;
	};

	@Override
	protected void onResume() {
		// Extras are refreshed before super.onResume, so subclass resume code sees the reloaded
		// data.
		paramDatas();
		super.onResume();
		// Page analytics keyed by the concrete subclass name, paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		KeyboardUtil.hideSoftKeyboard(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mImmersionBar != null) {
			mImmersionBar.destroy();
		}
		// mUnbinder is set only in onCreate or onCreateNoTitle, so one of them must have run.
		mUnbinder.unbind();
		OKhttpUtils.getInstance().cancel(this);
	}

	/**
	 * 下面4个事件添加触摸滑动监听时是否拦截所有事件，false不拦截，否则拦截所有点击事件
	 * @param e
	 * @return
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	
	/**
	 * 在屏幕上拖动事件。无论是用手拖动view，或者是以抛的动作滚动，
	 * 都会多次触发   这是在ACTION_MOVE事件发生时才执行,  
	 * 一个ACTION_DOWN,多个ACTION_MOVE,  
	 * e1：第一个ACTION_DOWN MotionEvent  
	 * e2：最后一个ACTION_MOVE MotionEvent  
	 * velocityX：X轴上的移动速度，像素/秒   
	 * velocityY：Y轴上的移动速度，像素/秒 
	 * @param e1
	 * @param e2
	 * @param distanceX
	 * @param distanceY
	 * @return
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

		return false;
	}
	
	/**
	 * 事件在onDown之后，又没有滑动和长按，并且Up时触发  
	 * e1：ACTION_DOWN MotionEvent  
	 * e2：ACTION_UP MotionEvent 
	 * 点击之后并抬起执行
	 * @param e
	 * @return
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		
		return false;
	}
	
	/**
	 * 在onDown之后，再也没有滑动和抬起(Up),即长按后触发
	 * @param e
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		
	}
	
	/**
	 * 在onDown之后，且onDown (手指刚接触到touch屏幕的那一刹那)后的一定时间（TapTimeout）
	 * 内没有滑动和Up，则系统认为要触发onShowPress(除非已经触发了onLongPress)
	 * @param e
	 */
	@Override
	public void onShowPress(MotionEvent e) {
		
	}
	
	/**
	 * 可以得到用户是以多大的速度和方向进行滑动，也可以称为翻倍（快速的滑动） 
	 * 当ACTION_DOWN一次，ACTION_MOVE多次，ACTION_UP一次时触发该函数  
	 * e1：第一个ACTION_DOWN MotionEvent  
	 * e2：最后一个ACTION_MOVE MotionEvent  
	 * velocityX：X轴上的移动速度，像素/秒   
	 * velocityY：Y轴上的移动速度，像素/秒
	 * @param e1
	 * @param e2
	 * @param velocityX  
	 * @param velocityY
	 * @return
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
		System.err.println(" on touch  ... qqqq");
		// Every gesture callback here returns false, so touches are not consumed by default.
		return false;
	}
	
	/**
	 * 屏蔽尺寸大小
	 */
	@Override
	public Resources getResources() {
		// A default Configuration is applied on every call, which resets font scale to 1, so the
		// system font-size setting does not change text sizes.
		Resources r = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		r.updateConfiguration(config, r.getDisplayMetrics());
		return r;
	}

	public int getPAGE_SIZE() {
		return PAGE_SIZE;
	}

	public void setPAGE_SIZE(int PAGE_SIZE) {
		this.PAGE_SIZE = PAGE_SIZE;
	}
	
	public void setTitleText(String title){
        if(this.title != null){
            this.title.setCenterText(title);
        }
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Feeds touches from views that use this activity as their touch listener into the gesture
		// detector, returning whether the detector handled them.
		return mGDetector.onTouchEvent(event);
	}

	public void hideDialog(Dialog dialog) {
		dialog.dismiss();
	}

	public void showDialog(Dialog dialog) {
		dialog.show();
	}

    protected void cropRawPhoto(Uri uri,int outputX,int outputY,String filePhotoName) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);//去除黑边
        // 设置裁剪区域的宽度和高度
        if (Build.MODEL.contains("HUAWEI")) {
            // 华为特殊处理
            intent.putExtra("aspectX", 9998);
            // Same truncated ratio on a larger base for matching model strings, e.g. 400x300 gives
            // aspectX 9998 and aspectY 300*9999/400 = 7499.
            intent.putExtra("aspectY", outputY * 9999 / outputX);
        } else {
            // The aspect is an integer ratio from the requested size, e.g. 400x300 gives aspectX
            // 100 and aspectY 300*100/400 = 75; division truncates, and outputX 0 throws
            // ArithmeticException.
            intent.putExtra("aspectX", 100);
            intent.putExtra("aspectY", outputY * 100 / outputX);
        }
        // Square requests always produce 700x700 output, e.g. 200x200 becomes 700x700; other sizes
        // are passed through as given.
        if(outputX == outputY){
            intent.putExtra("outputX", 700);
            intent.putExtra("outputY", 700);
        }else{
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        String path = Environment.getExternalStorageDirectory().getPath()+"/"+getString(R.string.app_name);
        File dir = new File(path);
        if(!dir.exists()){
            dir.mkdirs();
        }
        // img_path is kept so the result for request code ZOOM_IMAGE can locate the cropped file.
        img_path = Environment.getExternalStorageDirectory().getPath()
                +"/"+getString(R.string.app_name)+"/"+filePhotoName+".jpg";
        // The cropper writes to this file URI, since return-data is false below.
        intent.putExtra("output",Uri.fromFile(new File(img_path)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);// 若为false则表示不返回数据
        startActivityForResult(intent, AppConstant.ZOOM_IMAGE);
    }

}
