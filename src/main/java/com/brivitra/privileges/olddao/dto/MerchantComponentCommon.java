/*
 * Serializable copy of the permission-relevant component fields; the fixed serialVersionUID lets
 * stored instances deserialize after recompiles that keep the fields compatible.
 */
package com.brivitra.privileges.olddao.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 商户用户组件权限（存于会话）
 */
@Data
public class MerchantComponentCommon implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long parentId;

    private String name;

    /**
     * 权限编码
     */
    private String code;

    /**
     * 前端路由
     */
    private String state;

    /**
     * 是否首页 1是
     */
    private Byte isIndex;
}
