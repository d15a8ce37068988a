/*
 * Builds success, error and paged Response objects. successPage also writes the total count into
 * the caller's Page before attaching it.
 */
package com.brivitra.merchant.common;

import com.brivitra.merchant.request.Page;
import com.brivitra.merchant.response.PageResponse;
import com.brivitra.merchant.response.Response;

import org.springframework.beans.BeanWrapperImpl;

/**
 * 响应工具类
 */
public class ResponseUtils {

    public static Response success() {
        return new Response(true);
    }

    public static Response success(Object data) {
        Response response = new Response(true);
        response.setData(data);
        return response;
    }

    public static Response error(String errCode, String errMsg) {
        return new Response(false, errCode, errMsg);
    }

    /**
     * 分页响应：总数取自分页结果的total，列表放在data的dataName下
     */
    public static Response successPage(Page page, Object pagingResult, String dataName, Object list) {
        PageResponse response = new PageResponse();
        response.setSuccess(true);
        // The total is read through its property, so any bean with a numeric total works. A total
        // of 42L becomes 42. A null total throws on intValue, and a bean without a total property
        // makes BeanWrapperImpl throw.
        page.setTotalCount(((Number) new BeanWrapperImpl(pagingResult).getPropertyValue("total")).intValue());
        response.setPage(page);
        response.putData(dataName, list);
        return response;
    }
}
