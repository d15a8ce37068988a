/*
 * Moves monthly rebate statement rows between the domain ProrataStatements and its database record
 * through the injected mapper. Each row holds merchant, manager and agent ids, a transaction
 * count, total and rebate amounts, a year-month and a type. Reads go through conventToDomain and
 * writes through convertToIn. Lookups by primary key and by merchant throw when nothing is found,
 * and the lookup by type returns null instead.
 */
package com.brivitra.promote.domain.prorata.model;

import com.brivitra.commons.page.Page;
import com.brivitra.dddbase.Repository;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.partner.platform.dao.InProrataStatementsMapper;
import com.brivitra.partner.platform.model.InProrataStatements;
import com.brivitra.partner.platform.model.InProrataStatementsExample;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.prorata.exception.ProrataStatementsNullException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 交易流水返利账单表仓储层
 */
@Component
public class ProrataStatementsRepository implements Repository<ProrataStatements, ProrataStatementsId> {
    /**
     * Spring injects this mapper, and every query and write here uses it.
     */
    @Autowired
    private InProrataStatementsMapper inProrataStatementsMapper;

    @Override
    public ProrataStatements fromId(ProrataStatementsId prorataStatementsId) {
        // The id must be non-null. A missing row raises ProrataStatementsNullException.
        InProrataStatements inProrataStatements = inProrataStatementsMapper.selectByPrimaryKey(prorataStatementsId.getId());
        if(inProrataStatements == null){
            throw new ProrataStatementsNullException();
        }
        return conventToDomain(inProrataStatements);
    }

    /**
     * 按年月分页查询账单表
     */
    public List<ProrataStatements> searchByYearMonthAndPage(Integer yearMonth, Page page) {
        // The paging value is copied into the mapper plugin's own type, with offset for offset and
        // pageSize for limit. For example, offset 20 with size 10 returns at most the 21st to 30th
        // matching rows. No ordering is set, so the row order is whatever the database returns.
        com.triman.mybatis.generator.plugin.Page inPage = new com.triman.mybatis.generator.plugin.Page();
        inPage.setOffset(page.getOffset());
        inPage.setLimit(page.getPageSize());
        InProrataStatementsExample example = new InProrataStatementsExample();
        example.setPage(inPage);
        example.createCriteria().andYearMonthEqualTo(yearMonth);
        List<InProrataStatements> inProrataStatementList = inProrataStatementsMapper.selectByExample(example);
        // An empty page yields a new empty list rather than null.
        return inProrataStatementList.isEmpty()?new ArrayList<ProrataStatements>():convertToDomain(inProrataStatementList);
    }

    /**
     * 根据商户id查询账单表
     */
    public List<ProrataStatements> SearchByMerchantId(MerchantId merchantId,Integer yearMonth) {
        // merchantId must be non-null. Unlike the search by type, an empty result here throws
        // ProrataStatementsNullException.
        InProrataStatementsExample example = new InProrataStatementsExample();
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andYearMonthEqualTo(yearMonth);
        List<InProrataStatements> inProrataStatementList = inProrataStatementsMapper.selectByExample(example);
        if(inProrataStatementList.size() == 0) throw new ProrataStatementsNullException();
        return convertToDomain(inProrataStatementList);
    }

    /**
     * 根据商户id查询某月的部分返利内容（类型）
     */
    public ProrataStatements searchByMerchantIdAndYearMonthAndType(MerchantId merchantId, Integer yearMonth,Integer type) {
        InProrataStatementsExample example = new InProrataStatementsExample();
        // Adding type narrows the match to one kind of rebate for that merchant and month, and
        // only the first matching row is used.
        example.createCriteria().andMerchantIdEqualTo(merchantId.getId()).andYearMonthEqualTo(yearMonth).andTypeEqualTo(type);
        List<InProrataStatements> inProrataStatementList = inProrataStatementsMapper.selectByExample(example);
        if(inProrataStatementList.size() == 0) return null;
        return conventToDomain(inProrataStatementList.get(0));
    }

    @Override
    public void update(ProrataStatements prorataStatements) {
        InProrataStatements inProrataStatements = convertToIn(prorataStatements);
        // The update is selective, so null fields keep their stored values.
        inProrataStatementsMapper.updateByPrimaryKeySelective(inProrataStatements);
    }

    @Override
    public void save(ProrataStatements prorataStatements) {
        InProrataStatements inProrataStatements = convertToIn(prorataStatements);
        // The insert is selective, so a null id is left for the database to assign.
        inProrataStatementsMapper.insertSelective(inProrataStatements);
    }

    /**
     * 账单表转换
     */
    private InProrataStatements convertToIn(ProrataStatements prorataStatements) {
        InProrataStatements inProrataStatements = new InProrataStatements();
        inProrataStatements.setId(prorataStatements.getId() == null?null:prorataStatements.getId().getId());
        // The merchant id is unwrapped without a null check, so a statement must have a merchant
        // or this throws. Manager and agent may be absent.
        inProrataStatements.setMerchantId(prorataStatements.getMerchantId().getId());
        inProrataStatements.setManagerId(prorataStatements.getManagerId() == null?null:prorataStatements.getManagerId().getId());
        inProrataStatements.setAgentId(prorataStatements.getAgentId() == null?null:prorataStatements.getAgentId().getId());
        inProrataStatements.setTransactionNumber(prorataStatements.getTransactionNumber());
        inProrataStatements.setTotalAmount(prorataStatements.getTotalAmount());
        inProrataStatements.setProrataAmount(prorataStatements.getProrataAmount());
        inProrataStatements.setYearMonth(prorataStatements.getYearMonth());
        inProrataStatements.setType(prorataStatements.getType());
        inProrataStatements.setCreateTime(prorataStatements.getCreateTime());
        return inProrataStatements;
    }

    /**
     * inProrataStatements转换为prorataStatements
     */
    private ProrataStatements conventToDomain(InProrataStatements inProrataStatements) {
        // Stored ids are wrapped even when null or zero, so the getters always return id objects.
        ProrataStatements prorataStatements = new ProrataStatements(
                new MerchantId(inProrataStatements.getMerchantId()),
                new ManagerId(inProrataStatements.getManagerId()),
                new AgentId(inProrataStatements.getAgentId()),
                inProrataStatements.getTransactionNumber(),
                inProrataStatements.getTotalAmount(),
                inProrataStatements.getProrataAmount(),
                inProrataStatements.getYearMonth(),
                inProrataStatements.getType(),
                inProrataStatements.getCreateTime());
        // The id is attached after construction because the constructor has no id parameter.
        prorataStatements.setId(new ProrataStatementsId(inProrataStatements.getId()));
        return prorataStatements;
    }

    /**
     * 账单表集合转换
     */
    private List<ProrataStatements> convertToDomain(List<InProrataStatements> inProrataStatements){
        // Records are converted one by one, keeping their order.
        List<ProrataStatements> prorataStatementsList = new ArrayList<>();
        inProrataStatements.forEach(
                inProrataStatement ->{
                    prorataStatementsList.add(conventToDomain(inProrataStatement));
                }
        );
        return prorataStatementsList;
    }
}
