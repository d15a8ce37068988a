/*
 * Maps verification terminals to Integer codes: 1 for mobile and 2 for the PC till. getTerminal
 * converts a stored code back.
 */
package com.brivitra.member.share.coupon.model;

public enum VerifyTerminal {

    APP("移动端",1),

    PC("PC收银台",2),

    ;

    public final String name;
    public final Integer code;

    VerifyTerminal(String name,Integer code){
        this.name = name;
        this.code = code;
    }

    /**
     * Matches by Integer equals, so 2 gives PC. A null or unknown code returns null.
     */
    public static VerifyTerminal getTerminal(Integer code){
        for(VerifyTerminal verifyTerminal:values()){
            if(verifyTerminal.code.equals(code)){
                return verifyTerminal;
            }
        }
        return null;
    }
}
