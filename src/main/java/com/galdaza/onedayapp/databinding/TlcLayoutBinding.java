/*
 * Holds typed references to the TLC form. inflate builds R.layout.tlc_layout, and bind finds nine
 * AppCompatEditText fields and six TextView labels by id beneath the root. If any is missing, bind
 * throws NullPointerException with the first missing id's resource name. The root is exposed
 * twice, through getRoot and as tlcLayout, and both hold the same object.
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

/**
 * Binds R.layout.tlc_layout: a LinearLayoutCompat root with the TLC form's labels and edit fields.
 */
public final class TlcLayoutBinding implements ViewBinding {
  /**
   * Same object as tlcLayout: bind passes the root, cast to LinearLayoutCompat, for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etAreaName;

  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final AppCompatEditText etLocation;

  @NonNull
  public final AppCompatEditText etNamePartnerAgency;

  @NonNull
  public final AppCompatEditText etNoOfBoys;

  @NonNull
  public final AppCompatEditText etNoOfGirls;

  @NonNull
  public final AppCompatEditText etTLCname;

  @NonNull
  public final AppCompatEditText etTotalStudents;

  @NonNull
  public final AppCompatEditText etpickEstablishDate;

  /**
   * This is the layout's root view, not a child. bind fills it from rootView instead of a lookup,
   * so it can never be reported missing.
   */
  @NonNull
  public final LinearLayoutCompat tlcLayout;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNamePartnerAgency;

  @NonNull
  public final TextView tvTLCname;

  @NonNull
  public final TextView tvpickEstablishDate;

  /**
   * Takes views that have already been found. Only bind calls it, after every lookup has returned
   * non-null.
   */
  private TlcLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etAreaName,
      @NonNull AppCompatEditText etDescription,
      @NonNull AppCompatEditText etLocation,
      @NonNull AppCompatEditText etNamePartnerAgency,
      @NonNull AppCompatEditText etNoOfBoys,
      @NonNull AppCompatEditText etNoOfGirls,
      @NonNull AppCompatEditText etTLCname,
      @NonNull AppCompatEditText etTotalStudents,
      @NonNull AppCompatEditText etpickEstablishDate,
      @NonNull LinearLayoutCompat tlcLayout,
      @NonNull TextView tvAreaName,
      @NonNull TextView tvDescription,
      @NonNull TextView tvLocation,
      @NonNull TextView tvNamePartnerAgency,
      @NonNull TextView tvTLCname,
      @NonNull TextView tvpickEstablishDate) {
    this.rootView = rootView;
    this.etAreaName = etAreaName;
    this.etDescription = etDescription;
    this.etLocation = etLocation;
    this.etNamePartnerAgency = etNamePartnerAgency;
    this.etNoOfBoys = etNoOfBoys;
    this.etNoOfGirls = etNoOfGirls;
    this.etTLCname = etTLCname;
    this.etTotalStudents = etTotalStudents;
    this.etpickEstablishDate = etpickEstablishDate;
    this.tlcLayout = tlcLayout;
    this.tvAreaName = tvAreaName;
    this.tvDescription = tvDescription;
    this.tvLocation = tvLocation;
    this.tvNamePartnerAgency = tvNamePartnerAgency;
    this.tvTLCname = tvTLCname;
    this.tvpickEstablishDate = tvpickEstablishDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TlcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate still uses parent, when given, for the root's layout
    // params. Attaching is a separate addView step.
    View root = inflater.inflate(R.layout.tlc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlcLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, edit fields first and labels after. Each sets id before
    // searching, so a break carries the missing view's id out of the block.
    missingId: {
      id = R.id.etAreaName;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so every id
      // here must belong to a descendant.
      AppCompatEditText etAreaName = ViewBindings.findChildViewById(rootView, id);
      if (etAreaName == null) {
        break missingId;
      }

      id = R.id.etDescription;
      AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etLocation;
      AppCompatEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.etNamePartnerAgency;
      AppCompatEditText etNamePartnerAgency = ViewBindings.findChildViewById(rootView, id);
      if (etNamePartnerAgency == null) {
        break missingId;
      }

      id = R.id.etNoOfBoys;
      AppCompatEditText etNoOfBoys = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfBoys == null) {
        break missingId;
      }

      id = R.id.etNoOfGirls;
      AppCompatEditText etNoOfGirls = ViewBindings.findChildViewById(rootView, id);
      if (etNoOfGirls == null) {
        break missingId;
      }

      id = R.id.etTLCname;
      AppCompatEditText etTLCname = ViewBindings.findChildViewById(rootView, id);
      if (etTLCname == null) {
        break missingId;
      }

      id = R.id.etTotalStudents;
      AppCompatEditText etTotalStudents = ViewBindings.findChildViewById(rootView, id);
      if (etTotalStudents == null) {
        break missingId;
      }

      id = R.id.etpickEstablishDate;
      AppCompatEditText etpickEstablishDate = ViewBindings.findChildViewById(rootView, id);
      if (etpickEstablishDate == null) {
        break missingId;
      }

      // No lookup happens here. The cast only requires the root to be a LinearLayoutCompat, and
      // any other type throws ClassCastException.
      LinearLayoutCompat tlcLayout = (LinearLayoutCompat) rootView;

      id = R.id.tvAreaName;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNamePartnerAgency;
      TextView tvNamePartnerAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePartnerAgency == null) {
        break missingId;
      }

      id = R.id.tvTLCname;
      TextView tvTLCname = ViewBindings.findChildViewById(rootView, id);
      if (tvTLCname == null) {
        break missingId;
      }

      id = R.id.tvpickEstablishDate;
      TextView tvpickEstablishDate = ViewBindings.findChildViewById(rootView, id);
      if (tvpickEstablishDate == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded.
      return new TlcLayoutBinding((LinearLayoutCompat) rootView, etAreaName, etDescription,
          etLocation, etNamePartnerAgency, etNoOfBoys, etNoOfGirls, etTLCname, etTotalStudents,
          etpickEstablishDate, tlcLayout, tvAreaName, tvDescription, tvLocation,
          tvNamePartnerAgency, tvTLCname, tvpickEstablishDate);
    }
    // Example: a layout without etNoOfGirls stops after the five lookups before it.
    // getResourceName then turns that id into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
