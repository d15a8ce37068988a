/*
 * Notice list filter that adds no fields to the inherited QueryCondition.
 */
package com.brivitra.merchantmodule.system.notice.query.condition;

import com.brivitra.commons.QueryCondition;
import lombok.Data;

@Data
public class NoticeListCondition extends QueryCondition {
}
