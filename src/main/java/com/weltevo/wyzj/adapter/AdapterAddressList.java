/*
 * Lists the user's delivery addresses, showing the default badge, receiver name, phone and address
 * on each row. The edit icon on a row opens the address editing screen for that address's id, and
 * an empty list shows the coming-soon image with a no-address message.
 */
package com.weltevo.wyzj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.weltevo.wyzj.R;
import com.weltevo.wyzj.entity.Address;
import com.weltevo.wyzj.ui.order.ActivityEditAddress;
import com.weltevo.wyzj.util.BaseMyQuickAdapter;

import java.util.List;

/**
 * 收货地址列表适配器
 */
public class AdapterAddressList extends BaseMyQuickAdapter<Address, BaseViewHolder> {

    public AdapterAddressList(Activity activity, List<Address> list) {
        // The last two arguments set the empty-state image and the text "暂无收货地址" shown when the
        // list has no addresses.
        super(activity, R.layout.item_address_list, list, R.drawable.img_coming_soon,"暂无收货地址");
    }

    @Override
    protected void convert(BaseViewHolder holder, Address address) {

        TextView tvDefault = holder.getView(R.id.tv_default);
        TextView tvReceiverName = holder.getView(R.id.tv_receiver_name);
        TextView tvReceiverPhone = holder.getView(R.id.tv_receiver_phone);
        TextView tvReceiverAddress = holder.getView(R.id.tv_receiver_address);
        ImageView ivEditAddress = holder.getView(R.id.iv_edit_address);

        // The default badge appears only when isDefault is exactly 1; any other value hides it.
        tvDefault.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        tvReceiverName.setText(address.getName());
        tvReceiverPhone.setText(address.getPhone());
        tvReceiverAddress.setText(address.getAddress());

        // A new listener is set on each bind, so a reused view always edits the address it
        // currently shows.
        ivEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActivityEditAddress.class);
                // The edit screen receives the address id under the "address_id" key.
                intent.putExtra("address_id", address.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
