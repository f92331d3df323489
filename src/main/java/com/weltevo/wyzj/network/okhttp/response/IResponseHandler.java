/*
 * Shared failure and progress callbacks; each handler subclass adds its own typed onSuccess.
 */
package com.weltevo.wyzj.network.okhttp.response;

public interface IResponseHandler {

    
     void onFailure(int statusCode, String error_msg);
     
     void onProgress(long currentBytes, long totalBytes);
}
