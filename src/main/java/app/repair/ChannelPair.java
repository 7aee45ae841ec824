package app.repair;

import functions.Provider;

import java.nio.channels.FileChannel;

public final class ChannelPair implements AutoCloseable {
    public final FileChannel backupChannel;
    public final FileChannel channel;
    public final Provider cleanup;

    public ChannelPair(FileChannel fileChannel, FileChannel fileChannel2, Provider provider) {
        this.channel = fileChannel;
        this.backupChannel = fileChannel2;
        this.cleanup = provider;
    }

    @Override
    public final void close() {
        try {
            this.backupChannel.close();
        } catch (Throwable th) {
            com.bumptech.glide.c_2.f(th);
        }
        try {
            this.channel.close();
        } catch (Throwable th2) {
            com.bumptech.glide.c_2.f(th2);
        }
        this.cleanup.invoke();
    }
}
