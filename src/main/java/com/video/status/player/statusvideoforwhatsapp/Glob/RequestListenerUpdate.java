/*
 * Callback for RequestHandlerUpdate, called only after the body has parsed into a JSON object.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public interface RequestListenerUpdate {

	public abstract void onSuccess(int statusCode, Header[] headers,
                                   JSONObject response);

}
