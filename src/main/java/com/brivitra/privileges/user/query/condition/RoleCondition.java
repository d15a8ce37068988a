/*
 * Role query criteria; Lombok @Data adds accessors, equals, hashCode and toString.
 */
package com.brivitra.privileges.user.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

@Data
public class RoleCondition extends QueryCondition {
}
