/*
 * Enumerates message template types, each with a label and a byte code. getTypeByCode maps a code
 * back to its constant, getCodes collects every code into a set, and restType combines the two to
 * find which types are absent from a given code set.
 */
package com.brivitra.domain.product.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 景区消息模板类型
 */
public enum ScenicTemplateType {

    RENT_SUCCESS("租借成功通知",(byte)0),
    RENT_RETURN("租借归还通知",(byte)01),
    ORDER_PROGRESS("订单进度提醒",(byte)02);

    public String value;

    public Byte code;


    ScenicTemplateType(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Compares each unboxed Byte code with the argument; an unknown code such as 5 throws
     * IllegalArgumentException.
     */
    public static ScenicTemplateType getTypeByCode(byte code){
        for (ScenicTemplateType scenicTemplateType : ScenicTemplateType.values()) {
            if(scenicTemplateType.code == code){
                return scenicTemplateType;
            }
        }

        throw new IllegalArgumentException();
    }

    public static Set<Byte> getCodes(){
        return Arrays.stream(ScenicTemplateType.values()).map(type -> type.code).collect(Collectors.toSet());
    }

    /**
     * Returns the types whose codes are missing from codes, e.g. {0} yields RENT_RETURN and
     * ORDER_PROGRESS; when every code is present, the empty set is returned early.
     */
    public static Set<ScenicTemplateType> restType(Set<Byte> codes){

        Set<Byte> byteSet = getCodes();
        byteSet.removeAll(codes);
        Set<ScenicTemplateType> types = new HashSet<>();

        if(byteSet.size()==0){
            return types;
        }

        byteSet.forEach(type->types.add(getTypeByCode(type)));
        return types;
    }
}
