/*
 * Runs the same steps as the IO loader. The videos are read on the IO dispatcher, wrapped in a
 * fresh VideoAdapter on the activity, and setupRecycler then runs.
 */
@file:JvmName("AllVideosIoReloader")

package app.listeners

import app.adapters.VideoAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AllVideosList.reloadAllVideosFromIo() {

    val videoList = withContext(Dispatchers.IO) {
        LoadMp4VideosCoroutine(this@reloadAllVideosFromIo, null).invoke(this, null) as List<*>
    }


    videoAdapter = VideoAdapter(
        this,
        videoList,
        this
    )

    AllVideosList.setupRecycler(this)
}
