package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MixedListAdapter
import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Attaches a linear layout manager before loading, then fills the list with audio files scanned on
 * the IO dispatcher.
 */
suspend fun AllVideosList.setupAllVideosRecycler() {
    binding.c.layoutManager = LinearLayoutManager(this)

    val mediaList = withContext(Dispatchers.IO) {
        LoadAudioFilesCoroutine(this@setupAllVideosRecycler)
    }


    adapter = MixedListAdapter(
        this,
        mediaList,
        this
    )
    // The list stays empty until this assignment.
    binding.c.adapter = adapter
}
