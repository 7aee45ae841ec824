/*
 * Mutable holder for a single string value, null until assigned.
 */
package app.viewvideo;

public final class TextHolder {
    public String text;
}
