/*
 * Connects AppMenu's seven view fields to their layout ids and releases them again. The
 * constructor looks up each id under the given root and casts the view to the field's type. unbind
 * nulls the same seven fields and can run only once.
 */
package com.briberel.player.quiz.trinity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.player.quiz.trinity.R;

public class AppMenu_ViewBinding implements Unbinder {
  private AppMenu target;

  @UiThread
  public AppMenu_ViewBinding(AppMenu target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppMenu_ViewBinding(AppMenu target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, so a layout
    // change fails at bind time rather than at first use.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.divGetCoins = Utils.findRequiredViewAsType(source, R.id.divGetCoins, "field 'divGetCoins'", TextView.class);
    target.divSound = Utils.findRequiredViewAsType(source, R.id.divSound, "field 'divSound'", LinearLayout.class);
    target.lblOnOff = Utils.findRequiredViewAsType(source, R.id.lblOnOff, "field 'lblOnOff'", TextView.class);
    target.divShare = Utils.findRequiredViewAsType(source, R.id.divShare, "field 'divShare'", TextView.class);
    target.divAbout = Utils.findRequiredViewAsType(source, R.id.divAbout, "field 'divAbout'", TextView.class);
    target.divContactUs = Utils.findRequiredViewAsType(source, R.id.divContactUs, "field 'divContactUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppMenu target = this.target;
    // Guards against a double unbind; target is cleared before the fields, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.divGetCoins = null;
    target.divSound = null;
    target.lblOnOff = null;
    target.divShare = null;
    target.divAbout = null;
    target.divContactUs = null;
  }
}
