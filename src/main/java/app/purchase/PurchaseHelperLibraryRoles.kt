package app.purchase

import app.process.b0_2

// Not built (listed in build-excludes.txt). The roles R8 merged into PurchaseHelper from WorkManager's Data serialization, DataStore preferences, Firebase Sessions and WebKit's feature check,
// moved here unchanged from PurchaseHelper.kt. They run inside those libraries; nothing in the app calls them.
internal class PurchaseHelperLibraryRoles {

        // Assigned lazily by refreshSharedSession; reading it before that throws
        // UninitializedPropertyAccessException, so check isInitialized first.
        lateinit var sharedSessionRepository: b0_2

         * Serialize Data to ByteArray (binary format)
         */
        fun dataToByteArray(data: W2.i_2): ByteArray {
            // Layout: short header, short version 1, int entry count, then each entry as written
            // by writeDataEntry. The reader has to consume fields in this same order.
            val map = data.a_3
            return try {
                val baos = ByteArrayOutputStream()
                DataOutputStream(baos).use { writer ->
                    writer.writeShort(-21521)
                    writer.writeShort(1)
                    writer.writeInt(map.size)
                    for ((key, value) in map) {
                        writeDataEntry(writer, key, value)
                    }
                    writer.flush()
                    // The size limit is checked only after everything is written. The
                    // IllegalStateException is not caught below, so it reaches the caller.
                    if (writer.size() > 10 * 1024) {
                        throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
                    }
                    baos.toByteArray()
                }
            } catch (e: IOException) {
                W2.v_2.c().b(W2.j_2.a, "Error in Data#toByteArray: ", e)
                ByteArray(0)
            }
        }

        // The value is written before its key: a type byte, the payload, then the key in UTF.
        fun writeDataEntry(writer: DataOutputStream, key: String, value: Any?) {
            when (value) {
                null -> writer.writeByte(0)
                is Boolean -> {
                    writer.writeByte(1)
                    writer.writeBoolean(value)
                }
                is Byte -> {
                    writer.writeByte(2)
                    writer.writeByte(value.toInt())
                }
                is Int -> {
                    writer.writeByte(3)
                    writer.writeInt(value)
                }
                is Long -> {
                    writer.writeByte(4)
                    writer.writeLong(value)
                }
                is Float -> {
                    writer.writeByte(5)
                    writer.writeFloat(value)
                }
                is Double -> {
                    writer.writeByte(6)
                    writer.writeDouble(value)
                }
                is String -> {
                    writer.writeByte(7)
                    writer.writeUTF(value)
                }
                is Array<*> -> {
                    // Only boxed Array<T> classes match. Primitive arrays such as IntArray are not
                    // Array<*>, so they end in the unsupported-type branch.
                    val type = when (value::class) {
                        Array<Boolean>::class -> 8
                        Array<Byte>::class -> 9
                        Array<Int>::class -> 10
                        Array<Long>::class -> 11
                        Array<Float>::class -> 12
                        Array<Double>::class -> 13
                        Array<String>::class -> 14
                        else -> throw IllegalArgumentException("Unsupported value type ${value::class.simpleName}")
                    }
                    writer.writeByte(type)
                    writer.writeInt(value.size)
                    for (item in value) {
                        when (type) {
                            // Null array items are written as false, 0, or, for strings, the same
                            // marker string that readDataValue maps back to null.
                            8 -> writer.writeBoolean(item as? Boolean ?: false)
                            9 -> writer.writeByte((item as? Byte)?.toInt() ?: 0)
                            10 -> writer.writeInt((item as? Int) ?: 0)
                            11 -> writer.writeLong((item as? Long) ?: 0L)
                            12 -> writer.writeFloat((item as? Float) ?: 0f)
                            13 -> writer.writeDouble((item as? Double) ?: 0.0)
                            14 -> writer.writeUTF((item as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d")
                        }
                    }
                }
                else -> {
                    throw IllegalArgumentException("Unsupported value type ${value::class.qualifiedName}")
                }
            }
            writer.writeUTF(key)
        }

        /**
         * Read one serialized Data value of the given type
         */
        fun readDataValue(stream: DataInputStream, type: Byte): Serializable? {
            // Type codes mirror writeDataEntry: 0 null, 1 to 7 scalars, 8 to 14 arrays, each array
            // led by an int length.
            return when (type.toInt()) {
                0 -> null
                1 -> stream.readBoolean()
                2 -> stream.readByte()
                3 -> stream.readInt()
                4 -> stream.readLong()
                5 -> stream.readFloat()
                6 -> stream.readDouble()
                7 -> stream.readUTF()
                8 -> {
                    val size = stream.readInt()
                    // Only string arrays can read back null items; other arrays get the defaults
                    // written for nulls.
                    Array(size) { stream.readBoolean() }
                }
                9 -> {
                    val size = stream.readInt()
                    Array(size) { stream.readByte() }
                }
                10 -> {
                    val size = stream.readInt()
                    Array(size) { stream.readInt() }
                }
                11 -> {
                    val size = stream.readInt()
                    Array(size) { stream.readLong() }
                }
                12 -> {
                    val size = stream.readInt()
                    Array(size) { stream.readFloat() }
                }
                13 -> {
                    val size = stream.readInt()
                    Array(size) { stream.readDouble() }
                }
                14 -> {
                    val size = stream.readInt()
                    Array<String?>(size) {
                        val text = stream.readUTF()
                        // The marker string stands for a null entry
                        if (text == "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d") null else text
                    }
                }
                else -> throw IllegalStateException(app.helpers.C_2.j(type.toInt(), "Unsupported type "))
            }
        }

        /**
         * Get a stored preference value, copying byte arrays, or the default when absent
         */
        fun getPreferenceOrDefault(preferences: U0.b_2, key: U0.e_2, defaultValue: Serializable?): Any? {
            // Byte arrays are copied so that callers cannot change the stored value. A stored null
            // also yields the default.
            var value: Any? = preferences.a[key]
            if (value is ByteArray) {
                value = value.copyOf()
            }
            return value ?: defaultValue
        }

        /**

        fun refreshSharedSession() {
            try {
                // The lookup runs until it succeeds once. A failed lookup is swallowed and retried
                // on the next call.
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository =
                        (k6.f_2.c().b(c7.q_2::class.java) as c7.i_2).o.get() as b0_2
                }
                val repo = sharedSessionRepository
                // b() is called only when the repository's i flag is set.
                if (repo.i) {
                    repo.b()
                }
            } catch (e: Exception) {
                // Silent fail
            }
        }

        // Throws for a name that matches no registered feature. Returns true when any matching
        // entry reports a() or b().
        fun isFeatureEnabled(feature: String): Boolean {
            // Reading this field initialises the registered feature set
            V2.l.a
            val features = Collections.unmodifiableSet(V2.c_2.c)
            val matching = HashSet<V2.d_2>()
            for (candidate in features) {
                if ((candidate as V2.c_2).a_3 == feature) {
                    matching.add(candidate)
                }
            }
            if (matching.isEmpty()) {
                throw RuntimeException("Unknown feature $feature")
            }
            for (candidate in matching) {
                val apiFeature = candidate as V2.c_2
                if (apiFeature.a() || apiFeature.b()) {
                    return true
                }
            }
            return false
        }

}
