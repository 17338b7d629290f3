/*
 * Handles a long press on a music or video row by asking the owning screen to show its options
 * dialog for that item's path, name and current position. Mode 0 expects a MixedListAdapter, a
 * DetailedVideoHolder and a ModelMusic. Any other mode expects a VideoAdapter, a
 * VideoSelectionHolder and a ModelVideo. In both cases the adapter's listener must be an
 * AllVideosList, or the casts throw.
 */
package app.adapters;

import contracts.VideoListContract;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelMusic;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelVideo;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    // 0: music item, otherwise video item
    public final int mode;
    public final RecyclerView.Adapter adapter;
    public final ViewHolder holder;
    public final Object item;


    public ItemLongClickListener(RecyclerView.Adapter adapter, ViewHolder holder, Object item, int mode){
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {

        switch (mode) {
            case 0: {
                MixedListAdapter mixedListAdapter = (MixedListAdapter) adapter;
                Intrinsics.checkNotNullParameter(mixedListAdapter, "this$0");
                ViewHolder viewHolder = (DetailedVideoHolder) holder;
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                ModelMusic modelSong = (ModelMusic) item;
                Intrinsics.checkNotNullParameter(modelSong, "$music");
                // The position is read when the press happens, not when the listener was made, so
                // it reflects moves since binding; it is -1 when the row is no longer in the
                // adapter.
                int position = viewHolder.getAdapterPosition();
                String path = modelSong.getMPath();
                String title = modelSong.getMName();
                ((AllVideosList) (VideoListContract) mixedListAdapter.listener).showOptionsDialog(path, title, position);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
            default: {
                VideoAdapter videoAdapter = (VideoAdapter) adapter;
                Intrinsics.checkNotNullParameter(videoAdapter, "this$0");
                VideoSelectionHolder videoHolder = (VideoSelectionHolder) holder;
                Intrinsics.checkNotNullParameter(videoHolder, "$holder");
                ModelVideo modelVideo = (ModelVideo) item;
                Intrinsics.checkNotNullParameter(modelVideo, "$photo");
                // Same position rule as the music branch: taken at press time, -1 when the row has
                // left the adapter.
                int position = videoHolder.getAdapterPosition();
                String path = modelVideo.getVPath();
                String title = modelVideo.getVName();
                ((AllVideosList) videoAdapter.clickListener).showOptionsDialog(path, title, position);
                return true;
            }
        }
    }
}
