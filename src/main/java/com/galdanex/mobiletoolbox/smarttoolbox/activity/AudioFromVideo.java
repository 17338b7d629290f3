/*
 * Screen for picking a video with the system visual-media picker, whose result goes to a
 * DispatchingCallback built with 11 and this activity. onCreate inflates the layout and checks
 * thirteen child views in order, throwing with the first missing one's resource name. Some views
 * are only checked for presence and are left out of the binding. After building the binding and
 * making the window edge-to-edge, it attaches an AudioVideoClickListener to the toolbar
 * navigation, actionView and firstButton, told apart by 0, 1 and 2.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.activity;

import kotlin.jvm.internal.Intrinsics;

import app.camera.DispatchingCallback;

import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.AudioVideoClickListener;

import databinding.AudioFromVideoBinding;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public final class AudioFromVideo extends AppCompatActivity {
   public static final int DEFAULT_INDEX = 0;
   public AudioFromVideoBinding binding;
   /**
    * Registered in the constructor because registerForActivityResult must be called before the
    * activity reaches STARTED.
    */
   public final ActivityResultLauncher pickVideoLauncher;
   public File selectedFile;

   public AudioFromVideo() {
      this.pickVideoLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new DispatchingCallback(11, this));
   }

   /**
    * Returns binding or throws UninitializedPropertyAccessException naming "binding"; the throw
    * null after it is never reached.
    */
   public final AudioFromVideoBinding getBinding() {
      AudioFromVideoBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(2131558433, null, false);
      // missingId tracks the id being looked up so the throw below names the first absent view.
      int missingId = 2131361932;
      Button firstButton = (Button)ViewBindings.findChildViewById(view, 2131361932);
      if (firstButton != null) {
         missingId = 2131361936;
         Button secondButton = (Button)ViewBindings.findChildViewById(view, 2131361936);
         if (secondButton != null) {
            missingId = 2131361956;
            Button thirdButton = (Button)ViewBindings.findChildViewById(view, 2131361956);
            if (thirdButton != null) {
               missingId = 2131362252;
               ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2131362252);
               if (imageView != null) {
                  missingId = 2131362256;
                  // This image view and the next three views are only checked for presence; none
                  // of them is kept or passed to the binding.
                  if ((ImageView)ViewBindings.findChildViewById(view, 2131362256) != null) {
                     missingId = 2131362275;
                     if ((ImageView)ViewBindings.findChildViewById(view, 2131362275) != null) {
                        missingId = 2131362279;
                        if ((LinearLayout)ViewBindings.findChildViewById(view, 2131362279) != null) {
                           missingId = 2131362281;
                           if ((LinearLayout)ViewBindings.findChildViewById(view, 2131362281) != null) {
                              missingId = 2131362285;
                              ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2131362285);
                              if (contentLayout != null) {
                                 missingId = 2131362651;
                                 TextView firstText = (TextView)ViewBindings.findChildViewById(view, 2131362651);
                                 if (firstText != null) {
                                    missingId = 2131362754;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131362754);
                                    if (toolbar != null) {
                                       missingId = 2131362772;
                                       TextView secondText = (TextView)ViewBindings.findChildViewById(view, 2131362772);
                                       if (secondText != null) {
                                          missingId = 2131362776;
                                          TextView thirdText = (TextView)ViewBindings.findChildViewById(view, 2131362776);
                                          if (thirdText != null) {
                                             missingId = 2131362777;
                                             TextView fourthText = (TextView)ViewBindings.findChildViewById(view, 2131362777);
                                             if (fourthText != null) {
                                                // Built only after all thirteen lookups succeed; it
                                                // takes eleven views, leaving out the four
                                                // presence-only ones.
                                                this.binding = new AudioFromVideoBinding((ConstraintLayout)view, firstButton, secondButton, thirdButton, imageView, contentLayout, firstText, toolbar, secondText, thirdText, fourthText);
                                                this.setContentView(this.getBinding().root);
                                                Window window = this.getWindow();
                                                // Draws behind transparent status and navigation
                                                // bars; color 0 is fully transparent.
                                                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                                                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                                                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                window.setStatusBarColor(0);
                                                window.setNavigationBarColor(0);
                                                // One listener class serves three views, told apart
                                                // by 0 for navigation, 1 for actionView and 2 for
                                                // firstButton.
                                                this.getBinding().toolbar.setNavigationOnClickListener(new AudioVideoClickListener(this, 0));
                                                this.getBinding().actionView.setOnClickListener(new AudioVideoClickListener(this, 1));
                                                this.getBinding().firstButton.setOnClickListener(new AudioVideoClickListener(this, 2));
                                                return;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Report the first required view that the layout lacks
      String resourceName = view.getResources().getResourceName(missingId);
      // getResourceName throws Resources.NotFoundException for an unknown id; otherwise the
      // message names the first view the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
