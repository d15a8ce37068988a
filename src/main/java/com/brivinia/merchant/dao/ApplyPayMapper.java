/*
 * MyBatis mapper behind payment-channel applications. It reports which channels a merchant has
 * opened and lists every channel. It reads signing records, each kept per merchant and pay
 * channel, and runs repeat checks against them. It also pages a merchant's applied terminals by
 * offset and size, with a matching count and a lookup of a single terminal.
 */
package com.brivinia.merchant.dao;

import com.brivinia.merchant.VO.apply.ApplyPayChannelDto;
import com.brivinia.merchant.VO.apply.ApplyTerminalDto;
import com.brivinia.partner.platform.model.AgentSignLaCara;
import com.brivinia.partner.platform.model.AgentSignXingYeAccount;
import com.brivinia.partner.platform.model.AgentSignXingYeMerchant;
import com.brivinia.partner.platform.model.AgentSignXingYeMerchantDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @desc 申请收款公共Dao
 */
public interface ApplyPayMapper {

    /**
     * 查询商户支付通道开通情况
     * @param merchantId
     * @return
     */
    List<ApplyPayChannelDto> selectPayChannel(@Param("merchantId") Long merchantId);

    /**
     * 查询所有支付通道
     * @return
     */
    List<ApplyPayChannelDto> payChannelList();


    /**
     * Single signing record for the merchant; MyBatis returns null when none exists and throws
     * when the query yields more than one row.
     */
    AgentSignLaCara getSignLaCaraInfoByMerchantId(@Param("merchantId")Long merchantId);

    /**
     * 校验拉卡拉信息是否重复
     * @param merchantId
     * @param payChannelId
     * @return
     */
    List<AgentSignLaCara> checkLkalaRepeat(@Param("merchantId") Long merchantId, @Param("payChannelId")Integer payChannelId);

    /**
     * Detail-record check shaped like checkLkalaRepeat: it returns the rows for the merchant and
     * pay channel as a list.
     */
    List<AgentSignXingYeMerchantDetail> checkXYBankRepeat(@Param("merchantId") Long merchantId, @Param("payChannelId")Integer payChannelId);

    /**
     * Same check against the account records.
     */
    List<AgentSignXingYeAccount> checkXYBankAccountRepeat(@Param("merchantId") Long merchantId, @Param("payChannelId")Integer payChannelId);

    /**
     * Same check against the merchant records.
     */
    List<AgentSignXingYeMerchant> checkXYBankMerchantRepeat(@Param("merchantId") Long merchantId, @Param("payChannelId")Integer payChannelId);

    /**
     * 商户的申请设备(分页)
     */
    List<ApplyTerminalDto> selectTerminalList(@Param("merchantId") Long merchantId, @Param("offset") int offset, @Param("size") int size);

    /**
     * Total for selectTerminalList; with size 10 and a total of 23, a caller needs three pages, at
     * offsets 0, 10 and 20.
     */
    int countTerminal(@Param("merchantId") Long merchantId);

    /**
     * Keyed by merchantId as well as terminalId; returns null when no row matches both.
     */
    ApplyTerminalDto selectTerminalInfo(@Param("merchantId") Long merchantId, @Param("terminalId") Integer terminalId);
}
