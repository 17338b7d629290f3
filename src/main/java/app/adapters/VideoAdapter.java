/*
 * Shows a list of ModelVideo items in rows inflated from item_video_selection, each wrapped in a
 * VideoSelectionHolder. onCreateViewHolder checks that the row's required child views exist and
 * builds the binding from them. onBindViewHolder fills in the name, formatted duration and file
 * size, loads the thumbnail through Glide, and attaches long-click and click handlers to the
 * thumbnail. A row's selected state is read from a static list of paths that every instance of the
 * adapter shares.
 */
package app.adapters;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ClickDispatcher;

import contracts.VideoListContract;

import com.bumptech.glide.util.Util;


import com.bumptech.glide.request.target.DrawableImageViewTarget;

import databinding.WorldClockBinding;

import com.bumptech.glide.request.BaseRequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.galdanex.mobiletoolbox.smarttoolbox.R;
import com.galdanex.mobiletoolbox.smarttoolbox.models.ModelVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Fixed to true, so every bind first makes the select button visible.
     */
    public final boolean selectionEnabled = true;
    public final Context context;
    /**
     * The constructor sets this to "hide", and onBindViewHolder compares against that value to
     * decide whether to hide size, time and select button.
     */
    public final String visibilityMode;
    /**
     * Stored as passed in, so the item count and the item at each position come straight from the
     * caller's list at the time of the call.
     */
    public final List videos;
    public final VideoListContract clickListener;
    /**
     * Static, so its paths persist across adapter instances; a row's select button is marked
     * selected when that video's path is in this list.
     */
    public static final ArrayList selectedPaths = new ArrayList();
    public static final ArrayList skippedPaths = new ArrayList();

    public VideoAdapter(Context context, List videos, VideoListContract itemClickListener) {
        super();
        // Kotlin's intrinsic check throws on a null argument and reports the given parameter name.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videos, "list");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.context = context;
        this.videos = videos;
        this.clickListener = itemClickListener;
        this.visibilityMode = "hide";
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only VideoSelectionHolder, whatever
        // the viewType.
        VideoSelectionHolder holder = (VideoSelectionHolder) viewHolder;
        ModelVideo model = (ModelVideo) videos.get(position);
        if (this.selectionEnabled) {
            holder.binding.selectButton.setVisibility(View.VISIBLE);
        }

        // Set on every bind, so a recycled holder does not keep the selected state of the video it
        // showed before.
        holder.binding.selectButton.setSelected(selectedPaths.contains(model.getVPath()));
        holder.binding.videoName.setText(model.getVName());
        // The constructor always sets visibilityMode to "hide", so these three views end up GONE
        // on every bind, after the VISIBLE step above.
        if (Intrinsics.areEqual(this.visibilityMode, "hide")) {
            holder.binding.videoSize.setVisibility(View.GONE);
            holder.binding.videoTime.setVisibility(View.GONE);
            holder.binding.selectButton.setVisibility(View.GONE);
        }

        // The duration is stored as a string of milliseconds; an empty or non-numeric value makes
        // parseLong throw NumberFormatException and the bind fails.
        long duration = Long.parseLong(((ModelVideo) videos.get(position)).getVDuration());
        // Minutes go on past 60. For example, 125000 ms gives "02:05 Min", and 3725000 ms
        // (62 min 5 s) gives "62:05 Min".
        String formatted = String.format(Locale.ENGLISH, "%02d:%02d", Arrays.copyOf(new Object[]{
            TimeUnit.MILLISECONDS.toMinutes(duration), 
            TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1)
        }, 2)) + " Min";
        
        holder.binding.videoTime.setText(formatted);
        // formatFileSize turns the byte count into a short, localized size string.
        holder.binding.videoSize.setText(Formatter.formatFileSize(this.context, ((ModelVideo) videos.get(position)).getVSize()));

        ImageView imageView = holder.binding.thumbImage;
        imageView.setOnLongClickListener(new ItemLongClickListener(this, holder, model, 1));
        
        
        RequestManager glideRequest = Glide.with(this.context);
        // Prefixing the stored thumbnail path makes it a file URI, so Glide reads the thumbnail
        // from local storage.
        String uri = "file://" + model.getVThumb();
        glideRequest.getClass();
        RequestBuilder requestBuilder = glideRequest.load(uri);
        requestBuilder.getClass();
        
        // Glide's check throws if this runs off the main thread, which loading into a view target
        // requires.
        Util.assertMainThread();
        
        // Choose a transformation that matches the view's scale type
        BaseRequestOptions options = requestBuilder;
        // Applies only when no transformation was set and transformations are allowed. Each case
        // clones the builder, so the optional transform goes on a copy and requestBuilder stays
        // unchanged. FIT_XY gets centerInside, and scale types such as CENTER or MATRIX fall to
        // the default and keep the builder as is.
        if (!requestBuilder.isTransformationSet() && requestBuilder.isTransformationAllowed() && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = requestBuilder.clone().optionalCenterCrop();
                    break;
                case CENTER_INSIDE:
                    options = requestBuilder.clone().optionalCenterInside();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = requestBuilder.clone().optionalFitCenter();
                    break;
                case FIT_XY:
                    options = requestBuilder.clone().optionalCenterInside();
                    break;
                default:
                    options = requestBuilder;
                    break;
            }
        }
        
        
        // The target puts the loaded drawable into imageView once the request finishes.
        DrawableImageViewTarget target = new DrawableImageViewTarget(imageView);
        
        ((RequestBuilder) options).into(target);
        imageView.setOnClickListener(new ClickDispatcher(this, 8, model));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_selection, parent, false);
        // viewId always holds the ID being looked up, so when a lookup returns null the exception
        // below names the first missing view.
        int viewId = R.id.card_holder;
        // card_holder and select_holder are only checked for presence; the binding is built from
        // the root and the other five views.
        if (((CardView) ViewBindings.findChildViewById(inflated, R.id.card_holder)) != null) {
            viewId = R.id.select_btn;
            RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflated, R.id.select_btn);
            if (radioButton != null) {
                viewId = R.id.select_holder;
                if (((LinearLayout) ViewBindings.findChildViewById(inflated, R.id.select_holder)) != null) {
                    viewId = R.id.thumb_img;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflated, R.id.thumb_img);
                    if (imageView != null) {
                        viewId = R.id.videoSize;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflated, R.id.videoSize);
                        if (textView != null) {
                            viewId = R.id.videoTime;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflated, R.id.videoTime);
                            if (textView2 != null) {
                                viewId = R.id.video_name;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflated, R.id.video_name);
                                if (textView3 != null) {
                                    // The root must be a ConstraintLayout, or this cast throws
                                    // ClassCastException.
                                    WorldClockBinding binding = new WorldClockBinding((ConstraintLayout) inflated, radioButton, imageView, textView, textView2, textView3);
                                    return new VideoSelectionHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
    }
}
