/*
 * Single-method contract that turns one Glide resource into another using the given options.
 */
package transform;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTransform {

    Resource transform(Resource input, Options options);

}
