/*
 * Maps the delete flag to byte codes, 0 for not deleted and 1 for deleted, with lookup by code.
 */
package com.brivitra.domain.rechargerule.model;

import java.util.Objects;

/**
 * 是否删除
 */
public enum IsDelete {

    NOTDELETE("不删除", (byte) 0),
    DELETE("删除", (byte) 1),;

    public String name;
    public byte value;
    
    IsDelete(String name, byte value){
        this.name = name;
        this.value = value;
    }

    /**
     * 通过删除标识，获取删除标识
     */
    public static IsDelete getDelete(byte value){
        for (IsDelete isDelete : IsDelete.values()) {
            // Objects.equals boxes both bytes to Byte and compares their values; any code other
            // than 0 or 1 yields null.
            if (Objects.equals(isDelete.value, value)){
                return isDelete;
            }
        }
        return null;
    }
}
