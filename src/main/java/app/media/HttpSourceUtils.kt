/*
 * Builds media3 HTTP data source factories and tells HTTP(S) URIs apart from other schemes.
 */
package app.media

import android.net.Uri
import androidx.media3.datasource.DefaultHttpDataSource
import java.util.LinkedHashMap

object HttpSourceUtils {

    @JvmStatic
    fun createHttpFactory(
        userAgent: String?,
        headers: Map<String, String>?,
    ): DefaultHttpDataSource.Factory {
        val factory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setAllowCrossProtocolRedirects(true)
            .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)

        // Null headers are not set on the factory; otherwise they are copied into a LinkedHashMap
        // that keeps their order.
        headers?.let {
            factory.setDefaultRequestProperties(LinkedHashMap(it))
        }

        return factory
    }

    @JvmStatic
    fun isHttpUri(uri: Uri?): Boolean {
        val scheme = uri?.scheme ?: return false
        // The comparison is case-sensitive, so a scheme of "HTTPS" returns false, as does a null
        // uri or scheme.
        return "http" == scheme || "https" == scheme
    }
}
