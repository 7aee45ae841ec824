/*
 * Reads and writes single SharedPreferences values by key. Missing keys read as false, 0 or an
 * empty string.
 */
package app.recording;

import android.content.SharedPreferences;

public final class PrefsStore {
    public final SharedPreferences prefs;

    public PrefsStore(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    public final boolean readBoolean(String str) {
        return this.prefs.getBoolean(str, false);
    }

    public final int readInt(String str) {
        return this.prefs.getInt(str, 0);
    }

    public final String readString(String str) {
        return this.prefs.getString(str, "");
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public final void writeBoolean(String str, boolean z) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putBoolean(str, z);
        editorEdit.apply();
    }

    /**
     * The value comes before the key here, unlike writeBoolean.
     */
    public final void writeInt(int i, String str) {
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        editorEdit.putInt(str, i);
        editorEdit.apply();
    }
}
