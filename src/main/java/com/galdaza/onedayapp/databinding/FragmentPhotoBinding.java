/*
 * Holds typed references to the photo screen's views. inflate creates R.layout.fragment_photo and
 * hands the root to bind. bind looks up each required child by id and builds the binding, or
 * throws naming the first id it could not find. The fields are final and set once, so a binding
 * stays tied to one inflated view tree.
 */
package com.galdaza.onedayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdaza.onedayapp.R;

/**
 * Binds R.layout.fragment_photo: the photo, its retake and done buttons and the saving progress.
 */
public final class FragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button retakeButton;

  private FragmentPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button doneButton,
      @NonNull ImageView photo, @NonNull ProgressBar progress, @NonNull Button retakeButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.photo = photo;
    this.progress = progress;
    this.retakeButton = retakeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand only when asked. Either way, bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id holding the
    // view that was missing.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retake_button;
      Button retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentPhotoBinding((ConstraintLayout) rootView, doneButton, photo, progress,
          retakeButton);
    }
    // Example: if R.id.progress is absent, the first two lookups pass and id holds R.id.progress,
    // so the message ends with that view's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
