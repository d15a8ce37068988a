/*
 * Serves order flow searches, order details and CSV exports for merchant users and store users.
 * Every path except orderIsException and getOrderById goes through scope. scope loads the
 * MerchantUser and throws MerchantNotExistsException if there is none. It also forces merchantId,
 * makes sure a Page exists and, on store paths, forces the user's store id. Searches count first
 * and fetch rows only when there are matches, then add a summary. Details check ownership before
 * refunds are read, and exports write a summary block and the rows to the caller's stream.
 */
package com.brivitra.payment.query.order;

import com.brivitra.domain.identityaccess.model.MerchantUser;
import com.brivitra.domain.identityaccess.model.MerchantUserId;
import com.brivitra.domain.identityaccess.model.MerchantUserRepository;
import com.brivitra.domain.identityaccess.model.StoreUser;
import com.brivitra.domain.identityaccess.model.StoreUserRepository;
import com.brivitra.domain.payment.execption.MerchantNotExistsException;
import com.brivitra.domain.payment.execption.OrderNotExistsException;
import com.brivitra.domain.payment.model.orderException.OrderException;
import com.brivitra.domain.payment.model.orderException.OrderExceptionRepository;
import com.brivitra.domain.payment.model.orderPay.model.OrderPay;
import com.brivitra.domain.payment.orderpay.model.PayOrderId;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrder;
import com.brivitra.domain.payment.service.pay.payment.model.payorder.PayOrderRepository;
import com.brivitra.merchant.request.Page;
import com.brivitra.payment.query.order.dal.mapper.MerchantOrderPayCommonMapper;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantCountOrderPayCommon;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommon;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommonVO;
import com.brivinia.partner.platform.dao.AgentOrderRefundMapper;
import com.brivinia.partner.platform.model.AgentOrderRefundCriteria;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 支付订单 查询:流水搜索、详情、导出(商户端按商户,门店端限其门店)
 */
@Component
public class PayOrderQuery {

    @Autowired
    private OrderExceptionRepository orderExceptionRepository;
    @Autowired
    private MerchantUserRepository merchantUserRepository;
    @Autowired
    private StoreUserRepository storeUserRepository;
    @Autowired
    private MerchantOrderPayCommonMapper merchantOrderPayCommonMapper;
    @Autowired
    private AgentOrderRefundMapper agentOrderRefundMapper;
    @Autowired
    private PayOrderRepository payOrderRepository;

    /**
     * 订单是否异常:有异常记录时返回其状态名称,没有时为"正常"
     */
    public String orderIsException(PayOrderId payOrderId) {
        OrderException orderException = orderExceptionRepository.fromOrderId(payOrderId);
        // A record whose status is null also reports as NORMAL's name, the same as having no
        // record at all.
        if (orderException == null || orderException.getStatus() == null) {
            return OrderException.Status.NORMAL.getName();
        }
        return orderException.getStatus().getName();
    }

    /**
     * Looks the order up by id alone, without the merchant or store checks that orderInfo applies.
     */
    public PayOrder getOrderById(Long id) {
        return payOrderRepository.fromId(new PayOrderId(id));
    }

    /**
     * 商户 订单详情及退款记录
     */
    public MerchantOrderPayCommonVO orderInfo(Long userId, Long id) {
        // With store=false, storeId stays null on the fresh vo, so info checks only the merchant.
        return info(scope(userId, null, false), id);
    }

    /**
     * 门店 订单详情及退款记录
     */
    public MerchantOrderPayCommonVO orderInfoCommon(Long userId, Long id) {
        // store=true sets storeId, so info also rejects orders that belong to other stores of the
        // same merchant.
        return info(scope(userId, null, true), id);
    }

    /**
     * 门店 流水搜索(分页,带汇总)
     */
    public MerchantOrderPayCommonVO managerOrderSearch(Long userId, MerchantOrderPayCommonVO form) {
        MerchantOrderPayCommonVO vo = scope(userId, form, true);
        // The total is set on the page before the list query runs. The list is fetched only when
        // total is greater than 0; with zero matches, list stays null while count is still
        // queried.
        int total = merchantOrderPayCommonMapper.managerOrderSearchCount(vo);
        vo.getPage().setTotalCount(total);
        vo.setList(total > 0 ? merchantOrderPayCommonMapper.managerOrderSearch(vo) : null);
        vo.setCount(merchantOrderPayCommonMapper.getMerchantCountOrderCommon(vo));
        return vo;
    }

    /**
     * 商户 流水搜索(分页,带汇总)
     */
    public MerchantOrderPayCommonVO orderMerchantSearchAll(Long userId, MerchantOrderPayCommonVO form) {
        MerchantOrderPayCommonVO vo = scope(userId, form, false);
        // The merchant side uses its own count, list and summary statements, and the same rule of
        // a null list on zero matches applies.
        Integer total = merchantOrderPayCommonMapper.getOrderOverviewForMerchantIdCountAllNew(vo);
        vo.getPage().setTotalCount(total);
        vo.setList(total > 0 ? merchantOrderPayCommonMapper.getOrderOverviewForMerchantIdAll(vo) : null);
        vo.setCount(merchantOrderPayCommonMapper.getCalculationForPayAll(vo));
        return vo;
    }

    /**
     * 门店 流水导出 csv
     */
    public void businessExport(Long userId, OutputStream out, MerchantOrderPayCommonVO form) throws Exception {
        MerchantOrderPayCommonVO vo = scope(userId, form, true);
        // Rows and summary come from two queries that share the same scoped condition; export
        // writes the summary block only when it is not null.
        export(out, merchantOrderPayCommonMapper.managerOrderBusiness(vo), merchantOrderPayCommonMapper.getMerchantCountOrderCommon(vo));
    }

    /**
     * 商户 流水导出 csv
     */
    public void businessExportStoreOrderList(Long userId, OutputStream out, MerchantOrderPayCommonVO form) throws Exception {
        MerchantOrderPayCommonVO vo = scope(userId, form, false);
        export(out, merchantOrderPayCommonMapper.exportMerchantAll(vo), merchantOrderPayCommonMapper.exportMerchantCalculation(vo));
    }

    /**
     * A missing order, an order of another merchant, and an order of another store (when vo has a
     * storeId) all raise the same OrderNotExistsException. Only after this check are the order and
     * its refunds, matched by orderId, placed on vo.
     */
    private MerchantOrderPayCommonVO info(MerchantOrderPayCommonVO vo, Long id) {
        MerchantOrderPayCommon order = merchantOrderPayCommonMapper.getOrderById(id);
        if (order == null || !vo.getMerchantId().equals(order.getMerchantId())
                || (vo.getStoreId() != null && !vo.getStoreId().equals(order.getStoreId()))) {
            throw new OrderNotExistsException();
        }
        vo.setDto(order);
        AgentOrderRefundCriteria criteria = new AgentOrderRefundCriteria();
        criteria.createCriteria().andOrderIdEqualTo(id);
        vo.setRefundOrderList(agentOrderRefundMapper.selectByExample(criteria));
        return vo;
    }

    /**
     * 查询范围取自登录用户;门店端限其门店
     */
    private MerchantOrderPayCommonVO scope(Long userId, MerchantOrderPayCommonVO form, boolean store) {
        MerchantUser merchantUser = merchantUserRepository.fromId(new MerchantUserId(userId));
        if (merchantUser == null) {
            throw new MerchantNotExistsException();
        }
        MerchantOrderPayCommonVO vo = form == null ? new MerchantOrderPayCommonVO() : form;
        if (vo.getPage() == null) {
            vo.setPage(new Page());
        }
        vo.setMerchantId(merchantUser.getMerchantId().getId());
        if (store) {
            // Requires that the merchant user maps to a store user; that store user's store id
            // becomes the filter.
            StoreUser storeUser = storeUserRepository.fromId(merchantUser.getStoreUserId());
            vo.setStoreId(storeUser.getStoreId().getId());
        }
        return vo;
    }

    /**
     * Writes UTF-8 text to the caller's stream and flushes it without closing it, so the caller
     * keeps ownership of the stream. The layout is an optional summary header and line followed by
     * a blank line, then the column header and one line per order.
     */
    private void export(OutputStream out, List<MerchantOrderPayCommon> list, MerchantCountOrderPayCommon count) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        if (count != null) {
            bw.write("订单数,订单金额,优惠金额,实付金额,退款金额\n");
            bw.write(count.getOrderCount() + "," + count.getOrderAmount() + "," + count.getDiscountAmount() + ","
                    + count.getRealPayAmount() + "," + count.getRefundAmount() + "\n\n");
        }
        bw.write("订单号,门店,收银员,二维码,订单金额,优惠金额,实付金额,退款金额,状态,支付时间\n");
        for (MerchantOrderPayCommon o : list) {
            // The leading tab keeps spreadsheet programs from reformatting the order number.
            // Status codes with no OrderPay.Status match and null pay times become empty cells,
            // and only the three name fields pass through csv.
            bw.write("\t" + o.getOrderNumber() + "," + csv(o.getStoreName()) + "," + csv(o.getRealname()) + "," + csv(o.getQrcodeName()) + ","
                    + o.getOrderAmount() + "," + o.getDiscountAmount() + "," + o.getRealPayAmount() + "," + o.getRefundAmount() + ","
                    + (OrderPay.Status.getStatus(o.getStatus()) == null ? "" : OrderPay.Status.getStatus(o.getStatus()).getName()) + "," + (o.getPayTime() == null ? "" : sdf.format(o.getPayTime())) + "\n");
        }
        bw.flush();
    }

    private static String nvl(String value) {
        return value == null ? "" : value;
    }

    /**
     * Quotes every value and doubles any inner quotes. A value that starts with =, +, -, @, tab or
     * carriage return gets a leading apostrophe, so spreadsheets show it as text rather than
     * evaluating it as a formula. For example, a"b becomes "a""b", =1+1 becomes "'=1+1", and null
     * becomes "".
     */
    private static String csv(String value) {
        String v = nvl(value);
        if (!v.isEmpty() && "=+-@\t\r".indexOf(v.charAt(0)) >= 0) {
            v = "'" + v;
        }
        return "\"" + v.replace("\"", "\"\"") + "\"";
    }
}
