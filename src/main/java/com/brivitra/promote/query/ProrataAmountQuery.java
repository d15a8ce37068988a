/*
 * Serves read-only queries over prorata amount records through ProrataAmountDalMapper: paged agent
 * and merchant lists, one combined statistic, the lists of year-months, and .xls exports. A Redis
 * string under the key prorata_query_lock acts as a shared gate. When its value is "true",
 * checkLock throws before the mapper is touched. searchCalculateYearMonth, searchAgent,
 * searchMerchant and find pass through this gate. searchInputYearMonth and the two downloads do
 * not. When the condition has no type, both list searches pick a type themselves, and find merges
 * the rows of all types.
 */
package com.brivitra.promote.query;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.promote.domain.constant.ProrataAmountConstant;
import com.brivitra.promote.query.condition.ProrataAmountListQueryCondition;
import com.brivitra.promote.query.condition.ProrataAmountStatisticQueryCondition;
import com.brivitra.promote.query.dal.mapper.ProrataAmountDalMapper;
import com.brivitra.promote.query.dto.ProrataAmountDTO;

import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class ProrataAmountQuery {

    private static final Logger log = LoggerFactory.getLogger(ProrataAmountQuery.class);

    @Autowired
    private ProrataAmountDalMapper prorataAmountDalMapper;

    /**
     * Read only by checkLock to see the lock flag; this class never writes to Redis.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;

    public List<String> searchInputYearMonth() {
        return prorataAmountDalMapper.searchInputYearMonth();
    }

    public List<String> searchCalculateYearMonth() {
        checkLock();
        return prorataAmountDalMapper.searchCalculateYearMonth();
    }

    /**
     * With no type in the condition, this tries each entry of ProrataAmountConstant.TYPE_LIST in
     * order and keeps the first type whose count is above zero. That type is written into the
     * caller's condition, so the later searchAgent call filters by it and the caller sees it
     * afterwards. For example, with types a, b, c and counts 0 then 4, the loop stops at b and
     * returns b's rows with total 4. If every count is 0, the condition keeps the last type tried.
     */
    public PagingResult<ProrataAmountDTO> searchAgent(ProrataAmountListQueryCondition condition) {
        checkLock();
        PagingResult<ProrataAmountDTO> pagingResult = new PagingResult<>();
        Integer count = 0;
        if (condition.getType() == null) {
            for (Integer type : ProrataAmountConstant.TYPE_LIST) {
                condition.setType(type);
                count = prorataAmountDalMapper.countAgent(condition);
                if (count > 0){
                    break;
                }
            }
        }else {
            count = prorataAmountDalMapper.countAgent(condition);
        }
        // Rows are fetched only for a positive count; otherwise neither total nor items is set on
        // the result.
        if (count > 0) {
            List<ProrataAmountDTO> prorataAmountDTOList = prorataAmountDalMapper.searchAgent(condition);
            pagingResult.setTotal(count);
            pagingResult.setItems(prorataAmountDTOList);
        }
        return pagingResult;
    }


    public Workbook downloadAgentExcel(ProrataAmountListQueryCondition condition) {
        List<ProrataAmountDTO> prorataAmountDTOList = prorataAmountDalMapper.downloadAgent(condition);
        return generateExcel(prorataAmountDTOList, condition.getYearMonth());
    }

    public Workbook downloadMerchantExcel(ProrataAmountListQueryCondition condition) {
        List<ProrataAmountDTO> prorataAmountDTOList = prorataAmountDalMapper.downloadMerchant(condition);
        return generateExcel(prorataAmountDTOList, condition.getYearMonth());
    }

    /**
     * Uses the same type selection as searchAgent, but through the merchant count and list
     * queries. Both branches of the final check return the same object, left unset when no type
     * has rows.
     */
    public PagingResult<ProrataAmountDTO> searchMerchant(ProrataAmountListQueryCondition condition) {
        checkLock();
        PagingResult<ProrataAmountDTO> pagingResult = new PagingResult<>();
        Integer count = 0;
        if (condition.getType() == null) {
            for (Integer type : ProrataAmountConstant.TYPE_LIST) {
                condition.setType(type);
                count = prorataAmountDalMapper.countMerchant(condition);
                if (count > 0){
                    break;
                }
            }
        }else {
            count = prorataAmountDalMapper.countMerchant(condition);
        }

        if (count > 0) {
            List<ProrataAmountDTO> prorataAmountDTOList = prorataAmountDalMapper.searchMerchant(condition);
            pagingResult.setTotal(count);
            pagingResult.setItems(prorataAmountDTOList);
        } else {
            return pagingResult;
        }
        return pagingResult;
    }

    /**
     * With a type given, this returns the mapper's single row unchanged. Without one, it folds
     * every row from findList into a new DTO. Name and pProrata come from the first row where each
     * is non-null. The three amounts and the transaction count are summed, skipping nulls, so a
     * field stays null only if every row had null there. For example, transaction numbers 3, null
     * and 5 give 8. An empty list yields the newly constructed DTO with none of these fields set.
     */
    public ProrataAmountDTO find(ProrataAmountStatisticQueryCondition condition) {
        checkLock();
        ProrataAmountDTO prorataAmountDTO = new ProrataAmountDTO();
        if (condition.getType() == null) {
            for (ProrataAmountDTO source : prorataAmountDalMapper.findList(condition)) {
                if (prorataAmountDTO.getName() == null) {
                    prorataAmountDTO.setName(source.getName());
                }
                if (prorataAmountDTO.getPProrata() == null) {
                    prorataAmountDTO.setPProrata(source.getPProrata());
                }
                if (source.getPProrataAmount() != null) {
                    // The first non-null value seeds the running sum, because add cannot be called
                    // on a null total. The same seeding is used for the other sums below.
                    prorataAmountDTO.setPProrataAmount((prorataAmountDTO.getPProrataAmount() == null)? source.getPProrataAmount(): prorataAmountDTO.getPProrataAmount().add(source.getPProrataAmount()));
                }
                if (source.getProrataAmount() != null) {
                    prorataAmountDTO.setProrataAmount((prorataAmountDTO.getProrataAmount() == null)? source.getProrataAmount(): prorataAmountDTO.getProrataAmount().add(source.getProrataAmount()));
                }
                if (source.getTotalAmount() != null) {
                    prorataAmountDTO.setTotalAmount((prorataAmountDTO.getTotalAmount() ==null)? source.getTotalAmount(): prorataAmountDTO.getTotalAmount().add(source.getTotalAmount()));
                }
                if (source.getTransactionNumber() != null) {
                    prorataAmountDTO.setTransactionNumber((prorataAmountDTO.getTransactionNumber() ==null)? source.getTransactionNumber(): prorataAmountDTO.getTransactionNumber() + source.getTransactionNumber());
                }
            }
        }else {
            prorataAmountDTO = prorataAmountDalMapper.find(condition);
        }
        return prorataAmountDTO;
    }

    /**
     * Builds an .xls workbook with one sheet. Row 0 holds a label and yearMonth, row 1 holds the
     * eight column headers, and from row 2 on each DTO takes one row in list order. Amounts and
     * the ratio are written as text via toString, with "0" for null, while the transaction count
     * is written as a number, with 0 for null. An empty list gives only the two top rows. Nothing
     * is written to a stream here; the caller gets the workbook in memory.
     */
    private Workbook generateExcel(List<ProrataAmountDTO> prorataAmountDTOList, Integer yearMonth) {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("返佣列表");

        HSSFRow date = sheet.createRow(0);
        date.createCell(0).setCellValue("时间");
        date.createCell(1).setCellValue(yearMonth);

        HSSFRow header = sheet.createRow(1);
        header.createCell(0).setCellValue("序号");
        header.createCell(1).setCellValue("名称");
        header.createCell(2).setCellValue("返佣渠道");
        header.createCell(3).setCellValue("有效交易基数");
        header.createCell(4).setCellValue("有效交易笔数");
        header.createCell(5).setCellValue("到账佣金");
        header.createCell(6).setCellValue("返佣比例");
        header.createCell(7).setCellValue("下级佣金");

        Integer row = 2;
        for (ProrataAmountDTO prorataAmountDTO:prorataAmountDTOList) {
            HSSFRow data = sheet.createRow(row);
            data.createCell(0).setCellValue(prorataAmountDTO.getId());
            data.createCell(1).setCellValue(prorataAmountDTO.getName());
            data.createCell(2).setCellValue(prorataAmountDTO.getTypeName());
            data.createCell(3).setCellValue((prorataAmountDTO.getTotalAmount() == null)? "0":prorataAmountDTO.getTotalAmount().toString());
            data.createCell(4).setCellValue((prorataAmountDTO.getTransactionNumber() == null)? 0:prorataAmountDTO.getTransactionNumber());
            data.createCell(5).setCellValue((prorataAmountDTO.getPProrataAmount() == null)? "0":prorataAmountDTO.getPProrataAmount().toString());
            data.createCell(6).setCellValue((prorataAmountDTO.getPProrata() == null)? "0":prorataAmountDTO.getPProrata().toString());
            data.createCell(7).setCellValue((prorataAmountDTO.getProrataAmount() == null)? "0":prorataAmountDTO.getProrataAmount().toString());
            row ++;
        }
        return wb;
    }


    /**
     * Throws BaseException with code 24000 only when the stored value is exactly the string
     * "true". A missing key, any other value or other letter case lets the query continue. Calling
     * equals on the constant keeps a null read from throwing.
     */
    private void checkLock() {
        if ("true".equals(redisTemplate.opsForValue().get("prorata_query_lock"))){
            throw new BaseException("24000", " 数据计算中，为保证数据准确性，请稍后访问！");
        }
    }
}
