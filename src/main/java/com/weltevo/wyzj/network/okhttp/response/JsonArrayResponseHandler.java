/*
 * Callback that receives a successful response as a JSONArray with its status code; progress
 * updates are ignored.
 */
package com.weltevo.wyzj.network.okhttp.response;

import org.json.JSONArray;

public abstract class JsonArrayResponseHandler implements IResponseHandler {

    public abstract void onSuccess(int statusCode, JSONArray response);

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        
        
        
    }
    
}
