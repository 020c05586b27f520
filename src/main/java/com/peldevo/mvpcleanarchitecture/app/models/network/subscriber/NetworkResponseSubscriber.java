/*
 * Adapts the base subscriber's callbacks for screens. Success is forwarded along with an optional
 * caller-supplied targetObj. A failure first gets a readable message from handlerError, then
 * passes down a chain of overridable onFailure overloads, ending in the activity's doError with a
 * numeric code. Subclasses override only the overloads they need. Both fields are optional and set
 * only through the constructors.
 */
package com.peldevo.mvpcleanarchitecture.app.models.network.subscriber;

import android.text.TextUtils;

import com.peldevo.mvpcleanarchitecture.ui.BaseActivity;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class NetworkResponseSubscriber<T> extends ResponseSubscriber<T> {

    private BaseActivity baseView;
    /**
     * Opaque value handed back unchanged to onSuccess and onFailure, so one subscriber type can
     * tell several requests apart.
     */
    private Object targetObj;

    public NetworkResponseSubscriber() {

    }

    public NetworkResponseSubscriber(BaseActivity baseView) {
        this.baseView = baseView;
    }

    public NetworkResponseSubscriber(Object targetObj) {
        this.targetObj = targetObj;
    }

    public NetworkResponseSubscriber(Object targetObj, BaseActivity baseView) {
        this.targetObj = targetObj;
        this.baseView = baseView;
    }

    public void onSuccess(T response, Object targetObj) {

    }

    @Override
    public void onSuccess(T response) {
        onSuccess(response, targetObj);
    }

    @Override
    public void onFailure(String code, String msg, T t, Throwable throwable) {
        // Failure chain: this overload resolves the message, then the targetObj overload, then the
        // three-argument one, then doError; an override at any level stops the later steps unless
        // it calls super.
        onFailure(code, handlerError(msg, throwable), t, targetObj);
    }

    @Override
    public void onFinish(T t, int totalPage) {

    }

    public void onFailure(String code, String msg, T t, Object targetObj) {
        onFailure(code, msg, t);
    }


    public void onFailure(String code, String msg, T t) {

        if (baseView != null) {

            // Stays -1 when code is null or not numeric: onError passes null and a null response
            // passes "-1App", both failing parseInt, while a status "3" becomes 3.
            int curCode = -1;
            try {
                curCode = Integer.parseInt(code);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            baseView.doError(curCode, msg, true);
        }
    }

    private String handlerError(String msg, Throwable throwable) {
        String tempMsg = null;
        // A server message always wins over anything derived from the throwable.
        if (!TextUtils.isEmpty(msg)) {
            tempMsg = msg;
        } else {
            //网络请求异常
            if (throwable != null) {

                // Exact exception types are checked first; only when none matches does the message
                // text get inspected, which catches wrapped exceptions.
                if (throwable instanceof JsonParseException
                        || throwable instanceof JsonIOException
                        || throwable instanceof JsonSyntaxException) {
                    tempMsg = "数据解析异常";
                } else if (throwable instanceof SocketTimeoutException
                        || throwable instanceof ConnectTimeoutException) {

                    tempMsg = "服务链接超时";
                } else if (throwable instanceof UnknownHostException) {
                    tempMsg = "请检查您的网络连接是否异常";
                } else if (throwable instanceof HttpException) {
                    HttpException exception = (HttpException) throwable;
                    // For a 500 the message gets the code appended; any other status, such as 404,
                    // uses exception.message(); with no response tempMsg stays null.
                    if (exception.response() != null) {
                        if (exception.response().code() == 500) {
                            tempMsg = "服务器异常 code : " + exception.response().code();
                        } else {
                            tempMsg = exception.message();
                        }
                    }
                } else if (!TextUtils.isEmpty(throwable.getMessage())) {
                    // Matching is case-insensitive; a throwable that matches no branch leaves the
                    // result null.
                    if (throwable.getMessage().toLowerCase().contains("UnknownHostException".toLowerCase())) {
                        tempMsg = "请检查您的网络连接是否异常";
                    } else if (throwable.getMessage().toLowerCase().contains("timed out")) {
                        tempMsg = "服务链接超时";
                    }
                }

            } else {
                // Reached only when both msg is empty and throwable is null.
                tempMsg = "未知异常";
            }
        }
        return tempMsg;
    }
}
