/*
 * Data binding adapters that connect layout attributes to Android views, mostly by moving values
 * between RxJava subjects and widgets. Input adapters (clicks, long clicks, text fields, the
 * switch, the float seek bar and the server-type spinner) attach listeners that call onNext on the
 * bound subject. Display adapters read the subject's current value once, when binding runs, and
 * keep no subscription, so later emissions do not reach the view until binding runs again. Many
 * adapters read subject.value with !!, so the subject must already hold a value when the layout
 * binds. The other adapters turn plain values such as bitrates, latency, link states, battery
 * levels and mode indices into text, icons, tints and visibility.
 */
package com.ralvevia.mojopro.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toolbar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import com.ralvevia.mojopro.R
import com.ralvevia.mojosdk.configuration.ServerProfile
import com.ralvevia.mojosdk.models.DeviceInfo
import com.ralvevia.mojosdk.utils.Logger
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale

object BindingAdapters {
    @BindingAdapter("drawableId")
    @JvmStatic
    fun ImageView.drawableId(drawableId: Int) {
        // A drawable id of 0 means there is no resource, so the view is hidden rather than loaded.
        // Any other id shows the view and sets the image.
        if (drawableId == 0)
            this.visibility = View.GONE
        else
            this.also {
                it.visibility = View.VISIBLE
                it.setImageResource(drawableId)
            }
    }

    @BindingAdapter("show")
    @JvmStatic
    fun View.show(show: Boolean?) {
        // A null flag counts as false, so the view is GONE unless show is exactly true.
        if (show != null && show)
            this.visibility = View.VISIBLE
        else
            this.visibility = View.GONE
    }

    @BindingAdapter("hide")
    @JvmStatic
    fun View.hide(hide: Boolean?) {
        // This is the mirror of show: null or false leaves the view VISIBLE, and only true hides
        // it.
        if (hide != null && hide)
            this.visibility = View.GONE
        else
            this.visibility = View.VISIBLE
    }

    @BindingAdapter("rxClick")
    @JvmStatic
    fun View.rxClick(subject: BehaviorSubject<Empty>) {
        // Each click emits a new Empty. A BehaviorSubject also keeps the last one and replays it
        // to later subscribers.
        this.setOnClickListener {
            subject.onNext(Empty())
        }
    }

    @BindingAdapter("rxClick")
    @JvmStatic
    fun View.rxClick(subject: PublishSubject<Empty>) {
        // With a PublishSubject, the click reaches only the observers that are subscribed at that
        // moment.
        this.setOnClickListener {
            subject.onNext(Empty())
        }
    }

    @BindingAdapter("rxTextPort")
    @JvmStatic
    fun TextInputEditText.rxTextPort(subject: BehaviorSubject<Int>) {
        val context = this.context

        // The initial text comes from the subject and is set before the watcher is added, so this
        // watcher does not echo it back into the subject.
        this.setText(subject.value.toString())
        this.setTextColor(context.getColor(R.color.gray))
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

                // An empty field is ignored, so clearing the text keeps the last port in the
                // subject. Text that is not a valid Int is ignored as well.
                if(editable.toString() != "") {
                    // For example, "8080" emits 8080, while "80a" gives null from toIntOrNull and
                    // emits nothing.
                    editable.toString().toIntOrNull()?.let { subject.onNext(it) }
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        })
    }

    @BindingAdapter("rxText")
    @JvmStatic
    fun TextInputEditText.rxText(subject: BehaviorSubject<String>) {
        // Unlike rxTextPort, this adapter does not fill the field from the subject; the subject
        // only receives edits.
        this.setTextColor(this.context.getColor(R.color.gray))
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Every edit emits the full text, including clearing the field, so an empty string
                // can reach the subject.
                subject.onNext(editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

        })
    }

    @BindingAdapter("rxItemCx", "rxItemsCx")
    @JvmStatic
    fun Spinner.rxItemCx(subject: BehaviorSubject<ServerProfile.ServerType>, items: Array<ServerProfile.ServerType>) {
        // Delegates with the same arguments to rxItemTextColorWhiteCx.
        rxItemTextColorWhiteCx(subject,items)
    }
    @BindingAdapter("rxItemCx", "rxItemsCx")
    @JvmStatic
    fun Spinner.rxItemTextColorWhiteCx(subject: BehaviorSubject<ServerProfile.ServerType>, items: Array<ServerProfile.ServerType>) {
        // Items are shown with the app's white-text layout, and the drop-down uses the platform
        // layout.
        val adapter = ArrayAdapter<ServerProfile.ServerType>(
            context, R.layout.spinner_item_white_text, items
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        this.adapter = adapter
        // The adapter is installed first so that getPosition looks up the subject's value among
        // the new items.
        this.setSelection(adapter.getPosition(subject.value))

        // This assignment replaces any earlier listener on the spinner, including one set through
        // the onItemSelectedListener adapter, so whichever adapter runs last decides which
        // callbacks fire.
        this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val item = parent?.getItemAtPosition(position)
                // An item is emitted only when it differs from the subject's value, so the
                // selection made from the subject above does not send the same type again. The
                // cast holds because this adapter holds only ServerType items.
                if (item != null && subject.value != item) {
                    subject.onNext(item as ServerProfile.ServerType)
                }
            }
        }
    }

    @BindingAdapter("onItemSelectedListener")
    @JvmStatic
    fun setOnItemSelectedListener(spinner: Spinner, listener: AdapterView.OnItemSelectedListener?) {
        // Passing a null listener clears the selection callbacks.
        spinner.onItemSelectedListener = listener
    }

    @BindingAdapter("rxItem", "rxItems")
    @JvmStatic
    fun Spinner.rxItem(subject: BehaviorSubject<String>, items: List<String>) {
        // Always passes true, so rxItem always uses the white-text layout.
        rxItemTextColorWhite(subject,items, true)
    }

    @BindingAdapter("rxItem", "rxItems", "itemTextColorWhite")
    @JvmStatic
    fun Spinner.rxItemTextColorWhite(subject: BehaviorSubject<String>, items: List<String>, itemTextColorWhite: Boolean) {
        // true picks the app's white-text item layout, and false picks the platform
        // simple_spinner_item.
        val adapter: ArrayAdapter<String> = if (itemTextColorWhite) {
            ArrayAdapter(
                context, R.layout.spinner_item_white_text, items)
        } else {
            ArrayAdapter(
                context, android.R.layout.simple_spinner_item, items)
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        this.adapter = adapter
        // This adapter only sets up the items and the initial selection. It installs no selection
        // listener, so user choices are not written back to the subject here.
        this.setSelection(adapter.getPosition(subject.value))
    }
    @BindingAdapter("rxTextChanger")
    @JvmStatic
    fun TextView.rxTextChanger(subject: BehaviorSubject<String>) {
        // The value is read once, and later emissions do not update the text.
        this.text = subject.value
    }

    @BindingAdapter("rxItemVideoResolution", "rxItemsVideoResolution")
    @JvmStatic
    fun Spinner.rxItemVideoResolution(subject: BehaviorSubject<String>, items: List<String>) {
        // Always white text, as with rxItem.
        rxItemTextColorWhiteVideoResolution(subject,items, true)
    }

    @BindingAdapter("rxItemVideoResolution", "rxItemsVideoResolution", "itemTextColorWhiteVideoResolution")
    @JvmStatic
    fun Spinner.rxItemTextColorWhiteVideoResolution(subject: BehaviorSubject<String>, items: List<String>, itemTextColorWhite: Boolean) {
        // Filtering copies the items into a new list and leaves the caller's list unchanged. For
        // example, "A_MAX_AUTO" is dropped, while "MAX_A" is kept because it lacks "AUTO".
        val list = ArrayList<String>()
        for (item in items) {
            if (item.contains("_") && item.contains("MAX") && item.contains("AUTO")){
                // items containing "_", "MAX" and "AUTO" together are left out
            }else{
                list.add(item)
            }
        }
        val adapter: ArrayAdapter<String> = if (itemTextColorWhite) {
            ArrayAdapter(
                context, R.layout.spinner_item_white_text, list)
        } else {
            ArrayAdapter(
                context, android.R.layout.simple_spinner_item, list)
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        this.adapter = adapter
        // The selection is looked up in the filtered list, so a subject value that was filtered
        // out is not found there.
        this.setSelection(adapter.getPosition(subject.value))
    }

    @BindingAdapter("rxChecked")
    @JvmStatic
    fun SwitchCompat.rxChecked(subject: BehaviorSubject<Boolean>) {
        // The subject must hold a value; otherwise !! throws.
        val value = subject.value!!

        // The checked state is set before this call attaches its listener, so this call's listener
        // does not report the initial state back.
        this.isChecked = value

        // This replaces any earlier checked-change listener on the switch. Every later toggle,
        // whether by the user or by code, emits the new state.
        this.setOnCheckedChangeListener { _, isChecked ->
            subject.onNext(isChecked)
        }
    }

    @BindingAdapter("rxProgress", "rxMin", "rxMax")
    @JvmStatic
    fun SeekBar.rxProgress(subject: BehaviorSubject<Int>, min: Int, max: Int) {
        // Out-of-range values are clamped by emitting min or max into the subject, so its
        // observers also see the clamped value. The value is read again after each step.
        if (subject.value!! < min) {
            subject.onNext(min)
        }
        if (subject.value!! > max) {
            subject.onNext(max)
        }

        // MathUtils.map receives the clamped value with source bounds min..max and target bounds
        // 0..1000. toInt truncates the result for the 0..1000 bar set below. No listener is
        // attached, so dragging this bar is not written back here.
        val progress = MathUtils.map(subject.value!!.toFloat(), min.toFloat(), max.toFloat(), 0.toFloat(), 1000.toFloat())
        this.max = 1000
        this.progress = progress.toInt()
    }

    @BindingAdapter("rxWBProgress", "rxWBMin", "rxWBMax")
    @JvmStatic
    fun SeekBar.rxWBProgress(subject: BehaviorSubject<Int>, min: Int, max: Int) {
        if (subject.value!! < min) {
            subject.onNext(min)
        }
        if (subject.value!! > max) {
            subject.onNext(max)
        }

        // The clamping is the same as in rxProgress, but the target bounds are 1500..10000 while
        // the bar itself runs 0..10000.
        val progress = MathUtils.map(subject.value!!.toFloat(), min.toFloat(), max.toFloat(), 1500.toFloat(), 10000.toFloat())
        this.max = 10000
        this.progress = progress.toInt()
    }

    @BindingAdapter("rxZoomProgress", "rxZoomMin", "rxZoomMax")
    @JvmStatic
    fun SeekBar.rxZoomProgress(subject: BehaviorSubject<Int>, min: Int, max: Int) {
        // The local max shadows the parameter as a Float. It is used for the range check, as the
        // upper target bound (the target range starts at 1), and, converted to an integer, as the
        // bar's max.
        val max = max!!.toFloat()
        if (subject.value!! < min) {
            subject.onNext(min)
        }
        if (subject.value!! > max) {
            subject.onNext(max.toInt())
        }

        val progress = MathUtils.map(subject.value!!.toFloat(), min.toFloat(), max.toFloat(), 1.toFloat(), max)
        this.max = max.toInt()
        this.progress = progress.toInt()
    }

    @BindingAdapter("rxFocusProgress", "rxFocusMin", "rxFocusMax")
    @JvmStatic
    fun SeekBar.rxFocusProgress(subject: BehaviorSubject<Int>, min: Int, max: Int) {
        val max = max!!.toFloat()
        if (subject.value!! < min) {
            subject.onNext(min)
        }
        if (subject.value!! > max) {
            subject.onNext(max.toInt())
        }

        // This matches the zoom adapter, except that the target bounds start at 0 instead of 1.
        val progress = MathUtils.map(subject.value!!.toFloat(), min.toFloat(), max.toFloat(), 0.toFloat(), max)
        this.max = max.toInt()
        this.progress = progress.toInt()
    }

    @BindingAdapter("rxIsoProgress", "rxIsoMin", "rxIsoMax")
    @JvmStatic
    fun SeekBar.rxIsoProgress(subject: BehaviorSubject<Int>, min: Int, max: Int) {
        val max = max!!.toFloat()
        if (subject.value!! < min) {
            subject.onNext(min)
        }
        if (subject.value!! > max) {
            subject.onNext(max.toInt())
        }

        // Source and target bounds are both min..max here, while the bar runs from 0 to max.
        val progress = MathUtils.map(subject.value!!.toFloat(), min.toFloat(), max, min.toFloat(), max)
        this.max = max.toInt()
        this.progress = progress.toInt()
    }

    @BindingAdapter("rxProgress", "rxMin", "rxMax")
    @JvmStatic
    fun SeekBar.rxProgress(subject: BehaviorSubject<Float>, min: Float, max: Float) {
        // Float overload of rxProgress; data binding picks it when the bound subject is a
        // BehaviorSubject<Float>.
        Logger.i("", "Rx Progress float")
        if (subject.value!! < min) {
            subject.onNext(min)
        }
        if (subject.value!! > max) {
            subject.onNext(max)
        }

        val progress = MathUtils.map(subject.value!!, min, max, 0.toFloat(), 1000.toFloat())
        this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are written back. Setting progress from code below passes
                // fromUser as false, so it does not echo into the subject. The bar position is
                // mapped back with source bounds 0..1000 and target bounds min..max.
                if (fromUser) {
                    val newfloat = MathUtils.map(progress.toFloat(), 0.toFloat(), 1000.toFloat(), min, max)
                    subject.onNext(newfloat)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        // max is set before progress so the new progress is checked against the 0..1000 range
        // rather than against the bar's previous max.
        this.max = 1000
        this.progress = progress.toInt()
    }

    @JvmStatic
    @BindingAdapter("navigationClickListener")
    fun Toolbar.navigationClickListener(clickListener: View.OnClickListener) {
        // This uses the platform Toolbar, not the AppCompat one.
        this.setNavigationOnClickListener(clickListener)
    }

    @BindingAdapter("format", "arg1Id", "arg2Id")
    @JvmStatic
    fun TextView.setFormattedText(format: String?, arg1: Int, arg2: String) {
        // arg1 is a string resource id, and 0 returns early, leaving the current text. format must
        // not be null or !! throws. For example, format "%1$s: %2$s" with resource text "Name" and
        // arg2 "Cam" gives "Name: Cam".
        if (arg1 == 0)
            return
        val arg1Text = this.resources.getString(arg1)
        val text = String.format(format!!, arg1Text, arg2)
        this.text = text
    }

    @BindingAdapter("rxLongClick")
    @JvmStatic
    fun View.rxlongClick(subject: BehaviorSubject<View>) {
        // Returning true consumes the long press, so a click is not also delivered. The view
        // itself is emitted so observers know which view was pressed.
        this.setOnLongClickListener {
            subject.onNext(this)
            true
        }
    }

    @BindingAdapter("rxLongClick")
    @JvmStatic
    fun View.rxLongClick(subject: PublishSubject<View>) {
        // PublishSubject variant, which delivers the view only to current subscribers.
        this.setOnLongClickListener {
            subject.onNext(this)
            true
        }
    }

    @BindingAdapter("serverTypeSelection")
    fun TextView.setServerTypeSpinner(subject: BehaviorSubject<ServerProfile.ServerType>) {
        val context = this.context
        // The subject is read once, and a null value or an unlisted type leaves the text
        // unchanged. "Ralvevia Hub" is a literal rather than a string resource.
        if (subject.value != null) {
            when (subject.value) {
                ServerProfile.ServerType.StreamHub -> {
                    this.text = context.getString(R.string.streamhub)
                }
                ServerProfile.ServerType.Manager -> this.text = context.getString(R.string.streamhub)
                ServerProfile.ServerType.RalveviaHub -> {
                        this.text = "Ralvevia Hub"
                }
                else -> {}
            }
        }
    }

    @BindingAdapter("serverTypeText")
    @JvmStatic
    fun TextView.setServerTypeText(serverType: ServerProfile.ServerType?) {
        val context = this.context

        // A null or unlisted type leaves the text as it was.
        when (serverType) {
            ServerProfile.ServerType.StreamHub -> this.text = context.getString(R.string.streamhub)
            ServerProfile.ServerType.Manager -> this.text = context.getString(R.string.manager)
            ServerProfile.ServerType.RalveviaHub -> this.text = "Ralvevia Hub"
            else -> {}
        }
    }


    @BindingAdapter("lastConnectionTimestamp")
    @JvmStatic
    fun TextView.setLastConnectionTimestampTextView(lastConnectionTimestamp: Long?) {
        val context = this.context
        // Null, zero or negative timestamps hide the view.
        if (lastConnectionTimestamp != null && lastConnectionTimestamp > 0) {
            // SimpleDateFormat uses the default locale for day and month names, and formatting a
            // Long treats it as milliseconds since the epoch.
            val formatter = SimpleDateFormat("E dd MMM yyyy")
            // timestamps ahead of the current time are divided by 1000 before use
            if (lastConnectionTimestamp > System.currentTimeMillis()) {
                // A future value divided by 1000 is shown only if it still exceeds the bound
                // returned by DateUtils.getLastTimeStampOfCurrentMonth; otherwise the view is
                // hidden.
                if (lastConnectionTimestamp/1000 > DateUtils.getLastTimeStampOfCurrentMonth(month = 0, year = 2020)) {
                    val dateString =
                            formatter.format(lastConnectionTimestamp/1000)
                    this.text =
                            context.getString(R.string.lastConnectionOn_x, dateString)
                    this.visibility = View.VISIBLE
                }
                else {
                    this.visibility = View.GONE
                }
            } else {
                // Values at or before the current time are formatted unchanged.
                val dateString =
                        formatter.format(lastConnectionTimestamp)
                this.text =
                        context.getString(R.string.lastConnectionOn_x, dateString)
                this.visibility = View.VISIBLE
            }
        } else {
            this.visibility = View.GONE
        }
    }

    @BindingAdapter("latencyLive")
    @JvmStatic
    fun TextView.setLatencyTextView(latency: Int) {
        val context = this.context
        // Below 5000 ms one decimal is kept, so 1234 gives "1.2". From 5000 up, integer division
        // gives whole seconds with ".0" appended, so 7500 gives "7.0". Locale.US keeps the decimal
        // separator a dot.
        if (latency < 5000) {
            val latencySecondString =
                    String.format(Locale.US, "%.1f", latency / 1000f)
            this.text =
                    context.getString(R.string.x_sec, latencySecondString)
        }
        else {
            val latencySecondString =
                    String.format(Locale.US, "%d%s", latency / 1000, ".0")
            this.text =
                    context.getString(R.string.x_sec, latencySecondString)
        }
    }


    @BindingAdapter("videoBitrate")
    @JvmStatic
    fun TextView.setVideoBitRateTextView(mybitRate: Int) {
        val context = this.context
        Logger.d(this@BindingAdapters, "Change bitrate: $mybitRate")
        // Above 1000 the value is shown in Mbps with one decimal after dividing by 1000, so 2500
        // gives "2.5". Values of 1000 and below, including 0 and negatives, are shown as whole
        // kbps, so 1000 gives "1000".
        if (mybitRate > 1000) {

            this.text =
                    context.getString(R.string.x_mbps, String.format(Locale.US, "%.1f", mybitRate / 1000f))
            Logger.d(this@BindingAdapters, "Change format bitrate: ${this.text}")
        }
        else {
            val latencySecondString = mybitRate.toString()
            this.text =
                    context.getString(R.string.x_kbps, latencySecondString)
            Logger.d(this@BindingAdapters, "Format bitrate: ${this.text}")
        }
    }

    @BindingAdapter("forwardBitRate")
    @JvmStatic
    fun TextView.setforwardBitRateTextView(mybitRate: Int) {
        val context = this.context
        Logger.d(this@BindingAdapters, "Change bitrate: $mybitRate")
        // Here the divisor is 1024: 2048 gives "2.0", 1024 itself stays "1024" kbps, and 0 clears
        // the text instead of showing 0 kbps.
        if (mybitRate > 1024) {
            this.text =
                context.getString(R.string.x_mbps, String.format(Locale.US, "%.1f", mybitRate / 1024f))
            Logger.d(this@BindingAdapters, "Change format bitrate: ${this.text}")
        }
        else if (mybitRate == 0){
            this.text = ""
        }
        else {
            val latencySecondString = mybitRate.toString()
            this.text =
                context.getString(R.string.x_kbps, latencySecondString)
            Logger.d(this@BindingAdapters, "Format bitrate: ${this.text}")
        }
    }


    @BindingAdapter("nbEthernetLinksVisibility")
    @JvmStatic
    fun TextView.setNbEthernetLinksTextView(nbEthernetLinks: String?) {
        val context = this.context
        // Only the exact, case-sensitive string "On" shows the view; null or any other string
        // hides it.
        if (nbEthernetLinks != null) {
            if (nbEthernetLinks == "On"){
                this.visibility = View.VISIBLE
            }
            else {
                this.visibility = View.GONE
            }
        } else {
            this.visibility = View.GONE
        }
    }

   @BindingAdapter("nbEthernetLinks")
    @JvmStatic
    fun ImageView.setNbEthernetLinksImageView(nbEthernetLinks: String?) {
        val context = this.context
        if (nbEthernetLinks != null) {
            // "On" sets the ethernet icon and shows the view. Any other value hides the view and
            // leaves the drawable as it was.
            if (nbEthernetLinks == "On"){
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_network_ethernet_white))
                this.visibility = View.VISIBLE
            }
            else {
                this.visibility = View.GONE
            }
        } else {
            this.visibility = View.GONE
        }
    }

    @BindingAdapter("nbCellularLinks")
    @JvmStatic
    fun ImageView.setNbCellularLinksImageView(nbCellularLinks: String?) {
        val context = this.context
        // Visibility is never changed here, but an icon is always set. Null or anything other than
        // "On" gives the cellular-off icon.
        if (nbCellularLinks != null) {
            if (nbCellularLinks == "On"){
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_signal_cellular_4_bar))
            }
            else {
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_signal_cellular_off_black))
            }
        } else {
            this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_signal_cellular_off_black))
        }
    }

    @BindingAdapter("nbWifiLinks")
    @JvmStatic
    fun ImageView.setNbWifiLinksImageView(nbCellularLinks: String?) {
        val context = this.context
        // Same rule as the cellular adapter, using the wifi icons.
        if (nbCellularLinks != null) {
            if (nbCellularLinks == "On"){
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_signal_wifi_4_bar))
            }
            else {
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_signal_wifi_off_black))
            }
        } else {
            this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_signal_wifi_off_black))
        }
    }


    @BindingAdapter("batteryLevel")
    @JvmStatic
    fun ImageView.setBatteryLevelImageView(batteryLevel: DeviceInfo.BatteryLevel?) {
        val context = this.context
        // A null level leaves both drawable and tint unchanged. FULL and VERY_HIGH share one icon.
        // CHARGING through LOW are tinted white, VERY_LOW yellow, and VERY_VERY_LOW and EMPTY with
        // the two red colors.
        batteryLevel?.let {
            when (it) {
                DeviceInfo.BatteryLevel.CHARGING -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_charging_full_black))
                    this.setColorFilter(context.getColor(R.color.white))
                }
                DeviceInfo.BatteryLevel.FULL -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_full_black))
                    this.setColorFilter(context.getColor(R.color.white))
                }
                DeviceInfo.BatteryLevel.VERY_HIGH -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_full_black))
                    this.setColorFilter(context.getColor(R.color.white))
                }
                DeviceInfo.BatteryLevel.HIGH -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_80_black))
                    this.setColorFilter(context.getColor(R.color.white))
                }
                DeviceInfo.BatteryLevel.MEDIUM -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_50_black))
                    this.setColorFilter(context.getColor(R.color.white))
                }
                DeviceInfo.BatteryLevel.LOW -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_30_black))
                    this.setColorFilter(context.getColor(R.color.white))
                }
                DeviceInfo.BatteryLevel.VERY_LOW -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_20_black))
                    this.setColorFilter(context.getColor(R.color.yellowAlertBattery))
                }
                DeviceInfo.BatteryLevel.VERY_VERY_LOW -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_10_black))
                    this.setColorFilter(context.getColor(R.color.redTimeRunning))
                }
                DeviceInfo.BatteryLevel.EMPTY -> {
                    this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_battery_alert_black))
                    this.setColorFilter(context.getColor(R.color.redError))
                }
            }
        }
    }

    @BindingAdapter("show")
    @JvmStatic
    fun View.setShowVisibility(show: Boolean?) {
        // Same rule as show: null counts as false.
        if (show != null && show)
            this.visibility = View.VISIBLE
        else
            this.visibility = View.GONE
    }

    @BindingAdapter("microSelected")
    @JvmStatic
    fun ImageView.setMicroSelectedImageView(microIndex: Int?) {
        val context = this.context
        // Null and any index other than 0 or 1 fall through to the Bluetooth microphone icon.
        when {
            microIndex == 0 -> {
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mic))
            }
            microIndex == 1 -> {
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mic_external))
            }
            else -> {
                this.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mic_bluetooth))
            }
        }

    }

    @BindingAdapter(value = ["android:onCheckedChanged", "android:checkedAttrChanged"], requireAll = false)
    @JvmStatic
    fun setListeners(view: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, attrChange: InverseBindingListener?) {
        // Without an inverse listener, the given listener is installed directly, and a null
        // listener clears the callback. With one, each change first calls the listener if present,
        // then onChange, so data binding reads the new checked state back for two-way binding.
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener)
        }
        else {
            view.setOnCheckedChangeListener { button, isChecked ->
                listener?.onCheckedChanged(
                    button,
                    isChecked
                )
                attrChange.onChange()
            }
        }
    }


    @BindingAdapter("whiteBalance")
    @JvmStatic
    fun TextView.setWhiteBalanceTextView(wb: Int) {
        val context = this.context
        // For example, 5600 gives "5600K".
        this.text = "$wb"+"K"
    }

    @BindingAdapter("iso")
    @JvmStatic
    fun TextView.setIsoTextView(wb: Int) {
        val context = this.context
        this.text = "$wb"
    }

    @BindingAdapter("cameraSettingMode")
    @JvmStatic
    fun TextView.setCameraSettingMode(modeIndex: Int?) {
        val context = this.context
        // 0 shows "M", 1 shows "AUTO", and null or any other index shows "Pr.".
        when {
            modeIndex == 0 -> {
                this.text = "M"
            }
            modeIndex == 1 -> {
                this.text = "AUTO"
            }
            else -> {
                this.text = "Pr."
            }
        }

    }

    @BindingAdapter("cameraSettingModeTint")
    @JvmStatic
    fun ImageView.setCameraSettingModeDrawable(modeIndex: Int?) {
        val context = this.context
        // Any index other than 1, including null, uses the white action icon.
        when {
            modeIndex == 0 -> {
                this.setImageDrawable(context.getDrawable(R.drawable.ic_action_white))
            }
            modeIndex == 1 -> {
                this.setImageDrawable(context.getDrawable(R.drawable.ic_action_auto))

            }
            else -> {
                this.setImageDrawable(context.getDrawable(R.drawable.ic_action_white))
            }
        }

    }

    @BindingAdapter("cameraSettingModePrVisibility")
    @JvmStatic
    fun View.setCameraSettingModePrVisibility(modeIndex: Int?) {
        val context = this.context
        // The view is visible only when the index is neither 0 nor 1, including null;
        // setCameraSettingModeAutoMVisibility is the exact opposite for the same index.
        when {
            modeIndex == 0 -> {
                this.visibility = View.GONE
            }
            modeIndex == 1 -> {
                this.visibility = View.GONE
            }
            else -> {
                this.visibility = View.VISIBLE
            }
        }

    }

    @BindingAdapter("cameraSettingModeAutoMVisibility")
    @JvmStatic
    fun View.setCameraSettingModeAutoMVisibility(modeIndex: Int?) {
        val context = this.context
        when {
            modeIndex == 0 -> {
                this.visibility = View.VISIBLE
            }
            modeIndex == 1 -> {
                this.visibility = View.VISIBLE
            }
            else -> {
                this.visibility = View.GONE
            }
        }
    }

    @BindingAdapter("wbPrTint")
    @JvmStatic
    fun ImageView.setwbPrTint(modeIndex: Boolean?) {
        val context = this.context
        // Null matches neither branch, which leaves the background unchanged.
        when {
            modeIndex == true -> {
                this.background = context.getDrawable(R.drawable.circle_orange)
            }
            modeIndex == false -> {
                this.background = context.getDrawable(R.drawable.circle_transparent)
            }
        }

    }

    @BindingAdapter("settingIconTint")
    @JvmStatic
    fun View.setSettingIconTint(modeIndex: Boolean?) {
        val context = this.context
        // As with wbPrTint, true and false set a background, and null leaves it as it was.
        when {
            modeIndex == true -> {
                this.background = context.getDrawable(R.drawable.ic_circle_cs)
            }
            modeIndex == false -> {
                this.background = context.getDrawable(R.drawable.circle_black_alpha)
            }
        }

    }
}
