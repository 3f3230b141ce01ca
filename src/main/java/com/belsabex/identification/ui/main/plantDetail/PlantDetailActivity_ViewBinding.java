/*
 * Connects PlantDetailActivity's annotated fields and click methods to the views under a root
 * view. The constructor looks up each required view, stores it in the activity's field, and gives
 * the favorite, exit and wiki views click listeners that call selectFavorite, onExit and toWiki.
 * Those three views are also kept here so unbind can take their listeners off again. unbind clears
 * the activity's fields and these references, and can run only once.
 */
package com.belsabex.identification.ui.main.plantDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.identification.R;

public class PlantDetailActivity_ViewBinding<T extends PlantDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View view2131230877;

  private View view2131230876;

  private View view2131230787;

  @UiThread
  public PlantDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, with a message naming the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.img_favorite, "field 'imgFavorite' and method 'selectFavorite'");
    target.imgFavorite = Utils.castView(view, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
    // Kept only so unbind can remove this listener.
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFavorite();
      }
    });
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpecies = Utils.findRequiredViewAsType(source, R.id.tv_species, "field 'tvSpecies'", TextView.class);
    target.tvGenus = Utils.findRequiredViewAsType(source, R.id.tv_genus, "field 'tvGenus'", TextView.class);
    target.tvFamily = Utils.findRequiredViewAsType(source, R.id.tv_family, "field 'tvFamily'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvAllInfo = Utils.findRequiredViewAsType(source, R.id.tv_all_info, "field 'tvAllInfo'", TextView.class);
    // The exit view gets a click listener but no activity field, which is why PlantDetailActivity
    // looks it up itself with findViewById.
    view = Utils.findRequiredView(source, R.id.img_exit, "method 'onExit'");
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wiki, "method 'toWiki'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWiki();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgFavorite = null;
    target.imgBackground = null;
    target.tvName = null;
    target.tvSpecies = null;
    target.tvGenus = null;
    target.tvFamily = null;
    target.tvOrder = null;
    target.tvAllInfo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;

    this.target = null;
  }
}
