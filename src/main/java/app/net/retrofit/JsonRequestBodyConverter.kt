/*
 * Serializes a request value as UTF-8 JSON for Retrofit: the adapter writes into a JSON writer
 * over an output-stream writer over a buffer, and the buffer's bytes are returned with the JSON
 * media type.
 */
package app.net.retrofit

import Fb.A_2
import Fb.H_2
import app.flow.BufferedSinkOutputStream
import com.bumptech.glide.g_2
import retrofit2.Converter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

internal class JsonRequestBodyConverter<T>(
    private val gson: h7.d_2,
    private val adapter: h7.j_2<T>
) : Converter<T, H_2> {

    companion object {
        private val JSON_MEDIA_TYPE: A_2 = g_2.p("application/json; charset=UTF-8")
        private val UTF8 = Charset.forName("UTF-8")
    }

    override fun convert(value: T): H_2 {
        val buffer = Rb.g_2()
        // UTF-8 is fixed here to match the charset declared in the media type.
        val writer = OutputStreamWriter(BufferedSinkOutputStream(buffer), UTF8)
        val jsonWriter = o7.b_2(writer)
        jsonWriter.g0 = gson.f
        jsonWriter.f0 = false
        jsonWriter.i0 = false
        adapter.b(jsonWriter, value)
        jsonWriter.close()
        return H_2(buffer.f(buffer.Y), JSON_MEDIA_TYPE, 0)
    }
}
