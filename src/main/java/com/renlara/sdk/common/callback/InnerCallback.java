/*
 * Callback between SDK parts: the data on success, a code and message on failure.
 */
package com.renlara.sdk.common.callback;

public interface InnerCallback<T> {
    void onSucceed(T data);

    void onFailed(int code, String message);
}
