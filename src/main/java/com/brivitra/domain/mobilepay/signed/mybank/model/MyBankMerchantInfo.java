package com.brivitra.domain.mobilepay.signed.mybank.model;

import lombok.Data;

/**
 * 一户多付商户信息
 * Describe: 网商代理开户的商户信息实体对象。 CORPORATE（对公）， INDIVIDUALLY_OWNED（小微）， INDIVIDUAL（个人）
 */
@Data
public class MyBankMerchantInfo {

    /** 商户类型(必填) */
    private MerchantType merchantType;

    /** 商户名称 */
    private String merchantName;

    /** 商户简称 */
    private String alias;

    /** 经营类型(必填) */
    private DealType dealType;

    /** 行业类目 各自行业的编码 */
    private String mcc;

    /** 联系人 */
    private String contactName;

    /** 联系方式(必填) */
    private String contactMobile;

    /** 联系方式微信号 */
    private String contactWechatNumber;

    /** 省份(必填) */
    private String province;

    /** 城市 */
    private String city;

    /** 城区 */
    private String district;

    /** 联系地址 */
    private String address;

    /** 客服电话 */
    private String servicePhoneNo;

    /** 邮箱 */
    private String email;

    /**经营范围 */
    private String otherInfo;

    /** 商户负责人信息 比如法人 */
    private PrincipalDetail principalDetail;

    /**
     * 合作伙伴类型(必填) 宿主商户的代理机构类型。
     * JING_TONG：银联代理支付机构；
     * YI_WU：义乌代理支付机构；
     * WX_OFFICIAL：微信公众号开发服务商。
     */
    private String partnerType;

    /** 合作伙伴 ID(必填) 宿主商户的代理机构商户号。 */
    private String subscribeMerchId;

    /** 应用 ID */
    private String appId;

    /** 应用关注 ID 宿主商户的代理机构微信公众号 appId。 */
    private String subscribeAppId;

    /** 授权目录 支付授权目录中可设置的公众号必须是申请子商户开户的代理机构授权支付的公众号。 */
    private String path;

    /** 交易功能开通列表(必填) */
    private String tradeTypeList;

    /** 支付功能开通列表 */
    private String payChannelList;

    /** 禁用的支付工具列表 不填代表 全部开通。 */
    private String deniedPayToolList;
}
