/*
 * Function0 that closes one RandomAccessFile and returns Unit. Any failure from close is wrapped
 * and discarded instead of thrown. Both constructors store the file, and they differ only in the
 * kind value, whose two branches run the same steps.
 */
package app.repair;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.io.RandomAccessFile;

public final class FileCloser implements Function0<Object> {
    public final int kind;
    public final RandomAccessFile file;

    public FileCloser(RandomAccessFile randomAccessFile) {
        this.kind = 0;
        this.file = randomAccessFile;
    }

    public FileCloser(VideoRepair manager, RandomAccessFile randomAccessFile) {
        this.kind = 1;
        this.file = randomAccessFile;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                try {
                    // createFailure only builds a failure value, and it is discarded here, so a
                    // close error never reaches the caller.
                    this.file.close();
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            default:
                try {
                    this.file.close();
                } catch (Throwable th) {
                    kotlin.ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
        }
    }
}
