/*
 * Serves invoice endpoints under /invoices for the logged-in merchant user. The application and
 * settings endpoints look up the Merchant through ProductQuery from the session user id and pass
 * commands to InvoiceApplication. The list, detail and count endpoints build a condition scoped to
 * the session user's merchant id, adding the store id when the user has one, in shared private
 * helpers; the list and detail helpers then call InvoiceSearchQuery. The merchant and store
 * variants of each read share one helper and differ at most in the page label and date formatting.
 * The single SimpleDateFormat field is shared across requests and locked around each use.
 */
package com.brivitra.merchant.controller.product.invoice;

import com.brivitra.commons.PageUtils;
import com.brivitra.commons.page.PagingResult;
import com.brivitra.merchant.response.Response;
import com.brivitra.merchant.common.ResponseUtils;
import com.brivitra.invoice.query.InvoiceSearchQuery;
import com.brivitra.invoice.query.condition.InvoiceCountCondition;
import com.brivitra.invoice.query.condition.InvoiceInfoCondition;
import com.brivitra.invoice.query.condition.InvoiceListCondition;
import com.brivitra.invoice.query.dto.InvoiceInfoDTO;
import com.brivitra.invoice.query.dto.InvoiceListDTO;
import com.brivitra.commons.BeanUtils;
import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.domain.model.Merchant;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.request.product.invoice.InvoiceCommitRequest;
import com.brivitra.merchant.request.product.invoice.InvoiceListRequest;
import com.brivitra.merchant.request.product.invoice.InvoiceSetRequest;
import com.brivitra.merchant.response.product.invoice.InvoiceCountResponse;
import com.brivitra.merchant.response.product.invoice.InvoiceInfoResponse;
import com.brivitra.merchant.response.product.invoice.InvoiceListResponse;
import com.brivitra.merchantmodule.product.application.InvoiceApplication;
import com.brivitra.merchantmodule.product.application.command.InvoiceAddCommand;
import com.brivitra.merchantmodule.product.application.command.InvoiceQuerySetCommand;
import com.brivitra.merchantmodule.product.application.command.InvoiceSetCommand;
import com.brivitra.merchantmodule.product.query.ProductQuery;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/invoices")
public class InvoiceController extends BaseController {

    private static final Logger log = Logger.getLogger(InvoiceController.class);

    private final InvoiceSearchQuery invoiceSearchQuery;

    private final ProductQuery productQuery;

    private final InvoiceApplication invoiceApplication;

    /**
     * The pattern gives year-month-day followed by 24-hour time to the second. It is used only by
     * storeList, inside a synchronized block.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Constructor injection of the query and application collaborators, each assigned once to a
     * final field.
     */
    @Autowired
    public InvoiceController(InvoiceSearchQuery invoiceSearchQuery, ProductQuery productQuery, InvoiceApplication invoiceApplication) {
        this.invoiceSearchQuery = invoiceSearchQuery;
        this.productQuery = productQuery;
        this.invoiceApplication = invoiceApplication;
    }

    /**
     * 查询底层企业树形机构
     *
     * @return 企业组织机构树形结构
     * @throws Exception
     */
    @RequestMapping(value = "/select-array", produces = "application/json")
    @ResponseBody
    @Login
    public Response selectArray() throws Exception {
        // Returns whatever getList produces. This handler takes no session or request input, so
        // nothing user-specific is applied here.
        return ResponseUtils.success(invoiceApplication.getList());
    }

    /**
     * 申请开通发票
     *
     * @param invoiceCommitRequest
     * @param httpSession
     * @param result
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/commit", produces = "application/json")
    @ResponseBody
    @Login
    public Response commit(@RequestBody @Validated InvoiceCommitRequest invoiceCommitRequest, HttpSession httpSession, BindingResult result) throws Exception {
        // The binding result goes through releaseError before the merchant is looked up or any
        // command is built.
        releaseError(result);
        // The merchant is resolved from the session user and passed to commitInfo alongside the
        // command, instead of being copied into it.
        Merchant merchant = productQuery.getMerchant(getUserId(httpSession));
        InvoiceAddCommand command = new InvoiceAddCommand();
        BeanUtils.convertBean(invoiceCommitRequest, command);
        invoiceApplication.commitInfo(command, merchant);
        return ResponseUtils.success();
    }

    /**
     * 申请开通发票的实体信息
     *
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/apply-info", produces = "application/json")
    @ResponseBody
    @Login
    public Response applyInfo(HttpSession httpSession) throws Exception {
        InvoiceAddCommand command = new InvoiceAddCommand();
        // Only the merchant's flag id goes into the command, as merchantNum. invoiceSet and
        // queryInvoiceSet use the same mapping.
        command.setMerchantNum(productQuery.getMerchant(getUserId(httpSession)).getFlagId());
        return ResponseUtils.success(invoiceApplication.invoiceMerchantInfo(command));
    }

    /**
     * 发票信息
     *
     * @param request
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/invoice-set", produces = "application/json")
    @ResponseBody
    @Login
    public Response invoiceSet(@RequestBody @Validated InvoiceSetRequest request, HttpSession httpSession) throws Exception {
        InvoiceSetCommand invoiceSetCommand = new InvoiceSetCommand();
        // merchantNum is set from the session merchant first, and then the request's settings are
        // copied onto the same command.
        invoiceSetCommand.setMerchantNum(productQuery.getMerchant(getUserId(httpSession)).getFlagId());
        BeanUtils.convertBean(request, invoiceSetCommand);
        invoiceApplication.invoiceSet(invoiceSetCommand);
        return ResponseUtils.success();
    }

    /**
     * 查询发票信息
     *
     * @param httpSession
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/query-invoice-set", produces = "application/json")
    @ResponseBody
    @Login
    public Response queryInvoiceSet(HttpSession httpSession) throws Exception {
        InvoiceQuerySetCommand command = new InvoiceQuerySetCommand();
        command.setMerchantNum(productQuery.getMerchant(getUserId(httpSession)).getFlagId());
        return ResponseUtils.success(invoiceApplication.queryInvoiceSet(command));
    }


    /**
     * 开票信息商户
     *
     * @param httpSession
     * @param request
     * @return
     */
    @RequestMapping(value = "/merchant-list", produces = "application/json")
    @ResponseBody
    @Login
    public Response merchantList(HttpSession httpSession, @RequestBody InvoiceListRequest request) {
        // Merchant list items are mapped with a plain bean copy and no custom date handling. The
        // page is built from the request page and the query result under the label
        // invoiceMerchantList.
        PagingResult<InvoiceListDTO> pagingResult = listCommon(httpSession, request);
        List<InvoiceListResponse> respList = BeanUtils.convertCollection(pagingResult.getItems(), InvoiceListResponse.class);
        return ResponseUtils.successPage(request.getPage(), pagingResult, "invoiceMerchantList", respList);
    }

    /**
     * 开票信息门店
     *
     * @param httpSession
     * @param request
     * @return
     */
    @RequestMapping(value = "/store-list", produces = "application/json")
    @ResponseBody
    @Login
    public Response storeList(HttpSession httpSession, @RequestBody InvoiceListRequest request) {
        PagingResult<InvoiceListDTO> pagingResult = listCommon(httpSession, request);
        // Unlike merchantList, the store list converts applyDate and invoiceDate to strings with
        // the shared pattern inside the converter callback.
        List<InvoiceListResponse> respList = BeanUtils.convertCollection(pagingResult.getItems(), InvoiceListResponse.class, (dto, response) -> {
            // SimpleDateFormat is not thread-safe; the controller is a shared singleton
            synchronized (sdf) {
                response.setApplyDate(sdf.format(dto.getApplyDate()));
                response.setInvoiceDate(sdf.format(dto.getInvoiceDate()));
            }
        });
        // Same paging call as merchantList, differing only in the invoiceStoreList label.
        return ResponseUtils.successPage(request.getPage(), pagingResult, "invoiceStoreList", respList);
    }

    /**
     * 查询商户总的账单数
     *
     * @param httpSession
     * @return
     */
    @RequestMapping(value = "/merchant-invoice-count", produces = "application/json")
    @ResponseBody
    @Login
    public Response merchantInvoiceCount(HttpSession httpSession) {
        // Shares countCommon with storeInvoiceCount, so the two handlers return the same thing for
        // the same session.
        InvoiceCountResponse invoiceCount = countCommon(httpSession);
        return ResponseUtils.success(invoiceCount);
    }

    /**
     * 查询门店总的账单数
     *
     * @param httpSession
     * @return
     */
    @RequestMapping(value = "/store-invoice-count", produces = "application/json")
    @ResponseBody
    @Login
    public Response storeInvoiceCount(HttpSession httpSession) {
        // Identical to merchantInvoiceCount. Any merchant or store scoping comes from the session
        // user inside countCommon.
        InvoiceCountResponse invoiceCount = countCommon(httpSession);
        return ResponseUtils.success(invoiceCount);
    }

    /**
     * 发票流水详情商户
     *
     * @param httpSession
     * @param serialNo
     * @return
     */
    @RequestMapping(value = "/merchant-info", produces = "application/json")
    @ResponseBody
    @Login
    public Response merchantInfo(HttpSession httpSession, String serialNo) {
        // Detail lookup by serial number, scoped through infoCommon exactly as storeInfo is.
        return ResponseUtils.success(infoCommon(httpSession, serialNo));
    }

    /**
     * 发票流水详情门店
     *
     * @param httpSession
     * @param serialNo
     * @return
     */
    @RequestMapping(value = "/store-info", produces = "application/json")
    @ResponseBody
    @Login
    public Response storeInfo(HttpSession httpSession, String serialNo) {
        // Same helper as merchantInfo, so store users and merchant users differ only by whether
        // their session carries a store id.
        return ResponseUtils.success(infoCommon(httpSession, serialNo));
    }

    /**
     * 存疑状态接口
     *
     * @param httpSession
     * @param serialNo
     * @return
     */
    @RequestMapping(value = "/invalid", produces = "application/json")
    @ResponseBody
    @Login
    public Response invalid(HttpSession httpSession, String serialNo) {
        return ResponseUtils.success();
    }


    /**
     * Builds a detail condition from the session user. The merchant id is always set, and the
     * store id only when the user has one, so the query receives a store filter only for
     * store-level users. The serial number comes straight from the request parameter.
     */
    private InvoiceInfoResponse infoCommon(HttpSession httpSession, String serialNo) {
        InvoiceInfoResponse infoResponse = new InvoiceInfoResponse();
        InvoiceInfoCondition condition = new InvoiceInfoCondition();
        MerchantUserCommon userCommon = getUser(httpSession);
        condition.setMerchantId(userCommon.getMerchantId());
        if (Objects.nonNull(userCommon.getStoreId())) {
            condition.setStoreId(userCommon.getStoreId());
        }
        condition.setSerialNo(serialNo);
        InvoiceInfoDTO invoiceInfoDTO = invoiceSearchQuery.invoiceInfo(condition);
        // This is Spring's BeanUtils, with source first and target second, not the commons
        // BeanUtils imported above. Spring's copyProperties rejects a null source with an
        // IllegalArgumentException, so a missing DTO fails here instead of producing an empty
        // response.
        org.springframework.beans.BeanUtils.copyProperties(invoiceInfoDTO, infoResponse);
        return infoResponse;
    }


    /**
     * Copies the request's properties into the list condition, then the paging settings, then the
     * scope ids. Because the merchant and store ids are set after copyProperties, they take
     * precedence over any same-named properties coming from the request.
     */
    private PagingResult<InvoiceListDTO> listCommon(HttpSession httpSession, InvoiceListRequest request) {
        MerchantUserCommon userCommon = getUser(httpSession);
        InvoiceListCondition condition = new InvoiceListCondition();
        org.springframework.beans.BeanUtils.copyProperties(request, condition);
        // The paging parameters come from the request's nested page object through PageUtils
        // rather than from the property copy.
        PageUtils.copyPage(condition, request.getPage());
        condition.setMerchantId(userCommon.getMerchantId());
        if (Objects.nonNull(userCommon.getStoreId())) {
            condition.setStoreId(userCommon.getStoreId());
        }
        // The paging result carries the items and the paging data, and both list handlers pass it
        // to successPage together with request.getPage().
        PagingResult<InvoiceListDTO> pagingResult = invoiceSearchQuery.invoiceLst(condition);
        return pagingResult;
    }

    /**
     * Builds a count condition scoped the same way as the other helpers, with the merchant id
     * always set and the store id only when present, and returns a newly created
     * InvoiceCountResponse.
     */
    private InvoiceCountResponse countCommon(HttpSession httpSession) {
        InvoiceCountResponse countResponse = new InvoiceCountResponse();
        InvoiceCountCondition condition = new InvoiceCountCondition();
        MerchantUserCommon userCommon = getUser(httpSession);
        condition.setMerchantId(userCommon.getMerchantId());
        if (Objects.nonNull(userCommon.getStoreId())) {
            condition.setStoreId(userCommon.getStoreId());
        }
        return countResponse;
    }
}
