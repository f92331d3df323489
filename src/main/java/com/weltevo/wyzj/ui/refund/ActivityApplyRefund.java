/*
 * Lets a user request after-sales service for one order. It loads the order named by the
 * "order_id" intent extra, shows its goods, and submits a refund request as JSON. initView wires
 * the refund-type toggle, the return-method picker, the photo strip and the submit button, and
 * initData fills refundOrder, which commitRefund needs before it sends anything. refundType and
 * drawMethod are set by click handlers and read only when submitting. Picked photos come back
 * through onActivityResult to the picture adapter, and submitting waits until that adapter reports
 * its uploads complete.
 */
package com.weltevo.wyzj.ui.refund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.adapter.AdapterApplyRefundGoods;
import com.weltevo.wyzj.adapter.PicSelectGridAdapter;
import com.weltevo.wyzj.dialog.PopupWindowListDialog;
import com.weltevo.wyzj.entity.CommitRefund;
import com.weltevo.wyzj.entity.OrderBean;
import com.weltevo.wyzj.entity.OrderGoods;
import com.weltevo.wyzj.entity.PhotoModel;
import com.weltevo.wyzj.entity.RefreshOrder;
import com.weltevo.wyzj.entity.RefundGoods;
import com.weltevo.wyzj.network.okhttp.OKhttpUtils;
import com.weltevo.wyzj.network.okhttp.response.JsonResponseHandler;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.util.JsonUtil;
import com.weltevo.wyzj.util.NoDoubleClickListener;
import com.weltevo.wyzj.util.ToastUtil;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;
import com.weltevo.wyzj.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.util.NullUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 申请售后
 */
public class ActivityApplyRefund extends BaseActivity {

	@BindView(R.id.check_refund_goods)
	ImageView check_refund_goods;
	@BindView(R.id.check_refund_money)
	ImageView check_refund_money;
	@BindView(R.id.tv_refund_goods)
	TextView tv_refund_goods;
	@BindView(R.id.tv_refund_money)
	TextView tv_refund_money;
	@BindView(R.id.ll_refund_money)
	LinearLayout ll_refund_money;
	@BindView(R.id.ll_refund_goods)
	LinearLayout ll_refund_goods;
	@BindView(R.id.ll_draw_method)
	LinearLayout ll_draw_method;
	@BindView(R.id.tv_draw_method)
	TextView tv_draw_method;
	@BindView(R.id.tv_refund_tips)
	TextView tv_refund_tips;
	@BindView(R.id.lv_apply_refund_goods)
	ListView lv_apply_refund_goods;
	@BindView(R.id.rv_refund_imgs)
	RecyclerView rv_refund_imgs;
	@BindView(R.id.et_refund_desc)
	EditText et_refund_desc;
	@BindView(R.id.btn_commit_refund)
	Button btn_commit_refund;
	private String order_id;
	/**
	 * The same list object is passed to PicSelectGridAdapter in initView.
	 */
	private ArrayList<PhotoModel> mSelectPath = new ArrayList<>();
	private PicSelectGridAdapter adapter;
	/**
	 * Stays null until the order detail request succeeds; commitRefund returns without doing
	 * anything while it is null.
	 */
	private OrderBean refundOrder;
	private int refundType = 2;// 2-退货退款 1-仅退款
	/**
	 * Sent only when refundType is 2; the picker rows are not in the same order as these codes.
	 */
	private int drawMethod = 2;//退货方式 1-拒收 2-寄回 3-未收货（退货退款才有退货方式）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order_id = getIntent().getStringExtra("order_id");
		initView();
		// The detail request answers later, so refundOrder can still be null if the user taps
		// submit right away.
		initData();
	}

	private void initView() {
		WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_refund_imgs.setLayoutManager(linearLayoutManager);
		adapter = new PicSelectGridAdapter(this, mSelectPath, 3, "https://api.shop.example/blade-resource/oss/endpoint/put-file");
		rv_refund_imgs.setAdapter(adapter);

		//设置退货退款
		ll_refund_goods.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refundType = 2;
				// The return-method row is visible only for this type, matching commitRefund,
				// which sends drawMethod only when refundType is 2.
				ll_draw_method.setVisibility(View.VISIBLE);
				check_refund_goods.setVisibility(View.VISIBLE);
				check_refund_money.setVisibility(View.GONE);
				ll_refund_goods.setBackgroundColor(getResources().getColor(R.color.red_666));
				ll_refund_money.setBackgroundColor(getResources().getColor(R.color.color_line));
				tv_refund_goods.setTextColor(getResources().getColor(R.color.white));
				tv_refund_money.setTextColor(getResources().getColor(R.color.text_666));
			}
		});
		//设置仅退款
		ll_refund_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refundType = 1;
				// Hiding the row keeps drawMethod at its last value, but commitRefund ignores it
				// for type 1.
				ll_draw_method.setVisibility(View.GONE);
				check_refund_money.setVisibility(View.VISIBLE);
				check_refund_goods.setVisibility(View.GONE);
				ll_refund_money.setBackgroundColor(getResources().getColor(R.color.red_666));
				ll_refund_goods.setBackgroundColor(getResources().getColor(R.color.color_line));
				tv_refund_money.setTextColor(getResources().getColor(R.color.white));
				tv_refund_goods.setTextColor(getResources().getColor(R.color.text_666));
			}
		});

		//退货方式
		ll_draw_method.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				PopupWindowListDialog.Builder builder = new PopupWindowListDialog.Builder(context);
				builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Row order differs from code order: row 0 gives 2, row 1 gives 3 and row
						// 2 gives 1; any other position leaves drawMethod unchanged.
						if (position ==0){
							tv_draw_method.setText("寄回");
							drawMethod = 2;
						}else if (position == 1){
							tv_draw_method.setText("未收货");
							drawMethod = 3;
						}else if (position == 2){
							tv_draw_method.setText("拒收");
							drawMethod = 1;
						}
					}
				});

				// This list order must match the position checks in the listener above.
				List<String> dataList = new ArrayList<>();
				dataList.add("寄回");
				dataList.add("未收货");
				dataList.add("拒收");
				builder.create(dataList);
			}
		});

		//提交售后申请
		btn_commit_refund.setOnClickListener(new NoDoubleClickListener(){
			@Override
			public void onNoDoubleClick(View view) {
				// Submission waits for the picture adapter to report uploads complete, since the
				// request takes its image URLs from that adapter.
				if (adapter != null){
					if (adapter.checkUploadComplete()){
						commitRefund();
					} else {
						ToastUtil.showShort("图片上传中，请稍候");
					}
				}
			}
		});
	}

	private void commitRefund(){
		CommitRefund commitRefund = new CommitRefund();
		List<RefundGoods> refundGoodsList = new ArrayList<>();
		// Returns with no message if the order detail has not loaded yet.
		if (refundOrder == null) return;
		commitRefund.setOrderId(refundOrder.getId());
		StringBuilder sbGoodsId = new StringBuilder();
		int isCheckedCount = 0;
		// Makes one pass over the order lines. It builds a comma-joined ID string and, for order
		// type 1, the per-line refund list and a count of lines refunded in full.
		for (OrderGoods item : refundOrder.getOrderDetails()){
			//未设置退款数量则设置成购买数量
			if (item.getRefundCount() == 0){
				// This writes into refundOrder's own items, so the defaulted count stays for later
				// submit attempts.
				item.setRefundCount(item.getGoodsCount());
			}
			// For order types other than 1, lines are chosen by a getIsCan value of 1 and no
			// per-line counts are collected.
			if (refundOrder.getOrderType() != 1){
				if (item.getIsCan() == 1){
					sbGoodsId.append(item.getId());
					sbGoodsId.append(',');
				}
			} else {
				// Type 1 uses the user's check marks and sends each checked line with its refund
				// count.
				if (item.isChecked()){
					refundGoodsList.add(new RefundGoods(item.getId(), item.getRefundCount()));
					sbGoodsId.append(item.getId());
					sbGoodsId.append(',');
				}
				//需要判断整个订单是否全部退
				if (item.isChecked() && item.getRefundCount() == item.getGoodsCount()){
					isCheckedCount++;
				}
			}
		}
		String orderDetailsIds = sbGoodsId.toString();
		if (!NullUtil.isStringEmpty(orderDetailsIds)){
			orderDetailsIds = orderDetailsIds.substring(0, orderDetailsIds.length() - 1);
		}
		commitRefund.setOrderDetailId(orderDetailsIds);
		// Set only when non-empty, so for other order types the per-line list is left unset on the
		// request.
		if (!NullUtil.isListEmpty(refundGoodsList))
			commitRefund.setRefund4DedtailDTOS(refundGoodsList);
		commitRefund.setQuestion(et_refund_desc.getText().toString().trim());
		commitRefund.setRefundMethod(refundType);
		if (refundType == 2){//退货退款,设置退货方式
			commitRefund.setDrawMethod(drawMethod);
		}
		commitRefund.setProductPics(adapter.getImgUrls());
		String requestUrl;
		// Example for type 1 with three lines: all three checked at full count gives
		// isCheckedCount 3 and the whole-order endpoint. If one checked line has a lower count,
		// the total drops to 2 and the per-line endpoint is used. Other order types always use the
		// whole-order endpoint.
		if (refundOrder.getOrderType() == 1){
			if (NullUtil.isListEmpty(refundGoodsList)){
				ToastUtil.showToastWithImg(this, "请选择售后商品", 20);
				return;
			}
			if (isCheckedCount == refundOrder.getOrderDetails().size()){
				requestUrl = "https://api.shop.example/blade-order/refund/referOrder";
			} else {
				requestUrl = "https://api.shop.example/blade-order/refund/referOrderDetail";
			}
		} else {
			requestUrl = "https://api.shop.example/blade-order/refund/referOrder";
		}
		// Checks run after the request body is built, so a missing goods selection is reported
		// before a missing description.
		if (NullUtil.isTextEmpty(et_refund_desc)){
			ToastUtil.showToastWithImg(context, "请填写问题描述", 20);
			return;
		}
		// The loading dialog is dismissed in both callbacks.
		smallDialog.show();
		OKhttpUtils.getInstance().doPostByJson(this, requestUrl, new Gson().toJson(commitRefund), new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				smallDialog.dismiss();
				if (JsonUtil.getInstance().isSuccess(response)) {
					ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 10);
					EventBus.getDefault().post(new RefreshOrder());
					finish();
				} else {
					// A rejected request leaves the screen open, so the user can change the input
					// and submit again.
					ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 30);
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				smallDialog.dismiss();
				ToastUtil.showToastWithImg(context, error_msg, 30);
			}
		});
	}

	/**
	 * Fetches the order detail by order_id. The goods adapter gets true as its last argument when
	 * the order type is not 1, and only those orders show the refund tips. Any failure closes the
	 * screen, since nothing can be submitted without the order.
	 */
	public void initData() {
		Map<String, String> map = new HashMap<>();
		map.put("id", order_id);
		OKhttpUtils.getInstance().doGet(this, "https://api.shop.example/blade-order/order/detail", map, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, JSONObject response) {
				if (JsonUtil.getInstance().isSuccess(response)) {
					refundOrder = (OrderBean) JsonUtil.getInstance().getDataObjectByName(response, "data", OrderBean.class);
					// This local adapter shadows the picture-adapter field; only the list view
					// keeps a reference to it.
					AdapterApplyRefundGoods adapter = new AdapterApplyRefundGoods(context, refundOrder.getOrderDetails(), refundOrder.getOrderType() != 1);
					lv_apply_refund_goods.setAdapter(adapter);
					tv_refund_tips.setVisibility(refundOrder.getOrderType() == 1 ? View.GONE : View.VISIBLE);
				} else {
					finish();
					ToastUtil.showToastWithImg(context, JsonUtil.getInstance().getMsgFromResponse(response, ""), 20);
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				ToastUtil.showToastWithImg(context, error_msg, 30);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are ignored unless RESULT_OK. Code 111 passes picked photos to uploadPhotos and
		// 222 goes to onBigImageCallBack, both on the picture adapter.
		if (resultCode == RESULT_OK){
			switch (requestCode){
				case 222:
					adapter.onBigImageCallBack(data);
					break;
				case 111://选择图片后上传
					adapter.uploadPhotos(data);
					break;
			}
		}
	}

	@Override
	protected CustomTitle setCustomTitle() {
		return new LeftAndRightTitle(R.drawable.img_back, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_apply_refund;
	}

	@Override
	public String getTitleCenter() {
		return "申请售后";
	}
}
