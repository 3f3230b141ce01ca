/*
 * Connects a MyPlantFragment to its layout: the constructor finds the collection and favorite
 * radio buttons and the view pager under the source view, stores them in the target's fields, and
 * sends clicks on the two buttons to clickCollection and clickFavorite. unbind undoes this by
 * clearing the fields and removing both listeners, and it can succeed only once per binding.
 */
package com.belsabex.identification.ui.main.myPlant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.identification.R;

public class MyPlantFragment_ViewBinding<T extends MyPlantFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the collection button so unbind can remove its listener after the target's own field is
   * already null.
   */
  private View view2131230773;

  private View view2131230776;

  @UiThread
  public MyPlantFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_collection is absent, and the quoted text names the field and
    // method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'clickCollection'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", RadioButton.class);
    view2131230773 = view;
    // The debouncing listener filters rapid repeat clicks, so clickCollection is not run several
    // times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'btnFavorite' and method 'clickFavorite'");
    target.btnFavorite = Utils.castView(view, R.id.btn_favorite, "field 'btnFavorite'", RadioButton.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorite();
      }
    });
    // The pager is only stored and gets no listener, so unbind only clears it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching views
    // that are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCollection = null;
    target.btnFavorite = null;
    target.viewPager = null;

    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    this.target = null;
  }
}
