/*
 * Holds one booking record received as strings (order time, price, pickup code, contact details
 * and so on) and tracks whether it has been linked to a merchant and product. A new record starts
 * as BOOK_NO. relationOrder fills in the merchant, product and join time together and moves the
 * status to BOOK_YES. ScenicMerchantBookRepository builds and stores these objects, converting the
 * text order time and price to typed columns and the status to its byte code.
 */
package com.brivitra.domain.product.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;

public class ScenicMerchantBook extends Entity<ScenicMerchantBookId> {

    /**
     * Null until relationOrder runs, like productId and joinTime.
     */
    private MerchantId merchantId;
    private ProductId  productId;
    private String     comOrderId;
    /**
     * Kept as text; the repository parses and formats it with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String     orderTime;
    private String     title;
    private String     name;
    private String     merchantPid;
    private String     contactor;
    private String     phone;
    private Integer    orderItemNum;
    /**
     * Kept as text; the repository stores it as a BigDecimal, so it must hold a decimal number
     * such as "12.50".
     */
    private String     totalPrice;
    /**
     * The repository can look a record up by this value and by comOrderId, returning the first
     * match.
     */
    private String     pickupCode;
    private String     authTicket;
    private Date       joinTime;
    private String     appId;
    /**
     * Filled from the constructor's timestamp argument without any parsing.
     */
    private String     timestampStr;
    private BookStatus status;

    /**
     * Every record built here starts unlinked, as BOOK_NO, until relationOrder is called.
     */
    public ScenicMerchantBook(String comOrderId, String orderTime, String title, String name,
                              String merchantPid, String contactor, String phone, Integer orderItemNum,
                              String totalPrice, String pickupCode, String authTicket, String appId,
                              String timestamp) {
        this.comOrderId = comOrderId;
        this.orderTime = orderTime;
        this.title = title;
        this.name = name;
        this.merchantPid = merchantPid;
        this.contactor = contactor;
        this.phone = phone;
        this.orderItemNum = orderItemNum;
        this.totalPrice = totalPrice;
        this.pickupCode = pickupCode;
        this.authTicket = authTicket;
        this.appId = appId;
        this.timestampStr = timestamp;
        this.status = BookStatus.BOOK_NO;
    }

    /**
     * Used when rebuilding a stored record; the given status replaces BOOK_NO, and a null status
     * stays null.
     */
    public ScenicMerchantBook(String comOrderId, String orderTime, String title, String name,
                              String merchantPid, String contactor, String phone, Integer orderItemNum,
                              String totalPrice, String pickupCode, String authTicket, String appId,
                              String timestamp, BookStatus status) {
        this(comOrderId, orderTime, title, name, merchantPid, contactor, phone, orderItemNum, totalPrice,
                pickupCode, authTicket, appId, timestamp);
        this.status = status;
    }

    /**
     * 关联订单关系
     */
    public void relationOrder(MerchantId merchantId, ProductId productId, Date joinTime) {
        // All three link values are set in one call, and the status becomes BOOK_YES; no method
        // here moves it back to BOOK_NO.
        this.merchantId = merchantId;
        this.productId = productId;
        this.joinTime = joinTime;
        this.status = BookStatus.BOOK_YES;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public ProductId getProductId() {
        return productId;
    }

    public String getComOrderId() {
        return comOrderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getMerchantPid() {
        return merchantPid;
    }

    public String getContactor() {
        return contactor;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getOrderItemNum() {
        return orderItemNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public String getAuthTicket() {
        return authTicket;
    }

    public Date getJoinTime() {
        return joinTime;
    }

    public String getAppId() {
        return appId;
    }

    public String getTimestampStr() {
        return timestampStr;
    }

    public BookStatus getStatus() {
        return status;
    }

    /**
     * Each constant carries the byte stored in the status column: BOOK_NO is 0 and BOOK_YES is 1.
     */
    public enum BookStatus {
        /**
         * 没有关联到对应的order_id
         */
        BOOK_NO((byte) 0),
        /**
         * 已经关联到order_id
         */
        BOOK_YES((byte) 1);

        private byte status;

        BookStatus(byte status) {
            this.status = status;
        }

        public byte getStatus() {
            return status;
        }

        /**
         * Scans the constants in order and compares byte codes: 1 gives BOOK_YES, 0 gives BOOK_NO,
         * and any other value such as 2 gives null.
         */
        public static BookStatus getRentStatus(byte status) {
            for (BookStatus bookStatus : BookStatus.values()) {
                if (status == bookStatus.status) {
                    return bookStatus;
                }
            }
            return null;
        }
    }
}
