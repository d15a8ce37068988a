package com.brivitra.domain.mobilepay.signed.lbf.model;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class BusinessInfo {
    /**
     * 经营场所性质 1 共享空间，2 租赁间,3 自有
     */
    private Byte businessSiteNature;
    /**
     * 租约时间
     */
    private Date leaseTime;
    /**
     * 营业场所面积， 单位平方米
     */
    private BigDecimal businessSiteArea;
    /**
     * 开始营业时间
     */
    private Date startBusinessTime;
    /**
     * 日均营业时长 范围在0-24之间
     */
    private BigDecimal businessHours;
    /**
     * 半年内银行卡交易笔数
     */
    private BigDecimal bankcardTurnover;
    /**
     * 半年内纸质小票交易笔数
     */
    private BigDecimal salesslipTurnover;
    /**
     * 7天内嘉联扫码 笔数
     */
    private BigDecimal lfqTurnover;
    /**
     * 母公司名称
     */
    private String parentCompanyName;
    /**
     * 独立门店数 数字
     */
    private Byte independentStores;
}
