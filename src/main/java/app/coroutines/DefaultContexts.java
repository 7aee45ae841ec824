/*
 * Holds one shared IncludedLayouts built from fixed arguments, plus a mutable static
 * currentContext that starts null.
 */
package app.coroutines;

import app.billing.IncludedLayouts;

public abstract class DefaultContexts {

    public static final IncludedLayouts emptyContext = new IncludedLayouts(null, null, null, 27, false);

    public static IncludedLayouts currentContext;

}
