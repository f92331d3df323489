/*
 * Connects the four form views of ActivityAddStore to its fields. The constructor looks up each
 * one by id in source and casts it to the declared type, and unbind sets the fields back to null.
 * The one-argument constructor searches the window's decor view, so it must run after the content
 * view is set.
 */
package com.weltevo.wyzj.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltevo.wyzj.R;

public class ActivityAddStore_ViewBinding implements Unbinder {
  private ActivityAddStore target;

  public ActivityAddStore_ViewBinding(ActivityAddStore target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityAddStore_ViewBinding(ActivityAddStore target, View source) {
    this.target = target;

    // A view that is absent or has another type makes findRequiredViewAsType throw, naming the
    // quoted field.
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", EditText.class);
    target.et_store_address = Utils.findRequiredViewAsType(source, R.id.et_store_address, "field 'et_store_address'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityAddStore target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_store_name = null;
    target.et_store_address = null;
    target.tv_area = null;
    target.btn_save = null;
  }
}
