/*
 * Mutable data holder that extends AgentPayOrder with totals, counts, per-channel figures and
 * nested result sections, serialized to JSON with any unset field left out.
 */
package com.brivinia.agent.VO;

import com.brivinia.partner.platform.model.AgentPayOrder;
import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Jackson skips null fields when writing, so sections a caller never fills are absent from the
 * output rather than written as null; Lombok's generated equals and hashCode compare only fields
 * declared here, not inherited ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Data
public class AgentWaterViewCommon extends AgentPayOrder {

   private BigDecimal todayPrice;
   private BigDecimal todayCount;
   private Double todayParentPrice;
   private Double todayChildPrice;
   private String name;
   private String merName;
   private String agentName;
   private String countTime;
   private BigDecimal realPayAmount;
   private BigDecimal disCountPrice;
   private BigDecimal prorata;

   /**
    * These fields hold further instances of this same class, so one object can carry several
    * sub-results, each serialized under the same null-omitting rule.
    */
   private List<AgentWaterViewCommon> totalViewCommon;
   private AgentWaterViewCommon priceCommon;
   private List<AgentWaterViewCommon> typePriceCommon;
   private AgentWaterViewCommon priceByTypeCommon;
   private AgentWaterViewCommon channelCommon;

   private BigDecimal wxPrice;
   private BigDecimal aliPrice;
   private Long wxCount;
   private Long aliCount;
   
   private BigDecimal channelCode;
   private Long channelCodeCount;
   private BigDecimal channelPC;
   private Long channelPCCount;
   private BigDecimal channelAPI;
   private Long channelAPICount;
   private BigDecimal channelElse;
   private Long channelElseCount;
   
   private BigDecimal price;
   private Long count;
   private Long refundCount;
   private BigDecimal everyPrice;
   private Long everyCount;
   private Long province;
   private Long city;
   /**
    * Each series is a separate list, and nothing here keeps their lengths equal.
    */
   private List<BigDecimal> totalPrice;
   private List<Long> totalCount;
   private List<BigDecimal> totalWxPrice;
   private List<BigDecimal> totalAliPrice;
   private List<Long> totalWxCount;
   private List<Long> totalAliCount;
   private List<String> totalCountTime;
}
