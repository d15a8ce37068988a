/*
 * Holds one message template registered for a scenic applet and a merchant, built in a single
 * constructor call and read only through getters. It has no mutators of its own, so after
 * construction only inherited state changes. For example, the repository sets the generated id on
 * save.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class ScenicMessageTemplate extends Entity<ScenicMessageTemplateId> {

    /**
     * 风景区id
     */
    private ScenicAppletId scenicAppletId;

    /**
     * 商户Id
     */
    private MerchantId merchantId;

    /**
     * 模板库模板id
     */
    private String templateLibraryId;

    /**
     * 模板关键字
     */
    private String keyWordList;

    /**
     * 模板id
     */
    private String userTemplateId;

    /**
     *  1:实名验证 2: 预约成功通知 3:距离体验通知  4:评价通知  5:离店通知
     */
    private ScenicTemplateType scenicTemplateType;


    /**
     * Sets the create and update times to the current moment. They come from two separate Date
     * calls, so they can differ by a few milliseconds.
     */
    public ScenicMessageTemplate(ScenicAppletId scenicAppletId, MerchantId merchantId, String templateLibraryId, String keyWordList, String userTemplateId, ScenicTemplateType scenicTemplateType) {
        this.scenicAppletId = scenicAppletId;
        this.merchantId = merchantId;
        this.templateLibraryId = templateLibraryId;
        this.keyWordList = keyWordList;
        this.userTemplateId = userTemplateId;
        this.scenicTemplateType = scenicTemplateType;
        setTimestamp(new Timestamp(new Date(),new Date()));
    }

    public ScenicAppletId getScenicAppletId() {
        return scenicAppletId;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public String getTemplateLibraryId() {
        return templateLibraryId;
    }

    public String getKeyWordList() {
        return keyWordList;
    }

    public String getUserTemplateId() {
        return userTemplateId;
    }

    public ScenicTemplateType getScenicTemplateType() {
        return scenicTemplateType;
    }
}
