/*
 * Lombok @Data query filter holding a type String and a plat Byte.
 */
package com.brivitra.privileges.user.query.condition;

import lombok.Data;

/**
 * 组件查询条件
 */
@Data
public class ComponentCondition {

    private String type;

    private Byte plat;
}
