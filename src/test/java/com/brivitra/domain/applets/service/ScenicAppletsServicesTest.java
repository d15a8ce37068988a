/*
 * Drives the scenic order, tag, product-token and transaction services of the started program
 * through their beans, checking the rows they leave in the database. Each test first gets a fresh
 * merchant, store, open store and merchant configs, and one goods item linked to the store from
 * the seeding method. Ids come back through LAST_INSERT_ID right after each insert. The order
 * tests follow the service call order the flow needs: pre-create, scan to hand out, scan to take
 * back, then the pay callback or the amount confirmation. Other tests write tables directly to put
 * an order or config into the state a call needs.
 */
package com.brivitra.domain.applets.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.brivitra.domain.applets.exception.ScenicAppletsStoreInfoBussinessCloseException;
import com.brivitra.domain.applets.exception.ScenicGoodsTagRepeatException;
import com.brivitra.domain.applets.exception.ScenicOrderConfirmRentAmountException;
import com.brivitra.domain.applets.exception.ScenicOrderRentAmountBigException;
import com.brivitra.domain.applets.exception.ScenicStoreGoodsNotExistsException;
import com.brivitra.domain.applets.model.ScenicAppletsPayStatus;
import com.brivitra.domain.applets.model.ScenicGoodsId;
import com.brivitra.domain.applets.service.dto.ScenicOrderCreateDto;
import com.brivitra.domain.applets.service.model.GoodsIdAndNumPair;
import com.brivitra.domain.applets.service.model.MerchantRefreshToken;
import com.brivitra.domain.applets.service.model.ScenicOrderCreateData;
import com.brivitra.domain.applets.service.model.ScenicOrderTransData;
import com.brivitra.merchant.main.MerchantWebApiApplication;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The scenic-spot mini-program's services, as beans of the started program, on MariaDB.
 */
@SpringBootTest(classes = MerchantWebApiApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ScenicAppletsServicesTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ScenicAppletsOrderDomainService orderService;

    @Autowired
    private ScenicGoodsTagDomainService tagService;

    @Autowired
    private ScenicProductDomainService productService;

    @Autowired
    private ScenicAppletsOrderTransDomainService transService;

    /**
     * Fresh for every test, so later inserts and lookups are scoped to rows this run created.
     */
    private long merchantId;
    private long storeId;
    private long goodsId;

    /**
     * Runs before each test, so every test has its own merchant, store and goods rather than
     * sharing rows.
     */
    @BeforeEach
    void seedStoreAndGoods() {
        jdbc.update("INSERT INTO in_merchant (name) VALUES ('景区商户')");
        merchantId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        jdbc.update("INSERT INTO in_store (merchant_id, name) VALUES (?, '景区门店')", merchantId);
        storeId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // Opening and closing times are dated 2000-01-01 and span the whole day, so a store check
        // that works from time of day passes whenever the test runs; status 1 is what the
        // closed-store test turns to 0.
        jdbc.update("INSERT INTO in_scenic_store_config (store_id, opening_time, closing_time, status) VALUES (?, '2000-01-01 00:00:00', '2000-01-01 23:59:59', 1)", storeId);
        jdbc.update("INSERT INTO in_scenic_merchant_config (merchant_id, opening_time, closing_time, limit_time, auto_close_time) VALUES (?, '2000-01-01 00:00:00', '2000-01-01 23:59:59', 3, 30)", merchantId);
        // 押金 50，多天内归还（2 天），按时计费 5 元/小时
        jdbc.update("INSERT INTO in_scenic_goods (merchant_id, goods_name, deposit, unit_type, unit, rent_amt, rounding, rent_status, delete_tag, limit_type, limit_time) "
                + "VALUES (?, '遮阳伞', 50, 0, 1, 5, 0, 1, 0, 1, 2)", merchantId);
        goodsId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // The goods is only offered at this store through this link row; goods without one are
        // refused when ordering.
        jdbc.update("INSERT INTO in_scenic_store_goods (store_id, goods_id, status) VALUES (?, ?, 0)", storeId, goodsId);
    }

    /**
     * Builds a request for two units of the given goods at the seeded store. The Alipay user id
     * includes the store id, so runs do not share a user.
     */
    private ScenicOrderCreateData orderData(long goods) {
        GoodsIdAndNumPair pair = new GoodsIdAndNumPair();
        pair.setScenicGoodsId(goods);
        pair.setGoodsNum(2);
        ScenicOrderCreateData data = new ScenicOrderCreateData();
        data.setStoreId(storeId);
        data.setAliUserId("ali-user-" + storeId);
        data.setOrderGoods(Collections.singletonList(pair));
        return data;
    }

    @Test
    void orderIsCreatedRentedReturnedAndPaid() {
        ScenicOrderCreateDto dto = orderService.preCreateOrder(orderData(goodsId));
        Map<String, Object> order = jdbc.queryForMap("SELECT * FROM in_scenic_applets_order WHERE id = ?", dto.getOrderId());
        assertThat(order.get("order_num")).isEqualTo(dto.getOrderNum());
        assertThat(order.get("merchant_id")).isEqualTo(merchantId);
        // Two units at a deposit of 50 each give a guarantee of 100.
        assertThat((BigDecimal) order.get("total_guarantee_amount")).isEqualByComparingTo("100");
        assertThat(jdbc.queryForObject("SELECT goods_num FROM in_scenic_applets_order_goods WHERE scenic_applets_order_id = ?", Integer.class, dto.getOrderId())).isEqualTo(2);

        // Scanning the unclaimed order hands the goods out and stamps rent_goods_time. The
        // unreturned scan that follows needs that, then takes the goods back, stamps
        // return_goods_time and returns the single goods line.
        orderService.scanUnclaimedOrderDetail(dto.getOrderNum());
        assertThat(jdbc.queryForObject("SELECT rent_goods_time FROM in_scenic_applets_order WHERE id = ?", Object.class, dto.getOrderId())).isNotNull();
        assertThat(orderService.scanUnreturnedOrderDetail(dto.getOrderNum()).getOrderGoodsList()).hasSize(1);
        assertThat(jdbc.queryForObject("SELECT return_goods_time FROM in_scenic_applets_order WHERE id = ?", Object.class, dto.getOrderId())).isNotNull();

        // Fills in the rental store and a due-back time one day ahead directly in the table before
        // the pay callback is run.
        jdbc.update("UPDATE in_scenic_applets_order SET rent_store_id = ?, pre_return_time = DATE_ADD(NOW(), INTERVAL 1 DAY) WHERE id = ?", storeId, dto.getOrderId());
        // A successful callback paying 12.50 leaves pay_status 1, order_status 4, and an
        // in_order_pay row, linked through order_pay_id, that holds the paid amount.
        orderService.executePaidResultCallback(dto.getOrderNum(), ScenicAppletsPayStatus.PAY_SUCCESS, new BigDecimal("12.50"));
        order = jdbc.queryForMap("SELECT * FROM in_scenic_applets_order WHERE id = ?", dto.getOrderId());
        assertThat(order.get("pay_status")).isEqualTo(1);
        assertThat(order.get("order_status")).isEqualTo(4);
        assertThat((BigDecimal) jdbc.queryForObject("SELECT amount FROM in_order_pay WHERE id = ?", BigDecimal.class, order.get("order_pay_id"))).isEqualByComparingTo("12.5");
    }

    @Test
    void periodGoodsRentedAndReturnedInOnePeriodAreChargedThatPeriod() {
        // 多阶分段计费：全天一个时段 8 元
        jdbc.update("INSERT INTO in_scenic_goods (merchant_id, goods_name, deposit, unit_type, unit, rent_amt, rounding, rent_status, delete_tag, limit_type, limit_time) "
                + "VALUES (?, '躺椅', 50, 0, 1, 5, 0, 3, 0, 1, 2)", merchantId);
        long periodGoodsId = jdbc.queryForObject("SELECT LAST_INSERT_ID()", Long.class);
        // rent_status 3 here selects period pricing. A single period covers the whole day at 8, so
        // a rental taken and returned at once falls inside it.
        jdbc.update("INSERT INTO in_scenic_goods_period (scenic_goods_id, start_time, end_time, rent_amount) VALUES (?, '2000-01-01 00:00:00', '2000-01-01 23:59:59', 8)", periodGoodsId);
        jdbc.update("INSERT INTO in_scenic_store_goods (store_id, goods_id, status) VALUES (?, ?, 0)", storeId, periodGoodsId);

        ScenicOrderCreateDto dto = orderService.preCreateOrder(orderData(periodGoodsId));
        orderService.scanUnclaimedOrderDetail(dto.getOrderNum());
        orderService.scanUnreturnedOrderDetail(dto.getOrderNum());
        // Two units at 8 for the one period give 16, not the hourly 5 per unit stored on the
        // goods.
        assertThat(jdbc.queryForObject("SELECT total_rent_amount FROM in_scenic_applets_order WHERE id = ?", BigDecimal.class, dto.getOrderId())).isEqualByComparingTo("16");
    }

    @Test
    void orderIsRefusedForOtherStoresGoodsAndClosedStores() {
        // The id is far past the seeded one, so no store-goods link exists and the order is
        // refused before the store state is looked at.
        assertThatThrownBy(() -> orderService.preCreateOrder(orderData(goodsId + 100000))).isInstanceOf(ScenicStoreGoodsNotExistsException.class);
        jdbc.update("UPDATE in_scenic_store_config SET status = 0 WHERE store_id = ?", storeId);
        assertThatThrownBy(() -> orderService.preCreateOrder(orderData(goodsId))).isInstanceOf(ScenicAppletsStoreInfoBussinessCloseException.class);
        // Neither refused call left an order row for the store.
        assertThat(jdbc.queryForList("SELECT id FROM in_scenic_applets_order WHERE create_store_id = ?", storeId)).isEmpty();
    }

    @Test
    void rentAmountIsConfirmedOnlyWithTheMerchantPassword() {
        ScenicOrderCreateDto dto = orderService.preCreateOrder(orderData(goodsId));
        // The order is forced to status 2, and the merchant is made to require a password before
        // the rent amount can be confirmed.
        jdbc.update("UPDATE in_scenic_applets_order SET order_status = 2 WHERE id = ?", dto.getOrderId());
        jdbc.update("UPDATE in_scenic_merchant_config SET confirm_rent_amount = 1, confirm_password = '8642' WHERE merchant_id = ?", merchantId);
        assertThatThrownBy(() -> orderService.confirmRentAmount(dto.getOrderId(), "0000", new BigDecimal("30"))).isInstanceOf(ScenicOrderConfirmRentAmountException.class);
        // The right password with 101 is still refused, since it is above the 100 guarantee of
        // this two-unit order.
        assertThatThrownBy(() -> orderService.confirmRentAmount(dto.getOrderId(), "8642", new BigDecimal("101"))).isInstanceOf(ScenicOrderRentAmountBigException.class);
        orderService.confirmRentAmount(dto.getOrderId(), "8642", new BigDecimal("30"));
        // Only the accepted call with 30 wrote confirm_rent_amount.
        assertThat(jdbc.queryForObject("SELECT confirm_rent_amount FROM in_scenic_applets_order WHERE id = ?", BigDecimal.class, dto.getOrderId())).isEqualByComparingTo("30");
    }

    @Test
    void goodsTagsAreReplacedAndRepeatsRefused() {
        // Tags are given as one comma-separated string. The update replaces the whole set, so the
        // two saved tags go and only the new one is left.
        tagService.saveGoodsTagList(new ScenicGoodsId(goodsId), "防晒,大号");
        tagService.updateGoodsTagList(new ScenicGoodsId(goodsId), "儿童");
        assertThat(jdbc.queryForList("SELECT tag_name FROM in_scenic_goods_tag WHERE goods_id = ?", String.class, goodsId)).containsExactly("儿童");
        // A list that repeats a name is refused, and the stored tag is left as it was, so the
        // check runs before the old tags are removed.
        assertThatThrownBy(() -> tagService.updateGoodsTagList(new ScenicGoodsId(goodsId), "a,b,a")).isInstanceOf(ScenicGoodsTagRepeatException.class);
        assertThat(jdbc.queryForList("SELECT tag_name FROM in_scenic_goods_tag WHERE goods_id = ?", String.class, goodsId)).containsExactly("儿童");
    }

    @Test
    void appAuthTokenIsStoredOncePerCode() {
        MerchantRefreshToken token = new MerchantRefreshToken();
        token.setApp_auth_code("code-" + merchantId);
        token.setApp_auth_token("token-1");
        token.setExpires_in("3600");
        productService.saveAppAuthToken(token);
        token.setApp_auth_token("token-2");
        // A second save with the same auth code keeps the first token instead of adding or
        // overwriting a row.
        productService.saveAppAuthToken(token);
        assertThat(jdbc.queryForList("SELECT app_auth_token FROM in_scenic_applets_token WHERE app_auth_code = ?", String.class, "code-" + merchantId))
                .containsExactly("token-1");
    }

    @Test
    void transactionFlowIsWrittenThenUpdatedByTransNo() {
        ScenicOrderTransData data = new ScenicOrderTransData();
        data.setTransNo("trans-" + merchantId);
        data.setOrderNum("scenic-" + merchantId);
        data.setPayAmount(new BigDecimal("8.00"));
        data.setPayStatus("PAY_INPROGRESS");
        // The first call with a new trans_no writes the flow row. The second, with the same
        // trans_no, updates that row's status instead of adding one, which leaves a single row
        // whose PAY_SUCCESS is stored as 1.
        transService.updateTransactionFlow(data);
        data.setPayStatus("PAY_SUCCESS");
        transService.updateTransactionFlow(data);
        assertThat(jdbc.queryForList("SELECT pay_status FROM in_scenic_applets_order_transaction WHERE trans_no = ?", Integer.class, "trans-" + merchantId))
                .containsExactly(1);
        assertThat(transService.selectScenicAppletsOrderTransaction("scenic-" + merchantId)).isNotNull();
    }
}
