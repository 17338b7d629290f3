/*
 * Lists media of the kind named in the launching intent's "path" extra. "Images", "Videos" and
 * "Audios" each start a coroutine on the lifecycle scope through a different loader, and any other
 * value or null loads nothing. The binding is built lazily on the first getBinding call, and the
 * activity-result launcher is registered in the constructor. setupRecycler puts videoAdapter into
 * a two-column staggered grid, and loadMedia runs LoadJpgVideosCoroutine on the IO dispatcher.
 * showOptionsDialog offers per-item actions whose choice goes to FileActionDialogListener with the
 * item's path, name and position.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AlertDialog;

import databinding.AllVideosListBindingFactory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import androidx.activity.result.contract.ActivityResultContracts;

import contracts.VideoListContract;

import app.listeners.AllVideosIoLoader;
import app.listeners.AllVideosRecyclerSetup;
import app.listeners.AllVideosResultCallback;
import app.listeners.AllVideosStorageLoader;
import app.listeners.FileActionDialogListener;
import app.listeners.LoadJpgVideosCoroutine;
import app.listeners.NavigationClickListener;

import app.adapters.MixedListAdapter;
import app.adapters.VideoAdapter;

import databinding.AllVideosListBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;
import android.view.WindowManager;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.chip.Chip;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AllVideosList extends AppCompatActivity implements VideoListContract {
   public static final int DEFAULT_INDEX = 0;
   public VideoAdapter videoAdapter;
   /**
    * Lazy, so the layout is inflated on the first getBinding call, which happens in onCreate's
    * setContentView.
    */
   public final Lazy bindingLazy;
   /**
    * Registered in the constructor because registerForActivityResult must be called before the
    * activity reaches STARTED.
    */
   public final ActivityResultLauncher pickerLauncher;
   public MixedListAdapter adapter;
   public String path;
   public String name;

   public AllVideosList() {
      AllVideosListBindingFactory bindingFactory = new AllVideosListBindingFactory(1, this);
      this.bindingLazy = LazyKt.lazy(bindingFactory);
      this.pickerLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new AllVideosResultCallback(this));
   }

   public final AllVideosListBinding getBinding() {
      return (AllVideosListBinding)this.bindingLazy.getValue();
   }

   /**
    * path and name must be non-null or checkNotNullParameter throws NullPointerException; position
    * is passed through to the listener together with them.
    */
   public final void showOptionsDialog(String path, String name, final int position) {
      Intrinsics.checkNotNullParameter(path, "path");
      Intrinsics.checkNotNullParameter(name, "name");
      AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
      alertBuilder.setTitle("Select Choice");
      DialogInterface.OnClickListener noListener = (DialogInterface.OnClickListener)null;
      alertBuilder.setPositiveButton("OK", noListener);
      alertBuilder.setPositiveButton("Cancel", noListener);
      // Item order matters: the listener receives a position into this array.
      String[] items = new String[]{"Delete", "Make Public", "Share"};
      FileActionDialogListener listener = new FileActionDialogListener(this, path, name, position);
      // Index 1 makes "Make Public" the item checked when the dialog opens.
      alertBuilder.setSingleChoiceItems(items, 1, listener);
      alertBuilder.show();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.getBinding().root);
      Window window = this.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.setStatusBarColor(0);
      window.setNavigationBarColor(0);
      this.getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(2, this));
      // The extra named "path" carries the media type, not a file path; if it is null, no loader
      // runs.
      String mediaType = this.getIntent().getStringExtra("path");
      Intrinsics.checkNotNullExpressionValue(this.getBinding().chipGroup, "chipGroup");
      // getCheckedChipId returns -1 when no chip is checked; otherwise the chip's label is shown
      // in a toast.
      int id = this.getBinding().chipGroup.getCheckedChipId();
      if (id != -1) {
         Chip chip = (Chip)this.findViewById(id);
         Toast.makeText(this, "Selected: " + chip.getText(), Toast.LENGTH_SHORT).show();
      }

      RecyclerView recyclerView = this.getBinding().recyclerView;
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      // A vertical list is the starting layout; setupRecycler later replaces it with a two-column
      // grid.
      recyclerView.setLayoutManager(layoutManager);
      // Load the kind of media that was requested
      if (mediaType != null) {
         // The switch on hashCode is followed by an equals check in each branch, because different
         // strings can share a hash.
         int hash = mediaType.hashCode();
         if (hash != -2101383528) {
            if (hash != -1732810888) {
               if (hash == 1972030333 && mediaType.equals("Audios")) {
                  // The lifecycle scope cancels these coroutines when the activity is destroyed.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> AllVideosRecyclerSetup.setupAllVideosRecycler(this, continuation));
               }
            } else if (mediaType.equals("Videos")) {
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                     (scope, continuation) -> AllVideosIoLoader.loadAllVideosFromIo(this, continuation));
            }
         } else if (mediaType.equals("Images")) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                  (scope, continuation) -> AllVideosStorageLoader.loadAllVideosFromStorage(this, continuation));
         }
      }

      // The same callback class that handles the picker result also handles chip changes.
      this.getBinding().chipGroup.setOnCheckedChangeListener(new AllVideosResultCallback(this));
   }

   /**
    * videoAdapter must be assigned first, otherwise UninitializedPropertyAccessException naming
    * "videoAdapter" is thrown.
    */
   public static final void setupRecycler(AllVideosList activity) {
      RecyclerView recyclerView = activity.getBinding().recyclerView;
      VideoAdapter adapter = activity.videoAdapter;
      if (adapter != null) {
         recyclerView.setAdapter(adapter);
         // Two spans, stacked vertically, so items flow in two columns of uneven height.
         RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
         recyclerView.setLayoutManager(layoutManager);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("videoAdapter");
         throw null;
      }
   }

   /**
    * Runs the loader on the IO dispatcher and suspends the caller until it finishes.
    */
   public static final Object loadMedia(AllVideosList activity, Continuation continuation) {
      // withContext may return COROUTINE_SUSPENDED; the caller resumes through continuation when
      // the loader finishes.
      return BuildersKt.withContext(Dispatchers.getIO(), new LoadJpgVideosCoroutine(activity, null), continuation);
   }
}
