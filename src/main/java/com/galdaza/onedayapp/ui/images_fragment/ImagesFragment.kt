/*
 * Shows the stored records in a vertical list, or a "no data" message in place of the list when
 * the database returns nothing. fetchData reads every row on the IO dispatcher, then switches to
 * the main thread to set visibilities and hand the rows to the adapter. It runs when the view is
 * created, on each resume, and after a sync finishes. The sync button calls Syncing.syncRecords
 * with a callback: startLoading swaps the button for the progress bar, and finishLoading swaps
 * them back and reloads. fetchData checks the progress bar's visibility so it does not show the
 * button while a sync is running.
 */
package com.galdaza.onedayapp.ui.images_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galdaza.onedayapp.R
import com.galdaza.onedayapp.db.OneDayAppDatabase
import com.galdaza.onedayapp.syncing.Syncing
import com.galdaza.onedayapp.syncing.SyncingInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImagesFragment : Fragment() {

    /**
     * These are set in onViewCreated, and every later access goes through safe calls, so an update
     * that runs before they are set changes nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var btnSync: Button? = null
    private var noData: TextView? = null
    private var adapter: ListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_images, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        btnSync = view.findViewById(R.id.btn_sync)
        noData = view.findViewById(R.id.no_data)
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.setHasFixedSize(true)
        adapter = ListAdapter()
        recyclerView?.adapter = adapter
        // The first load happens here, and onResume loads again straight after, so on first
        // display fetchData runs twice.
        fetchData(view.context)
        view.findViewById<Button>(R.id.btn_sync).setOnClickListener {
            // The catch covers only exceptions thrown while constructing Syncing or calling
            // syncRecords; it reports them with a toast.
            try {
                val syncing = Syncing()
                syncing.syncRecords(view.context, object : SyncingInterface {
                    override fun startLoading() {
                        view.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                        view.findViewById<Button>(R.id.btn_sync).visibility = View.GONE
                    }

                    // The button and progress bar are restored before reloading, so the progress
                    // check in fetchData no longer holds the button back.
                    override fun finishLoading() {
                        view.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                        view.findViewById<Button>(R.id.btn_sync).visibility = View.VISIBLE
                        // The list is reloaded so it reflects the database as it stands after the
                        // sync.
                        fetchData(view.context)
                    }
                })
            } catch (e: Exception) {
                Toast.makeText(view.context, "Error occurred while syncing", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // requireContext is used because the fragment is attached while it is resumed.
        fetchData(requireContext())
    }

    private fun fetchData(context: Context) {
        // The database read runs off the main thread, on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val db = OneDayAppDatabase.getDatabase(context)
                // res is null if getDatabase or oneDayTable returns null; the check below treats
                // that the same as an empty result.
                val res = db?.oneDayTable()?.getAllData()
                // View changes are posted to the main dispatcher, because views may only be
                // touched on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    if (res.isNullOrEmpty()) {
                        noData?.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                        // With no rows the sync button is hidden too, until rows are loaded.
                        btnSync?.visibility = View.GONE
                    } else {
                        noData?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        // Shown again with rows, unless a sync is running: its finishLoading shows
                        // it then.
                        if (view?.findViewById<View>(R.id.progress)?.visibility != View.VISIBLE)
                            btnSync?.visibility = View.VISIBLE
                        adapter?.setData(res)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Error fetching data", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
