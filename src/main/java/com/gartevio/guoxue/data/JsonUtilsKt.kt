/*
 * Null-tolerant Gson readers: each returns "", 0, false or an empty array when the receiver is
 * null, the key is absent or the value has another shape, and toStringList and toMapList flatten
 * arrays through toStringValue and object casts.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun JsonObject?.getString(key: String): String {
    val v = this?.get(key)
    return if (v != null && v !is JsonNull && v is JsonPrimitive) v.asString else ""
}

fun JsonObject?.getInt(key: String): Int = getIntOrDefault(key, 0)

fun JsonObject?.getIntOrDefault(key: String, default: Int): Int {
    val v = this?.get(key)
    // A numeric string like "12" parses; text like "abc" or a boolean yields default.
    return when (v) {
        is JsonPrimitive -> runCatching { v.asInt }.getOrElse { v.asString.toIntOrNull() ?: default }
        else -> default
    }
}

internal fun JsonObject?.getBoolean(key: String): Boolean {
    val v = this?.get(key) ?: return false
    return when (v) {
        is JsonPrimitive -> runCatching { v.asBoolean || v.asString == "1" }
            .getOrElse { v.asString == "1" || v.asString == "true" }
        else -> false
    }
}

internal fun JsonObject?.getArray(key: String): JsonArray = (this?.get(key) as? JsonArray)?.asJsonArray ?: JsonArray()

fun JsonObject?.getObject(key: String): JsonObject? = (this?.get(key) as? JsonObject)?.asJsonObject

/** 把 JsonElement (string/number/array/object) 转字符串 */
fun JsonElement?.toStringValue(): String = when (this) {
    null, is JsonNull -> ""
    is JsonPrimitive -> asString
    is JsonArray -> asJsonArray.joinToString("") { (it as? JsonPrimitive)?.asString ?: "" }
    is JsonObject -> asJsonObject.entrySet().joinToString("") { (_, v) -> v.toStringValue() }
    else -> ""
}

/** JsonArray→List<String> */
internal fun JsonArray.toStringList(): ArrayList<String> =
    ArrayList(map { it.toStringValue() })

/** JsonArray → 其中的 JsonObject 列表 */
internal fun JsonArray.toMapList(): ArrayList<JsonObject> =
    ArrayList(mapNotNull { (it as? JsonObject)?.asJsonObject })
