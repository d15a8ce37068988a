/*
 * Serves merchant-scoped reads of installment orders: a paged list, a single-order detail and a
 * CSV export written to a caller's stream. Each entry point first resolves the merchant user
 * through MerchantUserRepository and throws MerchantNotExistsException if the user is absent, then
 * queries LBFOrderQueryDalMapper. Stored amounts and rates are divided by 100 before display, and
 * the merchant fee and settlement are derived from them, with null inputs treated as zero.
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

@Component
public class LBFQuery {

    @Autowired
    private LBFOrderQueryDalMapper lbfOrderQueryDalMapper;

    @Autowired
    private MerchantUserRepository merchantUserRepository;

    /**
     * 乐百分订单列表
     * @param lbfListCondition
     * @return
     * @throws Exception
     */
    public PagingResult<LBFListDTO> lbfList(LBFListCondition lbfListCondition) throws Exception {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(lbfListCondition.getMerchantUserId()));
        if(merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // Writes the merchant id into the caller's own condition object, which both the count and
        // the list query receive, so their results are limited to that merchant.
        lbfListCondition.setMerchantId(merchantUser.getMerchantId().getId());
        PagingResult<LBFListDTO> pagingResult = new PagingResult<>();
        // The count query runs first, and the list query runs only when the count is positive;
        // with zero rows the result gets an empty item list and total is never set.
        int totalCount = lbfOrderQueryDalMapper.lbfListCount(lbfListCondition);
        if (totalCount > 0) {
            pagingResult.setTotal(totalCount);
            List<LBFListDTO> listDTO = lbfOrderQueryDalMapper.lbfList(lbfListCondition);
            for (LBFListDTO lbfListDTO:listDTO){
                // Maps the status code to a display name through OrderLBFPay.Status; the raw
                // status stays on the DTO next to the text.
                lbfListDTO.setStatusText(OrderLBFPay.Status.getStatus(lbfListDTO.getStatus()).getName());
                // Amounts are stored in hundredths, so an orderAmount of 12345 becomes 123.45.
                // Dividing by 100 always terminates, so BigDecimal.divide without a scale cannot
                // throw here.
                BigDecimal price = new BigDecimal(100);
                //订单金额
                BigDecimal orderAmount = lbfListDTO.getOrderAmount() == null?new BigDecimal(0):lbfListDTO.getOrderAmount();
                lbfListDTO.setOrderAmount(orderAmount.divide(price));
                //商户手续费
                BigDecimal rate = lbfListDTO.getRate() == null?new BigDecimal(0):lbfListDTO.getRate();
                // Relies on the order amount already having been replaced by its divided value.
                // The rate is a percentage: rate 0.6 on 123.45 gives 0.006 × 123.45 = 0.74070, and
                // the settlement set next is 123.45 − 0.74070 = 122.70930.
                lbfListDTO.setMerchantPoundage(rate.divide(price).multiply(lbfListDTO.getOrderAmount()));
                //商户清算费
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
     * 乐百分订单详情
     * @param merchantUserId
     * @param id
     * @return
     * @throws Exception
     */
    public LBFInfoDTO orderInfo(Long merchantUserId, Long id) throws Exception {
        MerchantUser user = merchantUserRepository.fromId(new MerchantUserId(merchantUserId));
        if (user == null) {
            throw new MerchantNotExistsException();
        }
        // Fetches the order by id alone, so ownership has to be checked afterwards against the
        // user's merchant id.
        LBFInfoDTO lbfInfoDTO = lbfOrderQueryDalMapper.orderInfo(id);
        // A missing order and an order belonging to another merchant both raise
        // UnauthorizedAccessException, so the caller cannot tell the two cases apart.
        if(lbfInfoDTO == null || !lbfInfoDTO.getMerchantId().equals(user.getMerchantId().getId())){
            throw new UnauthorizedAccessException();
        }
        lbfInfoDTO.setStatusText(OrderLBFPay.Status.getStatus(lbfInfoDTO.getStatus()).getName());
        // The contract state is mapped through OrderLBFPay.ContractsState, whereas the refund
        // state further down uses OrderLBFRefund.Status.
        lbfInfoDTO.setContractsStateText(OrderLBFPay.ContractsState.getContractsState(lbfInfoDTO.getContractsState()).getName());
        BigDecimal price = new BigDecimal(100);
        //订单金额
        BigDecimal orderAmount = lbfInfoDTO.getOrderAmount() == null?new BigDecimal(0):lbfInfoDTO.getOrderAmount();
        lbfInfoDTO.setOrderAmount(orderAmount.divide(price));
        //商户手续费
        BigDecimal rate = lbfInfoDTO.getRate() == null?new BigDecimal(0):lbfInfoDTO.getRate();
        // Follows the same derivation as the list: the divided order amount times rate/100 gives
        // the fee, and the settlement is the order amount minus that fee.
        lbfInfoDTO.setMerchantPoundage(rate.divide(price).multiply(lbfInfoDTO.getOrderAmount()));
        //商户清算费
        lbfInfoDTO.setMerchantSettlement(lbfInfoDTO.getOrderAmount().subtract(lbfInfoDTO.getMerchantPoundage()));
        //退款状态
        lbfInfoDTO.setRefundStateText(OrderLBFRefund.Status.getStatus(lbfInfoDTO.getRefundState()).getName());
        //总计金额
        BigDecimal sumAmount = lbfInfoDTO.getSumAmount() == null?new BigDecimal(0):lbfInfoDTO.getSumAmount();
        // The total, remaining and refunded amounts are converted from hundredths in the same way,
        // and a null becomes zero rather than staying null.
        lbfInfoDTO.setSumAmount(sumAmount.divide(price));
        //剩余金额
        BigDecimal remainAmount = lbfInfoDTO.getRemainAmount() == null?new BigDecimal(0):lbfInfoDTO.getRemainAmount();
        lbfInfoDTO.setRemainAmount(remainAmount.divide(price));
        //已退款金额
        BigDecimal refundAmount = lbfInfoDTO.getRefundAmount() == null?new BigDecimal(0):lbfInfoDTO.getRefundAmount();
        lbfInfoDTO.setRefundAmount(refundAmount.divide(price));
        return lbfInfoDTO;
    }

    /**
     * 导出乐百分订单列表
     * @param lbfListCondition
     * @param outputStream
     * @throws Exception
     */
    public void exportOrder(LBFListCondition lbfListCondition, OutputStream outputStream) throws Exception {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(lbfListCondition.getMerchantUserId()));
        if(merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // Scopes the export to the merchant by changing the caller's condition, as the list query
        // does.
        lbfListCondition.setMerchantId(merchantUser.getMerchantId().getId());
        // Encodes the output as GBK. The caller's stream is wrapped, and closing the writers in
        // the finally block also closes that stream.
        OutputStreamWriter osw = new OutputStreamWriter(outputStream,"GBK");
        BufferedWriter bw = new BufferedWriter(osw);
        try{
            // 表头
            bw.append("\u5e8f\u53f7").append(",");
            bw.append("\u8ba2\u5355\u53f7").append(",");
            bw.append("\u95e8\u5e97\u540d\u79f0").append(",");
            bw.append("\u4e8c\u7ef4\u7801\u540d\u79f0").append(",");
            bw.append("\u8ba2\u5355\u91d1\u989d").append(",");
            bw.append("\u5546\u6237\u624b\u7eed\u8d39").append(",");
            bw.append("\u5546\u6237\u6e05\u7b97\u8d39").append(",");
            bw.append("\u5206\u671f\u671f\u6570").append(",");
            bw.append("\u624b\u7eed\u8d39").append(",");
            bw.append("\u652f\u4ed8\u65f6\u95f4").append(",");
            bw.append("\u72b6\u6001").append(",");
            bw.append("\r");
            // The export skips the count query and writes everything the mapper returns in one
            // list. A null or empty result leaves only the header line.
            List<LBFExportDTO> lbfExportDTOS = lbfOrderQueryDalMapper.exportOrder(lbfListCondition);
            if(lbfExportDTOS != null && !lbfExportDTOS.isEmpty()){
                for(int i = 0; i<lbfExportDTOS.size(); i++){
                    // A new SimpleDateFormat for each row keeps the formatter local to this call
                    // rather than shared.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    LBFExportDTO exportDTO = lbfExportDTOS.get(i);
                    BigDecimal price = new BigDecimal(100);
                    // Rate and amount are divided here before use, giving the same figures as the
                    // list: amount 12345 and rate 0.6 export as 123.45, 0.74070 and 122.70930.
                    BigDecimal rate = exportDTO.getRate() == null?new BigDecimal(0):exportDTO.getRate().divide(price);
                    BigDecimal orderAmount = exportDTO.getOrderAmount() == null?new BigDecimal(0):exportDTO.getOrderAmount().divide(price);
                    BigDecimal merchantPoundage = rate.multiply(orderAmount);
                    BigDecimal merchantSettlement = orderAmount.subtract(merchantPoundage);
                    // 设置每条数据
                    bw.append(String.valueOf(i+1)).append(",");
                    // A leading tab makes spreadsheet programs keep the order number as text
                    // instead of converting a long digit string to a number.
                    bw.append("\t").append(exportDTO.getOrderNumber()).append(",");
                    bw.append(exportDTO.getStoreName()).append(",");
                    bw.append(exportDTO.getQrCodeName()).append(",");
                    bw.append(orderAmount.toString()).append(",");
                    bw.append(merchantPoundage.toString()).append(",");
                    bw.append(merchantSettlement.toString()).append(",");
                    bw.append(exportDTO.getPeriods() + "\u671f").append(",");
                    // This column shows the raw stored rate with a percent sign, so 0.6 prints as
                    // 0.6%, while the fee above used the rate divided by 100.
                    bw.append((exportDTO.getRate() == null ? new BigDecimal(0) : exportDTO.getRate()) + "%").append(",");
                    // A null creation time yields an empty cell instead of reaching format.
                    bw.append(exportDTO.getCreateTime() == null ? "" : sf.format(exportDTO.getCreateTime())).append(",");
                    bw.append(OrderLBFPay.Status.getStatus(exportDTO.getStatus()).getName()).append(",");
                    bw.append("\r");
                }
            }
        }catch (IOException e) {
            // An IOException while writing becomes a BaseException with code 88888. Other
            // exceptions, such as those from the mapper, pass through unchanged, and the writers
            // are closed in either case.
            throw new BaseException("88888", "\u5bfc\u51fa\u9519\u8bef!");
        }finally{
            try{
                // Closing the BufferedWriter flushes the buffered rows into the stream; nothing is
                // sure to have been written before this point. It also closes the
                // OutputStreamWriter, so the second close has no further effect.
                bw.close();
                osw.close();
            }catch (IOException e) {
                throw new BaseException("88888", "\u5173\u95ed\u8f93\u51fa\u6d41\u9519\u8bef!");
            }
        }
    }
}
