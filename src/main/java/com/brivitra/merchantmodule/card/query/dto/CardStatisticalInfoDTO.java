/*
 * Daily verification count and verifying-user count, both initialized to zero.
 */
package com.brivitra.merchantmodule.card.query.dto;

import lombok.Data;

/**
 * 卡券统计(某日)
 */
@Data
public class CardStatisticalInfoDTO {
    private Integer verifyCnt = 0;
    private Integer verifyUser = 0;
    private String statisticalTime;
}
