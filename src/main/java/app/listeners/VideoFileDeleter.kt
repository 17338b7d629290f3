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
        // Names ending in neither .mp3 nor .mp4 get a toast but no list update.
        if (mediaItemName.endsWith(".mp3")) {
            adapter.notifyItemRemoved(position)
        } else if (mediaItemName.endsWith(".mp4")) {
            videoAdapter.notifyItemRemoved(position)
        }
    }
}
