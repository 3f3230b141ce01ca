/*
 * Binds SearchFragment's annotated fields and handlers to the views under a root view. The search
 * field gets a TextWatcher whose onTextChanged calls onTextChange on every edit, while tv_cancel
 * and img_search get click listeners for cancelSearch and search. unbind removes the watcher and
 * listeners, clears the fragment's fields, and can run only once.
 */
package com.belsabex.identification.ui.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.identification.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  private View view2131230835;

  /**
   * Kept so unbind can remove exactly this watcher instance.
   */
  private TextWatcher view2131230835TextWatcher;

  private View view2131231044;

  private View view2131230885;

  @UiThread
  public SearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the search field is absent from the layout, naming the field and handler that need
    // it.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onTextChange'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view2131230835 = view;
    view2131230835TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only onTextChanged forwards to the fragment; the other two callbacks do nothing.
      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230835TextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutLoad = Utils.findRequiredViewAsType(source, R.id.layout_load, "field 'layoutLoad'", LinearLayout.class);
    target.layoutLoadFail = Utils.findRequiredViewAsType(source, R.id.layout_load_fail, "field 'layoutLoadFail'", LinearLayout.class);
    // Cancel and search get listeners but no fragment fields.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelSearch'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'search'");
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtSearch = null;
    target.recyclerView = null;
    target.layoutLoad = null;
    target.layoutLoadFail = null;

    ((TextView) view2131230835).removeTextChangedListener(view2131230835TextWatcher);
    // The watcher has just been taken off the search field, so later edits no longer call
    // onTextChange on the unbound fragment.
    view2131230835TextWatcher = null;
    view2131230835 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;

    this.target = null;
  }
}
