package com.lanvalin.official.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Writes a UInt as its plain number (0..4294967295) and reads it back; JSON null stays null.
 */
class UIntAdapter : TypeAdapter<UInt>() {
    override fun write(out: JsonWriter, value: UInt?) {
        if (value == null) out.nullValue() else out.value(value.toLong())
    }

    override fun read(reader: JsonReader): UInt? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return reader.nextLong().toUInt()
    }
}
