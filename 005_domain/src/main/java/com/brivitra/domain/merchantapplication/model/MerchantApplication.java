/*
 * Domain entity for a merchant's application record. It holds the app credentials, display data,
 * owning merchant, timestamps, a review status and a display flag. Two nested enums map the byte
 * codes used in persistence to typed values. MerchantApplicationRepository builds instances
 * through the all-field constructor and reads them back through the getters. The only state
 * changes are the two review transitions, and each one rejects a repeat of the same outcome.
 */
package com.brivitra.domain.merchantapplication.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

public class MerchantApplication extends Entity<MerchantApplicationId> {

    /**
     * appid
     */
    private String appid;

    /**
     * 秘钥
     */
    private String appsecret;

    /**
     * 应用名称
     */
    private String applicationName;

    /**
     * 应用图片地址
     */
    private String applicationPicture;

    /**
     * 商户id
     */
    private MerchantId merchantId;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 修改时间
     */
    private Date updateTime;

    /**
     * 申请状态
     */
    private Status status;

    /**
     * 是否显示
     */
    private IsShow isShow;

    /**
     * 应用页面地址
     */
    private String firstUrl;

    /**
     * 通过审核
     */
    public void checkPass() {
        // Only a repeat pass is rejected. Any other current status, including AUDIT_FAILURE or
        // null, moves straight to AUDIT_SUCCESS.
        if(this.status == Status.AUDIT_SUCCESS){
            throw new IllegalStateException("通过审核");
        }

        this.status = Status.AUDIT_SUCCESS;
    }

    /**
     * 审核失败
     */
    public void checkFail() {

        // Mirrors checkPass: only a repeat failure throws, and any other status, including
        // AUDIT_SUCCESS, is overwritten.
        if(this.status == Status.AUDIT_FAILURE){
            throw new IllegalStateException("审核失败");
        }

        this.status = Status.AUDIT_FAILURE;
    }

    /**
     * 申请状态
     */
    public enum Status {

        /**
         * Each constant pairs a display label with the byte code that the repository writes and
         * getStatus matches on.
         */
        DIS_AUDIT("未审核", (byte) 0),
        AUDIT_ING("审核中", (byte) 1),
        AUDIT_SUCCESS("审核通过", (byte) 2),
        AUDIT_FAILURE("审核失败", (byte) 3);

        public final String name;

        public final byte value;

        private Status(final String name, final byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Scans values() and compares each byte code, widened to int, with the argument. For
         * example, 2 returns AUDIT_SUCCESS, while an unmatched value such as 4 throws
         * IllegalArgumentException instead of returning null.
         */
        public static Status getStatus(int currentStatus) {

            Validate.notNull(currentStatus);

            for (Status status : values()) {
                if (status.value == currentStatus) {
                    return status;
                }
            }

            throw new IllegalArgumentException("状态为空");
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
     * 构造器
     */
    public MerchantApplication(String appid, String appsecret, String applicationName, String applicationPicture, MerchantId merchantId, Date createTime, Date updateTime, Status status, IsShow isShow, String firstUrl) {
        // Stores every argument as given, with no checks. The id is not a parameter and must be
        // attached afterwards through setId.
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
     * 页面展示状态
     */
    public enum IsShow {
        DIS_SHOW("不显示", (byte) 0),
        SHOW("显示", (byte) 1);

        public final String name;

        /**
         * A boxed Byte, unlike Status.value, so getIsShow compares it with Objects.equals.
         */
        public final Byte value;

        private IsShow(final String name, final Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * A null argument fails in Validate.notNull before the scan. An unmatched code such as 2
         * throws IllegalArgumentException.
         */
        public static IsShow getIsShow(Byte currentType) {

            Validate.notNull(currentType);

            for (IsShow isShow : values()) {
                if (Objects.equals(isShow.value, currentType)) {
                    return isShow;
                }
            }
            throw new IllegalArgumentException("manager.type参数为空");
        }
    }
}
