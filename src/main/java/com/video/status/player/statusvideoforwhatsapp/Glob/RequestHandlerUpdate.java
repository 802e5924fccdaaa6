/*
 * Same flow as RequestHandlerNew with its own singleton and client: the body is decoded as UTF-8,
 * passed through Html.fromHtml, parsed as a JSONObject and given to a RequestListenerUpdate only
 * if parsing succeeds.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import android.text.Html;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHandlerUpdate {

	private static RequestHandlerUpdate instance;
	private AsyncHttpClient client = new AsyncHttpClient();

	private RequestHandlerUpdate() {

	}

	public static RequestHandlerUpdate getInstance() {
		if (instance == null) {
			instance = new RequestHandlerUpdate();
		}
		return instance;
	}

	public void makeRequest(String url, final RequestListenerUpdate listener) {
		// The 120 second timeout is set on this class's own client, so it leaves
		// RequestHandlerNew's client unchanged.
		client.setTimeout(120000);
		client.get(url, new AsyncHttpResponseHandler() {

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

			// HTTP failures are swallowed here, so the caller gets no callback at all.
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}
		});
	}

	
}
