/*
 * Carries the details of an invoice application as a plain mutable holder with no logic of its
 * own. The fields fall into two groups, marked by the prefixes in their comments. The tax-disk
 * group covers the device, disk number, key, password, province, taxpayer name and number, and tax
 * bureau. The chain-store group covers the contact, industry, goods, bank account, address and
 * taxpayer type.
 */
package com.brivitra.product.domain.service.model;

import lombok.Data;

@Data
public class InvoiceApplyInfo {

    /**
     * 商家编号
     */
    private String merchantNum;

    /**
     * 报税盘|设备类型
     */
    private Byte deviceType;

    /**
     * 报税盘|报税盘编号
     */
    private String taxDiskNo;

    /**
     * 报税盘|报税盘秘钥
     */
    private String taxDiskKey;

    /**
     * 报税盘|报税盘密码
     */
    private String taxDiskPassword;

    /**
     * 报税盘|报税盘证照代码
     */
    private Byte depositType;

    /**
     * 报税盘|报税盘所属省份编号
     */
    private String provinceCode;

    /**
     * 报税盘|报税盘所属省份名称
     */
    private String provinceName;

    /**
     * 报税盘|报税人名称
     */
    private String sellerTaxName;

    /**
     * 报税盘|报税人识别号
     */
    private String sellerTaxNo;

    /**
     * 报税盘|所属税局
     */
    private String taxBureau;

    /**
     * 连锁店|负责人
     */
    private String sellerPerson;

    /**
     * 连锁店|联系手机
     */
    private String mobilePhone;

    /**
     * 连锁店|联系邮箱
     */
    private String email;

    /**
     * 连锁店|行业编号
     */
    private String industryNumber;

    /**
     * 连锁店|行业名称
     */
    private String industryName;

    /**
     * 连锁店|商品编号
     */
    private String goodsNumber;

    /**
     * 连锁店|商品名称
     */
    private String goodsName;

    /**
     * 连锁店|开户银行名称
     */
    private String accountBank;

    /**
     * 连锁店|开户银行账号
     */
    private String accountNumber;

    /**
     * 连锁店|注册地址
     */
    private String address;

    /**
     * 连锁店|跨区税收管理号
     */
    private String crossNumber;

    /**
     * 连锁店|纳税人类型编号
     */
    private Long taxpayerTypeNumber;

    /**
     * 连锁店|纳税人类型名称
     */
    private String taxpayerTypeName;

}
