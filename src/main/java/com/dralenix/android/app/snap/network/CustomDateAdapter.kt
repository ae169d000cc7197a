package com.dralenix.android.app.snap.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the EBT service's UTC timestamps, such as 2026-12-01T14:03:00Z, 2026-12-01T14:03:00.123Z
 * or 2026-12-01T14:03:00+00:00. Gson hands a JSON null on as null without calling it.
 */
class CustomDateAdapter : JsonDeserializer<Date> {
    private val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss")

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        // Fractions of a second are cut to milliseconds, which SimpleDateFormat can hold.
        val text = json.asString.replace(Regex("(\\.\\d{3})\\d+"), "$1")
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                return format.parse(text)
            } catch (e: ParseException) {
            }
        }
        throw JsonParseException("Unreadable date: $text")
    }
}
