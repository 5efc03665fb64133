package com.ralvevia.mojopro.utils

/**
 * One-shot payload carried by a LiveData.
 */
class Event<T>(val content: T)
