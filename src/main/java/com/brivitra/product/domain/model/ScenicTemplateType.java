/*
 * Lists the notification template types for a scenic-area configuration, each with a label and a
 * byte code. It also finds which types are missing from a given set of codes.
 */
package com.brivitra.product.domain.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 景区配置模板类型
 */
public enum ScenicTemplateType {
    RENT_SUCCESS("租借成功通知", (byte) 0),
    RENT_RETURN("租借归还通知", (byte) 1),
    ORDER_PROGRESS("订单进度提醒", (byte) 2),;

    public String value;
    public Byte code;

    ScenicTemplateType(String value, Byte code) {
        this.value = value;
        this.code = code;
    }

    /**
     * Matches by code, unboxing the stored Byte for the comparison. An unknown code throws
     * IllegalArgumentException.
     */
    public static ScenicTemplateType getTypeByCode(byte code) {
        for (ScenicTemplateType scenicTemplateType:values()){
            if(scenicTemplateType.code==code){
                return scenicTemplateType;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Builds a new set on each call, which restType then reduces with removeAll.
     */
    public static Set<Byte> getCodes() {
        return Arrays.stream(ScenicTemplateType.values()).map(type -> type.code).collect(Collectors.toSet());

    }

    /**
     * Returns the types whose codes are absent from the input. With codes {0} the result is
     * RENT_RETURN and ORDER_PROGRESS. With {0, 1, 2} or any superset the result is empty.
     */
    public static Set<ScenicTemplateType> restType(Set<Byte> codes) {
        Set<Byte> byteSet = getCodes();
        byteSet.removeAll(codes);
        Set<ScenicTemplateType> types = new HashSet<>();
        if (byteSet.size() == 0) {
            return types;
        }
        byteSet.forEach(type -> {
            types.add(getTypeByCode(type));
        });
        return types;
    }
}
