/*
 * Gives the activity's recycler a linear layout before any data arrives. It then loads audio files
 * on the IO dispatcher, builds a MixedListAdapter from them, stores it on the activity and
 * attaches it to the recycler.
 */
@file:JvmName("AllVideosRecyclerRefresh")

package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MixedListAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AllVideosList.refreshAllVideosRecycler() {
    binding.recyclerView.layoutManager = LinearLayoutManager(this)

    val mediaList = withContext(Dispatchers.IO) {
        LoadAudioFilesCoroutine(this@refreshAllVideosRecycler, null).invoke(this, null) as List<*>
    }


    adapter = MixedListAdapter(
        this,
        mediaList,
        this
    )
    binding.recyclerView.adapter = adapter
}
