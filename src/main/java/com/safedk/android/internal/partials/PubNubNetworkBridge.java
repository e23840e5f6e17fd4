/*
 * Three URLConnection calls made for the com.pubnub library pass through here: each one logs the
 * call, runs the real operation and returns a result built from it. When the body is read, the
 * URL, the stream and the headers go to CreativeInfoManager.a, and its result is returned in place
 * of the raw stream; a successful status check passes the same data there too. When that result is
 * an f from an HTTP connection, it is stored in NetworkBridge.a under the connection. A later
 * disconnect through this class removes it and calls its a() before closing.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class PubNubNetworkBridge {

    /**
     * Headers are read before the stream is opened, and the caller gets whatever
     * CreativeInfoManager.a returns, which need not be the connection's own stream.
     */
    public static InputStream urlConnectionGetInputStream(URLConnection target) throws IOException {
        Logger.d("PubNubNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PubNubNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        String urlStr = target.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + urlStr);
        Map<String, List<String>> headers = target.getHeaderFields();
        InputStream sourceIs = null;
        try {
            // A failure here is logged and then rethrown to the caller.
            sourceIs = target.getInputStream();
        } catch (Throwable t) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + t.getMessage());
            throw t;
        }
        InputStream iw = CreativeInfoManager.a("com.pubnub", urlStr, sourceIs, headers);

        // Track wrapped streams of HTTP connections so they can be released on disconnect
        if (target instanceof HttpURLConnection) {
            // Only an f from an HttpURLConnection is tied to its connection; any other stream, or
            // any non-HTTP connection, is returned without being stored.
            if (iw instanceof f) {
                Logger.d("SafeDKNetwork", "following HttpURLConnection:" + target + " and stream: " + iw);
                f safedkInputStream = (f) iw;
                HttpURLConnection httpURLConnection = (HttpURLConnection) target;
                NetworkBridge.a.put(httpURLConnection, safedkInputStream);
                safedkInputStream.a(httpURLConnection);
                return safedkInputStream;
            }
        }
        return iw;
    }


    public static int httpUrlConnectionGetResponseCode(HttpURLConnection target) throws IOException {
        Logger.d("PubNubNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PubNubNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int res = target.getResponseCode();

        // Only 2xx codes take the extra step: 200 and 299 pass, while 199, 300 and 304 do not; the
        // code is returned unchanged either way.
        if (res >= 200 && res <300) {
            String urlStr = target.getURL().toString();

            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + urlStr);

            CreativeInfoManager.a("com.pubnub", urlStr, target.getInputStream(), target.getHeaderFields());
        }

        return res;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection conn) {
        Logger.d("PubNubNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/PubNubNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Removing the entry also returns it, so a second disconnect of the same connection
            // gets null and skips a().
            f is = NetworkBridge.a.remove(conn);
            if (is != null) {
                is.a();
            }
        } catch (Throwable t) {
            // ignored, the connection is disconnected regardless
        }

        conn.disconnect();
    }
}
