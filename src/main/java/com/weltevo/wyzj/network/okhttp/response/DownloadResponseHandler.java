/*
 * Callbacks for a file download: the finished file, byte progress, or a failure message with no
 * status code.
 */
package com.weltevo.wyzj.network.okhttp.response;

import java.io.File;

public abstract class DownloadResponseHandler {
	public abstract void onFinish(File downloadFile);
    public abstract void onProgress(long currentBytes, long totalBytes);
    public abstract void onFailure(String error_msg);
}
