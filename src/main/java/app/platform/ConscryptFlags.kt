/*
 * Gives the same OkHttp check as a property and as a function, read afresh on each call.
 */
package app.platform

import okhttp3.internal.platform.ConscryptPlatform

/**
 * Whether a usable Conscrypt (2.1.0 or later) is present, as OkHttp's platform sees it.
 */
object ConscryptFlags {
    val available: Boolean
        get() = ConscryptPlatform.isSupported

    fun isSupported(): Boolean = ConscryptPlatform.isSupported
}
