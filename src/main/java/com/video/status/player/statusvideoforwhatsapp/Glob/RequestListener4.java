/*
 * Callback for RequestHandlerUpdate4, receiving the status, headers and raw body text.
 */
package com.video.status.player.statusvideoforwhatsapp.Glob;

import cz.msebera.android.httpclient.Header;

public interface RequestListener4 {

	public abstract void onSuccess(int statusCode, Header[] headers,
                                   String response);

}
