/*
 * String-only data holder with the orderId-to-respTime header fields that the other LBF callback
 * commands also contain. It has no amount fields.
 */
package com.brivitra.payment.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 乐百分确认收货回调Command
 */
@Data
@NoArgsConstructor
public class LBFPayConfirmCallbackCommand {
    private String orderId;
    private String txnType;
    private String merId;
    private String merPwd;
    private String merName;
    private String merAbbr;
    private String queryId;
    private String contractsCode;
    private String reserved;
    private String reqReserved;
    private String txnTime;
    private String respCode;
    private String respMsg;
    private String respTime;
}
