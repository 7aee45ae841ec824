package app.pager;

/**
 * Holds a page switch that is pending until the pager settles or selects a page.
 */
public interface PageSwitchHandler {
    void setPending(boolean pending);
}
