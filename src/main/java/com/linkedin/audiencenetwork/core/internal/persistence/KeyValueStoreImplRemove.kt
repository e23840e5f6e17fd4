/*
 * Deletes a key from the backend that the DataStorageType names and returns that backend's Boolean
 * result.
 */
package com.linkedin.audiencenetwork.core.internal.persistence

internal suspend fun KeyValueStoreImpl.removeFromStorage(type: DataStorageType, key: String): Boolean {
    return when (type) {
        DataStorageType.SHARED_PREFERENCES -> {
            sharedPreferencesStorage.remove(key)
        }

        DataStorageType.FILE -> {
            fileStorage.remove(key)
        }
    }
}
