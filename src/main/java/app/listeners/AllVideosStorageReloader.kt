package app.listeners

import app.adapters.VideoAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList

/**
 * Same steps as loadAllVideosFromStorage: load media, build the adapter, then call
 * setupRecycler().
 */
suspend fun AllVideosList.reloadAllVideosFromStorage() {

        // ----------------- Videos -----------------
        val videoList = loadMedia()

        // The old adapter is discarded and replaced, not updated in place.
        videoAdapter = VideoAdapter(
            this,
            videoList,
            this
        )

        setupRecycler()
    }
