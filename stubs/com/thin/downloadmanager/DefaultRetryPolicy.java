/* Stand-in for ThinDownloadManager (not served): real HTTP(S) downloads, called members only. */
package com.thin.downloadmanager;

/** No retries: a failed download is reported once. */
public class DefaultRetryPolicy implements RetryPolicy {
}
