/*
 * Enable switch for a custom setting, with DISABLE as 0 and ENABLE as 1.
 */
package com.brivitra.domain.member.model;

import java.util.Objects;

/**
 * ClassName: CustomEnable
 * Description:
 * 自定义开启
 */


public enum  CustomEnable {


    DISABLE("禁用", (byte) 0),
    ENABLE("启用", (byte) 1);


    public String name;
    public byte value;


    CustomEnable(String name, byte value) {
        this.name = name;
        this.value = value;
    }

    public static CustomEnable getEnable(byte value){
        for (CustomEnable customEnable : CustomEnable.values()) {
            // Objects.equals boxes both primitive bytes and compares their values, so it behaves
            // like ==; for example, value 2 matches nothing and the method returns null.
            if (Objects.equals(customEnable.value, value)) {
                return customEnable;
            }
        }
        return null;
    }

}
