/*
 * Marks the stages of an initialisation: not started, in progress, completed.
 */
package com.renlara.espritsdk.internal.status;

public enum InitStatus {

    /**
     * 尚未开始
     */
    Not_Started,

    /**
     * 正在初始化
     */
    In_Progress,

    /**
     * 已经完成
     */
    Completed,
}
