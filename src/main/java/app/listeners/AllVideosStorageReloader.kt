/*
 * Passes the continuation to AllVideosList.loadMedia and suspends until a value comes back, unless
 * it returns one directly. That value, cast to List<*>, becomes a new VideoAdapter, and
 * setupRecycler follows.
 */
@file:JvmName("AllVideosStorageReloader")

package app.listeners

import app.adapters.VideoAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun AllVideosList.reloadAllVideosFromStorage() {

        // ----------------- Videos -----------------
        val videoList = suspendCoroutineUninterceptedOrReturn<Any?> { AllVideosList.loadMedia(this, it) } as List<*>

        videoAdapter = VideoAdapter(
            this,
            videoList,
            this
        )

        AllVideosList.setupRecycler(this)
    }
