/*
 * Turns a JSON value into a Restli-style URL string, recursing through nested elements. Primitives
 * are URL-encoded as UTF-8, arrays become List(a,b) and objects become (key:value,...).
 * getEncodedValue is the only entry point, and it falls back to the quoted empty string '' when
 * encoding throws or yields null.
 */
package com.linkedin.audiencenetwork.core.internal

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.net.URLEncoder

internal object RestliEncoder {
    private const val restliUrlObjectStart = "("
    private const val restliUrlObjectEnd = ")"
    private const val restliUrlParamSeparator = ","
    private const val restliUrlKeyValueSeparator = ":"
    private const val restliUrlEmptyString = "''"
    private const val restliUrlListDeclaration = "List"

    /**
     * Any exception thrown anywhere in the recursive encoding is swallowed here, and the whole
     * result becomes '' instead of a partial string.
     */
    fun getEncodedValue(value: JsonElement): String {
        return try {
            encode(value)
        } catch (e: Exception) {
            null
        } ?: restliUrlEmptyString
    }

    private fun encode(stringToEncode: String) = URLEncoder.encode(stringToEncode, "UTF-8")

    /**
     * Primitives are encoded by their content, so the string "a b" becomes a+b and JsonNull, whose
     * content is null, becomes the text null.
     */
    private fun encode(parameter: JsonElement): String? {
        return when (parameter) {
            is JsonPrimitive -> encode(parameter.content)
            is JsonArray -> encode(parameter.toList())
            is JsonObject -> encode(parameter.toMap())
            else -> null
        }
    }

    /**
     * For example, [1,"x y"] encodes to List(1,x+y), and an empty array gives List().
     */
    private fun encode(list: List<JsonElement>): String {
        val encodedValues = list.map { element -> encode(element) }
        return buildString {
            append(restliUrlListDeclaration)
            append(restliUrlObjectStart)
            append(encodedValues.joinToString(restliUrlParamSeparator))
            append(restliUrlObjectEnd)
        }
    }

    /**
     * Keys are URL-encoded as well as values, so {"a":1,"b":[2]} becomes (a:1,b:List(2)) and an
     * empty object gives ().
     */
    private fun encode(map: Map<String, JsonElement>): String {
        val keyValuePairs = map.map { (key, value) ->
            listOf(
                encode(key), // Key.
                restliUrlKeyValueSeparator, // Separator.
                encode(value)
            ).joinToString(separator = "")
        }
        return buildString {
            append(restliUrlObjectStart)
            append(keyValuePairs.joinToString(restliUrlParamSeparator))
            append(restliUrlObjectEnd)
        }
    }
}
