/*
 * Lombok @Data input for the manager overview export. managerExport overwrites merchantId, storeId
 * and both time strings from the login user.
 */
package com.brivitra.payment.query.orderstream.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

/**
 * 店长 收银员/二维码 账单统计条件
 */
@Data
public class ManagerOrderStreamCountCondition extends QueryCondition {
    private Long merchantUserId;
    private Long merchantId;
    private Long storeId;
    private Integer time;
    private String startTime;
    private String endTime;
}
