/*
 * Account types, each holding a Chinese label in code and a string value, "1" or "2". getByValue
 * returns the matching constant, e.g. "2" gives CORPORATE_ACCOUNT; unknown or null input gives
 * null.
 */
package com.brivitra.domain.mobilepay.signed;

public enum AccountType {

    PUBLIC_ACCOUNTS("对公账户", "1"),
    CORPORATE_ACCOUNT("法人账户", "2");

    public final String code;
    public final String value;

    AccountType(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public static AccountType getByValue(String value){
        AccountType [] values = AccountType.values();

        for(AccountType accountType : values){
            if(accountType.value.equals(value)) return accountType;
        }

        return null;
    }
}
