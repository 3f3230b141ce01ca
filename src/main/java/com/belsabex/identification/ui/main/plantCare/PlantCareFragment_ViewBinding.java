/*
 * Connects PlantCareFragment's views. The constructor looks up the required RecyclerView and the
 * add button and routes debounced clicks on the button to addPlantCare; unbind detaches them
 * again.
 */
package com.belsabex.identification.ui.main.plantCare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.identification.R;

public class PlantCareFragment_ViewBinding<T extends PlantCareFragment> implements Unbinder {
  protected T target;

  private View fabAdd;

  @UiThread
  public PlantCareFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fab_add, "method 'addPlantCare'");
    fabAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPlantCare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Removing the listener stops the button from calling into a fragment whose views are gone.
    fabAdd.setOnClickListener(null);
    fabAdd = null;

    this.target = null;
  }
}
