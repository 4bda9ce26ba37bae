/*
 * Keeps the list of invalid devices that the aggregation server's init reply names.
 */
package com.renlara.sdk.common.util;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {
    private static List<String> invalidDeviceList = new ArrayList<>();

    public static void updateInvalidDeviceList(List<String> list) {
        invalidDeviceList = new ArrayList<>(list);
        LogUtils.d("invalid devices: " + invalidDeviceList);
    }

    public static List<String> getInvalidDeviceList() {
        return invalidDeviceList;
    }
}
