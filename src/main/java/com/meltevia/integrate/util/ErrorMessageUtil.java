/*
 * Formats a failure's code and message as one line for the log.
 */
package com.meltevia.integrate.util;

public class ErrorMessageUtil {

    public static String errorToString(int code, String msg) {
        return "code=" + code + ",message=" + msg;
    }
}
