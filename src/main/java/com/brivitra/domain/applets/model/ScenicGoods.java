/*
 * Models a rentable scenic goods item. The constructors and updateGoods turn raw byte codes into
 * enums, and the resolved rent status decides the pricing fields. Only RENT_RECH keeps unit, rent
 * amount, rounding and unit type; any other status stores zero for the first three. New goods
 * start as not deleted, while the constructor used for loading restores the stored delete tag.
 * deleteGoods changes only the tag and leaves every other field as it was.
 */
package com.brivitra.domain.applets.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.merchant.domain.model.MerchantId;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 景区商品实体类 关于景区商品的操作都是写在这里
 */
public class ScenicGoods extends Entity<ScenicGoodsId>{


    private String goodsName;
    private String goodsDesc;
    private BigDecimal deposit;//押金
    private UnitType unitType;//租赁单元时间
    private Float unit;
    private Integer limitTime;
    private String goodsPic;
    private MerchantId merchantId;
    private BigDecimal rentAmt;
    private Byte rounding;
    private GoodsRentStatus rentStatus;
    private String goodsCategory;
    private GoodsDeleteTag deleteTag;
    private Date limitTimePoint;
    private GoodsLimitType limitType;
    private Integer periodNum;

    /**
     * 商品消耗时间类型 0：当天，1多天时间
     */
    public enum GoodsLimitType{

        /**
         * Stored codes: 0 means the same day, 1 means several days.
         */
        THAT_DAY((byte)0),
        MULTI_DAY((byte)1);

        private byte type;
        GoodsLimitType(byte type){ this.type = type;}
        public byte getType() { return this.type; }
        /**
         * Linear scan over the constants; an unknown code such as 2 returns null.
         */
        public static GoodsLimitType getLimitType(byte type){
            for(GoodsLimitType goodsLimitType:GoodsLimitType.values()){
                if(type==goodsLimitType.type){
                    return goodsLimitType;
                }
            }
            return null;
        }
    }


    /**
     * 删除标记
     */
    public enum GoodsDeleteTag {

        /**
         * Stored codes: 1 means deleted, 0 means not deleted.
         */
        TAG_YES((byte)1),
        TAG_NO((byte)0);

        private byte tag;
        GoodsDeleteTag(byte tag){ this.tag = tag; }
        public byte getTag() { return this.tag; }
        public static GoodsDeleteTag getDeleteTag(byte tag){
            for(GoodsDeleteTag deleteTag:GoodsDeleteTag.values()){
                if(tag==deleteTag.tag){
                    return deleteTag;
                }
            }
            return null;
        }

    }


    /**
     * 添加新的商品
     */
    public ScenicGoods(String goodsName, String goodsDesc, BigDecimal deposit, Byte unitType, Float unit, Integer limitTime, String goodsPic, MerchantId merchantId, BigDecimal rentAmt, Byte rounding, Byte rentStatus, String goodsCategory, Byte limitType,Date limitTimePoint,Integer periodNum) {
        // The rent status is resolved first because the pricing branch below depends on it.
        this.rentStatus = GoodsRentStatus.getRentStatus(rentStatus);
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.deposit = deposit;
        // With RENT_RECH the pricing arguments are kept. Any other status stores unit 0, rentAmt 0
        // and rounding 0, so passing unit 2.5 and rentAmt 10 keeps neither. unitType is not
        // assigned in that branch and stays null.
        if (GoodsRentStatus.RENT_RECH == this.rentStatus) {
            this.unit = unit;
            this.rentAmt = rentAmt;
            this.rounding = rounding;
            this.unitType = UnitType.getUnitType(unitType);
        } else {
            this.unit = 0f;
            this.rentAmt = new BigDecimal(0);
            this.rounding = 0;
        }
        this.limitTime = limitTime;
        this.goodsPic = goodsPic;
        this.merchantId = merchantId;
        this.goodsCategory = goodsCategory;
        // A newly created item is always marked not deleted.
        this.deleteTag = GoodsDeleteTag.TAG_NO;

        // limitType is auto-unboxed into a byte for getLimitType, so a null argument throws
        // NullPointerException.
        this.limitType = GoodsLimitType.getLimitType(limitType);
        this.limitTimePoint = limitTimePoint;
        this.periodNum = periodNum;
    }

    /**
     * 获取商品信息
     */
    public ScenicGoods(String goodsName, String goodsDesc, BigDecimal deposit, Byte unitType,Float unit, Integer limitTime, String goodsPic, MerchantId merchantId, BigDecimal rentAmt, Byte rounding, Byte rentStatus, String goodsCategory, Byte deleteTag,Byte limitType,Date limitTimePoint,Integer periodNum) {
        // Parameter order differs from the delegated constructor: deleteTag sits between
        // goodsCategory and limitType. It is applied after delegation and replaces the default
        // TAG_NO.
        this(goodsName, goodsDesc, deposit,unitType,unit, limitTime, goodsPic, merchantId, rentAmt, rounding, rentStatus, goodsCategory,limitType,limitTimePoint,periodNum);
        // A null deleteTag throws NullPointerException on unboxing, and an unknown code leaves the
        // tag null.
        this.deleteTag = GoodsDeleteTag.getDeleteTag(deleteTag);
    }


    /**
     * 更新商品信息
     */
    public void updateGoods(String goodsName, String goodsDesc, BigDecimal deposit, Float unit, Integer limitTime, String goodsPic, MerchantId merchantId, BigDecimal rentAmt, Byte rounding, Byte rentStatus, String goodsCategory,Byte limitType,Date limitTimePoint,Integer periodNum,Byte unitType) {
        // Applies the same pricing rule as the constructor. When the status is not RENT_RECH,
        // unitType keeps its previous value, because only the other three pricing fields are
        // reset. Note that unitType is the last parameter here.
        this.rentStatus = GoodsRentStatus.getRentStatus(rentStatus);
        if (GoodsRentStatus.RENT_RECH == this.rentStatus) {
            this.unit = unit;
            this.rentAmt = rentAmt;
            this.rounding = rounding;
            this.unitType = UnitType.getUnitType(unitType);
        } else {
            this.unit = 0f;
            this.rentAmt = new BigDecimal(0);
            this.rounding = 0;
        }
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.deposit = deposit;
        this.limitTime = limitTime;
        this.goodsPic = goodsPic;
        this.merchantId = merchantId;
        this.goodsCategory = goodsCategory;

        this.limitType = GoodsLimitType.getLimitType(limitType);
        this.limitTimePoint = limitTimePoint;
        this.periodNum = periodNum;
    }

    /**
     * 将商品删除掉
     */
    public void deleteGoods() {
        // Marks the item deleted without clearing any other field.
        deleteTag = GoodsDeleteTag.TAG_YES;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public UnitType getUnitType() {
        return unitType;
    }

    public Float getUnit() {
        return unit;
    }

    public Integer getLimitTime() {
        return limitTime;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public MerchantId getMerchantId() {
        return merchantId;
    }

    public BigDecimal getRentAmt() {
        return rentAmt;
    }

    public Byte getRounding() {
        return rounding;
    }

    public GoodsRentStatus getRentStatus() {
        return rentStatus;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public GoodsDeleteTag getDeleteTag() {
        return deleteTag;
    }

    public Date getLimitTimePoint() {
        return limitTimePoint;
    }

    public GoodsLimitType getLimitType() {
        return limitType;
    }

    public Integer getPeriodNum() {
        return periodNum;
    }
}
