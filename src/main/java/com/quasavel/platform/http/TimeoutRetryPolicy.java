package com.quasavel.platform.http;

import com.android.volley.DefaultRetryPolicy;

/**
 * 超时策略
 */
public final class TimeoutRetryPolicy extends DefaultRetryPolicy {
    /**
     * The current timeout in milliseconds.
     */
    private int timeoutMs = 15000; // 默认15秒

    /**
     * Constructs a new retry policy. 默认超时时间15秒，默认请求重试1次
     */
    public TimeoutRetryPolicy() {
        // Allows at most one retry, so a request makes at most two attempts.
        super(2500, 1, 1.0f); // 默认超时时间2.5秒，默认请求重试1次
    }



    /**
     * Returns the current timeout.
     */
    @Override
    public final int getCurrentTimeout() {
        // Always 15000 ms, for every attempt. The 2500 given to super is not returned here.
        return timeoutMs;
    }

}
