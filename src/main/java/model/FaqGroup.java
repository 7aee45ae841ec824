package model;

/**
 * A group header row of the FAQ list. The list shows only the groups when it holds any.
 */
public final class FaqGroup {
    public String title;
}
