/*
 * Base for the app's fragments. It inflates the layout from getLayoutId once, keeps that root view
 * when the view is recreated, and binds ButterKnife fields. It then calls the subclass hooks
 * initIntentData, initView, initListener and initData, in that order. Lifecycle overrides keep
 * host references, report page start and end to MobclickAgent, reset the lazy-load flags, unbind
 * views and dismiss the loading dialog. A lazy-load path driven by visibility sits behind
 * isPrestrain, and selectSinglePic asks for storage and camera permission before launching the
 * image picker.
 */
package com.weltevo.wyzj.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.dialog.LoadingDialog;
import com.weltevo.wyzj.util.LogUtil;
import com.weltevo.wyzj.util.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.util.ToolUtil;
import me.nereo.multi_image_selector.view.TopDialog;

public abstract class FragmentSociax extends Fragment {

    protected Activity mActivity;
    protected Context context;
    protected LayoutInflater inflater;
    protected LoadingDialog smallDialog;
    protected int PAGE_SIZE = 10;
    /**
     * isInit and mHasLoadedOnce gate isCanLoadData; this class itself only ever sets them to
     * false.
     */
    protected boolean isInit = false;
    protected boolean mHasLoadedOnce = false;
    protected Unbinder mUnbinder;

    /**
     * Returning true, the default, turns off the lazy path in isCanLoadData; a subclass returns
     * false to load data on first visibility instead.
     */
    protected boolean isPrestrain() {//是否预加载
        return true;
    }

    protected void loadData() {
    }

    public abstract int getLayoutId();

    public abstract void initIntentData();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    protected View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The root is inflated once per fragment instance. On later onCreateView calls the kept
        // view is first removed from its old parent, because Android refuses to add a view that
        // already has a parent.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), null);
            mUnbinder = ButterKnife.bind(this, view);
            vinitViews();
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void vinitViews() {
        try {
            // A failure while reading intent data is logged and passed to finishByErr, but
            // initView, initListener and initData still run afterwards.
            initIntentData();
        } catch (Exception e) {
            e.printStackTrace();
            finishByErr("intentData excetion:" + e.getMessage());
        }
        initView();
        initListener();
        initData();
    }

    public int getPAGE_SIZE() {
        return PAGE_SIZE;
    }

    public void setPAGE_SIZE(int PAGE_SIZE) {
        this.PAGE_SIZE = PAGE_SIZE;
    }

    protected void finishByErr(String err) {
        LogUtil.print(err);
        onStop();
    }

    protected View findViewById(int id) {
        // This only works after onCreateView has inflated view; before that, view is null and the
        // call throws NullPointerException.
        return view.findViewById(id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context c) {
        // In the support Fragment, onAttach(Context) forwards to onAttach(Activity) when the host
        // is an activity, so both mActivity and context are set.
        super.onAttach(c);
        context = c;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            context = null;
            // The support Fragment's private mChildFragmentManager is cleared by reflection. If
            // the field is absent or not accessible, detach fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /*************************
     切换到 Fragment 显示
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    protected void switchShowView() {//显示
    }

    protected void isCanLoadData() {//是否加载数据
        // With preloading on, nothing happens here, because initData already requested the data
        // when the view was created.
        if (isPrestrain()) {
            return;
        } else {
            if (!isInit) {
                return;
            }

            // switchShowView runs on every change to visible, while loadData below runs only while
            // mHasLoadedOnce is false.
            if (getUserVisibleHint()) {
                switchShowView();
            }

            if (getUserVisibleHint() && !mHasLoadedOnce) {
                loadData();
            }
        }
    }

    public boolean isHasLoadedOnce() {
        return mHasLoadedOnce;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events are keyed by the concrete subclass name, so each page's start and end events pair
        // up.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }


    @Override
	public void onDestroyView() {
    	super.onDestroyView();
    	mHasLoadedOnce = false;
        isInit = false;
        // mUnbinder is assigned only when the root is first inflated in onCreateView.
        mUnbinder.unbind();
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHasLoadedOnce = false;
        isInit = false;
        if (smallDialog != null) {
            if (smallDialog.isShowing())
                smallDialog.dismiss();
        }
    }


    public void selectSinglePic(final Activity activity, final boolean isNeedGif, final int code) {
        // A top dialog explains the storage request while the system permission prompt is showing;
        // the subscriber dismisses it whatever the outcome.
        final TopDialog topDialog = new TopDialog(activity, getResources().getString(R.string.app_name) + "申请获取存储权限", "允许后你可以查看和选择相册里面图片及视频进行资质的上传或版本更新文件下载。你还可以在其它场景访问设备里的视频和图片，以及保存内容到设备。");
        ToolUtil.showDialog(topDialog);
        final RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    topDialog.dismiss();
                    if (granted) {
                        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
                        intent.putExtra("select_count_mode", 0);
                        if (isNeedGif)
                            intent.putExtra("show_gif", true);
                        // The picker is started from the fragment, so the result comes back to
                        // this fragment's onActivityResult with the caller's code.
                        FragmentSociax.this.startActivityForResult(intent, code);
                    } else {
                        // Any denial only shows a toast that points the user to system settings.
                        ToastUtil.showShort("请到设置中开启" + activity.getResources().getString(R.string.app_name) + "的存储权限~");
                    }
                });
    }
}
