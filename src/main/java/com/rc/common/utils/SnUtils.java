/*
 * Builds serial numbers from a prefix, the current time to the millisecond as yyMMddHHmmssSSS, and
 * a random digit string from RandomUtils. Each call creates its own SimpleDateFormat, so no
 * formatter instance is shared between threads.
 */
package com.rc.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SnUtils {
    //支付宝交易号
    public static String getAlipaySn(long userId){
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        // The last character is userId % 10, and a negative userId adds a minus sign.
        return  "A"+ format.format(new Date()) + RandomUtils.getRandomNumberByLength(3) + userId % 10;
    }

    //微信交易号
    public static String getWechatSn(){
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        return  "W"+ format.format(new Date()) + RandomUtils.getRandomNumberByLength(5);
    }

    //订单号
    public static String getOrdersSn(){
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        // Order numbers have no prefix: 15 time digits followed by the random part.
        return  format.format(new Date()) + RandomUtils.getRandomNumberByLength(3) ;
    }

    public static String getLtSn(){
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        return  "LT"+format.format(new Date()) + RandomUtils.getRandomNumberByLength(3) ;
    }

    //提现申请单号
    public static String getTxSn(){
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS");
        // The withdrawal prefix is mixed case, "Tx", unlike the other prefixes.
        return  "Tx"+format.format(new Date()) + RandomUtils.getRandomNumberByLength(3) ;
    }

}
