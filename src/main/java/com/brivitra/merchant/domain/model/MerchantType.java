/*
 * Enumerates which kind of operator created a merchant, each with a label and a numeric code, and
 * maps a stored code back to its constant.
 */
package com.brivitra.merchant.domain.model;

public enum MerchantType {

    DISTRIBUTORS_MECHANT("顶级运营商创建的商户",0),
    OPRATOR_MERCHANT("普通运营商创建的商户",1),
    FACILITATOR_MERCHANT("渠道商创建的商户",2)
    ;

    private String name;
    private Integer code;

    MerchantType(String name, Integer code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Linear scan over the constants; an unknown or null code returns null.
     */
    public static MerchantType getTypeByCode(Integer code){
        for (MerchantType type:values()) {
            if(type.code.equals(code)){
                return type;
            }
        }
        return null;
    }


    public String getName() {
        return name;
    }

    public Integer getCode() {
        return code;
    }
}
