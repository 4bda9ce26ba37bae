/*
 * A step of the start-up, login or pay process, named by its process id (for example 10000 for the
 * init call, 19000 for the init result).
 */
package com.renlara.sdk.data.bean;

public class ProcessBean extends EventBean {

    public ProcessBean(int processId) {
        super(String.valueOf(processId), "process");
    }
}
