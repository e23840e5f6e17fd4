package com.linkedin.audiencenetwork.core.internal.persistence

import android.content.Context
import com.google.gson.Gson
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.data.DataModel
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.persistence.KeyValueStore
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.json.JSONObject

/**
 * Store implementation for storing and retrieving data by key, either in SharedPreferences or in files,
 * keeping track of where each key is stored
 *
 * @constructor
 *
 * @param appContext The application context for creating SharedPreferencesStorage and FileStorage instances
 * @param moduleName Name of the module the storages are created for
 * @param logger Logger injectable instance
 * @param ioCoroutineContext Coroutine context with IO dispatcher
 * @param liUncaughtExceptionHandler Handler injectable instance for handling unexpected exceptions
 * @param mutex Mutex injectable instance used to lock while the stores are initialized
 * @param gson Gson injectable instance
 */
internal class KeyValueStoreImpl(
    appContext: Context,
    moduleName: String,
    @ModuleType("CORE_MODULE") private val logger: Logger,
    @CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext,
    liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
    private val mutex: Mutex,
    gson: Gson,
) : KeyValueStore {
    companion object {
        /** Constant for the number of bytes in 1 MB, used to decide whether data is large */
        private const val BytesInMb = 1048576
    }

    /**
     * This object of [FileStorage] class is responsible for storing or retrieving data based on key in file format
     *
     * @property fileStorage
     */
    internal val fileStorage =
        FileStorage(
            appContext,
            moduleName,
            logger,
            ioCoroutineContext,
            liUncaughtExceptionHandler
        )

    /**
     * This object of [SharedPreferencesStorage] class is responsible for storing or retrieving data based on key in SharedPreferences format
     *
     * @property sharedPreferencesStorage
     */
    internal val sharedPreferencesStorage =
        SharedPreferencesStorage(
            appContext,
            moduleName,
            logger,
            ioCoroutineContext,
            liUncaughtExceptionHandler,
            gson
        )

    /**
     * This object of [DirectorySharedPreferences] is responsible for storing the data storage type for each key, either
     * SharedPreferences or file format
     *
     * @property directorySharedPreferences
     */
    private val directorySharedPreferences =
        DirectorySharedPreferences(appContext, ioCoroutineContext)

    init {
        // Initialization is launched asynchronously, so the constructor returns before the file
        // storage is initialized. The mutex is held only around this step, and no other method in
        // this class takes it.
        CoroutineScope(ioCoroutineContext).launch {
            mutex.withLock {
                initializeStores()
            }
        }
    }

    /**
     * This function checks whether the size of the given data of type [T], counted in whole megabytes ([BytesInMb]), exceeds one.
     * An [InputStream] is read to the end and closed.
     */
    private fun <T> dataIsLarge(data: T): Boolean {
        // A JSONObject is measured by its string form encoded with Kotlin's default UTF-8, so
        // non-ASCII text counts more than one byte per character. Any other type counts as 1 byte
        // and is never large.
        val dataSize = when (data) {
            is JSONObject -> data.toString().toByteArray().size
            is ByteArray -> data.size
            is InputStream -> data.use { it.readBytes().size }
            else -> 1
        }
        // The integer division drops the fraction, so data counts as large only from 2 MB
        // (2,097,152 bytes) up. For example, 1,500,000 bytes gives 1 and stays in
        // SharedPreferences, and 2,097,152 bytes gives 2 and goes to a file.
        return (dataSize / BytesInMb) > 1
    }

    /**
     * This function fetches the value of type [T] for the corresponding key in SharedPreferences format from [SharedPreferencesStorage]
     */
    private suspend fun <T : Any> getFromSharedPreferencesStorage(
        key: String,
        kClass: KClass<T>
    ): T? = withContext(ioCoroutineContext) {
        return@withContext sharedPreferencesStorage.get(key, kClass)
    }

    /**
     * This function builds a [Set] of type T for the corresponding key from [SharedPreferencesStorage]
     */
    private suspend fun <T : Any> getSetFromSharedPreferencesStorage(
        key: String,
        kClass: KClass<T>
    ): Set<T>? = withContext(ioCoroutineContext) {
        return@withContext sharedPreferencesStorage.getSet(key, kClass)
    }

    /**
     * This function obtains the value as [DataStorageType]
     * associated with the given key from [DirectorySharedPreferences] return null in case of nonexistent key
     */
    private suspend fun getStorageInformation(key: String): DataStorageType? =
        withContext(ioCoroutineContext) {
            return@withContext directorySharedPreferences.getFromDirectory(key)
        }

    /**
     * This function initalizes all files by calling [FileStorage.initializeAll]
     */
    private suspend fun initializeStores(): Boolean = withContext(ioCoroutineContext) {
        return@withContext fileStorage.initializeAll()
    }

    /**
     * This function puts the data using the key in the file storage ([fileStorage])
     */
    private suspend fun <T : Any> putInFile(key: String, value: T): Boolean =
        withContext(ioCoroutineContext) {
            var result = true
            // Any earlier entry for the key is removed first, from whichever storage the directory
            // names, so a key lives in only one storage. Its result is ignored because a key that
            // was never stored returns false.
            remove(key)
            result = fileStorage.put(key, value)
            if (result) {
                // The directory entry is written only after the data is stored, so a failed put
                // leaves no directory entry pointing at missing data.
                result = storeInDirectory(key, DataStorageType.FILE)
            }
            return@withContext result
        }

    /**
     * This function puts the data using the key in the shared preferences storage ([sharedPreferencesStorage])
     */
    private suspend fun <T : Any> putInSharedPreferencesStorage(key: String, value: T): Boolean =
        withContext(ioCoroutineContext) {
            var result = true
            remove(key)
            result = sharedPreferencesStorage.put(key, value)
            if (result) {
                result = storeInDirectory(key, DataStorageType.SHARED_PREFERENCES)
            }
            return@withContext result
        }

    /**
     * This function puts data in SharedPrefrences storage for the key and data type set by calling [SharedPreferencesStorage.putSet]
     */
    private suspend fun <T : Any> putSetInSharedPreferencesStorage(
        key: String,
        value: Set<T>,
        kClass: KClass<T>
    ): Boolean = withContext(ioCoroutineContext) {
        var result = true
        remove(key)
        result = sharedPreferencesStorage.putSet(key, value, kClass)
        if (result) {
            result = storeInDirectory(key, DataStorageType.SHARED_PREFERENCES)
        }
        return@withContext result
    }

    /**
     * This function stores the key and data store type in [DirectorySharedPreferences]; if that fails, the stored data is removed
     */
    private suspend fun storeInDirectory(key: String, type: DataStorageType): Boolean =
        withContext(ioCoroutineContext) {
            var result = true

            // When the directory write fails, the data just stored is removed, so no data is left
            // without a directory entry. The value returned is then false.
            if (!directorySharedPreferences.storeInDirectory(key, type)) {
                remove(key, type)
                result = false
            }
            return@withContext result
        }

    /**
     * This function clears all shared preferences by calling [SharedPreferencesStorage.clearAll] and then all existing files
     * present in the [fileStorage]
     *
     * @return true only if the clear operation is successful
     */
    override suspend fun clear(): Boolean? = withContext(ioCoroutineContext) {
        var result: Boolean? = false

        // Files are cleared only if clearing SharedPreferences succeeds; otherwise false is
        // returned and the files remain. Null is never returned here.
        if (sharedPreferencesStorage.clearAll()) {
            result = fileStorage.clearAll()
        }
        return@withContext result
    }

    /**
     * This function obtains from [DirectorySharedPreferences] and checks if the storage type is [DataStorageType.SHARED_PREFERENCES] or [DataStorageType.FILE]
     * based on which it calls the contains function from [SharedPreferencesStorage] or [FileStorage] respectively
     *
     * @param key The key for the data to be present to return true
     * @return true if the value corresponding to the key is existing in the shared preferences or file storage, else false
     */
    override suspend fun contains(key: String): Boolean? = withContext(ioCoroutineContext) {
        // Only the directory decides where a key lives. A key with no directory entry gives false,
        // even if a storage holds data under it.
        val type = getStorageInformation(key) ?: return@withContext false
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> sharedPreferencesStorage.contains(key)
            DataStorageType.FILE -> fileStorage.contains(key)
        }
    }

    /** Returns the boolean value for `key`. */
    override suspend fun getBoolean(key: String): Boolean? = withContext(ioCoroutineContext) {
        // Only JSONObject, ByteArray and InputStream values can be put in a file, so a FILE entry
        // here gives null instead of a file read.
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                Boolean::class
            )
            else -> null
        }
    }

    /**
     * Returns the byte array value for `key`, from shared preferences or file storage.
     */
    override suspend fun getByteArray(key: String): ByteArray? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                ByteArray::class
            )
            // Large byte arrays were stored by putInFile, so a FILE entry is read back from the
            // file storage.
            DataStorageType.FILE -> fileStorage.get(key, ByteArray::class)
        }
    }

    /**
     * This function returns a data model of type T, a subclass of [DataModel], stored for `key`
     */
    override suspend fun <T : DataModel> getDataModel(key: String, kClass: KClass<T>): T? =
        withContext(ioCoroutineContext) {
            val type = getStorageInformation(key) ?: return@withContext null
            return@withContext when (type) {
                DataStorageType.SHARED_PREFERENCES -> sharedPreferencesStorage.getDataModel(
                    key,
                    kClass
                )
                else -> null
            }
        }

    /** Returns the float value for `key`. */
    override suspend fun getFloat(key: String): Float? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                Float::class
            )
            else -> null
        }
    }

    /**
     * Returns an input stream for `key`, from shared preferences or file storage.
     */
    override suspend fun getInputStream(key: String): InputStream? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                InputStream::class
            )
            DataStorageType.FILE -> fileStorage.get(key, InputStream::class)
        }
    }

    /** Returns the int value for `key`. */
    override suspend fun getInt(key: String): Int? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                Int::class
            )
            else -> null
        }
    }

    /** Returns the [JSONObject] value for `key`. */
    override suspend fun getJSONObject(key: String): JSONObject? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                JSONObject::class
            )
            DataStorageType.FILE -> fileStorage.get(key, JSONObject::class)
        }
    }

    /** Returns the long value for `key`. */
    override suspend fun getLong(key: String): Long? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                Long::class
            )
            else -> null
        }
    }

    /** This function returns the [Set] of type [T] stored for the input key, returns null if none exist */
    override suspend fun <T : Any> getSet(key: String, kClass: KClass<T>): Set<T>? =
        withContext(ioCoroutineContext) {
            val type = getStorageInformation(key) ?: return@withContext null
            return@withContext when (type) {
                DataStorageType.SHARED_PREFERENCES -> getSetFromSharedPreferencesStorage(
                    key,
                    kClass
                )
                else -> null
            }
        }

    /** Returns the [String] value for `key`. */
    override suspend fun getString(key: String): String? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext null
        return@withContext when (type) {
            DataStorageType.SHARED_PREFERENCES -> getFromSharedPreferencesStorage(
                key,
                String::class
            )
            else -> null
        }
    }

    /**
     * Store a [String] in the store with the key identified by `key`.
     */
    override suspend fun put(key: String, value: String): Boolean? = withContext(ioCoroutineContext) {
        // Strings go to SharedPreferences whatever their length. The size check applies only to
        // JSONObject, ByteArray and InputStream values.
        return@withContext putInSharedPreferencesStorage(key, value)
    }

    /**
     * Removes the value stored by `key` from the directory and from its storage.
     */
    override suspend fun remove(key: String): Boolean? = withContext(ioCoroutineContext) {
        val type = getStorageInformation(key) ?: return@withContext false
        // A key with a storage type is checked again here, and false is returned when the
        // directory does not list it.
        if (!directorySharedPreferences.containsInDirectory(key)) {
            return@withContext false
        }
        // The directory entry is removed before the data. If that removal fails, nothing is
        // touched and false is returned.
        return@withContext if (directorySharedPreferences.removeFromDirectory(key)) {
            // If removing the data fails after this point, the directory entry is already gone, so
            // later reads and contains give null or false for the key.
            remove(key, type)
        } else {
            false
        }
    }

    /**
     * This overload touches only the data storage and leaves the directory unchanged. Callers keep
     * the directory consistent themselves.
     */
    private suspend fun remove(key: String, storage: DataStorageType): Boolean =
        withContext(ioCoroutineContext) {
            return@withContext when (storage) {
                DataStorageType.SHARED_PREFERENCES -> sharedPreferencesStorage.remove(key)
                DataStorageType.FILE -> fileStorage.remove(key)
            }
        }

    /**
     * Store a [Boolean] in the store with the key identified by `key`.
     */
    override suspend fun put(key: String, value: Boolean): Boolean? = withContext(ioCoroutineContext) {
        return@withContext putInSharedPreferencesStorage(key, value)
    }

    /**
     * Store an [Int] in the store with the key identified by `key`.
     */
    override suspend fun put(key: String, value: Int): Boolean? = withContext(ioCoroutineContext) {
        return@withContext putInSharedPreferencesStorage(key, value)
    }

    /**
     * Store a [Long] in the store with the key identified by `key`.
     */
    override suspend fun put(key: String, value: Long): Boolean? = withContext(ioCoroutineContext) {
        return@withContext putInSharedPreferencesStorage(key, value)
    }

    /**
     * Store a [Float] in the store with the key identified by `key`.
     */
    override suspend fun put(key: String, value: Float): Boolean? = withContext(ioCoroutineContext) {
        return@withContext putInSharedPreferencesStorage(key, value)
    }

    /**
     * Store a [Set] of [T] in the store with the key identified by `key`.
     */
    override suspend fun <T : Any> put(key: String, value: Set<T>, kClass: KClass<T>): Boolean? =
        withContext(ioCoroutineContext) {
            // Sets are always kept in SharedPreferences, and kClass is passed on so the storage
            // can handle the element type.
            return@withContext putSetInSharedPreferencesStorage(key, value, kClass)
        }

    /**
     * Store a [JSONObject] in the store with the key identified by `key`.
     *
     * Large data (see [dataIsLarge]) is stored in [FileStorage], else in [SharedPreferencesStorage].
     */
    override suspend fun put(key: String, value: JSONObject): Boolean? = withContext(ioCoroutineContext) {
        // The size check picks the storage for each put, so the same key can move between
        // SharedPreferences and file storage when its size crosses 2 MB. The removal inside the
        // put helpers drops the copy in the other storage.
        return@withContext if (dataIsLarge(value)) {
            putInFile(key, value)
        } else {
            putInSharedPreferencesStorage(key, value)
        }
    }

    /**
     * Store a [ByteArray] in the store with the key identified by `key`.
     *
     * Large data (see [dataIsLarge]) is stored in [FileStorage], else in [SharedPreferencesStorage].
     */
    override suspend fun put(key: String, value: ByteArray): Boolean? = withContext(ioCoroutineContext) {
        return@withContext if (dataIsLarge(value)) {
            putInFile(key, value)
        } else {
            putInSharedPreferencesStorage(key, value)
        }
    }

    /**
     * Store an [InputStream] in the store with the key identified by `key`.
     *
     * Large data (see [dataIsLarge]) is stored in [FileStorage], else in [SharedPreferencesStorage].
     */
    override suspend fun put(key: String, value: InputStream): Boolean? = withContext(ioCoroutineContext) {
        val bytes = value.use { it.readBytes() }
        return@withContext if (dataIsLarge(bytes)) {
            putInFile(key, ByteArrayInputStream(bytes))
        } else {
            putInSharedPreferencesStorage(key, ByteArrayInputStream(bytes))
        }
    }

    /**
     * Store a [DataModel] in the store with the key identified by `key`.
     */
    override suspend fun put(key: String, value: DataModel): Boolean? = withContext(ioCoroutineContext) {
        // Data models are always kept in SharedPreferences, and getDataModel reads them only from
        // there.
        return@withContext putInSharedPreferencesStorage(key, value)
    }
}
