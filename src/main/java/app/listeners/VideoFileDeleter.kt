@file:JvmName("VideoFileDeleter")

package app.listeners

import android.widget.Toast
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes on the IO dispatcher, then updates the adapter matching the file's extension.
 */
suspend fun AllVideosList.deleteVideoFile(mediaItemName: String, position: Int) {
    val isDeleted = withContext(Dispatchers.IO) {
        DeleteFileCoroutine(this@deleteVideoFile, mediaItemName, null).invoke(this, null) as Boolean
    }

    if (isDeleted) {
        Toast.makeText(this@deleteVideoFile, "File Deleted Successfully", Toast.LENGTH_SHORT)
            .show()
        // The row leaves the adapter's list before the adapter is told, so both stay in step.
        // Names ending in none of .mp3, .mp4, .jpg get a toast but no list update.
        if (mediaItemName.endsWith(".mp3")) {
            adapter.items.removeAt(position)
            adapter.notifyItemRemoved(position)
        } else if (mediaItemName.endsWith(".mp4") || mediaItemName.endsWith(".jpg")) {
            videoAdapter.videos.removeAt(position)
            videoAdapter.notifyItemRemoved(position)
        }
    }
}
