/*
 * Sets a linear layout manager on the recycler first. It then loads audio files on the IO
 * dispatcher, builds a MixedListAdapter from that list, keeps it on the activity and attaches it
 * to the recycler.
 */
@file:JvmName("AllVideosRecyclerSetup")

package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MixedListAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AllVideosList.setupAllVideosRecycler() {
    binding.recyclerView.layoutManager = LinearLayoutManager(this)

    val mediaList = withContext(Dispatchers.IO) {
        LoadAudioFilesCoroutine(this@setupAllVideosRecycler, null).invoke(this, null) as List<*>
    }


    adapter = MixedListAdapter(
        this,
        mediaList,
        this
    )
    binding.recyclerView.adapter = adapter
}
