/*
 * Holds a city name and a list of Doubles with plain accessors; nothing limits the list to two
 * values or checks their order.
 */
package com.brivinia.agent.VO;

import java.util.List;

public class AgentLatitudeAndLongitudeVo {
    //纬度经度
    private List<Double> en;
    private String city;

    public List<Double> getEn() {
        return en;
    }

    public void setEn(List<Double> en) {
        this.en = en;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
