/*
 * Fills ShowLevel's back arrow and grid fields from the layout and nulls them again on unbind. The
 * single-argument constructor searches the window's decor view.
 */
package com.briberel.player.quiz.trinity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.player.quiz.trinity.R;

public class ShowLevel_ViewBinding implements Unbinder {
  private ShowLevel target;

  @UiThread
  public ShowLevel_ViewBinding(ShowLevel target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowLevel_ViewBinding(ShowLevel target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
    // field name goes into that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowLevel target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.BindData = null;
  }
}
