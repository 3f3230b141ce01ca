/*
 * Connects ImageDetectorPlantCareActivity to its inflated layout. The constructor looks up each
 * view by id in source and assigns it to the activity's package-visible fields;
 * Utils.findRequiredViewAsType throws if a view is absent or of the wrong type, naming the field
 * in the message. It also wires tv_more and btn_match to onMoreInfo and onMatch through debouncing
 * click listeners. unbind reverses all of this: it clears every field and listener, and it may be
 * called only once per binding.
 */
package com.belsabex.identification.ui.main.plantCare.imageDetector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.identification.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class ImageDetectorPlantCareActivity_ViewBinding<T extends ImageDetectorPlantCareActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Kept so unbind can detach the tv_more click listener.
   */
  private View view2131231053;

  /**
   * Kept so unbind can detach the btn_match click listener.
   */
  private View view2131230778;

  @UiThread
  public ImageDetectorPlantCareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.result, "field 'scrollView'", ScrollView.class);
    target.cardSub = Utils.findRequiredViewAsType(source, R.id.card_sub, "field 'cardSub'", CardView.class);
    target.imgViewSub = Utils.findRequiredViewAsType(source, R.id.img_background_sub, "field 'imgViewSub'", ImageView.class);
    target.noImage = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'noImage'", LinearLayout.class);
    target.detectImage = Utils.findRequiredViewAsType(source, R.id.detect_image, "field 'detectImage'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLatin = Utils.findRequiredViewAsType(source, R.id.tv_latin, "field 'tvLatin'", TextView.class);
    target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_vp, "field 'ultraViewPager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onMoreInfo'");
    view2131231053 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is reset
    // on the main thread, so a double tap starts PlantDetailActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_match, "method 'onMatch'");
    view2131230778 = view;
    // The same debouncing keeps a double tap from launching ConfirmActivity twice for one match.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.cardSub = null;
    target.imgViewSub = null;
    target.noImage = null;
    target.detectImage = null;
    target.tvName = null;
    target.tvLatin = null;
    target.tvGenus = null;
    target.tvFamily = null;
    target.tvOrder = null;
    target.ultraViewPager = null;

    // Removing the listeners drops their references to target, so the activity is not reachable
    // through its views afterwards.
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;

    this.target = null;
  }
}
