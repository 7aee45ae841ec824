package com.jalnorex.screenrecorder.screenrecording.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen as a phone shows it: each shown control or text of the app (a view with an id, a word or a picture)
 * has a size, lies inside the window (a scrolling list may hold more than it shows) and, if it takes touches,
 * is what a touch at its middle reaches. Touches go through the window as a finger's do.
 */
public final class ScreenCheck {
    private ScreenCheck() {}

    /** The faults of the window that root belongs to, one line each; empty when the screen is usable. */
    public static List<String> faults(View root) {
        List<String> out = new ArrayList<>();
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        walk(root, root, window, out);
        return out;
    }

    private static void walk(View root, View v, Rect window, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        Rect at = box(v);
        View scroller = scroller(v, root);
        Rect frame = scroller == null ? window : box(scroller);
        if (scroller != null) {
            Rect seen = new Rect(window);
            // A page or row scrolled away; a view of no size counts where its corner lies.
            if (!seen.intersect(frame) || !Rect.intersects(new Rect(at.left, at.top, Math.max(at.right, at.left + 1), Math.max(at.bottom, at.top + 1)), seen)) return;
            // A list holds more than it shows along the way it scrolls, not across.
            if (!(scroller instanceof androidx.viewpager.widget.ViewPager || scroller instanceof androidx.viewpager2.widget.ViewPager2)) {
                if (scroller.canScrollVertically(1) || scroller.canScrollVertically(-1) || !across(scroller)) { frame.top = Math.min(frame.top, at.top); frame.bottom = Math.max(frame.bottom, at.bottom); }
                if (across(scroller)) { frame.left = Math.min(frame.left, at.left); frame.right = Math.max(frame.right, at.right); }
            }
        }
        // An empty container of no size (an ad's or a list's, waiting for what code puts in it) shows nothing to touch.
        boolean emptyContainer = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0 && (v.getWidth() <= 0 || v.getHeight() <= 0);
        boolean shown = !emptyContainer && (takesTouches(v) || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v.getBackground() != null && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0));
        if (shown && v != root) {
            if (v.getWidth() <= 0 || v.getHeight() <= 0) out.add(name(v) + " is 0 px " + at.toShortString());
            else if (!frame.contains(at)) { out.add(name(v) + " is off the screen " + at.toShortString()); return; }
            else if (takesTouches(v)) {
                Rect seen = new Rect(at);
                if (seen.intersect(window)) {
                    View hit = hit(root, seen.centerX(), seen.centerY());
                    if (hit != null && !related(hit, v)) out.add(name(v) + " is covered by " + name(hit));
                }
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(root, ((ViewGroup) v).getChildAt(i), window, out);
    }

    /** The view a touch at (x, y) in the window reaches: the top-most shown view there that takes touches. */
    private static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || !box(v).contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> order = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) order.add(g.getChildAt(i));
            order.sort((a, b) -> Float.compare(a.getZ(), b.getZ())); // stable: later children and higher ones on top
            for (int i = order.size() - 1; i >= 0; i--) {
                View h = hit(order.get(i), x, y);
                if (h != null) return h;
            }
        }
        return takesTouches(v) || v.isLongClickable() || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof HorizontalScrollView ? v : null;
    }

    /** Touches v at its middle through its window, as a finger does, and runs what the touch posts. */
    private static void tap(View v) {
        Rect at = box(v);
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the shown view with the given id in the activity's window; fails when none is shown or a touch can't reach it. */
    public static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null || !v.isShown()) throw new AssertionError("not shown: " + a.getResources().getResourceEntryName(id));
        Rect at = box(v);
        View hit = hit(v.getRootView(), at.centerX(), at.centerY());
        if (hit == null || !related(hit, v)) throw new AssertionError(name(v) + " is not reached by a touch" + (hit == null ? "" : ", " + name(hit) + " is"));
        tap(v);
    }

    /** A control: clickable, or handling touches itself through an OnTouchListener (as a text used as a button). */
    private static boolean takesTouches(View v) {
        return v.isClickable() || shadowOf(v).getOnTouchListener() != null;
    }

    private static boolean related(View a, View b) { return within(a, b) || within(b, a); }

    private static boolean within(View v, View group) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) if (p == group) return true;
        return false;
    }

    /** The nearest list, scroll view or pager that v lies in, or null. */
    private static View scroller(View v, View root) {
        for (Object p = v.getParent(); p instanceof View && p != root; p = ((View) p).getParent())
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof androidx.core.widget.NestedScrollView || p instanceof androidx.recyclerview.widget.RecyclerView
                    || p instanceof androidx.viewpager.widget.ViewPager || p instanceof androidx.viewpager2.widget.ViewPager2) return (View) p;
        return null;
    }

    /** Whether the scroller moves its content sideways. */
    private static boolean across(View scroller) {
        if (scroller instanceof HorizontalScrollView) return true;
        if (scroller instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView.LayoutManager lm = ((androidx.recyclerview.widget.RecyclerView) scroller).getLayoutManager();
            return lm != null && lm.canScrollHorizontally();
        }
        return false;
    }

    /** Where v lies in its window, after the turns, scales and shifts of it and its parents (a vertical seek bar is a turned one). */
    private static Rect box(View v) {
        android.graphics.RectF r = new android.graphics.RectF(0, 0, v.getWidth(), v.getHeight());
        for (View cur = v; ; ) {
            if (!cur.getMatrix().isIdentity()) cur.getMatrix().mapRect(r);
            r.offset(cur.getLeft(), cur.getTop());
            if (!(cur.getParent() instanceof View)) break;
            cur = (View) cur.getParent();
            r.offset(-cur.getScrollX(), -cur.getScrollY());
        }
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    private static String name(View v) {
        String id = "";
        try { if (v.getId() != View.NO_ID) id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException ignored) {}
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }
}
