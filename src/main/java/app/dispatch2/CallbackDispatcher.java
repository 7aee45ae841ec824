/*
 * Routes ViewPager2 page-change events by kind. Kind 0 passes scroll offsets to a
 * PageScrollTarget. Kind 1 clears a PageSwitchHandler's pending flag when a page is selected or
 * the scroll state changes. Kind 2 relays every event, in list order, to a list of
 * OnPageChangeCallback objects. Events that a kind does not handle are dropped. The no-argument
 * constructor builds an empty kind 2 relay, and the two-argument one binds a target that must
 * match the cast its kind uses.
 */
package app.dispatch2;

import app.pager.PageScrollTarget;
import app.pager.PageSwitchHandler;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CallbackDispatcher extends OnPageChangeCallback {

    /**
     * Chooses the branch in each callback; any value other than 0, 1 or 2 makes every event a
     * no-op.
     */
    public final int kind;
    /**
     * Cast on each handled event, so a target that does not match its kind fails with
     * ClassCastException only when the first handled event arrives.
     */
    public final Object target;

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 1:
                ((PageSwitchHandler) target).setPending(false);
                return;
            case 2:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    // The size is read once before the loop, so a callback added during this pass
                    // is not called until the next event.
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        ((OnPageChangeCallback) arrayList.get(index)).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e2) {
                    // A ConcurrentModificationException escaping a callback is rethrown as
                    // IllegalStateException with the original as its cause.
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e2);
                }
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int offsetPixels) {
        switch (this.kind) {
            // onScroll takes the offset fraction first and the position second, the reverse of
            // this method's order, and offsetPixels is not passed on.
            case 0:
                ((PageScrollTarget) target).onScroll(f, i);
                return;
            case 2:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        ((OnPageChangeCallback) arrayList.get(index)).onPageScrolled(i, f, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e2) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e2);
                }
            default:
                return;
        }
    }

    @Override
    public void onPageSelected(int i) {
        switch (this.kind) {
            case 1:
                ((PageSwitchHandler) target).setPending(false);
                return;
            case 2:
                try {
                    ArrayList arrayList = (ArrayList) target;
                    int size = arrayList.size();
                    for (int index = 0; index < size; index++) {
                        ((OnPageChangeCallback) arrayList.get(index)).onPageSelected(i);
                    }
                    return;
                } catch (ConcurrentModificationException e2) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e2);
                }
            default:
                return;
        }
    }


    public CallbackDispatcher()
    {
        kind=2;
        // Capacity 3 is only the starting size; the list still grows past it.
        target=new ArrayList(3);
    }

    public CallbackDispatcher(Object obj, int kind) {
        this.kind=kind;
        this.target=obj;
    }


}
