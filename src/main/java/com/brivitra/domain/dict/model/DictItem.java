/*
 * Entity for one dictionary entry: its type code, item code, name, sort order and enabled or
 * disabled status. The constructor decodes the raw status byte through the nested Status enum. The
 * dictionary repositories also use that enum's ENABLE code to query only enabled rows.
 */
package com.brivitra.domain.dict.model;

import com.brivitra.dddbase.Entity;

/**
 * 字典项表 实体
 */
public class DictItem extends Entity<DictItemId> {

    private String typeCode;

    private String itemCode;

    private String itemName;

    private Status status;

    private Integer sort;

    public DictItem(String typeCode, String itemCode, String itemName, Byte status, Integer sort) {
        this.typeCode = typeCode;
        this.itemCode = itemCode;
        this.itemName = itemName;
        // getByCode returns null for an unknown or null code, so status can be null after
        // construction.
        this.status = Status.getByCode(status);
        this.sort = sort;
    }

    /**
     * 字典项状态
     */
    public enum Status {
        DISABLE("禁用", (byte)0),
        ENABLE("启用", (byte)1);

        private String name;
        private Byte code;

        Status(String name, Byte code) {
            this.name = name;
            this.code = code;
        }

        /**
         * Matches with Byte.equals. For example, (byte)1 gives ENABLE, while a null or unmatched
         * code such as 2 returns null instead of throwing.
         */
        public static Status getByCode(Byte code) {
            for (Status status : Status.values()) {
                if (status.code.equals(code)) {
                    return status;
                }
            }
            return null;
        }

        public String getName() {
            return name;
        }

        public Byte getCode() {
            return code;
        }
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public Status getStatus() {
        return status;
    }

    public Integer getSort() {
        return sort;
    }
}
