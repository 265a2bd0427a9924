/*
 * Measures and empties the internal and external cache folders on the IO dispatcher.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The app's cache folders (internal and external): their size in MB, and clearing them. */
object CacheHelper {

    /**
     * Bytes are summed recursively and floored to whole MB, so 1.9 MB reports 1.
     */
    suspend fun getTotalCacheSize(context: Context): Int = withContext(Dispatchers.IO) {
        (cacheDirs(context).sumOf { sizeOf(it) } / (1024 * 1024)).toInt()
    }

    suspend fun clearAllCache(context: Context) = withContext(Dispatchers.IO) {
        // Deletes each folder's contents but keeps the folders themselves.
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()
}
