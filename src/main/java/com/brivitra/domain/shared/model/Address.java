/*
 * Value of province code, city code and detail text, set once in the constructor; with no setters,
 * they cannot change afterwards.
 */
package com.brivitra.domain.shared.model;

/**
 * 地址：省、市编码与详细地址
 */
public class Address {

    private Integer province;

    private Integer city;

    private String address;

    public Address(Integer province, Integer city, String address) {
        this.province = province;
        this.city = city;
        this.address = address;
    }

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
