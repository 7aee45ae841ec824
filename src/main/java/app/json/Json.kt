/*
 * Decodes JSON text into values and encodes values into JSON text, with a RequestHandler acting as
 * serializer or deserializer. Each instance gets the same configuration and serializers module,
 * plus its own schema cache; Default is one shared instance. Decoding runs a SessionState over a
 * StringLexer and then requires that only whitespace remains. Encoding writes through a
 * StreamingEncoder into a Buffer whose char array is borrowed from a shared pool.
 */
package app.json

import app.json.cache.SchemaCache
import app.json.composing.OutputComposer
import app.holder.SessionState
import app.json.decoding.StringLexer
import app.json.writing.Buffer
import app.net.api.RequestHandler
import serialization.json.internal.CharPools
import serialization.json.internal.StreamingEncoder
import serialization.json.internal.StructureMode
import serialization.json.internal.TokenClasses
import com.google.android.gms.measurement.internal.s_2

class Json {
    @JvmField
    val configuration: ConfigHolder

    @JvmField
    val serializersModule: s_2

    @JvmField
    val schemaCache: SchemaCache

    init {
        configuration = ConfigHolder()
        serializersModule = kotlinx.serialization.modules.a_2.a
        schemaCache = SchemaCache(9)
    }

    companion object {
        @JvmField
        val Default = Json()
    }

    fun decodeFromString(deserializer: RequestHandler, string: String): Any? {
        val lexer = StringLexer(string)
        // decodeValue consumes the root value, and the lexer position it leaves is where the
        // trailing scan starts.
        val result = SessionState(this, StructureMode.OBJ, lexer, deserializer.getSettings()).decodeValue(deserializer)
        val source = lexer.source
        var position = lexer.currentPosition
        var tokenClass: Byte
        // Skip trailing whitespace; anything else left over is an error
        while (true) {
            // 10 is the end-of-input sentinel. It survives only if the scan runs off the end or
            // the position is -1.
            tokenClass = 10
            if (position == -1 || position >= source.length) {
                lexer.currentPosition = source.length
                break
            }
            val next = position + 1
            val ch = source[position]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                lexer.currentPosition = next
                tokenClass = TokenClasses.classOf(ch)
                break
            }
            position = next
        }
        // Example: for "{} x" the scan skips the space at index 2 and reads 'x' at index 3,
        // setting currentPosition to 4. The message then quotes string[3].
        if (tokenClass != 10.toByte()) {
            lexer.fail("Expected EOF after parsing, but had " + string[lexer.currentPosition - 1] + " instead")
        }
        return result
    }

    fun encodeToString(serializer: RequestHandler, value: Any?): String {
        val result = Buffer(5, '\u0000')
        val pool = CharPools.chars
        var chars: CharArray? = null
        // Reuse a pooled char array when one is available
        synchronized(pool) {
            val arrays = pool.arrays
            chars = null
            // Takes the last pooled array and subtracts its length from the pool's running total,
            // both under the pool lock.
            val taken: CharArray? = if (arrays.isEmpty()) null else arrays.removeLast()
            if (taken != null) {
                pool.charsTotal -= taken.size
                chars = taken
            }
        }
        // An empty pool gives a fresh 128-char array.
        result.array = chars ?: CharArray(128)
        try {
            val c = StructureMode.OBJ
            // One empty slot per StructureMode entry.
            val encoders = arrayOfNulls<StreamingEncoder>(StructureMode.entries.size)
            val composer = OutputComposer(result, false)
            StreamingEncoder(composer, this, c, encoders).encodeValue(serializer, value)
            return result.toString()
        } finally {
            // Runs even when encoding throws, so the buffer is recycled on every path.
            result.recycle()
        }
    }
}
