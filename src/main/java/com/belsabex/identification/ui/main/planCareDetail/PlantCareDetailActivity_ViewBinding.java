package com.belsabex.identification.ui.main.planCareDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.identification.R;

public class PlantCareDetailActivity_ViewBinding<T extends PlantCareDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held here only so unbind can remove their listeners, because three of
   * them have no field on the activity.
   */
  private View view2131230775;

  private View view2131230886;

  private View view2131230903;

  private View view2131230902;

  @UiThread
  public PlantCareDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and checks that it has the given class, so a
    // layout type mismatch fails at bind time rather than at the first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.tvWatering = Utils.findRequiredViewAsType(source, R.id.tv_time_watering, "field 'tvWatering'", TextView.class);
    target.tvFertilizing = Utils.findRequiredViewAsType(source, R.id.tv_time_fertilizing, "field 'tvFertilizing'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvLatin = Utils.findRequiredViewAsType(source, R.id.tv_latin, "field 'tvLatin'", TextView.class);
    target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBack'", ImageView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", ImageView.class);
    target.cvSetting = Utils.findRequiredViewAsType(source, R.id.card_setting, "field 'cvSetting'", CardView.class);
    // btn_done is the one view that is both stored on the activity and given a click handler, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDone'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view2131230775 = view;
    // Debouncing keeps rapid repeat taps from running onDone several times, which would otherwise
    // save again and reschedule alarms again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
    // The settings icon, like both time layouts below, is bound only for its click and is never
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onSetting'");
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    // A tap on the watering row opens the same dialog as onSetting, but without going through the
    // settings icon.
    view = Utils.findRequiredView(source, R.id.layout_time_watering, "method 'chooseTimeWatering'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTimeWatering();
      }
    });
    // The fertilizing row has no other entry point; only this listener opens its dialog.
    view = Utils.findRequiredView(source, R.id.layout_time_fertilizing, "method 'chooseTimeFertilizing'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTimeFertilizing();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so this call stops here before
    // reaching the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity stop holding its views once unbind returns.
    target.tvName = null;
    target.tvNotify = null;
    target.tvWatering = null;
    target.tvFertilizing = null;
    target.tvName2 = null;
    target.tvLatin = null;
    target.tvGenus = null;
    target.tvFamily = null;
    target.tvOrder = null;
    target.imgBack = null;
    target.imgUser = null;
    target.cvSetting = null;
    target.btnDone = null;

    // Each listener is removed before its reference is dropped, since the view itself can outlive
    // this binding.
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;

    this.target = null;
  }
}
