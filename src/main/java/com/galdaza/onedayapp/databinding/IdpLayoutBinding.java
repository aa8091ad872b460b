/*
 * Wraps an inflated idp_layout view tree and exposes its twelve AppCompatEditText inputs, its
 * twelve TextView labels and its root LinearLayoutCompat as final fields, so callers read views
 * without repeated lookups. Both inflate overloads build the tree and then hand its root to bind.
 * bind resolves every child by resource ID in a fixed order and passes them all to the private
 * constructor. Because construction goes only through bind, and bind either returns a complete
 * instance or throws, no field of a returned binding is null. The instance holds no other state.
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

public final class IdpLayoutBinding implements ViewBinding {
  /**
   * Same object as idpLayout, because bind passes the one root view for both, so getRoot() and
   * idpLayout return one instance.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etAffectedFamilies;

  @NonNull
  public final AppCompatEditText etAwarenessSession;

  @NonNull
  public final AppCompatEditText etBathCubicles;

  /**
   * Resolved from R.id.et_camp_location rather than a camel-case ID like most of its neighbours,
   * so an error for this field names et_camp_location.
   */
  @NonNull
  public final AppCompatEditText etCampLocation;

  @NonNull
  public final AppCompatEditText etHWF;

  @NonNull
  public final AppCompatEditText etHygieneKits;

  @NonNull
  public final AppCompatEditText etJerryCan;

  @NonNull
  public final AppCompatEditText etTemporaryLatrines;

  @NonNull
  public final AppCompatEditText etWaterTanks;

  @NonNull
  public final AppCompatEditText etWaterTanksInstall;

  @NonNull
  public final AppCompatEditText etdisSoap;

  @NonNull
  public final AppCompatEditText etinstallBladers;

  /**
   * Not searched for by ID; bind takes it by casting the root view itself.
   */
  @NonNull
  public final LinearLayoutCompat idpLayout;

  @NonNull
  public final TextView tvAffectedFamilies;

  @NonNull
  public final TextView tvAwarenessSession;

  @NonNull
  public final TextView tvBathCubicles;

  @NonNull
  public final TextView tvCampLocation;

  @NonNull
  public final TextView tvHWF;

  @NonNull
  public final TextView tvHygieneKits;

  @NonNull
  public final TextView tvJerryCan;

  @NonNull
  public final TextView tvTemporaryLatrines;

  @NonNull
  public final TextView tvWaterTanks;

  @NonNull
  public final TextView tvWaterTanksInstall;

  @NonNull
  public final TextView tvdisSoap;

  @NonNull
  public final TextView tvinstallBladers;

  /**
   * Only bind calls this, after every lookup has succeeded, and it stores the references in
   * argument order. That order must match the call in bind: most parameters share a type, so two
   * swapped arguments would still compile and silently bind the wrong views.
   */
  private IdpLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etAffectedFamilies,
      @NonNull AppCompatEditText etAwarenessSession, @NonNull AppCompatEditText etBathCubicles,
      @NonNull AppCompatEditText etCampLocation, @NonNull AppCompatEditText etHWF,
      @NonNull AppCompatEditText etHygieneKits, @NonNull AppCompatEditText etJerryCan,
      @NonNull AppCompatEditText etTemporaryLatrines, @NonNull AppCompatEditText etWaterTanks,
      @NonNull AppCompatEditText etWaterTanksInstall, @NonNull AppCompatEditText etdisSoap,
      @NonNull AppCompatEditText etinstallBladers, @NonNull LinearLayoutCompat idpLayout,
      @NonNull TextView tvAffectedFamilies, @NonNull TextView tvAwarenessSession,
      @NonNull TextView tvBathCubicles, @NonNull TextView tvCampLocation,
      @NonNull TextView tvHWF, @NonNull TextView tvHygieneKits, @NonNull TextView tvJerryCan,
      @NonNull TextView tvTemporaryLatrines, @NonNull TextView tvWaterTanks,
      @NonNull TextView tvWaterTanksInstall, @NonNull TextView tvdisSoap,
      @NonNull TextView tvinstallBladers) {
    this.rootView = rootView;
    this.etAffectedFamilies = etAffectedFamilies;
    this.etAwarenessSession = etAwarenessSession;
    this.etBathCubicles = etBathCubicles;
    this.etCampLocation = etCampLocation;
    this.etHWF = etHWF;
    this.etHygieneKits = etHygieneKits;
    this.etJerryCan = etJerryCan;
    this.etTemporaryLatrines = etTemporaryLatrines;
    this.etWaterTanks = etWaterTanks;
    this.etWaterTanksInstall = etWaterTanksInstall;
    this.etdisSoap = etdisSoap;
    this.etinstallBladers = etinstallBladers;
    this.idpLayout = idpLayout;
    this.tvAffectedFamilies = tvAffectedFamilies;
    this.tvAwarenessSession = tvAwarenessSession;
    this.tvBathCubicles = tvBathCubicles;
    this.tvCampLocation = tvCampLocation;
    this.tvHWF = tvHWF;
    this.tvHygieneKits = tvHygieneKits;
    this.tvJerryCan = tvJerryCan;
    this.tvTemporaryLatrines = tvTemporaryLatrines;
    this.tvWaterTanks = tvWaterTanks;
    this.tvWaterTanksInstall = tvWaterTanksInstall;
    this.tvdisSoap = tvdisSoap;
    this.tvinstallBladers = tvinstallBladers;
  }

  /**
   * Returns the LinearLayoutCompat at the top of the inflated tree, the view a caller places on
   * screen or adds to a container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout params from a
   * container and the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static IdpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so inflate returns the layout's own root
    // rather than parent, while parent still supplies the root's layout params. Attaching is then
    // done by hand, so a true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.idp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child ID that is missing, and ClassCastException
   * if a root holding every child is not a LinearLayoutCompat.
   */
  @NonNull
  public static IdpLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each lookup writes its ID into id before searching, so after a break id still holds the one
    // that failed. Checks run in field order and stop at the first miss; if etJerryCan and tvHWF
    // are both absent, only etJerryCan is reported.
    missingId: {
      id = R.id.etAffectedFamilies;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // for a root that is not a ViewGroup. Such a root therefore fails here with an error naming
      // etAffectedFamilies.
      AppCompatEditText etAffectedFamilies = ViewBindings.findChildViewById(rootView, id);
      if (etAffectedFamilies == null) {
        break missingId;
      }

      id = R.id.etAwarenessSession;
      AppCompatEditText etAwarenessSession = ViewBindings.findChildViewById(rootView, id);
      if (etAwarenessSession == null) {
        break missingId;
      }

      id = R.id.etBathCubicles;
      AppCompatEditText etBathCubicles = ViewBindings.findChildViewById(rootView, id);
      if (etBathCubicles == null) {
        break missingId;
      }

      id = R.id.et_camp_location;
      AppCompatEditText etCampLocation = ViewBindings.findChildViewById(rootView, id);
      if (etCampLocation == null) {
        break missingId;
      }

      id = R.id.etHWF;
      AppCompatEditText etHWF = ViewBindings.findChildViewById(rootView, id);
      if (etHWF == null) {
        break missingId;
      }

      id = R.id.etHygieneKits;
      AppCompatEditText etHygieneKits = ViewBindings.findChildViewById(rootView, id);
      if (etHygieneKits == null) {
        break missingId;
      }

      id = R.id.etJerryCan;
      AppCompatEditText etJerryCan = ViewBindings.findChildViewById(rootView, id);
      if (etJerryCan == null) {
        break missingId;
      }

      id = R.id.etTemporaryLatrines;
      AppCompatEditText etTemporaryLatrines = ViewBindings.findChildViewById(rootView, id);
      if (etTemporaryLatrines == null) {
        break missingId;
      }

      id = R.id.etWaterTanks;
      AppCompatEditText etWaterTanks = ViewBindings.findChildViewById(rootView, id);
      if (etWaterTanks == null) {
        break missingId;
      }

      id = R.id.etWaterTanksInstall;
      AppCompatEditText etWaterTanksInstall = ViewBindings.findChildViewById(rootView, id);
      if (etWaterTanksInstall == null) {
        break missingId;
      }

      id = R.id.etdisSoap;
      AppCompatEditText etdisSoap = ViewBindings.findChildViewById(rootView, id);
      if (etdisSoap == null) {
        break missingId;
      }

      id = R.id.etinstallBladers;
      AppCompatEditText etinstallBladers = ViewBindings.findChildViewById(rootView, id);
      if (etinstallBladers == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is this view, so id is left unchanged. A root
      // of another ViewGroup type throws ClassCastException here, before any label is checked.
      LinearLayoutCompat idpLayout = (LinearLayoutCompat) rootView;

      id = R.id.tvAffectedFamilies;
      TextView tvAffectedFamilies = ViewBindings.findChildViewById(rootView, id);
      if (tvAffectedFamilies == null) {
        break missingId;
      }

      id = R.id.tvAwarenessSession;
      TextView tvAwarenessSession = ViewBindings.findChildViewById(rootView, id);
      if (tvAwarenessSession == null) {
        break missingId;
      }

      id = R.id.tvBathCubicles;
      TextView tvBathCubicles = ViewBindings.findChildViewById(rootView, id);
      if (tvBathCubicles == null) {
        break missingId;
      }

      id = R.id.tv_camp_location;
      TextView tvCampLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvCampLocation == null) {
        break missingId;
      }

      id = R.id.tvHWF;
      TextView tvHWF = ViewBindings.findChildViewById(rootView, id);
      if (tvHWF == null) {
        break missingId;
      }

      id = R.id.tvHygieneKits;
      TextView tvHygieneKits = ViewBindings.findChildViewById(rootView, id);
      if (tvHygieneKits == null) {
        break missingId;
      }

      id = R.id.tvJerryCan;
      TextView tvJerryCan = ViewBindings.findChildViewById(rootView, id);
      if (tvJerryCan == null) {
        break missingId;
      }

      id = R.id.tvTemporaryLatrines;
      TextView tvTemporaryLatrines = ViewBindings.findChildViewById(rootView, id);
      if (tvTemporaryLatrines == null) {
        break missingId;
      }

      id = R.id.tvWaterTanks;
      TextView tvWaterTanks = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTanks == null) {
        break missingId;
      }

      id = R.id.tvWaterTanksInstall;
      TextView tvWaterTanksInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterTanksInstall == null) {
        break missingId;
      }

      id = R.id.tvdisSoap;
      TextView tvdisSoap = ViewBindings.findChildViewById(rootView, id);
      if (tvdisSoap == null) {
        break missingId;
      }

      id = R.id.tvinstallBladers;
      TextView tvinstallBladers = ViewBindings.findChildViewById(rootView, id);
      if (tvinstallBladers == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; rootView is cast again for the root
      // field, giving the same object as idpLayout.
      return new IdpLayoutBinding((LinearLayoutCompat) rootView, etAffectedFamilies,
          etAwarenessSession, etBathCubicles, etCampLocation, etHWF, etHygieneKits, etJerryCan,
          etTemporaryLatrines, etWaterTanks, etWaterTanksInstall, etdisSoap, etinstallBladers,
          idpLayout, tvAffectedFamilies, tvAwarenessSession, tvBathCubicles, tvCampLocation,
          tvHWF, tvHygieneKits, tvJerryCan, tvTemporaryLatrines, tvWaterTanks,
          tvWaterTanksInstall, tvdisSoap, tvinstallBladers);
    }
    // getResourceName gives the full name in package:type/entry form, ending for example in
    // id/tvHWF, so the message names the missing view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so neither bind nor the inflate overloads ever hand back
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
