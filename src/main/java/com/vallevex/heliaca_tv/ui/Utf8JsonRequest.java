/*
 * Overrides only response parsing. The body bytes are decoded as UTF-8 and parsed into a
 * JSONObject, while caching still follows the response headers.
 */
package com.vallevex.heliaca_tv.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * A JSON object request whose answer is read as UTF-8, whatever charset the server names.
 */
public class Utf8JsonRequest extends JsonObjectRequest {

    public Utf8JsonRequest(int method, String url, JSONObject jsonRequest,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The Content-Type charset is ignored, so a UTF-8 body labelled ISO-8859-1 still
            // decodes "Türk" correctly.
            String json = new String(response.data, "UTF-8");
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            // Malformed JSON becomes a ParseError, which Volley passes to the request's error
            // listener.
            return Response.error(new ParseError(e));
        }
    }
}
