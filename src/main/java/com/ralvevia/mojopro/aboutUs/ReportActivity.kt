/*
 * Opens an email composer for reports or feedback and closes itself when the user returns.
 * onCreate reads the launching intent's extras and picks one path: a single attached file, a list
 * of attached files, or a plain message with a device-info footer. Each path builds a chooser and
 * launches it under one request code, so onActivityResult can finish the activity. If no email app
 * resolves or the launch fails, it finishes at once instead. On recreation from saved state, a
 * failed permission check re-initializes the SDK and relaunches the app from the splash screen.
 */
package com.ralvevia.mojopro.aboutUs

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ralvevia.mojopro.R
import com.ralvevia.mojopro.splash.SplashActivity
import com.ralvevia.mojopro.utils.MyLog
import com.ralvevia.mojopro.utils.PermissionCheck
import com.ralvevia.mojopro.utils.ScreenUtils
import com.ralvevia.mojopro.utils.SharedPref
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.managers.OnPermissionGranted
import com.ralvevia.mojosdk.utils.Logger
import java.io.File
import java.util.Calendar
import kotlin.system.exitProcess

class ReportActivity : AppCompatActivity(), OnPermissionGranted
{
    // The device and version fields fill the footer text of the feedback and suggestion messages.
    private val deviceManu: String? = Build.MANUFACTURER
    private val deviceModel: String? = Build.MODEL
    private val mojoProVersion: String? = "2.0.1"
    // This is formatted once, when the activity object is constructed, so the footer shows that
    // moment rather than the moment the mail is sent.
    private var dateTimeNow: String? = MyLog.dfLog.format(Calendar.getInstance().time)
    // This request code is used for every chooser launched here; onActivityResult finishes the
    // activity only for this code.
    private val RESULT_REQUEST = 100

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the activity is being recreated from saved state. Only then are
        // the permissions checked, and a failure restarts the app before the layout is set or the
        // SDK preview is started.
        if (savedInstanceState!=null)
        {
            if (!checkAll())
            {
                MoJoSDK.getInstance(this).initialize(applicationContext)

                // restartApp ends in exitProcess, so onCreate never continues past this call.
                restartApp()
            }
        }

        setContentView(R.layout.activity_report)

        MoJoSDK.getInstance().startPreview()

        // Any stored value other than "Portrait", including the "Landscape" default, leaves
        // requestedOrientation unchanged.
        if (SharedPref.read("orientation","Landscape")=="Portrait")
        {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Extras are checked in a fixed order: "file" wins over "fileList", which wins over a bare
        // "subject". With none of them, no composer opens and the activity just shows its layout.
        if (intent.hasExtra("file"))
        {
            val subject=intent.getStringExtra("subject")
            val pathFile=intent.getStringExtra("file")
            // The "file" extra must hold a non-null path, because the !! throws otherwise; the
            // subject may be null.
            sendMailWithAttachedFile(subject,File(pathFile!!))
        }
        else
        {
            if (intent.hasExtra("fileList"))
            {
                val fileList=intent.getStringArrayListExtra("fileList")
                sendMailWithAttachedFiles(fileList!!)
            }
            else
            {
                if (intent.hasExtra("subject"))
                {
                    composeEmailForSuggestion(intent.getStringExtra("subject"))
                }
            }
        }
    }

    override fun onPermissionGranted(isGranted: Boolean)
    {
    }

    override fun onStart() {
        super.onStart()
        // onStart and onWindowFocusChanged both hide the system UI, once when the activity becomes
        // visible and again each time it regains window focus.
        ScreenUtils.hideSystemUI(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus)
        {
            ScreenUtils.hideSystemUI(this)
            ScreenUtils.systemUIListener(this,1000)
        }
    }

    private fun restartApp()
    {
        // The current activity is finished and the splash screen started before exitProcess(0)
        // ends the process, so no statement after a call to restartApp runs.
        finish()

        startActivity(Intent(this, SplashActivity::class.java))
        exitProcess(0)
    }

    private fun checkAll():Boolean
    {
        // Returns true only when all three PermissionCheck calls pass; the nested ifs stop at the
        // first failing check, so the later checks are skipped.
        if (PermissionCheck.checkCameraAndMicrophone(application))
        {
            if (PermissionCheck.checkMediaAccess(application))
            {
                if (PermissionCheck.checkPhoneState(application))
                {
                    return true
                }
            }
        }
        return false
    }

    // Each path must resolve under the fixed "com.ralvevia.mojopro.provider" authority;
    // getUriForFile throws for a path outside it, and here that is not caught.
    private fun composeEmailWithManyFiles(fileList: ArrayList<String>)
    {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)

        intent.putExtra(Intent.EXTRA_SUBJECT, "[MojoPro] Crash reports")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@vendor.example"))
        intent.type = "text/plain"
        val attachments: ArrayList<Uri?> = ArrayList()
        if (fileList.isNotEmpty())
        {
            for (path in fileList)
            {
                attachments.add(
                    FileProvider.getUriForFile(
                            this,
                            "com.ralvevia.mojopro.provider",
                            File(path)
                        )
                    )
            }
        }
        // With no paths, EXTRA_STREAM is left out entirely rather than sent as an empty list.
        if (attachments.isNotEmpty())
        {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,attachments)
        }

        // Grants the receiving app read access to the content URIs in EXTRA_STREAM, which it needs
        // to open the attached files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try
        {
            // A launch that throws finishes the activity here; a chooser that returns normally is
            // finished in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, resources?.getText(R.string.sendCrashReports)), RESULT_REQUEST)
        } catch (e: Exception)
        {
            Log.d("W", "Failed Email Launcher  +" + e.message)

            finish()
        }
    }

    // Builds a mailto SENDTO intent with the given subject and attaches pathFile as a content URI
    // under the fixed provider authority. titleAction becomes the chooser title.
    private fun composeEmailForDiagnostic(subject: String?, titleAction: CharSequence?, pathFile: File)
    {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "text/plain"
        intent.data = Uri.parse("mailto: help@vendor.example")
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)

        try
        {
            FileProvider.getUriForFile(
                this,
                application.applicationContext.packageName + ".provider",
                pathFile
            )
        } catch (e: IllegalArgumentException)
        {
            Log.e("File Selector","The selected file can't be shared: " + pathFile)
        }

        // This getUriForFile call is outside any try, so a file the provider cannot map throws
        // IllegalArgumentException out of this method.
        val uri: Uri? = FileProvider.getUriForFile(
            this,
            "com.ralvevia.mojopro.provider",
            pathFile
        )
        Uri.fromFile(pathFile)
        if (pathFile != null)
        {
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        }

        try
        {
            startActivityForResult(Intent.createChooser(intent, titleAction), RESULT_REQUEST)
        } catch (e: Exception)
        {
            Log.d("W", "Failed Email Launcher  +" + e.message)

            finish()
        }
    }

    private fun sendMailWithAttachedFiles(fileList: ArrayList<String>)
    {
        var photoURI: Uri? = null
        val array: ArrayList<Uri?> = ArrayList()

        for (path in fileList)
        {
            // A path the provider refuses is logged and stored as null, so the list keeps one
            // entry per input path, in input order.
            photoURI =
                    try
                    {
                        FileProvider.getUriForFile(
                            this,
                            application.applicationContext.packageName + ".provider",
                            File(path)
                        )
                    } catch (e: IllegalArgumentException)
                    {
                        Log.e("File Selector", "The selected file can't be shared: " + File(path))
                        null
                    }

            array.add(photoURI) // add the URI
        }
        // This mailto SENDTO intent only asks the package manager which activities handle email.
        // The attachments travel in separate SEND_MULTIPLE intents, one aimed at each of those
        // activities.
        val emailIntent =
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "help@vendor.example", null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[MojoPro] Crash reports")

        val resolveInfos = packageManager.queryIntentActivities(emailIntent, 0)
        val emailIntents = ArrayList<LabeledIntent>()
        for (info in resolveInfos)
        {
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // An explicit component pins each intent to one resolved email activity. The chooser
            // therefore offers those apps, not every app that accepts SEND_MULTIPLE.
            intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@vendor.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "[MojoPro] Crash reports")
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, array) //Uri
            // LabeledIntent keeps the app's own label and icon for its entry in the chooser.
            emailIntents.add(
                LabeledIntent(
                    intent,
                    info.activityInfo.packageName,
                    info.loadLabel(packageManager),
                    info.icon
                )
            )
        }

        // no email client available
        if (emailIntents.isEmpty())
        {
            // Finishing here also means onActivityResult never runs for this path.
            finish()
            return
        }

        // convert intent list to array
        var openInChooser = Intent.createChooser(
            emailIntents.removeAt(emailIntents.size - 1),
            "Send email using"
        )

        // removeAt above took the last intent as the chooser's main target, and the rest go in
        // EXTRA_INITIAL_INTENTS, so each email app appears once. For example, apps A, B and C give
        // target C, with A and B as extra entries.
        val extraIntents = emailIntents.toTypedArray()
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
        try
        {
            startActivityForResult(openInChooser, RESULT_REQUEST)
        }
        catch (e: Exception)
        {
            Log.d("W", "Failed Email Launcher  +" + e.message)

            finish()
        }
    }

    // Follows the same per-app chooser flow as sendMailWithAttachedFiles, but for one file and a
    // caller-given subject. A file the provider refuses is logged and leaves a single null entry
    // in the attachment list.
    private fun sendMailWithAttachedFile(subject: String?, pathFile: File)
    {
        var photoURI: Uri?
        val array: ArrayList<Uri?> = ArrayList()
        photoURI =
                try
                {
                    FileProvider.getUriForFile(
                        this,
                        application.applicationContext.packageName + ".provider",
                        pathFile
                    )
                }
                catch (e: IllegalArgumentException)
                {
                    Log.e("File Selector", "The selected file can't be shared: " + pathFile)
                    null
                }

        array.add(photoURI) // add the URI
        val emailIntent =
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "help@vendor.example", null))
        // The subject here only shapes the lookup intent; the subject the email app actually
        // receives is set again on each targeted intent below.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)

        val resolveInfos = packageManager.queryIntentActivities(emailIntent, 0)
        val emailIntents = ArrayList<LabeledIntent>()
        for (info in resolveInfos)
        {
            // SEND_MULTIPLE is used even for one file, so EXTRA_STREAM is sent as an ArrayList,
            // matching the multi-file path.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@vendor.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, array) //Uri

            emailIntents.add(
                LabeledIntent(
                    intent,
                    info.activityInfo.packageName,
                    info.loadLabel(packageManager),
                    info.icon
                )
            )
        }

        // no email client available
        if (emailIntents.isEmpty())
        {
            finish()
            return
        }

        // convert intent list to array
        var openInChooser = Intent.createChooser(
            emailIntents.removeAt(emailIntents.size - 1),
            "Send email using"
        )

        val extraIntents = emailIntents.toTypedArray()
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
        try
        {
            startActivityForResult(openInChooser, RESULT_REQUEST)
        }
        catch (e: Exception)
        {
            Log.d("W", "Failed Email Launcher  +" + e.message)
            
            finish()
        }
    }

    // Sends plain text with ACTION_SEND. Unlike the per-app composers, it applies no mailto
    // filter, so the chooser lists any app that accepts text/plain. The body leaves blank lines
    // above a divider for the user's message, followed by device and version details.
    private fun composeEmailForFeedBack(subject: String?, titleAction: CharSequence?)
    {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@vendor.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT,
            "Message: \n\n\n\n ---------------------------------\n " +
                " Manufacturer: $deviceManu \n Model: $deviceModel" +
                " \n MojoPro version: $mojoProVersion \n Date : $dateTimeNow"
        )

        try
        {
            startActivityForResult(Intent.createChooser(intent, titleAction), RESULT_REQUEST)
        } catch (e: Exception)
        {
            Log.d("W", "Failed Email Launcher  +" + e.message)

            finish()
        }
    }

    // Uses the same per-app chooser flow as the attachment senders, with no EXTRA_STREAM. The
    // footer text is added to each targeted intent, because only those intents reach the chosen
    // email app.
    private fun composeEmailForSuggestion(subject: String?)
    {
        val emailIntent =
                Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "help@vendor.example", null))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT,
            "Message: \n\n\n\n ---------------------------------\n " +
                    " Manufacturer: $deviceManu \n Model: $deviceModel" +
                    " \n MojoPro version: $mojoProVersion \n Date : $dateTimeNow"
        )
        val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(emailIntent, 0)
        val emailIntents = ArrayList<LabeledIntent>()

        for (info in resolveInfos)
        {
            // Each intent targets one resolved mailto handler through an explicit component, as in
            // the attachment senders.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@vendor.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT,
                "Message: \n\n\n\n ---------------------------------\n " +
                        " Manufacturer: $deviceManu \n Model: $deviceModel" +
                        " \n MojoPro version: $mojoProVersion \n Date : $dateTimeNow"
            )

            emailIntents.add(
                LabeledIntent(
                    intent,
                    info.activityInfo.packageName,
                    info.loadLabel(packageManager),
                    info.icon
                )
            )
        }

        // no email client available
        if (emailIntents.isEmpty())
        {
            finish()
            return
        }

        // convert intent list to array
        val openInChooser =
            Intent.createChooser(emailIntents.removeAt(emailIntents.size - 1), "Send email using")

        val extraIntents = emailIntents.toTypedArray()
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
        try
        {
            startActivityForResult(openInChooser, RESULT_REQUEST)
        }
        catch (e: Exception)
        {
            Log.d("W", "Failed Email Launcher  +" + e.message)

            finish()
        }
    }

    // Any result for RESULT_REQUEST finishes the activity, whether the mail was sent or cancelled;
    // resultCode is only logged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.d(this, "RESULT Activity result: $resultCode request:$requestCode")

        if (requestCode==RESULT_REQUEST)
        {
            finish()
        }
    }
}
