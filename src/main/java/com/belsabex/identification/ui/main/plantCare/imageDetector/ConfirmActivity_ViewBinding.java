/*
 * Wires ConfirmActivity's layout to its fields and click handlers. The constructor requires the
 * two image views and the name field, and routes debounced clicks on the common-name text to
 * getCommonName and on the confirm button to confirm. unbind nulls the fields, removes both
 * listeners and clears target, so a second call throws.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.identification.R;

public class ConfirmActivity_ViewBinding<T extends ConfirmActivity> implements Unbinder {
  protected T target;

  private View tvCommon;

  private View btnConfirm;

  @UiThread
  public ConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or of another
    // type, and each lookup must succeed before any listener is attached.
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgSub = Utils.findRequiredViewAsType(source, R.id.img_background_sub, "field 'imgSub'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    View view;
    // The quoted text names the handler method in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_common, "method 'getCommonName'");
    tvCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCommonName();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBackground = null;
    target.imgSub = null;
    target.edtName = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the activity.
    tvCommon.setOnClickListener(null);
    tvCommon = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;

    this.target = null;
  }
}
