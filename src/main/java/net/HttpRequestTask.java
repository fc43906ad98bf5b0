/*
 * Runs one HTTP or HTTPS request as an AsyncTask and hands a NetResult back on the main thread.
 * onPreExecute checks the SSL flag for HTTPS and calls the listener's onEnter. doInBackground lets
 * the subclass adjust the flat key/value list in prepareParams, sends it through executeHttp or
 * executeHttps, and passes the reply text to the subclass's parseResponse. onPostExecute then
 * calls handleResult and the listener. Parameters travel as a flat list of alternating keys and
 * values, joined into one key=value string.
 */
package net;

import android.os.AsyncTask;

import app.contract.ConnectionCallback;
import app.contract.LifecycleListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import utils.Logger;

public abstract class HttpRequestTask extends AsyncTask<Object, Void, NetResult> {
    // 是否使用https
    private boolean useHttps;
    // 是否需要编码key-value
    private boolean encodeParams;
    // key-value的编码集
    private String charset;
    // 连接请求的URL
    private String url;
    // 连接用的http method
    private NetParams.HttpMethod httpMethod;
    // 连接中要执行的回调方法
    private ConnectionCallback connectionConfigurer;
    // 连接的生命周期回调
    private LifecycleListener callback;
    // 连接超时
    private int timeout;
    // http请求参数
    private List<String> params;
    // ssl环境是否已初始化
    private static boolean sslInitialized = false;

    /**
     * Copies the varargs into a mutable list so prepareParams can append pairs; a null array gives
     * an empty list.
     */
    public HttpRequestTask(boolean useHttps,
                              boolean encodeParams,
                              String charset,
                              String url,
                              NetParams.HttpMethod httpMethod,
                              ConnectionCallback connectionConfigurer,
                              LifecycleListener callback,
                              int timeout,
                              String... params) {
        List<String> paramList = new ArrayList<>();
        if (params != null) {
            Collections.addAll(paramList, params);
        }
        assign(useHttps, encodeParams, charset, url,
                httpMethod, connectionConfigurer, callback, timeout, paramList);
    }

    /**
     * Joins the pairs, opens the connection, and returns the whole reply body. For GET the pairs
     * go in the query string; for POST they are written as the body. Example:
     * ["a","1","b",null,"c"] gives "a=1", because the pair with a null value is skipped and the
     * odd trailing key is ignored.
     */
    public static String executeHttp(boolean encodeParams,
                                     String charset,
                                     String url,
                                     NetParams.HttpMethod httpMethod,
                                     ConnectionCallback connectionConfigurer,
                                     int timeout,
                                     List<String> params) throws IOException {
        HttpURLConnection urlConnection = null;
        try {
            // build params
            StringBuilder stringBuilder = new StringBuilder();
            // len is size minus one so that i+1 always indexes a value; an empty list gives len -1
            // and no pass through the loop.
            for (int i = 0, len = params.size() - 1; i < len; i += 2) {
                String key = params.get(i);
                String value = params.get(i + 1);
                if (value != null) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }
                    // Only values are URL-encoded; keys go out exactly as given.
                    if (encodeParams) {
                        stringBuilder.append(key + "=" + URLEncoder.encode(value, charset));
                    } else {
                        stringBuilder.append(key + "=" + value);
                    }
                }
            }

            switch (httpMethod) {
                case Get: {
                    // With no pairs the URL still ends in a bare question mark.
                    URL requestUrl = new URL(url + "?" + stringBuilder.toString());
                    urlConnection = (HttpURLConnection) requestUrl.openConnection();
                    // A timeout of 0 or less leaves the connection's own defaults in place.
                    if (timeout > 0) {
                        urlConnection.setConnectTimeout(timeout);
                        urlConnection.setReadTimeout(timeout);
                    }
                    // custom connectionConfigurer
                    if (connectionConfigurer != null) {
                        // The hook runs before any bytes are sent, so it can still set headers or
                        // other request options.
                        connectionConfigurer.onConnected(urlConnection);
                    }
                    break;
                }
                case Post: {
                    URL requestUrl = new URL(url);
                    urlConnection =
                            (HttpURLConnection) requestUrl.openConnection();
                    if (timeout > 0) {
                        urlConnection.setConnectTimeout(timeout);
                        urlConnection.setReadTimeout(timeout);
                    }
                    if (connectionConfigurer != null) {
                        connectionConfigurer.onConnected(urlConnection);
                    }
                    // Enabling output makes HttpURLConnection send the request as a POST, and the
                    // joined pairs become the body in the given charset.
                    urlConnection.setDoOutput(true);
                    // write params
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(urlConnection.getOutputStream(), charset));
                    writer.write(stringBuilder.toString());
                    writer.flush();
                    break;
                }
            }

            // The logged line has the query form even for POST, where the pairs went in the body.
            // The getInputStream call that follows throws IOException on an HTTP error status, so
            // performRequest gets the exception and not the error body.
            Logger.log(HttpRequestTask.class, url + "?" + stringBuilder.toString());
            // get response
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream(), charset));
            StringBuilder sb = new StringBuilder();
            String read;
            // readLine drops line breaks, so a reply of several lines comes back joined into one
            // string.
            while ((read = reader.readLine()) != null) {
                sb.append(read);
            }
            return sb.toString();
        } finally {
            // Disconnect runs after success and after failure; it is skipped only when the
            // exception came before the connection was opened.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    private void assign(boolean useHttps, boolean encodeParams, String charset,
                        String url, NetParams.HttpMethod httpMethod, ConnectionCallback connectionConfigurer,
                        LifecycleListener callback, int timeout, List<String> paramList) {
        this.useHttps = useHttps;
        this.encodeParams = encodeParams;
        this.charset = charset;
        this.url = url;
        this.httpMethod = httpMethod;
        this.connectionConfigurer = connectionConfigurer;
        this.callback = callback;
        this.timeout = timeout;
        this.params = paramList;
    }

    /**
     * onPreExecute refuses to start any HTTPS task while this flag is false.
     */
    public static boolean isSslInitialized() {
        return sslInitialized;
    }

    public static String executeHttps(boolean encodeParams,
                                      String charset,
                                      String url,
                                      NetParams.HttpMethod httpMethod,
                                      ConnectionCallback connectionConfigurer,
                                      int timeout,
                                      List<String> params) throws IOException {
        HttpsURLConnection urlConnection = null;
        try {
            // build params
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0, len = params.size() - 1; i < len; i += 2) {
                String key = params.get(i);
                String value = params.get(i + 1);
                if (value != null) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("&");
                    }
                    if (encodeParams) {
                        stringBuilder.append(key + "=" + URLEncoder.encode(value, charset));
                    } else {
                        stringBuilder.append(key + "=" + value);
                    }
                }
            }

            switch (httpMethod) {
                case Get: {
                    URL requestUrl = new URL(url + "?" + stringBuilder.toString());
                    urlConnection = (HttpsURLConnection) requestUrl.openConnection();
                    if (timeout > 0) {
                        urlConnection.setConnectTimeout(timeout);
                        urlConnection.setReadTimeout(timeout);
                    }
                    // 定制配置
                    if (connectionConfigurer != null) {
                        connectionConfigurer.onConnected(urlConnection);
                    }
                    break;
                }
                case Post: {
                    URL requestUrl = new URL(url);
                    urlConnection =
                            (HttpsURLConnection) requestUrl.openConnection();
                    if (timeout > 0) {
                        urlConnection.setConnectTimeout(timeout);
                        urlConnection.setReadTimeout(timeout);
                    }
                    if (connectionConfigurer != null) {
                        connectionConfigurer.onConnected(urlConnection);
                    }
                    urlConnection.setDoOutput(true);
                    // write params
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(urlConnection.getOutputStream(), charset));
                    writer.write(stringBuilder.toString());
                    writer.flush();
                    break;
                }
            }

            Logger.log(HttpRequestTask.class, url + "?" + stringBuilder.toString());
            // get response
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(urlConnection.getInputStream(), charset));
            StringBuilder sb = new StringBuilder();
            String read;
            while ((read = reader.readLine()) != null) {
                sb.append(read);
            }
            return sb.toString();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * 解析http请求的返回数据
     */
    protected abstract NetResult parseResponse(String backJson);

    /**
     * prepareParams gets the live list, so pairs it appends are sent. Any exception, from building
     * the request through parseResponse, is logged and replaced by a new NetResult whose status
     * stays CONNECT_FAIL.
     */
    protected NetResult performRequest(Object... args) {
        NetResult result;
        try {
            // 准备参数
            prepareParams(params);
            // 执行请求
            String backJson;
            if (useHttps) {
                backJson = executeHttps(encodeParams, charset, url, httpMethod,
                        connectionConfigurer, timeout, params);
            } else {
                backJson = executeHttp(encodeParams, charset, url, httpMethod,
                        connectionConfigurer, timeout, params);
            }
            Logger.log(HttpRequestTask.class, backJson);
            // 解析数据
            result = parseResponse(backJson);
        } catch (Exception e) {
            Logger.logException(HttpRequestTask.class, e);
            result = new NetResult();
        }
        return result;
    }

    /**
     * 用于准备http请求的参数
     *
     * @param params http请求的参数
     */
    protected abstract void prepareParams(List<String> params);

    /**
     * 请求结束时的回调，可以用于更新界面
     */
    protected abstract void handleResult(NetResult result);

    /**
     * handleResult runs first. The listener then gets onEnterWith on OPERATE_SUCCESS or onExitWith
     * on any other status, and onExit in both cases.
     */
    protected void notifyResult(NetResult result) {
        handleResult(result);
        if (callback != null) {
            if (result.status.equals(NetResult.OPERATE_SUCCESS)) {
                callback.onEnterWith(result);
            } else {
                callback.onExitWith(result);
            }
            callback.onExit();
        }
    }

    @Override
    protected NetResult doInBackground(Object[] params) {
        return performRequest(params);
    }

    @Override
    protected void onPostExecute(NetResult netResult) {
        // AsyncTask runs this on the main thread, so handleResult and the listener calls may
        // update views.
        notifyResult(netResult);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // An HTTPS task throws from execute, before any background work, while isSslInitialized is
        // false.
        if (useHttps) {
            if (!isSslInitialized()) {
                throw new RuntimeException("SSL has not init");
            }
        }
        // onEnter comes before the request; notifyResult later pairs it with onExit.
        if (callback != null) callback.onEnter();
    }
}
