/*
 * Stand-in for MyOkHttp's raw text handler (com.tsy.sdk.myokhttp.response): the body as a String.
 */
package com.tsy.sdk.myokhttp.response;

public abstract class RawResponseHandler implements IResponseHandler {
    public abstract void onSuccess(int statusCode, String response);
}
