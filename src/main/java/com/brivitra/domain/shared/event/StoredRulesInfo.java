/*
 * Lombok data holder carrying only the stored rules id.
 */
package com.brivitra.domain.shared.event;

import lombok.Data;

/**
 * 事件中的储值规则信息
 */
@Data
public class StoredRulesInfo {

    private Long storedRulesId;
}
