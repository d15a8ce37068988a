package com.brivitra.merchantmodule.system.notice.query.condition;

import com.brivitra.partner.platform.common.basic.QueryCondition;
import lombok.Data;

@Data
public class NoticeListCondition extends QueryCondition {
}
