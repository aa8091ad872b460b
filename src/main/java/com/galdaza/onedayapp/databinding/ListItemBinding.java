/*
 * Wraps an inflated list_item tree whose root is a CardView, exposing five TextViews and one
 * ImageView as final fields. inflate builds the tree and hands the root to bind. bind finds each
 * child by ID in a fixed order and constructs the binding only when all six exist. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.galdaza.onedayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdaza.onedayapp.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView accuracy;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final TextView syncStatus;

  private ListItemBinding(@NonNull CardView rootView, @NonNull TextView accuracy,
      @NonNull TextView dateTime, @NonNull ImageView imageView, @NonNull TextView latitude,
      @NonNull TextView longitude, @NonNull TextView syncStatus) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.dateTime = dateTime;
    this.imageView = imageView;
    this.latitude = latitude;
    this.longitude = longitude;
    this.syncStatus = syncStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Builds an unattached tree with no parent, so the CardView gets no layout params from a
   * container. Passing a parent with attachToParent false gives the root that parent's params
   * without adding it.
   */
  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.accuracy;
      TextView accuracy = ViewBindings.findChildViewById(rootView, id);
      if (accuracy == null) {
        break missingId;
      }

      // Field names are camel case but these IDs use underscores; dateTime comes from
      // R.id.date_time, so an error message shows date_time.
      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      id = R.id.sync_status;
      TextView syncStatus = ViewBindings.findChildViewById(rootView, id);
      if (syncStatus == null) {
        break missingId;
      }

      // rootView is cast to CardView only here, after every child lookup. A ViewGroup root that
      // holds all six children but is not a CardView therefore throws ClassCastException, not the
      // missing-view error.
      return new ListItemBinding((CardView) rootView, accuracy, dateTime, imageView, latitude,
          longitude, syncStatus);
    }
    // id holds the last ID tried; with accuracy present but date_time absent, the message ends in
    // id/date_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
