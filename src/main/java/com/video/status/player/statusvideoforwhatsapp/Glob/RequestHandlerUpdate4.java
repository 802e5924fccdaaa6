/*
 * Fetches a URL with its own shared AsyncHttpClient and passes the response body to a
 * RequestListener4 as a UTF-8 string, with no HTML or JSON processing.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

public class RequestHandlerUpdate4 {

	private static RequestHandlerUpdate4 instance;
	private AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Protected rather than private, so subclasses can be constructed; getInstance still returns
	 * only the instance it created.
	 */
	protected RequestHandlerUpdate4() {

	}

	public static RequestHandlerUpdate4 getInstance() {
		if (instance == null) {
			instance = new RequestHandlerUpdate4();
		}
		return instance;
	}

	public void makeRequest(String url, final RequestListener4 listener) {
		// No timeout is set, so this client keeps the library default; failures produce no
		// callback.
		client.get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				try {
					listener.onSuccess(statusCode, headers, new String(responseBody, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onRetry(int retryNo) {
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {

			}

			@Override
			public void onStart() {
				
			}
		});
	}

	
}
