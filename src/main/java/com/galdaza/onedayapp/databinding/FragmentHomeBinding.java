/*
 * Holds typed references to the views of the fragment_home layout, so callers need not look views
 * up by ID again and again. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by ID, wraps the three included sub-layouts in their own
 * binding objects, and passes everything to the private constructor. Every field is final and set
 * once, so a binding reflects only the tree it was built from and must be rebuilt if that tree is
 * replaced. If a child is missing, bind throws instead of returning a partial object.
 */
package com.galdaza.onedayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galdaza.onedayapp.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout afterImageLayout;

  @NonNull
  public final LinearLayout beforeImageLayout;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final ImageView gifImage;

  /**
   * A nested binding rather than a view: bind finds the included layout's root by ID and then
   * binds that layout's own children, so this object's fields reach views inside the include.
   */
  @NonNull
  public final IdpLayoutBinding idpLayoutInclude;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding for a second included layout, resolved the same way as idpLayoutInclude.
   */
  @NonNull
  public final IntegratedDashboardLayoutBinding integratedDashboardLayoutInclude;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner sectionSpinner;

  /**
   * Nested binding for the third included layout; it is bound after scroll_view and
   * section_spinner have been found.
   */
  @NonNull
  public final TlcLayoutBinding tlcLayoutInclude;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvCountDownTimer;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLocationMessage;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final Spinner typeSpinner;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout afterImageLayout, @NonNull LinearLayout beforeImageLayout,
      @NonNull MaterialButton btnSave, @NonNull Spinner districtSpinner,
      @NonNull ImageView gifImage, @NonNull IdpLayoutBinding idpLayoutInclude,
      @NonNull ImageView imageView,
      @NonNull IntegratedDashboardLayoutBinding integratedDashboardLayoutInclude,
      @NonNull FrameLayout loadingLayout, @NonNull NestedScrollView scrollView,
      @NonNull Spinner sectionSpinner, @NonNull TlcLayoutBinding tlcLayoutInclude,
      @NonNull TextView tvAccuracy, @NonNull TextView tvCountDownTimer,
      @NonNull TextView tvLatitude, @NonNull TextView tvLocationMessage,
      @NonNull TextView tvLongitude, @NonNull Spinner typeSpinner) {
    this.rootView = rootView;
    this.afterImageLayout = afterImageLayout;
    this.beforeImageLayout = beforeImageLayout;
    this.btnSave = btnSave;
    this.districtSpinner = districtSpinner;
    this.gifImage = gifImage;
    this.idpLayoutInclude = idpLayoutInclude;
    this.imageView = imageView;
    this.integratedDashboardLayoutInclude = integratedDashboardLayoutInclude;
    this.loadingLayout = loadingLayout;
    this.scrollView = scrollView;
    this.sectionSpinner = sectionSpinner;
    this.tlcLayoutInclude = tlcLayoutInclude;
    this.tvAccuracy = tvAccuracy;
    this.tvCountDownTimer = tvCountDownTimer;
    this.tvLatitude = tvLatitude;
    this.tvLocationMessage = tvLocationMessage;
    this.tvLongitude = tvLongitude;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root object on every call, namely the view that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the inflater use parent to build the root's layout params.
    // Attaching is done by hand below, so bind always receives the layout's own root and not the
    // parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. When a lookup fails, the break leaves this holding the missing
    // view's ID, and the code after the block turns it into the error message.
    int id;
    // A labelled block used as a forward jump: any break skips the constructor call and lands on
    // the throw below, so only a fully resolved binding is ever returned.
    missingId: {
      id = R.id.after_image_layout;
      // findChildViewById searches the descendants of rootView for the ID and yields null if none
      // matches. Its generic result takes the declared type of the variable it is assigned to.
      ConstraintLayout afterImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterImageLayout == null) {
        break missingId;
      }

      id = R.id.before_image_layout;
      LinearLayout beforeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (beforeImageLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.district_spinner;
      Spinner districtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (districtSpinner == null) {
        break missingId;
      }

      id = R.id.gif_image;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.idpLayout_include;
      View idpLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (idpLayoutInclude == null) {
        break missingId;
      }
      // The include is bound right after its lookup, so a view missing inside it surfaces as that
      // binding's own exception, before the later outer lookups run.
      IdpLayoutBinding binding_idpLayoutInclude = IdpLayoutBinding.bind(idpLayoutInclude);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.integratedDashboardLayout_include;
      View integratedDashboardLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (integratedDashboardLayoutInclude == null) {
        break missingId;
      }
      IntegratedDashboardLayoutBinding binding_integratedDashboardLayoutInclude = IntegratedDashboardLayoutBinding.bind(integratedDashboardLayoutInclude);

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.section_spinner;
      Spinner sectionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sectionSpinner == null) {
        break missingId;
      }

      id = R.id.tlcLayout_include;
      View tlcLayoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (tlcLayoutInclude == null) {
        break missingId;
      }
      TlcLayoutBinding binding_tlcLayoutInclude = TlcLayoutBinding.bind(tlcLayoutInclude);

      id = R.id.tv_accuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_count_down_timer;
      TextView tvCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimer == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_location_message;
      TextView tvLocationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationMessage == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.type_spinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new FragmentHomeBinding((FrameLayout) rootView, afterImageLayout, beforeImageLayout,
          btnSave, districtSpinner, gifImage, binding_idpLayoutInclude, imageView,
          binding_integratedDashboardLayoutInclude, loadingLayout, scrollView, sectionSpinner,
          binding_tlcLayoutInclude, tvAccuracy, tvCountDownTimer, tvLatitude, tvLocationMessage,
          tvLongitude, typeSpinner);
    }
    // Turns the ID into its full resource name of the form package:id/entry. For example, if
    // tv_latitude is missing and all earlier views are found, the message ends in id/tv_latitude.
    // Lookups run in a fixed order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
