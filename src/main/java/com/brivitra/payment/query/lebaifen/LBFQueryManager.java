/*
 * Serves merchant-user queries over installment-pay orders: a paged list, a single-order detail
 * and a GBK-encoded CSV export. Every entry point first loads the merchant user, throws if absent,
 * and resolves that user's store; list and export then overwrite the condition's merchant and
 * store ids with these before querying, while detail compares the fetched order's store against
 * it. Amounts and rates read from the mapper are divided by 100 before use, and poundage and
 * settlement are derived from those converted values.
 */
package com.brivitra.payment.query.lebaifen;

import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.payment.execption.UnauthorizedAccessException;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFPay;
import com.brivitra.domain.payment.service.pay.installment.model.OrderLBFRefund;
import com.brivitra.payment.query.lebaifen.condition.LBFListCondition;
import com.brivitra.payment.query.lebaifen.dal.mapper.LBFOrderQueryDalMapper;
import com.brivitra.payment.query.lebaifen.dto.LBFExportDTO;
import com.brivitra.payment.query.lebaifen.dto.LBFInfoDTO;
import com.brivitra.payment.query.lebaifen.dto.LBFListDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 乐百分管理者查询manager
 *
 **/
@Component
public class LBFQueryManager {

    private static final String COMMA = ",";

    /**
     * Used as the row terminator after each header and data row, so rows end with a lone carriage
     * return.
     */
    private static final String NEW_LINE_SEPARATOR = "\r";

    /**
     * Issues the manager-scoped count, list, detail and export queries; the merchant and store ids
     * this class sets on the condition are the scope they run under.
     */
    @Autowired
    private LBFOrderQueryDalMapper lbfOrderQueryDalMapper;

    @Autowired
    private MerchantUserRepository merchantUsersRepository;

    @Autowired
    private StoreUserRepository storeUserRepository;

    /**
     * Builds one page of orders for the merchant user named in the condition, with status text and
     * money fields converted for display.
     */
    public PagingResult<LBFListDTO> lbfList(LBFListCondition lbfListCondition) {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(lbfListCondition.getMerchantUserId()));
        if(merchantUser == null){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        // Any merchant or store id the caller put on the condition is replaced by the ones
        // resolved from the user, so the query is scoped by the looked-up account.
        lbfListCondition.setMerchantId(merchantUser.getMerchantId().getId());
        lbfListCondition.setStoreId(storeUser.getStoreId().getId());
        PagingResult<LBFListDTO> pagingResult = new PagingResult<>();

        // The count runs first; when it is zero the list query is skipped, items become an empty
        // list and setTotal is never called.
        int totalCount = lbfOrderQueryDalMapper.lbfManagerListCount(lbfListCondition);
        if (totalCount > 0) {
            pagingResult.setTotal(totalCount);
            List<LBFListDTO> listDTO = lbfOrderQueryDalMapper.lbfManagerList(lbfListCondition);
            for (LBFListDTO lbfListDTO : listDTO) {
                lbfListDTO.setStatusText(OrderLBFPay.Status.getStatus(lbfListDTO.getStatus()).getName());
                BigDecimal price = new BigDecimal(100);
                BigDecimal orderAmount = lbfListDTO.getOrderAmount() == null ? new BigDecimal(0) : lbfListDTO.getOrderAmount();
                // Must run before the next two lines: they read getOrderAmount again and so use
                // the converted value, e.g. 12345 becomes 123.45.
                lbfListDTO.setOrderAmount(orderAmount.divide(price));
                BigDecimal rate = lbfListDTO.getRate() == null ? new BigDecimal(0) : lbfListDTO.getRate();
                // Rate is treated as a percentage: rate 0.6 gives 0.006 × 123.45 = 0.74070
                // poundage, and the next line yields a settlement of 122.70930.
                lbfListDTO.setMerchantPoundage(rate.divide(price).multiply(lbfListDTO.getOrderAmount()));
                lbfListDTO.setMerchantSettlement(lbfListDTO.getOrderAmount().subtract(lbfListDTO.getMerchantPoundage()));
            }
            pagingResult.setItems(listDTO);
        } else {
            List<LBFListDTO> listDTO = new ArrayList<>();
            pagingResult.setItems(listDTO);
        }

        return pagingResult;
    }

    /**
     * Returns one order's detail, but only if it belongs to the store of the given merchant user.
     */
    public LBFInfoDTO orderInfo(Long merchantUserId,Long id) throws Exception {
        MerchantUser user = merchantUsersRepository.fromId(new MerchantUserId(merchantUserId));
        if(user == null){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUserRepository.fromId(user.getStoreUserId());

        // The order is fetched by id alone; ownership is enforced only by the store comparison
        // below.
        LBFInfoDTO lbfInfoDTO = lbfOrderQueryDalMapper.orderManagerInfo(id);
        // A missing order and an order of another store both end in UnauthorizedAccessException,
        // so the caller cannot tell them apart.
        if(lbfInfoDTO != null && lbfInfoDTO.getStoreId().equals(storeUser.getStoreId().getId())){
            lbfInfoDTO.setStatusText(OrderLBFPay.Status.getStatus(lbfInfoDTO.getStatus()).getName());
            lbfInfoDTO.setContractsStateText(OrderLBFPay.ContractsState.getContractsState(lbfInfoDTO.getContractsState()).getName());
            BigDecimal price = new BigDecimal(100);
            BigDecimal orderAmount = lbfInfoDTO.getOrderAmount() == null ? new BigDecimal(0) : lbfInfoDTO.getOrderAmount();
            lbfInfoDTO.setOrderAmount(orderAmount.divide(price));
            BigDecimal rate = lbfInfoDTO.getRate() == null ? new BigDecimal(0) : lbfInfoDTO.getRate();
            lbfInfoDTO.setMerchantPoundage(rate.divide(price).multiply(lbfInfoDTO.getOrderAmount()));
            lbfInfoDTO.setMerchantSettlement(lbfInfoDTO.getOrderAmount().subtract(lbfInfoDTO.getMerchantPoundage()));

            // Refund fields get the same divide-by-100 conversion as the order amount, with null
            // read as zero.
            lbfInfoDTO.setRefundStateText(OrderLBFRefund.Status.getStatus(lbfInfoDTO.getRefundState()).getName());
            BigDecimal sumAmount = lbfInfoDTO.getSumAmount() == null ? new BigDecimal(0) : lbfInfoDTO.getSumAmount();
            lbfInfoDTO.setSumAmount(sumAmount.divide(price));
            BigDecimal remainAmount = lbfInfoDTO.getRemainAmount() == null ? new BigDecimal(0) : lbfInfoDTO.getRemainAmount();
            lbfInfoDTO.setRemainAmount(remainAmount.divide(price));
            BigDecimal refundAmount = lbfInfoDTO.getRefundAmount() == null ? new BigDecimal(0) : lbfInfoDTO.getRefundAmount();
            lbfInfoDTO.setRefundAmount(refundAmount.divide(price));
        }else{
            throw new UnauthorizedAccessException();
        }

        return lbfInfoDTO;
    }

    /**
     * Writes the scoped orders as comma-separated rows to the caller's stream; the stream is
     * closed when this returns.
     */
    public void exportOrder(LBFListCondition lbfListCondition, OutputStream outputStream) throws Exception {
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(lbfListCondition.getMerchantUserId()));
        if(merchantUser == null){
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
        lbfListCondition.setMerchantId(merchantUser.getMerchantId().getId());
        lbfListCondition.setStoreId(storeUser.getStoreId().getId());
        // GBK is the only encoding used for the header and rows.
        OutputStreamWriter osw = new OutputStreamWriter(outputStream, "GBK");
        BufferedWriter bw = new BufferedWriter(osw);

        try {


            //拼接头部
            bw.append("序号").append(COMMA);
            bw.append("订单号").append(COMMA);
            bw.append("收银员").append(COMMA);
            bw.append("二维码名称").append(COMMA);
            bw.append("订单金额").append(COMMA);
            bw.append("商户手续费").append(COMMA);
            bw.append("商户清算费").append(COMMA);
            bw.append("分期期数").append(COMMA);
            bw.append("手续费").append(COMMA);
            bw.append("支付时间").append(COMMA);
            bw.append("状态").append(COMMA);
            // Each header cell, including the last, is followed by a comma, so every row ends with
            // a trailing empty field before the separator.
            bw.append(NEW_LINE_SEPARATOR);
            List<LBFExportDTO> lbfExportDTOS = lbfOrderQueryDalMapper.exportManagerOrder(lbfListCondition);
            // A null or empty result leaves only the header row in the output.
            if (lbfExportDTOS != null && !lbfExportDTOS.isEmpty()) {
                for (int i = 0; i < lbfExportDTOS.size(); i++) {
                    //利用格式化类格式化日期
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


                    LBFExportDTO exportDTO = lbfExportDTOS.get(i);

                    BigDecimal price = new BigDecimal(100);
                    // Unlike the list path, rate and amount are divided by 100 here before
                    // multiplying; the result is the same poundage.
                    BigDecimal rate = exportDTO.getRate() == null ? new BigDecimal(0) : exportDTO.getRate().divide(price);
                    BigDecimal orderAmount = exportDTO.getOrderAmount() == null ? new BigDecimal(0) : exportDTO.getOrderAmount().divide(price);
                    BigDecimal merchantPoundage = rate.multiply(orderAmount);
                    BigDecimal merchantSettlement = orderAmount.subtract(merchantPoundage);

                    // Row numbers start at 1, from the loop index plus one.
                    bw.append(String.valueOf(i+1)).append(COMMA);
                    // The leading tab makes the cell begin with a non-digit, so the order number
                    // is not written as a bare number.
                    bw.append("\t").append(exportDTO.getOrderNumber()).append(COMMA);
                    bw.append(exportDTO.getUserName()).append(COMMA);
                    bw.append(exportDTO.getQrCodeName()).append(COMMA);
                    bw.append(orderAmount.toString()).append(COMMA);
                    bw.append(merchantPoundage.toString()).append(COMMA);
                    bw.append(merchantSettlement.toString()).append(COMMA);
                    bw.append(exportDTO.getPeriods()+"期").append(COMMA);
                    // Shows the unconverted rate with a percent sign, e.g. 0.6 appears as 0.6%,
                    // while the amount columns use rate divided by 100.
                    bw.append((exportDTO.getRate() == null ? new BigDecimal(0) : exportDTO.getRate()) + "%").append(COMMA);
                    // A null creation time leaves an empty cell rather than failing in the
                    // formatter.
                    bw.append(exportDTO.getCreateTime() == null ? "" : sf.format(exportDTO.getCreateTime())).append(COMMA);
                    bw.append(OrderLBFPay.Status.getStatus(exportDTO.getStatus()).getName()).append(COMMA);
                    bw.append(NEW_LINE_SEPARATOR);
                }
            }
        } catch (IOException e) {
            // Any write failure is rethrown as BaseException code 88888, dropping the original
            // IOException.
            throw new BaseException("88888", "导出错误!");
        }finally {
            try {
                // Closing the buffered writer flushes the rows and closes the wrapped writer and
                // the caller's output stream; the later osw.close() then acts on an already closed
                // writer.
                bw.close();
                osw.close();
            } catch (IOException e) {
                throw new BaseException("88888", "关闭输出流错误!");
            }
        }
    }
}
