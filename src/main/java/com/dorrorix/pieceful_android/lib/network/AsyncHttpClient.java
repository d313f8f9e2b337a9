/*
 * Wraps the loopj asynchronous HTTP client so app code can call the backend at Configs.BASE_URL
 * with GET, POST, PUT and DELETE and get back only the "result" field of the server's JSON
 * envelope. Each request method first calls setAuthorization, which adds an Authorization header
 * chosen by the current request_rank. It then builds the absolute URL and hands the library an
 * anonymous handler. That handler decodes the body, checks the envelope's success flag through
 * ResponseModel, and then either passes the "result" string to the caller's ResponseHandler or
 * FileResponseHandler or reports the problem with a toast, a dialog or a log line. The caller's
 * finish() runs from the library's onFinish after success or failure.
 */
package com.dorrorix.pieceful_android.lib.network;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.config.Configs;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.common.tools.DownloadTools;
import com.dorrorix.pieceful_android.lib.entity.model.ResponseModel;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;
import com.zhuge.analysis.stat.ZhugeSDK;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Subclasses the library client so the inherited get, post, put, delete and addHeader methods are
 * called directly on this instance; the client-wide header state they share lives in the
 * superclass.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
    /**
     * Used for account lookups, string resources, toasts, dialogs and analytics, and passed as the
     * request context to the post and delete overloads that take one.
     */
    private Context context;

    /**
     * Starts at TwoStar, so a new client sends the token header unless setRequest_rank changes it
     * before a request.
     */
    private Request_Rank request_rank = Request_Rank.Request_Rank_TwoStar;

    public AsyncHttpClient(Context context) {
        super();
        this.context = context;
    }

    /**
     * Takes effect only on requests started afterwards, because each request method reads the rank
     * through setAuthorization before sending.
     */
    public void setRequest_rank(Request_Rank request_rank) {
        this.request_rank = request_rank;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Decodes with the platform default charset and returns null for a null body; callers pass
     * that null on to ResponseModel.getData or to the caller unchanged.
     */
    public String byteToString(byte[] bytes) {
        try {
            if (bytes != null)
                return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain concatenation with no separator added, so a relative path such as "auth/phone/" is
     * appended directly after Configs.BASE_URL.
     */
    private String getAbsoluteUrl(String relativeUrl) {
        return Configs.BASE_URL + relativeUrl;
    }

    /**
     * Caller callback for the envelope-checked requests: success receives the status code and the
     * "result" field as a string, or null in the card/poi 404 case, and finish runs once per
     * request whatever the outcome.
     */
    public interface ResponseHandler {
        public void success(int code, String response);

        public void finish();
    }

    /**
     * Used only by the file postRequest overload, which also reports transport failures through
     * failure(statusCode) before finish.
     */
    public interface FileResponseHandler {
        public void success(int code, String response);

        public void failure(int code);

        public void finish();
    }

    /**
     * Adds the header through the inherited addHeader, which stores it on the client, so it goes
     * with this request and later ones; NoStar adds nothing and does not remove a header set by an
     * earlier request. An empty user id or token also skips the header. Example: TwoStar with
     * token "abc" sends "Token abc".
     */
    private void setAuthorization() {
        if (request_rank != Request_Rank.Request_Rank_NoStar) {
            if (request_rank == Request_Rank.Request_Rank_OneStar) {
                if (!TextUtils.isEmpty(AccountManager.getInstance(context).getUserId())) {
                    addHeader("Authorization", "X_USER_ID " + AccountManager.getInstance(context).getUserId());
                }
            } else if (request_rank == Request_Rank.Request_Rank_TwoStar)
            {
                if (!TextUtils.isEmpty(AccountManager.getInstance(context).getToken())) {
                    addHeader("Authorization", "Token " + AccountManager.getInstance(context).getToken());
                    LogUtils.e("添加头文件：Authorization--Token");
                }
            }
        }

    }

    /**
     * Selects which credential setAuthorization sends; any value other than OneStar or TwoStar
     * adds no header.
     */
    public enum Request_Rank {
        Request_Rank_NoStar,// 不加头文件
        Request_Rank_OneStar,// 加X_USER_ID
        Request_Rank_TwoStar;// 加Token
    }

    /**
     * GET with params sent as the query string. On a rejected envelope the server's message is
     * toasted and success is not called, so callers must do their cleanup in finish().
     */
    public RequestHandle getRequest(final String url, RequestParams params, final ResponseHandler responseHandler) {
        setAuthorization();
        LogUtils.d(getAbsoluteUrl(url));
        return get(getAbsoluteUrl(url), params, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                // The caller's finish runs before the library's own onFinish handling.
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i("get " + response);
                // ResponseModel parses the envelope; getSuccess decides between forwarding the
                // result and toasting getResult().getMessage().
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    // Parses the raw text again with org.json to pull out "result"; getString
                    // turns a nested object or array into its JSON text, and a missing key throws
                    // JSONException, which ends in the generic toast.
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                        // Toast text comes from R.string.waiting, and success is not called on
                        // this path.
                        ToastUtil.show(context, context.getString(R.string.waiting));

                    }
                } else {
                    ToastUtil.show(context, resultModel.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.i("get 111111111111111111111111111111111 " +statusCode+" "+ url);
                // A 404 on a URL containing "card" or "poi" counts as an empty result rather than
                // an error. Example: url "poi/12/" with status Constants.HTTP_STATUS_404 calls
                // success(statusCode, null) and shows no toast; callers of these URLs must accept
                // a null response.
                if ((url.indexOf("card") >= 0 || url.indexOf("poi") >= 0) && statusCode == Constants.HTTP_STATUS_404) {
                    LogUtils.i("get 000000000000000000000000000000000000");
                    responseHandler.success(statusCode, null);
                } else {
                    ToastUtil.show(context, context.getString(R.string.waiting));
                }
            }
        });
    }

    /**
     * Form-encoded POST of params; success handling matches getRequest, but any transport failure
     * only toasts and logs, with no card/poi case.
     */
    public RequestHandle postRequest(final String url, RequestParams params, final ResponseHandler responseHandler) {
        setAuthorization();
        LogUtils.d(getAbsoluteUrl(url));
        return post(getAbsoluteUrl(url), params, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i("post " + response);
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                        ToastUtil.show(context, context.getString(R.string.waiting));

                    }
                } else {
                    ToastUtil.show(context, resultModel.getResult().getMessage());

                    // Only for the phone login path, a rejected envelope also sends an analytics
                    // event to ZhugeSDK.
                    if (url.equalsIgnoreCase("auth/phone/")) {
                        JSONObject ZhugeSDKJSON = new JSONObject();
                        try {
                            // Takes the phone number from params.toString(), read as two key=value
                            // pairs joined by '&', and records the value of the first pair.
                            // Example: "a=1&b=2" splits into ["a=1","b=2"], then "a=1" into
                            // ["a","1"], giving "1". Any other shape records an empty string.
                            String[] parts = params.toString().split("&");
                            if (parts.length == 2) {
                                parts = parts[0].split("=");
                                if (parts.length == 2) {
                                    ZhugeSDKJSON.put("手机号码", parts[1]);
                                } else {
                                    ZhugeSDKJSON.put("手机号码", "");
                                }
                            } else {
                                ZhugeSDKJSON.put("手机号码", "");
                            }
                            ZhugeSDKJSON.put("状态", "失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The event is sent even if building the JSON threw, with only the fields
                        // put before the exception.
                        ZhugeSDK.getInstance().track(context, "App登录", ZhugeSDKJSON);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The caller hears of this failure only through finish(); success is never called.
                ToastUtil.show(context, context.getString(R.string.waiting));
                LogUtils.e("失败：" + statusCode);
            }
        });
    }

    /**
     * post json数据请求.
     */
    public RequestHandle postJsonRequest(final String url, StringEntity entity, final ResponseHandler responseHandler) {
        setAuthorization();
        // Sends entity as the body with content type application/json; success handling is the
        // same as in the form-encoded requests.
        return post(context, getAbsoluteUrl(url), entity, "application/json", new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i(getAbsoluteUrl(url) + " response " + response);
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                        ToastUtil.show(context, context.getString(R.string.waiting));
                    }
                } else {
                    ToastUtil.show(context, resultModel.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Apart from the card/poi 404 case, failures here show nothing to the user and are
                // only logged.
                LogUtils.e(statusCode + "失败：" + byteToString(responseBody));
                LogUtils.i("postJsonRequest 111111111111111111111111111111111 " +statusCode+" "+ url);
                if ((url.indexOf("card") >= 0 || url.indexOf("poi") >= 0) && statusCode == Constants.HTTP_STATUS_404) {
                    responseHandler.success(statusCode, null);
                    LogUtils.i("000000000000000000000000000000000000");
                }
            }
        });
    }

    /**
     * 同步request，失败时不提示.
     */
    public RequestHandle syncRequest(final String url, StringEntity entity, final ResponseHandler responseHandler) {
        // Sends the same asynchronous JSON post as postJsonRequest. A rejected envelope, a missing
        // "result" and a transport failure are all ignored without any message, which leaves
        // finish() as the only callback in those cases.
        setAuthorization();
        return post(context, getAbsoluteUrl(url), entity, "application/json", new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i(getAbsoluteUrl(url) + " response " + response);
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }


    /**
     * 首次同步请求，失败时弹出下载失败对话框.
     */
    public RequestHandle syncFirstRequest(final String url, StringEntity entity, final ResponseHandler responseHandler) {
        setAuthorization();
        // Transport failure, rejected envelope and unreadable "result" each open the download
        // failure dialog from DownloadTools instead of a toast.
        return post(context, getAbsoluteUrl(url), entity, "application/json", new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i(getAbsoluteUrl(url) + " response " + response);
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                        DownloadTools.showDownloadFailtureDialog(context);
                    }
                } else {
                    DownloadTools.showDownloadFailtureDialog(context);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtils.e("失败：" + statusCode);
                DownloadTools.showDownloadFailtureDialog(context);
            }
        });
    }

    /**
     * post文件请求.
     */
    public RequestHandle postRequest(final String url, RequestParams params, final FileResponseHandler responseHandler) {
        // Overload picked by the handler's type; on success it matches the form postRequest but
        // has no phone login tracking.
        setAuthorization();
        LogUtils.d(getAbsoluteUrl(url));
        return post(getAbsoluteUrl(url), params, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i("post " + response);
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                        ToastUtil.show(context, context.getString(R.string.waiting));

                    }
                } else {
                    ToastUtil.show(context, resultModel.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.show(context, context.getString(R.string.waiting));
                LogUtils.e("失败：" + statusCode);
                // Runs before onFinish, so the caller sees failure and then finish for the same
                // request.
                responseHandler.failure(statusCode);
            }
        });
    }

    /**
     * Form-encoded PUT; responses are handled as in getRequest, but without the card/poi 404 case.
     */
    public RequestHandle putRequest(final String url, RequestParams params, final ResponseHandler responseHandler) {
        setAuthorization();
        LogUtils.d(getAbsoluteUrl(url));
        return put(getAbsoluteUrl(url), params, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i("put " + response);
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                        ToastUtil.show(context, context.getString(R.string.waiting));

                    }
                } else {
                    ToastUtil.show(context, resultModel.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.show(context, context.getString(R.string.waiting));
            }
        });
    }

    public RequestHandle deleteRequest(final String url, RequestParams params, final ResponseHandler responseHandler) {
        setAuthorization();
        // Passes null for extra headers, so only client-wide headers, including any Authorization
        // header, are sent; params go into the query string.
        return delete(context, getAbsoluteUrl(url), null, params, new AsyncHttpResponseHandler() {

            @Override
            public void onFinish() {
                responseHandler.finish();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = byteToString(responseBody);
                LogUtils.i("delete " + response);
                ResponseModel resultModel = ResponseModel.getData(response, ResponseModel.class);
                if (resultModel.getSuccess()) {
                    JSONTokener jsonParser = new JSONTokener(response);
                    JSONObject responseJson;
                    try {
                        responseJson = (JSONObject) jsonParser.nextValue();
                        responseHandler.success(statusCode, responseJson.getString("result"));
                    } catch (JSONException e) {
                        ToastUtil.show(context, context.getString(R.string.waiting));

                    }
                } else {
                    ToastUtil.show(context, resultModel.getResult().getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                ToastUtil.show(context, context.getString(R.string.waiting));
            }
        });
    }
    
    /**
     * Uses url exactly as given, without Configs.BASE_URL and without calling setAuthorization,
     * though headers added by earlier requests on this client are still sent.
     */
    public RequestHandle getRequestGoogleApi(final String url, RequestParams params, final ResponseHandler responseHandler) {
        return get(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String response = byteToString(responseBody);
				
				// The raw body goes to the caller with no envelope check, and it is null when the
				// body was null.
				responseHandler.success(statusCode, response);
				
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Failures are only logged; the caller gets no success call and only finish().
				LogUtils.i("onFailure");
				
			}

			@Override
			public void onFinish() {
                responseHandler.finish();
                super.onFinish();
			}
        });
    }
}
