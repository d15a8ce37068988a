/*
 * Persists ProrataAmountStatistic entities through a mapper that uses Example criteria. Each
 * domain object is translated into a flat InProrataAmountStatistic row and back. Wrapped id types
 * are unwrapped to their raw ids on write and rewrapped on read. The prorataList is stored as a
 * JSON text column through fastjson. Apart from fromId, every query matches on yearMonth, and the
 * lookups also match on type, so one month and type form the scope of a summary set. Missing rows
 * are handled differently: fromId throws, fromManagerId returns null, and the list searches return
 * an empty list.
 */
package com.brivitra.promote.domain.prorata.model;

import com.alibaba.fastjson.JSON;
import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProrataAmountStatisticMapper;
import com.brivitra.partner.platform.model.InProrataAmountStatistic;
import com.brivitra.partner.platform.model.InProrataAmountStatisticExample;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.prorata.exception.ProrataAmountStatisticNullException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProrataAmountStatisticRepository implements Repository<ProrataAmountStatistic, ProrataAmountStatisticId> {

    @Autowired
    private InProrataAmountStatisticMapper inProrataAmountStatisticMapper;

    /**
     * 按月删除分润汇总
     * @param yearMonth 年月
     */
    public void deleteByYearMonth(Integer yearMonth) {
        InProrataAmountStatisticExample inProrataAmountStatisticExample = new InProrataAmountStatisticExample();
        // Only yearMonth is matched, so rows of every type for that month are removed.
        inProrataAmountStatisticExample.createCriteria().andYearMonthEqualTo(yearMonth);

        inProrataAmountStatisticMapper.deleteByExample(inProrataAmountStatisticExample);
    }

    /**
     * 通过分润汇总id获取分润汇总
     * @param prorataAmountStatisticId 分润汇总id
     */
    @Override
    public ProrataAmountStatistic fromId(ProrataAmountStatisticId prorataAmountStatisticId) {
        InProrataAmountStatistic inProrataAmountStatistic = inProrataAmountStatisticMapper.selectByPrimaryKey(prorataAmountStatisticId.getId());
        // Absence is an error here and raises ProrataAmountStatisticNullException, unlike
        // fromManagerId, which returns null.
        if (inProrataAmountStatistic == null) {
            throw new ProrataAmountStatisticNullException();
        }
        return convertToDomain(inProrataAmountStatistic);
    }

    /**
     * 获取渠道商的分润汇总
     * @param managerId 渠道商id
     * @param yearMonth 年月
     * @param type 统计类型
     */
    public ProrataAmountStatistic fromManagerId(Long managerId, Integer yearMonth, Integer type) {

        InProrataAmountStatisticExample inProrataAmountStatisticExample = new InProrataAmountStatisticExample();
        // The criteria do not exclude agent or merchant rows, so any row carrying this managerId
        // for the month and type qualifies.
        inProrataAmountStatisticExample.createCriteria().andManagerIdEqualTo(managerId).andYearMonthEqualTo(yearMonth).andTypeEqualTo(type);

        List<InProrataAmountStatistic> inProrataAmountStatisticList = inProrataAmountStatisticMapper.selectByExample(inProrataAmountStatisticExample);
        if (!inProrataAmountStatisticList.isEmpty()) {
            // When several rows match, the first one in the mapper's result is taken; the example
            // sets no ordering.
            return convertToDomain(inProrataAmountStatisticList.get(0));
        }
        return null;
    }

    /**
     * 通过渠道商id查询代理商的分润汇总
     * @param pManagerId 渠道商id
     * @param yearMonth 年月
     * @param type 统计类型
     */
    public List<ProrataAmountStatistic> searchAgentByPManagerId(Long pManagerId, Integer yearMonth, Integer type) {
        InProrataAmountStatisticExample inProrataAmountStatisticExample = new InProrataAmountStatisticExample();
        // An agentId of 0 marks rows that do not belong to an agent, so this keeps only agent rows
        // under the given parent manager.
        inProrataAmountStatisticExample.createCriteria().andAgentIdNotEqualTo(0L)
                .andPManagerIdEqualTo(pManagerId).andYearMonthEqualTo(yearMonth).andTypeEqualTo(type);

        List<InProrataAmountStatistic> inProrataAmountStatisticList =
                inProrataAmountStatisticMapper.selectByExample(inProrataAmountStatisticExample);
        // Either branch returns a fresh mutable ArrayList, so callers may add to the result.
        return inProrataAmountStatisticList.isEmpty() ? new ArrayList<>() : convertToDomain(inProrataAmountStatisticList);
    }

    /**
     * 通过渠道商id查询商户的分润汇总
     * @param pManagerId 渠道商id
     * @param yearMonth 年月
     * @param type 统计类型
     */
    public List<ProrataAmountStatistic> searchMerchantByPManagerId(Long pManagerId, Integer yearMonth, Integer type) {
        InProrataAmountStatisticExample inProrataAmountStatisticExample = new InProrataAmountStatisticExample();
        // Same as the agent search, but a merchantId of 0 marks non-merchant rows, so only
        // merchant rows under this parent manager are returned.
        inProrataAmountStatisticExample.createCriteria().andMerchantIdNotEqualTo(0L)
                .andPManagerIdEqualTo(pManagerId).andYearMonthEqualTo(yearMonth).andTypeEqualTo(type);

        List<InProrataAmountStatistic> inProrataAmountStatisticList =
                inProrataAmountStatisticMapper.selectByExample(inProrataAmountStatisticExample);
        return inProrataAmountStatisticList.isEmpty() ? new ArrayList<>() : convertToDomain(inProrataAmountStatisticList);
    }

    /**
     * 更新分润汇总
     * @param prorataAmountStatistic 分润汇总
     */
    @Override
    public void update(ProrataAmountStatistic prorataAmountStatistic) {
        InProrataAmountStatistic inProrataAmountStatistic = convertToIn(prorataAmountStatistic);
        // The row is matched by its primary key, so the entity's id must be set. By the
        // selective-update convention, null fields in the row leave their columns unchanged.
        inProrataAmountStatisticMapper.updateByPrimaryKeySelective(inProrataAmountStatistic);
    }

    /**
     * 新增分润汇总
     * @param prorataAmountStatistic 分润汇总
     */
    @Override
    public void save(ProrataAmountStatistic prorataAmountStatistic) {
        InProrataAmountStatistic inProrataAmountStatistic = convertToIn(prorataAmountStatistic);
        // The selective insert writes only the non-null fields of the converted row.
        inProrataAmountStatisticMapper.insertSelective(inProrataAmountStatistic);
    }

    private InProrataAmountStatistic convertToIn(ProrataAmountStatistic prorataAmountStatistic) {
        InProrataAmountStatistic inProrataAmountStatistic = new InProrataAmountStatistic();
        // Each wrapped id is null-checked before it is unwrapped, so entities built without some
        // ids convert without throwing.
        inProrataAmountStatistic.setId(prorataAmountStatistic.getId() == null ? null : prorataAmountStatistic.getId().getId());
        inProrataAmountStatistic.setName(prorataAmountStatistic.getName());
        inProrataAmountStatistic.setAgentId(prorataAmountStatistic.getAgentId() == null ? null : prorataAmountStatistic.getAgentId().getId());
        inProrataAmountStatistic.setManagerId(prorataAmountStatistic.getManagerId() == null ? null : prorataAmountStatistic.getManagerId().getId());
        inProrataAmountStatistic.setMerchantId(prorataAmountStatistic.getMerchantId() == null ? null : prorataAmountStatistic.getMerchantId().getId());
        inProrataAmountStatistic.setpAgentId(prorataAmountStatistic.getPAgentId() == null ? null : prorataAmountStatistic.getPAgentId().getId());
        inProrataAmountStatistic.setpManagerId(prorataAmountStatistic.getPManagerId() == null ? null :prorataAmountStatistic.getPManagerId().getId());
        inProrataAmountStatistic.setpProrata(prorataAmountStatistic.getPProrata());
        inProrataAmountStatistic.setpProrataAmount(prorataAmountStatistic.getPProrataAmount());
        inProrataAmountStatistic.setRealProrataAmount(prorataAmountStatistic.getRealProrataAmount());
        // Serializes the list as a JSON array string; for example, [0.5, 0.3] is stored as
        // "[0.5,0.3]".
        inProrataAmountStatistic.setProrataList(JSON.toJSONString(prorataAmountStatistic.getProrataList()));
        inProrataAmountStatistic.setProrataAmount(prorataAmountStatistic.getProrataAmount());
        inProrataAmountStatistic.setTotalAmount(prorataAmountStatistic.getTotalAmount());
        inProrataAmountStatistic.setTransactionNumber(prorataAmountStatistic.getTransactionNumber());
        inProrataAmountStatistic.setType(prorataAmountStatistic.getType());
        inProrataAmountStatistic.setYearMonth(prorataAmountStatistic.getYearMonth());
        inProrataAmountStatistic.setCreateTime(prorataAmountStatistic.getCreateTime());
        return inProrataAmountStatistic;
    }

    private ProrataAmountStatistic convertToDomain(InProrataAmountStatistic inProrataAmountStatistic) {
        // Every id column is wrapped in a new id object, even when the column holds null or 0, so
        // a loaded entity's id fields are never null themselves.
        ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic(inProrataAmountStatistic.getName(),
                new MerchantId(inProrataAmountStatistic.getMerchantId()),
                new ManagerId(inProrataAmountStatistic.getManagerId()),
                new AgentId(inProrataAmountStatistic.getAgentId()),
                new AgentId(inProrataAmountStatistic.getpAgentId()),
                new ManagerId(inProrataAmountStatistic.getpManagerId()),
                inProrataAmountStatistic.getpProrata(),
                inProrataAmountStatistic.getpProrataAmount(),
                inProrataAmountStatistic.getRealProrataAmount(),
                JSON.parseArray(inProrataAmountStatistic.getProrataList(), BigDecimal.class),
                inProrataAmountStatistic.getProrataAmount(),
                inProrataAmountStatistic.getTransactionNumber(), inProrataAmountStatistic.getTotalAmount(),
                inProrataAmountStatistic.getYearMonth(), inProrataAmountStatistic.getType(),
                inProrataAmountStatistic.getCreateTime());
        // The id is set here because the constructor does not take it.
        prorataAmountStatistic.setId(new ProrataAmountStatisticId(inProrataAmountStatistic.getId()));
        return prorataAmountStatistic;
    }

    private List<ProrataAmountStatistic> convertToDomain(List<InProrataAmountStatistic> inProrataAmountStatisticList) {
        List<ProrataAmountStatistic> prorataAmountStatistics = new ArrayList<>();
        // Converts the rows one by one with the single-row overload and keeps the mapper's order.
        inProrataAmountStatisticList.forEach(inProrataAmountStatistic ->
                prorataAmountStatistics.add(convertToDomain(inProrataAmountStatistic)));
        return prorataAmountStatistics;
    }
}
