package app.pager;

/**
 * Follows a pager's scrolling: the offset into the page and the page it starts from.
 */
public interface PageScrollTarget {
    void onScroll(float offset, int position);
}
