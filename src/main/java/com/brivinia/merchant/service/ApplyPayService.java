/*
 * Contract for payment applications: list pay channels and terminals, view one terminal, apply on
 * a terminal.
 */
package com.brivinia.merchant.service;

import com.brivitra.merchant.request.Page;
import com.brivinia.merchant.VO.apply.ApplyPayChannelDto;
import com.brivinia.merchant.VO.apply.ApplyTerminalDto;
import com.brivinia.merchant.VO.apply.ApplyTerminalListDto;

import java.util.List;

/**
 * 申请付款
 *
 */
public interface ApplyPayService {
    /**
     * The terminal id is a primitive int here, so unlike selectTerminalInfo it cannot be null.
     */
    void applyPay(Long userId, int terminalId)throws Exception;

    List<ApplyPayChannelDto> selectPayChannel(Long userId)throws Exception;


    ApplyTerminalListDto selectTerminalList(Long userId, Page page)throws Exception;

    ApplyTerminalDto selectTerminalInfo(Long userId, Integer terminalId)throws Exception;

}
