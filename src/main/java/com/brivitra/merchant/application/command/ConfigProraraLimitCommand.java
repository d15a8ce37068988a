/*
 * Carries a merchant id and a proraraLimit value; Lombok builds a two-argument constructor taking
 * id first.
 */
package com.brivitra.merchant.application.command;

import com.brivitra.dddbase.application.Command;
import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
/**
 * 配置 proraraLimit 的命令
 */
public class ConfigProraraLimitCommand implements Command {
    private Long id;
    private Double proraraLimit;

}
