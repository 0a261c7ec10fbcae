/*
 * Stand-in for MyOkHttp's response handler interface (com.tsy.sdk.myokhttp.response).
 */
package com.tsy.sdk.myokhttp.response;

public interface IResponseHandler {
    void onFailure(int statusCode, String error_msg);
}
