/*
 * Base for the app's Volley requests: the constructor installs a TimeoutRetryPolicy, so every
 * subclass gets the same timeout and retry settings without further setup.
 */
package com.quasavel.platform.http;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 请求基类
 * @param <T>
 */
public abstract class BaseRequest <T> extends Request<T> {
    /**
     * One policy per request, since Volley's DefaultRetryPolicy keeps a mutable retry count and
     * timeout for each request.
     */
    private TimeoutRetryPolicy retryPolicy = new TimeoutRetryPolicy();
    public BaseRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.setRetryPolicy(retryPolicy);

    }
}
