/*
 * Records one logged operation: who ran it, when, from which IP and channel, the request it made,
 * how long it took and whether it failed. The constructor takes every field, and the class has no
 * setters of its own, so an entry is built complete and then handed to
 * OperationLogRepository.save. Each nested enum pairs a label with an integer code. save stores
 * the code, and getChannel and getStatus turn a stored code back into a constant.
 */
package com.brivitra.domain.operationlog.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

import org.apache.commons.lang3.Validate;

/**
 * BCRM操作日志
 *
 */
public class OperationLog extends Entity<OperationLogId> {

    /**
     *登入账号
     */
    private String accountName;
    /**
     *操作时间
     */
    private Date operTime;
    /**
     *操作ip
     */
    private String ip;
    /**
     *日志渠道
     */
    private Channel channel;
    /**
     *状态
     */
    private Status status;
    /**
     *登入人员
     */
    private String userName;
    /**
     *请求的描述
     */
    private String requestDesc;
    /**
     *请求路径
     */
    private String requestPath;
    /**
     *方法执行时长
     */
    private Long processingTimeMillis;
    /**
     *异常信息
     */
    private String exceptionInfo;
    /**
     *请求参数，json格式
     */
    private String requestParams;

    public String getAccountName() {
        return accountName;
    }

    public Date getOperTime() {
        return operTime;
    }

    public String getIp() {
        return ip;
    }

    public Channel getChannel() {
        return channel;
    }

    public Status getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getRequestDesc() {
        return requestDesc;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public Long getProcessingTimeMillis() {
        return processingTimeMillis;
    }

    public String getExceptionInfo() {
        return exceptionInfo;
    }

    public String getRequestParams() {
        return requestParams;
    }

    /**
     * All eleven values are stored as given, with no checks, so any may be null here. The
     * repository does read the channel and status codes when saving.
     */
    public OperationLog(String accountName, Date operTime, String ip, Channel channel, Status status, String userName,
                        String requestDesc, String requestPath, Long processingTimeMillis, String exceptionInfo,
                        String requestParams) {
        this.accountName = accountName;
        this.operTime = operTime;
        this.ip = ip;
        this.channel = channel;
        this.status = status;
        this.userName = userName;
        this.requestDesc = requestDesc;
        this.requestPath = requestPath;
        this.processingTimeMillis = processingTimeMillis;
        this.exceptionInfo = exceptionInfo;
        this.requestParams = requestParams;
    }

    /**
     * 日志渠道
     */
    public static enum Channel {

        /**
         * The codes are 0, 1 and 3, and no constant uses 2.
         */
        BUSINESS("BCRM",0),
        TENANT("商户",1),
        CLIENT("客户端",3),
        ;

        public final String name;

        public final int value;

        private Channel(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Scans the constants in order for a matching code. For example, 3 returns CLIENT, while 2
         * or any other unlisted code falls through to the IllegalArgumentException below.
         */
        public static Channel getChannel(int channel) {
            Validate.notNull(channel);
            for (Channel channels : Channel.values()) {
                if (channels.value == channel) {
                    return channels;
                }
            }
            throw new IllegalArgumentException("用户不存在");
        }

    }

    /**
     * 状态
     */
    public static enum Status {

        SUCCESS("成功",0),
        FAILER("失败",1),
        ;

        public final String name;

        public final int value;

        private Status(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * This is the same lookup as Channel.getChannel: 0 gives SUCCESS, 1 gives FAILER, and any
         * other code throws IllegalArgumentException.
         */
        public static Status getStatus(int currentStatus) {
            Validate.notNull(currentStatus);
            for (Status status : Status.values()) {
                if (status.value == currentStatus) {
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }

    }

}
