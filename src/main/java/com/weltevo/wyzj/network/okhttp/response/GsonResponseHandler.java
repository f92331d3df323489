/*
 * Response callback whose subclass fixes the type the response body is parsed into. The
 * constructor reads that type argument from the subclass's generic superclass, so every instance
 * must come from a parameterized subclass. getType hands the stored type to callers, and progress
 * events are ignored by default.
 */
package com.weltevo.wyzj.network.okhttp.response;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GsonResponseHandler<T> implements IResponseHandler {
    Type mType;
    public GsonResponseHandler() {

        Type superclass = this.getClass().getGenericSuperclass();
        // A subclass that extends this class raw has a plain Class superclass and fails here,
        // while new GsonResponseHandler<Foo>(){} passes.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterized = (ParameterizedType) superclass;
        mType = $Gson$Types.canonicalize(parameterized
                .getActualTypeArguments()[0]);

    }

    /**
     * 泛型处理
     */
    public final Type getType() {
        return mType;
    }

    public abstract void onSuccess(int statusCode, T response);
  
    @Override
    public void onProgress(long currentBytes, long totalBytes) {
        
        
    }

}
