/*
 * Runs as a foreground service that mirrors the SDK's file-forwarding progress in a custom
 * notification. On creation it makes a silent, low-importance channel and one RemoteViews layout,
 * goes foreground, then subscribes to three SDK streams kept in one CompositeDisposable. Progress
 * events fill in the current file's details once per file, guarded by isFreshed, and update the
 * progress bar on every event. A file entering IN_FORWARD resets that guard so the next file's
 * details are drawn. An INACTIVE forward state, task removal and destruction all go through
 * releaseService, which drops the subscriptions before stopping the service.
 */
package com.ralvevia.mojopro.utils

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.ralvevia.mojopro.MainActivity
import com.ralvevia.mojopro.R
import com.ralvevia.mojosdk.MoJoSDK
import com.ralvevia.mojosdk.enums.ForwardState
import com.ralvevia.mojosdk.models.ForwardFile
import com.ralvevia.mojosdk.utils.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class MyBoundService : Service() {


    /**
     * One binder instance is returned for every bind; clients call getService on it to reach this
     * object.
     */
    private val mBinder: IBinder = MyBinder()
    /**
     * Used both to create the channel and to build the notification, so the channel must exist
     * before the builder posts anything.
     */
    val CHANNEL_ID: String = "MoJoPro forward notification"
    /**
     * Holds every SDK subscription so that releaseService can cancel them together; clear() leaves
     * the container reusable.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * True once the current file's name, size, duration and date are in the layout; false makes
     * the next progress event redraw them.
     */
    var isFreshed:Boolean= false

    /**
     * Binder handed to clients; gives them direct access to this service.
     */
    inner class MyBinder : Binder() {
        fun getService(): MyBoundService = this@MyBoundService
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    /**
     * Swiping the app from recents ends the notification, the subscriptions and the service.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        releaseService()
    }

    override fun onCreate() {
        super.onCreate()

        Log.d("MyBoundService", "onCreate called")
        // onCreate runs once per service instance, so the subscriptions made in startNotification
        // exist only once.
        startNotification()
    }

    @SuppressLint("UseCompatLoadingForColors", "InvalidWakeLockTag", "WrongConstant")
    private fun startNotification() {

        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            "My Channel",
            NotificationManager.IMPORTANCE_LOW
        )
        // On Android 8 and later the channel's sound and vibration settings decide, so they are
        // turned off here as well as on the builder.
        notificationChannel.setSound(null,null)
        notificationChannel.enableVibration(false)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        var notificationIntent = Intent(this, MainActivity::class.java)
        // Tapping the notification opens MainActivity.
        var pendingIntent2 = PendingIntent.getActivity(this, 0, notificationIntent, 0)


        // A single RemoteViews serves as both the collapsed and the expanded view. The subscribers
        // change it in place, and each build() call picks up its current state.
        var notificationLayout = RemoteViews(packageName, R.layout.custom_notification)


        // The builder is kept rather than a built notification, so each update builds afresh from
        // the changed layout.
        var notification = this.let {
            NotificationCompat.Builder(it, CHANNEL_ID)
                // Set Title
                .setContentTitle("MoJoPro Foreground Services")
                // Set Text
                .setContentText("input")
                // Set Small Icon
                .setSmallIcon(R.drawable.ic_mojopro_logo)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setContentIntent(pendingIntent2)
                // Set RemoteViews into Notification
                .setCustomContentView(notificationLayout)
                .setCustomBigContentView(notificationLayout)
                .setVibrate(longArrayOf(0L))
                .setSound(null)
                .setPriority(NotificationCompat.PRIORITY_LOW)
        }




        // Placeholder state before any file arrives: the logo, an empty date and a hidden play
        // button.
        notificationLayout.setImageViewResource(
            R.id.mediaImageNotification,
            R.drawable.ic_mojopro_logo
        )
        notificationLayout.setTextViewText(R.id.createdAtTextNotification, "")
        notificationLayout.setViewVisibility(R.id.buttonPlayNotification, View.GONE)

        // Id 1 is reused by every startForeground and notify call, so each update replaces the
        // same notification.
        startForeground(1, notification.build());

        // Progress is observed on the main thread, so the layout and isFreshed are changed from
        // one thread here.
        val disposable1 = MoJoSDK.getInstance().forwardReactiveListener.onFileProgress()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { file: ForwardFile ->
                if (!isFreshed){
                 // Whole megabytes by integer division. For example, 5,500,000 bytes gives 5,371
                 // KB and then 5 MB.
                 var fileLength :Long  = try {
                     (file.file.length()/ 1024)/1024
                 }catch (exception: NumberFormatException){
                   Logger.d("convert error","Convert Error Number Format to Long")
                     0
                 }
                    // At 1024 MB or more the size is shown in GB with one decimal, computed from
                    // the raw bytes. For example, 1,610,612,736 bytes is 1536 MB and is shown as
                    // 1.5 GB.
                    if (fileLength >= 1024){
                        val value = file.file.length().toDouble()/(1024.0*1024.0*1024.0)
                        notificationLayout.setTextViewText(R.id.sizeTextNotification, String.format("%.1f",value) + " GB")
                    }else if (fileLength in 1L..1023){
                        notificationLayout.setTextViewText(R.id.sizeTextNotification,
                            "$fileLength MB"
                        )
                    }else {
                        notificationLayout.setTextViewText(R.id.sizeTextNotification, "")
                    }
                    // A result of 0 means the file is missing or its duration could not be read,
                    // and the duration text is then left as it was.
                    val duration = file.file.getMediaDuration(applicationContext)
                    if (duration.toInt() != 0){
                        // Shows minutes and seconds within the hour, and the hours are dropped.
                        // For example, 3,725,000 ms (1 h 2 min 5 s) shows as 02:05.
                        val formatedDuration =  String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(duration)
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(duration)
                            )
                        )
                        notificationLayout.setTextViewText(R.id.durationTextNotification,formatedDuration)
                    }
                    val simpleDateFormat = SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault())
                    notificationLayout.setTextViewText(R.id.createdAtTextNotification,
                        simpleDateFormat.format(Date(file.file.lastModified()))
                    )
                    notificationLayout.setTextViewText(R.id.mediaNameNotification,
                        file.file.name
                    )
                    notificationLayout.setImageViewResource(R.id.mediaImageNotification,
                        R.drawable.ic_mojopro_logo
                    )

                    notificationLayout.setViewVisibility(R.id.buttonPlayNotification, View.VISIBLE)

                    // Posting again as foreground shows the filled-in details at once.
                    startForeground(1, notification.build());
                    isFreshed = true
                }
                // The bar runs from 0 to 100 and is updated on every event, not only the first one
                // for each file.
                notificationLayout.setProgressBar(R.id.progressBarNotification, 100,
                    file.progress, false)
                // At 100 the service leaves the foreground and removes its notification, and the
                // notify call below still runs for id 1.
                if (file.progress != null && file.progress == 100) {
                   stopForeground(true)
                }

                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                // Builds from the shared builder so the latest layout changes are shown.
                notificationManager.notify(1, notification.build())

            }
        disposable1.addTo(compositeDisposable)

        // On the main thread, as the progress updates, so that none is posted after the release
        val disposable2 = MoJoSDK.getInstance().stateManager.rxForwardState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                if (state != null) {
                    // Only INACTIVE acts; ACTIVE and any other state change nothing.
                    when(state){
                        ForwardState.ACTIVE -> {
                        }

                        ForwardState.INACTIVE -> {
                            releaseService()
                        }

                        else -> {

                        }
                    }
                }
            }
        disposable2.addTo(compositeDisposable)



        // A file entering IN_FORWARD starts a new file, so its details are redrawn on its next
        // progress event; other states are ignored.
        val disposable4 = MoJoSDK.getInstance().forwardReactiveListener
            .onFileStateChange()
            .subscribe { file: ForwardFile? ->
                when (file!!.state) {
                    ForwardFile.ForwardFileState.IN_FORWARD -> {
                      isFreshed = false
                    }
                    else -> {
                    }
                }
            }
        disposable4.addTo(compositeDisposable)
    }

    /**
     * Reached from task removal, the INACTIVE state and onDestroy, so it can run more than once.
     * The subscriptions are cleared first so no further notify follows the stop.
     */
    private fun releaseService() {
        compositeDisposable.clear()
        stopForeground(true)
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseService()
    }

    /**
     * Returns the duration in milliseconds from the file's metadata. It returns 0 when the file
     * does not exist or the read fails.
     */
    fun File.getMediaDuration(context: Context): Long {
        if (!exists()){
            return 0
        }
        val mmr = MediaMetadataRetriever()
        var duration = 0L
        try {
            // Any exception is swallowed and leaves the duration at 0. This covers a failed source
            // setup, a missing duration key (dur is null) and non-numeric text.
            mmr.setDataSource(context, Uri.parse(absolutePath))
            val dur: String? = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            mmr.release()
            duration = dur!!.toLong()
        } catch (ignored: Exception) {

        }
        return duration
    }


}
