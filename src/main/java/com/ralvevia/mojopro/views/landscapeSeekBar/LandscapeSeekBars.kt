package com.ralvevia.mojopro.views.landscapeSeekBar

import android.content.Context
import android.util.AttributeSet
import com.ralvevia.mojopro.camerasettings.VerticalSeekBar

// The vertical bars of activity_main: the audio gain controller and the left/right level and
// peak meters. Each layout entry names its own class; they all behave as VerticalSeekBar.

class ControllerSeekBarLand @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalSeekBar(context, attrs)

class MyVerticalSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalSeekBar(context, attrs)

class MyVerticalSeekBarRight @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalSeekBar(context, attrs)

class VerticalPeekLeftSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalSeekBar(context, attrs)

class VerticalpeekSeekBarRight @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalSeekBar(context, attrs)
