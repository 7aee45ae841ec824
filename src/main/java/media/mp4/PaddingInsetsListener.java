/*
 * One class serving three roles through shared fields, so an instance can only be used in one
 * role. As an insets callback, view is a View and the int fields are a base height and base
 * paddings that insets are added to. As a sample size source, view is a ByteReader, height is the
 * sample count and paddingLeft the field width in bits. removeFirst treats view as a long[] ring
 * buffer.
 */
package media.mp4;

import G0.B0;

import android.view.View;
import android.view.ViewGroup;

import graphics.InsetValues;
import insets.InsetsCallback;
import util.ByteReader;

import java.util.NoSuchElementException;

public final class PaddingInsetsListener implements SampleSizeSource, InsetsCallback {
    public int height;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public Object view;

    @Override
    public final B0 onApplyInsets(View v, B0 insets) {
        View view = (View) this.view;
        InsetValues systemInsets = insets.a.h(519);
        int i = this.height;
        // A negative height leaves the layout height alone. Otherwise the top inset is added:
        // height 56 with top inset 24 gives 80.
        if (i >= 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = i + systemInsets.top;
            view.setLayoutParams(view.getLayoutParams());
        }
        // Bottom padding is kept as it is, and the insets are returned unconsumed.
        view.setPadding(this.paddingLeft + systemInsets.left, this.paddingTop + systemInsets.top, this.paddingRight + systemInsets.right, view.getPaddingBottom());
        return insets;
    }

    @Override
    public final int getFixedSampleSize() {
        return -1;
    }

    @Override
    public final int getSampleCount() {
        return this.height;
    }

    @Override
    public final int readNextSampleSize() {
        ByteReader reader = (ByteReader) this.view;
        int i = this.paddingLeft;
        if (i == 8) {
            return reader.readUnsignedByte();
        }
        if (i == 16) {
            return reader.readUnsignedShort();
        }
        // 4-bit sizes: two per byte, high nibble first
        int i2 = this.paddingTop;
        this.paddingTop = i2 + 1;
        // paddingTop counts 4-bit reads, and paddingRight keeps the packed byte between calls.
        // Example: byte 0xA7 gives 10 on the even call and 7 on the next one, with no second read.
        if (i2 % 2 == 0) {
            int packed = reader.readUnsignedByte();
            this.paddingRight = packed;
            return (packed & 240) >> 4;
        }
        return this.paddingRight & 15;
    }

    // Ring buffer use: height is the head index, paddingTop the size, paddingRight the index mask
    public long removeFirst() {
        int size = this.paddingTop;
        if (size == 0) {
            throw new NoSuchElementException();
        }
        long[] values = (long[]) this.view;
        int head = this.height;
        long value = values[head];
        // + binds tighter than &, so the mask wraps the advanced head. With array length 8 and
        // mask 7, head 7 becomes 0.
        this.height = this.paddingRight & head + 1;
        size--;
        this.paddingTop = size;
        return value;
    }
}
