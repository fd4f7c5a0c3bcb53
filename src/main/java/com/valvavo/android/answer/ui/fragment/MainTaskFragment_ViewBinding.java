/*
 * Generated ButterKnife binding that assigns the fragment's RecyclerView from the inflated layout
 * and clears it on unbind.
 */
package com.valvavo.android.answer.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quateto.dtzbs.R;

public class MainTaskFragment_ViewBinding implements Unbinder {
  private MainTaskFragment target;

  public MainTaskFragment_ViewBinding(MainTaskFragment target, View source) {
    this.target = target;

    target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.main_task_rv, "field 'mTaskRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainTaskFragment target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRv = null;
  }
}
