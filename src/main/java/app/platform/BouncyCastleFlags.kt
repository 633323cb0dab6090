/*
 * The flag is read from OkHttp on every access, not cached here.
 */
package app.platform

import okhttp3.internal.platform.BouncyCastlePlatform

/**
 * Whether BouncyCastle's JSSE provider is present, as OkHttp's platform sees it.
 */
object BouncyCastleFlags {
    val available: Boolean
        get() = BouncyCastlePlatform.isSupported
}
