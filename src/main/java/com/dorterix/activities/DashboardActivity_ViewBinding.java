/*
 * Connects DashboardActivity's toolbar field and four dashboard cards to the activity. The
 * constructor looks each view up under a root view and routes every card click to target.onClick,
 * which tells the cards apart by view id. Clicks pass through DebouncingOnClickListener, which
 * drops a click arriving right after another. unbind may run only once and undoes all of it.
 */
package com.dorterix.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorterix.R;

public class DashboardActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; null afterwards marks the bindings as released.
     */
    private DashboardActivity target;

    /**
     * The card views are kept so unbind can remove their listeners.
     */
    private View cardMensStyleView;
    private View cardDailyGridsView;
    private View cardHairStylesView;
    private View cardMyFavouritesView;

    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted description if the id is absent from source,
        // so a layout without these ids fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        cardMensStyleView = Utils.findRequiredView(source, R.id.cardMensStyle, "method 'onClick'");
        cardMensStyleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        cardDailyGridsView = Utils.findRequiredView(source, R.id.cardDailyGrids, "method 'onClick'");
        cardDailyGridsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        cardHairStylesView = Utils.findRequiredView(source, R.id.cardHairStyles, "method 'onClick'");
        cardHairStylesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        cardMyFavouritesView = Utils.findRequiredView(source, R.id.cardMyFavourites, "method 'onClick'");
        cardMyFavouritesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        // Removing the listeners before dropping the references stops the views from holding the
        // activity after unbinding.
        cardMensStyleView.setOnClickListener(null);
        cardMensStyleView = null;
        cardDailyGridsView.setOnClickListener(null);
        cardDailyGridsView = null;
        cardHairStylesView.setOnClickListener(null);
        cardHairStylesView = null;
        cardMyFavouritesView.setOnClickListener(null);
        cardMyFavouritesView = null;
    }
}
