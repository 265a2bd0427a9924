package com.garrilix.common.reference

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/** A property delegate that holds its value weakly: it reads null once the value is gone. */
class KWeakReference<T> {
    private var reference: WeakReference<T>? = null

    /**
     * Reads null once the value has been collected, even if nothing set it again.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference?.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Setting null drops the reference, so later reads give null.
        reference = value?.let { WeakReference(it) }
    }
}
