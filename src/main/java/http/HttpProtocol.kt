package http

/**
 * OkHttp's [okhttp3.Protocol]: the ALPN protocols handed to OkHttp's platform code.
 */
typealias HttpProtocol = okhttp3.Protocol
