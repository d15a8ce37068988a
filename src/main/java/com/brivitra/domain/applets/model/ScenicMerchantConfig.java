/*
 * Merchant configuration entity covering the return address, rental limits, business hours,
 * automatic closing and cancellation rules, and receipt and refund options. Id and timestamp come
 * from Entity, and Lombok generates only getters. Apart from setId and setTimestamp,
 * updateMerchantConfig is therefore the only way to change fields after construction. The
 * constructor and updateMerchantConfig take the same sixteen arguments in the same order and
 * assign them identically, so a new field has to be added to both.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;
import lombok.Getter;

import java.util.Date;

/**
 * Merchant-wide settings. The repository looks them up by merchantId and uses the first match.
 */
@Getter
public class ScenicMerchantConfig extends Entity<ScenicMerchantConfigId> {
    /**
     * 商家Id
     */
    private MerchantId merchantId;
    /**
     * 收货人
     */
    private String receiver;
    /**
     * 联系手机
     */
    private String contactMobile;
    /**
     * 收货地址
     */
    private String receiverAddress;
    /**
     * 邮编
     */
    private String postcode;
    /**
     * 商家限制所有体育用品租赁时间
     */
    private Integer limitTime;
    /**
     * 营业时间--开始时间
     */
    private Date openingTime;
    /**
     * 营业时间--结束时间
     */
    private Date closingTime;
    /**
     * 订单自动关闭时间（分钟）
     */
    private Float autoCloseTime;
    /**
     * 是否允许代买代还
     */
    private Byte buyInsteadReturn;
    /**
     * 是否允许邮寄归还
     */
    private Byte emailReturn;
    /**
     * 是否允许顾客取消自己订单
     */
    private Byte cancelOrder;
    /**
     * 运动时间结束之前多少小时可以取消订单
     */
    private Integer allowCancelOrderTime;
    /**
     * 收回后是否确认租金
     */
    private Byte confirmRentAmount;
    /**
     * 退款码
     */
    private String confirmPassword;
    /**
     * 是否打印小票
     */
    private Byte printerVourher;

    /**
     * The id stays unset here. The repository assigns it through setId after loading.
     */
    public ScenicMerchantConfig(MerchantId merchantId, String receiver, String contactMobile,
                                String receiverAddress, String postcode, Integer limitTime,
                                Date openingTime, Date closingTime, Float autoCloseTime,
                                Byte buyInsteadReturn, Byte emailReturn, Byte cancelOrder,
                                Integer allowCancelOrderTime, Byte confirmRentAmount,
                                String confirmPassword, Byte printerVourher) {
        // The timestamp is not set here. Until setTimestamp is called, the inherited update() does
        // nothing.
        this.merchantId = merchantId;
        this.receiver = receiver;
        this.contactMobile = contactMobile;
        this.receiverAddress = receiverAddress;
        this.postcode = postcode;
        this.limitTime = limitTime;
        this.openingTime = openingTime;
        this.closingTime = closingTime;
        // autoCloseTime is a Float number of minutes, so a fractional value such as 1.5 is stored
        // as given.
        this.autoCloseTime = autoCloseTime;
        this.buyInsteadReturn = buyInsteadReturn;
        this.emailReturn = emailReturn;
        this.cancelOrder = cancelOrder;
        this.allowCancelOrderTime = allowCancelOrderTime;
        // confirmPassword is assigned before confirmRentAmount, the reverse of the parameter
        // order, but each still receives its own argument.
        this.confirmPassword = confirmPassword;
        this.confirmRentAmount = confirmRentAmount;
        this.printerVourher = printerVourher;
    }

    /**
     * Every field, including merchantId, is overwritten with the argument, nulls included. The
     * repository's update is selective, though, so a null passed here does not clear the stored
     * column.
     */
    public void updateMerchantConfig(MerchantId merchantId, String receiver, String contactMobile,
                               String receiverAddress, String postcode, Integer limitTime,
                               Date openingTime, Date closingTime, Float autoCloseTime,
                               Byte buyInsteadReturn, Byte emailReturn, Byte cancelOrder,
                               Integer allowCancelOrderTime, Byte confirmRentAmount,
                               String confirmPassword, Byte printerVourher) {
        // This method does not call the inherited update(), so the timestamp keeps its previous
        // update time.
        this.merchantId = merchantId;
        this.receiver = receiver;
        this.contactMobile = contactMobile;
        this.receiverAddress = receiverAddress;
        this.postcode = postcode;
        this.limitTime = limitTime;
        this.openingTime = openingTime;
        this.closingTime = closingTime;
        this.autoCloseTime = autoCloseTime;
        this.buyInsteadReturn = buyInsteadReturn;
        this.emailReturn = emailReturn;
        this.cancelOrder = cancelOrder;
        this.allowCancelOrderTime = allowCancelOrderTime;
        // As in the constructor, confirmPassword and confirmRentAmount are assigned in swapped
        // order, each from its own argument.
        this.confirmPassword = confirmPassword;
        this.confirmRentAmount = confirmRentAmount;
        this.printerVourher = printerVourher;
    }
}
