package com.linkedin.audiencenetwork.core.internal.persistence

import android.content.Context
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.logging.Logger
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlin.io.copyTo
import kotlin.io.deleteRecursively
import kotlin.io.use
import kotlin.reflect.KClass

/**
 * Public Signature for the Internal File Storage
 */

internal class FileStorage constructor(
    private val appContext: Context,
    private val moduleName: String,
    @ModuleType("CORE_MODULE") private val logger: Logger,
    @CoroutineContextType("IO_COROUTINE_CONTEXT") private val ioCoroutineContext: CoroutineContext,
    private val liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
) {
    /**
     * Each module name gets its own folder under the app's internal files directory. The folder is
     * created by initializeAll(), not here.
     */
    private val moduleDirectory = File(appContext.filesDir, moduleName)

    /**
     * Get File From Given [fileName]
     * Iterate over all the files in the directory path for a particular [fileName]
     * File name comparison being done is FileName Vs FileNameWithExtension (without extension)
     *
     * [returns] File (with extension name)
     */
    private fun getFileFromFileName(fileName: String): File? {
        // The name is cut at the last dot only, so "a.b.json" matches the key "a.b". listFiles
        // gives null if the directory is missing or unreadable, and that is handled below.
        val file = moduleDirectory.listFiles { _, fileNameWithExtension ->
            val currentFileName = fileNameWithExtension.substringBeforeLast('.')
            fileName == currentFileName
        }
        // If a key exists with several extensions, for example key.json and key.txt, whichever the
        // listing returns first is used. Listing order is unspecified.
        return if (!file.isNullOrEmpty()) file[0] else null
    }

    /**
     * Generate File name with extension for a given [key]
     *
     * [returns] File name with extension
     */
    private fun <T> getFileNameWithExtension(key: String, data: T): String {
        // This mapping must match the one in get(); otherwise a stored value is written to a name
        // that get() never opens.
        return when {
            data is JSONObject -> "$key.json"
            // ByteArray and InputStream share the .txt extension with String, so all three kinds
            // stored under one key go to one file. Other types get no extension; putInFile refuses
            // them before opening a file.
            data is String || data is ByteArray || data is InputStream -> "$key.txt"
            else -> key
        }
    }

    /**
     * Write Data [value] into a File matching [key] in the [moduleDirectory]
     *
     * [returns] Boolean indicating if the write was successful
     */
    private suspend fun <T> putInFile(key: String, value: T): Boolean = withContext(ioCoroutineContext) {
        // A type that cannot be written is refused before any file is opened, so no empty file is
        // left under the key.
        if (value !is JSONObject && value !is String && value !is ByteArray && value !is InputStream) {
            return@withContext false
        }
        // Create File with(/without) extension based on type of data to write
        val fileName = getFileNameWithExtension(key, value)

        // Prepare FileOutputStream and write data as byte array
        val file = File(moduleDirectory, fileName)
        // Opening truncates any existing file with the same name before anything is written.
        val fileOutputStream = try {
            FileOutputStream(file)
        } catch (e: Exception) {
            liUncaughtExceptionHandler.reportNonFatalAndThrowInDebug("FileStorage", e = e)
            logger.error("FileStorage", { "Cannot put data with key $key as file with name $fileName is not accessible." }, e)
            return@withContext false
        }
        return@withContext try {
            fileOutputStream.use {
                when (value) {
                    is JSONObject -> it.write((value).toString().toByteArray())
                    is String -> it.write(value.toByteArray())
                    is ByteArray -> it.write(value)
                    is InputStream -> return@use value.use { inputStream ->
                        if (inputStream.markSupported()) inputStream.reset()
                        // copyTo returns the byte count, so an empty stream yields false.
                        inputStream.copyTo(it) > 0
                    }
                    else -> return@use false
                }
                // Only the three types written directly reach this point.
                true
            }
        } catch (e: Exception) {
            liUncaughtExceptionHandler.reportNonFatalAndThrowInDebug("FileStorage", e = e)
            logger.error("FileStorage", { "Failed to put data with key $key in file $fileName." }, e)
            false
        }
    }

    /**
     * to initialize the FileStorage
     *
     * [returns] Boolean indicating module directory is present along with its sub-directories
     */
    suspend fun initializeAll(): Boolean = withContext(ioCoroutineContext) {
        // An existing directory counts as success. mkdirs also creates any missing parents.
        return@withContext if (!moduleDirectory.exists() && !moduleDirectory.mkdirs()) {
            logger.error("FileStorage", { "Failed to initialize FileStorage" }, null)
            false
        } else {
            true
        }
    }

    /**
     * to store/put data/content of generic type [T] with a key
     *
     * [returns] Boolean indicating if the write was successful
     */
    suspend fun <T> put(key: String, value: T): Boolean = withContext(ioCoroutineContext) {
        // This check runs on every put, so the directory is recreated after clearAll().
        return@withContext if (!initializeAll()) {
            logger.error("FileStorage", { "Cannot put data with key $key as storage is not initialized successfully." }, null)
            false
        } else {
            putInFile(key, value)
        }
    }

    /**
     * Get data from file matching [key] in the [moduleDirectory]
     *
     * [returns]
     * if matching/correct [valueType] is given, returns the same type of file content read
     * In case of mis-match [valueType] or a read failure, returns null
     */
    suspend fun <T : Any> get(key: String, valueType: KClass<T>): T? = withContext(ioCoroutineContext) {
        // The file is picked by the requested class, not by what was stored. Asking a ".txt" key
        // for JSONObject looks for "key.json" instead.
        val fileName = when (valueType) {
            JSONObject::class -> "$key.json"
            String::class, ByteArray::class, InputStream::class -> "$key.txt"
            else -> key
        }
        val file = File(moduleDirectory, fileName)
        // A missing file throws here, so get() returns null.
        val fileInputStream = try {
            file.inputStream()
        } catch (e: Exception) {
            liUncaughtExceptionHandler.reportNonFatalAndThrowInDebug("FileStorage", { "Exception raised while accessing file with key $key" }, e)
            return@withContext null
        }
        return@withContext try {
            // Read the raw file bytes and convert them into a string.
            val fileBytes = fileInputStream.use { it.readBytes() }
            val fileContent = String(fileBytes)
            // The casts are unchecked; only the match on valueType keeps each cast aligned with
            // the value built.
            when (valueType) {
                // Convert the file content to the requested type
                String::class -> fileContent as T
                JSONObject::class -> JSONObject(fileContent) as T
                ByteArray::class -> fileBytes as T
                InputStream::class -> (ByteArrayInputStream(fileBytes)) as T
                else -> null
            }
        } catch (e: Exception) {
            liUncaughtExceptionHandler.reportNonFatalAndThrowInDebug("FileStorage", { "Exception raised while accessing file content with key $key" }, e)
            null
        }
    }

    /**
     * Delete/Remove the file matching [key] in the [moduleDirectory]
     *
     * [returns] Boolean indicating if the deletion was successful
     */
    suspend fun remove(key: String): Boolean = withContext(ioCoroutineContext) {
        val file = getFileFromFileName(key)
        if (file == null) {
            logger.error("FileStorage", { "Could not delete file with name $key as file does not exist" }, null)
        }

        // A missing file counts as removed and returns true. False means delete() itself failed.
        return@withContext file?.delete() ?: true
    }

    /**
     * Check if file matching [key] exists in the [moduleDirectory]
     *
     * [returns] Boolean indicating if the file exists
     */
    suspend fun contains(key: String): Boolean = withContext(ioCoroutineContext) {
        val file = getFileFromFileName(key)
        file?.exists() ?: false
    }

    /**
     * To Clear all the data in the [moduleDirectory]
     *
     * [returns] Boolean indicating if module storage directory has been deleted
     */
    suspend fun clearAll(): Boolean = withContext(ioCoroutineContext) {
        // This removes the module directory itself too. It returns false if any entry could not be
        // deleted.
        moduleDirectory.deleteRecursively()
    }
}
