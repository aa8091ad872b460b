/*
 * Shows one stored record on screen, looked up by the timestamp passed in the launching intent.
 * onCreate binds the view fields, then getRecordDetails reads the record off the main thread and
 * fills the common fields: date, coordinates, accuracy and image. The record's imageTypeData text
 * is parsed as a JSON object into a map. Its keys decide which optional rows stay visible, and
 * whether showTLCDetails or showIDPDetails fills a detail block. The view fields are shared state,
 * so they must be bound before the coroutine's main-thread block writes to them.
 */
package com.galdaza.onedayapp.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galdaza.onedayapp.OneDayApp
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DetailActivity : AppCompatActivity() {

    /**
     * These view references are null until onCreate binds them. Every write uses ?., so if an id
     * is missing from the layout, that view is skipped instead of throwing.
     */
    var tvAccuracy: TextView? = null
    var tvLongitude: TextView? = null
    var tvLatitude: TextView? = null
    var tvDate: TextView? = null
    var userImage: ImageView? = null
    var tvSection: TextView? = null
    var tvTitle: TextView? = null
    var tvDistrict: TextView? = null
    var tvImageType: TextView? = null
    /**
     * These row containers are hidden as a whole when their value is absent, so the entire row
     * disappears rather than just its text.
     */
    var sectionLayout: LinearLayout? = null
    var imageTypeLayout: LinearLayout? = null
    var titleLayout: LinearLayout? = null
    var districtLayout: LinearLayout? = null
    var tlcDetailsLayout: LinearLayout? = null
    var idpDetailsLayout: LinearLayout? = null


    /**
     * Views are bound before the load starts, since the loaded values are written straight into
     * these fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        tvAccuracy = findViewById(R.id.tv_accuracy_detail)
        tvLongitude = findViewById(R.id.tv_longitude_detail)
        tvLatitude = findViewById(R.id.tv_latitude_detail)
        tvDate = findViewById(R.id.tv_date_detail)
        userImage = findViewById(R.id.detail_iv)
        tvImageType = findViewById(R.id.tv_image_type)
        tvTitle = findViewById(R.id.tv_title)
        tvSection = findViewById(R.id.tv_section)
        tvDistrict = findViewById(R.id.tv_district)
        imageTypeLayout = findViewById(R.id.image_type_layout)
        sectionLayout = findViewById(R.id.section_layout)
        districtLayout = findViewById(R.id.district_layout)
        titleLayout = findViewById(R.id.title_layout)
        tlcDetailsLayout = findViewById(R.id.tlc_details_layout)
        idpDetailsLayout = findViewById(R.id.idp_details_layout)
        // The "date" extra is an epoch-millisecond timestamp that also serves as the database key.
        // Without it nothing is loaded, and the layout keeps its defaults.
        if (intent.hasExtra("date")) {
            // If the intent carries no extras bundle, the safe call passes null, which
            // getRecordDetails ignores.
            getRecordDetails(intent.extras?.getLong("date"))
        }

    }

    private fun getRecordDetails(timeStamp: Long?) {
        // The database read runs on the IO dispatcher and all view updates switch to Main, because
        // views may only be touched on the UI thread; both end when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            if (timeStamp != null) {
                // A null result, from an unset database or an empty lookup, still lets the date
                // show. It then falls into the branch that hides every optional row.
                val oneDayData = OneDayApp.database?.oneDayTable()?.getDataById(timeStamp)
                withContext(Dispatchers.Main) {
                    // The format is day-month-year with a 12-hour clock and AM/PM marker, in the
                    // default locale and time zone. For example, timestamp 0 in a UTC zone formats
                    // as 01-01-1970 12:00 AM, since hh shows midnight as 12.
                    val sdf = SimpleDateFormat("dd-MM-yyyy hh:mm a")
                    val date = sdf.format(Date(timeStamp))
                    tvDate?.text = date
                    // Each field is written only when present, so a null value leaves the view's
                    // layout text in place.
                    oneDayData?.latitude?.let { tvLatitude?.text = it }
                    oneDayData?.longitude?.let { tvLongitude?.text = it }
                    oneDayData?.accuracy?.let { tvAccuracy?.text = it }
                    // The stored image value is handed to Glide as the load source, and the camera
                    // drawable shows until the load finishes.
                    oneDayData?.image?.let { fileName ->
                        userImage?.let {
                            Glide.with(this@DetailActivity).load(fileName).placeholder(R.drawable.default_camera).into(
                                it
                            )
                        }
                    }

                    // isNullOrEmpty treats a missing record, a null field and an empty string
                    // alike, and all six optional containers are hidden in each case.
                    if (oneDayData?.imageTypeData.isNullOrEmpty()) {
                        sectionLayout?.visibility = View.GONE
                        districtLayout?.visibility = View.GONE
                        titleLayout?.visibility = View.GONE
                        imageTypeLayout?.visibility = View.GONE
                        idpDetailsLayout?.visibility = View.GONE
                        tlcDetailsLayout?.visibility = View.GONE
                    } else {
                        val data = oneDayData?.imageTypeData
                        // The check above rules out null here. JSONObject throws JSONException if
                        // the text is not a JSON object.
                        val jsonObject = JSONObject(data!!)
                        // with(Utils) brings toMap, an extension declared inside Utils, into scope
                        // so it can be called on the JSONObject.
                        val map = with(Utils) { jsonObject.toMap() }
                        // Map values are typed Any?, so toString turns a number such as 12 into
                        // the text "12".
                        map["section"]?.let { tvSection?.text = it.toString() }
                        map["district"]?.let { tvDistrict?.text = it.toString() }
                        map["title"]?.let { tvTitle?.text = it.toString() }
                        map["type_of_image"]?.let { tvImageType?.text = it.toString() }


                        // A row is hidden when its key is missing or holds an empty string, while
                        // a non-string value never equals "" and keeps the row. Rows are only ever
                        // hidden here, never made visible, so the ones that show rely on the
                        // layout's default visibility.
                        if(map["section"]==null||map["section"]=="")
                            sectionLayout?.visibility = View.GONE

                        if(map["title"]==null||map["title"]=="")
                            titleLayout?.visibility = View.GONE

                        if(map["district"]==null||map["district"]=="")
                            districtLayout?.visibility = View.GONE

                        if(map["type_of_image"]==null||map["type_of_image"]=="")
                            imageTypeLayout?.visibility = View.GONE

                        // A typed record shows its own detail block; both stay hidden otherwise.
                        when (map["type_of_image"]) {
                            "TLC" -> showTLCDetails(map)
                            "IDP" -> showIDPDetails(map)
                        }

                    }

                }
            }

        }
    }

    /**
     * Switches the detail area to the TLC block and fills it from the map, looking views up by id
     * on each call rather than caching them. Keys absent from the map leave their text views
     * unchanged. Key names do not always match the view ids: address fills tv_description and
     * partner_agency fills tv_name_of_partner_agency.
     */
    private fun showTLCDetails(dataMap: Map<String, Any?>) {
        idpDetailsLayout?.visibility = View.GONE
        tlcDetailsLayout?.visibility = View.VISIBLE

        dataMap["area_name"]?.let { findViewById<TextView>(R.id.tv_area_name).text = it.toString() }
        dataMap["name_of_tlc"]?.let { findViewById<TextView>(R.id.tv_name_of_tlc).text = it.toString() }
        dataMap["name_of_tlc"]?.let { findViewById<TextView>(R.id.tv_name_of_tlc).text = it.toString() }
        dataMap["total"]?.let { findViewById<TextView>(R.id.tv_total).text = it.toString() }
        dataMap["partner_agency"]?.let { findViewById<TextView>(R.id.tv_name_of_partner_agency).text = it.toString() }
        dataMap["address"]?.let { findViewById<TextView>(R.id.tv_description).text = it.toString() }
        dataMap["date_of_establish"]?.let { findViewById<TextView>(R.id.tv_date_establish).text = it.toString() }
        dataMap["boys"]?.let { findViewById<TextView>(R.id.tv_boys).text = it.toString() }
        dataMap["location"]?.let { findViewById<TextView>(R.id.tv_location).text = it.toString() }
        dataMap["girls"]?.let { findViewById<TextView>(R.id.tv_girls).text = it.toString() }


    }

    /**
     * Does the same for the IDP block: it hides TLC, shows IDP, and writes each present key into
     * the text view whose id is the key with a tv_ prefix. Absent keys leave their views
     * untouched.
     */
    private fun showIDPDetails(dataMap: Map<String, Any?>) {
        tlcDetailsLayout?.visibility = View.GONE
        idpDetailsLayout?.visibility = View.VISIBLE

        dataMap["installation_of_water_tanks"]?.let {
            findViewById<TextView>(R.id.tv_installation_of_water_tanks).text = it.toString()
        }
        dataMap["camp_location"]?.let { findViewById<TextView>(R.id.tv_camp_location).text = it.toString() }
        dataMap["installation_of_temporary_latrines"]?.let {
            findViewById<TextView>(R.id.tv_installation_of_temporary_latrines).text = it.toString()
        }
        dataMap["distribution_of_soaps"]?.let { findViewById<TextView>(R.id.tv_distribution_of_soaps).text = it.toString() }
        dataMap["distribution_of_hygiene_kits"]?.let {
            findViewById<TextView>(R.id.tv_distribution_of_hygiene_kits).text = it.toString()
        }
        dataMap["no_of_water_takers_provided"]?.let {
            findViewById<TextView>(R.id.tv_no_of_water_takers_provided).text = it.toString()
        }
        dataMap["distribution_of_jerry_can"]?.let {
            findViewById<TextView>(R.id.tv_distribution_of_jerry_can).text = it.toString()
        }
        dataMap["installation_of_bladders"]?.let { findViewById<TextView>(R.id.tv_installation_of_bladders).text = it.toString() }
        dataMap["inst_of_hand_wash_facility"]?.let { findViewById<TextView>(R.id.tv_inst_of_hand_wash_facility).text = it.toString() }
        dataMap["affected_families"]?.let { findViewById<TextView>(R.id.tv_affected_families).text = it.toString() }
        dataMap["installation_of_bat_cubicles"]?.let {
            findViewById<TextView>(R.id.tv_installation_of_bat_cubicles).text = it.toString()
        }
        dataMap["awareness_sessions"]?.let { findViewById<TextView>(R.id.tv_awareness_sessions).text = it.toString() }
    }


}
