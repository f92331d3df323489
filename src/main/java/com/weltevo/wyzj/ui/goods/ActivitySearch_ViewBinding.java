/*
 * Binds all twelve view fields of ActivitySearch to their layout views by id, each cast to the
 * field's type, and releases them in unbind. The one-argument constructor searches the window's
 * decor view. findRequiredViewAsType fails at bind time when an id is missing or its view has
 * another type, so a layout change must keep each id and class in step with its field.
 * ActivitySearch uses these fields from initView onward, so binding must finish before that.
 */
package com.weltevo.wyzj.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;
import com.zhy.view.flowlayout.FlowLayout;

public class ActivitySearch_ViewBinding implements Unbinder {
  private ActivitySearch target;

  public ActivitySearch_ViewBinding(ActivitySearch target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearch_ViewBinding(ActivitySearch target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_realtime_words = Utils.findRequiredViewAsType(source, R.id.rv_realtime_words, "field 'rv_realtime_words'", RecyclerView.class);
    target.rv_list1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rv_list1'", RecyclerView.class);
    target.rv_list2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rv_list2'", RecyclerView.class);
    target.et_search_content = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'et_search_content'", EditText.class);
    target.tv_search_goods = Utils.findRequiredViewAsType(source, R.id.tv_search_goods, "field 'tv_search_goods'", TextView.class);
    target.rl_search_history = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rl_search_history'", RelativeLayout.class);
    target.rl_search_hot = Utils.findRequiredViewAsType(source, R.id.rl_search_hot, "field 'rl_search_hot'", RelativeLayout.class);
    target.ll_hot_goods_list = Utils.findRequiredViewAsType(source, R.id.ll_hot_goods_list, "field 'll_hot_goods_list'", LinearLayout.class);
    target.tv_clear_history = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tv_clear_history'", TextView.class);
    target.fl_history_words = Utils.findRequiredViewAsType(source, R.id.fl_history_words, "field 'fl_history_words'", FlowLayout.class);
    target.fl_hot_words = Utils.findRequiredViewAsType(source, R.id.fl_hot_words, "field 'fl_hot_words'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySearch target = this.target;
    // Bindings are one-shot: after the first unbind, target is null, so a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them in
    // ActivitySearch, such as from a network callback that is still pending, would then throw
    // NullPointerException.
    target.iv_back = null;
    target.rv_realtime_words = null;
    target.rv_list1 = null;
    target.rv_list2 = null;
    target.et_search_content = null;
    target.tv_search_goods = null;
    target.rl_search_history = null;
    target.rl_search_hot = null;
    target.ll_hot_goods_list = null;
    target.tv_clear_history = null;
    target.fl_history_words = null;
    target.fl_hot_words = null;
  }
}
