/*
 * Holds a scenic order's statuses, the store and staff ids for rent, return and close, its
 * amounts, payment and reminder data, and the time limits its queries filter on; @Data supplies
 * the getters and setters.
 */
package com.brivitra.applets.dao.model;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 景区小程序订单（表 in_scenic_applets_order）
 */
@Data
public class InScenicAppletsOrder {

    private Long id;

    private Long merchantId;

    private Long orderPayId;

    private String outOrderId;

    private String orderNum;

    private Byte goodsStatus;

    private Byte payStatus;

    private Byte orderStatus;

    private Byte orderSecStatus;

    private Byte returnType;

    private Integer availableDays;

    private Long createStoreId;

    private Date rentGoodsTime;

    private Long rentStoreId;

    private Long rentMerchantUserId;

    private Date returnGoodsTime;

    private Long returnStoreId;

    private Long returnMerchantUserId;

    private Byte closeType;

    private Long closeMerchantUserId;

    private Date closeTime;

    private Integer totalGoodsNum;

    private BigDecimal totalGuaranteeAmount;

    private BigDecimal totalRentAmount;

    private BigDecimal damageAmount;

    private BigDecimal paidAmount;

    private Date paidTime;

    private BigDecimal freezeAmount;

    private BigDecimal freeAmount;

    private String fundType;

    private String aliUserId;

    private String formId;

    /**
     * InScenicAppletsOrderExample can match remindReturnTime as null and remindReturnCount as
     * below a limit.
     */
    private Date remindReturnTime;

    private Integer remindReturnCount;

    private String remark;

    private String tagLists;

    private BigDecimal confirmRentAmount;

    private Byte confirmType;

    /**
     * InScenicAppletsOrderExample can match this for equality.
     */
    private String alipayCode;

    /**
     * autoCloseTime, maxLimitTime and preReturnTime are the times InScenicAppletsOrderExample can
     * compare with a given Date.
     */
    private Date autoCloseTime;

    private Date maxLimitTime;

    private Date preReturnTime;

    private Date finishTime;

    private Date createTime;

    private Date updateTime;
}
