/*
 * Holds longitude and latitude as strings, with generated accessors.
 */
package com.brivitra.domain.applets.model;

import lombok.Data;

/**
 * 经纬度坐标
 */
@Data
public class CoordinateInfo {

    private String longitude;

    private String latitude;
}
