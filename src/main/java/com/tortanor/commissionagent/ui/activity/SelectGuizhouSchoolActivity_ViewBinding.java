/*
 * Binds SelectGuizhouSchoolActivity's views from a source view. It fills the list field and the
 * search-field field, and wires the search button to the activity's search method through a
 * debouncing click listener. unbind clears every reference it set and can succeed only once.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class SelectGuizhouSchoolActivity_ViewBinding implements Unbinder {
  private SelectGuizhouSchoolActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View searchView;

  @UiThread
  public SelectGuizhouSchoolActivity_ViewBinding(final SelectGuizhouSchoolActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'search'");
    searchView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGuizhouSchoolActivity target = this.target;
    // A second unbind fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchEdit = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
