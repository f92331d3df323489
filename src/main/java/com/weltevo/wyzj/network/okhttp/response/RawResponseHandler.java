/*
 * Callback that receives a successful response body as plain text; progress updates are ignored.
 */
package com.weltevo.wyzj.network.okhttp.response;

public abstract class RawResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, String response);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        
        
    }
}
