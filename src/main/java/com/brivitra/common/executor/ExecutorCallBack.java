package com.brivitra.common.executor;

/**
 * Receives (true, "") when the task finishes and (false, "超时") on timeout.
 */
public interface ExecutorCallBack {

    /**
     * 回调线程处理
     *
     * @param complete 是否完成
     * @param remark   回调结果备注
     */
    void process(boolean complete, String remark);
}
