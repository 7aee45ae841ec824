/*
 * Implements one Glide ResourceDecoder whose behaviour is picked by an integer mode, with source
 * and factory holding different collaborators in each mode. Mode 0 opens a VideoThumbnail path as
 * a read-only ParcelFileDescriptor and hands it to a video frame decoder. Mode 1 runs a wrapped
 * decoder and turns its bitmap into a drawable resource. Mode 2 decodes android.resource uris into
 * bitmaps, and any other mode decodes input streams. handles and decode both switch on the same
 * mode, so a model is checked by the same branch that later decodes it.
 */
package app.video

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource
import com.bumptech.glide.load.resource.bitmap.ResourceBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * A Glide resource decoder working in one of four modes chosen by [type]: video thumbnails
 * from a [VideoThumbnail] path, drawables wrapping another decoder's result, drawables from
 * android.resource uris, and bitmaps from input streams.
 */
class ThumbnailLoader : ResourceDecoder<Any, Any> {
    /**
     * Mode 0: source is the application ContentResolver and factory is a ParcelFileDescriptor
     * video decoder built on the bitmap pool.
     */
    constructor(context: Context, bitmapPool: BitmapPool) : this(0, context.applicationContext.contentResolver, VideoDecoder.parcel(bitmapPool))
    /**
     * Mode 1: source is the wrapped decoder and factory is the Resources used to build the
     * drawable.
     */
    constructor(resources: Resources, decoder: ResourceDecoder<Any, Any>) : this(1, decoder, resources)

    val type: Int
    val source: Any
    val factory: Any

    /**
     * Modes 2 and higher can only be set through this constructor. Mode 2 expects a
     * ResourceDrawableDecoder and a BitmapPool, and any higher mode expects a Downsampler and an
     * ArrayPool. A mismatch fails with ClassCastException only when decode runs.
     */
    constructor(type: Int, source: Any, factory: Any) {
        this.type = type
        this.source = source
        this.factory = factory
    }

    /**
     * Any type outside 0 to 2 falls through to stream decoding; for example, type 3 and type -1
     * both call decodeStream.
     */
    override fun decode(model: Any, width: Int, height: Int, options: Options): Resource<Any>? {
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
    override fun handles(model: Any, options: Options): Boolean {
        when (type) {
            0 -> {
                model as VideoThumbnail
                return true
            }
            1 -> return (source as ResourceDecoder<Any, Any>).handles(model, options)
            // Only uris whose scheme is android.resource are accepted, so a content: or file: uri
            // returns false.
            2 -> return "android.resource" == (model as Uri).scheme
            else -> return true
        }
    }

    @Suppress("unchecked_cast")
    private fun decodeUri(model: Any, width: Int, height: Int, options: Options): Resource<Any>? {
        return ResourceBitmapDecoder(source as ResourceDrawableDecoder, factory as BitmapPool)
            .decode(model as Uri, width, height, options) as Resource<Any>?
    }

    @Suppress("unchecked_cast")
    private fun decodeDrawable(model: Any, width: Int, height: Int, options: Options): Resource<Any>? {
        // A null from the wrapped decoder is passed on as null instead of being wrapped.
        val x: Resource<Any> = (source as ResourceDecoder<Any, Any>).decode(model, width, height, options) ?: return null
        // LazyBitmapDrawableResource builds its drawable from the Resources only when the resource
        // is requested.
        return LazyBitmapDrawableResource.obtain(this.factory as Resources, x as Resource<Bitmap>) as Resource<Any>?
    }

    /**
     * Decodes a frame of the video at the [VideoThumbnail] path.
     */
    @Suppress("unchecked_cast")
    private fun decodeBitmap(model: Any, width: Int, height: Int, options: Options): Resource<Any>? {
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
        // use closes the descriptor once decoding returns or throws, so the frame must be fully
        // read within this call.
        pfd!!.use {
            return (factory as ResourceDecoder<ParcelFileDescriptor, Bitmap>).decode(pfd, width, height, options) as Resource<Any>?
        }
    }

    /**
     * Decodes a bitmap from an input stream.
     */
    @Suppress("unchecked_cast")
    private fun decodeStream(model: Any, width: Int, height: Int, options: Options): Resource<Any>? {
        // Downsampler does the decoding, while ArrayPool supplies reusable byte buffers for
        // reading the stream.
        return StreamBitmapDecoder(source as Downsampler, factory as ArrayPool)
            .decode(model as InputStream, width, height, options) as Resource<Any>?
    }

}
