package com.solvelix.wordchums;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request per instance: Open, optional SetHeader calls, then Send or SendText, which run
 * the request on a thread. Status stays -1 until a response has been read.
 */
class BBHttpRequest extends BBThread {
    HttpURLConnection _con;
    String _response = "";
    int _status;
    int _recv;
    String _sendText;
    String _encoding;
    boolean _chunked;

    /**
     * The timeout (ms) bounds connecting and each read. With noZip the server is asked for an
     * uncompressed body; chunked streams the sent text without a fixed length.
     */
    void Open(String method, String url, int timeout, boolean noZip, boolean chunked) {
        _response = "";
        _status = -1;
        _recv = 0;
        _chunked = chunked;
        try {
            URL u = new URL(url);
            _con = (HttpURLConnection) u.openConnection();
            _con.setRequestMethod(method);
            if (timeout > 0) {
                _con.setConnectTimeout(timeout);
                _con.setReadTimeout(timeout);
            }
            if (noZip) {
                _con.setRequestProperty("Accept-Encoding", "identity");
            }
        } catch (Exception ex) {
            _con = null;
        }
    }

    void SetHeader(String name, String value) {
        if (_con == null) return;
        _con.setRequestProperty(name, value);
    }

    void Send() {
        _sendText = null;
        _encoding = null;
        Start();
    }

    void SendText(String text, String encoding) {
        _sendText = text;
        _encoding = encoding;
        Start();
    }

    String ResponseText() {
        return _response;
    }

    int Status() {
        return _status;
    }

    int BytesReceived() {
        return _recv;
    }

    void Run__UNSAFE__() {
        if (_con == null) return;
        try {
            if (_sendText != null) {
                byte[] data = _sendText.getBytes("ascii".equals(_encoding) ? "US-ASCII" : "UTF-8");
                _con.setDoOutput(true);
                if (_chunked) {
                    _con.setChunkedStreamingMode(0);
                } else {
                    _con.setFixedLengthStreamingMode(data.length);
                }
                OutputStream out = _con.getOutputStream();
                out.write(data, 0, data.length);
                out.close();
            }
            // An error status makes getInputStream throw; the body then comes from the error
            // stream, so the status and any error text are still reported.
            _status = _con.getResponseCode();
            InputStream in;
            try {
                in = _con.getInputStream();
            } catch (IOException ex) {
                in = _con.getErrorStream();
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
            if (in != null) {
                byte[] buf = new byte[4096];
                for (;;) {
                    int n = in.read(buf);
                    if (n < 0) break;
                    bos.write(buf, 0, n);
                    _recv += n;
                }
                in.close();
            }
            _response = new String(bos.toByteArray(), "UTF-8");
        } catch (IOException ex) {
            _status = -1;
        }
        _con.disconnect();
    }
}
