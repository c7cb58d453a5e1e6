package com.rc.response;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName ApiErrorCode
 * @Description 接口返回编码
 **/
public class ApiErrorCode {

    /** 请求成功 */
    public static final Integer REQUEST_SUCCESS =  0;

    /** 正常处理错误 */
    public static final Integer COMMON_ERROR =  101;

    /** 无效的身份信息 */
    public static final Integer TOKEN_INVALID =  102;

    /** 账号不存在 */
    public static final Integer USER_NOT_EXIST =  103;

    /** token为空 */
    public static final Integer TOKEN_NULL =  104;

    /** time为空 */
    public static final Integer TIME_NULL =  105;

    /** time格式化错误 */
    public static final Integer TIME_SDF_ERROR =  106;

    /** 提示用户填写信息 */
    public static final Integer Fill_IN_USER_INFO =  107;

    /** 改方案不存在 */
    public static final Integer NOT_EXIST_PACKAGE =  108;

    /** 方案不存在 */
    public static final Integer NOT_NULL_PACKAGE =  109;

    /** 该方案没有运营者 */
    public static final Integer NOT_OPT_MANAGER =  110;

    /** 推荐买车不存在 */
    public static final Integer NOT_NULL_RECOMMEND =  111;

    /** 拼团不存在 */
    public static final Integer NOT_EXIST_GROUP =112;

    /** 拼团已完结 */
    public static final Integer FINISHED_GROUP = 113;


    public static final Integer SYSTEM_ERROR= -1;



    public static final Integer PARSE_JSON_ERROR = -2;




    /**
     * this map contains <api return code, api return message>
     */
    private static final Map<Integer, String> returnCodeMap = new HashMap<>();
    static {
        // Only -1, 0 and -2 have messages. Every other code, including 101 to 113, falls through
        // to "操作异常".
        returnCodeMap.put(-1,       "系统繁忙");
        returnCodeMap.put(0,      "请求成功");
        returnCodeMap.put(-2,         "签名错误");
    }

    /**
     * Format the return code and cause in one line
     */
    public static String getCause(int statusCode) {
        // For example getCause(0) gives "0:请求成功" and getCause(102) gives "102:操作异常".
        if (returnCodeMap.containsKey(statusCode)) {
            return statusCode + ":" + returnCodeMap.get(statusCode);
        }
        return statusCode + ":操作异常";
    }
}
