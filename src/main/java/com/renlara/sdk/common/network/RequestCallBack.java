/*
 * Result of a network request: the data on success, a code and message on failure.
 */
package com.renlara.sdk.common.network;

public interface RequestCallBack<T> {
    void onSuccess(T data);

    void onFailure(int code, String message);
}
