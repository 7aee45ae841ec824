/*
 * Lists two coverage levels, with NATIVE_ONLY at ordinal 0 and FULL at ordinal 1.
 */
package app.iteration;

public enum CoverageLevel {
    NATIVE_ONLY,

    FULL
}
