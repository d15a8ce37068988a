/*
 * Builds paged sub-agent lists and single sub-agent details through SubAgentDalMapper for three
 * callers: facilitator, agent (High variants without a manager id, Normal variants with one) and
 * customer service. Each list follows one pattern: count with the condition, fetch rows only if
 * the count is positive, then return the count as total together with the rows or an empty list.
 * The signed and audit variants overwrite the status in the caller's condition with Status.SIGNING
 * or Status.CHEKING before querying, so any status the caller set is replaced and stays replaced
 * afterwards. The agent variants all end in searchAllSubAgentListForAgent, and the
 * customer-service variants in searchAllSubAgentListForCustomerService. The facilitator variants
 * call the mapper directly.
 */
package com.brivitra.promote.query;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.promote.domain.agent.model.Status;
import com.brivitra.promote.query.condition.SubAgentCondition;
import com.brivitra.promote.query.dal.mapper.SubAgentDalMapper;
import com.brivitra.promote.query.dto.SubAgentDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 渠道商query
 */
@Component
public class SubAgentQuery {
    private static final Logger log = LoggerFactory.getLogger(SubAgentQuery.class);

    @Autowired
    private SubAgentDalMapper subAgentDalMapper;

    /**
     * 后台查询全部渠道商
     * @param subAgentCondition 渠道商查询条件
     * @return
     */
    public PagingResult<SubAgentDTO> searchAllSubAgentListForFacilitator(SubAgentCondition subAgentCondition){
        // Starts as an empty list so that a zero count still returns non-null items alongside a
        // total of 0.
        List<SubAgentDTO> subAgentDTOList = new ArrayList<>();
        //获取满足查询条件的数量
        Integer totalCount = subAgentDalMapper.countAllByQueryConditionForFacilitator(subAgentCondition);
        //如果大于0,进行分页查询
        if (totalCount > 0){
            subAgentDTOList = subAgentDalMapper.searchAllSubAgentListForFacilitator(subAgentCondition);
        }

        PagingResult<SubAgentDTO> pagingResult = new PagingResult<>();
        pagingResult.setTotal(totalCount);
        pagingResult.setItems(subAgentDTOList);
        return pagingResult;
    }

    /**
     * 后台根据渠道商id查询渠道商详情
     * @param subAgengtId 渠道商id
     * @return
     */
    public SubAgentDTO searchSubAgentDTODetailForFacilitator(Long subAgengtId){
        // A null id fails here with NullPointerException carrying the message, before any logging
        // or query.
        Objects.requireNonNull(subAgengtId,"渠道商id不能为空");
        log.info("查询渠道商详情id：" + subAgengtId);

        SubAgentDTO subAgentDTO = subAgentDalMapper.searchSubAgentDetailForFacilitor(subAgengtId);
        return subAgentDTO;
    }

    /**
     * 后台获取已签约的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchSignedSubAgentDTOListForFacilitator(SubAgentCondition subAgentCondition){
        // Replaces whatever status the caller set, and the change stays on the caller's condition
        // object. The count and list then run the same facilitator queries as the unfiltered
        // search.
        subAgentCondition.setStatus(Status.SIGNING.value);
        Integer totalCount = subAgentDalMapper.countAllByQueryConditionForFacilitator(subAgentCondition);
        List<SubAgentDTO> subAgentDTOList = new ArrayList<>();
        if (totalCount > 0){
            subAgentDTOList = subAgentDalMapper.searchAllSubAgentListForFacilitator(subAgentCondition);
        }
        PagingResult<SubAgentDTO> pagingResult = new PagingResult<>();
        pagingResult.setTotal(totalCount);
        pagingResult.setItems(subAgentDTOList);
        return pagingResult;
    }

    /**
     * 后台获取审核中的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchAuditSubAgentDTOListForFacilitator(SubAgentCondition subAgentCondition){
        // Same flow as the signed list, but the status is fixed to Status.CHEKING.
        subAgentCondition.setStatus(Status.CHEKING.value);

        Integer totalCount = subAgentDalMapper.countAllByQueryConditionForFacilitator(subAgentCondition);
        List<SubAgentDTO> subAgentDTOList = new ArrayList<>();
        if (totalCount > 0){
            subAgentDTOList = subAgentDalMapper.searchAllSubAgentListForFacilitator(subAgentCondition);
        }
        PagingResult<SubAgentDTO> pagingResult = new PagingResult<>();
        pagingResult.setTotal(totalCount);
        pagingResult.setItems(subAgentDTOList);
        return pagingResult;
    }

    /**
     * 运营商后台查询某个运营商下的渠道商列表
     * @param agentId 运营商id
     * @param managerId 业务员id, 可为空
     * @param subAgentCondition 查询条件
     * @return 渠道商列表
     */
    public PagingResult<SubAgentDTO> searchAllSubAgentListForAgent(Long agentId, Long managerId, SubAgentCondition subAgentCondition){
        // managerId may be null here. The count and the list receive the same agentId, managerId
        // and condition, so the total and the page describe the same filter.
        Objects.requireNonNull(agentId,"运营商id不能为空");

        Integer totalCount = subAgentDalMapper.countAllByQueryConditionForAgent(agentId, managerId, subAgentCondition);
        List<SubAgentDTO> subAgentDTOList = new ArrayList<>();
        if (totalCount > 0){
            subAgentDTOList = subAgentDalMapper.searchAllSubAgentListForAgent(agentId, managerId, subAgentCondition);
        }
        PagingResult<SubAgentDTO> pagingResult = new PagingResult<>();
        pagingResult.setTotal(totalCount);
        pagingResult.setItems(subAgentDTOList);
        return pagingResult;
    }

    /**
     * 运营商管理员后台查询某个运营商下的全部渠道商
     * @param agentId 运营商id
     * @param subAgentCondition 查询条件
     * @return 渠道商列表
     */
    public PagingResult<SubAgentDTO> searchAllSubAgentListForAgentHigh(Long agentId, SubAgentCondition subAgentCondition){
        Objects.requireNonNull(agentId,"运营商id不能为空");

        // Delegates with a null managerId, which searchAllSubAgentListForAgent accepts without
        // checking, so no manager id reaches the mapper.
        return  this.searchAllSubAgentListForAgent(agentId, null, subAgentCondition);

    }

    /**
     * 运营商业务员后台查询某个运营商下的渠道商列表
     * @param agentId 运营商id
     * @param managerId 业务员id
     * @param subAgentCondition 查询条件
     * @return 渠道商列表
     */
    public PagingResult<SubAgentDTO> searchAllSubAgentListForAgentNormal(long agentId, long managerId, SubAgentCondition subAgentCondition){
        Objects.requireNonNull(agentId,"运营商id不能为空");
        Objects.requireNonNull(managerId,"业务员id不能为空");

        // Delegates with the given managerId, so both mapper queries receive the agent id and the
        // manager id.
        return searchAllSubAgentListForAgent(agentId, managerId, subAgentCondition);
    }

    /**
     * 运营商业务员后台查看渠道商详情
     * @param subAgentId 渠道商id
     * @return
     */
    public SubAgentDTO searchSubAgentDTODetailForAgent(Long subAgentId){
        Objects.requireNonNull(subAgentId,"渠道商id不能为空");
        log.info("运营商查看渠道商详情,渠道商id:" + subAgentId );

        // Reuses the facilitator detail lookup, which checks the id again and logs its own line,
        // so one call writes two log entries.
        return this.searchSubAgentDTODetailForFacilitator(subAgentId);
    }

    /**
     * 运营商管理员后台获取已签约的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchSignedSubAgentDTOListForAgentHigh(long agentId, SubAgentCondition subAgentCondition){
        Objects.requireNonNull(agentId,"运营商id不能为空");

        // Overwrites the caller's status with Status.SIGNING before delegating without a manager
        // id, as the facilitator version does.
        subAgentCondition.setStatus(Status.SIGNING.value);
        return searchAllSubAgentListForAgent(agentId, null, subAgentCondition);
    }

    /**
     * 运营商业务员后台获取已签约的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchSignedSubAgentDTOListForAgentNormal(Long agentId, Long managerId, SubAgentCondition subAgentCondition){
        Objects.requireNonNull(agentId,"运营商id不能为空");
        Objects.requireNonNull(managerId,"业务员id不能为空");

        // Same status overwrite as the High variant, but the manager id is passed on to the
        // mapper.
        subAgentCondition.setStatus(Status.SIGNING.value);
        return searchAllSubAgentListForAgent(agentId, managerId, subAgentCondition);
    }

    /**
     * 运营商管理员后台获取审核中的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchAuditSubAgentDTOListForAgentHigh(long agentId, SubAgentCondition subAgentCondition){
        Objects.requireNonNull(agentId,"运营商id不能为空");

        // Overwrites the caller's status with Status.CHEKING and delegates without a manager id.
        subAgentCondition.setStatus(Status.CHEKING.value);
        return searchAllSubAgentListForAgent(agentId, null, subAgentCondition);
    }

    /**
     * 运营商业务员后台获取审核中的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchAuditSubAgentDTOListForAgentNormal(Long agentId, Long managerId, SubAgentCondition subAgentCondition){
        Objects.requireNonNull(agentId,"运营商id不能为空");
        Objects.requireNonNull(managerId,"业务员id不能为空");

        // Same status overwrite as the High variant, with the manager id passed on.
        subAgentCondition.setStatus(Status.CHEKING.value);
        return searchAllSubAgentListForAgent(agentId, managerId, subAgentCondition);
    }

    /**
     * 客服后台获取渠道商列表
     * @param subAgentCondition 查询条件
     * @return
     */
    public PagingResult<SubAgentDTO> searchAllSubAgentListForCustomerService(SubAgentCondition subAgentCondition){
        // Only the condition's managerId is required. A null condition fails on this getter call
        // with NullPointerException before any query runs.
        Objects.requireNonNull(subAgentCondition.getManagerId(),"业务员id不能为空");

        Integer totalCount = subAgentDalMapper.countAllByQueryConditionForCustomerService(subAgentCondition);
        List<SubAgentDTO> subAgentDTOList = new ArrayList<>();
        if (totalCount > 0){
            subAgentDTOList = subAgentDalMapper.searchAllSubAgentListForCustomerService(subAgentCondition);
        }
        PagingResult<SubAgentDTO> pagingResult = new PagingResult<>();
        pagingResult.setTotal(totalCount);
        pagingResult.setItems(subAgentDTOList);
        return pagingResult;
    }

    /**
     * 客服后台获取渠道商列表
     * @param subAgentCondition 查询条件
     * @return
     */
    public PagingResult<SubAgentDTO> searchAllSubAgentDTOListForCustomerService(SubAgentCondition subAgentCondition){
        Objects.requireNonNull(subAgentCondition.getManagerId(),"业务员id不能为空");

        // Adds nothing beyond the managerId check, which the delegate repeats.
        return this.searchAllSubAgentListForCustomerService(subAgentCondition);
    }

    /**
     * 客服后台获取已签约的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchSignedSubAgentDTOListForCustomerService(SubAgentCondition subAgentCondition){
        Objects.requireNonNull(subAgentCondition.getManagerId(),"业务员id不能为空");

        // Forces Status.SIGNING onto the caller's condition, then uses the shared customer-service
        // count and list.
        subAgentCondition.setStatus(Status.SIGNING.value);
        return searchAllSubAgentListForCustomerService(subAgentCondition);
    }

    /**
     * 客服后台获取审核中的渠道商列表
     * @param subAgentCondition
     * @return
     */
    public PagingResult<SubAgentDTO> searchAuditSubAgentDTOListForCustomerService(SubAgentCondition subAgentCondition){
        Objects.requireNonNull(subAgentCondition.getManagerId(),"业务员id不能为空");

        // Forces Status.CHEKING onto the caller's condition, then uses the shared customer-service
        // count and list.
        subAgentCondition.setStatus(Status.CHEKING.value);
        return searchAllSubAgentListForCustomerService(subAgentCondition);
    }
}
