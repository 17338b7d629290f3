/*
 * Hands this suspension's continuation to AllVideosList.loadMedia, which either returns the list
 * at once or resumes with it later. The list then feeds a new VideoAdapter before setupRecycler
 * runs.
 */
@file:JvmName("AllVideosStorageLoader")

package app.listeners

import app.adapters.VideoAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun AllVideosList.loadAllVideosFromStorage() {

    // ----------------- Videos -----------------
    val videoList = suspendCoroutineUninterceptedOrReturn<Any?> { AllVideosList.loadMedia(this, it) } as List<*>

    videoAdapter = VideoAdapter(
        this,
        videoList,
        this
    )

    AllVideosList.setupRecycler(this)
}
