/*
 * Card holds a merchant's coupon: its display text, the merchant it belongs to, offer amounts in
 * fen, stock and verification counters, and several flags stored as bytes. Three wide constructors
 * serve different starting points: one seeds a new card with equal total and remaining stock and
 * zero verifications, one also takes separate totals plus a code and QR address, and one restores
 * every field as stored. Most mutators stamp updateTime with the current time whenever they change
 * state, so a caller that saves the card afterwards records when it last changed. The nested enums
 * each pair a Chinese label with a byte code and turn a stored byte back into a constant by
 * scanning values().
 */
package com.brivitra.domain.market.card.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.market.card.model.exception.CardDeleteException;
import com.brivitra.domain.market.card.model.exception.CardQuantityException;
import com.brivitra.merchant.domain.model.MerchantId;

import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.Validate;

/**
 * 卡卷实体
 */
public class Card extends Entity<CardId> {
    //详细描述
    private String dealDetail;

    //团购券专用，团购详情
    private String gift;

    //优惠券专用，填写优惠详情。
    private String defaultDetail;

    //卡券使用说明
    private String description;

    //卡券有效期
    private String dateInfo;

    //卡券有效时间
    private String timeLimit;

    //卡券核销后包含的商品信息（名称及对应数量）
    private String businessService;

    //商户Id
    private MerchantId merchantId;

    //卡券核销码类型
    private CodeType codeType;

    //满减券专用，表示起用金额。（单位：分）
    private Integer leastCost;

    //	满减券专用，表示减免金额。（单位：分）
    private Integer reduceCost;

    //折扣券专用，表示打折额度（百分比）。填30就是七折。
    private Integer discount;

    //编辑时总量 不更改用于显示
    private Integer totalQuantity;

    //实时总量
    private Integer quantity;

    //总核销数量
    private Integer verifyCnt;

    //卡券领取上限
    private Integer getLimit;

    //卡券展示图标
    private String logoUrl;

    //商家.基础信息
    private String baseCodeType;

    //卡券展示品牌名字
    private String brandName;

    //卡券标题
    private String title;

    //卡券颜色
    private String color;
    
    //券码上方的提示语
    private String notice;

    //开始时间
    private Date beginTimestamp;

    //结束时间
    private Date endTimestamp;

    //	客服电话
    private String servicePhone;

    //与优惠共享
    private CanUseWithOtherDiscount canUseWithOtherDiscount;

    //卡券可分享
    private CanShare canShare;

    //可转赠
    private CanGiveFriend canGiveFriend;

    //状态
    private Status status;

    //创建时间
    private Date createTime;

    //修改时间
    private Date updateTime;

    //	电子赠券URL
    private String customUrl;

    //customUrlSubTitle
    private String customUrlSubTitle;

    //customUrlName
    private String customUrlName;

    //微信优惠券id
    private String discountNumber;

    //二维码图片
    private String qrcodeUrl;

    //公众号ID
    private String publicNameId;

    //逻辑删除
    private String isDelete;


    /**
     * 使用情况处理
     */
    public void useCode(){
        // A null count means no verification has been recorded yet, so the first call sets 1
        // instead of unboxing null; for example, 4 becomes 5. Stock is not touched here, and
        // quantityMinus lowers it separately.
        if (verifyCnt == null){
            this.verifyCnt = 1;
        }else {
            this.verifyCnt += 1;
        }
        this.updateTime = new Date();
    }

    /**
     * 总量减一
     */
    public void quantityMinus(){
        // Remaining stock never drops below zero: a null or 0 quantity is left as it is, but
        // updateTime is still stamped. totalQuantity is not touched, so each successful call
        // widens the gap between totalQuantity and quantity by one.
        if (quantity!=null && quantity > 0){
            quantity--;
        }
        this.updateTime = new Date();
    }

    /**
     * Only the validity window and updateTime are set; every other field stays null, including
     * createTime, status, both quantities and verifyCnt.
     */
    public Card(Date beginTimestamp,Date endTimestamp){
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.updateTime = new Date();
    }

    /**
     * 更新二维码地址
     * @param qrcodeUrl
     */
    public void updateQrcodeUrl(String qrcodeUrl){
        // Replaces the QR image address without touching status, unlike updateCoedId.
        this.qrcodeUrl = qrcodeUrl;
        this.updateTime = new Date();
    }

    /**
     * 绑定微信编号
     * @param discountNumber
     */
    public Card(String discountNumber){
        // Only discountNumber is set; unlike the begin/end constructor, updateTime also stays null
        // here.
        this.discountNumber = discountNumber;
    }

    /**
     * Works on an existing card: it replaces the bound code and stamps updateTime before the
     * status change below.
     */
    public void updateCoedId(String discountNumber){
        this.discountNumber =discountNumber;
        this.updateTime = new Date();
        // Binding a code always moves the card to ALREADY_PUT_ON, whatever the status was before.
        this.status =Status.ALREADY_PUT_ON;
    }


    /**
     * 编辑回显，数量添加
     * @param coedQuantity 添加的数据
     */
    public void addCoedQuantity(Integer coedQuantity){
        // 总量须小于100000000
        if (this.quantity +coedQuantity >= 100000000  ||  this.totalQuantity +coedQuantity >= 100000000){
            // The check uses >=, so a total reaching exactly 100000000 is rejected: quantity
            // 99999990 plus 10 throws, while 99999989 plus 10 passes. Both counters and the
            // argument must be non-null, or unboxing throws NullPointerException before the check.
            throw new CardQuantityException();
        }
        // Both counters rise by the same amount, so the gap between them, the units already taken,
        // stays the same.
        this.totalQuantity=this.totalQuantity+coedQuantity;
        this.quantity =this.quantity+coedQuantity;
        this.updateTime = new Date();
    }

    public void reduceCoedQuantity(Integer coedQuantity){
        // Remaining stock limits the reduction even when the total could absorb it: with
        // totalQuantity 100, quantity 40 and a reduction of 50, quantity would reach -10, so
        // CardQuantityException is thrown and neither counter changes.
        if ( this.quantity - coedQuantity < 0 ||  this.totalQuantity - coedQuantity < 0){
            throw new CardQuantityException();
        }
        // Both counters fall by the same amount only after the check passes, keeping the gap
        // between them unchanged.
        this.totalQuantity= this.totalQuantity - coedQuantity;
        this.quantity = this.quantity - coedQuantity;
        this.updateTime = new Date();
    }

    public void initGetLimit(){
        // Resets the per-user claim limit to 1 without stamping updateTime.
        this.getLimit = 1;
    }

    public void deleteCard(){
        // Deletion is recorded only through status, and isDelete is left as it is. A card whose
        // status is already DELETE makes a second call throw CardDeleteException, with updateTime
        // unchanged.
        if (this.status != Status.DELETE) {
            this.status = Status.DELETE;
            this.updateTime = new Date();
        }else{
            throw new CardDeleteException();
        }
    }

    /**
     * Creates a new card from one stock figure: totalQuantity and quantity start equal, both
     * timestamps are the current time, verifyCnt starts at 0 and isDelete at "1". No code or QR
     * address is taken, so discountNumber and qrcodeUrl stay null until updateCoedId or
     * updateQrcodeUrl sets them.
     */
    public Card(String dealDetail
            ,String gift
            ,String defaultDetail
            ,String description
            ,String dateInfo
            ,String timeLimit
            ,String businessService
            ,MerchantId merchantId
            ,CodeType codeType
            ,Integer leastCost
            ,Integer reduceCost
            ,Integer discount
            ,Integer quantity
            ,Integer getLimit
            ,String logoUrl
            ,String baseCodeType
            ,String brandName
            ,String title
            ,String color
            ,String notice
            ,Date beginTimestamp
            ,Date endTimestamp
            ,String servicePhone
            ,CanUseWithOtherDiscount canUseWithOtherDiscount
            ,CanShare canShare
            ,CanGiveFriend canGiveFriend
            ,Status status
            ,String customUrl
            ,String customUrlSubTitle
            ,String customUrlName
            ,String publicNameId){
        this.dealDetail = dealDetail;
        this.gift = gift;
        this.defaultDetail = defaultDetail;
        this.description = description;
        this.dateInfo = dateInfo;
        this.timeLimit = timeLimit;
        this.businessService = businessService;
        this.merchantId = merchantId;
        this.codeType = codeType;
        this.leastCost = leastCost;
        this.reduceCost = reduceCost;
        this.discount = discount;
        // The single quantity argument seeds both counters, so a card created with 500 starts with
        // totalQuantity 500 and quantity 500.
        this.totalQuantity = quantity;
        this.quantity = quantity;
        this.getLimit = getLimit;
        this.logoUrl = logoUrl;
        this.baseCodeType = baseCodeType;
        this.brandName = brandName;
        this.title = title;
        this.color = color;
        this.notice = notice;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.servicePhone = servicePhone;
        this.canUseWithOtherDiscount = canUseWithOtherDiscount;
        this.canShare = canShare;
        this.canGiveFriend = canGiveFriend;
        this.status = status;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.customUrl = customUrl;
        this.customUrlSubTitle = customUrlSubTitle;
        this.customUrlName = customUrlName;
        this.discountNumber = discountNumber;
        this.publicNameId = publicNameId;
        // Both creation constructors write "1" here, while the restoring constructor copies
        // whatever value is passed in.
        this.isDelete = "1";
        // Starting at 0 rather than null sends useCode to its increment branch from the first
        // call.
        this.verifyCnt =0;
    }

    /**
     * Only display and usage settings are replaced. Offer amounts, stock counters, title, brand,
     * validity dates, merchant, status, sharing-with-other-discount and the bound code keep their
     * values, so changing codeType here does not adjust leastCost, reduceCost or discount.
     */
    public void editCard(String dateInfo
             ,CodeType codeType
             ,Integer getLimit
             ,String logoUrl
             ,String baseCodeType
             ,String color
             ,String notice
             ,String description
             ,CanShare canShare
             ,CanGiveFriend canGiveFriend
             ,String servicePhone
             ,String customUrl
             ,String customUrlSubTitle
             ,String customUrlName){
        this.description = description;
        this.dateInfo = dateInfo;
        this.codeType = codeType;
        this.getLimit = getLimit;
        this.logoUrl = logoUrl;
        this.baseCodeType = baseCodeType;
        this.color = color;
        this.notice = notice;
        this.servicePhone = servicePhone;
        this.canShare = canShare;
        this.canGiveFriend = canGiveFriend;
        this.updateTime = new Date();
        this.customUrl = customUrl;
        this.customUrlSubTitle = customUrlSubTitle;
        this.customUrlName = customUrlName;
    }

    public void initCreateTime(){
        // Only createTime is cleared; updateTime and every other field keep their current values.
        this.createTime = null;
    }


    /**
     * Takes separate total and remaining stock figures plus an existing code and QR address, and
     * stamps both timestamps with the current time. verifyCnt is not set, so it stays null until
     * useCode sets it to 1.
     */
    public Card(String dealDetail
            ,String gift
            ,String defaultDetail
            ,String description
            ,String dateInfo
            ,String timeLimit
            ,String businessService
            ,MerchantId merchantId
            ,CodeType codeType
            ,Integer leastCost
            ,Integer reduceCost
            ,Integer discount
            ,Integer totalQuantity
            ,Integer quantity
            ,Integer getLimit
            ,String logoUrl
            ,String baseCodeType
            ,String brandName
            ,String title
            ,String color
            ,String notice
            ,Date beginTimestamp
            ,Date endTimestamp
            ,String servicePhone
            ,CanUseWithOtherDiscount canUseWithOtherDiscount
            ,CanShare canShare
            ,CanGiveFriend canGiveFriend
            ,Status status
            ,String customUrl
            ,String customUrlSubTitle
            ,String customUrlName
            ,String discountNumber
            ,String qrcodeUrl
            ,String publicNameId){
        this.dealDetail = dealDetail;
        this.gift = gift;
        this.defaultDetail = defaultDetail;
        this.description = description;
        this.dateInfo = dateInfo;
        this.timeLimit = timeLimit;
        this.businessService = businessService;
        this.merchantId = merchantId;
        this.codeType = codeType;
        this.leastCost = leastCost;
        this.reduceCost = reduceCost;
        this.discount = discount;
        this.totalQuantity = totalQuantity;
        this.quantity = quantity;
        this.getLimit = getLimit;
        this.logoUrl = logoUrl;
        this.baseCodeType = baseCodeType;
        this.brandName = brandName;
        this.title = title;
        this.color = color;
        this.notice = notice;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.servicePhone = servicePhone;
        this.canUseWithOtherDiscount = canUseWithOtherDiscount;
        this.canShare = canShare;
        this.canGiveFriend = canGiveFriend;
        this.status = status;
        this.createTime = new Date();
        this.updateTime = new Date();
        this.customUrl = customUrl;
        this.customUrlSubTitle = customUrlSubTitle;
        this.customUrlName = customUrlName;
        this.discountNumber = discountNumber;
        this.qrcodeUrl = qrcodeUrl;
        this.publicNameId = publicNameId;
        this.isDelete = "1";
    }

    public String getDealDetail() {
        return dealDetail;
    }

    public String getGift() {
        return gift;
    }

    public String getDefaultDetail() {
        return defaultDetail;
    }

    public String getDescription() {
        return description;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getBusinessService() {
        return businessService;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public CodeType getCodeType() {
        return codeType;
    }

    public Integer getLeastCost() {
        return leastCost;
    }

    public Integer getReduceCost() {
        return reduceCost;
    }

    public Integer getDiscount() {
        return discount;
    }

    /**
     * Changes only through addCoedQuantity and reduceCoedQuantity, so it lags quantity by the
     * number of units taken through quantityMinus.
     */
    public Integer getTotalQuantity() {
        return totalQuantity;
    }

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * Can be null for cards built by the constructors that do not set a count; useCode treats null
     * as zero.
     */
    public Integer getVerifyCnt() {
        return verifyCnt;
    }

    public Integer getGetLimit() {
        return getLimit;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getBaseCodeType() {
        return baseCodeType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getNotice() {
        return notice;
    }

    public Date getBeginTimestamp() {
        return beginTimestamp;
    }

    public Date getEndTimestamp() {
        return endTimestamp;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public CanUseWithOtherDiscount getCanUseWithOtherDiscount() {
        return canUseWithOtherDiscount;
    }

    public CanShare getCanShare() {
        return canShare;
    }

    public CanGiveFriend getCanGiveFriend() {
        return canGiveFriend;
    }

    public Status getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public String getCustomUrlSubTitle() {
        return customUrlSubTitle;
    }

    public String getCustomUrlName() {
        return customUrlName;
    }

    public String getDiscountNumber() {
        return discountNumber;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public String getPublicNameId() {
        return publicNameId;
    }

    public String getIsDelete() {
        return isDelete;
    }

    /**
     * Restores a card exactly as stored: every field, including both timestamps, verifyCnt and
     * isDelete, is copied without defaults, checks or stamping.
     */
    public Card(String dealDetail
            ,String gift
            ,String defaultDetail
            ,String description
            ,String dateInfo
            ,String timeLimit
            ,String businessService
            ,MerchantId merchantId
            ,CodeType codeType
            ,Integer leastCost
            ,Integer reduceCost
            ,Integer discount
            ,Integer totalQuantity
            ,Integer quantity
            ,Integer verifyCnt
            ,Integer getLimit
            ,String logoUrl
            ,String baseCodeType
            ,String brandName
            ,String title
            ,String color
            ,String notice
            ,Date beginTimestamp
            ,Date endTimestamp
            ,String servicePhone
            ,CanUseWithOtherDiscount canUseWithOtherDiscount
            ,CanShare canShare
            ,CanGiveFriend canGiveFriend
            ,Status status
            ,Date createTime
            ,Date updateTime
            ,String customUrl
            ,String customUrlSubTitle
            ,String customUrlName
            ,String discountNumber
            ,String qrcodeUrl
            ,String publicNameId
            ,String isDelete){
        this.dealDetail = dealDetail;
        this.gift = gift;
        this.defaultDetail = defaultDetail;
        this.description = description;
        this.dateInfo = dateInfo;
        this.timeLimit = timeLimit;
        this.businessService = businessService;
        this.merchantId = merchantId;
        this.codeType = codeType;
        this.leastCost = leastCost;
        this.reduceCost = reduceCost;
        this.discount = discount;
        this.totalQuantity = totalQuantity;
        this.quantity = quantity;
        this.verifyCnt = verifyCnt;
        this.getLimit = getLimit;
        this.logoUrl = logoUrl;
        this.baseCodeType = baseCodeType;
        this.brandName = brandName;
        this.title = title;
        this.color = color;
        this.notice = notice;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.servicePhone = servicePhone;
        this.canUseWithOtherDiscount = canUseWithOtherDiscount;
        this.canShare = canShare;
        this.canGiveFriend = canGiveFriend;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.customUrl = customUrl;
        this.customUrlSubTitle = customUrlSubTitle;
        this.customUrlName = customUrlName;
        this.discountNumber = discountNumber;
        this.qrcodeUrl = qrcodeUrl;
        this.publicNameId = publicNameId;
        this.isDelete = isDelete;
    }


    /**
     *枚举类,系统内定状态
     */
    public enum  Status {

        /**
         * Byte codes run 0 to 3 and must stay unique, because getStatus returns the first constant
         * whose code matches.
         */
        NOT_PUT_ON ("待投放",(byte)0),
        ALREADY_PUT_ON ("已投放",(byte)1),
        VIOLATION ("违规下架",(byte)2),
        DELETE ("已删除",(byte)3);

        /**
         * The label sits in this public field and is separate from the enum's built-in name(),
         * which still returns the constant identifier such as "ALREADY_PUT_ON".
         */
        public final String name;
        public final Byte value;

        Status(String name,Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * A null argument makes Validate.notNull throw NullPointerException, and an unmatched byte
         * returns null instead of throwing: (byte)3 gives DELETE, (byte)9 gives null.
         * Objects.equals compares the boxed Byte values, so matching does not depend on which Byte
         * instance is passed.
         */
        public static Status getStatus(Byte receiveStatus){
            Validate.notNull(receiveStatus);
            for (Status returnStatus : values()) {
                if (Objects.equals(returnStatus.value,receiveStatus)) {
                    return returnStatus;
                }
            }
            return null;
        }

    }


    /**
     *枚举类,系统内定卡卷类型
     */
    public enum CodeType {

       /**
        * Codes start at 1, so a stored 0 has no match and getType returns null for it.
        */
       DEFAULT_DETAIL ("优惠券",(byte)1),
       GIFT ("兑换券",(byte)2),
       DISCOUNT ("折扣券",(byte)3),
       REDUCE_COST ("代金券",(byte)4),
       DEAL_DETAIL ("团购券",(byte)5);

        public final String name;
        public final Byte value;

        CodeType(String name,Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Same lookup as Status.getStatus: null input throws NullPointerException, and an unknown
         * byte returns null.
         */
        public static CodeType getType(Byte receiveType){
            Validate.notNull(receiveType);
            for (CodeType returnType : values()) {
                if (Objects.equals(returnType.value,receiveType)) {
                    return returnType;
                }
            }
            return null;
        }


    }

    /**
     * 是否可与其它优惠共享
     */
    public enum CanUseWithOtherDiscount {
        /**
         * Code 0 means the card may be combined with other offers and 1 means it may not, so the
         * byte is not a plain true=1 flag.
         */
        TRUE ("可与其他优惠共享",(byte)0),
        FALST ("不可与其他优惠共享",(byte)1);

        public final String name;
        public final Byte value;

        CanUseWithOtherDiscount(String name,Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Null input throws NullPointerException and a byte other than 0 or 1 returns null.
         */
        public static CanUseWithOtherDiscount getCanUseWithOtherDiscount(Byte receiveCanUseWithOtherDiscount){
            Validate.notNull(receiveCanUseWithOtherDiscount);
            for (CanUseWithOtherDiscount returnCanUseWithOtherDiscount : values()) {
                if (Objects.equals(returnCanUseWithOtherDiscount.value,receiveCanUseWithOtherDiscount)) {
                    return returnCanUseWithOtherDiscount;
                }
            }
            return null;
        }

    }


    /**
     * 是否可分享
     */
    public enum CanShare {

        /**
         * As with the discount-sharing flag, 0 allows sharing and 1 forbids it.
         */
        TRUE ("可分享",(byte)0),
        FALST ("不可分享",(byte)1);

        public final String name;
        public final Byte value;

        CanShare(String name,Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Null throws NullPointerException, and any byte other than 0 or 1 returns null.
         */
        public static CanShare getCanShare(Byte receiveCanShare){
            Validate.notNull(receiveCanShare);
            for (CanShare returnCanShare : values()) {
                if (Objects.equals(returnCanShare.value,receiveCanShare)) {
                    return returnCanShare;
                }
            }
            return null;
        }
    }

    /**
     * 是否可转赠
     */
    public enum CanGiveFriend{

        /**
         * 0 allows giving the card to a friend and 1 forbids it, matching the other two flag
         * enums.
         */
        TRUE ("可转赠",(byte)0),
        FALST ("不可转赠",(byte)1);

        public final String name;
        public final Byte value;

        CanGiveFriend(String name,Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Null throws NullPointerException, and any byte other than 0 or 1 returns null.
         */
        public static CanGiveFriend getCanGiveFriend(Byte receiveCanGiveFriend){
            Validate.notNull(receiveCanGiveFriend);
            for (CanGiveFriend returnCanGiveFriend : values()) {
                if (Objects.equals(returnCanGiveFriend.value,receiveCanGiveFriend)) {
                    return returnCanGiveFriend;
                }
            }
            return null;
        }
    }


}
