/*
 * Maps the stored byte 0 or 1 to a sex constant and display name.
 */
package com.brivitra.domain.shared.model;

import java.util.Objects;

import org.apache.commons.lang3.Validate;

/**
 * @description: 性别
 */
public enum  Sex {

    /**
     * 性别
     */
    MALE("男",(byte) 0),
    WOMAN("女",(byte) 1);

    public final String name;
    public final Byte value;

    Sex(String name, Byte value) {
        this.name = name;
        this.value = value;
    }
    public static Sex getSex(Byte currentSex){
        Validate.notNull(currentSex);
        for (Sex sex: Sex.values()) {
            if(Objects.equals(sex.value, currentSex)){
                return sex;
            }
        }
        // Reached for any byte other than 0 or 1, e.g. 2; null fails earlier in Validate.notNull.
        throw new IllegalArgumentException("manager.sex参数为空");
    }
}
