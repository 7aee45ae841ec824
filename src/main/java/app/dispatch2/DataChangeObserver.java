/*
 * Reacts to adapter data changes for a target chosen by kind. Kind 0 runs a LazyInitializer after
 * the base handling, kind 1 makes a ViewPager re-read its data, and kind 2 rebuilds a TabLayout's
 * tabs from its pager adapter.
 */
package app.dispatch2;

import app.database.LazyInitializer;

import app.popup.ListPopup;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class DataChangeObserver extends DataSetObserver {

    public final int kind;
    public final Object target;

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                super.onChanged();
                ((LazyInitializer) target).invoke();
                return;
            case 1:
                ((ViewPager) target).dataSetChanged();
                return;
            case 2:
                ((TabLayout) target).populateFromPagerAdapter();
                return;
            // Every kind above 2 lands here, so target must be a ListPopup; it is shown again only
            // if already showing, so a data change never opens a closed popup.
            default:
                ListPopup listPopup = (ListPopup) target;
                if (listPopup.popup.isShowing()) {
                    listPopup.show();
                }
        }
    }

    @Override
    public void onInvalidated() {
        switch (this.kind) {
            case 1:
                ((ViewPager) target).dataSetChanged();
                return;
            case 2:
                ((TabLayout) target).populateFromPagerAdapter();
                return;
            case 3:
                ((ListPopup) target).dismiss();
                return;
            // Kind 0 and any kind above 3 reach the base handler, so kind 0's LazyInitializer is
            // not run on invalidation.
            default:
                super.onInvalidated();
        }
    }

    public DataChangeObserver(Object target, int kind) {
        this.kind=kind;
        this.target=target;
    }
}
