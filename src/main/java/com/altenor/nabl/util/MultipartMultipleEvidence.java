/*
 * Builds a Volley request whose multipart/form-data body is assembled in memory and whose answer
 * reaches the listener as a String. getBody writes each param as a text part, then each file's
 * bytes as an octet-stream part under the shared field name, then the closing boundary.
 * getBodyContentType must announce the same boundary the parts use. The static isStored helper
 * judges an answer text without any request.
 */
package com.altenor.nabl.util;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Sends multipart/form-data: every param as a field, then every file (name -> local path) under
 * fileField with its name as the file name. The answer is read as text.
 */
public class MultipartMultipleEvidence extends Request<String> {
    /**
     * Taken from the clock when the request is built; the Content-Type header and every part
     * delimiter both use this value, so it must stay the same between the two calls.
     */
    private final String boundary = "nabl-" + System.currentTimeMillis();
    private final Map<String, String> params;
    private final Map<String, String> files;
    private final String fileField;
    private final Response.Listener<String> listener;

    public MultipartMultipleEvidence(int method, String url, Map<String, String> params, Map<String, String> files,
                                     String fileField, Response.ErrorListener errorListener, Response.Listener<String> listener) {
        super(method, url, errorListener);
        this.params = params;
        this.files = files;
        this.fileField = fileField;
        this.listener = listener;
    }

    /** True for a plain-text answer, or a JSON one whose hpStatus is Success; any other JSON answer stored nothing. */
    public static boolean isStored(String answer) {
        // Example: "Saved" does not start with "{" and counts as stored; {"hpStatus":"success"} is
        // stored because case is ignored; {"status":"ok"} has no hpStatus, so getString throws and
        // the answer counts as not stored.
        try {
            return !answer.trim().startsWith("{") || new JSONObject(answer).getString("hpStatus").equalsIgnoreCase("Success");
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                        + entry.getValue() + "\r\n");
            }
            for (Map.Entry<String, String> entry : files.entrySet()) {
                write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
                        + entry.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                // The map value is a local path, and the key is only the file name sent to the
                // server; a missing or unreadable file throws, which ends the whole body build.
                try (InputStream in = new FileInputStream(new File(entry.getValue()))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) bos.write(buffer, 0, n);
                }
                write(bos, "\r\n");
            }
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown unchecked because the overridden getBody declares no checked exceptions.
            throw new IllegalStateException("Could not build multipart body", e);
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // parseCharset reads the charset from the Content-Type header and falls back to
            // ISO-8859-1 when none is given; an unsupported charset name drops to the platform
            // default below.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
