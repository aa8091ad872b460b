/*
 * Binds the idp_details_layout resource: a LinearLayout root and twelve required TextViews.
 * inflate creates the tree, and bind finds each TextView by ID in a fixed order. bind stores the
 * root twice, once privately for getRoot and once as idpDetailsLayout. Instances never change
 * after construction. A missing view stops binding with an exception naming the first absent ID,
 * rather than returning a binding with null fields.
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

public final class IdpDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind assigns the root view here, so this is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout idpDetailsLayout;

  @NonNull
  public final TextView tvAffectedFamilies;

  @NonNull
  public final TextView tvAwarenessSessions;

  @NonNull
  public final TextView tvCampLocation;

  @NonNull
  public final TextView tvDistributionOfHygieneKits;

  @NonNull
  public final TextView tvDistributionOfJerryCan;

  @NonNull
  public final TextView tvDistributionOfSoaps;

  @NonNull
  public final TextView tvInstOfHandWashFacility;

  @NonNull
  public final TextView tvInstallationOfBatCubicles;

  @NonNull
  public final TextView tvInstallationOfBladders;

  @NonNull
  public final TextView tvInstallationOfTemporaryLatrines;

  @NonNull
  public final TextView tvInstallationOfWaterTanks;

  @NonNull
  public final TextView tvNoOfWaterTakersProvided;

  /**
   * Private, so bind is the only entry point. Argument order must match the call in bind exactly:
   * twelve parameters share the TextView type, so a swapped pair would still compile but wire
   * views to the wrong fields.
   */
  private IdpDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idpDetailsLayout, @NonNull TextView tvAffectedFamilies,
      @NonNull TextView tvAwarenessSessions, @NonNull TextView tvCampLocation,
      @NonNull TextView tvDistributionOfHygieneKits,
      @NonNull TextView tvDistributionOfJerryCan, @NonNull TextView tvDistributionOfSoaps,
      @NonNull TextView tvInstOfHandWashFacility,
      @NonNull TextView tvInstallationOfBatCubicles,
      @NonNull TextView tvInstallationOfBladders,
      @NonNull TextView tvInstallationOfTemporaryLatrines,
      @NonNull TextView tvInstallationOfWaterTanks,
      @NonNull TextView tvNoOfWaterTakersProvided) {
    this.rootView = rootView;
    this.idpDetailsLayout = idpDetailsLayout;
    this.tvAffectedFamilies = tvAffectedFamilies;
    this.tvAwarenessSessions = tvAwarenessSessions;
    this.tvCampLocation = tvCampLocation;
    this.tvDistributionOfHygieneKits = tvDistributionOfHygieneKits;
    this.tvDistributionOfJerryCan = tvDistributionOfJerryCan;
    this.tvDistributionOfSoaps = tvDistributionOfSoaps;
    this.tvInstOfHandWashFacility = tvInstOfHandWashFacility;
    this.tvInstallationOfBatCubicles = tvInstallationOfBatCubicles;
    this.tvInstallationOfBladders = tvInstallationOfBladders;
    this.tvInstallationOfTemporaryLatrines = tvInstallationOfTemporaryLatrines;
    this.tvInstallationOfWaterTanks = tvInstallationOfWaterTanks;
    this.tvNoOfWaterTakersProvided = tvNoOfWaterTakersProvided;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdpDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdpDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout's own root. parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.idp_details_layout, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdpDetailsLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any ID is checked.
    LinearLayout idpDetailsLayout = (LinearLayout) rootView;

    // Updated before every lookup, so after a break it holds exactly the ID that was not found.
    int id;
    // Any break jumps past the constructor call to the throw at the end, so a binding is built
    // only when all twelve lookups succeed.
    missingId: {
      id = R.id.tv_affected_families;
      // findChildViewById searches rootView's descendants and yields null when no view carries the
      // ID. Its generic result takes the variable's declared type.
      TextView tvAffectedFamilies = ViewBindings.findChildViewById(rootView, id);
      if (tvAffectedFamilies == null) {
        break missingId;
      }

      id = R.id.tv_awareness_sessions;
      TextView tvAwarenessSessions = ViewBindings.findChildViewById(rootView, id);
      if (tvAwarenessSessions == null) {
        break missingId;
      }

      id = R.id.tv_camp_location;
      TextView tvCampLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCampLocation == null) {
        break missingId;
      }

      id = R.id.tv_distribution_of_hygiene_kits;
      TextView tvDistributionOfHygieneKits = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionOfHygieneKits == null) {
        break missingId;
      }

      id = R.id.tv_distribution_of_jerry_can;
      TextView tvDistributionOfJerryCan = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionOfJerryCan == null) {
        break missingId;
      }

      id = R.id.tv_distribution_of_soaps;
      TextView tvDistributionOfSoaps = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionOfSoaps == null) {
        break missingId;
      }

      id = R.id.tv_inst_of_hand_wash_facility;
      TextView tvInstOfHandWashFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvInstOfHandWashFacility == null) {
        break missingId;
      }

      id = R.id.tv_installation_of_bat_cubicles;
      TextView tvInstallationOfBatCubicles = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationOfBatCubicles == null) {
        break missingId;
      }

      id = R.id.tv_installation_of_bladders;
      TextView tvInstallationOfBladders = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationOfBladders == null) {
        break missingId;
      }

      id = R.id.tv_installation_of_temporary_latrines;
      TextView tvInstallationOfTemporaryLatrines = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationOfTemporaryLatrines == null) {
        break missingId;
      }

      id = R.id.tv_installation_of_water_tanks;
      TextView tvInstallationOfWaterTanks = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallationOfWaterTanks == null) {
        break missingId;
      }

      // The last required lookup. Control reaches the constructor only after this one succeeds.
      id = R.id.tv_no_of_water_takers_provided;
      TextView tvNoOfWaterTakersProvided = ViewBindings.findChildViewById(rootView, id);
      if (tvNoOfWaterTakersProvided == null) {
        break missingId;
      }

      // rootView and idpDetailsLayout receive the same object here, which is why the field and
      // getRoot agree.
      return new IdpDetailsLayoutBinding((LinearLayout) rootView, idpDetailsLayout,
          tvAffectedFamilies, tvAwarenessSessions, tvCampLocation, tvDistributionOfHygieneKits,
          tvDistributionOfJerryCan, tvDistributionOfSoaps, tvInstOfHandWashFacility,
          tvInstallationOfBatCubicles, tvInstallationOfBladders, tvInstallationOfTemporaryLatrines,
          tvInstallationOfWaterTanks, tvNoOfWaterTakersProvided);
    }
    // Builds the message from the first failing lookup. For example, if tv_camp_location is
    // missing while tv_affected_families and tv_awareness_sessions are found, the message ends in
    // id/tv_camp_location and none of the later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
