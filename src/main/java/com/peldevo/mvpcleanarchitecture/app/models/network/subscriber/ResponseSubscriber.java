/*
 * Base Rx Observer that turns each emitted value into a success or failure callback, followed by a
 * finish callback. onNext treats a BaseResponse with status 0, or any other non-null value, as
 * success, and other statuses as failure. onError always reports failure with null code and
 * message. Both paths then call onFinish, which pulls the total page count out for the subclass.
 */
package com.peldevo.mvpcleanarchitecture.app.models.network.subscriber;

import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseObject;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BaseResponse;

import rx.Observer;

abstract class ResponseSubscriber<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(String code, String msg, T t, Throwable throwable);

    public abstract void onFinish(T t, int totalPage);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(T t) {

        if (null != t) {
            if (t instanceof BaseResponse) {
                BaseResponse baseResponse = (BaseResponse) t;
                if (baseResponse.getStatus() == 0) {
                    onSuccess(t);
                } else {
                    // Any non-zero status fails, e.g. status 2 becomes onFailure("2", msg, t,
                    // null).
                    onFailure(String.valueOf(baseResponse.getStatus()), baseResponse.getMsg(), t, null);
                }
            } else {
                onSuccess(t);
            }
        } else {
            onFailure("-1App", "解析异常", t, null);
        }
        // Runs after success and failure alike, so finish logic sees every emitted value.
        onFinish(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
        onFailure(null, null, null, e);
        onFinish(null);
    }

    public void onFinish(T t) {

        // -1 signals no page count: not a BaseResponse, a failed status, or data that is not a
        // BaseObject.
        int totalPage = -1;

        if (t instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) t;
            if (baseResponse.getStatus() == 0) {
                if (baseResponse.getData() instanceof BaseObject) {
                    totalPage = ((BaseObject) baseResponse.getData()).getTotalpage();
                }
            }
        }
        onFinish(t, totalPage);
    }
}
