/*
 * Lists the two request methods that HttpRequestTask can build: Post and Get.
 */
package net;

public class NetParams {
    public enum HttpMethod {
        Post, Get
    }
}
