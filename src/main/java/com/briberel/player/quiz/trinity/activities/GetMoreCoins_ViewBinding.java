/*
 * Binds the ListView with id BindData into GetMoreCoins.BindData, searching either the window's
 * decor view or a given view, and clears that field again on unbind.
 */
package com.briberel.player.quiz.trinity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briberel.player.quiz.trinity.R;

public class GetMoreCoins_ViewBinding implements Unbinder {
    private GetMoreCoins target;

    @UiThread
    public GetMoreCoins_ViewBinding(GetMoreCoins target) {
        // Uses the activity's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetMoreCoins_ViewBinding(GetMoreCoins target, View source) {
        this.target = target;

        target.BindData = Utils.findRequiredViewAsType(source, R.id.BindData, "field 'BindData'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetMoreCoins target = this.target;
        // A second unbind throws because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.BindData = null;
    }
}
