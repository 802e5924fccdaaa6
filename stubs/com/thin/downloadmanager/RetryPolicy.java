/* Stand-in for ThinDownloadManager (not served): real HTTP(S) downloads, called members only. */
package com.thin.downloadmanager;

public interface RetryPolicy {
}
