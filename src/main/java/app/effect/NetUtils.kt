/*
 * Small URL helpers that form-encode a string and resolve a URL's host to its IP address text.
 */
package app.effect

import java.net.InetAddress
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException

object NetUtils {

    fun encodeUrl(url: String): String {
        return URLEncoder.encode(url) ?: ""
    }

    /**
     * Returns null when the host is unknown or the URL is malformed, after printing the stack
     * trace; otherwise returns the resolved address text.
     */
    fun resolveHostAddress(hostUrl: String): String? {
        var ip: String? = null
        try {
            val address = InetAddress.getByName(URL(hostUrl).host)
            ip = address?.hostAddress ?: ""
        } catch (e: UnknownHostException) {
            e.printStackTrace()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return ip
    }
}
