/*
 * Carries one request's outcome; status starts as CONNECT_FAIL, so a result that no parser filled
 * in reports a connection failure.
 */
package net;

public class NetResult {
    public static final String OPERATE_SUCCESS = "operate_success";
    public static final String OPERATE_FAIL = "operate_fail";
    public static final String CONNECT_FAIL = "connect_fail";
    public static final String RESPONSE_ERROR = "response_error";

    public String status = CONNECT_FAIL;
    public String message;
    public Object data;
    public Object extra;
}
