/*
 * Covers merchant-level order search, detail, overviews and CSV export. merchantScope resolves the
 * user, fills in a default Page and criteria, and stamps the user's merchant id onto the VO;
 * storeScope also adds the user's store id. Search-style methods count first, store the count on
 * the Page, and run the list query only for a nonzero count. Detail methods reject orders of
 * another merchant as not found, and both exports stream mapper rows through writeCsv.
 */
package com.brivinia.merchant.service.impl;

import com.brivitra.merchant.request.Page;
import com.brivitra.privileges.olddao.dto.MerchantUserCommon;
import com.brivitra.privileges.user.server.UserService;
import com.brivinia.merchant.VO.MerchantPayOrderCommon;
import com.brivinia.merchant.VO.MerchantPayOrderCommonVO;
import com.brivinia.merchant.dao.MerchantOrderOverviewMapper;
import com.brivinia.merchant.dao.MerchantPayOrderCommonMapper;
import com.brivinia.merchant.service.MerchantOrderCommonService;
import com.brivinia.merchant.service.exception.IllegalAccessErrorException;
import com.brivinia.merchant.service.exception.PayOrderNotExistsException;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantOrderCommonServiceImpl implements MerchantOrderCommonService {

	@Autowired
	private UserService userService;
	@Autowired
	private MerchantPayOrderCommonMapper merchantPayOrderCommonMapper;
	@Autowired
	private MerchantOrderOverviewMapper merchantOrderOverviewMapper;

	/**
	 * 取登录用户，查询范围限定为其所属商户
	 */
	private MerchantPayOrderCommonVO merchantScope(Long userId, MerchantPayOrderCommonVO vo) {
		MerchantUserCommon muc = userService.getMyInfo(userId);
		if (muc == null) {
			throw new IllegalAccessErrorException();
		}
		// A null VO is accepted; orderInfo and getOrderDetailByOrderNumber rely on this to get a
		// fresh VO that only carries the merchant id.
		if (vo == null) {
			vo = new MerchantPayOrderCommonVO();
		}
		if (vo.getPage() == null) {
			vo.setPage(new Page());
		}
		if (vo.getMerchantPayOrderCommon() == null) {
			vo.setMerchantPayOrderCommon(new MerchantPayOrderCommon());
		}
		// The merchant id is overwritten on every call, so a caller-supplied value is always
		// replaced by the user's own merchant id.
		vo.setMerchantId(muc.getMerchantId());
		return vo;
	}

	@Override
	public MerchantPayOrderCommonVO orderSearch(Long userId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
		MerchantPayOrderCommonVO vo = merchantScope(userId, merchantPayOrderCommonVO);
		int totalcount = merchantPayOrderCommonMapper.orderSearchCount(vo);
		vo.getPage().setTotalCount(totalcount);
		// The per-merchant summary is fetched even when the count is zero.
		vo.setMerchantCountOrderCommon(merchantPayOrderCommonMapper.getMerchantCountOrderCommonForMerchant(vo));
		if (totalcount != 0) {
			vo.setMerchantPayOrderCommons(merchantPayOrderCommonMapper.orderSearch(vo));
		}
		return vo;
	}

	@Override
	public MerchantPayOrderCommonVO orderInfo(Long userId, Long id) throws Exception {
		MerchantPayOrderCommonVO vo = merchantScope(userId, null);
		MerchantPayOrderCommon order = merchantPayOrderCommonMapper.getOrderById(id);
		// Only the merchant id is compared, so an order from any store of the same merchant
		// passes.
		if (order == null || !Objects.equals(order.getMerchantId(), vo.getMerchantId())) {
			throw new PayOrderNotExistsException();
		}
		vo.setMerchantPayOrderCommon(order);
		return vo;
	}

	/**
	 * Writes the rows that orderBusiness returns for the merchant-scoped VO as CSV to the given
	 * stream. The stream is flushed but not closed.
	 */
	@Override
	public void businessExport(Long userId, OutputStream outputStream, MerchantPayOrderCommonVO merchantPayOrderCommonVO) {
		MerchantPayOrderCommonVO vo = merchantScope(userId, merchantPayOrderCommonVO);
		writeCsv(outputStream, merchantPayOrderCommonMapper.orderBusiness(vo));
	}

	@Override
	public MerchantPayOrderCommon getOrderDetailByOrderNumber(Long userId, String orderNumber) throws Exception {
		MerchantPayOrderCommonVO vo = merchantScope(userId, null);
		MerchantPayOrderCommon order = merchantPayOrderCommonMapper.getOrderDetailByOrderNumber(orderNumber);
		if (order == null || !Objects.equals(order.getMerchantId(), vo.getMerchantId())) {
			throw new PayOrderNotExistsException();
		}
		return order;
	}

	/**
	 * The first argument is passed to merchantScope as a user id. A null count is stored as 0 and
	 * also skips the list query.
	 */
	@Override
	public MerchantPayOrderCommonVO orderOverviewForStoreIdSearch(Long merchantId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
		MerchantPayOrderCommonVO vo = merchantScope(merchantId, merchantPayOrderCommonVO);
		Integer totalcount = merchantOrderOverviewMapper.getOrderOverviewForStoreIdCount(vo);
		vo.getPage().setTotalCount(totalcount == null ? 0 : totalcount);
		if (totalcount != null && totalcount != 0) {
			vo.setMerchantPayOrderCommons(merchantOrderOverviewMapper.getOrderOverviewForStoreId(vo));
		}
		return vo;
	}

	@Override
	public MerchantPayOrderCommonVO orderOverviewSearchAllaa(Long merchantUserId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
		MerchantPayOrderCommonVO vo = merchantScope(merchantUserId, merchantPayOrderCommonVO);
		Integer totalcount = merchantOrderOverviewMapper.getOrderOverviewForStoreIdCountAll(vo);
		vo.getPage().setTotalCount(totalcount == null ? 0 : totalcount);
		if (totalcount != null && totalcount != 0) {
			vo.setMerchantPayOrderCommons(merchantOrderOverviewMapper.getOrderOverviewForStoreIdAll(vo));
		}
		return vo;
	}

	@Override
	public MerchantPayOrderCommonVO getOrderStoreManageForStoreUserId(Long merchantUserId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
		// storeScope also sets the store id, so both store-manage queries receive the merchant and
		// the store ids.
		MerchantPayOrderCommonVO vo = storeScope(merchantUserId, merchantPayOrderCommonVO);
		Integer totalcount = merchantOrderOverviewMapper.getOrderStoreManageForStoreUserIdCount(vo);
		vo.getPage().setTotalCount(totalcount == null ? 0 : totalcount);
		if (totalcount != null && totalcount != 0) {
			vo.setMerchantPayOrderCommons(merchantOrderOverviewMapper.getOrderStoreManageForStoreUserId(vo));
		}
		return vo;
	}

	@Override
	public MerchantPayOrderCommonVO getOrderStoreManageForQRcodeId(Long merchantUserId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) throws Exception {
		MerchantPayOrderCommonVO vo = storeScope(merchantUserId, merchantPayOrderCommonVO);
		Integer totalcount = merchantOrderOverviewMapper.getOrderStoreManageForQRcodeIdCount(vo);
		vo.getPage().setTotalCount(totalcount == null ? 0 : totalcount);
		if (totalcount != null && totalcount != 0) {
			vo.setMerchantPayOrderCommons(merchantOrderOverviewMapper.getOrderStoreManageForQRcodeId(vo));
		}
		return vo;
	}

	/**
	 * Uses the same CSV layout as businessExport, but takes its rows from the daochuStoreListData
	 * query.
	 */
	@Override
	public void businessExportOrderList(Long merchantUserId, OutputStream outputStream, MerchantPayOrderCommonVO merchantPayOrderCommonVO) {
		MerchantPayOrderCommonVO vo = merchantScope(merchantUserId, merchantPayOrderCommonVO);
		writeCsv(outputStream, merchantOrderOverviewMapper.daochuStoreListData(vo));
	}

	/**
	 * 门店用户（店长）只看本门店；商户主账户看全部门店
	 */
	private MerchantPayOrderCommonVO storeScope(Long userId, MerchantPayOrderCommonVO merchantPayOrderCommonVO) {
		MerchantPayOrderCommonVO vo = merchantScope(userId, merchantPayOrderCommonVO);
		// getMyInfo is called a second time here. merchantScope has already thrown if the user was
		// missing, so this result is dereferenced without a check.
		vo.setStoreId(userService.getMyInfo(userId).getStoreId());
		return vo;
	}

	/**
	 * 流水导出为csv
	 */
	static void writeCsv(OutputStream outputStream, List<MerchantPayOrderCommon> orders) {
		// A new SimpleDateFormat is created on each call, so no instance of that non-thread-safe
		// class is shared between concurrent exports.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		PrintWriter writer = new PrintWriter(new java.io.OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
		// The UTF-8 byte order mark lets spreadsheet programs such as Excel read the Chinese
		// header correctly.
		writer.print('\ufeff');
		// The header has thirteen columns, and each data row below emits thirteen cells in the
		// same order, so a column change must be made in both places.
		writer.println("订单号,门店,收银员,二维码,订单金额,优惠,实付,到帐,退款金额,支付方式,状态,支付时间,备注");
		// A null or empty order list still produces output with the BOM and the header.
		if (orders != null) {
			for (MerchantPayOrderCommon o : orders) {
				writer.println(String.join(",", cell(o.getOrderNumber()), cell(o.getStoreName()), cell(o.getRealname()),
						cell(o.getQrcodeName()), cell(o.getOrderAmount()), cell(o.getDiscountAmount()), cell(o.getRealPayAmount()),
						cell(o.getPaidInAmount()), cell(o.getRefundAmount()), cell(o.getPayType()), cell(o.getStatus()),
						cell(o.getPayTime() == null ? null : sdf.format(o.getPayTime())), cell(o.getNote())));
			}
		}
		// The flush pushes the buffered text to the stream. The writer is not closed, so the
		// caller's stream stays open for the caller to close.
		writer.flush();
	}

	/**
	 * Quotes a value only when it contains a comma, double quote, CR or LF, and doubles any inner
	 * quotes: a"b,c becomes "a""b,c", plain 12.50 stays as is, and null becomes an empty cell.
	 * Values go through toString, so amounts keep their own formatting.
	 */
	private static String cell(Object value) {
		if (value == null) {
			return "";
		}
		String s = value.toString();
		return s.contains(",") || s.contains("\"") || s.contains("\n") || s.contains("\r") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
	}
}
