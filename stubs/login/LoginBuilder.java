/*
 * Stand-in for the sign-in SDK's configuration builder (package login, not served by any registry
 * reachable here): the application, the partner code and the two lists of keys the SDK leaves out.
 * Only the members this project uses; nothing signs in.
 */
package login;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LoginBuilder {
    public Application application;
    public String code;
    public final Lazy<List<String>> commonExcludedKeys = LazyKt.lazy(ArrayList::new);
    public final Lazy<List<String>> partnerExcludedKeys = LazyKt.lazy(ArrayList::new);
}
