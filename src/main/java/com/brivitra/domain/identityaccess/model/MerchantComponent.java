/*
 * Holds a merchant-side component: display and routing fields, an index flag, a platform, the
 * owning product id and a parent id for nesting. Unlike Components, isIndex and plat are enums
 * whose byte value is what gets stored. The repository writes each enum's value field and rebuilds
 * enums through getIndex and getPlat. updateInfo changes the editable fields but leaves parentId,
 * type and both timestamps as they were.
 */
package com.brivitra.domain.identityaccess.model;

import com.brivitra.dddbase.Entity;
import com.brivitra.domain.product.model.ProductId;

import java.util.Date;

import org.apache.commons.lang3.Validate;

public class MerchantComponent extends Entity<MerchantComponentId> {

    private String name;

    private String code;

    private String description;

    private String url;

    private String state;

    private IsIndex isIndex;

    private Integer menuSort;

    private Plat plat;

    private ProductId productId;

    private Long parentId;

    private Date createTime;

    private Date updateTime;

    private String type;

    /**
     * updateTime is not touched here, so an update persisted afterwards carries whatever time the
     * object was built with.
     */
    public void updateInfo(String name, String code, String description, String url, String state,
            IsIndex isIndex, Integer menuSort, Plat plat, ProductId productId) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        this.isIndex = isIndex;
        this.plat = plat;
        this.menuSort = menuSort;
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getState() {
        return state;
    }

    public IsIndex getIsIndex() {
        return isIndex;
    }

    public Integer getMenuSort() {
        return menuSort;
    }

    public Plat getPlat() {
        return plat;
    }

    public ProductId getProductId() {
        return productId;
    }

    public Long getParentId() {
        return parentId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getType() {
        return type;
    }


    /**
     * This is the only constructor, so every instance starts with all thirteen fields supplied by
     * the caller. The id is assigned separately through setId.
     */
    public MerchantComponent(String name, String code, String description, String url, String state,
            IsIndex isIndex, Integer menuSort, Plat plat, ProductId productId, Long parentId,
            Date createTime, Date updateTime, String type) {
        this.name = name;
        this.code = code;
        this.description = description;
        this.url = url;
        this.state = state;
        this.isIndex = isIndex;
        this.menuSort = menuSort;
        this.plat = plat;
        this.productId = productId;
        this.parentId = parentId;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.type = type;
    }

    /**
     * The value is a primitive byte, so getIndex compares with ==: 0 gives NO and 1 gives YES.
     */
    public enum IsIndex {

        NO("否", (byte) 0),
        YES("是", (byte) 1);

        public final String name;

        public final byte value;

        IsIndex(String name, byte value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Any other value, for example 2, falls through the loop and throws
         * IllegalArgumentException.
         */
        public static IsIndex getIndex(byte currentIsIndex) {
            Validate.notNull(currentIsIndex);
            for (IsIndex isIndex : IsIndex.values()) {
                if (isIndex.value == currentIsIndex) {
                    return isIndex;
                }
            }
            throw new IllegalArgumentException("状态为空");
        }
    }

    /**
     * Stored values are 1 for AGENT and 3 for APP. getPlat maps a stored byte back, and an unknown
     * byte such as 2 throws IllegalArgumentException.
     */
    public enum Plat {

        AGENT("商户平台", (byte) 1),
        APP("APP", (byte) 3);

        public final String name;

        public final byte value;

        Plat(String name, byte value) {
            this.name = name;
            this.value = value;
        }

        public static Plat getPlat(byte currentPlat) {
            Validate.notNull(currentPlat);
            for (Plat plat : Plat.values()) {
                if (plat.value == currentPlat) {
                    return plat;
                }
            }
            throw new IllegalArgumentException("平台不存在");
        }
    }


}
