/*
 * Holds one operation-log entry: account and user names, ip and channel, request path, description
 * and parameters, status, exception text, time and processing milliseconds. Lombok @Data supplies
 * the accessors.
 */
package com.brivitra.partner.platform.model;

import java.util.Date;

import lombok.Data;

/**
 * 表 in_operation_log
 */
@Data
public class InOperationLog {

    private String accountName;

    private Integer channel;

    private String exceptionInfo;

    private String ip;

    private Date operTime;

    private Long processingTimeMillis;

    private String requestDesc;

    private String requestParams;

    private String requestPath;

    private Integer status;

    private String userName;
}
