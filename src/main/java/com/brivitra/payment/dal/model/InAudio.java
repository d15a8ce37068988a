/*
 * Device row keyed by id, which AudioCommonMapper looks up through its deviceNum.
 */
package com.brivitra.payment.dal.model;

import lombok.Data;

import java.util.Date;

@Data
public class InAudio {
    private Long id;
    private String deviceNum;
    private Date createTime;
}
