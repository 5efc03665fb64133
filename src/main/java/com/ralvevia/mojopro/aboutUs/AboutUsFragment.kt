/*
 * Inflates the about screen, binds it to AboutUsViewModel and reacts to the view model's event
 * streams. A feedback click opens ReportActivity. A long press on the heading opens a dialog that
 * starts diagnostic logging. The stop event writes the log file and opens ReportActivity with that
 * file attached. Diagnostic state is shared through the companion flags isLog and timeLog, the
 * "diagIsOn" preference and viewModel.isLoading. A live-state subscription closes the dialog once
 * the SDK reports STARTING or TESTING_BANDWIDTH.
 */
package com.ralvevia.mojopro.aboutUs

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.databinding.AboutUsFragmentBinding
import com.ralvevia.mojopro.utils.MyLog
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.LiveState
import com.ralvevia.mojosdk.utils.Logger
import com.github.rongi.rotate_layout.layout.RotateLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/** About screen: sends feedback and records and sends diagnostic log reports. */
class AboutUsFragment : Fragment() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds only the heading-start subscription, kept apart from compositeDisposable so
     * runDiagnostic can drop it without also dropping the stop, feedback and live-state
     * subscriptions.
     */
    private val longClickCompositeDisposable = CompositeDisposable()
    private val deviceManu = Build.MANUFACTURER
    private val deviceModel = Build.MODEL
    private val mojoProVersion = "2.0.1"
    lateinit var binding: AboutUsFragmentBinding
    lateinit var viewModel: AboutUsViewModel
    /**
     * Set when the view is created and reset by runDiagnostic; the stop handler passes it to
     * MyLog.startWrite.
     */
    lateinit var timeNow: String
    /**
     * Absolute paths of cached .log files modified within the last day, plus the diagnostic log
     * appended by the stop handler.
     */
    var fileList = ArrayList<String>()
    lateinit var pathFile: File
    lateinit var SugIntent: Intent
    lateinit var alertDialog: AlertDialog

    companion object {
        /**
         * Companion values are shared by every instance: isLog is true from runDiagnostic until
         * the stop handler, and timeLog holds the start time of the latest diagnostic run.
         */
        var isLog: Boolean = false
        var timeLog: String = MyLog.dfLogcat.format(Calendar.getInstance().time)
        @JvmStatic
        fun newInstance() = AboutUsFragment().apply {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_aboutus,
            container,
            false
        )
        viewModel = ViewModelProvider(this).get(AboutUsViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Only an exact "Portrait" value shows the spacer; any other value, including the
        // "default" fallback, sizes the logo to 130 dp square instead.
        if (SharedPref.read("orientation", "default") == "Portrait")
            binding.spacerView.visibility = View.VISIBLE
        else {
            binding.mojoLogo.layoutParams?.width =
                ScreenUtils.dpToPx(requireContext(), 130f)
            binding.mojoLogo.layoutParams?.height =
                (ScreenUtils.dpToPx(requireContext(), 130f))
        }
        timeNow = MyLog.dfLogcat.format(Calendar.getInstance().time)
        // Called here rather than at construction because resetFileList needs requireContext,
        // which throws before the fragment is attached.
        resetFileList()
        bindProperties()
        return binding.root
    }

    private fun bindProperties() {
        viewModel.onLongClickOnHeadingStart.subscribe { this.onLongClickOnHeadingStart() }
            .addTo(longClickCompositeDisposable)
        viewModel.onLongClickOnHeadingStop.subscribe { this.onLongClickOnHeadingStop() }
            .addTo(compositeDisposable)
        viewModel.onClickSendEmail.subscribe {
            val orientation = SharedPref.read(
                "orientation",
                "default"
            )
            val title = context?.resources?.getText(R.string.sendFeedback)
            // The title is null when the fragment has no context, and then no activity is started.
            if (title != null) {
                val intent = Intent(requireContext(), ReportActivity::class.java)
                intent.putExtra(
                    "subject",
                    "[MojoPro] feedback"
                )
                intent.putExtra("title", title)
                startActivity(intent)
            }
        }
            .addTo(compositeDisposable)
        // Close the diagnostic dialog once a live session is starting
        MoJoSDK.getInstance().reactiveListener.onLiveStateChange().subscribe({ event ->
            when (event) {
                // The isInitialized check is needed because alertDialog is only assigned once a
                // long press has shown the dialog; reading it earlier would throw
                // UninitializedPropertyAccessException.
                LiveState.STARTING -> if (::alertDialog.isInitialized && alertDialog.isShowing) {
                    alertDialog.dismiss()
                }
                LiveState.TESTING_BANDWIDTH -> if (::alertDialog.isInitialized && alertDialog.isShowing) {
                    alertDialog.dismiss()
                }
                else -> {
                }
            }
        }, { error -> Log.d("Error", error.message.toString()) }).addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscriptions but keeps the containers usable, so bindProperties can
        // add to them again for a new view.
        compositeDisposable.clear()
        longClickCompositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(this, "OnDestroy AboutUSFragment")
        // Both containers are cleared on view destroy and again on destroy, so a recreated view
        // starts with only the subscriptions that bindProperties adds.
        compositeDisposable.clear()
        longClickCompositeDisposable.clear()
    }

    private fun onLongClickOnHeadingStop(): Boolean {
        SharedPref.write("diagIsOn", false)
        // With two or more paths collected, the list is rebuilt from the cache directory first, so
        // stale entries and logs older than a day are dropped before the new file is added.
        if (fileList.size > 1) {
            resetFileList()
        }
        MyLog.startWrite(requireContext(), timeNow, false)
        // The non-null assertion throws if MyLog.startWrite left mLogFile unset.
        pathFile = MyLog.mLogFile!!
        fileList.add(pathFile.absolutePath)
        val orientation = SharedPref.read(
            "orientation",
            "default"
        )
        val title = context?.resources?.getText(R.string.sendCrashReports)
        if (title != null) {
            val intent = Intent(requireContext(), ReportActivity::class.java)
            intent.putExtra(
                "subject",
                "[MojoPro] Diagnostic report"
            )
            intent.putExtra("title", title)
            intent.putExtra("file", pathFile.absolutePath)
            startActivity(intent)
        }

        viewModel.isLoading.value = false
        isLog = false
        // Restores the start subscription that runDiagnostic cleared, so a later long press can
        // begin another run.
        longClickCompositeDisposable.add(
            viewModel.onLongClickOnHeadingStart.subscribe {
                this.onLongClickOnHeadingStart()
            }
        )
        return false
    }

    private fun onLongClickOnHeadingStart(): Boolean {
        val dialogBuilder =
            AlertDialog.Builder(requireActivity(), R.style.AboutAlertDialog)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(
            R.layout.fragment_aboutus_alertdiag,
            null
        )

        val title = dialogView.findViewById<TextView>(R.id.title)
        title.text = context?.resources?.getText(R.string.startDiagnostic)

        // Only an exact "Portrait" value rotates the dialog content by 90 degrees; any other
        // value, including the "Landscape" fallback, keeps it at 0.
        if (SharedPref.read(
                "orientation",
                "Landscape"
            ) == "Portrait"
        ) {
            val rotateLayoutDialog =
                dialogView.findViewById<RotateLayout>(R.id.rotateLayoutDialog)
            rotateLayoutDialog.angle = 90
        } else {
            val rotateLayoutDialog =
                dialogView.findViewById<RotateLayout>(R.id.rotateLayoutDialog)
            rotateLayoutDialog.angle = 0
        }

        // Shows the view with id negativeButton, the same view that gets the dismiss listener
        // below.
        val neutralButton = dialogView.findViewById<TextView>(R.id.negativeButton)
        neutralButton.visibility = View.VISIBLE
        dialogBuilder.setView(dialogView)

        val alert = dialogBuilder.create()
        alertDialog = alert
        alertDialog.show()
        ScreenUtils.hideSytemBars(alertDialog)
        if (SharedPref.read(
                "orientation",
                "Landscape"
            ) == "Portrait"
        ) {
            // The post defers sizing until layout has measured dialogView. The width is a third of
            // the height, so a 900 px tall view gives a 300 by 900 window.
            dialogView.post {
                val window = alertDialog.window
                window?.setLayout(
                    dialogView.height / 3,
                    dialogView.height
                )
            }
        } else {
            // In landscape the window takes half the display width, so a 1920 px wide display
            // gives a 960 px wide dialog.
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels
            dialogView.post {
                val window = alertDialog.window
                window?.setLayout(width / 2, dialogView.height)

            }
        }
        val positiveButton =
            dialogView.findViewById<TextView>(R.id.positiveButton)
        positiveButton.setOnClickListener {
            // Starts logging before dismissing, so isLoading and isLog are already set when the
            // dialog closes.
            runDiagnostic()
            alertDialog.dismiss()
        }
        val negativeButton =
            dialogView.findViewById<TextView>(R.id.negativeButton)
        negativeButton.setOnClickListener { alertDialog.dismiss() }
        return false
    }

    fun runDiagnostic() {
        SharedPref.write("diagIsOn", true)
        timeNow = MyLog.dfLogcat.format(Calendar.getInstance().time)
        viewModel.isLoading.value = true
        isLog = true
        timeLog = timeNow
        // Clearing the start subscription stops further long presses from reopening the dialog
        // while logging runs; onLongClickOnHeadingStop subscribes it again.
        longClickCompositeDisposable.clear()
    }

    private fun resetFileList() {
        fileList.clear()
        val cal = Calendar.getInstance()
        // The cutoff is exactly one day before now. At 10:00, a .log file last modified at 09:00
        // yesterday is deleted, and one modified at 11:00 yesterday is kept.
        cal.add(Calendar.DAY_OF_YEAR, -1)
        // When externalCacheDir or its listing is null, nothing is scanned and the list stays
        // empty.
        val files = requireContext().externalCacheDir?.listFiles()
        files?.forEach { file ->
            if (file.name.contains(".log")) {
                if (cal.time.before(Date(file.lastModified()))) {
                    fileList.add(file.absolutePath)
                } else {
                    file.delete()
                }
            }
        }
    }
}
