package com.linkedin.audiencenetwork.core.internal.persistence

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.data.DataModel
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import java.io.ByteArrayInputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * A class representing the shared preferences storage which can read and write data using shared preferences file.
 */
@SuppressLint("ApplySharedPref")
internal class SharedPreferencesStorage(
    private val appContext: Context,
    moduleName: String,
    @ModuleType("CORE_MODULE")
    private val logger: Logger,
    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    private val ioCoroutineContext: CoroutineContext,
    private val liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
    private val gson: Gson,
) {
    /**
     * Each module name gets its own preferences file, so clearAll and remove only touch keys of
     * this module.
     */
    private val linkedinAudienceNetworkKeyValueStoreSharedPreferences =
        "linkedinAudienceNetworkKeyValueStoreSharedPreferencesFor$moduleName"

    /**
     * The file is opened on first use, which is always inside one of the IO-context blocks below.
     */
    private val sharedPreferences by lazy { getMySharedPreferences() }

    private fun getMySharedPreferences() =
        appContext.getSharedPreferences(linkedinAudienceNetworkKeyValueStoreSharedPreferences, Context.MODE_PRIVATE)

    /**
     * Clear all values in this shared preference file.
     *
     * @return true if values are cleared successfully
     */
    suspend fun clearAll() = withContext(ioCoroutineContext) {
        // commit() writes synchronously and returns whether it succeeded, which is why every
        // method switches to the IO context first.
        sharedPreferences.edit().clear().commit()
    }

    /**
     * Check whether a key is present in this shared preference file.
     *
     * @param key the key to search for
     */
    suspend fun contains(key: String) = withContext(ioCoroutineContext) {
        sharedPreferences.contains(key)
    }

    /**
     * Retrieve the stored value for a key with the specified value type.
     *
     * @param key the key to search for
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> get(key: String, valueType: KClass<T>): T? = withContext(ioCoroutineContext) {
        var returnValue: T?
        try {
            returnValue = when (valueType) {
                String::class -> {
                    sharedPreferences.getString(key, null)
                }

                Boolean::class -> {
                    // put stores booleans as "true" or "false". Lowercasing also accepts "TRUE",
                    // and any other text gives null rather than false.
                    sharedPreferences.getString(key, null)?.lowercase()?.toBooleanStrictOrNull()
                }

                Int::class -> {
                    // Text that is not a number or lies outside the Int range, such as
                    // "3000000000", gives null.
                    sharedPreferences.getString(key, null)?.toIntOrNull()
                }

                Long::class -> {
                    sharedPreferences.getString(key, null)?.toLongOrNull()
                }

                Float::class -> {
                    sharedPreferences.getString(key, null)?.toFloatOrNull()
                }

                JSONObject::class -> {
                    sharedPreferences.getString(key, null)?.let { JSONObject(it) }
                }

                ByteArray::class -> {
                    // put stores these as Base64 with the DEFAULT flags, so bytes 1, 2, 3 become
                    // "AQID" plus a line break.
                    sharedPreferences.getString(key, null)?.let { Base64.decode(it, Base64.DEFAULT) }
                }

                InputStream::class -> {
                    // Stream values are stored as plain text, so this rebuilds the stream from the
                    // string's UTF-8 bytes rather than decoding Base64.
                    sharedPreferences.getString(key, null)?.let { ByteArrayInputStream(it.toByteArray(Charsets.UTF_8)) }
                }

                else -> {
                    logger.warn(LOG_TAG, {
                        "Can't retrieve value for key: $key (with valueType: $valueType) as no matching type exists"
                    })
                    null
                }
            } as T?
        } catch (jsonException: JSONException) {
            logger.warn(LOG_TAG, {
                "Error parsing JSONObject: " + sharedPreferences.getString(key, null)
            }, jsonException)

            returnValue = null
        }

        returnValue
    }

    /**
     * Retrieve the stored data model for a key with the specified data model type.
     *
     * @param key the key to search for
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : DataModel> getDataModel(key: String, valueType: KClass<T>): T? = withContext(ioCoroutineContext) {
        val json = sharedPreferences.getString(key, null)
        json?.let {
            gson.fromJson(it, valueType.java)
        }
    }

    /**
     * Retrieve the stored value for a key with the specified value type.
     *
     * @param key the key to search for
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> getSet(key: String, elementClass: KClass<T>): Set<T>? =
        withContext(ioCoroutineContext) {
            when (elementClass) {
                String::class -> {
                    // Reads the native string set written by putSet. Values written by put as a
                    // Collection are JSON strings and are read with get and String instead.
                    sharedPreferences.getStringSet(key, null) as? Set<T>
                }

                else -> {
                    logger.warn(LOG_TAG, {
                        "Can't retrieve value for key: $key as no matching type exists"
                    })
                    null
                }
            }
        }

    /**
     * Store the value for a key in this shared preference file.
     *
     * @param key the key to store the value for
     * @param value the value to be stored
     *
     * @return true if the value is stored, false if its type is not supported
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> put(key: String, value: T): Boolean = withContext(ioCoroutineContext) {
        // Every scalar type is written as a string so that get can read it back with getString and
        // parse it. The returned true means only that the type matched; the result of commit() is
        // dropped.
        when (value) {
            is String -> {
                sharedPreferences.edit().putString(key, value).commit()
                true
            }

            is Boolean -> {
                sharedPreferences.edit().putString(key, value.toString()).commit()
                true
            }

            is Int -> {
                sharedPreferences.edit().putString(key, value.toString()).commit()
                true
            }

            is Long -> {
                sharedPreferences.edit().putString(key, value.toString()).commit()
                true
            }

            is Float -> {
                sharedPreferences.edit().putString(key, value.toString()).commit()
                true
            }

            is JSONObject -> {
                sharedPreferences.edit().putString(key, value.toString()).commit()
                true
            }

            is ByteArray -> {
                sharedPreferences.edit().putString(key, Base64.encodeToString(value, Base64.DEFAULT)).commit()
                true
            }

            is InputStream -> {
                withContext(ioCoroutineContext) {
                    // Rewinds to the stream's mark, which is the start for an unmarked
                    // ByteArrayInputStream; a stream without mark support throws IOException here.
                    value.reset()
                }
                // use closes the stream after reading, so the caller cannot read it again.
                val stringFromStream = value.bufferedReader().use { it.readText() }
                sharedPreferences.edit().putString(key, stringFromStream).commit()
                true
            }

            is DataModel -> {
                // Converting an object to a json string
                sharedPreferences.edit().putString(key, gson.toJson(value)).commit()
                true
            }

            is Collection<*> -> {
                // Stored as one JSON string, unlike putSet, which keeps a native string set.
                sharedPreferences.edit().putString(key, gson.toJson(value)).commit()
                true
            }

            else -> {
                logger.debug(LOG_TAG, {
                    "Can't store value: $value (for key: $key) as no matching type exists"
                })
                false
            }
        }
    }

    /**
     * Store a set of values for a key; only String elements are supported.
     *
     * @return true if the set is stored, false if the element type is not supported
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> putSet(key: String, value: Set<T>, elementClass: KClass<T>) =
        withContext(ioCoroutineContext) {
            when (elementClass) {
                String::class -> {
                    val prefs = sharedPreferences.edit()
                    prefs.putStringSet(
                        key,
                        value.map { it.toString() }.toSet(),
                    ).commit()
                    true
                }

                else -> {
                    logger.debug(LOG_TAG, {
                        "Can't store value: $value as no matching type exists"
                    })
                    false
                }
            }
        }

    /**
     * Remove the value for a key in this shared preference file.
     *
     * @param key the key to remove the value for
     *
     * @return true if the value is removed successfully
     */
    suspend fun remove(key: String) = withContext(ioCoroutineContext) {
        // A missing key counts as removed, so this returns true without writing.
        if (sharedPreferences.contains(key)) {
            sharedPreferences.edit().remove(key).commit()
        } else {
            true
        }
    }

    companion object {
        private const val LOG_TAG = "SharedPreferencesStorage"
    }
}
