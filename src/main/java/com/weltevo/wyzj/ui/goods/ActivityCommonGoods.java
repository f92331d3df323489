/*
 * Hosts a FragmentGoodsList inside rl_container under a back-icon title bar, with the title taken
 * from the "title" extra.
 */
package com.weltevo.wyzj.ui.goods;

import android.os.Bundle;

import com.weltevo.wyzj.R;
import com.weltevo.wyzj.ui.basic.BaseActivity;
import com.weltevo.wyzj.view.CustomTitle;
import com.weltevo.wyzj.view.LeftAndRightTitle;

public class ActivityCommonGoods extends BaseActivity {

  private String title;
  @Override
  public String getTitleCenter() {
    return title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The title is read before super.onCreate, so getTitleCenter already returns it if the base
    // setup asks for the title.
    title=getIntent().getStringExtra("title");
    super.onCreate(savedInstanceState);
        // Passes 3 and the "tagId" extra to the fragment. commitAllowingStateLoss does not throw
        // if the activity's state has already been saved.
        FragmentGoodsList fragment = FragmentGoodsList.newInstance(3,getIntent().getStringExtra("tagId"));
        fragmentManager.beginTransaction()
                .replace(R.id.rl_container, fragment)
                .commitAllowingStateLoss();
  }

  @Override
  protected CustomTitle setCustomTitle() {
    return new LeftAndRightTitle(R.drawable.img_back,this);
  }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_fragment;
    }
}
