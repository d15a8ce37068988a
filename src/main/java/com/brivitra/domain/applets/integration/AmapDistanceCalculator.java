/*
 * Queries the Amap distance web service for the distance and travel time from one or more origin
 * coordinates to a single destination. getDistances builds the origin and destination strings,
 * fills the endpoint template, sends one GET and turns each entry of the response's results array
 * into an AmapDistanceInfo. getDistance wraps a single origin and takes the first entry.
 */
package com.brivitra.domain.applets.integration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivinia.agent.common.HttpMinimalUtils;
import com.brivitra.domain.applets.model.AmapDistanceInfo;
import com.brivitra.domain.applets.model.AmapTravelType;
import com.brivitra.domain.applets.model.CoordinateInfo;

import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * 距离计算
 */
public class AmapDistanceCalculator {

    private static final Logger LOGGER = Logger.getLogger(AmapDistanceCalculator.class);

    /**
     * 高德主API端点
     */
    private static final String ENPOINT
            = "http://restapi.amap.com/v3/distance?origins={0}&destination={1}&key={2}&type={3}";

    /**
     * 高德key
     */
    private static final String KEY = "YOUR_AMAP_KEY";

    /**
     * 计算各起点到终点的距离
     */
    public static List<AmapDistanceInfo> getDistances(List<CoordinateInfo> origins, CoordinateInfo destination,
                                                      AmapTravelType amapTravelType) {

        // Each origin becomes "longitude,latitude" and origins are joined with "|"; a missing
        // coordinate is borrowed from the destination, e.g. origin (null, 30.1) with destination
        // (120.5, 30.2) gives "120.5,30.1". This runs outside the try, so a null list or
        // destination throws instead of returning null.
        String ori = origins.stream().map(p -> {
            return (p.getLongitude() == null ? destination.getLongitude() : p.getLongitude()) + "," +
                    (p.getLatitude() == null ? destination.getLatitude() : p.getLatitude());
        }).collect(Collectors.joining("|"));

        String des = destination.getLongitude() + "," + destination.getLatitude();

        // Both strings are URL-encoded so their commas and pipes survive inside the query.
        String url = MessageFormat.format(ENPOINT,
                URLEncoder.encode(ori), URLEncoder.encode(des), KEY, amapTravelType.getType());

        try {
            // 向高德发送请求
            HttpMinimalUtils.RequestResult requestResult = HttpMinimalUtils.get(url);
            if (requestResult.status != 200) {
                return null;
            }

            LinkedList<AmapDistanceInfo> distanceInfo = new LinkedList<>();
            JSONObject response = JSONObject.parseObject(requestResult.content);

            // A status of "0" marks a failed lookup and yields null.
            if ("0".equals(response.getString("status"))) {
                return null;
            } else {
                JSONArray result = response.getJSONArray("results");
                for (int i = 0; i < result.size(); i++) {
                    // Distance and duration are kept as the strings the service returned.
                    distanceInfo.add(new AmapDistanceInfo(result.getJSONObject(i).getString("distance"),
                            result.getJSONObject(i).getString("duration")));
                }

                return distanceInfo;
            }

        } catch (Exception e) {
            // Parse errors or a missing results array land here, are logged, and fall through to
            // null.
            LOGGER.error("获取高德坐标距离失败", e);
        }

        return null;
    }

    public static AmapDistanceInfo getDistance(CoordinateInfo origin, CoordinateInfo destination,
                                               AmapTravelType amapTravelType) {
        List<AmapDistanceInfo> distances = getDistances(Arrays.asList(origin), destination, amapTravelType);
        // Null or empty results both give null.
        if (distances != null && distances.size() > 0) {
            return distances.get(0);
        }
        return null;
    }
}
