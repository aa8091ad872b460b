/*
 * Captures a photo through a camera activity, pairs it with a device location fix, and stores both
 * with a small JSON form payload in the local database. A tap on the image area launches
 * CameraActivity through cameraLauncher. Its result shows the image, fills the section and
 * district spinners, and either uses a location passed back in the result or calls fetchLocation.
 * fetchLocation checks GPS, asks for location permissions and streams fixes under a 15-second
 * countdown. Each fix colours the accuracy by threshold and shows the save button; a fix of 30 or
 * less also stops streaming, while a timeout with no fix writes zeros. The result launchers are
 * registered in onCreate and kept in static fields on MainActivity, the views are reached only
 * after onViewCreated sets _fragmentView, and saving inserts a OneDayData row on the IO dispatcher
 * before resetting the form on the main thread.
 */
package com.galdaza.onedayapp.ui.home_fragment

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.ResolvableApiException
import com.google.gson.Gson
import com.galdaza.onedayapp.MainActivity
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.camerax.CameraActivity
import com.galdaza.onedayapp.db.OneDayAppDatabase
import com.galdaza.onedayapp.db.entity.OneDayData
import com.galdaza.onedayapp.util.DeviceLocation
import com.galdaza.onedayapp.util.OnGpsListener
import com.galdaza.onedayapp.util.PostLocation
import java.io.File
import java.util.Calendar
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Location, timer and form state lives in mutable fields rather than locals, because the
 * permission, GPS, camera and timer callbacks all run later and read or clear the same flags.
 */
class HomeFragment : Fragment() {

    /**
     * Created in onViewCreated. While it is still null, fetchLocation falls into its else branch,
     * and the safe call there does nothing, so no location flow starts.
     */
    private var deviceLocation: DeviceLocation? = null
    /**
     * Holds the latest fix delivered to the location callback; startStreamLocation sets it back to
     * null before each new stream.
     */
    private var fetchedLocation: Location? = null
    /**
     * Set to true only by a fix with accuracy of 30 or less. The timer's onFinish reads it to
     * choose between keeping the shown fix and showing the failure state.
     */
    private var locationCaptured = false
    /**
     * True from the start of a stream until a timeout, a pause or a detached-activity callback
     * clears it. Together with startLocationClicked it decides whether onPause has a capture to
     * stop.
     */
    private var locationCapturing = false
    /**
     * Holds only the most recent timer, because startTimer replaces the reference. Cancelling
     * through this field therefore reaches just that last timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Path returned by the camera result. It is written into the saved row, and resetForm sets it
     * back to null.
     */
    private var imagePath: String? = null
    /**
     * Set by fetchLocation and cleared when a fix arrives, when the timer finishes, or when
     * onPause stops a running capture.
     */
    private var startLocationClicked = false

    /**
     * Assigned in onCreate from getImagePath(). Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraLauncher: ActivityResultLauncher<Intent>

    // Fields for IDP form
    private var tvAffectedFamilies: TextView? = null
    /**
     * These labels are collected into IDPTextViews once onViewCreated has run.
     */
    private var tvHWF: TextView? = null
    private var tvdisSoap: TextView? = null
    private var tvinstallBladers: TextView? = null
    private var tvBathCubicles: TextView? = null
    private var tvJerryCan: TextView? = null
    private var tvWaterTanks: TextView? = null
    private var tvTemporaryLatrines: TextView? = null
    private var tvAwarenessSession: TextView? = null
    private var tvWaterTanksInstall: TextView? = null
    private var tvHygieneKits: TextView? = null
    /**
     * Read only as the "title" value in handleIntegratedDashboardData. It is not part of
     * IDPeditTexts, so the required-field loop never checks it.
     */
    private var etImageTitle: EditText? = null
    /**
     * Belongs to IDPeditTexts like the numeric fields, but resetIDPForm leaves it empty instead of
     * "0".
     */
    private var etCampLocation: EditText? = null
    private var etAffectedFamilies: EditText? = null
    private var etHWF: EditText? = null
    private var etdisSoap: EditText? = null
    private var etinstallBladers: EditText? = null
    private var etBathCubicles: EditText? = null
    private var etJerryCan: EditText? = null
    private var etWaterTanks: EditText? = null
    private var etTemporaryLatrines: EditText? = null
    private var etAwarenessSession: EditText? = null
    private var etWaterTanksInstall: EditText? = null
    private var etHygieneKits: EditText? = null

    // Fields for TLC Form
    private var etpickEstablishDate: EditText? = null
    private var etPartnerAgencyName: EditText? = null
    private var etDescription: EditText? = null
    private var etAreaName: EditText? = null
    private var etLocation: EditText? = null
    private var etTLCname: EditText? = null
    /**
     * Changes to this field and to etNoOfGirls run handleCalc through the text watchers added in
     * onViewCreated.
     */
    private var etNoOfBoys: EditText? = null
    private var etNoOfGirls: EditText? = null
    /**
     * Written by handleCalc with the sum of boys and girls, so typed text here is replaced on the
     * next change to either count.
     */
    private var etTotalStudents: EditText? = null


    // Fields for TLC TextViews
    private var tvpickEstablishDate: TextView? = null
    private var tvPartnerAgencyName:TextView?=null
    private var tvDescription:TextView?=null
    private var tvAreaName:TextView?=null
    private var tvLocation:TextView?=null
    private var tvTLCname:TextView?=null

    /**
     * List order sets which empty field handleIDPData marks first: the loop stops at the first
     * blank entry in this order.
     */
    private lateinit var IDPeditTexts: List<EditText?>

    /**
     * Stays null until onViewCreated builds the list.
     */
    private var IDPTextViews: List<TextView?>? = null
    /**
     * Built in onViewCreated from the first set of label bindings.
     */
    private var TLCtextsViews:List<TextView?>? =null

    /**
     * Includes etNoOfBoys, etNoOfGirls and etTotalStudents, so resetTLCForm blanks them before
     * setting the two counts back to "0".
     */
    private lateinit var TLCeditTexts: List<EditText?>


    /**
     * Set at the start of onViewCreated. Each helper that calls findViewById on it needs the view
     * to exist, so none of them may run before that point.
     */
    internal lateinit var _fragmentView: View

    /**
     * Visible until an image arrives. The camera result hides it and shows afterImageLayout, and
     * resetForm switches them back.
     */
    private var beforeImageLayout: LinearLayout? = null
    private var afterImageLayout: ConstraintLayout? = null

    /**
     * Returns true only when both fine and coarse location are granted. For example, coarse alone
     * gives false, and requestLocationPermissions then asks for both again.
     */
    private fun hasPermissions(context: Context): Boolean {
        for (permission in listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )) {
            if (ActivityCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED
            )
                return false
        }
        return true
    }

    /**
     * Set on each call to requestLocationPermissions to record whether a system request was just
     * launched.
     */
    private var requestingPermission = false

    /**
     * Set on each camera launch from either click listener.
     */
    private var imageCapturing = false
    /**
     * Registers the camera launcher. registerForActivityResult has to run before the fragment is
     * started, which is why onCreate calls this. On RESULT_OK with an "image_path" extra, the
     * callback shows the image, sets up both spinners and then settles the location. A missing
     * intent or path shows an error toast, and a cancel shows "Cancelled".
     */
    private fun getImagePath() = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                val returnedValue = result.data!!.getStringExtra("image_path")
                if (returnedValue != null) {
                    // Kept for the save button, which copies it into the OneDayData row.
                    imagePath = returnedValue
                    Glide.with(_fragmentView)
                        .load(File(returnedValue))
                        .into(_fragmentView.findViewById<ImageView>(R.id.imageView))

                    // Swaps the capture prompt for the preview so that the image, spinners and
                    // save area are shown.
                    beforeImageLayout?.visibility = View.GONE
                    afterImageLayout?.visibility = View.VISIBLE

                    // The location comes from the camera result extras. When it is absent,
                    // fetchLocation() starts the device-location flow. The section and district
                    // spinners are set up either way.
                    val location = result.data!!.extras?.get("location") as Location?
                    // Define the list of items for the spinner
                    val spinnerItems = arrayOf(
                        "Education",
                        "Health",
                        "Nutrition",
                        "WASH",
                        "Child Protection",
                        "SBC",
                        "Other"
                    )
                    // Create an ArrayAdapter with the spinner items
                    val spinnerAdapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_spinner_item,
                        spinnerItems
                    )

                    // Create spinner object and display
                    val sectionSpinner =
                        _fragmentView.findViewById<Spinner>(R.id.section_spinner)
                    // The spinner is made visible only here, after an image exists, so a section
                    // can be picked only once there is something to save.
                    sectionSpinner.visibility = View.VISIBLE
                    sectionSpinner.setAdapter(spinnerAdapter)
                    // This only sets the layout used for the open dropdown list; the closed
                    // spinner still uses simple_spinner_item.
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    // Set spinner item listener
                    sectionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Handle spinner item selected
                            when (position) {
                                0 -> {
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.idpLayout_include).visibility =
                                        View.GONE
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.tlcLayout_include).visibility=
                                        View.GONE
                                        resetTLCForm()
                                        resetIDPForm()
                                }
                                1 ->{
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.idpLayout_include).visibility =
                                        View.GONE
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.tlcLayout_include).visibility=
                                        View.GONE
                                    resetTLCForm()
                                    resetIDPForm()

                                }
                                2 ->{
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.idpLayout_include).visibility =
                                        View.GONE
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.tlcLayout_include).visibility=
                                        View.GONE
                                    resetTLCForm()
                                    resetIDPForm()

                                }
                                3 -> {

                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.idpLayout_include).visibility =
                                        View.GONE
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.tlcLayout_include).visibility=
                                        View.GONE
                                    resetTLCForm()
                                    resetIDPForm()

                                }
                                4 ->{
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.idpLayout_include).visibility =
                                        View.GONE
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.tlcLayout_include).visibility=
                                        View.GONE
                                    resetTLCForm()
                                    resetIDPForm()

                                }
                                5 ->{

                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.idpLayout_include).visibility =
                                        View.GONE
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.tlcLayout_include).visibility=
                                        View.GONE
                                    resetTLCForm()
                                    resetIDPForm()

                                }
                                6 ->{
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.idpLayout_include).visibility =
                                        View.GONE
                                    _fragmentView.findViewById<LinearLayoutCompat>(R.id.tlcLayout_include).visibility=
                                        View.GONE
                                    resetTLCForm()
                                    resetIDPForm()

                                }

                                else -> {
                                    // With seven items, positions never go past 6, so this branch
                                    // only prints.
                                    println("Nothing")
                                }

                            }
                        }

                        // Only prints. The selection is checked later by
                        // handleIntegratedDashboardData when Save is pressed.
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            // Handle scenario when no spinner item is selected
                            println("Error")
                        }
                    }

                    // Thirty districts. The chosen one is read only at save time, as the
                    // "district" value.
                    val districtSpinnerItems = arrayOf(
                        "Tando Allah Yar",
                        "Matiari",
                        "Jamshoro",
                        "Sujawal",
                        "Naushero Feroze",
                        "Tando Muhammad Khan",
                        "Mirpur Khas",
                        "Tharparkar",
                        "Sanghar",
                        "Hyderabad",
                        "Thatta",
                        "Shaheed Benazirabad",
                        "Malir Karachi",
                        "Umerkot",
                        "Kashmore",
                        "Shikarpur",
                        "Kambar-Shahdadkot",
                        "Larkana",
                        "Ghotki",
                        "Sukkur",
                        "Khairpur Mirs",
                        "West Karachi",
                        "South Karachi",
                        "Korangi Karachi",
                        "Jacobabad",
                        "Keamari Karachi",
                        "East Karachi",
                        "Central Karachi",
                        "Badin",
                        "Dadu"
                    )
                    val districtSpinnerAdapter =
                        ArrayAdapter(
                            requireContext(),
                            android.R.layout.simple_spinner_item,
                            districtSpinnerItems
                        )

                    // Create spinner object and display
                    val districtSpinner =
                        _fragmentView.findViewById<Spinner>(R.id.district_spinner)
                    districtSpinner.visibility = View.VISIBLE
                    districtSpinner.setAdapter(districtSpinnerAdapter)
                    districtSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                    // Set spinner item listener
                    districtSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Handle spinner item selected
                            when (position) {

                                else -> {
                                    println("Nothing")
                                }

                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            // Handle scenario when no spinner item is selected
                            println("Error")
                        }
                    }

                    // A location from the camera result is shown directly, with no stream and no
                    // countdown, and the save button is shown at once. For example, accuracy 12.5
                    // is passed as the text "12.5" into R.string.accuracy.
                    if (location != null) {

                        _fragmentView.findViewById<TextView>(R.id.tv_latitude).text =
                            location.latitude.toString()
                        _fragmentView.findViewById<TextView>(R.id.tv_longitude).text =
                            location.longitude.toString()
                        _fragmentView.findViewById<TextView>(R.id.tv_accuracy).text =
                            activity?.resources?.getString(
                                R.string.accuracy,
                                location.accuracy.toString()
                            )

                        _fragmentView.findViewById<Button>(R.id.btn_save).visibility = View.VISIBLE
                    } else {
                        // With no location in the result, the GPS, permission and streaming chain
                        // starts here.
                        fetchLocation()
                    }

                } else {
                    Toast.makeText(context, "Error occurred while processing image", Toast.LENGTH_SHORT).show()

                }
            } else {
                Toast.makeText(context, "Error occurred while processing image", Toast.LENGTH_SHORT).show()
            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(context, "Cancelled", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Written into the latitude, longitude and accuracy views when the countdown ends without a
     * good fix, so a row saved after a timeout carries "0" in those values.
     */
    private val negativeValue = "0"
    /**
     * With either permission missing, this launches the system request through the MainActivity
     * launcher, whose callback in onCreate handles the answer. With both granted, it goes straight
     * to permissionsGranted. If the launcher was never registered, the safe call launches nothing,
     * yet requestingPermission is still set to true.
     */
    internal fun requestLocationPermissions() {
        val context: Context = requireContext()
        if (!hasPermissions(context)) {
            MainActivity.requestMultiplePermissions?.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
            requestingPermission = true
        } else {
            permissionsGranted()
            requestingPermission = false
        }
    }

    /**
     * With GPS already on, control goes straight to permissions. Otherwise turnOnGPS reports back
     * through the listener: gpsStatus moves on to permissions whatever its flag says;
     * startResolutionForResult opens the system prompt, whose result onCreate handles;
     * showGPSAlert shows a dialog tied to requestGPSPermission.
     */
    private fun fetchLocation() {
        startLocationClicked = true
        loadingState()
        // A null deviceLocation makes this condition false. The else branch then calls nothing,
        // because of the safe call.
        if (deviceLocation != null && deviceLocation?.isGPSEnabled(_fragmentView.context) == true) {
            requestLocationPermissions()
        } else {
            deviceLocation?.turnOnGPS(object : OnGpsListener {
                override fun gpsStatus(isGPSEnable: Boolean) {
                    requestLocationPermissions()
                }

                override fun startResolutionForResult(resolvableApiException: ResolvableApiException?) {
                    // A null exception means there is no system prompt to open, so nothing is
                    // launched.
                    resolvableApiException ?: return
                    MainActivity.intentSender?.launch(
                        IntentSenderRequest.Builder(resolvableApiException.resolution.intentSender)
                            .build()
                    )
                }

                override fun showGPSAlert() {

                    // Indicators are hidden first so the countdown and message do not stay on
                    // screen behind the alert.
                    normalState()
                    val requestGPSPermission = MainActivity.requestGPSPermission
                    if (requestGPSPermission != null) {
                        deviceLocation?.showGPSAlert(
                            requireContext(),
                            requestGPSPermission,
                            resources.getString(R.string.gps_required),
                            resources.getString(R.string.turn_on_gps_to_get_location),
                            resources.getString(R.string.ok)
                        )
                    }
                }
            })
        }
    }


    /**
     * Recovers the number from the formatted accuracy text. For example, "Accuracy: 12.5" gives
     * "12.5", while text without that prefix gives null, which is then saved as the accuracy.
     */
    private fun getAccuracy(): String? {
        val accuracyValue =
            _fragmentView.findViewById<TextView>(R.id.tv_accuracy).text.toString()
        if (accuracyValue.contains("Accuracy: ")) {
            return accuracyValue.replace("Accuracy: ", "")
        }
        return null
    }

    /**
     * Registers all four result launchers and stores them in static fields on MainActivity. A
     * later instance of this fragment overwrites them, so the callbacks always act on the fragment
     * created last. The camera launcher is kept in this instance's own field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainActivity.intentSender =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK)
                    requestLocationPermissions()
                else {

                    normalState()
                    val requestGPSPermission = MainActivity.requestGPSPermission
                    if (requestGPSPermission != null)
                        DeviceLocation(requireContext()).showGPSAlert(
                            requireContext(),
                            requestGPSPermission,
                            getString(R.string.gpssetting),
                            getString(R.string.enablegps),
                            getString(R.string.ok)
                        )
                }
            }

        // location permissions
        MainActivity.requestMultiplePermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->

                // The answer is handled once: by a denied entry if there is one, else by a
                // granted entry, so streaming and its countdown start once.
                permissions.entries.minByOrNull { it.value }?.let { entry ->
                    when (entry.key) {
                        // Only the two location permissions are handled; any other key is ignored.
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION -> {

                            when (entry.value) {
                                true -> {
                                    //user gave permission, now get location
                                    permissionsGranted()
                                }

                                false -> {
                                    Toast.makeText(
                                        context,
                                        "Location Permission denied",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // A denial asks again only while the system still shows the
                                    // dialog; once it stops, asking again would be denied at once.
                                    if (shouldShowRequestPermissionRationale(entry.key))
                                        requestLocationPermissions()
                                }
                            }
                        }
                    }
                }
            }

        // The result code is ignored. On return from the GPS screen, a fresh DeviceLocation checks
        // GPS again, and its showGPSAlert is empty, so a second refusal shows nothing.
        MainActivity.requestGPSPermission =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                DeviceLocation(requireContext()).turnOnGPS(object : OnGpsListener {
                    override fun gpsStatus(isGPSEnable: Boolean) {
                        requestLocationPermissions()
                    }

                    override fun startResolutionForResult(resolvableApiException: ResolvableApiException?) {
                        resolvableApiException ?: return
                        MainActivity.intentSender?.launch(
                            IntentSenderRequest.Builder(resolvableApiException.resolution.intentSender)
                                .build()
                        )
                    }

                    override fun showGPSAlert() {
                    }
                })
            }

        // Moves on to permissions only when the returned result is RESULT_OK and carries data; any
        // other return does nothing.
        MainActivity.openSettings =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null)
                    requestLocationPermissions()
            }

        // The launcher must exist before either camera click listener in onViewCreated calls
        // cameraLauncher.launch.
        cameraLauncher = getImagePath()
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Binds every view, wires the date picker, the count watchers and the camera taps, creates
     * DeviceLocation with its callbacks, and hooks up the save button. _fragmentView must be set
     * first because later helpers read views through it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _fragmentView = view
        // These locals are captured by the location callback and the save listener, which later
        // update them directly.
        val tvLatitude = view.findViewById<TextView>(R.id.tv_latitude)
        val tvLongitude = view.findViewById<TextView>(R.id.tv_longitude)
        val tvAccuracy = view.findViewById<TextView>(R.id.tv_accuracy)
        val tvLocationMessage = view.findViewById<TextView>(R.id.tv_location_message)
        val gifImage = view.findViewById<ImageView>(R.id.gif_image)
        val btnSave = view.findViewById<Button>(R.id.btn_save)
        val tvCountDownTimer = view.findViewById<TextView>(R.id.tv_count_down_timer)
        val loadingLayout = view.findViewById<FrameLayout>(R.id.loading_layout)

        // Initialize IDP form fields
        // Text views for IDP
        tvAffectedFamilies = view.findViewById(R.id.tvAffectedFamilies)
        tvHWF = view.findViewById(R.id.tvHWF)
        tvdisSoap = view.findViewById(R.id.tvdisSoap)
        tvinstallBladers = view.findViewById(R.id.tvinstallBladers)
        tvBathCubicles = view.findViewById(R.id.tvBathCubicles)
        tvJerryCan = view.findViewById(R.id.tvJerryCan)
        tvWaterTanks = view.findViewById(R.id.tvWaterTanks)
        tvTemporaryLatrines = view.findViewById(R.id.tvTemporaryLatrines)
        tvAwarenessSession = view.findViewById(R.id.tvAwarenessSession)
        tvWaterTanksInstall = view.findViewById(R.id.tvWaterTanksInstall)
        tvHygieneKits = view.findViewById(R.id.tvHygieneKits)
        IDPTextViews = listOf(
            tvAffectedFamilies, tvHWF, tvdisSoap, tvinstallBladers, tvBathCubicles, tvJerryCan, tvWaterTanks, tvTemporaryLatrines, tvAwarenessSession, tvWaterTanksInstall, tvHygieneKits
        )
        // EditTexts for IDP
        etImageTitle = view.findViewById(R.id.etImageTitle)
        etCampLocation = view.findViewById(R.id.et_camp_location)
        etAffectedFamilies = view.findViewById(R.id.etAffectedFamilies)
        etHWF = view.findViewById(R.id.etHWF)
        etdisSoap = view.findViewById(R.id.etdisSoap)
        etinstallBladers = view.findViewById(R.id.etinstallBladers)
        etBathCubicles = view.findViewById(R.id.etBathCubicles)
        etJerryCan = view.findViewById(R.id.etJerryCan)
        etWaterTanks = view.findViewById(R.id.etWaterTanks)
        etTemporaryLatrines = view.findViewById(R.id.etTemporaryLatrines)
        etAwarenessSession = view.findViewById(R.id.etAwarenessSession)
        etWaterTanksInstall = view.findViewById(R.id.etWaterTanksInstall)
        etHygieneKits = view.findViewById(R.id.etHygieneKits)
        // Holds twelve fields, in an order unlike the declarations. etImageTitle is left out, so
        // it is never required.
        IDPeditTexts = listOf(
            etCampLocation, etAffectedFamilies, etinstallBladers, etWaterTanks, etWaterTanksInstall, etHWF, etBathCubicles, etTemporaryLatrines, etHygieneKits, etdisSoap, etJerryCan, etAwarenessSession
        )

        // Initialize TLC form fields
        etpickEstablishDate = view.findViewById(R.id.etpickEstablishDate)
        etPartnerAgencyName=view.findViewById(R.id.etNamePartnerAgency)
        etDescription=view.findViewById(R.id.etDescription)
        etAreaName=view.findViewById(R.id.etAreaName)
        etLocation=view.findViewById(R.id.etLocation)
        etTLCname=view.findViewById(R.id.etTLCname)
        etNoOfBoys=view.findViewById(R.id.etNoOfBoys)
        etNoOfGirls=view.findViewById(R.id.etNoOfGirls)
        etTotalStudents=view.findViewById(R.id.etTotalStudents)

        // Nine fields, including the computed total, all blanked together by resetTLCForm.
        TLCeditTexts= listOf(
            etpickEstablishDate,etLocation,etPartnerAgencyName,etNoOfBoys,etNoOfGirls,etTotalStudents,etTLCname,etAreaName,etDescription
        )

        tvpickEstablishDate = view.findViewById(R.id.tvpickEstablishDate)
        tvPartnerAgencyName=view.findViewById(R.id.tvNamePartnerAgency)
        tvDescription=view.findViewById(R.id.tvDescription)
        tvAreaName=view.findViewById(R.id.tvAreaName)
        tvLocation=view.findViewById(R.id.tvLocation)
        tvTLCname=view.findViewById(R.id.tvTLCname)

        // The list holds the view objects bound above. Reassigning the fields below changes the
        // fields but not the list's contents.
        TLCtextsViews =listOf(
            tvpickEstablishDate,tvPartnerAgencyName,tvDescription,tvAreaName,tvLocation,tvTLCname
        )

        // These lines bind the same IDs again, so those fields keep the same views.
        tvpickEstablishDate = view.findViewById(R.id.tvpickEstablishDate)
        tvPartnerAgencyName=view.findViewById(R.id.tvNamePartnerAgency)
        tvDescription=view.findViewById(R.id.tvDescription)
        // This rebinds tvAreaName to the latitude view. Any later write through tvAreaName changes
        // the latitude shown and saved.
        tvAreaName=view.findViewById(R.id.tv_latitude)
        tvLocation=view.findViewById(R.id.tvLocation)
        tvTLCname=view.findViewById(R.id.tvTLCname)

        // Binds the same view again, so the click listener below goes on the view that is already
        // bound.
        etpickEstablishDate=view.findViewById(R.id.etpickEstablishDate)

        // Setting onClickListener to etpickEstablishDate
        etpickEstablishDate?.setOnClickListener {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            // Launch DatePickerDialog
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, selectedYear, selectedMonth, selectedDay ->
                    // Format the selected date and set it to etpickEstablishDate
                    val formattedDay = if (selectedDay < 10) "0$selectedDay" else selectedDay.toString()
                    val formattedMonth = if ((selectedMonth + 1) < 10) "0${selectedMonth + 1}" else (selectedMonth + 1).toString()
                    // The three parts go into R.string.date_month_year in the order day, month,
                    // year. If the fragment is detached, activity is null and the field is set to
                    // null text.
                    val selectedDate = activity?.resources?.getString(
                        R.string.date_month_year,
                        formattedDay, formattedMonth, selectedYear.toString()
                    )
                    etpickEstablishDate?.setText(selectedDate)
                },
                year, month, day
            )

            // Show DatePickerDialog
            datePickerDialog.show()
        }

        // Each edit recomputes the total. handleCalc writes only to etTotalStudents, which has no
        // watcher, so the update does not loop.
        etNoOfBoys?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                handleCalc()
            }

        })

        etNoOfGirls?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                handleCalc()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })


        // Initialize layouts
        beforeImageLayout = view.findViewById(R.id.before_image_layout)
        afterImageLayout = view.findViewById(R.id.after_image_layout)

        // Set click listeners
        beforeImageLayout?.setOnClickListener {
            imageCapturing = true
            cameraLauncher.launch(
                Intent(
                    it.context, CameraActivity::class.java
                ).putExtra("file_name", "image_" + System.currentTimeMillis()),
            )
        }

        // Tapping the preview launches the camera again, and a new result replaces the shown image
        // and path.
        _fragmentView.findViewById<ImageView>(R.id.imageView).setOnClickListener {
            imageCapturing = true
            cameraLauncher.launch(
                Intent(
                    it.context, CameraActivity::class.java
                ).putExtra("file_name", "image_" + System.currentTimeMillis()),
            )
        }

        // UI work in the fix callback goes through runOnUiThread, so it runs on the main thread
        // whichever thread delivers the fix. A null fix is ignored.
        deviceLocation = DeviceLocation(requireActivity(), view.context, object : PostLocation {
            override fun locationCallback(location: Location?) {
                if (location != null) {
                    fetchedLocation = location
                    startLocationClicked = false
                    activity?.runOnUiThread {
                        // Any fix, whatever its accuracy, cancels the countdown here. The timeout
                        // zeros therefore appear only when no fix at all arrives within the 15
                        // seconds.
                        countDownTimer?.cancel()
                        tvCountDownTimer.visibility = View.GONE
                        tvAccuracy.visibility = View.VISIBLE
                        tvLatitude.text = location.latitude.toString()
                        tvLongitude.text = location.longitude.toString()
                        tvAccuracy.text = activity?.resources?.getString(
                            R.string.accuracy,
                            location.accuracy.toString()
                        )
                        btnSave.visibility = View.VISIBLE

                        // Accuracy bands: 30 or less is green, hides the message and stops
                        // streaming; above 30 up to 50 is orange; above 50 is red. Orange and red
                        // keep streaming and show the gif. For example, 42.0 turns orange, and
                        // later fixes keep replacing the values until one reaches 30 or less.
                        if (location.accuracy <= 30)
                            tvAccuracy.setTextColor(
                                ContextCompat.getColor(
                                    _fragmentView.context,
                                    R.color.colorPrimaryGreenDark
                                )
                            )

                        if (location.accuracy <= 30) {
                            tvLocationMessage.setTextColor(
                                ContextCompat.getColor(
                                    _fragmentView.context,
                                    R.color.dark_grey_color
                                )
                            )
                            tvLocationMessage.visibility = View.GONE
                            gifImage.visibility = View.GONE
                            // Passing true stops the stream once a good enough fix has arrived.
                            deviceLocation?.stopLocation(true)
                            // Cleared when the next stream starts, so a later capture that gets no
                            // good fix still shows the failure state on timeout.
                            locationCaptured = true
                        } else if (location.accuracy > 30 && location.accuracy <= 50) {
                            tvAccuracy.setTextColor(
                                ContextCompat.getColor(
                                    _fragmentView.context,
                                    R.color.orange
                                )
                            )
                            tvLocationMessage.setTextColor(
                                ContextCompat.getColor(
                                    _fragmentView.context,
                                    R.color.orange
                                )
                            )
                            gifImage.visibility = View.VISIBLE
                        } else {
                            tvAccuracy.setTextColor(
                                ContextCompat.getColor(
                                    _fragmentView.context,
                                    R.color.red
                                )
                            )
                            tvLocationMessage.setTextColor(
                                ContextCompat.getColor(
                                    _fragmentView.context,
                                    R.color.red
                                )
                            )
                            gifImage.visibility = View.VISIBLE
                        }
                        // Hides the countdown again after the accuracy branch ran, in case the
                        // branch left it showing.
                        view.findViewById<TextView>(R.id.tv_count_down_timer).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.tv_count_down_timer).visibility =
                            View.GONE
                        countDownTimer?.cancel()
                    } ?: run {
                        // With no activity attached, no UI can be updated, so only the capture
                        // flags are cleared.
                        locationCapturing = false
                        startLocationClicked = false
                    }
                }
            }

            // Non-null text is shown in red or grey along with the gif; null hides both.
            override fun message(message: String?) {
                if (message != null) {
                    tvLocationMessage.text = message
                    tvLocationMessage.visibility = View.VISIBLE
                    gifImage.visibility = View.VISIBLE
                } else {
                    tvLocationMessage.visibility = View.GONE
                    gifImage.visibility = View.GONE
                }
            }
        })

        // Loads the animated location drawable once. It is then only shown and hidden.
        Glide.with(view)
            .load(R.drawable.location_gif)
            .into(gifImage)
        // Starts with every location indicator hidden and any timer cancelled.
        nullLatLongState()

        // Saves only when both spinners pass validation. The latitude and longitude are stored as
        // the text shown on screen, whether it came from a fix, a timeout or the camera result.
        btnSave.setOnClickListener { it ->
            System.out.println("Save Button Clicked")
            val formData = handleIntegratedDashboardData()
            if (formData != null) {
                println(formData)
                // Arguments in order: current time in milliseconds, latitude text, longitude text,
                // the parsed accuracy (null when the text lacks the prefix), the image path, 0,
                // and the form JSON.
                val oneDayTableData = OneDayData(
                    System.currentTimeMillis(),
                    tvLatitude.text.toString(),
                    tvLongitude.text.toString(),
                    getAccuracy(),
                    imagePath, 0, formData
                )
                // Hiding Save before the coroutine starts keeps a second tap from starting another
                // insert while this one runs.
                loadingLayout.visibility = View.VISIBLE
                btnSave.visibility = View.GONE
                // The database call runs on the IO dispatcher, and every view change is moved back
                // to Main through withContext.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val db = OneDayAppDatabase.getDatabase(it.context)

                        db?.oneDayTable()?.insert(oneDayTableData)
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                it.context,
                                "Data Saved",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            loadingLayout.visibility = View.GONE
                            btnSave.visibility = View.GONE
                            // A successful save clears the image, location text and both forms,
                            // ready for the next capture.
                            resetForm()
                        }
                    } catch (ex: Exception) {
                        withContext(Dispatchers.Main) {
                            ex.printStackTrace()
                            Toast.makeText(
                                it.context,
                                "Error occurred while saving data",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            loadingLayout.visibility = View.GONE
                            btnSave.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                Toast.makeText(_fragmentView.context, activity?.resources?.getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Hides the countdown, the message and the gif. Location text and the save button are left as
     * they are.
     */
    private fun normalState() {
        _fragmentView.findViewById<TextView>(R.id.tv_count_down_timer).visibility = View.GONE
        _fragmentView.findViewById<TextView>(R.id.tv_location_message).visibility = View.GONE
        _fragmentView.findViewById<ImageView>(R.id.gif_image).visibility = View.GONE
    }

    private fun loadingState() {
    }

    /**
     * When DeviceLocation reports that it can stream, the message is reset to grey and hidden and
     * streaming starts. Otherwise the message and gif stay visible in red.
     */
    private fun permissionsGranted() {
        if (deviceLocation != null && deviceLocation?.canStreamLocation() == true) {
            loadingState()
            _fragmentView.findViewById<TextView>(R.id.tv_location_message)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_grey_color))
            _fragmentView.findViewById<TextView>(R.id.tv_location_message).visibility = View.GONE
            _fragmentView.findViewById<ImageView>(R.id.gif_image).visibility = View.GONE
            startStreamLocation()
        } else {
            normalState()
            _fragmentView.findViewById<TextView>(R.id.tv_location_message).visibility = View.VISIBLE
            _fragmentView.findViewById<ImageView>(R.id.gif_image).visibility = View.VISIBLE
            _fragmentView.findViewById<TextView>(R.id.tv_location_message)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        }
    }

    /**
     * Resets the fix and the captured flag, then starts the countdown, clears latitude and
     * longitude, and opens the stream. The fields are cleared first, so the check below always
     * passes and a timer starts on every call.
     */
    private fun startStreamLocation() {
        fetchedLocation = null
        locationCaptured = false
        loadingState()
        if (fetchedLocation == null) {
            _fragmentView.findViewById<TextView>(R.id.tv_count_down_timer).visibility = View.VISIBLE
            startTimer()
        }
        // Set before streaming begins so a pause during the stream is caught by onPause.
        locationCapturing = true
        _fragmentView.findViewById<TextView>(R.id.tv_latitude).text = ""
        _fragmentView.findViewById<TextView>(R.id.tv_longitude).text = ""
        // If GPS state changes while streaming, gpsStatus runs permissionsGranted, which starts a
        // new stream and a new timer.
        deviceLocation?.streamLocation(object : OnGpsListener {
            override fun gpsStatus(isGPSEnable: Boolean) {
                permissionsGranted()
            }

            override fun startResolutionForResult(resolvableApiException: ResolvableApiException?) {
                resolvableApiException ?: return
                MainActivity.intentSender?.launch(
                    IntentSenderRequest.Builder(resolvableApiException.resolution.intentSender)
                        .build()
                )
            }

            override fun showGPSAlert() {
                // Nothing is shown if the launcher is not registered. The non-null assertion
                // throws if deviceLocation is null.
                MainActivity.requestGPSPermission?.apply {
                    deviceLocation!!.showGPSAlert(
                        requireContext(),
                        this,
                        resources.getString(R.string.gps_required),
                        resources.getString(R.string.turn_on_gps_for_camera),
                        resources.getString(R.string.ok)
                    )
                }
            }
        })


    }

    /**
     * Same as normalState, except that it also cancels the countdown.
     */
    private fun nullLatLongState() {
        _fragmentView.findViewById<TextView>(R.id.tv_count_down_timer).visibility = View.GONE
        _fragmentView.findViewById<TextView>(R.id.tv_location_message).visibility = View.GONE
        _fragmentView.findViewById<ImageView>(R.id.gif_image).visibility = View.GONE
        countDownTimer?.cancel()
    }

    /**
     * Stops location updates and the timer before the view goes away, since both write into views.
     */
    override fun onDestroyView() {
        deviceLocation?.stopLocation(false)
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Stops the stream only when a capture started by fetchLocation is still running, and clears
     * both flags so the next fetch starts fresh. The non-null assertion needs deviceLocation to
     * exist.
     */
    override fun onPause() {
        if (startLocationClicked && locationCapturing) {
            startLocationClicked = false
            locationCapturing = false
            deviceLocation!!.stopLocation(false)
            countDownTimer?.cancel()
            normalState()
        }
        super.onPause()
    }

    /**
     * Stops updates and the timer on every stop, whatever the capture flags say.
     */
    override fun onStop() {
        deviceLocation?.stopLocation(false)
        countDownTimer?.cancel()
        super.onStop()
    }

    override fun onDetach() {
        countDownTimer?.cancel()
        super.onDetach()
    }


    /**
     * Counts down 15000 ms in 1000 ms ticks and hides the accuracy while waiting. Each tick shows
     * whole seconds left, truncated; for example, 14600 ms shows 14.
     */
    private fun startTimer() {
        _fragmentView.findViewById<TextView>(R.id.tv_accuracy).visibility = View.GONE
        countDownTimer = object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _fragmentView.findViewById<TextView>(R.id.tv_count_down_timer).text =
                    activity?.resources?.getString(R.string.please_wait_s, (millisUntilFinished / 1000).toInt().toString())
            }

            // Without a good fix, latitude and longitude are set to "0", the accuracy shows "0",
            // the red message is shown and Save is offered, so a zero-location row can be saved.
            // The flags are cleared either way.
            override fun onFinish() {
                val tvAccuracy = _fragmentView.findViewById<TextView>(R.id.tv_accuracy)
                if (!locationCaptured) {
                    _fragmentView.findViewById<TextView>(R.id.tv_count_down_timer).visibility =
                        View.GONE
                    tvAccuracy.visibility = View.VISIBLE
                    _fragmentView.findViewById<TextView>(R.id.tv_location_message).visibility =
                        View.VISIBLE
                    _fragmentView.findViewById<ImageView>(R.id.gif_image).visibility = View.VISIBLE
                    _fragmentView.findViewById<TextView>(R.id.tv_latitude).text = negativeValue
                    _fragmentView.findViewById<TextView>(R.id.tv_longitude).text = negativeValue
                    tvAccuracy.text = activity?.resources?.getString(
                        R.string.accuracy,
                        negativeValue
                    )

                    _fragmentView.findViewById<TextView>(R.id.tv_location_message).text =
                        activity?.resources?.getString(R.string.location_seems_not_working)
                    _fragmentView.findViewById<TextView>(R.id.tv_location_message)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.red))

                    _fragmentView.findViewById<Button>(R.id.btn_save).visibility = View.VISIBLE
                }
                countDownTimer?.cancel()
                locationCapturing = false
                startLocationClicked = false
            }
        }
        countDownTimer?.start()
    }

   /**
    * Clears the image, path, location text and save button, swaps the layouts back and resets both
    * forms. The spinner selections and the image title are left as they are.
    */
   internal fun resetForm() {
        imagePath = null
        _fragmentView.findViewById<ImageView>(R.id.imageView)
            .setImageResource(R.drawable.ic_camera_image)
        _fragmentView.findViewById<TextView>(R.id.tv_accuracy).visibility = View.GONE
        _fragmentView.findViewById<TextView>(R.id.tv_count_down_timer).visibility = View.GONE
        _fragmentView.findViewById<TextView>(R.id.tv_latitude).text = ""
        _fragmentView.findViewById<TextView>(R.id.tv_longitude).text = ""
        _fragmentView.findViewById<Button>(R.id.btn_save).visibility = View.GONE
        afterImageLayout?.visibility = View.GONE
        beforeImageLayout?.visibility = View.VISIBLE
        resetIDPForm()
        resetTLCForm()
    }


    /**
     * Checks that both spinners have a non-empty selection and marks the first missing one with an
     * error. It then returns JSON with the keys section, district and title. The selected view is
     * cast to TextView, which simple_spinner_item is. HashMap does not keep the keys in a fixed
     * order.
     */
    private fun handleIntegratedDashboardData(): String? {
        val sectionSpinner = _fragmentView.findViewById<Spinner>(R.id.section_spinner)
        if (sectionSpinner.selectedItem != null && sectionSpinner.selectedItem.toString() != "") {
            (sectionSpinner.selectedView as TextView).error = null
        } else {
            (sectionSpinner.selectedView as TextView).error = "This Field is Required"
            return null
        }

        val districtSpinner = _fragmentView.findViewById<Spinner>(R.id.district_spinner)
        if (districtSpinner.selectedItem != null && districtSpinner.selectedItem.toString() != "") {
            (districtSpinner.selectedView as TextView).error = null
        } else {
            (districtSpinner.selectedView as TextView).error = "This Field is Required"
            return null
        }

        val map = HashMap<String, Any>()
        val section = sectionSpinner.selectedItem.toString()
        val district = districtSpinner.selectedItem.toString()
        map["section"] = section
        map["district"] = district
        // An empty title passes as "" after trimming. If etImageTitle is null, calling toString on
        // the null text gives the word null.
        map["title"] = etImageTitle?.text.toString().trim()
        return Gson().toJson(map)
    }

    /**
     * Walks IDPeditTexts in order, clearing errors until it reaches the first blank field; that
     * field is marked and null is returned. Once every field is filled, all but camp location are
     * parsed as whole numbers. For example, " 12 " becomes 12, while text such as "3.5" makes
     * toInt throw NumberFormatException.
     */
    private fun handleIDPData(): String? {
        for (i in this.IDPeditTexts.indices) {
            if ((this.IDPeditTexts[i]?.text.toString().trim()).isEmpty()) {
                IDPeditTexts[i]?.error = "This Field is Required"
                return null
            } else {
                IDPeditTexts[i]?.error = null
            }
        }
        val jsonMap = HashMap<String, Any>()
        // The type comes from a separate spinner, type_spinner, whose selected item is read as
        // text.
        val typeOfImage = _fragmentView.findViewById<Spinner>(R.id.type_spinner).selectedItem.toString()
        jsonMap["type_of_image"] = typeOfImage
        jsonMap["camp_location"] = etCampLocation?.text.toString().trim()
        jsonMap["affected_families"] = etAffectedFamilies?.text.toString().trim().toInt()
        jsonMap["installation_of_bladders"] = etinstallBladers?.text.toString().trim().toInt()
        jsonMap["installation_of_water_tanks"] = etWaterTanksInstall?.text.toString().trim().toInt()
        jsonMap["no_of_water_takers_provided"] = etWaterTanks?.text.toString().trim().toInt()
        jsonMap["inst_of_hand_wash_facility"] = etHWF?.text.toString().trim().toInt()
        jsonMap["installation_of_bat_cubicles"] = etBathCubicles?.text.toString().trim().toInt()
        jsonMap["installation_of_temporary_latrines"] = etTemporaryLatrines?.text.toString().trim().toInt()
        jsonMap["distribution_of_hygiene_kits"] = etHygieneKits?.text.toString().trim().toInt()
        jsonMap["distribution_of_soaps"] = etdisSoap?.text.toString().trim().toInt()
        jsonMap["distribution_of_jerry_can"] = etJerryCan?.text.toString().trim().toInt()
        jsonMap["awareness_sessions"] = etAwarenessSession?.text.toString().trim().toInt()
        return Gson().toJson(jsonMap)
    }

    /**
     * Blank counts are taken as 0 before adding. For example, boys "7" and girls "5" give "12",
     * and boys "12" with girls blank gives "12". Text that is not a whole number makes toInt throw
     * NumberFormatException.
     */
    private fun handleCalc() {

        val noOfBoys = etNoOfBoys?.text.toString().trim()
        val noOfGirls = etNoOfGirls?.text.toString().trim()

        val totalStudents = noOfBoys.let { if (it.isNotEmpty()) { it.toInt() } else { 0 } } + noOfGirls.let { if (it.isNotEmpty()) { it.toInt() } else { 0 } }

        etTotalStudents?.setText(totalStudents.toString())

    }


    /**
     * Each setText fires the count watchers. Blanking the list leaves both counts empty, and
     * setting boys to "0" then recomputes the total as 0 + 0, so the total ends as "0".
     */
    internal fun resetTLCForm() {
        for (editText in TLCeditTexts) {
            editText?.setText("")
        }
        etNoOfBoys?.setText("0")
        etNoOfGirls?.setText("0")
    }


    /**
     * Camp location is also in the list, so it is first set to "0" and then to "". The numeric
     * fields end at 0, while camp location ends blank, which handleIDPData treats as missing.
     */
    internal fun resetIDPForm() {
        for (editText in IDPeditTexts) {
            // Set the text of each EditText to zero
            editText?.setText("0")
        }
        // Clear the text of the campLocation EditText
        etCampLocation?.setText("")
    }
    }
