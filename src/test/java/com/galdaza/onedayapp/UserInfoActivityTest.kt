/*
 * Drives the profile form through its save button. fill types into all five fields and clicks
 * save. Each test then checks field errors, the latest toast, the next started activity and what
 * SharedPrefUtils stored.
 */
package com.galdaza.onedayapp

import android.widget.EditText
import com.galdaza.onedayapp.util.SharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {

    /**
     * Built anew for each test, because JUnit creates a fresh instance of the class for every test
     * method.
     */
    private val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()

    private fun field(id: Int) = activity.findViewById<EditText>(id)

    private fun fill(name: String, phone: String, email: String, designation: String, organization: String) {
        field(R.id.et_user_name_id).setText(name)
        field(R.id.et_user_phone_id).setText(phone)
        field(R.id.et_user_email_id).setText(email)
        field(R.id.et_user_designation_id).setText(designation)
        field(R.id.et_user_organization_id).setText(organization)
        activity.findViewById<android.view.View>(R.id.btn_save).performClick()
    }

    @Test
    fun invalidFormShowsEveryErrorAndStays() {
        // A name made only of spaces counts as empty, and a malformed email gets its own message.
        // Designation and organization are left empty, and the test checks no error on them.
        fill("  ", "", "not-an-email", "", "")
        assertEquals("This Field is Required", field(R.id.et_user_name_id).error)
        assertEquals("This Field is Required", field(R.id.et_user_phone_id).error)
        assertEquals("Please specify correct email", field(R.id.et_user_email_id).error)
        assertEquals("Please fill the required fields", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun validFormStoresProfileAndOpensMainScreen() {
        // The padded name is stored trimmed to "Ann". An empty email is accepted and stored as an
        // empty string.
        fill(" Ann ", "0300123456", "", "Officer", "WASH Cluster")
        // The activity does not finish straight after the click, so the main looper is pumped
        // until it does.
        awaitMain { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        val info = SharedPrefUtils(activity).getUserInfo()
        assertEquals(
            mapOf("full_name" to "Ann", "phone" to "0300123456", "email" to "",
                "designation" to "Officer", "organization" to "WASH Cluster"),
            info
        )
    }
}
