/*
 * Domain entity for a payment-entry poster: each Show pairs a pay entry with a display status and
 * poster addresses, and carries create and update timestamps. ShowRepository builds it from a
 * table row and writes it back. publish and stopShow change its state, and both replace the
 * timestamp with the result of update().
 */
package com.brivitra.domain.configure;

import com.brivitra.dddbase.Entity;
import com.brivitra.dddbase.domain.shared.Timestamp;

public class Show extends Entity<ShowId> {

    private Status status;
    private String posterUrl;
    private String posterOss;
    private PayEntry payEntry;


    public Show(Status status,String posterUrl,String posterOss,PayEntry payEntry,Timestamp timestamp){
        this.status = status;
        this.posterUrl = posterUrl;
        this.posterOss = posterOss;
        this.payEntry = payEntry;
        this.setTimestamp(timestamp);
    }

    public void publish(Status status, String posterUrl, String posterOss) {
        this.status = status;
        // Null poster values become empty strings, so a later selective update writes them instead
        // of skipping the columns.
        this.posterUrl = posterUrl==null?"":posterUrl;
        this.posterOss = posterOss==null?"":posterOss;
        // getTimestamp must be non-null here; the constructor sets it from its argument.
        this.setTimestamp(this.getTimestamp().update());
    }

    public void stopShow() {
        this.status = Status.DISABLE;
        this.setTimestamp(this.getTimestamp().update());
    }

    public Status getStatus() {
        return status;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getPosterOss() {
        return posterOss;
    }

    public PayEntry getPayEntry() {
        return payEntry;
    }

    public enum Status{
        ABLE("展示",(byte)0),
        DISABLE("不展示",(byte)1);

        public final String name;
        public final Byte value;

        Status(String name,Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Byte.equals compares by value, so (byte)1 yields DISABLE; an unknown byte or null yields
         * null.
         */
        public static Status getStatus(Byte currentStatus){
            for(Status status : Status.values()){
                if(status.value.equals(currentStatus)){
                    return status;
                }
            }
            return null;
        }
    }

    public enum PayEntry{
        WX_ENTRY("微信",(byte)0),
        ALI_ENTRY("支付宝",(byte)1),
        BANK_ENTRY("银行卡",(byte)2),
        BEST_ENTRY("翼支付",(byte)3),
        LBF_ENTRY("乐百分",(byte)4),
        UNIONPAY_ENTRY("银联二维码",(byte)5);

        public final String name;
        public final Byte value;

        PayEntry(String name,Byte value){
            this.name = name;
            this.value = value;
        }

        /**
         * Same lookup as Status: (byte)3 yields BEST_ENTRY, while 6 or null yields null, which
         * ShowRepository passes into the Show unchanged.
         */
        public static PayEntry getPayEntry(Byte currentPayEntry){
            for(PayEntry payEntry : PayEntry.values()){
                if(payEntry.value.equals(currentPayEntry)){
                    return payEntry;
                }
            }
            return null;
        }
    }
}
