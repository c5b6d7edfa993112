/*
 * Binds FavouriteActivity's four view fields and its btnAddToFav click by assigning the
 * package-visible fields directly on the activity. Each required lookup throws if its id is absent
 * from the root view. The click goes through DebouncingOnClickListener to target.onClick. unbind
 * nulls the fields, removes the listener and throws if called twice.
 */
package com.dorterix.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorterix.R;

public class FavouriteActivity_ViewBinding implements Unbinder {

    private FavouriteActivity target;

    private View btnAddToFavView;

    @UiThread
    public FavouriteActivity_ViewBinding(FavouriteActivity target) {
        // Uses the decor view as the root, so setContentView must have run first, as onCreate does
        // before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FavouriteActivity_ViewBinding(final FavouriteActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvFavourite = Utils.findRequiredViewAsType(source, R.id.rvFavourite, "field 'rvFavourite'", RecyclerView.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        btnAddToFavView = Utils.findRequiredView(source, R.id.btnAddToFav, "method 'onClick'");
        btnAddToFavView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FavouriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast.
        this.target = null;

        target.toolbar = null;
        target.rvFavourite = null;
        target.llEmptyView = null;
        target.tvTitle = null;

        // Only the button was given a listener; the other views need just their fields cleared.
        btnAddToFavView.setOnClickListener(null);
        btnAddToFavView = null;
    }
}
