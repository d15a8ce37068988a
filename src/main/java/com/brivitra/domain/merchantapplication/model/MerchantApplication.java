/*
 * Domain entity for a merchant's service window: it holds the app credentials, display data,
 * owning merchant, audit status and market visibility, all fixed by the constructor and read
 * through getters. Only checkPass and checkFail change state, and only the status. The nested
 * Status and IsShow enums pair each value with the byte code used in storage, and their lookup
 * methods turn a stored code back into a constant. The id is not set by the constructor and is
 * assigned afterwards through setId.
 */
package com.brivitra.domain.merchantapplication.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

/**
 * 服务窗
 */
public class MerchantApplication extends Entity<MerchantApplicationId> {

    /**
     * 供开发者调用的appid
     */
    private String appid;
    /**
     * 密钥
     */
    private String appsecret;
    /**
     * 服务窗名称
     */
    private String applicationName;
    /**
     * 服务窗图标，存储key
     */
    private String applicationPicture;
    /**
     * 入驻商户id
     */
    private MerchantId merchantId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 审核状态，0 未审核、1 审核中、2 审核通过、3 未通过审核
     */
    private Status status;
    /**
     * 服务窗是否展示在服务市场，0 不显示、1 显示
     */
    private IsShow isShow;

    /**
     * 服务首页url
     */
    private String firstUrl;

    /**
     * 设置审核状态，通过审核
     */
    public void checkPass(){
        // Any status other than AUDIT_SUCCESS moves to success, including AUDIT_FAILURE, so a
        // failed application can later pass; passing one that already passed throws
        // IllegalStateException.
        if (this.status != Status.AUDIT_SUCCESS){
            this.status = Status.AUDIT_SUCCESS;
        }else {
            throw new IllegalStateException("通过审核");
        }
    }
    /**
     * 设置审核状态， 审核失败
     */
    public void checkFail(){
        // Mirrors checkPass: any other status, including AUDIT_SUCCESS, becomes AUDIT_FAILURE, and
        // failing one that already failed throws IllegalStateException.
        if (this.status != Status.AUDIT_FAILURE){
            this.status = Status.AUDIT_FAILURE;
        }else {
            throw new IllegalStateException("审核失败");
        }
    }

    public String getAppid() {
        return appid;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationPicture() {
        return applicationPicture;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Status getStatus() {
        return status;
    }

    public IsShow getIsShow() {
        return isShow;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    /**
     * Assigns every field as given with no checks, so null status, isShow or merchantId are
     * accepted here but make later conversion to a storage row fail.
     */
    public MerchantApplication(String appid, String appsecret  , String applicationName, String applicationPicture
            , MerchantId merchantId, Date createTime, Date updateTime, Status status, IsShow isShow
            , String firstUrl) {
        this.appid = appid;
        this.appsecret = appsecret;
        this.applicationName = applicationName;
        this.applicationPicture = applicationPicture;
        this.merchantId = merchantId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.isShow = isShow;
        this.firstUrl = firstUrl;
    }

    /**
     * The byte value is the code written to and read from storage, so reordering constants is
     * harmless but changing a value breaks stored rows.
     */
    public enum Status {
        /**
         * 未审核
         */
        DIS_AUDIT("未审核", (byte) 0),
        /**
         * 审核中
         */
        AUDIT_ING("审核中", (byte) 1),
        /**
         * 审核通过
         */
        AUDIT_SUCCESS("审核通过", (byte) 2),
        /**
         * 审核失败
         */
        AUDIT_FAILURE("审核失败", (byte) 3);
        public final String name;
        public final byte value;
        Status(String name, byte value) {
            this.name = name;
            this.value = value;
        }
        /**
         * Scans every constant for a matching code, so 2 returns AUDIT_SUCCESS, while a code
         * outside 0 to 3, such as 7, throws IllegalArgumentException.
         */
        public static Status getStatus(int currentStatus) {
            Validate.notNull(currentStatus);
            for (Status status: values()){
                if (status.value == currentStatus){
                    return status;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }

    public enum IsShow {
        /**
         * 不显示
         */
        DIS_SHOW("不显示", (byte) 0),
        /**
         * 显示
         */
        SHOW("显示", (byte) 1);
        public final String name;
        /**
         * Boxed Byte, so lookups must compare with Objects.equals rather than ==.
         */
        public final Byte value;
        IsShow(String name, Byte value) {
            this.name = name;
            this.value = value;
        }
        /**
         * A null code fails Validate.notNull; otherwise 1 returns SHOW, 0 returns DIS_SHOW, and
         * any other code throws IllegalArgumentException.
         */
        public static IsShow getIsShow(Byte currentType) {
            Validate.notNull(currentType);
            for (IsShow isShow: values()){
                if (Objects.equals(isShow.value, currentType)){
                    return isShow;
                }
            }
            throw new IllegalArgumentException("manager.type参数为空");
        }
    }

}
