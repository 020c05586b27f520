/*
 * Each result class extends this with its payload type; an absent status stays 0, the same value
 * as success.
 */
package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * The server's reply envelope. Status 0 means success; msg is the server's message and data the
 * payload, whose type each endpoint names.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
