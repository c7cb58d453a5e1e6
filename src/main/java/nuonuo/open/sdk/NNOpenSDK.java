package nuonuo.open.sdk;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that keeps its own copy of the server clock: it fetches the server time once at class
 * load, then a daemon timer adds 1000 ms each second; request timestamps come from this copy, not
 * from the local clock.
 */
public class NNOpenSDK {

    // 唯一实例
    private static final NNOpenSDK INSTANCE = new NNOpenSDK();
    // 当前服务器时间（毫秒），每秒递增
    private volatile long timeDiff = 0L;

    /**
     * 获取单例
     * @return
     */
    public final static NNOpenSDK getIntance() {
        return INSTANCE;
    }

    /**
     * 私有化构造方法
     */
    private NNOpenSDK() {
        // 时间校验
        String time = ModuleAuth.getSystemTime();
        // A null, blank or "null" server time throws NNException here; since INSTANCE is built in
        // a static initialiser, the class then fails to load and every later use of NNOpenSDK
        // fails too.
        verify(time, "时间校验失败");
        // 定时器线程
        ScheduledExecutorService timerExecutor = Executors.newScheduledThreadPool(1,new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = Executors.defaultThreadFactory().newThread(r);
                // Daemon thread, so the timer never keeps the JVM alive after the application
                // ends.
                t.setDaemon(true);
                return t;
            }
        });
        // 初始时间
        timeDiff = Long.parseLong(time);
        // 每秒更新时间
        timerExecutor.scheduleAtFixedRate(new Runnable(){
            public void run() {
                // += on a volatile is not atomic, but this single timer thread is the only writer,
                // so no tick is lost; readers see each new value.
                timeDiff += 1000L;
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 获取商家应用TOKEN
     * @param appKey 应用公钥
     * @param appSecret 应用密钥
     * @param url 请求地址URL（选传参数，当传参值为null时采用默认地址）
     * @return 返回数据格式示例：
     * 		{'code':0, 'msg':'描述完整', 'appToken':'应用TOKEN', 'expireTime':'过期时间'}
     */
    public String getMerchantToken(String appKey, String appSecret, String... url) {
        verify(appKey, "AppKey不能为空");
        verify(appSecret, "AppSecret不能为空");

        return ModuleAuth.getMerchantToken(appKey, appSecret, url);
    }

    /**
     * 获取诺诺号授权用户应用TOKEN
     * @param appKey 应用公钥
     * @param appSecret 应用密钥
     * @param code 登录授权码
     * @param taxnum 纳税人税号
     * @param redirectUri 重定向URI(获取授权时的redirectUri)
     * @param url 请求地址URL（选传参数，当传参值为null时采用默认地址）
     * @return 返回数据格式示例：
     * 		{'code':0, 
     * 		  'msg':'描述完整', 
     * 		  'refreshToken':'刷新TOKEN', 
     * 		  'appToken':'应用TOKEN', 
     * 		  'expireTime':'过期时间'
     * 		 }
     */
    public String getISVToken(String appKey, String appSecret, String code, String taxnum, String redirectUri, String... url) {
        verify(code, "code不能为空");
        verify(taxnum, "taxnum不能为空");
        verify(appKey, "AppKey不能为空");
        verify(appSecret, "AppSecret不能为空");
        verify(redirectUri, "redirectUri不能为空");

        return ModuleAuth.getIsvToken(code, taxnum, appKey, appSecret, redirectUri, url);
    }

    /**
     * 刷新诺诺号授权用户应用TOKEN
     * @param refreshToken 刷新TOKEN
     * @param userId 用户ID
     * @param appSecret 应用密钥
     * @param url 请求地址URL（选传参数，当传参值为null时采用默认地址）
     * @return 返回数据格式示例：
     * 		{'code':0, 
     * 		  'msg':'描述完整', 
     * 		  'refreshToken':'刷新TOKEN', 
     * 		  'appToken':'应用TOKEN', 
     * 		  'expireTime':'过期时间'
     * 		 }
     */
    public String refreshISVToken(String refreshToken, String userId, String appSecret, String... url) {
        verify(userId, "userId不能为空");
        verify(appSecret, "appSecret不能为空");
        verify(refreshToken, "refreshToken不能为空");

        return ModuleAuth.refreshIsvToken(refreshToken, userId, appSecret, url);
    }

    /**
     * 发送POST同步请求
     * @param url 请求地址URL
     * @param senid 流水号（每次都不一样）
     * @param appKey 应用公钥
     * @param appSecret 应用密钥
     * @param token 访问令牌
     * @param taxnum 纳税人税号
     * @param method 接口功能编号
     * @param content 请求参数（JSON格式字符串）
     * @param timeout 请求时限(不限制则不传)
     * @return
     */
    public String sendPostSyncRequest(String url, String senid, 
                                      String appKey, String appSecret, 
                                      String token, String taxnum, 
                                      String method, String content, 
                                      int... timeout) {
        verify(senid, "senid不能为空");
        verify(token, "token不能为空");
        verify(appKey, "appKey不能为空");
        verify(method, "method不能为空");
        verify(url, "请求地址URL不能为空");
        verify(content, "content不能为空");
        verify(appSecret, "appSecret不能为空");

        try {
            // 时间戳
            long timestamp = timeDiff / 1000;
            // 随机数
            String nonce = String.valueOf(ThreadLocalRandom.current().nextInt(10000, 1000000000));

            StringBuffer sb = new StringBuffer(url);
            // Values are appended without URL encoding, so senid and appKey must already be
            // URL-safe.
            sb.append("?senid=").append(senid)
                    .append("&nonce=").append(nonce)
                    .append("&timestamp=").append(timestamp)
                    .append("&appkey=").append(appKey);

            // The same nonce and timestamp must go into both the query string and the signature;
            // taking fresh values for one of them would break the signature.
            Map<String, String> header = buildHeader(url, senid, appKey, appSecret, token, taxnum, method, content, nonce, String.valueOf(timestamp), null);

            // 发送HTTP-JSON请求
            return ModuleHttp.sendSyncHttp(sb.toString(), header, content, timeout);
        } catch(IOException e) {
            throw new NNException("发送HTTP请求异常", e);
        }
    }

    /**
     * 发送POST同步请求
     * @param url 请求地址URL
     * @param senid 流水号（每次都不一样）
     * @param appKey 应用公钥
     * @param appSecret 应用密钥
     * @param token 访问令牌
     * @param taxnum 纳税人税号
     * @param method 接口功能编号
     * @param content 请求参数（JSON格式字符串）
     * @param header 自定义请求HEAD(用于设置请求头，包括cookie信息、代理信息、公共参数等)
     *               Key-Value格式，key/value均为字符串。当有自定义请求HEAD需求时才需要传值，
     *               如果需求不明显请传递null值
     * @param timeout 请求时限(不限制则不传)
     * @return
     */
    public String sendPostSyncRequest(String url, String senid, 
                                      String appKey, String appSecret, 
                                      String token, String taxnum, 
                                      String method, String content, 
                                      Map<String, String> header, 
                                      int... timeout) {
        verify(senid, "senid不能为空");
        verify(token, "token不能为空");
        verify(appKey, "appKey不能为空");
        verify(method, "method不能为空");
        verify(url, "请求地址URL不能为空");
        verify(content, "content不能为空");
        verify(appSecret, "appSecret不能为空");

        try {
            // 时间戳
            long timestamp = timeDiff / 1000;
            // 随机数
            String nonce = String.valueOf(ThreadLocalRandom.current().nextInt(10000, 1000000000));

            StringBuffer sb = new StringBuffer(url);
            sb.append("?senid=").append(senid)
                    .append("&nonce=").append(nonce)
                    .append("&timestamp=").append(timestamp)
                    .append("&appkey=").append(appKey);

            // A non-empty caller map is filled in place and returned, so the signing headers
            // overwrite any caller entries with the same names; a null or empty map is replaced by
            // a new one.
            header = buildHeader(url, senid, appKey, appSecret, token, taxnum, method, content, nonce, String.valueOf(timestamp), header);

            // 发送HTTP-JSON请求
            return ModuleHttp.sendSyncHttp(sb.toString(), header, content, timeout);
        } catch(IOException e) {
            throw new NNException("发送HTTP请求异常", e);
        }
    }

    /**
     * GBK Content转UTF8 Content
     * @param gbk
     * @return
     */
    public String convertToUtf8(String gbk) {
        try {
            // Characters GBK cannot encode become '?' here; text GBK fully covers comes back
            // unchanged, because a Java String does not depend on any byte encoding.
            byte[] gbkArr = gbk.getBytes("gbk");
            byte[] utf8Arr = new String(gbkArr, "gbk").getBytes("utf-8");
            return new String(utf8Arr, "utf-8");
        } catch(Exception e) {
            throw new NNException("字符编码转换异常", e);
        }
    }

    /**
     * 参数校验
     * @param v
     * @param msg
     */
    private void verify(String v, String msg) {
        // After trimming, blank text and the word "null" in any letter case count as missing, the
        // same as null.
        if(v == null || v.trim().length() == 0 || v.toLowerCase().trim().equals("null")){
            throw new NNException(msg);
        }
    }

    /**
     * 构建请求HEAD
     * @param url 请求地址URL
     * @param senid 流水号（每次都不一样）
     * @param appKey 应用公钥
     * @param appSecret 应用密钥
     * @param token 访问令牌
     * @param taxnum 纳税人税号
     * @param method 接口功能编号
     * @param content 请求参数（JSON格式字符串）
     * @param nonce 随机数
     * @param timestamp 时间戳
     * @param header 自定义请求HEAD
     * @return
     * @throws MalformedURLException 
     */
    private Map<String, String> buildHeader(String url, String senid, 
                                            String appKey, String appSecret, 
                                            String token, String taxnum, 
                                            String method, String content, 
                                            String nonce, String timestamp, 
                                            Map<String, String> header) throws MalformedURLException {
        // A malformed url throws MalformedURLException, an IOException, which the callers rethrow
        // as NNException "发送HTTP请求异常".
        URL httpUrl = new URL(url);
        // Only the path is signed; host and query string are not part of the signature.
        String path = httpUrl.getPath();
        
        if(header == null || header.isEmpty()) header = new HashMap<String, String>();
        header.put("Content-type", "application/json");
        header.put("X-Nuonuo-Sign", ModuleSign.getSign(path, appSecret, appKey, senid, nonce, content, timestamp));
        header.put("accessToken", token);
        // taxnum is never checked, so this header may hold null.
        header.put("userTax", taxnum);
        header.put("method", method);
        header.put("sdkVer", "1.0.4");

        return header;
    }
}
