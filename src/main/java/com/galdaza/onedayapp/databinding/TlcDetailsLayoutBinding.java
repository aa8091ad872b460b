/*
 * Wraps an inflated tlc_details_layout tree, a plain LinearLayout root with nine TextViews, held
 * as final fields. The inflate overloads build the tree and pass its root to bind. bind takes the
 * root by cast first, then finds each TextView by ID in field order, and builds the binding only
 * when all are present. Any missing view ends bind with a NullPointerException naming its ID, so a
 * returned binding has every field set.
 */
package com.galdaza.onedayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdaza.onedayapp.R;

public final class TlcDetailsLayoutBinding implements ViewBinding {
  /**
   * Same object as tlcDetailsLayout, because both come from the one rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tlcDetailsLayout;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvBoys;

  @NonNull
  public final TextView tvDateEstablish;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGirls;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNameOfPartnerAgency;

  @NonNull
  public final TextView tvNameOfTlc;

  @NonNull
  public final TextView tvTotal;

  /**
   * Called only from bind with non-null views. Argument order must match the fields, since all
   * nine labels share the TextView type and a swapped pair would still compile.
   */
  private TlcDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tlcDetailsLayout, @NonNull TextView tvAreaName,
      @NonNull TextView tvBoys, @NonNull TextView tvDateEstablish, @NonNull TextView tvDescription,
      @NonNull TextView tvGirls, @NonNull TextView tvLocation,
      @NonNull TextView tvNameOfPartnerAgency, @NonNull TextView tvNameOfTlc,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.tlcDetailsLayout = tlcDetailsLayout;
    this.tvAreaName = tvAreaName;
    this.tvBoys = tvBoys;
    this.tvDateEstablish = tvDateEstablish;
    this.tvDescription = tvDescription;
    this.tvGirls = tvGirls;
    this.tvLocation = tvLocation;
    this.tvNameOfPartnerAgency = tvNameOfPartnerAgency;
    this.tvNameOfTlc = tvNameOfTlc;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlcDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlcDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result as the layout root while parent supplies layout
    // params. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tlc_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlcDetailsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // The cast cannot break out, and every break comes after id is assigned. That keeps id
    // definitely assigned for the read after the block.
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException without any child being checked.
      LinearLayout tlcDetailsLayout = (LinearLayout) rootView;

      // These IDs use underscores; tvNameOfPartnerAgency, for example, is read from
      // R.id.tv_name_of_partner_agency, and error messages show these names.
      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_boys;
      TextView tvBoys = ViewBindings.findChildViewById(rootView, id);
      if (tvBoys == null) {
        break missingId;
      }

      id = R.id.tv_date_establish;
      TextView tvDateEstablish = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEstablish == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_girls;
      TextView tvGirls = ViewBindings.findChildViewById(rootView, id);
      if (tvGirls == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name_of_partner_agency;
      TextView tvNameOfPartnerAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOfPartnerAgency == null) {
        break missingId;
      }

      id = R.id.tv_name_of_tlc;
      TextView tvNameOfTlc = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOfTlc == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new TlcDetailsLayoutBinding((LinearLayout) rootView, tlcDetailsLayout, tvAreaName,
          tvBoys, tvDateEstablish, tvDescription, tvGirls, tvLocation, tvNameOfPartnerAgency,
          tvNameOfTlc, tvTotal);
    }
    // Reached only by a break. If tv_girls is the first missing ID, the four earlier lookups
    // succeeded and the message ends in id/tv_girls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
