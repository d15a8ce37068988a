/*
 * Holds the merchant, agent and opening hours returned for one store by
 * getStoreMerchantAndAgentInfo.
 */
package com.brivitra.applets.dal.model;

import java.util.Date;

import lombok.Data;

/**
 * 门店及其商户、代理商和营业配置
 */
@Data
public class StoreInfo {

    private Long merchantId;

    private Long agentId;

    private Date openingTime;

    private Date closingTime;

    private Byte storeBusinessStatus;
}
