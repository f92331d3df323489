/*
 * Lets the user pick an existing store to link to. Tapping the name field opens
 * ActivitySearchStore for a result. The chosen StoreBean is kept in store and its enterprise name
 * is shown. The next button passes the store's phone and id to ActivityVerifyPhone. When
 * verification returns RESULT_OK, the screen posts an empty CommitStore on EventBus and finishes.
 * onActivityResult tells the two results apart only by request code: 999 for the search and 0 for
 * the verification.
 */
package com.weltevo.wyzj.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.CommitStore;
import com.weltevo.wyzj.entity.StoreBean;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.ToastUtil;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;

/** 选择已有店铺时选择关联的店铺 */
public class ActivityAddRelatedStore extends BaseActivity {

    /**
     * Both views are assigned by ActivityAddRelatedStore_ViewBinding, so they are null until that
     * binding has run.
     */
    TextView tv_store_name, tv_next;
    /**
     * Set only from the search result, so it stays null until a store has been picked.
     */
    private StoreBean store;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_related_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateNoTitle(savedInstanceState);

        tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到搜索店铺界面
                Intent intent = new Intent(context, ActivitySearchStore.class);
                startActivityForResult(intent, 999);
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This checks the text shown in the name field, not store, so a picked store is
                // still required below.
                if (NullUtil.isTextEmpty(tv_store_name)) {
                    ToastUtil.showToastWithImg(context, "请输入要关联的会员名称", 20);
                    return;
                }

                // 跳到输入手机号界面
                Intent intent = new Intent(context, ActivityVerifyPhone.class);
                // Without a picked store, the tap does nothing past this point.
                if (store != null) {
                    // The account phone must be present and exactly 11 characters long; a 10- or
                    // 12-character value stops here with a toast.
                    if (NullUtil.isStringEmpty(store.getUserPhone()) || store.getUserPhone().length() != 11) {
                        ToastUtil.showToastWithImg(context, "账号格式错误，请联系专属客服。", 20);
                        return;
                    }
                    intent.putExtra("phone", store.getUserPhone());
                    intent.putExtra("memberStoreId", store.getId());
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 999) { // 选择了店铺，要显示出来
                // Reads the StoreBean under the "searchStore" extra; swapping the background marks
                // the field as filled.
                store = (StoreBean) data.getSerializableExtra("searchStore");
                tv_store_name.setText(store.getEnterpriseName());
                tv_store_name.setBackgroundResource(R.drawable.stroke_round16dp_gray);
            } else if (requestCode == 0) {
                // 选择现有店铺注册成功
                EventBus.getDefault().post(new CommitStore());
                finish();
            }
        }
    }

    @Override
    public String getTitleCenter() {
        return "";
    }
}
