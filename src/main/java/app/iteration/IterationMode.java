package app.iteration;

/**
 * Lists two iteration modes, with JAVA_ITERATOR at ordinal 0 and FAST_ENUMERATION at ordinal 1.
 */
public enum IterationMode {
    JAVA_ITERATOR,

    FAST_ENUMERATION
}
