/*
 * Wraps an inflated integrated_dashboard_layout tree and exposes its root LinearLayoutCompat, one
 * AppCompatEditText and one TextView as final fields. The inflate overloads build the tree and
 * pass its root to bind. bind looks up both children by ID, casts the root, and either returns a
 * complete binding or throws.
 */
package com.galdaza.onedayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdaza.onedayapp.R;

public final class IntegratedDashboardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etImageTitle;

  @NonNull
  public final LinearLayoutCompat integratedDashboardLayout;

  @NonNull
  public final TextView tvImageTitle;

  private IntegratedDashboardLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etImageTitle,
      @NonNull LinearLayoutCompat integratedDashboardLayout, @NonNull TextView tvImageTitle) {
    this.rootView = rootView;
    this.etImageTitle = etImageTitle;
    this.integratedDashboardLayout = integratedDashboardLayout;
    this.tvImageTitle = tvImageTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegratedDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegratedDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root and not
    // parent. Attaching is then done by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.integrated_dashboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegratedDashboardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id always holds the ID being looked up, so a break reports that view. etImageTitle is
    // checked first, so if both children are absent only it is named.
    missingId: {
      id = R.id.etImageTitle;
      AppCompatEditText etImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (etImageTitle == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup; a root of another type throws ClassCastException
      // here, after etImageTitle was found.
      LinearLayoutCompat integratedDashboardLayout = (LinearLayoutCompat) rootView;

      id = R.id.tvImageTitle;
      TextView tvImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageTitle == null) {
        break missingId;
      }

      return new IntegratedDashboardLayoutBinding((LinearLayoutCompat) rootView, etImageTitle,
          integratedDashboardLayout, tvImageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
