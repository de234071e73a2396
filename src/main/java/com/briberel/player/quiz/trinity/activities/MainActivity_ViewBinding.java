/*
 * Looks up each of MainActivity's eight bound views under a root view and stores it in the
 * matching field. The one-argument constructor uses the activity window's decor view as that root.
 * unbind clears all eight fields along with the stored target.
 */
package com.briberel.player.quiz.trinity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.player.quiz.trinity.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType throws if the ID is absent or the view has
    // another type, and the message names the field.
    target.divMain = Utils.findRequiredViewAsType(source, R.id.divMain, "field 'divMain'", LinearLayout.class);
    target.btnLevel = Utils.findRequiredViewAsType(source, R.id.btnLevel, "field 'btnLevel'", Button.class);
    target.btnCoin = Utils.findRequiredViewAsType(source, R.id.btnCoin, "field 'btnCoin'", Button.class);
    target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", GridView.class);
    target.divText = Utils.findRequiredViewAsType(source, R.id.divText, "field 'divText'", LinearLayout.class);
    target.btnAskFriends = Utils.findRequiredViewAsType(source, R.id.btnAskFriends, "field 'btnAskFriends'", ImageView.class);
    target.btnUseHint = Utils.findRequiredViewAsType(source, R.id.btnUseHint, "field 'btnUseHint'", ImageView.class);
    target.BindText = Utils.findRequiredViewAsType(source, R.id.BindText, "field 'BindText'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divMain = null;
    target.btnLevel = null;
    target.btnCoin = null;
    target.BindData = null;
    target.divText = null;
    target.btnAskFriends = null;
    target.btnUseHint = null;
    target.BindText = null;
  }
}
