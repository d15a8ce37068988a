/*
 * Holds one sub-merchant signing record as an entity keyed by WxSubMchManageId. The record carries
 * contact, merchant info, recipient, service details and two separate status codes. Callers move
 * it through the signing states with submitSign, then signSucceed or signFailed/rejected, and
 * deleteWxSubMchManage returns it to the first state. None of these methods checks the current
 * status first, so the order of calls is up to the caller. The nested enums turn stored byte and
 * int codes back into constants, and statusList builds code-to-label maps from Status.
 */
package com.brivitra.domain.mobilepay.signed.wxsub.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.shared.model.Contact;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

@Getter
public class WxSubMchManage extends Entity<WxSubMchManageId > {

    /**
     * 联系人信息
     */
    private Contact contact;
    private WxSubMerchantInfo wxSubMerchantInfo;
    private Recipient recipient;
    /**
     * 签约状态
     */
    private Status status;

    private WxStatus wxStatus;

    private String business;
    private String servicePhone;

    private Long wxIsvId;
    private String microId;
    private Integer payChannelId;

    private Date createTime;
    private Date updateTime;

    private String errMsg;

    /**
     * Records the failure text and marks the record REJECTED (code 4), the same effect as
     * rejected.
     */
    public void signFailed(String errMsg) {
        this.errMsg = errMsg;
        this.status = Status.REJECTED;
    }

    /**
     * Stores the sub-merchant id and isv id passed in, replaces any earlier error text with an
     * empty string rather than null, and marks the record SUCCESSCHECKED (code 3).
     */
    public void signSucceed(String microMchId, Long wxIsvId) {
        this.microId = microMchId;
        this.errMsg = "";
        this.status = Status.SUCCESSCHECKED;
        this.wxIsvId = wxIsvId;
    }

    public void rejected(String errMsg){
        this.status = Status.REJECTED;
        this.errMsg = errMsg;
    }

    /**
     * Only moves status to CHECKING (code 2); no other field changes.
     */
    public void submitSign() {
        this.status = Status.CHECKING;
    }

    public void setOtherMessage(String business, String servicePhone) {
        this.business = business;
        this.servicePhone = servicePhone;
    }

    /**
     * Clears the entered data but keeps microId, wxIsvId, errMsg, wxStatus, and the merchant id
     * and remark inside wxSubMerchantInfo; status goes back to INFOMATION (code 0). Throws
     * NullPointerException when wxSubMerchantInfo is null.
     */
    public void deleteWxSubMchManage() {
        this.contact = new Contact();
        this.wxSubMerchantInfo.delete();
        this.recipient = new Recipient();
        this.servicePhone = "";
        this.business = "";
        this.status = Status.INFOMATION;
    }


    /**
     * Each constant carries a label, an optional second label and the byte code used by getStatus
     * and statusList; the codes run 0 to 5 without gaps.
     */
    public enum Status{

        INFOMATION("信息未录入",  "", (byte)0),
        TOBECHECK("待审核",  "", (byte)1),
        CHECKING("审核中", "待审核", (byte)2),
        SUCCESSCHECKED("已签约", "已签约", (byte)3),
        REJECTED("签约失败", "签约失败", (byte)4),
        THIRDCHECKING("审核中", "第三方审核中", (byte)5)
        ;

        public final String normalName;

        /**
         * 只有当前值存在是才进行填充
         */
        public final String highName;

        public final Byte code;

        Status(String normalName, String highName, Byte code) {
            this.normalName = normalName;
            this.highName = highName;
            this.code = code;
        }

        /**
         * Scans all six constants in turn; a code outside 0..5, such as 6, throws
         * IllegalArgumentException.
         */
        public static Status getStatus(byte code){
            for (Status status: Status.values()) {
                if (status.code == code){
                    return status;
                }
            }
            throw new IllegalArgumentException();
        }

    }

    /**
     * Kept separate from Status and set only through the constructor in this class; value is the
     * int that getWxStatus looks up.
     */
    public enum WxStatus{
        /**
         * 已签约
         */
        SIGNED("已签约", 0),

        /**
         * 未签约
         */
        NO_SIGNED("未签约", 1),

        /**
         * 提交资料状态
         */
        SUMMITING("提交资料", 2),

        /**
         * 签约失败
         */
        FAILED("签约失败", 3),

        /**
         * 签约中
         */
        SIGNING("签约中", 4),

        ;

        public final String name;

        public final int value;

        WxStatus(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Uses the same linear lookup as Status.getStatus, so 4 gives SIGNING, while 5 or -1
         * throws IllegalArgumentException.
         */
        public static WxStatus getWxStatus(int currentWxStatus) {

            Validate.notNull(currentWxStatus);

            for (WxStatus wxStatus : WxStatus.values()) {
                if (wxStatus.value == currentWxStatus) {
                    return wxStatus;
                }
            }

            throw new IllegalArgumentException("状态为空");

        }

    }

    public Status getStatus() {
        return status;
    }

    public WxStatus getWxStatus() {
        return wxStatus;
    }

    public String getBusiness() {
        return business;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public Long getWxIsvId() {
        return wxIsvId;
    }

    public String getMicroId() {
        return microId;
    }

    public Integer getPayChannelId() {
        return payChannelId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public WxSubMerchantInfo getWxSubMerchantInfo() {
        return wxSubMerchantInfo;
    }

    /**
     * Type 0 maps all six codes to normalName. Type 1 keeps only codes whose highName is
     * non-blank, so INFOMATION and TOBECHECK drop out and codes 2 to 5 remain. Any other type
     * throws on the first constant. A new HashMap is built on every call.
     */
    public static Map<Byte,String> statusList(int type){
        Status[] values = Status.values();
        Map<Byte,String> map = new HashMap<>();
        for (Status value:values) {
            if(type == 0){
                map.put(value.code,value.normalName);
            } else if (type == 1){
                if(StringUtils.isNotBlank(value.highName)){
                    map.put(value.code,value.highName);
                }
            }else {
                throw new IllegalArgumentException();
            }
        }
        return map;
    }
    /**
     * Assigns every field as given, without validation or null checks.
     */
    public WxSubMchManage(Contact contact, WxSubMerchantInfo wxSubMerchantInfo, Recipient recipient, Status status, WxStatus wxStatus, String business, String servicePhone, Long wxIsvId, String microId, Integer payChannelId, Date createTime, Date updateTime, String errMsg) {
        this.contact = contact;
        this.wxSubMerchantInfo = wxSubMerchantInfo;
        this.recipient = recipient;
        this.status = status;
        this.wxStatus = wxStatus;
        this.business = business;
        this.servicePhone = servicePhone;
        this.wxIsvId = wxIsvId;
        this.microId = microId;
        this.payChannelId = payChannelId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.errMsg = errMsg;
    }

    public WxSubMchManage() {
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }
    
}
