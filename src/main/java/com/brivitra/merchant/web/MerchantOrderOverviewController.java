/*
 * Serves the merchant order overview screens as JSON endpoints under /order: today and month
 * summaries, breakdowns per store, per store user and per QR code, statistics series for charts,
 * and two CSV exports. Every handler reads the signed-in user's id from the session through the
 * inherited getUserId and passes it, with the request's filter object, to one of three injected
 * query or service beans. The JSON handlers share one shape: a Response starts unsuccessful, takes
 * the bean's result as data, and is marked successful only after that call returns. The statistics
 * handlers first validate an OrderOverviewChart body and hand the binding result to the inherited
 * releaseError. The export handlers write straight to the servlet output stream instead of
 * returning a Response.
 */
package com.brivitra.merchant.web;

import com.brivitra.merchant.controller.BaseController;
import com.brivitra.merchant.interceptor.Login;
import com.brivitra.merchant.interceptor.Permissions;
import com.brivitra.merchant.response.Response;
import com.brivitra.payment.query.order.PayOrderOverviewQuery;
import com.brivitra.payment.query.order.PayOrderQuery;
import com.brivitra.payment.query.order.dto.merchant.order.MerchantOrderPayCommonVO;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.VO.order.overview.OrderOverviewChart;
import com.brivinia.merchant.service.MerchantOrderCommonService;

import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 订单概览
 */
@Controller
@RequestMapping(value = "/order")
public class MerchantOrderOverviewController extends BaseController {
	
	/**
	 * Backs both /search-list/order-store-list paths, /search-overview/order-store-list, the
	 * /business/export/orderList export and the store-user and QR-code info endpoints; each call
	 * takes the session user id first.
	 */
	@Autowired
	private MerchantOrderCommonService merchantOrderCommonService;
	
	/**
	 * Used only by /search-list/order-list and the /business/export/orderStoreList export.
	 */
	@Autowired
	private PayOrderQuery payOrderQuery;
	
	/**
	 * Supplies every overview summary and every statistics series in this controller; each of its
	 * methods used here receives the session user id as its first argument.
	 */
	@Autowired
	private PayOrderOverviewQuery payOrderOverviewQuery;
	
    /**
     * 商户当前用户今日和本月订单
     *
     * @return
     */
    @RequestMapping(value = "/search-overview/order-money-time", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1325")
    public Response getOrderMerchantSearchMonryTime(HttpSession httpSession) throws Exception {
        // Starts unsuccessful so the flag turns true only once the query below has returned; if
        // the query throws, the exception leaves the method and this object is never returned.
        Response response = new Response(false);
        // The user id is read from the HTTP session by the inherited getUserId; this endpoint
        // takes no request body, so that id is the only input to the query.
        response.setData(payOrderOverviewQuery.orderOfDayAndMonth(getUserId(httpSession)));
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 商户当前用户门店用户今日和本月订单
     *
     * @return
     */
    @RequestMapping(value = "/search-overview/manage-order-money-time", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("0340")
    public Response getOrderMerchantSearchMonryTimeForStore(HttpSession httpSession) throws Exception {
        Response response = new Response(false);
        // Same flow as the summary above, but asks the overview query for the store-level amounts;
        // the session user id is again the only input.
        response.setData(payOrderOverviewQuery.getDtoForOrderAmountForStore(getUserId(httpSession)));
        response.setSuccess(true);
        return response;
    }

    /**
     * 商户管理下的每个店铺用户今日交易情况
     * @param httpSession
     * @param merchantOrderPayCommonVO
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/search-overview/store-user-pay", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("0341")
    public Response getOrderSearchForStoreUserManage(HttpSession httpSession, @RequestBody MerchantOrderPayCommonVO merchantOrderPayCommonVO) throws Exception {
        Response response = new Response(false);
        // The body is bound to MerchantOrderPayCommonVO without @Valid, so no bean validation runs
        // here before the query receives it.
        response.setData(payOrderOverviewQuery.getStoreOrderForStoreUser(getUserId(httpSession), merchantOrderPayCommonVO));
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 商户管理下的每个店铺固定二维码今日交易情况
     * @param httpSession
     * @param merchantOrderPayCommonVO
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/search-overview/qrcode-pay", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("0342")
    public Response getOrderSearchForQrcodeManage(HttpSession httpSession, @RequestBody MerchantOrderPayCommonVO merchantOrderPayCommonVO) throws Exception {
        Response response = new Response(false);
        // Differs from the store-user breakdown above only in the query method that is called.
        response.setData(payOrderOverviewQuery.getStoreOrderForQrcodeId(getUserId(httpSession), merchantOrderPayCommonVO));
        response.setSuccess(true);
        return response;
    }

    /**
     * 商户查询下面店铺本月
     *
     * @return
     */
    @RequestMapping(value = "/search-list/order-store-list-month", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1324")
	public Response getOrderSearchForStoreIdOverMonth(HttpSession httpSession, @RequestBody MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
        Response response = new Response(false);
        // Delegates to the same service method, under the same permission code, as
        // /search-list/order-store-list below, so both paths return the same data for the same
        // body.
        response.setData(merchantOrderCommonService.orderOverviewSearchAllaa(getUserId(httpSession), merchantPayOrderCommonVO));
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 商户查询下面店铺的今日订单
     *
     * @return
     */
    @RequestMapping(value = "/search-overview/order-list", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1326")
    public Response getOrderSearchForStoreList(HttpSession httpSession, @RequestBody MerchantOrderPayCommonVO merchantOrderPayCommonVO) throws Exception {
        Response response = new Response(false);
        // Passes the unvalidated filter body to the overview query together with the session user
        // id.
        response.setData(payOrderOverviewQuery.orderOverviewSearch(getUserId(httpSession), merchantOrderPayCommonVO));
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 商户查询下面店铺本日
     *
     * @return
     */
    @RequestMapping(value = "/search-overview/order-store-list", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1328")
	public Response getOrderSearchForStoreId(HttpSession httpSession, @RequestBody MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
        Response response = new Response(false);
        // Takes MerchantPayOrderCommonVO, the service-side filter type, unlike the handlers that
        // pass MerchantOrderPayCommonVO to the query beans.
        response.setData(merchantOrderCommonService.orderOverviewForStoreIdSearch(getUserId(httpSession), merchantPayOrderCommonVO));
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 商户本日收银机订单交易情况
     * @param httpSession
     * @param merchantOrderPayCommonVO
     * @return
     * @throws Exception
     */
    @RequestMapping(value = "/search-list/order-list", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1323")
    public Response getOrderSearchForStoreIda(HttpSession httpSession, @RequestBody MerchantOrderPayCommonVO merchantOrderPayCommonVO) throws Exception {
        Response response = new Response(false);
        // The result has the same type as the request filter, so the query returns its data in the
        // filter's shape.
        MerchantOrderPayCommonVO storepayOrderCommon = payOrderQuery.orderMerchantSearchAll(getUserId(httpSession), merchantOrderPayCommonVO);
        response.setData(storepayOrderCommon);
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 商户查询下面店铺
     *
     * @return
     */
    @RequestMapping(value = "/search-list/order-store-list", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("1324")
	public Response getOrderSearchForStoreIdOver(HttpSession httpSession, @RequestBody MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
        Response response = new Response(false);
        response.setData(merchantOrderCommonService.orderOverviewSearchAllaa(getUserId(httpSession), merchantPayOrderCommonVO));
        response.setSuccess(true);
        return response;
    }

	/**
	 * 商户订单明细导出
	 * @param httpSession
	 * @param response
	 * @param merchantPayOrderCommonVO
	 */
	@RequestMapping(value = "/business/export/orderList", produces="application/json")
	@ResponseBody
    @Login
	@Permissions("1330")
    public void businessExportForOrderList(HttpSession httpSession, HttpServletResponse response, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
		// The stream is obtained before the headers are set; this still works because the servlet
		// response is committed only once bytes are flushed, and nothing is written until the
		// service call at the end.
		OutputStream out = response.getOutputStream();
		String fileName = "流水";
		// Percent-encodes the fixed name as UTF-8 so non-ASCII characters can travel in the
		// Content-disposition header; the .csv suffix is appended after encoding and stays
		// literal.
		fileName = URLEncoder.encode(fileName, "UTF-8");
		response.setHeader("Content-Type", "application/force-download");
		response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
		response.setContentType("application/csv;charset=utf-8");
		// The VO has no @RequestBody, so Spring binds it from request parameters; the service
		// writes the CSV to out and the method returns nothing, so no Response wrapper is
		// produced.
		merchantOrderCommonService.businessExportOrderList(getUserId(httpSession), out, merchantPayOrderCommonVO);
    }

	/**
	 * 商户订单明细导出
	 * @param httpSession
	 * @param response
	 * @param merchantOrderPayCommonVO
	 */
	@RequestMapping(value = "/business/export/orderStoreList", produces="application/json")
	@ResponseBody
    @Login
	@Permissions("1331")
    public void businessExportForStoreOrderList(HttpSession httpSession, HttpServletResponse response, MerchantOrderPayCommonVO merchantOrderPayCommonVO) throws Exception {
		OutputStream out = response.getOutputStream();
		String fileName = "流水";
		fileName = URLEncoder.encode(fileName, "UTF-8");
		response.setHeader("Content-Type", "application/force-download");
		response.setHeader("Content-disposition", String.format("attachment; filename=\"%s\"", fileName + ".csv"));
		response.setContentType("application/csv;charset=utf-8");
		// Mirrors the order-list export above, but binds a MerchantOrderPayCommonVO from request
		// parameters and hands the stream to the pay order query instead of the service.
		payOrderQuery.businessExportStoreOrderList(getUserId(httpSession), out, merchantOrderPayCommonVO);
    }
    
	/**
	 * 商户的折线图的
	 * 本日
	 */
	@RequestMapping(value = "/statisticsOrderFor", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("1342")
	public Response statisticsOrderFor(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		// Runs before the query so the @Valid outcome on the chart body is handled first.
		// BindingResult must directly follow the validated parameter for Spring to pass it in here
		// instead of rejecting the request itself.
		releaseError(result);
		// The chart body is unpacked into its time, startTime and endTime getters and passed as
		// separate arguments; how they combine is decided by the query.
		response.setData(payOrderOverviewQuery
				.statisticsOrderForMerchant(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }

	/**
	 * 商户的折线图的
	 * 本日
	 */
	@RequestMapping(value = "/statisticsOrderForStore", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("0343")
	public Response statisticsOrderForStore(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		releaseError(result);
		// Same flow as the merchant series above, calling the store variant of the statistics
		// query.
		response.setData(payOrderOverviewQuery
				.statisticsOrderForMerchantStore(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }

	/**
	 * 商户的折线图的
	 * 退款
	 * 本日
	 */
	@RequestMapping(value = "/statisticsRefundOrderFor", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("1344")
	public Response statisticsRefundOrderFor(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		releaseError(result);
		// Refund series for the merchant, with the same three time arguments unpacked from the
		// validated chart body.
		response.setData(payOrderOverviewQuery
				.statisticsRefundOrderFor(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }

	/**
	 * 商户的折线图的
	 * 退款 门店用户
	 * 本日
	 */
	@RequestMapping(value = "/statisticsRefundOrderForStore", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("0345")
	public Response statisticsRefundOrderForStore(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		releaseError(result);
		// Store variant of the refund series; differs from the merchant refund handler only in the
		// query method.
		response.setData(payOrderOverviewQuery
				.statisticsRefundOrderForStore(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }
	
	/**
	 * 商户的折线图的
	 * 饼状图
	 * 本日
	 */
	@RequestMapping(value = "/statisticsOrderTypeFor", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("1346")
	public Response statisticsOrderTypeFor(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		releaseError(result);
		// Per-type series for the merchant, with the same unpacking of the chart body.
		response.setData(payOrderOverviewQuery
				.statisticsOrderTypeFor(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }

	/**
	 * 商户的折线图的
	 * 饼状图
	 * 本日 门店用户
	 */
	@RequestMapping(value = "/statisticsOrderTypeForStore", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("0347")
	public Response statisticsOrderTypeForStore(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		releaseError(result);
		// Store variant of the per-type series.
		response.setData(payOrderOverviewQuery
				.statisticsOrderTypeForStore(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }

	/**
	 * 商户的折线图的
	 * 饼状图
	 * 本日
	 * 二维码收银的支付方式显示
	 */
	@RequestMapping(value = "/statisticsOrderChannelFor", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("1348")
	public Response statisticsOrderChannelFor(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		releaseError(result);
		// Per-channel series for the merchant, with the same unpacking of the chart body.
		response.setData(payOrderOverviewQuery
				.statisticsOrderChannelFor(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }

	/**
	 * 商户的折线图的
	 * 饼状图
	 * 本日
	 * 二维码收银的支付方式显示
	 */
	@RequestMapping(value = "/statisticsOrderChannelForStore", produces="application/json")
	@ResponseBody
    @Login
    @Permissions("0349")
	public Response statisticsOrderChannelForStore(HttpSession httpSession 
			,@RequestBody @Valid OrderOverviewChart orderOverviewChart
			, BindingResult result) throws Exception {
		Response response = new Response(false);
		releaseError(result);
		// Store variant of the per-channel series.
		response.setData(payOrderOverviewQuery
				.statisticsOrderChannelForStore(getUserId(httpSession), orderOverviewChart.getTime()
				, orderOverviewChart.getStartTime(), orderOverviewChart.getEndTime()));
		response.setSuccess(true);	
		return response;
    }
	
    /**
     * 商户和门店用户的概览
     *
     * @return
     */
    @RequestMapping(value = "/search-overview/store-user-order-info", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("0350")
    public Response getOrderStoreManageForStoreUserId(HttpSession httpSession, @RequestBody MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
        Response response = new Response(false);
        // Passes the body to the service's store-user overview; unlike the statistics handlers, no
        // validation runs on this body.
        response.setData(merchantOrderCommonService.getOrderStoreManageForStoreUserId(getUserId(httpSession), merchantPayOrderCommonVO));
        response.setSuccess(true);
        return response;
    }
    
    /**
     * 商户和门店的固定二维码的概览
     *
     * @return
     */
    @RequestMapping(value = "/search-overview/qrcode-order-info", produces="application/json")
    @ResponseBody
    @Login
    @Permissions("0351")
    public Response getOrderStoreManageForQRcodeId(HttpSession httpSession, @RequestBody MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
        Response response = new Response(false);
        // QR-code counterpart of the store-user overview above, with the same unvalidated body and
        // session user id.
        response.setData(merchantOrderCommonService.getOrderStoreManageForQRcodeId(getUserId(httpSession), merchantPayOrderCommonVO));
        response.setSuccess(true);
        return response;
    }

}
