/*
 * Outcome of an SDK call handed to a game callback: a code with its message, or the data.
 */
package com.renlara.sdk.common.callback;

public class Result<T> {
    public int code;
    public String message;
    public T data;

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Result(T data) {
        this.data = data;
    }
}
