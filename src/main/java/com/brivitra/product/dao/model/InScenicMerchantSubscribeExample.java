/*
 * Builds equality filters for a query over merchant subscription rows, on the columns
 * com_order_id, merchant_id, pickup_code and product_id. A caller takes a Criteria from
 * createCriteria and chains andXxxEqualTo calls. Each call appends one Criterion that pairs a
 * column-and-operator fragment with its value. More Criteria groups can be added with or, and the
 * example keeps every group in oredCriteria.
 */
package com.brivitra.product.dao.model;

import java.util.ArrayList;
import java.util.List;

public class InScenicMerchantSubscribeExample {

    protected List<Criteria> oredCriteria = new ArrayList<>();

    public List<Criteria> getOredCriteria() {
        return oredCriteria;
    }

    public void or(Criteria criteria) {
        oredCriteria.add(criteria);
    }

    public Criteria createCriteria() {
        Criteria criteria = new Criteria();
        // Only the first Criteria is registered here. Later calls return a Criteria that is not in
        // oredCriteria until the caller passes it to or.
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    protected abstract static class GeneratedCriteria {
        protected List<Criterion> criteria = new ArrayList<>();

        /**
         * A new Criteria is empty and reports false until one condition has been added.
         */
        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        protected void addCriterion(String condition, Object value, String property) {
            // A null value throws a RuntimeException that names the property. For example, a null
            // merchantId gives "Value for merchantId cannot be null".
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }

        public Criteria andComOrderIdEqualTo(String value) {
            addCriterion("com_order_id =", value, "comOrderId");
            // Returning this as Criteria lets calls chain. For example,
            // createCriteria().andMerchantIdEqualTo(1L).andProductIdEqualTo(2L) puts two
            // conditions in one group.
            return (Criteria) this;
        }

        public Criteria andMerchantIdEqualTo(Long value) {
            addCriterion("merchant_id =", value, "merchantId");
            return (Criteria) this;
        }

        public Criteria andPickupCodeEqualTo(String value) {
            addCriterion("pickup_code =", value, "pickupCode");
            return (Criteria) this;
        }

        public Criteria andProductIdEqualTo(Long value) {
            addCriterion("product_id =", value, "productId");
            return (Criteria) this;
        }
    }

    public static class Criteria extends GeneratedCriteria {
        protected Criteria() {
            super();
        }
    }

    public static class Criterion {
        private String condition;

        private Object value;

        protected Criterion(String condition, Object value) {
            this.condition = condition;
            this.value = value;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }
    }
}
