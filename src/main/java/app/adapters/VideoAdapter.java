package app.adapters;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.listeners.ClickDispatcher;

import app.screen.VideoItemClickListener;

import util.MainDispatcher;

import util.ToastUtils;

import target.DrawableTargetFactory;

import databinding.WorldClockBinding;

import z1.CenterCropTransformation;
import z1.CenterInsideTransformation;
import z1.FitCenterTransformation;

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

import c1.BaseRecyclerAdapter;
import c1.Y_2;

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

/**
 * Binds each ModelVideo to a selection row. The selected and skipped path lists are static, so
 * every adapter instance shares them and they outlive any single adapter.
 */
public final class VideoAdapter extends BaseRecyclerAdapter {
    public final boolean selectionEnabled = true;
    public final Context context;
    public final String visibilityMode;
    public final List videos;
    public final VideoItemClickListener clickListener;
    /**
     * Selection is tracked by video path, not by position, so it stays correct when the list is
     * reordered or rebound.
     */
    public static final ArrayList selectedPaths = new ArrayList();
    public static final ArrayList skippedPaths = new ArrayList();

    public VideoAdapter(Context context, List videos, VideoItemClickListener itemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videos, "list");
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.context = context;
        this.videos = videos;
        this.clickListener = itemClickListener;
        // Fixed at "hide" here; the hide branch in onBindViewHolder depends on this value.
        this.visibilityMode = "hide";
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final void onBindViewHolder(Y_2 viewHolder, int position) {
        VideoSelectionHolder holder = (VideoSelectionHolder) viewHolder;
        ModelVideo model = (ModelVideo) videos.get(position);
        if (this.selectionEnabled) {
            ((RadioButton) holder.binding.selectButton).setVisibility(View.VISIBLE);
        }

        ((RadioButton) holder.binding.selectButton).setSelected(selectedPaths.contains(model.getVPath()));
        ((TextView) holder.binding.videoName).setText(model.getVName());
        // This runs after the select button was made visible above, so when this branch is taken
        // the button always ends up GONE.
        if (Intrinsics.areEqual(this.visibilityMode, "hide")) {
            ((TextView) holder.binding.videoSize).setVisibility(View.GONE);
            ((TextView) holder.binding.videoTime).setVisibility(View.GONE);
            ((RadioButton) holder.binding.selectButton).setVisibility(View.GONE);
        }

        // Duration is stored as a string of milliseconds; an empty or non-numeric value makes
        // parseLong throw and the bind fail.
        long duration = Long.parseLong(((ModelVideo) videos.get(position)).getVDuration());
        // Minutes wrap at 60 and hours are not shown. For example, 125000 ms gives "02:05 Min",
        // and 3725000 ms (62 min 5 s) also gives "02:05 Min".
        String formatted = String.format(Locale.ENGLISH, "%02d:%02d", Arrays.copyOf(new Object[]{
            TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1), 
            TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1)
        }, 2)) + " Min";
        
        ((TextView) holder.binding.videoTime).setText(formatted);
        ((TextView) holder.binding.videoSize).setText(Formatter.formatFileSize(this.context, ((ModelVideo) videos.get(position)).getVSize()));

        ImageView imageView = (ImageView) holder.binding.thumbImage;
        imageView.setOnLongClickListener(new ItemLongClickListener(this, holder, model, 1));
        
        ToastUtils.checkNotNull("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).", this.context);
        
        RequestManager glideRequest = Glide.get(this.context).P.b(this.context);
        // The thumbnail path is turned into a file URI so Glide treats it as a local file.
        String uri = "file://" + model.getVThumb();
        glideRequest.getClass();
        RequestBuilder requestBuilder = (RequestBuilder) new RequestBuilder(glideRequest.L, glideRequest, Drawable.class, glideRequest.M).u(uri).l(false);
        requestBuilder.getClass();
        
        // Loading into a view must happen on the main thread, so this check comes before the
        // target is built.
        MainDispatcher.checkMainThread();
        
        // Choose a transformation that matches the view's scale type
        I1.a_2 options = requestBuilder;
        // When the guard passes, the scale type picks the transformation. The builder is cloned,
        // so requestBuilder keeps its own options and only the clone passed as options carries the
        // transformation.
        if (!I1.a_2.e(requestBuilder.L, 2048) && requestBuilder.Y && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = requestBuilder.clone().f(z1.l_2.d, new CenterCropTransformation());
                    break;
                case CENTER_INSIDE:
                    options = requestBuilder.clone().f(z1.l_2.c, new CenterInsideTransformation());
                    options.j0 = true;
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = requestBuilder.clone().f(z1.l_2.b, new FitCenterTransformation());
                    options.j0 = true;
                    break;
                // FIT_XY uses the same center-inside transformation as CENTER_INSIDE.
                case FIT_XY:
                    options = requestBuilder.clone().f(z1.l_2.c, new CenterInsideTransformation());
                    options.j0 = true;
                    break;
                // Other scale types, such as CENTER and MATRIX, load without an added
                // transformation.
                default:
                    options = requestBuilder;
                    break;
            }
        }
        
        requestBuilder.o0.c.getClass();
        
        DrawableTargetFactory targetFactory;
        // The target kind follows the requested resource class. Bitmap uses 0 and any Drawable
        // type uses 1. This request was built for Drawable.class, so it takes the second path.
        if (Bitmap.class.equals(requestBuilder.n0)) {
            targetFactory = new DrawableTargetFactory(imageView, 0);
        } else {
            // Any other resource class cannot be shown in an ImageView target and fails here.
            if (!Drawable.class.isAssignableFrom(requestBuilder.n0)) {
                throw new IllegalArgumentException("Unhandled class: " + requestBuilder.n0 + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            targetFactory = new DrawableTargetFactory(imageView, 1);
        }
        
        // Starts the load with the transformed options, not the untouched builder.
        requestBuilder.t(targetFactory, options);
        imageView.setOnClickListener(new ClickDispatcher(this, 8, model));
    }

    @Override
    public final Y_2 onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflated = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_selection, parent, false);
        // viewId always holds the ID currently being looked up, so the error below names the first
        // required view that is missing. The card and select holders are only checked for
        // presence, not kept.
        int viewId = R.id.card_holder;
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
                                    WorldClockBinding binding = new WorldClockBinding((ConstraintLayout) inflated, radioButton, imageView, textView, textView2, textView3);
                                    return new VideoSelectionHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent from item_video_selection.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(viewId)));
    }
}
