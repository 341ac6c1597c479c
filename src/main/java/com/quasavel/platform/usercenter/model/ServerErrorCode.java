package com.quasavel.platform.usercenter.model;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quasavel.platform.common.util.SLog;
import com.quasavel.platform.http.GsonRequest;

import java.io.UnsupportedEncodingException;

/**
 * Maps failed Volley requests to the server's error body and to the status codes below.
 */
public class ServerErrorCode {

	private static String TAG = ServerErrorCode.class.getSimpleName();
	/** 错误码 */
	public static enum ErrorCode {
		ERR_ILLEGAL_PARAMETERS,  //参数不正确
		ERR_NOT_FOUND,  //未找到用户
		ERR_NICKNAME_HAS_EXISTED,  //昵称重名
		ERR_SERVER_INTERNAL_ERROR,  //服务器内部错误
		ERR_UNKNOWN,  //未知类型错误
		;
		
		/**
		 * 根据状态码转换成enum类型的错误码
		 * @param statusCode http请求返回码
		 * @return enum类型的错误码
		 */
		public static ErrorCode getErrorCodeByStatusCode(int statusCode) {
			// Only these four statuses are known; any other, such as 401 or 503, becomes
			// ERR_UNKNOWN.
			final ErrorCode code;
			switch (statusCode) {
			case 400:
				code = ERR_ILLEGAL_PARAMETERS;
				break;
			case 404:
				code = ERR_NOT_FOUND;
				break;
			case 409:
				code = ERR_NICKNAME_HAS_EXISTED;
				break;
			case 500:
				code = ERR_SERVER_INTERNAL_ERROR;
				break;
			default:
				code = ERR_UNKNOWN;
				break;
			}
			return code;
		}
	}
	
	/**
	 * 解析出错错误信息, 取出服务器返回的错误内容
	 * @param volleyError 返回的错误
	 * @return 服务器返回的错误信息，没有响应或无法解析时返回null
	 */
	public static GsonRequest.ResponseModel parseResponse(VolleyError volleyError) {
		NetworkResponse response = volleyError.networkResponse;
		// With no response at all, as on a timeout or a lost connection, the result is null.
		if (response == null) {
			return null;
		}
		
		// If the charset is unsupported, the body stays empty, and Gson returns null for empty
		// input.
		String jsonString = "";
		try {
			jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		Gson gson = new Gson();
		GsonRequest.ResponseModel model;
		try {
			// A body that is valid JSON of another shape still yields a model, with its unset
			// fields left at their defaults.
			model = gson.fromJson(jsonString, GsonRequest.ResponseModel.class);
		} catch (JsonSyntaxException e) {
			SLog.d(TAG, "解析json失败： json:" + jsonString);
			return null;
		}
		return model;
	}
}
