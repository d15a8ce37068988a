/*
 * Lombok data holder for the merchant, store, user and terminal details an event carries; no
 * constructor sets them, so each starts null.
 */
package com.brivitra.domain.shared.event;

import lombok.Data;

/**
 * 事件中的操作信息：商户、门店、收银员、终端
 */
@Data
public class OperateInfo {

    private Long merchantId;

    private Long storeId;

    private Long storeUserId;

    private Long merchantUserId;

    private Integer terminalType;

    private String terminalNum;

    private String storeAddress;

    private String merchantAddress;
}
