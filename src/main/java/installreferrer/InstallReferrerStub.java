/*
 * Abstract Binder base for the service side of the install-referrer interface, with a version
 * constant fixed at 0.
 */
package installreferrer;

import android.os.Binder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends Binder implements InstallReferrerService, IInterface {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
