/*
 * Runs MainActivity's Sync button against a local MockWebServer and checks both what is posted and
 * what changes in the Room table afterwards. The server lives in the companion object for the
 * whole class, and its base URL is handed over through the onedayapp.sync.url system property.
 * Each test queues the responses it needs before tapping Sync. Rows are written together with real
 * image files in filesDir, so the multipart body can be checked against the file contents. After
 * each test the database is closed and unread requests are drained, so nothing carries over
 * through the shared server.
 */
package com.galdaza.onedayapp.syncing

import android.view.View
import com.galdaza.onedayapp.MainActivity
import com.galdaza.onedayapp.OneDayApp
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.awaitMain
import com.galdaza.onedayapp.db.OneDayAppDatabase
import com.galdaza.onedayapp.db.entity.OneDayData
import com.galdaza.onedayapp.util.SharedPrefUtils
import com.galdaza.onedayapp.util.Utils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class SyncingTest {

    companion object {
        /**
         * The class uses one server rather than one per test, because its URL goes into a
         * process-wide system property that startServer sets once.
         */
        private val server = MockWebServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.start()
            // server.url("/") gives the root URL with the server's chosen port; the request checks
            // pass only if the app posts to that base.
            System.setProperty("onedayapp.sync.url", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.shutdown()
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() {
        OneDayApp.database?.close()
        // Clearing the Room instance after closing it lets the next test open a fresh database
        // instead of reusing this test's closed handle.
        OneDayAppDatabase.setRoomInstance(null)
        // Each takeRequest waits up to 10 ms and returns null once the queue is empty, so reading
        // off the leftovers here keeps one test's requests out of the next test's takeRequest
        // calls.
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) Unit
    }

    private fun row(millis: Long, title: String): OneDayData {
        // Each file is named image_<millis>..jpeg, with two dots, and holds "jpeg <millis>"; the
        // regex and the part check in the first test expect exactly that name and text. Every row
        // starts with is_sync 0.
        val image = app.filesDir.resolve("image_$millis..jpeg").apply { writeText("jpeg $millis") }
        return OneDayData(millis, "25.39", "68.35", "8.0", image.path, 0,
            """{"section":"WASH","district":"Matiari","title":"$title"}""")
    }

    /**
     * Room rejects queries on the main thread by default, so the inserts run on a worker thread,
     * and join waits for them.
     */
    private fun insert(vararg rows: OneDayData) = thread { rows.forEach { OneDayApp.database!!.oneDayTable().insert(it) } }.join()

    private fun stored(): List<OneDayData> {
        var rows: List<OneDayData> = emptyList()
        // Reads back the two ids the fixtures use, 1_700_000_000_000 + 1 and + 2. mapNotNull drops
        // ids that have no row, so a test that inserts only the first row gets a one-element list.
        thread { rows = listOf(1L, 2L).mapNotNull { OneDayApp.database!!.oneDayTable().getDataById(1_700_000_000_000 + it) } }.join()
        return rows
    }

    private fun tapSync(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_sync).performClick()
        return main
    }

    /** The body part with this name, as text. */
    private fun part(body: String, header: String) =
        body.substringAfter(header).substringAfter("\r\n\r\n").substringBefore("\r\n--")

    @Test
    fun syncSendsEachRecordWithTheProfileAndMarksItSynced() {
        SharedPrefUtils(app).apply {
            setUserName("Ann"); setUserPhone("0300"); setUserEmail("ann@example.org")
            setUserDesignation("Officer"); setUserOrganization("WASH Cluster")
        }
        val titles = mapOf(1_700_000_000_001 to "Well", 1_700_000_000_002 to "Pump")
        insert(*titles.map { (millis, title) -> row(millis, title) }.toTypedArray())
        // One OK response is queued per record, since the test expects one request for each
        // unsynced row.
        repeat(2) { server.enqueue(MockResponse().setBody("""{"message":"ok"}""")) }

        val main = tapSync()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Records were synced" }

        val sent = (1..2).map { server.takeRequest(5, TimeUnit.SECONDS)!! }.map { request ->
            assertEquals("/api/method/frappe.integrations.custom_api.unicef_integrated_api", request.path)
            val body = request.body.readUtf8()
            // The \1 back-reference ties the file part's name to its filename: the name must be
            // the record's timestamp, and the filename image_ followed by the same digits and
            // ..jpeg. The captured timestamp then tells which record this request carries.
            val millis = Regex("""name="(\d+)"; filename="image_\1\.\.jpeg"""").find(body)!!.groupValues[1].toLong()
            assertEquals("jpeg $millis", part(body, "filename=\"image_$millis..jpeg\""))
            val data = JSONObject(part(body, "name=\"data\""))
            // The date is compared with the app's own Utils.getDateTimeFromMillisForSync, so its
            // format is checked without a fixed string.
            assertEquals(Utils.getDateTimeFromMillisForSync(millis), data.getString("date_and_time"))
            assertEquals(titles[millis], data.getString("title"))
            val expected = mapOf("lat" to "25.39", "lng" to "68.35", "accuracy" to "8.0", "section" to "WASH",
                "district" to "Matiari", "full_name" to "Ann", "phone" to "0300", "email" to "ann@example.org",
                "designation" to "Officer", "organization" to "WASH Cluster")
            // Passing the key as the assertion message names the field that differs.
            expected.forEach { (key, value) -> assertEquals(key, value, data.getString(key)) }
            millis
        }
        // Two requests whose timestamps form exactly the set of both keys means each record was
        // sent once, whatever their order.
        assertEquals(titles.keys, sent.toSet())
        assertEquals(listOf(1, 1), stored().map { it.is_sync })
        // With no unsynced rows left, the list gives way to the no_data view.
        awaitMain { main.findViewById<View>(R.id.no_data).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.recycler_view).visibility)
    }

    @Test
    fun serverErrorLeavesTheRecordUnsynced() {
        insert(row(1_700_000_000_001, "Well"))
        server.enqueue(MockResponse().setResponseCode(500))
        val main = tapSync()
        val progress = main.findViewById<View>(R.id.progress)
        // The progress view must show straight after the click and hide once the failed attempt
        // ends.
        assertEquals(View.VISIBLE, progress.visibility)
        awaitMain { progress.visibility == View.GONE }
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS) != null)
        // After the 500 response, is_sync must stay at 0 and no success toast may appear.
        assertEquals(listOf(0), stored().map { it.is_sync })
        assertTrue(ShadowToast.getTextOfLatestToast() != "Records were synced")
    }

    @Test
    fun nothingToSyncSaysSo() {
        // requestCount includes requests from earlier tests on the shared server, so the test
        // compares against the count taken before tapping.
        val before = server.requestCount
        tapSync()
        awaitMain { ShadowToast.getTextOfLatestToast() == "No Records to sync" }
        assertEquals(before, server.requestCount)
    }
}
