/*
 * Holds a sub-merchant's names, remark and addresses tied to a MerchantId; WxSubMchManage keeps
 * one and clears it on reset.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.model;

import com.brivitra.merchant.domain.model.MerchantId;

import lombok.Getter;

@Getter
public class WxSubMerchantInfo {
    private MerchantId merchantId;
    private String name;
    private String shortName;
    private String remark;
    private String gbAddress;
    private String detailAddress;

    /**
     * Replaces the four editable fields; merchantId and remark stay as they were.
     */
    public void setInfo(String name, String shortName, String gbAddress, String detailAddress) {
        this.name = name;
        this.shortName = shortName;
        this.gbAddress = gbAddress;
        this.detailAddress = detailAddress;
    }

    /**
     * 删除信息
     */
    public void delete () {
        // Nulls only the fields that setInfo writes, leaving merchantId and remark so the record
        // stays linked to its merchant.
        this.name = null;
        this.shortName = null;
        this.gbAddress = null;
        this.detailAddress = null;
    }

    public WxSubMerchantInfo(MerchantId merchantId, String name, String shortName, String remark, String gbAddress, String detailAddress) {
        this.merchantId = merchantId;
        this.name = name;
        this.shortName = shortName;
        this.remark = remark;
        this.gbAddress = gbAddress;
        this.detailAddress = detailAddress;
    }

}
