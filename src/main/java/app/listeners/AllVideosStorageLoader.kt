package app.listeners

import app.adapters.VideoAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList

/**
 * Builds the video adapter from loadMedia() on the calling coroutine, then hands off to
 * setupRecycler().
 */
suspend fun AllVideosList.loadAllVideosFromStorage() {

    // ----------------- Videos -----------------
    val videoList = loadMedia()

    // The adapter must exist before setupRecycler() runs.
    videoAdapter = VideoAdapter(
        this,
        videoList,
        this
    )

    setupRecycler()
}
