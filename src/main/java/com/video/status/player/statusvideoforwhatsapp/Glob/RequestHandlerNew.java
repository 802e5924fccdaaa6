/*
 * Fetches a URL with one shared AsyncHttpClient and hands the body to a RequestListenerNew as a
 * JSONObject. The body is decoded as UTF-8 and run through Html.fromHtml, which turns HTML
 * entities such as &quot; into characters and drops tags, before it is parsed. The listener is
 * called only when that parse succeeds; HTTP failures and bad JSON produce no callback.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.text.Html;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHandlerNew {

    private static RequestHandlerNew instance;
    private AsyncHttpClient client = new AsyncHttpClient();

    private RequestHandlerNew() {

    }

    /**
     * Creates the instance on the first call; every later caller shares it and its client.
     */
    public static RequestHandlerNew getInstance() {
        if (instance == null) {
            instance = new RequestHandlerNew();
        }
        return instance;
    }

    public void makeRequest(String url, final RequestListenerNew listener) {
        // Sets a 120000 ms, that is 120 second, timeout on the shared client at every call.
        client.setTimeout(120000);
        client.get(url,new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                try {
                    JSONObject root = new JSONObject(Html.fromHtml(new String(responseBody, "UTF-8")).toString());
                    listener.onSuccess(statusCode, headers, root);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {

            }
        });
    }


}
