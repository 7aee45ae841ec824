package app.ixtatro;

import java.io.IOException;
import java.io.InputStream;

/**
 * An EndianDataInput that can move to any position of its stream: forwards by skipping, backwards
 * by going back to the start (marked when it is opened) and skipping from there.
 */
public final class SeekableEndianDataInput extends EndianDataInput {

    public SeekableEndianDataInput(InputStream input) {
        super(input);
        dataStream.mark(Integer.MAX_VALUE);
    }

    public final void seek(long position) throws IOException {
        if (bytesRead > position) {
            bytesRead = 0;
            dataStream.reset();
        } else {
            position -= bytesRead;
        }
        skipFully((int) position);
    }
}
