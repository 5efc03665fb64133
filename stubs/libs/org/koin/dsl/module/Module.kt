// Stand-in for Koin 0.9's module DSL (org.koin.dsl.module.applicationContext, served by no registry
// here): a module is a list of singleton definitions keyed by the type they build.
package org.koin.dsl.module

class Module {
    val definitions = LinkedHashMap<Class<*>, () -> Any>()

    /** A singleton of type T, built by definition on its first injection. */
    inline fun <reified T : Any> bean(noinline definition: () -> T) {
        definitions[T::class.java] = definition
    }
}

fun applicationContext(init: Module.() -> Unit): Module = Module().apply(init)
