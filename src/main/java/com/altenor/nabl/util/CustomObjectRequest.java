/*
 * Volley request that decodes the response body as one JSON object and hands it to the given
 * listener. Decoding or parse failures reach the error listener as a ParseError instead.
 */
package com.altenor.nabl.util;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Posts the params as form fields and reads the answer as a JSON object.
 */
public class CustomObjectRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> listener;
    /**
     * Volley reads these only for requests that carry a body, such as POST; a GET sends none of
     * them.
     */
    private final Map<String, String> params;

    public CustomObjectRequest(int method, String url, Map<String, String> params,
                               Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = responseListener;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to Volley's default
            // ISO-8859-1 when none is named.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unknown charset, or a body that is not a JSON object, ends in the error listener
            // rather than the response listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
