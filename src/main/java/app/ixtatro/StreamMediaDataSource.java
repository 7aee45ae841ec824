/*
 * Serves MediaDataSource reads from a SeekableEndianDataInput, remembering the offset just after
 * the last read so sequential reads skip the seek. A position of -1 marks an unknown place after a
 * failure and forces the next read to seek. getSize reports -1 for an unknown size, and close
 * leaves the stream open.
 */
package app.ixtatro;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final SeekableEndianDataInput stream;
    public long position;

    @Override
    public final int readAt(long position, byte[] buf, int offset, int size) {
        // A zero-size request returns 0 without touching the stream.
        if (size != 0) {
            if (position < 0) {
                return -1;
            }
            int read;
            try {
                if (this.position != position) {
                    long current = this.position;
                    // With a known position, current plus available bytes is taken as the end, and
                    // requests at or past it return -1; after a failure this check is skipped.
                    if (current >= 0L) {
                        long end = current + (long) this.stream.dataStream.available();
                        if (position >= end) {
                            return -1;
                        }
                    }

                    this.stream.seek(position);
                    this.position = position;
                }

                // The request is clipped to the bytes available: 4096 asked with 100 available
                // reads 100.
                read = this.stream.read(buf, offset, size > this.stream.dataStream.available() ? this.stream.dataStream.available() : size);
            } catch (IOException e) {
                // After an error the position is unknown, so the next read seeks.
                this.position = -1L;
                return -1;
            }

            if (read >= 0) {
                this.position += (long) read;
                return read;
            }
            // End of stream also leaves the position unknown.
            this.position = -1L;
            return -1;
        }

        return 0;
    }

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final void close() {
    }

    public StreamMediaDataSource(SeekableEndianDataInput stream) {
        super();
        this.stream = stream;
    }
}
