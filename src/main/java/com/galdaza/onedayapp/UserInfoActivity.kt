/*
 * Collects the user's profile in a form and writes it to shared preferences. On Save, name and
 * phone must be non-blank, and email must be blank or match the platform email pattern. Each field
 * sets or clears its own error. Only when all three pass is the button hidden, the five values
 * written on an IO coroutine and MainActivity opened. Otherwise a toast asks for the required
 * fields.
 */
package com.galdaza.onedayapp

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galdaza.onedayapp.util.SharedPrefUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoActivity: AppCompatActivity() {
    private var etUserName: EditText? = null
    private var etUserPhone: EditText? = null
    var etUserEmail: EditText? = null
    /**
     * Designation and organization are optional: they are saved trimmed with no check, so they may
     * be empty.
     */
    var etUserDesignation: EditText? = null
    var etUserOrganization: EditText? = null
    private var btnSave: Button? = null
    private var progress: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        etUserName = findViewById(R.id.et_user_name_id)
        etUserPhone = findViewById(R.id.et_user_phone_id)
        etUserEmail = findViewById(R.id.et_user_email_id)
        etUserDesignation =findViewById(R.id.et_user_designation_id)
        etUserOrganization =findViewById(R.id.et_user_organization_id)
        progress = findViewById(R.id.progress)
        btnSave = findViewById(R.id.btn_save)
        btnSave?.setOnClickListener { view: View? ->
            val userName = this.etUserName?.text?.toString()?.trim()
            if (userName.isNullOrEmpty()) {
                this.etUserName?.error = "This Field is Required"
            } else {
                this.etUserName?.error = null
            }
            val userPhone = this.etUserPhone?.text?.toString()?.trim()
            if (userPhone.isNullOrEmpty()) {
                this.etUserPhone?.error = "This Field is Required"
            } else {
                this.etUserPhone?.error = null
            }
            // The email is a non-null String that has been trimmed. An empty value counts as valid
            // here.
            val userEmail = this.etUserEmail?.text.toString().trim()
            val isEmailValid = isValidEmail(userEmail)
            if (!isEmailValid) {
                this.etUserEmail?.error = "Please specify correct email"
            } else {
                this.etUserEmail?.error = null
            }
            // This reuses the checks above. For example, name "a", phone "1" and email "" pass,
            // because a blank email counts as valid.
            if (!userName.isNullOrEmpty() && !userPhone.isNullOrEmpty() && isEmailValid) {
                // Hiding the button stops repeat taps from starting a second save while this one
                // runs.
                btnSave?.visibility = View.GONE
                progress?.visibility = View.VISIBLE
                // The fields are read here on the main thread; preferences are written off it.
                // Only the toast and navigation switch back to Main, while the screen lives.
                val designation = this.etUserDesignation?.text?.toString()?.trim()
                val organization = this.etUserOrganization?.text?.toString()?.trim()
                lifecycleScope.launch(Dispatchers.IO) {
                    val sharedPref = SharedPrefUtils(this@UserInfoActivity)
                    sharedPref.setUserName(userName)
                    sharedPref.setUserPhone(userPhone)
                    sharedPref.setUserEmail(userEmail)
                    sharedPref.setUserDesignation(designation)
                    sharedPref.setUserOrganization(organization)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(this@UserInfoActivity, "Success", Toast.LENGTH_SHORT).show()
                        startActivity(Intent(this@UserInfoActivity, MainActivity::class.java))
                        finish()
                    }
                }
            } else {
                // The per-field errors are already set above; this toast only adds a general
                // notice.
                Toast.makeText(
                    this,
                    getString(R.string.please_fill_required_fields),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (target.isNullOrEmpty()) {
            true
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }
}
