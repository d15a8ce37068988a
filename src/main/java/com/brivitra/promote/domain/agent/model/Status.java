/*
 * Operator lifecycle states with display names and stored int codes 0 to 4.
 */
package com.brivitra.promote.domain.agent.model;

import org.apache.commons.lang3.Validate;

public enum Status {

    DISABLE("未启用", 0),
    CHEKING("待审核", 1),
    SIGNING("已签约", 2),
    OVERDUE("过期", 3),
    CANCELLATION("注销", 4);

    public final String name;
    public final int value;

    Status(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Finds the constant whose code equals the argument by a linear scan. getStatus(4) returns
     * CANCELLATION, and any code outside 0 to 4, such as 5, throws IllegalArgumentException.
     */
    public static Status getStatus(int currentStatus) {
        Validate.notNull(currentStatus);
        int i=0;
        Status[] statusList = values();
        for (;i<statusList.length;i++) {
            if (statusList[i].value==currentStatus)
            {
                return statusList[i];
            }

        }
        throw new IllegalArgumentException("状态为空");
    }
}
