/*
 * Loads the video list on the IO dispatcher and casts it to List<*>. Back in the caller's context,
 * it stores a new VideoAdapter on the activity and then calls setupRecycler.
 */
@file:JvmName("AllVideosIoLoader")

package app.listeners

import app.adapters.VideoAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AllVideosList.loadAllVideosFromIo() {

    val videoList = withContext(Dispatchers.IO) {
        LoadMp4VideosCoroutine(this@loadAllVideosFromIo, null).invoke(this, null) as List<*>
    }


    videoAdapter = VideoAdapter(
        this,
        videoList,
        this
    )

    AllVideosList.setupRecycler(this)
}
