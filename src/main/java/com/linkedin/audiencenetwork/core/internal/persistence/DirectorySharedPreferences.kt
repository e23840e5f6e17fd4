/*
 * Keeps a directory that maps each item key to the DataStorageType backend holding it, saved as
 * enum names in one private SharedPreferences file opened at construction. Every call switches to
 * the injected IO coroutine context before touching the preferences.
 */
package com.linkedin.audiencenetwork.core.internal.persistence

import android.content.Context
import android.content.SharedPreferences
import com.linkedin.audiencenetwork.core.CoroutineContextType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Class to store directory data in a [SharedPreferences]
 */
internal class DirectorySharedPreferences(
    private val appContext: Context,
    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    private val ioCoroutineContext: CoroutineContext
) {

    private var sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences("linkedinAudienceNetworkDirectorySharedPreferences", Context.MODE_PRIVATE)

    suspend fun containsInDirectory(itemKey: String) = withContext(ioCoroutineContext) {
        sharedPreferences.contains(itemKey)
    }

    suspend fun getFromDirectory(itemKey: String) = withContext(ioCoroutineContext) {
        // Yields null when the key is absent or holds null; a stored string matching no
        // DataStorageType name makes valueOf throw.
        if (containsInDirectory(itemKey)) {
            sharedPreferences.getString(itemKey, null)?.let {
                return@withContext DataStorageType.valueOf(it)
            }
        }
        return@withContext null
    }

    suspend fun storeInDirectory(
        key: String,
        value: DataStorageType
    ) = withContext(ioCoroutineContext) {
        // commit writes synchronously on the IO context and returns whether the write succeeded;
        // getFromDirectory parses the stored enum name back.
        sharedPreferences.edit().putString(key, value.toString()).commit()
    }

    suspend fun removeFromDirectory(itemKey: String) = withContext(ioCoroutineContext) {
        sharedPreferences.edit().remove(itemKey).commit()
    }

    suspend fun getDirectorySharedPreferences() = withContext(ioCoroutineContext) {
        sharedPreferences
    }
}
