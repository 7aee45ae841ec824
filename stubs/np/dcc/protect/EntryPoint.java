package np.dcc.protect;

/**
 * Stand-in for the code protector's entry point. The protector binds native method bodies from a
 * library that is not part of the project; this stand-in loads nothing and binds nothing.
 */
public final class EntryPoint {

    private EntryPoint() {
    }

    public static void stub(int index) {
    }
}
