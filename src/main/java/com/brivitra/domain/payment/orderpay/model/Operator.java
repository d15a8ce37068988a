/*
 * Names four amount adjustments, each holding a type string equal to its constant name.
 */
package com.brivitra.domain.payment.orderpay.model;

public enum Operator {
    PLUSAMOUNT("PLUSAMOUNT"),
    MINUSAMOUNT("MINUSAMOUNT"),
    PLUSREFUNDAMOUNT("PLUSREFUNDAMOUNT"),
    MINUSREFUNDAMOUNT("MINUSREFUNDAMOUNT");

    private String type;

    Operator(String type) {
        this.type = type;
    }

    /**
     * Case-sensitive linear scan by type string; unknown or null input returns null.
     */
    public static Operator getOperator(String type) {
        Operator[] operators = Operator.values();
        for (Operator operator : operators) {
            if (operator.type.equals(type)) {
                return operator;
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }
}
