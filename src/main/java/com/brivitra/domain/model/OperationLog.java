/*
 * Holds one handled request for the operation log: who made it, from which IP and channel, the
 * path and parameters, whether it succeeded, how long it took and any exception text. All state is
 * set once through the constructor and is only read through getters afterwards.
 * OperationLogRepository.save copies it into a database row and stores the Channel and Status
 * enums as their int values. The nested enums map those ints back to constants.
 */
package com.brivitra.domain.model;

import com.brivitra.dddbase.Entity;

import java.util.Date;

import org.apache.commons.lang3.Validate;

/**
 * @Description 操作日志
 **/
public class OperationLog extends Entity<OperationLogId> {

    /**
     * 操作用户名称
     */
    private String accountName;
    /**
     * 操作时间
     */
    private Date operTime;
    /**
     * 操作ip
     */
    private String ip;
    /**
     * 渠道
     */
    private Channel channel;
    /**
     * 状态
     */
    private Status status;
    /**
     * 用户账号
     */
    private String userName;
    /**
     * 操作接口描述
     */
    private String requestDesc;
    /**
     * 请求的path
     */
    private String requestPath;
    /**
     * 方法耗时
     */
    private Long processingTimeMillis;
    /**
     * 异常信息
     */
    private String exceptionInfo;
    /**
     * 请求的参数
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
     * Takes every field by position with no checks, in the same order as the fields are declared.
     * Nulls are stored as given, but save later needs a non-null status and channel.
     */
    public OperationLog(String accountName, Date operTime, String ip, Channel channel, Status status, String userName,
                        String requestDesc, String requestPath, Long processingTimeMillis, String exceptionInfo, String requestParams) {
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
     * 渠道
     */
    public enum Channel {
        /**
         * Each channel pairs a display name with the int that save persists. The values are 0, 1
         * and 3, so the value 2 maps to no channel.
         */
        BUSINESS("BCRM",0),
        TENANT("商户",1),
        CLIENT("客户端",3)
        ;

        public final String name;
        public final int value;

        Channel(String name, int value) {
            this.name = name;
            this.value = value;
        }
        /**
         * Searches the constants for a matching value. For example, getChannel(3) returns CLIENT,
         * while an unmatched value such as 2 throws IllegalArgumentException instead of returning
         * null.
         */
        public static Channel getChannel(int channel){
            Validate.notNull(channel);
            Channel[] channels=Channel.values();
            for (Channel channel1:channels){
                if(channel1.value==channel){
                    return channel1;
                }
            }
            throw new IllegalArgumentException("用户不存在");
        }
    }


    /**
     * 成功或者失败
     */
    public enum Status {
        /**
         * SUCCESS is stored as 0 and FAILER as 1.
         */
        SUCCESS ("成功", 0),
        FAILER("失败",1)
        ;

        public final String name;
        public final int value;

        Status(String name, int value) {
            this.name = name;
            this.value = value;
        }
        /**
         * Works like Channel.getChannel: getStatus(1) returns FAILER, and any value other than 0
         * or 1 throws IllegalArgumentException.
         */
        public static Status getStatus(int currentStatus){
            Validate.notNull(currentStatus);
            Status[] values=Status.values();
            for (Status status:values){
                if(status.value==currentStatus){
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }
}
