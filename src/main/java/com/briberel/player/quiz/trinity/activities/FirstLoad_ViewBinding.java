/*
 * Connects FirstLoad's toolbar and five buttons to their layout ids, and nulls them again on
 * unbind.
 */
package com.briberel.player.quiz.trinity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.player.quiz.trinity.R;

public class FirstLoad_ViewBinding implements Unbinder {
  private FirstLoad target;

  @UiThread
  public FirstLoad_ViewBinding(FirstLoad target) {
    // Uses the window's decor view so that lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLoad_ViewBinding(FirstLoad target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, so a mismatched
    // layout fails here rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", Button.class);
    target.btnCoin = Utils.findRequiredViewAsType(source, R.id.btnCoin, "field 'btnCoin'", Button.class);
    target.btnVolume = Utils.findRequiredViewAsType(source, R.id.btnVolume, "field 'btnVolume'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", Button.class);
    target.btnRateUs = Utils.findRequiredViewAsType(source, R.id.btnRateUs, "field 'btnRateUs'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLoad target = this.target;
    // Only the first unbind proceeds; target is nulled before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnStart = null;
    target.btnCoin = null;
    target.btnVolume = null;
    target.btnShare = null;
    target.btnRateUs = null;
  }
}
