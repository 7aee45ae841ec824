/*
 * Bundles a main and a backup file channel with a cleanup callback. close shuts the backup
 * channel, then the main channel, then runs the callback.
 */
package app.repair;

import kotlin.jvm.functions.Function0;

import java.nio.channels.FileChannel;

public final class ChannelPair implements AutoCloseable {
    public final FileChannel backupChannel;
    public final FileChannel channel;
    public final Function0<Object> cleanup;

    /**
     * The first argument becomes channel and the second becomes backupChannel, which is the
     * reverse of the field declaration order.
     */
    public ChannelPair(FileChannel fileChannel, FileChannel fileChannel2, Function0<Object> provider) {
        this.channel = fileChannel;
        this.backupChannel = fileChannel2;
        this.cleanup = provider;
    }

    @Override
    public final void close() {
        // Each close failure is wrapped and discarded, so a failing backup close still lets the
        // main channel close and the cleanup run.
        try {
            this.backupChannel.close();
        } catch (Throwable th) {
            kotlin.ResultKt.createFailure(th);
        }
        try {
            this.channel.close();
        } catch (Throwable th2) {
            kotlin.ResultKt.createFailure(th2);
        }
        this.cleanup.invoke();
    }
}
