/*
 * Callback that receives a successful response as a JSONObject with its status code; progress
 * updates are ignored.
 */
package com.weltevo.wyzj.network.okhttp.response;

import org.json.JSONObject;

public abstract class JsonResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, JSONObject response);


    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        
        
    }
    
}
