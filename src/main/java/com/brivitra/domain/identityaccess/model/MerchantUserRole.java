/*
 * Lists the three merchant user roles, each pairing a Chinese label with an integer value from 1
 * to 3. getRole maps a stored integer back to its role.
 */
package com.brivitra.domain.identityaccess.model;

import org.apache.commons.lang3.Validate;

public enum MerchantUserRole {


    MERCHANT("商户",1),
    MASTER("店长",2),
    SALEMAN("店员",3),
    ;


    public final String code;

    public final int value;


    /**
     * Instantiates a new Merchant user role.
     *
     * @param code code
     * @param type type
     */
    MerchantUserRole(String code, int type) {
        this.code = code;
        this.value = type;
    }

    public static MerchantUserRole getRole(int currentRole){
        Validate.notNull(currentRole);

        // Linear scan over the constants; for example, 2 returns MASTER.
        for(MerchantUserRole role : MerchantUserRole.values()){
            if(role.value == currentRole)
            {
                return role;
            }
        }

        // Any value other than 1, 2 or 3 ends here, so 0 throws.
        throw new IllegalArgumentException("Unknown merchant user role value: " + currentRole);
    }

}
