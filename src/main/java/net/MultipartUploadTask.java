/*
 * Uploads text fields and files to a URL as one multipart/form-data POST inside an AsyncTask and
 * turns the reply into a NetResult through the subclass's parseResponse. The listener's onEnter
 * runs before the upload. When the upload ends, handleResult runs on the main thread, followed by
 * the listener's success or failure callback and onExit. Subclasses add text fields in
 * prepareTextParams and may replace the upload step by overriding performUpload.
 */
package net;

import android.os.AsyncTask;

import app.contract.ExtendedLifecycleListener;

import utils.Logger;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class MultipartUploadTask extends AsyncTask<Void, Void, NetResult> {

    /**
     * Keeps the no-argument form inaccessible, so subclasses have to call the four-argument
     * constructor.
     */
    private MultipartUploadTask() {
    }

    private String url;
    private Map<String, String> textParams;
    private Map<String, File> fileParams;
    private ExtendedLifecycleListener listener;

    public MultipartUploadTask(String url, Map<String, String> textParams, Map<String, File> fileParams,
                               ExtendedLifecycleListener listener) {
        this.url = url;
        this.textParams = textParams;
        this.fileParams = fileParams;
        this.listener = listener;
    }

    private NetResult upload() {
        NetResult result = null;
        try {
            // A fresh random UUID per upload serves as the part boundary, which makes it unlikely
            // to occur inside field values or file bytes.
            String BOUNDARY = UUID.randomUUID().toString();
            String PREFIX = "--";
            String LINE_END = "\r\n";
            String CONTENT_TYPE = "multipart/form-data";

            URL requestUrl = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            // 10 * 1000 ms gives a 10 s read timeout; the connect timeout is 120 s.
            httpURLConnection.setReadTimeout(10 * 1000);
            httpURLConnection.setConnectTimeout(120 * 1000);
            httpURLConnection.setDoInput(true); // 允许输入流
            httpURLConnection.setDoOutput(true); // 允许输出流
            httpURLConnection.setUseCaches(false); // 不允许使用缓存
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("connection", "keep-alive");
            httpURLConnection.setRequestProperty("Charset", "utf-8");
            httpURLConnection.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary="
                    + BOUNDARY);
            // 首先组拼文本类型的参数
            if (textParams == null) {
                textParams = new HashMap<>();
            }
            // A null map was replaced just above, so prepareTextParams always gets a map to fill;
            // when the caller passed one, the fields the subclass adds go into that same map.
            prepareTextParams(textParams);
            StringBuilder sb = new StringBuilder();
            Logger.log(MultipartUploadTask.class, "url:" + url);
            // Each text part is --boundary, CRLF, three header lines, a blank line, the value and
            // CRLF. Example: field "a" with value "1" ends with a blank line followed by "1" and
            // CRLF.
            for (Map.Entry<String, String> entry : textParams.entrySet()) {
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
                sb.append("Content-Type: text/plain; charset=" + "utf-8" + LINE_END);
                sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
                sb.append(LINE_END);
                sb.append(entry.getValue());
                sb.append(LINE_END);
            }
            DataOutputStream outputStream = new DataOutputStream(
                    httpURLConnection.getOutputStream());
            // getBytes uses the platform default charset, which on Android is UTF-8 and so matches
            // the charset declared in the part headers.
            outputStream.write(sb.toString().getBytes());
            // 发送文件数据
            if (fileParams != null) {
                for (Map.Entry<String, File> file : fileParams.entrySet()) {
                    StringBuilder partHeader = new StringBuilder();
                    partHeader.append("Content-Disposition: form-data; name=\"" + file.getKey()
                            + "\"; filename=\"" + file.getValue().getName() + "\"" + LINE_END);
                    partHeader.append("Content-Type: application/octet-stream; charset=" + "utf-8"
                            + LINE_END);
                    partHeader.append("Content-Transfer-Encoding: binary" + LINE_END);
                    partHeader.append(LINE_END);
                    // Each file part opens with the boundary line and its headers, then the raw
                    // file bytes in 8192-byte chunks, then CRLF to close the part.
                    outputStream.write((PREFIX + BOUNDARY + LINE_END + partHeader.toString()).getBytes());
                    InputStream is = new FileInputStream(file.getValue());
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    is.close();
                    outputStream.write(LINE_END.getBytes());
                    Logger.log(MultipartUploadTask.class, file.getKey() + "=" + file.getValue().getAbsolutePath());
                }
            }
            // 请求结束标志
            outputStream.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes());
            // The closing delimiter written just before has -- on both sides of the boundary,
            // marking the end of the body.
            outputStream.flush();
            // 得到响应码
            int responseCode = httpURLConnection.getResponseCode();
            // getResponseCode has already sent the request; getInputStream throws IOException on
            // an HTTP error status, and the catch below turns that into OPERATE_FAIL.
            InputStreamReader reader = new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8");
            StringBuilder response = new StringBuilder();
            int ch;
            // Only HTTP 200 has its body read; any other success code gives parseResponse an empty
            // string.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                while ((ch = reader.read()) != -1) {
                    response.append((char) ch);
                }
            }
            outputStream.close();
            httpURLConnection.disconnect();
            Logger.log(HttpRequestTask.class, response.toString());
            result = parseResponse(response.toString());
        } catch (Exception e) {
            // Any exception, including one from parseResponse, gives OPERATE_FAIL with the
            // exception's message, possibly null, in extra.
            e.printStackTrace();
            result = new NetResult();
            result.status = NetResult.OPERATE_FAIL;
            result.extra = e.getMessage();
        }
        return result;
    }

    protected abstract NetResult parseResponse(String backJson);

    /**
     * 可重写该方法
     */
    protected NetResult performUpload(Void... voids) {
        // Default background step; an override can wrap or replace upload.
        return upload();
    }

    /**
     * 用于准备http请求的text类型的参数
     */
    protected abstract void prepareTextParams(Map<String, String> textParams);

    /**
     * 请求结束时的回调，可以用于更新界面
     */
    protected abstract void handleResult(NetResult result);

    /**
     * Runs the same callback order as HttpRequestTask.notifyResult, and also calls cancel(true)
     * after onExit, but only when a listener is set.
     */
    protected void notifyResult(NetResult result) {
        handleResult(result);
        if (listener != null) {
            if (result.status.equals(NetResult.OPERATE_SUCCESS)) {
                listener.onEnterWith(result);
            } else {
                listener.onExitWith(result);
            }
            listener.onExit();
            cancel(true);
        }
    }

    @Override
    protected NetResult doInBackground(Void[] params) {
        return performUpload(params);
    }

    @Override
    protected void onPostExecute(NetResult netResult) {
        notifyResult(netResult);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onEnter();
    }
}
