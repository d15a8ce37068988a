/*
 * Answers a merchant's order-stream queries and builds two .xls exports from them: per-store
 * totals, paged order details, a summary-plus-store sheet and an order-detail sheet. Most entry
 * points first resolve the merchant user, throw MerchantNotExistsException when it is absent,
 * check the requested times with TimeUtils, and write the normalized start/end and the merchant id
 * back into the caller's condition object, so callers see that object changed. The paged queries
 * run a count first and only fetch rows when the count is positive. The exports fill an
 * HSSFWorkbook in memory, write it to the caller's stream, then close a writer wrapped around that
 * stream.
 */
package com.brivitra.payment.query.orderstream;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.payment.model.Dictionary;
import com.brivitra.domain.payment.model.orderPay.model.OrderPay;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.payment.query.order.PayOrderQuery;
import com.brivitra.payment.query.orderstream.condition.ManagerStreamDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.MerchantExportCondition;
import com.brivitra.payment.query.orderstream.condition.MerchantOrderStreamCountCondition;
import com.brivitra.payment.query.orderstream.condition.OrderStreamCondition;
import com.brivitra.payment.query.orderstream.condition.OrderStreamConversionCondition;
import com.brivitra.payment.query.orderstream.dal.mapper.MerchantOrderStreamDalMapper;
import com.brivitra.payment.query.orderstream.dal.mapper.OrderStreamDalMapper;
import com.brivitra.payment.query.orderstream.dto.MerchantOrderDTO;
import com.brivitra.payment.query.orderstream.dto.MerchantStoreCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderPayDetailDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamCountDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamRefundCountDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class MerchantOrderStreamQuery {

    /**
     * Looked up by the request's merchant user id to reject unknown users and to supply the
     * merchant id for the queries.
     */
    private MerchantUserRepository merchantUsersRepository;

    private MerchantOrderStreamDalMapper merchantOrderStreamDalMapper;

    private OrderStreamDalMapper orderStreamDalMapper;

    /**
     * Builds the converted query condition for the summary export and produces the per-store
     * aggregates in both storeCount and storeExport.
     */
    private OrderStreamConditionUtils orderStreamConditionUtils;

    /**
     * Used only while exporting details, to label orders still waiting for payment.
     */
    private PayOrderQuery payOrderQuery;

    @Autowired
    public MerchantOrderStreamQuery(MerchantUserRepository merchantUsersRepository
        , MerchantOrderStreamDalMapper merchantOrderStreamDalMapper
        , OrderStreamDalMapper orderStreamDalMapper
        , OrderStreamConditionUtils orderStreamConditionUtils, PayOrderQuery payOrderQuery) {
        this.merchantUsersRepository = merchantUsersRepository;
        this.merchantOrderStreamDalMapper = merchantOrderStreamDalMapper;
        this.orderStreamDalMapper = orderStreamDalMapper;
        this.orderStreamConditionUtils = orderStreamConditionUtils;
        this.payOrderQuery = payOrderQuery;
    }


    /**
     * The count comes from merchantOrderStreamDalMapper, but the rows come from
     * orderStreamConditionUtils on a copied OrderStreamCondition, so both must agree on the same
     * filters.
     */
    public PagingResult<MerchantStoreCountDTO> storeCount(MerchantOrderStreamCountCondition merchantOrderStreamCountCondition) throws Exception{
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(merchantOrderStreamCountCondition.getMerchantUserId()));
        // Created before the user check, but it is only returned on the success path.
        PagingResult<MerchantStoreCountDTO> pagingResult = new PagingResult<>();
        if(merchantUser == null){
            throw new MerchantNotExistsException();
        }
        // Validates the raw times as passed in, before getStartTimeAndEndTime replaces them.
        TimeUtils.checkOrderStreamTime(merchantOrderStreamCountCondition.getStartTime(),merchantOrderStreamCountCondition.getEndTime());
        Integer time = merchantOrderStreamCountCondition.getTime();
        // Index 0 is the resolved start and index 1 the resolved end; both overwrite the caller's
        // values.
        String[] date = TimeUtils.getStartTimeAndEndTime(time,merchantOrderStreamCountCondition.getStartTime(),merchantOrderStreamCountCondition.getEndTime());
        merchantOrderStreamCountCondition.setStartTime(date[0]);
        merchantOrderStreamCountCondition.setEndTime(date[1]);
        merchantOrderStreamCountCondition.setMerchantId(merchantUser.getMerchantId().getId());
        List<MerchantStoreCountDTO> orderStream = new ArrayList<>();
        Integer totalCount = merchantOrderStreamDalMapper.storeCount(merchantOrderStreamCountCondition);
        if(totalCount > 0) {
            OrderStreamCondition condition = new OrderStreamCondition();
            // Copies same-named properties, so the normalized times and merchant id set above
            // carry over to the row query.
            BeanUtils.copyProperties(merchantOrderStreamCountCondition, condition);
            orderStream = orderStreamConditionUtils.merchantStoreCount(condition);
            pagingResult.setTotal(totalCount);
        } else {
            // With no matching stores the result still carries an empty item list rather than
            // null.
            pagingResult.setTotal(0);
        }
        pagingResult.setItems(orderStream);
        return pagingResult;

    }

    //导出门店流水基本信息
    public void storeExport(OutputStream out, MerchantExportCondition condition) throws Exception{
        //转化为查询流水条件
        //查询商户流水概览
        OrderStreamConversionCondition orderStreamConversionCondition = new OrderStreamConversionCondition();
        // Only properties with matching names and types are copied into the conversion condition.
        BeanUtils.copyProperties(condition,orderStreamConversionCondition);
        OrderStreamCondition orderStreamCountCondition = orderStreamConditionUtils.merchantConversionCondition(orderStreamConversionCondition);
        OrderStreamCountDTO orderStreamCountDTO = orderStreamDalMapper.orderCount(orderStreamCountCondition);
        // Refund totals come from a separate query using the same condition and are merged into
        // the order summary below.
        OrderStreamRefundCountDTO orderStreamRefundCountDTO = orderStreamDalMapper.orderRefundCount(orderStreamCountCondition);
        // No summary row means every figure shown on the sheet is zero; the refund query result is
        // ignored in this branch.
        if(Objects.equals(orderStreamCountDTO,null)){
            orderStreamCountDTO = new OrderStreamCountDTO();
            orderStreamCountDTO.setOrderTotal(0);
            orderStreamCountDTO.setOrderAmount(new BigDecimal(0));
            orderStreamCountDTO.setRealPayAmount(new BigDecimal(0));
            orderStreamCountDTO.setSettlementTotalFee(new BigDecimal(0));
            orderStreamCountDTO.setRefundCount(0);
            orderStreamCountDTO.setRefundAmount(new BigDecimal(0));
            orderStreamCountDTO.setActualRevenue(new BigDecimal(0));
            orderStreamCountDTO.setMerchantDiscount(new BigDecimal(0));
            orderStreamCountDTO.setOtherDiscount(new BigDecimal(0));
        } else {
            // Refund count and amount replace any values in the order summary, and the refund
            // amount also fills the settlement refund fee.
            orderStreamCountDTO.setRefundCount(orderStreamRefundCountDTO.getRefundCount());
            orderStreamCountDTO.setRefundAmount(orderStreamRefundCountDTO.getRefundAmount());
            orderStreamCountDTO.setSettlementRefundFee(orderStreamRefundCountDTO.getRefundAmount());
            // Actual revenue is derived by CountUtils.incomeAmount from the settlement total and
            // the refund amount.
            orderStreamCountDTO.setActualRevenue(CountUtils.incomeAmount(orderStreamCountDTO.getSettlementTotalFee(),orderStreamRefundCountDTO.getRefundAmount()));
        }

        OutputStreamWriter osw = null;
        BufferedWriter bw = null;

        //生成基本信息excel
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFRow row = null;
        HSSFCell cell = null;
        HSSFSheet sheet = workbook.createSheet("商户流水概览");
        // Row 0 holds the ten labels and row 1 their values in the same column order, so a new
        // summary figure needs an entry in both rows.
        Object dataHead[][] = {
            {"起始时间", "截至时间", "订单总数", "订单总额","商户实收","退款总数","退款金额","实际营收","商户优惠","其他优惠"},
            {orderStreamCountCondition.getStartTime(), orderStreamCountCondition.getEndTime(),orderStreamCountDTO.getOrderTotal(),orderStreamCountDTO.getOrderAmount()
                ,orderStreamCountDTO.getSettlementTotalFee(),orderStreamCountDTO.getRefundCount(),orderStreamCountDTO.getRefundAmount()
                ,orderStreamCountDTO.getActualRevenue(),orderStreamCountDTO.getMerchantDiscount(),orderStreamCountDTO.getOtherDiscount()}
        };
        ExportUtils.exportHead(dataHead,row,sheet,cell);
        // Raises the page size before the store query so the export takes up to 50000 stores in
        // one page; together with the four leading rows that stays under the 65,536-row limit of
        // an .xls sheet.
        orderStreamCountCondition.setPageSize(50000);
        //查询门店基本信息
        List<MerchantStoreCountDTO> storeCountDTOList = orderStreamConditionUtils.merchantStoreCount(orderStreamCountCondition);
        //创建表头
        Object dataCenter[] = {
            "序号", "门店名称", "订单数", "订单金额","商户实收","顾客实付","退款金额","实际营收","商户优惠","其他优惠","退款次数"
        };
        // The store table header sits at row index 3, leaving rows 0 to 2 for the summary block
        // above.
        HSSFRow rowCenter = sheet.createRow(3);
        for(int i = 0; i < dataCenter.length; i++){
            HSSFCell cell2 = rowCenter.createCell(i);
            cell2.setCellValue(String.valueOf(dataCenter[i]));
        }
        //创建表中间数据
        if(storeCountDTOList.size()!=0){
            // Data rows start at index 4, so list element i-4 goes on row i, and column 0 gets i-3
            // as a 1-based serial: the first store, on row 4, is numbered 1.
            for(int i=4;i<storeCountDTOList.size()+4;i++){
                row = sheet.createRow(i);
                MerchantStoreCountDTO merchantStoreCountDTO = storeCountDTOList.get(i-4);

                // Column indexes follow dataCenter's eleven labels; reordering a label means
                // moving its case too.
                for(int j = 0; j < dataCenter.length; j++){
                    cell = row.createCell(j);
                    switch (j){
                        case 0:cell.setCellValue(i-3);break;
                        case 1:cell.setCellValue(merchantStoreCountDTO.getStoreName());break;
                        case 2:cell.setCellValue(merchantStoreCountDTO.getOrderTotal());break;
                        // Money values are written as doubles, so cells hold numbers rather than
                        // text.
                        case 3:cell.setCellValue(merchantStoreCountDTO.getOrderAmount().doubleValue());break;
                        case 4:cell.setCellValue(merchantStoreCountDTO.getSettlementTotalFee().doubleValue());break;
                        case 5:cell.setCellValue(merchantStoreCountDTO.getRealPayAmount().doubleValue());break;
                        case 6:cell.setCellValue(merchantStoreCountDTO.getRefundAmount().doubleValue());break;
                        case 7:cell.setCellValue(merchantStoreCountDTO.getActualRevenue().doubleValue());break;
                        case 8:cell.setCellValue(merchantStoreCountDTO.getMerchantDiscount().doubleValue());break;
                        case 9:cell.setCellValue(merchantStoreCountDTO.getOtherDiscount().doubleValue());break;
                        case 10:cell.setCellValue(merchantStoreCountDTO.getRefundCount());break;
                        default:
                    }
                }
            }
        }
        // The whole workbook goes to the caller's stream here; nothing is written through the
        // writer created afterwards.
        workbook.write(out);
        osw = new OutputStreamWriter(out,"utf-8");
        bw = new BufferedWriter(osw);
        // Closing the BufferedWriter closes the OutputStreamWriter and with it the caller's
        // OutputStream.
        bw.close();
    }

    //查询门店流水明细
    public PagingResult<MerchantOrderDTO> findOrderStreamDetails(ManagerStreamDetailsCondition managerStreamDetailsCondition) throws Exception{
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(managerStreamDetailsCondition.getMerchantUserId()));
        if(merchantUser == null){
            throw new MerchantNotExistsException();
        }
        TimeUtils.checkOrderStreamTime(managerStreamDetailsCondition.getStartTime(),managerStreamDetailsCondition.getEndTime());
        Integer time = managerStreamDetailsCondition.getTime();
        String[] date = TimeUtils.getStartTimeAndEndTime(time,managerStreamDetailsCondition.getStartTime(),managerStreamDetailsCondition.getEndTime());
        managerStreamDetailsCondition.setStartTime(date[0]);
        managerStreamDetailsCondition.setEndTime(date[1]);
        managerStreamDetailsCondition.setMerchantId(merchantUser.getMerchantId().getId());
        PagingResult<MerchantOrderDTO> pagingResult = new PagingResult<>();
        Integer totalCount = merchantOrderStreamDalMapper.findOrderStreamDetailsCount(managerStreamDetailsCondition);
        if(totalCount > 0){
            List<MerchantOrderDTO> detailsDTOS = merchantOrderStreamDalMapper.findOrderStreamDetails(managerStreamDetailsCondition);
            pagingResult.setTotal(totalCount);
            pagingResult.setItems(detailsDTOS);
        } else {
            List<MerchantOrderDTO> storeListDTOS = new ArrayList<>();
            pagingResult.setItems(storeListDTOS);
        }
        return pagingResult;
    }

    //导出交易明细
    public void orderDetailsExport(ManagerStreamDetailsCondition managerStreamDetailsCondition, OutputStream outputStream) throws Exception{

        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(managerStreamDetailsCondition.getMerchantUserId()));
        if(merchantUser == null){
            throw new MerchantNotExistsException();
        }
        TimeUtils.checkOrderStreamTime(managerStreamDetailsCondition.getStartTime(),managerStreamDetailsCondition.getEndTime());
        Integer time = managerStreamDetailsCondition.getTime();
        String[] date = TimeUtils.getStartTimeAndEndTime(time,managerStreamDetailsCondition.getStartTime(),managerStreamDetailsCondition.getEndTime());
        managerStreamDetailsCondition.setStartTime(date[0]);
        managerStreamDetailsCondition.setEndTime(date[1]);
        managerStreamDetailsCondition.setMerchantId(merchantUser.getMerchantId().getId());
        // 50000 rows plus the header row fit within the 65,536-row limit of an .xls sheet.
        managerStreamDetailsCondition.setPageSize(50000);
        List<OrderPayDetailDTO> orderPayDetails = merchantOrderStreamDalMapper.findOrderPayDetails(managerStreamDetailsCondition);
        OutputStreamWriter osw = null;
        BufferedWriter bw = null;

        //创建Excel表头
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("商户订单明细");
        // The header goes on row 0, and orderPayExport writes orders from row 1 on.
        HSSFRow row = sheet.createRow(0);
        HSSFCell cell = null;
        Object data[] = {
            "序号", "订单号", "门店名称", "收银员","二维码名称","订单创建时间","订单支付时间","订单金额","商户优惠金额","其他优惠金额"
            ,"顾客实付","商户实收","订单备注","订单状态","支付方式","支付渠道","退款时间","退款金额","退款次数"
        };
        // The 19 labels fix the column count; orderPayExport reads data.length and maps each index
        // to a field in its switch.
        for(int i = 0; i < data.length; i++){
            cell = row.createCell(i);
            cell.setCellValue(String.valueOf(data[i]));
        }
        // An empty result yields a sheet with only the header row.
        if(orderPayDetails.size() > 0){
            orderPayExport(row,orderPayDetails,data,sheet,cell);
        }
        workbook.write(outputStream);
        // The charset only configures this writer; the workbook bytes were already written, so it
        // does not affect the file.
        osw = new OutputStreamWriter(outputStream,"GBK");
        bw = new BufferedWriter(osw);
        bw.close();
    }

    //写入orderPay详细交易信息
    private void orderPayExport(HSSFRow row, List<OrderPayDetailDTO> orderPayDetails,Object data[],HSSFSheet sheet,HSSFCell cell) {
        SimpleDateFormat useSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Order i-1 goes on row i, and its serial is i, so the first order is row 1 with serial 1.
        for (int i = 1; i < orderPayDetails.size()+1; i++) {
            row = sheet.createRow(i);
            OrderPayDetailDTO orderPayDetailDTO = orderPayDetails.get(i-1);
            String statusName = "";
            // Pending orders get their label from payOrderQuery.orderIsException, which means one
            // extra query per pending row; other statuses use the OrderPay.Status name, also
            // stored on the DTO.
            if(orderPayDetailDTO.getStatus().equals(Dictionary.PAY_WAIT)){
                //状态为待支付，判断是否异常
                statusName = payOrderQuery.orderIsException(new PayOrderId(orderPayDetailDTO.getId()));
            } else {
                orderPayDetailDTO.setStatusText(OrderPay.Status.getStatus(orderPayDetailDTO.getStatus()).getName());
                statusName = orderPayDetailDTO.getStatusText();
            }
            //循环写入orderPay数据
            for (int j = 0; j < data.length; j++) {
                cell = row.createCell(j);
                switch (j) {
                    case 0:
                        cell.setCellValue(i);
                        break;
                    case 1:
                        cell.setCellValue(String.valueOf(orderPayDetailDTO.getOrderNumber()));
                        break;
                    case 2:
                        cell.setCellValue(orderPayDetailDTO.getStoreName());
                        break;
                    case 3:
                        cell.setCellValue(orderPayDetailDTO.getRealName());
                        break;
                    case 4:
                        cell.setCellValue(orderPayDetailDTO.getQrcodeName());
                        break;
                    case 5:
                        // Missing create, pay or refund times leave the cell blank rather than
                        // writing zero.
                        if(orderPayDetailDTO.getCreateTime() != null){
                            cell.setCellValue(useSdf.format(orderPayDetailDTO.getCreateTime()));
                        }
                        break;
                    case 6:
                        if(orderPayDetailDTO.getPayTime() != null){
                            cell.setCellValue(useSdf.format(orderPayDetailDTO.getPayTime()));
                        }
                        break;
                    case 7:
                        // The order amount is written only when a pay time exists, so unpaid
                        // orders show a blank amount.
                        if(orderPayDetailDTO.getPayTime() != null){
                            cell.setCellValue(orderPayDetailDTO.getAmount().doubleValue());
                        }
                        break;
                    case 8:
                        // Only success, refund and partial-refund statuses derive a merchant
                        // discount, via CountUtils.incomeAmount on amount and settlement total;
                        // other statuses show 0.00.
                        if(orderPayDetailDTO.getStatus() == Dictionary.PAY_SUCCESS.byteValue()|| orderPayDetailDTO.getStatus() == Dictionary.PAY_REFUND.byteValue()|| orderPayDetailDTO.getStatus() == Dictionary.PAY_PART_REFUND.byteValue() ){
                            orderPayDetailDTO.setMerchantDiscount(CountUtils.incomeAmount(orderPayDetailDTO.getAmount(),orderPayDetailDTO.getSettlementTotalFee()));
                            cell.setCellValue(orderPayDetailDTO.getMerchantDiscount().doubleValue());
                        }else {
                            cell.setCellValue(0.00);
                        }
                        break;
                    case 9:
                        if(orderPayDetailDTO.getStatus() == Dictionary.PAY_SUCCESS.byteValue()|| orderPayDetailDTO.getStatus() == Dictionary.PAY_REFUND.byteValue()|| orderPayDetailDTO.getStatus() == Dictionary.PAY_PART_REFUND.byteValue() ){
                            // Relies on column 8 having run first in this loop, since it stores
                            // the merchant discount on the DTO that this calculation reads.
                            orderPayDetailDTO.setOtherDiscount(CountUtils.incomeAmount(orderPayDetailDTO.getDiscount(),orderPayDetailDTO.getMerchantDiscount()));
                            cell.setCellValue(orderPayDetailDTO.getOtherDiscount().doubleValue());
                        }else {
                            cell.setCellValue(0.00);
                        }
                        break;
                    case 10:
                        // A missing customer payment shows as 0.00, while a missing settlement
                        // total in column 11 leaves the cell blank.
                        if(orderPayDetailDTO.getRealPayAmount() != null){
                            cell.setCellValue(orderPayDetailDTO.getRealPayAmount().doubleValue());
                        } else {
                            cell.setCellValue(0.00);
                        }
                        break;
                    case 11:
                        if(orderPayDetailDTO.getSettlementTotalFee() != null){
                            cell.setCellValue(orderPayDetailDTO.getSettlementTotalFee().doubleValue());
                        }
                        break;
                    case 12:
                        cell.setCellValue(orderPayDetailDTO.getNote());
                        break;
                    case 13:
                        cell.setCellValue(statusName);
                        break;
                    case 14:
                        // The pay entry code is mapped to its display name through PayEntry and
                        // cached on the DTO before it is written.
                        orderPayDetailDTO.setPayEntryText(PayEntry.getPayEntry(orderPayDetailDTO.getPayEntry()).name);
                        cell.setCellValue(orderPayDetailDTO.getPayEntryText());
                        break;
                    case 15:
                        cell.setCellValue(orderPayDetailDTO.getPayChannelText());
                        break;
                    case 16:
                        if(orderPayDetailDTO.getRefundTime() != null){
                            cell.setCellValue(useSdf.format(orderPayDetailDTO.getRefundTime()));
                        }
                        break;
                    case 17:
                        if(orderPayDetailDTO.getRefundAmount()!=null){
                            cell.setCellValue(orderPayDetailDTO.getRefundAmount().doubleValue());
                        }
                        break;
                    case 18:
                        cell.setCellValue(orderPayDetailDTO.getRefundCount());
                        break;
                }
            }
        }
    }
}
