package com.peldevo.mvpcleanarchitecture.app.responseBody;

/**
 * A reply whose callers read only status and msg.
 */
public class NetworkResult extends BaseResponse<Object> {
}
