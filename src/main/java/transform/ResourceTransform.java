package transform;

import H3.h_2;

import com.bumptech.glide.load.engine.y_2;

public interface ResourceTransform {

    /**
     * May return the input itself, as ByteBufferTransform does for mode 0.
     */
    y_2 transform(y_2 input, h_2 options);

}
