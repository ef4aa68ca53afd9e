/*
 * Sits in the lifecycle library's package so tests can reach ProcessLifecycleOwner's non-public
 * init.
 */
package androidx.lifecycle

import android.content.Context

/** ProcessLifecycleOwner is a process singleton; a test's new Application attaches it again, as a process start would. */
object ProcessLifecycleAccess {
    fun attach(context: Context) = ProcessLifecycleOwner.init(context)
}
