/*
 * Data command that carries only the Long id of the order to refresh.
 */
package com.brivitra.payment.application.command;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 乐百分分期订单刷新Command
 */
@Data
@NoArgsConstructor
public class RefreshLBFPayCommand {
    private Long id;
}
