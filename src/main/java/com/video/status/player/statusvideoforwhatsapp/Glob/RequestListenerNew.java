/*
 * Callback for RequestHandlerNew, called only with a body that parsed as a JSON object.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public interface RequestListenerNew {

	public abstract void onSuccess(int statusCode, Header[] headers,
                                   JSONObject response);

}
