/*
 * A selection dialog for business ranges. It shows a list loaded from the server, with the
 * caller's current choices pre-checked, and returns the selection through OnSelectRangeListener
 * when the user confirms. The constructor copies the caller's choices into two lists: one seeds
 * the adapter, and the other is the result returned if the adapter never reports a change. The
 * confirm button stays invisible until the list request gets a response. After a transport failure
 * it never appears, so only the close controls remain.
 */
package com.weltevo.wyzj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterManageRange;
import com.weltevo.wyzj.entity.BaseResponse;
import com.weltevo.wyzj.entity.RangeBean;
import com.weltevo.wyzj.interfaces.OnSelectRangeListener;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MedicineRangeDialog extends Dialog {
    private Activity activity;
    private OnSelectRangeListener onSelectRangeListener;
    /**
     * Handed to the adapter as its initial data. Because addAll copied the elements, the adapter
     * does not hold the caller's list object.
     */
    private List<RangeBean> defaultCheckchild = new ArrayList<>();
    /**
     * Replaced by the adapter's reported list whenever the selection changes.
     */
    private List<RangeBean> resultChild = new ArrayList<>();
    private AdapterManageRange adapter;

    public MedicineRangeDialog(Activity activity, List<RangeBean> chooseChild) {
        super(activity, R.style.my_dialog);
        this.activity = activity;
        defaultCheckchild.addAll(chooseChild);
        resultChild.addAll(chooseChild);
    }

    public void setOnSelectRangeListener(OnSelectRangeListener onSelectRangeListener) {
        this.onSelectRangeListener = onSelectRangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_medicine_range, null, false));
        getWindow().getDecorView().setPadding(-1, 0, -1, 0);

        RelativeLayout rl_range = findViewById(R.id.rl_range);
        ImageView iv_close_range = findViewById(R.id.iv_close_range);
        ListView lv_range = findViewById(R.id.lv_range);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        adapter = new AdapterManageRange(getContext(), defaultCheckchild);
        lv_range.setAdapter(adapter);
        adapter.setOnSelectRangeListener(new OnSelectRangeListener() {
            @Override
            public void selectList(List<RangeBean> mList) {
                // This only updates when the adapter reports a change. If the user confirms
                // without touching anything, the initial selection is returned.
                resultChild = mList;
            }
        });

        // Hides the confirm button before starting the request, so the user cannot confirm before
        // the list has loaded.
        initData(tv_confirm);

        // Tapping the backdrop and tapping the close icon both dismiss without notifying the
        // listener, so the caller's selection is left unchanged.
        rl_range.setOnClickListener(view -> dismiss());
        iv_close_range.setOnClickListener(view -> dismiss());

        tv_confirm.setOnClickListener(view -> {
            // Dismisses first and then reports the result, so the listener runs after the dialog
            // has been asked to close.
            dismiss();
            if (onSelectRangeListener != null) {
                onSelectRangeListener.selectList(resultChild);
            }
        });
    }

    private void initData(TextView tv_confirm) {
        tv_confirm.setVisibility(View.INVISIBLE);
        OKhttpUtils.getInstance().doGet(activity, "https://api.backend.example/blade-user/memberbusiness/listAll", null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The button is shown on any response, even when the server reports a failure.
                tv_confirm.setVisibility(View.VISIBLE);
                if (JsonUtil.getInstance().isSuccess(response)) {
                    BaseResponse<RangeBean> baseBean = JsonUtil.getInstance().getDataArray(response, RangeBean.class);
                    // Clears first so that the server list replaces the seed data instead of being
                    // appended to it.
                    adapter.clear();
                    adapter.addData(baseBean.getData());
                } else {
                    ToastUtil.showToastWithImg(getContext(), JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showToastWithImg(getContext(), error_msg, 30);
            }
        });
    }
}
