/*
 * Volley request that expects each response body to be an envelope with code, msg and data keys,
 * and turns the data part into an object of clazz. On a worker thread, parseNetworkResponse
 * decodes the bytes, parses the envelope into ResponseModel, and on code 200 parses data a second
 * time into clazz with cache headers attached. Any other code, or a decoding or JSON syntax
 * failure, becomes an error response. Volley then hands a success to deliverResponse, which passes
 * it to the listener. Headers come from the private constructor, which the public one calls with
 * null.
 */
package com.quasavel.platform.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;
import com.quasavel.platform.common.util.SLog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 从服务端返回的JSON，经Gson解析为对应的class 对象
 *
 * @param <T> 转换后的目标对象Class
 */
public class GsonRequest<T> extends BaseRequest<T> {
	private static final String TAG = GsonRequest.class.getSimpleName();
	private final Gson gson = new Gson();
	/**
	 * Target type for the second parse of the envelope's data element.
	 */
	private final Class<T> clazz;
	private final Map<String, String> headers;
	private final Response.Listener<T> listener;

	/**
	 * 构造函数
	 * @param method 请求方式，GET、POST等
	 * @param url URL
	 * @param clazz 类型
	 * @param listener 请求成功后回调
	 * @param errorListener 请求失败后回调
	 */
	public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// Passes null headers, so getHeaders falls back to the defaults from Volley's Request.
		this(method, url, clazz, null, listener, errorListener);
	}

	private GsonRequest(int method, String url, Class<T> clazz,
			Map<String, String> headers, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.headers = headers;
		this.listener = listener;
	}

	
	@Override
	protected final Response<T> parseNetworkResponse(
			NetworkResponse response) {
		Response<T> t = null;
		try {
			 // The charset comes from the Content-Type header, and Volley's default applies when
			 // the header names none.
			 String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            SLog.v(TAG,  "NetworkResponse:" + json);

            // Cache metadata taken from the HTTP response headers and attached only to a success,
            // so Volley can cache the parsed result.
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
			
			// The first parse reads only the envelope; data stays an unparsed JsonElement until
			// the code has been checked.
			ResponseModel model =  gson.fromJson(json, ResponseModel.class);
			
			// Example: {"code":200,"msg":"ok","data":{...}} reaches the success branch.
			// {"code":404,"msg":"gone"} logs "server response code : 404 descrption:gone" and
			// yields a VolleyError that wraps the raw response.
			if (model.code == ResponseModel.CODE_OK) {
				 // JsonElement.toString gives back the JSON text of data, which Gson then maps
				 // onto clazz.
				 json = model.data.toString();
				t = Response.success(gson.fromJson(json, clazz), cacheEntry);
			} else {
				String descrption = "server response code : " + model.code + " descrption:" + model.msg;
				SLog.e(TAG, descrption);
				t = Response.error(new VolleyError(response));
			}
			
			
		} catch (UnsupportedEncodingException e) {
			// Both caught failures become ParseError, so the error listener gets the underlying
			// exception as the cause.
			t = Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			t = Response.error(new ParseError(e));
		}
		return t;
	}

	@Override
	protected final void deliverResponse(T response) {
		// Volley calls this on its delivery thread only for success results.
		listener.onResponse(response);
	}

	@Override
	public final Map<String, String> getHeaders() throws AuthFailureError {
		return headers != null ? headers : super.getHeaders();
	}


    /**
     * Envelope model shared by all GsonRequests. code defaults to 0, so a body without a code key
     * never matches CODE_OK.
     */
    public static class ResponseModel implements Serializable {

        private static final long serialVersionUID = 1L;
        public final static int CODE_OK = 200;
        public final static int CODE_NOT_FOUND = 404;
        @SerializedName("code")
        public int code = 0;
        @SerializedName("msg")
        public String msg;
        /**
         * Kept as a raw JsonElement so that its shape is decided by the clazz of each request.
         */
        @SerializedName("data")
        public JsonElement
                data = null;
    }
}
