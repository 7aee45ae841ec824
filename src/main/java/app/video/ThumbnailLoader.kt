package app.video

import H3.h_2
import H3.j_2
import J3.b_2
import J3.g_2
import Q3.c_2
import Q3.d_2
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import b4.e_2
import b4.l
import com.bumptech.glide.load.engine.y_2
import com.bumptech.glide.load.resource.bitmap.B_2
import com.bumptech.glide.load.resource.bitmap.m
import com.bumptech.glide.load.resource.bitmap.o_2
import com.bumptech.glide.load.resource.bitmap.u_2
import com.bumptech.glide.load.resource.bitmap.z_2
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * A Glide resource decoder working in one of four modes chosen by [type]: video thumbnails
 * from a [VideoThumbnail] path, drawables wrapping another decoder's result, drawables from
 * android.resource uris, and bitmaps from input streams.
 */
class ThumbnailLoader : j_2<Any, Any> {
    /**
     * Mode 0 keeps the application context's resolver, so no shorter-lived context is held.
     */
    constructor(context: Context, bitmapPool: b_2) : this(0, context.applicationContext.contentResolver, B_2(bitmapPool, z_2(1)))
    /**
     * Mode 1 keeps the wrapped decoder as source and the resources as factory.
     */
    constructor(resources: Resources, decoder: j_2<Any, Any>) : this(1, decoder, resources)

    val type: Int
    val source: Any
    val factory: Any

    /**
     * Any type other than 0, 1 or 2 decodes streams. Source and factory are cast per mode, so a
     * mismatched pair fails with ClassCastException at decode time.
     */
    constructor(type: Int, source: Any, factory: Any) {
        this.type = type
        this.source = source
        this.factory = factory
    }

    override fun a(model: Any, width: Int, height: Int, options: h_2): y_2<Any>? {
        @Suppress("unchecked_cast")
        when (type) {
            0 -> return decodeBitmap(model, width, height, options)
            1 -> return decodeDrawable(model, width, height, options)
            2 -> return decodeUri(model, width, height, options)
            else -> return decodeStream(model, width, height, options)
        }
    }

    /**
     * Whether [model] can be decoded in the current mode.
     */
    override fun b(model: Any, options: h_2): Boolean {
        when (type) {
            0 -> {
                // A model of any other type throws here instead of returning false.
                model as VideoThumbnail
                return true
            }
            1 -> return (source as j_2<Any, Any>).b(model, options)
            // A uri with a null scheme gives false.
            2 -> return "android.resource" == (model as Uri).scheme
            else -> return true
        }
    }

    @Suppress("unchecked_cast")
    private fun decodeUri(model: Any, width: Int, height: Int, options: h_2): y_2<Any>? {
        // A null from the source decoder is passed on as no result.
        val x: Any = (source as d_2).c(model as Uri, options) ?: return null
        return o_2.a(this.factory as b_2, (x as c_2).get() as Drawable, width, height)
    }

    @Suppress("unchecked_cast")
    private fun decodeDrawable(model: Any, width: Int, height: Int, options: h_2): y_2<Any>? {
        val x: y_2<Any> = (source as j_2<Any, Any>).a(model, width, height, options) ?: return null
        return com.bumptech.glide.load.resource.bitmap.b_2(this.factory as Resources, x)
    }

    /**
     * Decodes a frame of the video at the [VideoThumbnail] path.
     */
    @Suppress("unchecked_cast")
    private fun decodeBitmap(model: Any, width: Int, height: Int, options: h_2): y_2<Any>? {
        val model = model as VideoThumbnail
        val pfd: ParcelFileDescriptor?
        if (model.path.startsWith("content:")) {
            val resolver = source as ContentResolver
            pfd = resolver.openFileDescriptor(Uri.parse(model.path), "r")
            if (pfd == null) {
                throw FileNotFoundException(model.path)
            }
        } else {
            val file = File(model.path)
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        // The descriptor is closed once decoding ends, whether it returns or throws.
        pfd!!.use {
            return (factory as B_2).a(pfd, width, height, options)
        }
    }

    /**
     * Decodes a bitmap from an input stream, returning the pooled wrapper stream afterwards.
     */
    @Suppress("unchecked_cast")
    private fun decodeStream(model: Any, width: Int, height: Int, options: h_2): y_2<Any>? {
        val x: u_2
        val y: Boolean
        val bytes = (model as InputStream)
        // A stream that is already wrapped is used as is and not released here. Only a wrapper
        // created in this method is released, and y records that ownership.
        if (bytes is u_2) {
            x = bytes as u_2
            y = false
        } else {
            x = u_2(bytes, (factory as g_2))
            y = true
        }
        // Takes a pooled instance under the pool's lock, or makes a new one when the pool is
        // empty.
        val polled: e_2? = synchronized (e_2.Z) {
            e_2.Z.poll() as e_2?
        }
        val e: e_2 = polled ?: e_2()
        e.X = x
        val b = l(e)
        val callbacks = f3.c_2(21, x, e)
        try {
            val downsampler = source as m
            return downsampler.a(androidx.camera.lifecycle.d_2(b, downsampler.d, downsampler.c), width, height, options, callbacks)
        } finally {
            // Fields are cleared before the instance goes back to the pool, so the pool keeps no
            // reference to this stream.
            e.Y = null
            e.X = null
            synchronized (e_2.Z) {
                e_2.Z.offer(e)
            }
            if (y) {
                x.release()
            }
        }
    }

}
