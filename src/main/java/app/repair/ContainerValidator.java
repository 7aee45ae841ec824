/*
 * Coroutine body that checks a file's top-level box structure by walking box headers from offset
 * 0. Each header is a 32-bit unsigned size and a 4-byte type, plus a 64-bit size when the size is
 * 1. The result is "recording_interruption" when the walk ends normally. It is
 * "corrupted_container" when a box size is below 8 or any Exception is thrown. create and invoke
 * build a fresh instance for a continuation and run it at once.
 */
package app.repair;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.RandomAccessFile;

public final class ContainerValidator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String path;

    public ContainerValidator(Context context, String str, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContainerValidator(this.context, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ContainerValidator) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This is the default result, returned when the walk stops because fewer than 8 bytes
        // remain or a box declares size 0.
        String str = "recording_interruption";
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(this.path, "r");
            try {
                long length = randomAccessFile.length();
                long j = 0;
                // Walks the top-level boxes: 32-bit size, 4-byte type, 64-bit size when the size is 1
                while (true) {
                    // The loop stops when fewer than 8 header bytes remain. For example, with a
                    // length of 100 it stops at j = 96 but reads a header at j = 92.
                    if (j + 8 > length) {
                        randomAccessFile.close();
                        break;
                    }
                    randomAccessFile.seek(j);
                    // The mask reads the size as unsigned, so 0xFFFFFFFF becomes 4294967295 rather
                    // than -1.
                    long readInt = ((long) randomAccessFile.readInt()) & 4294967295L;
                    randomAccessFile.readByte();
                    randomAccessFile.readByte();
                    randomAccessFile.readByte();
                    randomAccessFile.readByte();
                    // Size 1 means the real size is the 64-bit value that follows. Size 0 means
                    // the box runs to the end of the file, so the walk ends there.
                    if (readInt == 1) {
                        readInt = randomAccessFile.readLong();
                    } else if (readInt == 0) {
                        randomAccessFile.close();
                        break;
                    }
                    // A size below 8 cannot even cover its own header and would not advance j.
                    // Otherwise j moves by the size, e.g. a 24-byte box at 0 moves the next header
                    // to 24.
                    if (readInt >= 8) {
                        j += readInt;
                    } else {
                        randomAccessFile.close();
                        str = "corrupted_container";
                        break;
                    }
                }
            } catch (Throwable th) {
                try {
                    randomAccessFile.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (Exception unused) {
            return "corrupted_container";
        }
        return str;
    }
}
