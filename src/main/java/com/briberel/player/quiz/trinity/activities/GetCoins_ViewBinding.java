/*
 * Connects GetCoins's four clickable LinearLayout fields to their layout ids and nulls them on
 * unbind.
 */
package com.briberel.player.quiz.trinity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.player.quiz.trinity.R;

public class GetCoins_ViewBinding implements Unbinder {
  private GetCoins target;

  @UiThread
  public GetCoins_ViewBinding(GetCoins target) {
    // Searches the activity window's decor view, which covers its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoins_ViewBinding(GetCoins target, View source) {
    this.target = target;

    // A missing id, or a view that is not a LinearLayout, throws here at bind time.
    target.divWatchVideo = Utils.findRequiredViewAsType(source, R.id.divWatchVideo, "field 'divWatchVideo'", LinearLayout.class);
    target.divWhatsApp = Utils.findRequiredViewAsType(source, R.id.divWhatsApp, "field 'divWhatsApp'", LinearLayout.class);
    target.divFacebook = Utils.findRequiredViewAsType(source, R.id.divFacebook, "field 'divFacebook'", LinearLayout.class);
    target.divGetMoreCoin = Utils.findRequiredViewAsType(source, R.id.divGetMoreCoin, "field 'divGetMoreCoin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoins target = this.target;
    // A second unbind throws; target is cleared first, so only one call nulls the four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divWatchVideo = null;
    target.divWhatsApp = null;
    target.divFacebook = null;
    target.divGetMoreCoin = null;
  }
}
