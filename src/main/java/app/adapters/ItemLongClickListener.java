package app.adapters;

import callbacks.ActivityHolder;

import android.view.View;

import recycler.BaseAdapter;
import recycler.ViewHolder;

import com.galdanex.mobiletoolbox.smarttoolbox.activity.AllVideosList;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelMusic;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelVideo;

import runtime.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    // 0: music item, otherwise video item
    public final int mode;
    public final BaseAdapter adapter;
    public final ViewHolder holder;
    public final Object item;


    public ItemLongClickListener(BaseAdapter adapter, ViewHolder holder, Object item, int mode){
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
                Intrinsics.checkNotNullParameter("this$0", mixedListAdapter);
                ViewHolder viewHolder = (MusicHolder) holder;
                Intrinsics.checkNotNullParameter("$holder", viewHolder);
                ModelMusic modelSong = (ModelMusic) item;
                Intrinsics.checkNotNullParameter("$music", modelSong);
                // The position is read at click time, so it follows later inserts and removals; it
                // can be -1 when the holder is not bound.
                int del_pos = viewHolder.getAdapterPosition();
                String path = modelSong.getMPath();
                String title = modelSong.getMName();
                ((AllVideosList) (ActivityHolder) mixedListAdapter.listener).showOptionsDialog(path, title, del_pos);
                return true;
            }
            default: {
                VideoAdapter videoAdapter = (VideoAdapter) adapter;
                Intrinsics.checkNotNullParameter("this$0", videoAdapter);
                DialogDismissListener dialogDismissListener = (DialogDismissListener) holder;
                Intrinsics.checkNotNullParameter("$holder", dialogDismissListener);
                ModelVideo modelVideo = (ModelVideo) item;
                Intrinsics.checkNotNullParameter("$photo", modelVideo);
                int del_pos = dialogDismissListener.getAdapterPosition();
                String path = modelVideo.getVPath();
                String title = modelVideo.getVName();
                ((AllVideosList) videoAdapter.listener).showOptionsDialog(path, title, del_pos);
                return true;
            }
        }
    }
}
