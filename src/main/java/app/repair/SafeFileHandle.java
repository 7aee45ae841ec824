/*
 * Holds an open channel with its uri and name, plus a callback that closeOnce runs at most once
 * per handle.
 */
package app.repair;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

import java.nio.channels.FileChannel;

public final class SafeFileHandle {
    public final FileChannel channel;
    public boolean closed;
    public final String name;
    public final Function0<Object> onClose;
    public final Uri uri;

    public SafeFileHandle(FileChannel fileChannel, Uri uri2, String str, Function0<Object> provider) {
        this.channel = fileChannel;
        this.uri = uri2;
        this.name = str;
        this.onClose = provider;
    }

    public final void closeOnce() {
        // The flag is set before the callback runs, so later calls do nothing even if the callback
        // throws. The channel itself is closed only if onClose does it.
        if (!this.closed) {
            this.closed = true;
            this.onClose.invoke();
        }
    }
}
