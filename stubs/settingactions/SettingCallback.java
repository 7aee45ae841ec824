/* Stand-in for the in-house ads SDK's callback of its "more apps" list (the settings screen hands it
 * to the list under this name; the SDK that would call it back is not part of the project). */
package settingactions;

/** The list's event callback; kind is the settings screen's code for the list it opened. */
public final class SettingCallback {
    public final int kind;

    public SettingCallback(int kind) { this.kind = kind; }
}
