/*
 * Looks up UserWin's six views by ID and assigns them to its fields, then nulls the same fields on
 * unbind. The single-argument constructor uses the window's decor view as the search root, so it
 * works only after setContentView has run.
 */
package com.briberel.player.quiz.trinity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.player.quiz.trinity.R;
import com.briberel.player.quiz.trinity.controller.SquareImageView;

public class UserWin_ViewBinding implements Unbinder {
  private UserWin target;

  @UiThread
  public UserWin_ViewBinding(UserWin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWin_ViewBinding(UserWin target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent or the view has another type, naming the field in the
    // message.
    target.imgPlayer = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgPlayer'", SquareImageView.class);
    target.lblPlayerName = Utils.findRequiredViewAsType(source, R.id.lblPlayerName, "field 'lblPlayerName'", TextView.class);
    target.btnCoin = Utils.findRequiredViewAsType(source, R.id.btnCoin, "field 'btnCoin'", Button.class);
    target.divCoin = Utils.findRequiredViewAsType(source, R.id.divCoin, "field 'divCoin'", RelativeLayout.class);
    target.divVideoAd = Utils.findRequiredViewAsType(source, R.id.divVideoAd, "field 'divVideoAd'", LinearLayout.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'btnContinue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWin target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a retry after an error still reports bindings as cleared.
    this.target = null;

    target.imgPlayer = null;
    target.lblPlayerName = null;
    target.btnCoin = null;
    target.divCoin = null;
    target.divVideoAd = null;
    target.btnContinue = null;
  }
}
