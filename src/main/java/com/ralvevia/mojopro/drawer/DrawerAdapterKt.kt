/*
 * Data binding adapters that let layouts set an ImageView's image and a TextView's text from
 * resource IDs.
 */
@file:JvmName("DrawerAdapterKt")

package com.ralvevia.mojopro.drawer

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("android:src")
fun setImageResource(imageView: ImageView, resource: Int) {
    imageView.setImageResource(resource)
}

@BindingAdapter("android:texte")
fun setText(textView: TextView, resource: Int) {
    textView.setText(resource)
}
