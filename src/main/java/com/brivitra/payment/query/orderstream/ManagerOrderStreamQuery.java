/*
 * Serves the store-manager side of the order stream: a paged order list, a spreadsheet export of
 * that list, a spreadsheet summary per cashier or QR code, and one order's detail with its
 * refunds. The three store-scoped methods first resolve the login user through the merchant and
 * store user repositories. They write merchantId, storeId and normalized start and end strings
 * into the request condition, so the mapper queries run on the login user's merchant and store.
 * The list and its export share storeScope, while managerExport repeats the same steps on its own
 * condition type. Exports build an HSSF workbook in memory and write it to the caller's stream.
 */
package com.brivitra.payment.query.orderstream;

import com.brivitra.commons.page.PagingResult;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.payment.model.orderPay.model.OrderPay;
import com.brivitra.domain.shared.model.PayEntry;
import com.brivitra.payment.query.orderstream.condition.ManagerOrderStreamCountCondition;
import com.brivitra.payment.query.orderstream.condition.ManagerStreamDetailsCondition;
import com.brivitra.payment.query.orderstream.condition.OrderDetailsCondition;
import com.brivitra.payment.query.orderstream.dal.mapper.ManagerOrderStreamDalMapper;
import com.brivitra.payment.query.orderstream.dto.ExportDTO;
import com.brivitra.payment.query.orderstream.dto.MerchantTotalDTO;
import com.brivitra.payment.query.orderstream.dto.OrderDetailDTO;
import com.brivitra.payment.query.orderstream.dto.OrderPayDetailDTO;
import com.brivitra.payment.query.orderstream.dto.OrderStreamDetailsDTO;
import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivinia.partner.platform.dao.AgentOrderRefundMapper;
import com.brivinia.partner.platform.model.AgentOrderRefund;
import com.brivinia.partner.platform.model.AgentOrderRefundCriteria;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 订单流水 店长(门店)明细、详情与导出;详情对商户主账号按商户查询
 */
@Component
public class ManagerOrderStreamQuery {

    /**
     * Turns merchantUserId from each condition into the login user, whose merchant id and linked
     * store user set the query scope.
     */
    @Autowired
    private MerchantUserRepository merchantUsersRepository;
    @Autowired
    private StoreUserRepository storeUsersRepository;
    @Autowired
    private ManagerOrderStreamDalMapper managerOrderStreamDalMapper;
    /**
     * Supplies refund records for orderDetails, queried by example on the payment row's id.
     */
    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;

    /**
     * 店长 流水明细(分页)
     */
    public PagingResult<OrderStreamDetailsDTO> findOrderStreamDetails(ManagerStreamDetailsCondition condition) throws Exception {
        // This must run before the count, so that the count and the page query read the same
        // rewritten scope and time window. It throws MerchantNotExistsException for an unknown
        // login user.
        storeScope(condition);
        PagingResult<OrderStreamDetailsDTO> pagingResult = new PagingResult<>();
        // The count runs first, and the list query is skipped when it is 0, leaving an empty items
        // list.
        Integer total = managerOrderStreamDalMapper.findOrderStreamDetailsCount(condition);
        pagingResult.setTotal(total);
        pagingResult.setItems(total > 0 ? managerOrderStreamDalMapper.findOrderStreamDetails(condition) : new ArrayList<>());
        return pagingResult;
    }

    /**
     * 流水详情:只查登录用户所属商户(门店用户限其门店)的订单
     */
    public OrderDetailDTO orderDetails(OrderDetailsCondition condition) throws Exception {
        // The merchant comes from the login user, not from the request, so a lookup by order
        // number is limited to that merchant.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(condition.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        condition.setMerchantId(merchantUser.getMerchantId().getId());
        // A store user id of null or 0 keeps the merchant-wide scope of a main account. Any other
        // id narrows the lookup to that store user's store.
        if (merchantUser.getStoreUserId() != null && merchantUser.getStoreUserId().getId() != 0L) {
            StoreUser storeUser = storeUsersRepository.fromId(merchantUser.getStoreUserId());
            condition.setStoreId(storeUser.getStoreId().getId());
        }
        OrderPayDetailDTO orderPayDetailDTO = managerOrderStreamDalMapper.orderDetails(condition);
        // When no order matches in scope, the method returns null instead of throwing, so callers
        // must handle a null detail.
        if (orderPayDetailDTO == null) {
            return null;
        }
        OrderDetailDTO orderDetailDTO = new OrderDetailDTO();
        orderDetailDTO.setOrderPayDetailDTO(orderPayDetailDTO);
        AgentOrderRefundCriteria criteria = new AgentOrderRefundCriteria();
        // Refunds are matched on the payment row's id, not on the order number from the request.
        criteria.createCriteria().andOrderIdEqualTo(orderPayDetailDTO.getId());
        List<AgentOrderRefund> refunds = agentOrderRefundMapper.selectByExample(criteria);
        // refundOrderDTOS stays null when the order has no refunds. Copying into a new list widens
        // the element type to Object.
        if (!refunds.isEmpty()) {
            orderDetailDTO.setRefundOrderDTOS(new ArrayList<>(refunds));
        }
        return orderDetailDTO;
    }

    /**
     * 店长 流水明细导出
     */
    public void orderDetailsExport(ManagerStreamDetailsCondition condition, OutputStream outputStream) throws Exception {
        storeScope(condition);
        // The caller's page size is replaced with 50000 before the single query. An HSSF (.xls)
        // sheet holds 65,536 rows, so that many data rows plus the header fit on one sheet.
        condition.setPageSize(50000);
        List<OrderPayDetailDTO> orderPayDetails = managerOrderStreamDalMapper.findOrderPayDetails(condition);
        // One formatter is created per call because SimpleDateFormat keeps mutable state and is
        // not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("店长流水明细");
        Object[] data = {"序号", "订单号", "收银员", "二维码名称", "订单创建时间", "订单支付时间", "订单金额", "顾客实付", "商户实收", "订单状态", "支付方式", "退款金额", "退款次数"};
        HSSFRow row = sheet.createRow(0);
        for (int i = 0; i < data.length; i++) {
            row.createCell(i).setCellValue(String.valueOf(data[i]));
        }
        // Data rows start at sheet row 1 under the header, and column 0 holds the 1-based
        // position. For example, the third DTO lands in row 3 with serial 3.
        for (int i = 1; i <= orderPayDetails.size(); i++) {
            OrderPayDetailDTO dto = orderPayDetails.get(i - 1);
            row = sheet.createRow(i);
            row.createCell(0).setCellValue(i);
            row.createCell(1).setCellValue(dto.getOrderNumber());
            row.createCell(2).setCellValue(dto.getRealName());
            row.createCell(3).setCellValue(dto.getQrcodeName());
            // Missing times export as blank text, and missing amounts or refund counts as 0. Every
            // row still gets all 13 cells.
            row.createCell(4).setCellValue(dto.getCreateTime() == null ? "" : sdf.format(dto.getCreateTime()));
            row.createCell(5).setCellValue(dto.getPayTime() == null ? "" : sdf.format(dto.getPayTime()));
            row.createCell(6).setCellValue(dto.getAmount() == null ? 0.00 : dto.getAmount().doubleValue());
            row.createCell(7).setCellValue(dto.getRealPayAmount() == null ? 0.00 : dto.getRealPayAmount().doubleValue());
            row.createCell(8).setCellValue(dto.getSettlementTotalFee() == null ? 0.00 : dto.getSettlementTotalFee().doubleValue());
            // A status code with no OrderPay.Status match exports as an empty string.
            OrderPay.Status status = OrderPay.Status.getStatus(dto.getStatus());
            row.createCell(9).setCellValue(status == null ? "" : status.getName());
            row.createCell(10).setCellValue(dto.getPayEntry() == null ? "" : PayEntry.getPayEntry(dto.getPayEntry()).name);
            row.createCell(11).setCellValue(dto.getRefundAmount() == null ? 0.00 : dto.getRefundAmount().doubleValue());
            row.createCell(12).setCellValue(dto.getRefundCount() == null ? 0 : dto.getRefundCount());
        }
        // The stream is flushed but not closed, so its lifetime stays with the caller.
        workbook.write(outputStream);
        outputStream.flush();
    }

    /**
     * 店长 流水概览导出:总计与各收银员/二维码
     */
    public void managerExport(ManagerOrderStreamCountCondition condition, OutputStream outputStream) throws Exception {
        // This repeats the lookup, validation and time normalization of storeScope, because this
        // condition is a different type.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(condition.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUsersRepository.fromId(merchantUser.getStoreUserId());
        // Validation runs on the raw request strings before they are replaced by normalized
        // yyyy-MM-dd HH:mm:ss values.
        TimeUtils.checkOrderStreamTime(condition.getStartTime(), condition.getEndTime());
        String[] date = TimeUtils.getStartTimeAndEndTime(condition.getTime(), condition.getStartTime(), condition.getEndTime());
        condition.setStartTime(date[0]);
        condition.setEndTime(date[1]);
        condition.setMerchantId(merchantUser.getMerchantId().getId());
        condition.setStoreId(storeUser.getStoreId().getId());
        condition.setPageSize(50000);
        // The total and the per-cashier/QR list read the same rewritten condition, so both cover
        // the same store and time window.
        MerchantTotalDTO total = managerOrderStreamDalMapper.getTotalByPay(condition);
        List<ExportDTO> list = managerOrderStreamDalMapper.getUserNameAndQrcodeName(condition);

        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("店长流水概览");
        HSSFRow row = null;
        HSSFCell cell = null;
        // Rows 0 and 1 hold the overview titles and values. A null total writes 0 counts and,
        // through ExportUtils, blank amounts.
        Object[][] dataHead = {
            {"起始时间", "截至时间", "订单总数", "订单总额", "商户实收", "退款总数", "退款金额"},
            {date[0], date[1], total == null ? 0 : total.getOrderTotal(), total == null ? null : total.getOrderAmount(),
                total == null ? null : total.getSettlementTotalFee(), total == null ? 0 : total.getRefundCount(), total == null ? null : total.getRefundAmount()}
        };
        ExportUtils.exportHead(dataHead, row, sheet, cell);
        Object[] dataCenter = {"序号", "收银员/二维码", "门店名称", "订单数", "订单金额", "优惠金额"};
        // Row 2 is left empty as a separator and the titles go in row 3. List entries start at row
        // 4, numbered from 1.
        row = sheet.createRow(3);
        for (int i = 0; i < dataCenter.length; i++) {
            row.createCell(i).setCellValue(String.valueOf(dataCenter[i]));
        }
        for (int i = 0; i < list.size(); i++) {
            ExportDTO dto = list.get(i);
            row = sheet.createRow(i + 4);
            row.createCell(0).setCellValue(i + 1);
            // An entry without a cashier name shows the QR code name instead.
            row.createCell(1).setCellValue(dto.getUserName() != null ? dto.getUserName() : dto.getQrcodeName());
            row.createCell(2).setCellValue(dto.getStoreName());
            row.createCell(3).setCellValue(dto.getOrderTotal());
            row.createCell(4).setCellValue(dto.getAmountTotal().doubleValue());
            row.createCell(5).setCellValue(dto.getDiscountTotal().doubleValue());
        }
        workbook.write(outputStream);
        outputStream.flush();
    }

    /**
     * 门店范围:商户取自登录用户,门店取自其门店用户;时间转换
     */
    private void storeScope(ManagerStreamDetailsCondition condition) throws Exception {
        // Throws MerchantNotExistsException for an unknown login user. The store is taken from the
        // store user linked to that login user.
        MerchantUser merchantUser = merchantUsersRepository.fromId(new MerchantUserId(condition.getMerchantUserId()));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        StoreUser storeUser = storeUsersRepository.fromId(merchantUser.getStoreUserId());
        // Validation runs on the request strings first. getStartTimeAndEndTime then turns them, or
        // the recent-day count, into full start and end timestamps that overwrite the condition.
        TimeUtils.checkOrderStreamTime(condition.getStartTime(), condition.getEndTime());
        String[] date = TimeUtils.getStartTimeAndEndTime(condition.getTime(), condition.getStartTime(), condition.getEndTime());
        condition.setStartTime(date[0]);
        condition.setEndTime(date[1]);
        condition.setMerchantId(merchantUser.getMerchantId().getId());
        condition.setStoreId(storeUser.getStoreId().getId());
    }
}
