/*
 * Turns monthly commission statement files and rate snapshots into layered commission statistics.
 * uploadProrataFile checks the file's extension against its declared type, stores the file through
 * aliyunInterface and records an upload row. syncProrataStatement reads the unsynced uploads back,
 * parses csv or xls rows into statements through inputProrataStatements, and queues the month in a
 * Redis set. inputProrataSettleMent copies the current merchant, agent and sub-agent rates into
 * settlement rows for a month. calculateProrataStatistic then rebuilds the month bottom-up:
 * merchant rows first, then manager and agent rows that sum rows saved earlier in the same run, so
 * its stage order matters.
 */
package com.brivitra.promote.domain.prorata.service;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.Page;
import com.brivitra.merchant.domain.exception.MerchantNoExitException;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.domain.model.MerchantId;
import com.brivitra.merchant.domain.model.MerchantRepository;
import com.brivitra.promote.dal.mapper.ProrataAmountStatisticDalDomainMapper;
import com.brivitra.promote.dal.mapper.ProrataSettlementDalDomainMapper;
import com.brivitra.promote.dal.mapper.ProrataStatementsDalDomainMapper;
import com.brivitra.promote.domain.agent.model.Agent;
import com.brivitra.promote.domain.agent.model.AgentId;
import com.brivitra.promote.domain.agent.model.AgentRepository;
import com.brivitra.promote.domain.agent.model.Level;
import com.brivitra.promote.domain.constant.AgentConstant;
import com.brivitra.promote.domain.constant.ProrataAmountConstant;
import com.brivitra.promote.domain.manager.model.Manager;
import com.brivitra.promote.domain.manager.model.ManagerId;
import com.brivitra.promote.domain.manager.model.ManagerRepository;
import com.brivitra.promote.domain.prorata.model.ProrataAmountStatistic;
import com.brivitra.promote.domain.prorata.model.ProrataAmountStatisticRepository;
import com.brivitra.promote.domain.prorata.model.ProrataSettlement;
import com.brivitra.promote.domain.prorata.model.ProrataSettlementRepository;
import com.brivitra.promote.domain.prorata.model.ProrataSettlementUpload;
import com.brivitra.promote.domain.prorata.model.ProrataSettlementUploadRepository;
import com.brivitra.promote.domain.prorata.model.ProrataStatements;
import com.brivitra.promote.domain.prorata.model.ProrataStatementsRepository;
import com.brivitra.promote.domain.prorata.model.ProrataSyncLog;
import com.brivitra.promote.domain.prorata.model.ProrataSyncLogRepository;
import com.brivitra.promote.domain.prorata.service.model.UploadProrataStatements;
import com.brivitra.publicmodule.domain.sal.AliyunInterface;
import com.csvreader.CsvReader;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.multipart.MultipartFile;

@Service
@Transactional
public class ProrataAmountDomainService {

    private static final Logger log= LoggerFactory.getLogger(ProrataAmountDomainService.class);

    @Autowired
    private ProrataStatementsRepository prorataStatementsRepository;

    @Autowired
    private ProrataSettlementRepository prorataSettlementRepository;

    @Autowired
    private ProrataAmountStatisticRepository prorataAmountStatisticRepository;

    @Autowired
    private ProrataSettlementUploadRepository prorataSettlementUploadRepository;

    @Autowired
    private AgentRepository agentRepository;

    @Autowired
    private MerchantRepository merchantRepository;

    /**
     * Bulk-deletes a month's statistics and, through searchManagerByAgentId, gives the manager ids
     * that the summary stages group by.
     */
    @Autowired
    private ProrataAmountStatisticDalDomainMapper prorataAmountStatisticDalDomainMapper;

    /**
     * Holds two keys: the "prorata_query_lock" flag written around calculation and the
     * "prorata_calculate_task" set of months waiting to be calculated.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    /**
     * Uploads statement files under a generated key and downloads them again by that key during
     * sync.
     */
    @Autowired
    private AliyunInterface aliyunInterface;

    /**
     * Receives one row for each parsed statement whose merchant could not be found, instead of
     * failing the import.
     */
    @Autowired
    private ProrataSyncLogRepository prorataSyncLogRepository;

    /**
     * Deletes a month's statements of one type before a resync and lists the statement types
     * present in a month, which sets how many rows each summary stage writes.
     */
    @Autowired
    private ProrataStatementsDalDomainMapper prorataStatementsDalDomainMapper;

    /**
     * Used only to clear a month's settlement rows before the rates are copied again.
     */
    @Autowired
    private ProrataSettlementDalDomainMapper prorataSettlementDalDomainMapper;

    @Autowired
    private ManagerRepository managerRepository;

    /**
     * Only validation, storage and bookkeeping happen here. The file is not parsed until
     * syncProrataStatement downloads it again by the stored link, so a malformed file is accepted
     * now and fails later at sync time.
     */
    public void uploadProrataFile(UploadProrataStatements uploadProrataStatements) {
        MultipartFile file = uploadProrataStatements.getFile();
        // The client-supplied original name drives both the extension check and the last part of
        // the storage key.
        String fileName = file.getOriginalFilename();
        //判断文件类型是否匹配
        if(uploadProrataStatements.getFileType().equals(ProrataAmountConstant.PRORATA_FILE_ALIPAY_TYPE) || uploadProrataStatements.getFileType().equals(ProrataAmountConstant.PRORATA_FILE_KOUBEI_TYPE)){
            // Alipay and Koubei statements must be .csv and WeChat statements must be .xls. Any
            // other type is rejected before anything is uploaded.
            if(!fileName.endsWith(".csv")){
                throw new BaseException("","上传文件与所选文件类型不匹配");
            }
        }else if(uploadProrataStatements.getFileType().equals(ProrataAmountConstant.PRORATA_FILE_WX_TYPE)){
            if(!fileName.endsWith(".xls")){
                throw new BaseException("","上传文件与所选文件类型不匹配");
            }
        }else{
            throw new BaseException("","流水单类型不存在");
        }
        //存储到阿里云空间
        StringBuilder str = new StringBuilder();
        // The storage key is the upload time as yyyyMMddHHmmss, a slash, then the original file
        // name. The same file uploaded in different seconds gets separate keys.
        String link = str.append(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))).append("/").append(fileName).toString();
        // The upload to storage happens before the record is saved. If saving the record then
        // fails, the transaction rolls back the row but not the stored file.
        try {
            aliyunInterface.uploadFile(file.getInputStream(), link);
        } catch (IOException e) {
            // Reading the multipart stream can fail. That is logged and rethrown as BaseException,
            // so no upload row is written.
            log.error(e.getMessage());
            throw new BaseException("","上传失败: IOException");
        }
        //添加记录
        ProrataSettlementUpload prorataSettlementUpload = new ProrataSettlementUpload(uploadProrataStatements.getYearMonth(),uploadProrataStatements.getFileType(),link);
        // The month and file type come from the request, not from the file's contents. Sync later
        // trusts them when it deletes and replaces the month's statements of that type.
        prorataSettlementUploadRepository.save(prorataSettlementUpload);
    }

    /**
     * 导入流水单
     * @param prorataStatements
     * @param subMchId
     * @param aliUserId
     */
    private void inputProrataStatements(ProrataStatements prorataStatements, String subMchId, String aliUserId){
        //查看是否有商户
        try {
            // A MerchantNoExitException thrown anywhere in this try is caught below. An unmatched
            // statement is then logged and dropped, and the rest of the file keeps importing.
            Merchant merchant;
            // A non-null subMchId selects the lookup by sub-merchant id, which the xls path uses.
            // Otherwise aliUserId is used, which the csv path passes.
            if(subMchId != null){
                merchant = merchantRepository.fromSubMchId(subMchId);
            }else{
                merchant = merchantRepository.fromAliUserId(aliUserId);
            }
            // The merchant's agent and manager ids are copied now. Calculation later uses agentId
            // to choose the rate chain, and managerId becomes the pManagerId that groups merchant
            // rows by manager.
            prorataStatements.setMerchantId(merchant.getId());
            prorataStatements.setAgentId(merchant.getAgentId());
            prorataStatements.setManagerId(merchant.getManagerId());
            // A statement is unique per merchant, month and type. An existing row keeps its id and
            // is overwritten.
            ProrataStatements oldProrataStatements = prorataStatementsRepository.searchByMerchantIdAndYearMonthAndType(merchant.getId(), prorataStatements.getYearMonth(), prorataStatements.getType());
            if(oldProrataStatements != null){
                prorataStatements.setId(oldProrataStatements.getId());
                prorataStatementsRepository.update(prorataStatements);
            }else {
                prorataStatementsRepository.save(prorataStatements);
            }
        }catch (MerchantNoExitException e){
            // The log row keeps the month plus whichever id was used for the lookup, so one
            // missing merchant yields one log row per statement line.
            ProrataSyncLog prorataSyncLog = new ProrataSyncLog(prorataStatements.getYearMonth(),"找不到对应商户返佣比例记录");
            if(subMchId != null){
                prorataSyncLog.setSubMchId(subMchId);
            }else {
                prorataSyncLog.setAliUserId(aliUserId);
            }
            prorataSyncLogRepository.save(prorataSyncLog);
        }
    }

    /**
     * 导入返佣比例记录
     * @param yearMonth
     */
    public void inputProrataSettleMent(Integer yearMonth){
        // Current page number for merchantRepository.searchByPage, which returns
        // PRORATA_SYNC_NUMBER merchants per page.
        Integer index =  1;
        // Deleting the month first lets this import be rerun without duplicating rate rows.
        prorataSettlementDalDomainMapper.deleteByYearMonth(yearMonth);
        //导入商户返佣比例
        List<Merchant> merchantList = merchantRepository.searchByPage(index,ProrataAmountConstant.PRORATA_SYNC_NUMBER);
       // Pages start at 1 and the loop stops at the first empty page.
       while (merchantList.size() != 0){
           merchantList.forEach(
                   merchant -> {
                       // The agent is loaded once per merchant only to read its level. A merchant
                       // whose agent cannot be found ends the whole import with that lookup's
                       // failure.
                       Agent agent = agentRepository.fromId(merchant.getAgentId());
                       // This three-argument constructor is picked by the MerchantId type. agentId
                       // or subAgentId is filled in by the branch below, never both.
                       ProrataSettlement prorataSettlement = new ProrataSettlement(merchant.getId(),merchant.getPayProrata(),yearMonth);
                       // This split decides whether the monthly calculation finds the merchant by
                       // agentId or by subAgentId. Any level other than these two is stored as a
                       // sub-agent.
                       if(agent.getLevel().value == Level.OPRATOR.value || agent.getLevel().value == Level.FACILITATOR.value){
                           prorataSettlement.setAgentId(merchant.getAgentId());
                       }else{
                           prorataSettlement.setSubAgentId(merchant.getAgentId());
                       }
                       // Each merchant yields exactly one row per month. searchMerchant later
                       // finds it by merchantId plus either agentId or subAgentId.
                       prorataSettlementRepository.save(prorataSettlement);
                   }
           );
           index++;
           // The loop ends only on an empty page, so even a short last page is followed by one
           // more query.
           merchantList = merchantRepository.searchByPage(index,ProrataAmountConstant.PRORATA_SYNC_NUMBER);
       }
        //导入代理返佣比例记录
        List<Agent> agentList = agentRepository.searchByLevel(new ArrayList<Integer>(){{
            // Agents at AGENT_LEVEL and TOP_AGENT_LEVEL get rows through the AgentId overload,
            // which searchAgent and searchAllAgent read during calculation.
            add(AgentConstant.AGENT_LEVEL);
            add(AgentConstant.TOP_AGENT_LEVEL);
        }});
        agentList.forEach(
                agent -> {
                    // Same three-argument form as the merchant rows, but selected by the AgentId
                    // argument, so only the agent id is set.
                    ProrataSettlement prorataSettlement = new ProrataSettlement(agent.getId(),agent.getPayProrata(),yearMonth);
                    prorataSettlementRepository.save(prorataSettlement);
                }
        );
        //导入二级代理返佣比例记录
        List<Agent> subAgentList = agentRepository.searchByLevel(new ArrayList<Integer>(){{
            // Only SUB_AGENT_LEVEL agents are copied here. Their rows are what fromSubAgentId and
            // searchAllSubAgent match by subAgentId.
            add(AgentConstant.SUB_AGENT_LEVEL);
        }});
        subAgentList.forEach(
                subAgent -> {
                    // Sub-agent rows carry the parent agent's id alongside the sub-agent's own id.
                    ProrataSettlement prorataSettlement = new ProrataSettlement(subAgent.getPId(),subAgent.getId(),subAgent.getPayProrata(),yearMonth);
                    prorataSettlementRepository.save(prorataSettlement);
                }
        );
    }

    /**
     * Rebuilds every commission statistic for one month from the imported statements and
     * settlement rates. While it runs, the Redis key "prorata_query_lock" holds "true" for
     * PRORATA_QUERY_LOCAL_LIFE hours, and it is set to "false" at the end with no expiry, also
     * when the method throws midway.
     */
    public void calculateProrataStatistic(Integer yearMonth) {
        //添加查询返佣结果计算redis锁
        redisTemplate.opsForValue().set(
                "prorata_query_lock",
                "true",
                ProrataAmountConstant.PRORATA_QUERY_LOCAL_LIFE.longValue(),
                TimeUnit.HOURS);
        // Stages run in a fixed order, and a later stage reads rows saved by an earlier one. The
        // order is merchant rows, sub-agent manager rows, level-0 agent rows, agent manager rows,
        // level 1 and 2 agent rows, level-10 manager rows, then level-10 agent rows. Reordering
        // them would make the sums read missing rows.
        try {
        //清理历史数据
        prorataAmountStatisticDalDomainMapper.deleteByYearMonth(yearMonth);
        //查询结算月流水单类型
        List<Integer> typeList = prorataStatementsDalDomainMapper.listType(yearMonth);
        // 分页查询结算月的流水单
        Page page = new Page();
        // Statements are read PRORATA_SYNC_NUMBER at a time, with page numbers starting at 1.
        page.setPageSize(ProrataAmountConstant.PRORATA_SYNC_NUMBER);
        page.setPageNumber(1);
        // Only an empty page ends this loop. This loop writes statistics, not statements, so the
        // statement pages it walks do not shift under it.
        while (true) {
            List<ProrataStatements> prorataStatementsList = prorataStatementsRepository.searchByYearMonthAndPage(yearMonth, page);
            if (prorataStatementsList.isEmpty()) break;
            // Each statement yields at most one merchant-level statistic row. A missing rate
            // anywhere in its chain yields none.
            prorataStatementsList.forEach(
                    prorataStatements -> {
                        ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic();
                        // Values are added with push, which inserts at the head, so the rate
                        // pushed last ends up first. A direct merchant ends with [agent rate,
                        // merchant rate]. A merchant under a sub-agent ends with [top agent rate,
                        // sub-agent rate, merchant rate].
                        LinkedList<BigDecimal> prorataList = new LinkedList<>();
                        // Starts as the statement's amount and is multiplied by each upstream
                        // agent rate in turn. The merchant's own rate is applied only once, when
                        // prorataAmount is set below.
                        BigDecimal pProrataAmount = prorataStatements.getProrataAmount();
                        // First try: the merchant's rate row filed under agentId equal to the
                        // statement's agentId.
                        ProrataSettlement prorataSettlement = prorataSettlementRepository.searchMerchant(prorataStatements.getAgentId(), null, prorataStatements.getMerchantId(), yearMonth);
                        // Which branch runs depends on how inputProrataSettleMent stored the
                        // merchant's rate. It is stored under agentId when the merchant's agent is
                        // an operator or facilitator, and under subAgentId otherwise.
                        if (prorataSettlement != null) {
                            // pProrata keeps the merchant's own rate, which is the last factor of
                            // prorataAmount.
                            prorataAmountStatistic.setPProrata(prorataSettlement.getPayProrata());
                            //代推商户, 查询一级代理返佣
                            prorataList.push(prorataSettlement.getPayProrata());
                            // A direct merchant has a single upstream rate, the agent's own row
                            // with no sub-agent and no merchant.
                            prorataSettlement = prorataSettlementRepository.searchAgent(prorataStatements.getAgentId(), yearMonth);
                            // A missing agent rate is logged under the agent id and the statement
                            // is skipped.
                            if (!prorateSettlementValidate(prorataSettlement, prorataStatements.getAgentId(), yearMonth)) {
                                return;
                            }
                            prorataList.push(prorataSettlement.getPayProrata());
                            //每级归属经理自计算返佣总数
                            pProrataAmount = pProrataAmount.multiply(prorataSettlement.getPayProrata());
                        } else {
                            // Second try: the merchant's rate row filed under subAgentId equal to
                            // the statement's agentId.
                            prorataSettlement = prorataSettlementRepository.searchMerchant(null, prorataStatements.getAgentId(), prorataStatements.getMerchantId(), yearMonth);
                            // This check is the only one here that logs under the merchant id,
                            // because it is the merchant's own rate that is missing.
                            if (!prorateSettlementValidate(prorataSettlement, prorataStatements.getMerchantId(), yearMonth)) {
                                // Returning inside the lambda skips only this statement, and no
                                // statistic row is written for it.
                                return;
                            }
                            prorataAmountStatistic.setPProrata(prorataSettlement.getPayProrata());
                            //商户归属二级代理, 查询二级代理和一级代理返佣
                            prorataList.push(prorataSettlement.getPayProrata());
                            // The sub-agent's own rate is the row matched by subAgentId with a
                            // non-zero parent agentId.
                            prorataSettlement = prorataSettlementRepository.fromSubAgentId(prorataStatements.getAgentId(), yearMonth);
                            if (!prorateSettlementValidate(prorataSettlement, prorataStatements.getAgentId(), yearMonth)) {
                                return;
                            }
                            // After this push the list holds [sub-agent rate, merchant rate]. The
                            // top agent's rate is pushed ahead of both below.
                            prorataList.push(prorataSettlement.getPayProrata());
                            //每级归属经理自计算返佣总数
                            pProrataAmount = pProrataAmount.multiply(prorataSettlement.getPayProrata());
                            // The agent record is loaded only for its parent id, which leads to
                            // the top rate.
                            Agent agent = agentRepository.fromId(prorataStatements.getAgentId());
                            // The top rate is looked up by the parent id. Without it the statement
                            // is skipped, even though both lower rates were found.
                            prorataSettlement = prorataSettlementRepository.searchAgent(agent.getPId(), yearMonth);
                            if (!prorateSettlementValidate(prorataSettlement, agent.getPId(), yearMonth)) {
                                return;
                            }
                            // The list is now complete at three entries. For example, rates 0.8,
                            // 0.6 and 0.5 end as [0.8, 0.6, 0.5].
                            prorataList.push(prorataSettlement.getPayProrata());
                            //每级归属经理自计算返佣总数
                            pProrataAmount = pProrataAmount.multiply(prorataSettlement.getPayProrata());
                        }
                        // The merchant is read only to put its name on the row.
                        Merchant merchant = merchantRepository.fromId(prorataStatements.getMerchantId());
                        prorataAmountStatistic.setName(merchant.getName());
                        prorataAmountStatistic.setMerchantId(prorataStatements.getMerchantId());
                        // The statement's agent and manager become the row's parent agent and
                        // parent manager. Later stages collect merchant rows through
                        // searchMerchantByPManagerId on this pManagerId.
                        prorataAmountStatistic.setPAgentId(prorataStatements.getAgentId());
                        prorataAmountStatistic.setPManagerId(prorataStatements.getManagerId());
                        // Stored with two decimals, half-up. A product such as 80.125 is stored as
                        // 80.13.
                        prorataAmountStatistic.setPProrataAmount(pProrataAmount.setScale(2, RoundingMode.HALF_UP));
                        // realProrataAmount keeps the statement's original amount. It is the base
                        // that every higher-level sum adds up.
                        prorataAmountStatistic.setRealProrataAmount(prorataStatements.getProrataAmount());
                        prorataAmountStatistic.setProrataList(prorataList);
                        // prorataAmount is the unrounded pProrataAmount times the merchant's own
                        // rate, and both are rounded half-up to two decimals. Example: a statement
                        // amount of 100 with agent rate 0.8 and merchant rate 0.5 gives
                        // pProrataAmount 80.00 and prorataAmount 40.00. Through a sub-agent at 0.6
                        // under a top agent at 0.8, it gives 100 × 0.6 × 0.8 = 48.00 and then
                        // 24.00.
                        prorataAmountStatistic.setProrataAmount(pProrataAmount.multiply(prorataAmountStatistic.getPProrata()).setScale(2, RoundingMode.HALF_UP));
                        prorataAmountStatistic.setTransactionNumber(prorataStatements.getTransactionNumber());
                        prorataAmountStatistic.setTotalAmount(prorataStatements.getTotalAmount());
                        prorataAmountStatistic.setYearMonth(yearMonth);
                        prorataAmountStatistic.setType(prorataStatements.getType());
                        prorataAmountStatistic.setCreateTime(new Date());
                        // Saved before the next statement is read. The summary stages below read
                        // these rows back by pManagerId and type.
                        prorataAmountStatisticRepository.save(prorataAmountStatistic);
                    }
            );
            // Moves to the next page only after every statement on this one has been handled.
            page.setPageNumber(page.getPageNumber() + 1);
        }
        //查询一级代理返佣结果
        //查询二级代理的归属是一级代理的返佣结果
        List<ProrataSettlement> subAgentProrataSettlementList = prorataSettlementRepository.searchAllSubAgent(yearMonth);
        // One pass per sub-agent rate row. It builds a row for each manager that
        // searchManagerByAgentId returns for the sub-agent's id.
        subAgentProrataSettlementList.forEach(
                subAgentProrataSettlement -> {
                    //查询Manager
                    List<Long> managerIdList = prorataAmountStatisticDalDomainMapper.searchManagerByAgentId(subAgentProrataSettlement.getSubAgentId().getId());
                    managerIdList.forEach(
                            managerId -> {
                                // Each manager is loaded for its name and for its agent, which
                                // supplies the parent chain below.
                                Manager manager = managerRepository.fromId(new ManagerId(managerId));
                                // The manager's own agent, not the outer sub-agent, supplies the
                                // parent id and parent manager written on the rows.
                                Agent agent = agentRepository.fromId(manager.getAgentId());
                                LinkedList<BigDecimal> prorataList = new LinkedList<>();
                                // After the second push, index 0 holds the parent agent's rate and
                                // index 1 the sub-agent's rate.
                                prorataList.push(subAgentProrataSettlement.getPayProrata());
                                // The parent rate is looked up by the parent of the manager's
                                // agent. It becomes list index 0 and the multiplier for
                                // pProrataAmount.
                                ProrataSettlement prorataSettlement = prorataSettlementRepository.searchAgent(agent.getPId(), yearMonth);
                                // A manager whose agent's parent has no rate this month is skipped
                                // for every type.
                                if(!prorateSettlementValidate(prorataSettlement, managerId, yearMonth)){return;}
                                prorataList.push(prorataSettlement.getPayProrata());
                                // pProrata keeps the sub-agent's rate, while the multiplier passed
                                // below is the parent rate at index 0.
                                BigDecimal pProrata = subAgentProrataSettlement.getPayProrata();
                                // One row per statement type found this month, even when the
                                // manager has no merchants of that type. Such a row carries zero
                                // sums.
                                typeList.forEach(
                                        type -> {
                                            ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic();
                                            prorataAmountStatistic.setName(manager.getName());
                                            // These are merchant rows from the first stage whose
                                            // pManagerId is this manager, for the same month and
                                            // type.
                                            List<ProrataAmountStatistic> subProrataAmountStatisticList = prorataAmountStatisticRepository.searchMerchantByPManagerId(managerId, yearMonth, type);
                                            // The summed real amounts are multiplied by the parent
                                            // agent's rate, for example a child total of 200 at
                                            // 0.8 gives pProrataAmount 160.
                                            sumSubProrataAmountStatisticList(prorataAmountStatistic, subProrataAmountStatisticList, prorataList.get(0));
                                            prorataAmountStatistic.setManagerId(new ManagerId(managerId));
                                            prorataAmountStatistic.setPAgentId(agent.getPId());
                                            prorataAmountStatistic.setPManagerId(agent.getManagerId());
                                            prorataAmountStatistic.setPProrata(pProrata);
                                            // All type rows of one manager share this one list
                                            // object.
                                            prorataAmountStatistic.setProrataList(prorataList);
                                            prorataAmountStatistic.setYearMonth(yearMonth);
                                            prorataAmountStatistic.setType(type);
                                            prorataAmountStatistic.setCreateTime(new Date());
                                            // Saved with managerId set. The level-0 stage later
                                            // reads it back through fromManagerId.
                                            prorataAmountStatisticRepository.save(prorataAmountStatistic);
                                        }
                                );
                            }
                    );
                }
        );
        //查询最高代理运营中心返佣
        //查询最高代理归属的二级代理的总和返佣结果
        //查询最高代理归属的子类代理的总和返佣结果
        Integer[] levelList  = {0};
        // Level-0 agents are each summarised from the manager rows written by the previous stage.
        List<Agent> subAgentList = agentRepository.searchByLevels(levelList);
        subAgentList.forEach(
                subAgent -> {
                    //二级代理包括一级代理统计
                    List<Long> subAgentManagerIdList = prorataAmountStatisticDalDomainMapper.searchManagerByAgentId(subAgent.getId().getId());
                    LinkedList<BigDecimal> prorataList = new LinkedList<>();
                    // A level-0 agent needs its own sub-agent rate and its parent's agent rate. If
                    // either is missing, the agent is skipped with a warning.
                    ProrataSettlement prorataSettlement = prorataSettlementRepository.fromSubAgentId(subAgent.getId(), yearMonth);
                    if(!prorateSettlementValidate(prorataSettlement, subAgent.getId(), yearMonth)){return;}
                    prorataList.push(prorataSettlement.getPayProrata());
                    // pProrata is the agent's own sub-agent rate. The parent's rate is only pushed
                    // onto the list and is not used in any sum here.
                    BigDecimal pProrata = prorataSettlement.getPayProrata();
                    prorataSettlement = prorataSettlementRepository.searchAgent(subAgent.getPId(), yearMonth);
                    if(!prorateSettlementValidate(prorataSettlement, subAgent.getPId(), yearMonth)){return;}
                    prorataList.push(prorataSettlement.getPayProrata());
                    typeList.forEach(
                            type -> {
                                ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic();
                                // Agent-level rows use the company name and set agentId, while
                                // manager rows set managerId instead. That keeps the two kinds
                                // apart for the lookups by managerId.
                                prorataAmountStatistic.setName(subAgent.getCompanyName());
                                prorataAmountStatistic.setAgentId(subAgent.getId());
                                prorataAmountStatistic.setPAgentId(subAgent.getPId());
                                prorataAmountStatistic.setPManagerId(subAgent.getManagerId());
                                prorataAmountStatistic.setPProrata(pProrata);
                                prorataAmountStatistic.setProrataList(prorataList);
                                // The agent's row is the sum of the rows already saved for each of
                                // its managers with the same type. Managers without such a row add
                                // nothing.
                                for(Long managerId : subAgentManagerIdList){
                                    // Reads one manager row for this month and type, as saved
                                    // earlier in this run.
                                    ProrataAmountStatistic subProrataAmountStatistic = prorataAmountStatisticRepository.fromManagerId(managerId, yearMonth, type);
                                    if(subProrataAmountStatistic != null){
                                        sumProrataAmountStatisticList(prorataAmountStatistic,subProrataAmountStatistic);
                                    }
                                }
                                prorataAmountStatistic.setYearMonth(yearMonth);
                                prorataAmountStatistic.setType(type);
                                prorataAmountStatistic.setCreateTime(new Date());
                                // This row is later found by searchAgentByPManagerId when the
                                // agent's pManagerId matches a manager in the following stages.
                                prorataAmountStatisticRepository.save(prorataAmountStatistic);
                            }
                    );
                }
        );
        //查询服务中心返佣
        //查询服务中心的直推商户和直推代理
        List<ProrataSettlement> agentProrataSettlementList = prorataSettlementRepository.searchAllAgent(yearMonth);
        // Rate rows with a non-zero agentId and no sub-agent. Each one yields rows for the
        // managers under that agent.
        agentProrataSettlementList.forEach(
                agentProrataSettlement -> {
                    // Manager ids listed for this agent's id. An agent with none yields no rows in
                    // this stage.
                    List<Long> managerIdList = prorataAmountStatisticDalDomainMapper.searchManagerByAgentId(agentProrataSettlement.getAgentId().getId());
                    managerIdList.forEach(managerId -> {
                        Manager manager = managerRepository.fromId(new ManagerId(managerId));
                        Agent agent = agentRepository.fromId(manager.getAgentId());
                        LinkedList<BigDecimal> prorataList = new LinkedList<>();
                        // The agent's own rate is recorded as pProrata but not applied, since both
                        // sums below pass a null rate.
                        BigDecimal pProrata = agentProrataSettlement.getPayProrata();
                        prorataList.push(agentProrataSettlement.getPayProrata());
                        typeList.forEach(
                                type -> {
                                    ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic();
                                    prorataAmountStatistic.setName(manager.getName());
                                    //直推商户
                                    List<ProrataAmountStatistic> subProrataAmountStatisticList = prorataAmountStatisticRepository.searchMerchantByPManagerId(managerId, yearMonth, type);
                                    // With a null rate, pProrataAmount equals the summed real
                                    // amount unscaled.
                                    sumSubProrataAmountStatisticList(prorataAmountStatistic, subProrataAmountStatisticList, null);
                                    //直推商户-结束
                                    //查询直推代理
                                    subProrataAmountStatisticList = prorataAmountStatisticRepository.searchAgentByPManagerId(managerId, yearMonth, type);
                                    // This second call starts from the totals the first call left
                                    // on the same target, because the sums are seeded from the
                                    // target. The one row therefore covers both direct merchants
                                    // and direct agents.
                                    sumSubProrataAmountStatisticList(prorataAmountStatistic, subProrataAmountStatisticList, null);
                                    //查询直推代理-结束
                                    prorataAmountStatistic.setManagerId(new ManagerId(managerId));
                                    // Parent agent and parent manager come from the manager's own
                                    // agent, as in the sub-agent stage.
                                    prorataAmountStatistic.setPAgentId(agent.getPId());
                                    prorataAmountStatistic.setPManagerId(agent.getManagerId());
                                    prorataAmountStatistic.setPProrata(pProrata);
                                    prorataAmountStatistic.setProrataList(prorataList);
                                    prorataAmountStatistic.setYearMonth(yearMonth);
                                    prorataAmountStatistic.setType(type);
                                    prorataAmountStatistic.setCreateTime(new Date());
                                    // Each row sums the direct merchants and the direct agent rows
                                    // for one manager and type. The next stage reads it back
                                    // through fromManagerId.
                                    prorataAmountStatisticRepository.save(prorataAmountStatistic);
                                }
                        );
                    });
                });
        //查询代理运营中心返佣结果
        //查询归属运营中心的直推商户和代理的总返佣结果
        //查询归属的二级代理和及其子代理的商户状态下的总返佣结果
        Integer[] agentLevelList = {1,2};
        // Agents at levels 1 and 2 are summarised from their manager rows, in the same way as the
        // level-0 stage.
        List<Agent> agentList = agentRepository.searchByLevels(agentLevelList);
        agentList.forEach(
                agent -> {
                    List<Long> agentManagerIds = prorataAmountStatisticDalDomainMapper.searchManagerByAgentId(agent.getId().getId());
                    LinkedList<BigDecimal> prorataList = new LinkedList<>();
                    // searchAgent finds the agent's own rate row. Without one, the agent gets no
                    // row for any type.
                    ProrataSettlement prorataSettlement = prorataSettlementRepository.searchAgent(agent.getId(), yearMonth);
                    if(!prorateSettlementValidate(prorataSettlement, agent.getId(), yearMonth)){return;}
                    prorataList.push(prorataSettlement.getPayProrata());
                    BigDecimal pProrata = prorataSettlement.getPayProrata();
                    typeList.forEach(
                            type -> {
                                ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic();
                                prorataAmountStatistic.setName(agent.getCompanyName());
                                prorataAmountStatistic.setAgentId(agent.getId());
                                prorataAmountStatistic.setPAgentId(agent.getPId());
                                prorataAmountStatistic.setPManagerId(agent.getManagerId());
                                prorataAmountStatistic.setPProrata(pProrata);
                                prorataAmountStatistic.setProrataList(prorataList);
                                // Adds every manager row of this agent saved by the stage above.
                                // For example, manager rows with prorataAmount 40.00 and 24.00
                                // give 64.00.
                                for (Long managerId : agentManagerIds){
                                    ProrataAmountStatistic subProrataAmountStatistic = prorataAmountStatisticRepository.fromManagerId(managerId, yearMonth, type);
                                    if(subProrataAmountStatistic != null) {
                                        sumProrataAmountStatisticList(prorataAmountStatistic, subProrataAmountStatistic);
                                    }
                                }
                                prorataAmountStatistic.setYearMonth(yearMonth);
                                prorataAmountStatistic.setType(type);
                                prorataAmountStatistic.setCreateTime(new Date());
                                // These rows are saved last for levels 1 and 2, so no later stage
                                // in this method reads them.
                                prorataAmountStatisticRepository.save(prorataAmountStatistic);
                            }
                    );
                }
        );
        //查询服务商状态下的返佣数据
        //查询直推代理状态下的返佣数据
        Integer[] facilitatorRoleList = {10};
        // Level-10 agents. The list is walked twice: first to build manager rows, then to build
        // agent rows from them.
        List<Agent> facilitatorList = agentRepository.searchByLevels(facilitatorRoleList);
        facilitatorList.forEach(
                agent -> {
                    // A level-10 agent with no listed managers gets no manager rows, but still
                    // gets zero-sum agent rows in the next pass.
                    List<Long> facilitatorManagerIdList = prorataAmountStatisticDalDomainMapper.searchManagerByAgentId(agent.getId().getId());
                    facilitatorManagerIdList.forEach(
                            managerId -> {
                                Manager manager = managerRepository.fromId(new ManagerId(managerId));
                                // An empty list shared by all type rows of this manager. No rate
                                // is ever pushed at this level.
                                LinkedList<BigDecimal> prorataList = new LinkedList<>();
                                typeList.forEach(
                                        type -> {
                                            ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic();
                                            prorataAmountStatistic.setName(manager.getName());
                                            List<ProrataAmountStatistic> subProrataAmountStatisticList = prorataAmountStatisticRepository.searchAgentByPManagerId(managerId, yearMonth, type);
                                            // A null rate leaves pProrataAmount equal to the
                                            // summed real amount. For example, direct agent rows
                                            // with real amounts 300 and 200 give 500.
                                            sumSubProrataAmountStatisticList(prorataAmountStatistic, subProrataAmountStatisticList, null);
                                            prorataAmountStatistic.setManagerId(new ManagerId(managerId));
                                            prorataAmountStatistic.setPAgentId(agent.getPId());
                                            prorataAmountStatistic.setPManagerId(agent.getManagerId());
                                            // Facilitator rows always carry a zero rate and an
                                            // empty rate list. Their manager rows sum only direct
                                            // agents, not merchants.
                                            prorataAmountStatistic.setPProrata(BigDecimal.ZERO);
                                            prorataAmountStatistic.setProrataList(prorataList);
                                            prorataAmountStatistic.setYearMonth(yearMonth);
                                            prorataAmountStatistic.setType(type);
                                            prorataAmountStatistic.setCreateTime(new Date());
                                            // Saved before the second pass over facilitatorList,
                                            // which reads it through fromManagerId.
                                            prorataAmountStatisticRepository.save(prorataAmountStatistic);
                                        }
                                );
                            }
                    );
                }
        );
        //固定服务商返佣为0
        //查询归属服务商的代理和子代理
        //查询归属的服务商的商户和代理的总返佣结果
        facilitatorList.forEach(
                facilitator -> {
                    // This pass runs only after all manager rows of every level-10 agent exist,
                    // because the loop below reads them.
                    List<Long> facilitatorManagerIds = prorataAmountStatisticDalDomainMapper.searchManagerByAgentId(facilitator.getId().getId());
                    LinkedList<BigDecimal> prorataList = new LinkedList<>();
                    typeList.forEach(
                            type -> {
                                ProrataAmountStatistic prorataAmountStatistic = new ProrataAmountStatistic();
                                prorataAmountStatistic.setName(facilitator.getCompanyName());
                                prorataAmountStatistic.setAgentId(facilitator.getId());
                                prorataAmountStatistic.setPAgentId(facilitator.getPId());
                                prorataAmountStatistic.setPManagerId(facilitator.getManagerId());
                                prorataAmountStatistic.setPProrata(BigDecimal.ZERO);
                                // The same empty list object is stored on every type row of this
                                // agent.
                                prorataAmountStatistic.setProrataList(prorataList);
                                for (Long managerId : facilitatorManagerIds){
                                    ProrataAmountStatistic subProrataAmountStatistic = prorataAmountStatisticRepository.fromManagerId(managerId, yearMonth, type);
                                    if(subProrataAmountStatistic != null) {
                                        sumProrataAmountStatisticList(prorataAmountStatistic, subProrataAmountStatistic);
                                    }
                                }
                                prorataAmountStatistic.setYearMonth(yearMonth);
                                prorataAmountStatistic.setType(type);
                                prorataAmountStatistic.setCreateTime(new Date());
                                // One row per level-10 agent and type, summing its manager rows
                                // with a zero rate.
                                prorataAmountStatisticRepository.save(prorataAmountStatistic);
                            }
                    );
                }
        );
        } finally {
        //移除查询返佣结果计算redis锁
        redisTemplate.opsForValue().set("prorata_query_lock", "false");
        }
    }


    // 同步未同步的流水单文件
    public void syncProrataStatement(){
        //查询所有没有同步流水单的
        List<ProrataSettlementUpload> prorataSettlementUploadList = prorataSettlementUploadRepository.searchUnSync();
        // An empty list does nothing, and the Redis task set is not touched.
        if(prorataSettlementUploadList.size() > 0){
            // Files are processed one after another inside the single transaction of this call.
            // Each file is protected by its own savepoint.
            prorataSettlementUploadList.forEach(
                    prorataSettlementUpload -> {
                        Integer yearMonth = prorataSettlementUpload.getYearMonth();
                        Integer fileType = prorataSettlementUpload.getFileType();
                        // A file that fails part-way is rolled back to here, so the month keeps its
                        // old statements.
                        Object savepoint = TransactionAspectSupport.currentTransactionStatus().createSavepoint();
                        //清除同年月同类型的流水单
                        prorataStatementsDalDomainMapper.deleteByYearMonth(yearMonth, fileType);
                        // try-with-resources closes the downloaded stream whether parsing succeeds
                        // or throws.
                        try (InputStream inputStream = aliyunInterface.downloadFile(prorataSettlementUpload.getLink())) {
                            // The stored file type, not the file name, decides the parser. The
                            // extension was checked only at upload time.
                            if(fileType.equals(ProrataAmountConstant.PRORATA_FILE_ALIPAY_TYPE) || fileType.equals(ProrataAmountConstant.PRORATA_FILE_KOUBEI_TYPE)){
                                // Decoding uses the JVM's default charset.
                                CsvReader csvReader = new CsvReader(inputStream, Charset.defaultCharset());
                                // readRecord returns false at the end of the stream, which ends
                                // the loop.
                                while (csvReader.readRecord()){
                                    // getCurrentRecord is zero-based, so the first nine records
                                    // are skipped.
                                    if (csvReader.getCurrentRecord() > 8){
                                        // Column 1 is passed on as aliUserId for the merchant
                                        // lookup.
                                        String aliPid = csvReader.get(1);
                                        // Only rows whose column 1 starts with a digit are
                                        // imported. Tabs are stripped from the id before the
                                        // merchant lookup.
                                        if(aliPid != null && !aliPid.equals("") && Character.isDigit(aliPid.charAt(0))){
                                            // Columns 10, 17 and 20 feed the statement. Text that
                                            // is not a number throws here and undoes the whole
                                            // file through the catch below.
                                            ProrataStatements prorataStatements = new ProrataStatements(new Integer(csvReader.get(10)),new BigDecimal(csvReader.get(17)),new BigDecimal(csvReader.get(20)), yearMonth,fileType);
                                            // The null subMchId sends inputProrataStatements down
                                            // the aliUserId lookup.
                                            inputProrataStatements(prorataStatements, null, aliPid.replace("\t",""));
                                        }
                                    }
                                }
                                csvReader.close();
                            }else if(prorataSettlementUpload.getFileType().equals(ProrataAmountConstant.PRORATA_FILE_WX_TYPE)){
                                // POIFSFileSystem opens the binary .xls container and HSSFWorkbook
                                // reads the workbook from it. A file in another format throws here
                                // and is caught below.
                                POIFSFileSystem fs = new POIFSFileSystem(inputStream);
                                HSSFWorkbook workbook = new HSSFWorkbook(fs);
                                // Only the first sheet is read. Any other sheets are ignored.
                                Sheet sheet = workbook.getSheetAt(0);
                                for (Row row  : sheet) {
                                    // getRowNum is zero-based, so the first seven rows are
                                    // skipped, and so is any row whose first cell reads "总计".
                                    // Every cell is read as text with commas stripped before
                                    // parsing.
                                    if (row.getRowNum() > 6 && ! row.getCell(0).getStringCellValue().equals("总计")) {
                                        // Column 7 fills the Integer argument, and columns 6 and 9
                                        // fill the two BigDecimal arguments. This is the same
                                        // constructor slot order the csv path fills from columns
                                        // 10, 17 and 20.
                                        ProrataStatements prorataStatements = new ProrataStatements(new Integer(row.getCell(7).getStringCellValue().replace(",", "")), new BigDecimal(row.getCell(6).getStringCellValue().replace(",", "")), new BigDecimal(row.getCell(9).getStringCellValue().replace(",", "")), yearMonth, fileType);
                                        // Column 0 is passed as the sub-merchant id, so the
                                        // merchant lookup goes by subMchId.
                                        inputProrataStatements(prorataStatements, row.getCell(0).getStringCellValue(), null);
                                    }
                                }
                            }else {
                                // Thrown when the stored type matches neither parser. The catch
                                // below then marks the upload as failed.
                                throw new BaseException("","流水单类型不存在");
                            }
                            // This is reached only when the whole file was read without an
                            // exception. Only then is the month queued in the Redis set
                            // "prorata_calculate_task"; a month queued twice is stored once.
                            prorataSettlementUpload.syncDown();
                            // The month is queued even if some rows were dropped for unknown
                            // merchants, because those go to the sync log instead of throwing.
                            redisTemplate.opsForSet().add("prorata_calculate_task", yearMonth.toString());
                        } catch (Exception e) {
                            // Undoes this file's delete and every statement it wrote, while
                            // earlier files in the list stay committed to the transaction.
                            TransactionAspectSupport.currentTransactionStatus().rollbackToSavepoint(savepoint);
                            // Marks the upload as failed. The row is still saved below, whatever
                            // the outcome.
                            prorataSettlementUpload.syncError();
                            log.error(e.getMessage());
                            e.printStackTrace();
                        }
                        // Saved after both outcomes. It carries whichever status syncDown or
                        // syncError set.
                        prorataSettlementUploadRepository.update(prorataSettlementUpload);
                    }
            );
        }
    }

    /**
     * Adds each child row's amounts to the target, and null fields on either side count as zero.
     * The target's prorataAmount collects the children's pProrataAmount, not their prorataAmount.
     * pProrataAmount is not seeded from the target's old value. It is recomputed from the
     * accumulated real amount, multiplied by pProrata when one is given. An empty list leaves the
     * sums unchanged but still sets pProrataAmount.
     */
    private ProrataAmountStatistic sumSubProrataAmountStatisticList(ProrataAmountStatistic target, List<ProrataAmountStatistic> prorataAmountStatisticList, BigDecimal pProrata){
        // Each total starts from the target's current value, so a second call on the same target
        // keeps adding to the first.
        BigDecimal realProrataAmount = target.getRealProrataAmount() == null ? BigDecimal.ZERO : target.getRealProrataAmount();
        BigDecimal prorataAmount = target.getProrataAmount() == null ? BigDecimal.ZERO :target.getProrataAmount();
        Integer transactionNumber = target.getTransactionNumber() == null ? 0 : target.getTransactionNumber();
        BigDecimal totalAmount = target.getTotalAmount() == null ? BigDecimal.ZERO : target.getTotalAmount();
        // An empty list skips the loop, and the seeded totals pass through unchanged.
        for(ProrataAmountStatistic prorataAmountStatistic : prorataAmountStatisticList){
            if(prorataAmountStatistic.getPProrataAmount() != null){
                // Children contribute their pProrataAmount to the target's prorataAmount. Merchant
                // children therefore add their amount before their own rate was applied.
                prorataAmount = prorataAmount.add(prorataAmountStatistic.getPProrataAmount());
            }
            if(prorataAmountStatistic.getRealProrataAmount() != null){
                realProrataAmount = realProrataAmount.add(prorataAmountStatistic.getRealProrataAmount());
            }
            if(prorataAmountStatistic.getTransactionNumber() != null){
                transactionNumber = transactionNumber + prorataAmountStatistic.getTransactionNumber();
            }
            if(prorataAmountStatistic.getTotalAmount() != null){
                totalAmount = totalAmount.add(prorataAmountStatistic.getTotalAmount());
            }
        }
        if(pProrata != null){
            // The product is not rounded, unlike the merchant rows. For example, 200 real at 0.8
            // stays 160.0 at whatever scale the multiplication produces.
            target.setPProrataAmount(realProrataAmount.multiply(pProrata));
        }else {
            // For example, with a first call summing real 50 and a second call adding real 30,
            // pProrataAmount ends at 80.
            target.setPProrataAmount(realProrataAmount);
        }
        target.setRealProrataAmount(realProrataAmount);
        target.setProrataAmount(prorataAmount);
        target.setTransactionNumber(transactionNumber);
        target.setTotalAmount(totalAmount);
        return  target;
    }

    /**
     * Adds one child row to the target, and null fields count as zero. Unlike the list version,
     * prorataAmount adds the child's prorataAmount. The child's pProrataAmount is added only when
     * the child carries a pProrata.
     */
    private ProrataAmountStatistic sumProrataAmountStatisticList(ProrataAmountStatistic target, ProrataAmountStatistic prorataAmountStatistic){
        // Every field is seeded from the target, so calling this once per manager builds a running
        // total across the loop.
        BigDecimal pProrataAmount = target.getPProrataAmount() == null ? BigDecimal.ZERO : target.getPProrataAmount();
        BigDecimal realProrataAmount = target.getRealProrataAmount() == null ? BigDecimal.ZERO : target.getRealProrataAmount();
        BigDecimal prorataAmount = target.getProrataAmount() == null ? BigDecimal.ZERO :target.getProrataAmount();
        Integer transactionNumber = target.getTransactionNumber() == null ? 0 : target.getTransactionNumber();
        BigDecimal totalAmount = target.getTotalAmount() == null ? BigDecimal.ZERO : target.getTotalAmount();
        if(prorataAmountStatistic.getPProrata() != null){
            pProrataAmount = pProrataAmount.add(prorataAmountStatistic.getPProrataAmount());
        }
        if(prorataAmountStatistic.getProrataAmount() != null){
            prorataAmount = prorataAmount.add(prorataAmountStatistic.getProrataAmount());
        }
        if(prorataAmountStatistic.getRealProrataAmount() != null){
            realProrataAmount = realProrataAmount.add(prorataAmountStatistic.getRealProrataAmount());
        }
        if(prorataAmountStatistic.getTransactionNumber() != null){
            transactionNumber = transactionNumber + prorataAmountStatistic.getTransactionNumber();
        }
        if(prorataAmountStatistic.getTotalAmount() != null){
            totalAmount = totalAmount.add(prorataAmountStatistic.getTotalAmount());
        }
        // All five totals are written back to the target together, so the target always holds the
        // running sum after each call.
        target.setPProrataAmount(pProrataAmount);
        target.setRealProrataAmount(realProrataAmount);
        target.setProrataAmount(prorataAmount);
        target.setTransactionNumber(transactionNumber);
        target.setTotalAmount(totalAmount);
        return  target;
    }


    /**
     * Returns false and logs a warning when no rate record was found, so the caller skips the
     * current item. The three overloads differ only in which id is logged.
     */
    private boolean prorateSettlementValidate(ProrataSettlement prorataSettlement, Long managerId,Integer yearMonth){
        // Only a null record fails this check. A record with a null payProrata passes and is used
        // by the caller.
        if(prorataSettlement == null){
            log.warn("【佣金统计】未查到manager :" + managerId + "于" + yearMonth + "的返佣比例记录");
            return false;
        }else {
            return true;
        }
    }

    private boolean prorateSettlementValidate(ProrataSettlement prorataSettlement, AgentId agentId, Integer yearMonth){
        if(prorataSettlement == null){
            // The agent id itself must be non-null, because its value is read for the warning
            // text.
            log.warn("【佣金统计】未查到agent :" + agentId.getId() + "于" + yearMonth + "的返佣比例记录");
            return false;
        }else {
            return true;
        }
    }

    private boolean prorateSettlementValidate(ProrataSettlement prorataSettlement, MerchantId merchantId, Integer yearMonth){
        if(prorataSettlement == null){
            // The merchant id must be non-null, because its value is read for the warning text.
            log.warn("【佣金统计】未查到merchant :" + merchantId.getId() + "于" + yearMonth + "的返佣比例记录");
            return false;
        }else {
            return true;
        }
    }
}
