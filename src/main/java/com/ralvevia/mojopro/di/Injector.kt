package com.ralvevia.mojopro.di

import org.koin.standalone.KoinComponent

/**
 * Default injector class for simplified injection across application.
 */
object Injector : KoinComponent
