/*
 * Holds the system's configurable values as a mutable, serializable bean: a no-argument
 * constructor plus one getter and one setter per instance field, with no validation, defaults or
 * derived values. Every instance field stays null until a setter or a reflective binder fills it.
 * Two public string constants name keys, and the two private static fields carry the
 * runtime-retained Ignore marker. The grouping comments above the fields label blocks of related
 * settings. The fields are plain, non-volatile and unsynchronized, so one instance updated while
 * other threads read it gives no visibility guarantee between them.
 */
package com.rc.modules.lang;

import java.io.Serializable;

/**
 * 系统设置。
 */
public class Setting implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
     * The Ignore marker is kept at runtime, so reflection that walks this class's fields can tell
     * this field from the settings.
     */
    @Ignore
    private static final long serialVersionUID = 8394845169926020928L;

    /**
     * Also marked Ignore so field-scanning code can set it apart from the settings; being static,
     * it is not part of any instance's serialized state.
     */
    @Ignore
    private static final String SEPARATOR = ",";

    /**
     * 令牌缓存key
     */
    public static final String MEMBER_TOKNE_KEY = "token";

    /**
     * 用户id 缓存key
     */
    public static final String WX_USER_KEY = "wxUserId";
    /**
     * 是否启用微信小程序业务模式
     */
    private String isMpAudit;
    /**
     * IP每天最大的下发消息数量
     */
    private Integer ipMaxMsgPerDay;

    /**
     * 手机号每天最大的下发消息数量
     */
    private Integer mobileMaxMsgPerDay;

    /**
     * 阿里云
     */
    private String aliMsgAccessKeyId;
    /**
     * These, together with the access key id above, are stored and returned unchanged; nothing
     * here checks that a secret, sign or template is present, so reading an unset one gives null.
     */
    private String aliMsgSecret;
    private String aliMsgSign;
    private String aliLoginMsgTemplate;
    private String aliRegMsgTemplate;
    private String aliChangeMsgTemplate;
    private String aliPasswordTemplate;

    /**
     * 默认头像地址
     */
    private String defaultAvatarUrl;

    /**
     * 微信
     */
    private String appWxAppId;
    /**
     * The app and mp groups mirror each other field for field (app id, app secret, merchant id,
     * merchant key), so code that picks one group must use that group's matching getters; nothing
     * here ties the two groups together.
     */
    private String appWxAppSecret;
    private String appWxMchId;
    private String appWxMchKey;
    private String mpWxAppId;
    private String mpWxAppSecret;
    private String mpWxMchId;
    private String mpWxMchKey;
    /**
     * Stored and returned as given, like the payment fields around it.
     */
    private String payBody;

    /**
     * 支付宝
     */
    private String alipayUrl;
    /**
     * Key and id values are kept as raw strings; no parsing or key-format check happens here, so a
     * malformed value only shows up where it is used.
     */
    private String alipayAppId;
    private String alipayMchPrivateKey;
    private String alipayPublicKey;
    /**
     * These two sit under the payment heading but follow the ali...Template naming of the message
     * templates above; the grouping comment does not bind them to either group.
     */
    private String aliForgetTemplate;
    private String aliBindLoginTemplate;

    /**
     * 极光
     */
    private String jpushAppKey;
    /**
     * Paired with jpushAppKey above; both stay null until set.
     */
    private String jpushMasterSecret;

    /**
     * 域名
     */
    private String apiDomain;
    /**
     * Domain and URL values are kept exactly as set; no scheme or trailing slash is added or
     * removed, so code that joins paths must match the form that was stored.
     */
    private String h5Domain;
    private String h5CookieDomain;
    private String imUrl;

    /**
     * 版本更新
     */
    private String iosAuditVersion;
    /**
     * Version, time and size values are strings; nothing here parses them into numbers or dates,
     * so ordering or arithmetic needs parsing at the point of use.
     */
    private String androidViewVersion;
    private String androidVersion;
    private String androidUpdateContent;
    private String androidDownloadUrl;
    private String androidUpdateTime;
    private String androidSize;

    /**
     * 是否必填
     */
    private String isMustfill;
    /**
     * The heading above covers only isMustfill. guessYouLike, withdrawalMinAmount and the fields
     * after them have no heading. withdrawalMinAmount is text, so a caller that needs a number
     * must parse it and handle null or non-numeric values.
     */
    private String guessYouLike;
    private String withdrawalMinAmount;
    private String aliSetPayPwdTemplate;
    private String gaoDeMapKey;
    private String generateQrCodeUrl;

    /**
     * The hh-prefixed fields and sdkProductId and profileName are plain strings with no format
     * rule enforced here.
     */
    private String hhInterfaceUrl;
    private String sdkProductId;
    private String profileName;
    private String hhSubDomain;

    /**
     * Set and read independently of hhSubDomain; nothing checks that the two agree.
     */
    private String hhDept;

    /**
     * Further endpoint URLs and a banner value, stored verbatim like the domain fields.
     */
    private String yjyInterfaceUrl;
    private String wxTransfersUrl;
    private String wxRefundUrl;
    private String loginBanner;

    /**
     * 开通续期提醒
     */
    private String openMsgTemplate;
    /**
     * Shares the reminder heading with openMsgTemplate above; wxMsgHttpUrl follows without a
     * heading of its own.
     */
    private String renewMsgTemplate;
    private String wxMsgHttpUrl;

    /**
     * 三方id
     */
    private String access_token;
    /**
     * access_token and baidu_url keep their underscores, so their accessors are getAccess_token
     * and getBaidu_url. Bean introspection derives the property names access_token and baidu_url
     * from them, and any binding by name must use those spellings.
     */
    private String baidu_url;
    /**
     * A flag held as text, like isMpAudit and isMustfill; with no boolean conversion here, each
     * reader decides which strings count as on.
     */
    private String isUseCiphertext;

    private String contactUs;

    private String clerk;

    /**
     * Leaves every instance field null. A public no-argument constructor is what reflective
     * creation followed by setter-by-setter population needs.
     */
    public Setting() {

    }

    /**
     * Returns the text as stored, or null if unset; no conversion to a boolean is done.
     */
    public String getIsMpAudit() {
        return isMpAudit;
    }

    /**
     * Returns the boxed Integer, so an unset limit comes back as null, and unboxing it into an int
     * would throw NullPointerException.
     */
    public Integer getIpMaxMsgPerDay() {
        return ipMaxMsgPerDay;
    }

    /**
     * Same null rule as the per-IP limit: check for null before unboxing.
     */
    public Integer getMobileMaxMsgPerDay() {
        return mobileMaxMsgPerDay;
    }

    public String getAliMsgAccessKeyId() {
        return aliMsgAccessKeyId;
    }

    public String getAliMsgSecret() {
        return aliMsgSecret;
    }

    public String getAliMsgSign() {
        return aliMsgSign;
    }

    public String getAliLoginMsgTemplate() {
        return aliLoginMsgTemplate;
    }

    public String getAliRegMsgTemplate() {
        return aliRegMsgTemplate;
    }

    public String getAliChangeMsgTemplate() {
        return aliChangeMsgTemplate;
    }

    public String getAliPasswordTemplate() {
        return aliPasswordTemplate;
    }

    public String getDefaultAvatarUrl() {
        return defaultAvatarUrl;
    }

    /**
     * The getters from here through the mp merchant key return the raw stored strings; none of
     * them falls back from one group to the other when a value is null.
     */
    public String getAppWxAppId() {
        return appWxAppId;
    }

    public String getAppWxAppSecret() {
        return appWxAppSecret;
    }

    public String getAppWxMchId() {
        return appWxMchId;
    }

    public String getAppWxMchKey() {
        return appWxMchKey;
    }

    public String getMpWxAppId() {
        return mpWxAppId;
    }

    public String getMpWxAppSecret() {
        return mpWxAppSecret;
    }

    public String getMpWxMchId() {
        return mpWxMchId;
    }

    public String getMpWxMchKey() {
        return mpWxMchKey;
    }

    public String getPayBody() {
        return payBody;
    }

    public String getAlipayUrl() {
        return alipayUrl;
    }

    public String getAlipayAppId() {
        return alipayAppId;
    }

    public String getAlipayMchPrivateKey() {
        return alipayMchPrivateKey;
    }

    public String getAlipayPublicKey() {
        return alipayPublicKey;
    }

    public String getAliForgetTemplate() {
        return aliForgetTemplate;
    }

    public String getAliBindLoginTemplate() {
        return aliBindLoginTemplate;
    }

    public String getJpushAppKey() {
        return jpushAppKey;
    }

    public String getJpushMasterSecret() {
        return jpushMasterSecret;
    }

    public String getApiDomain() {
        return apiDomain;
    }

    public String getH5Domain() {
        return h5Domain;
    }

    public String getH5CookieDomain() {
        return h5CookieDomain;
    }

    public String getImUrl() {
        return imUrl;
    }

    public String getIosAuditVersion() {
        return iosAuditVersion;
    }

    public String getAndroidViewVersion() {
        return androidViewVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidUpdateContent() {
        return androidUpdateContent;
    }

    public String getAndroidDownloadUrl() {
        return androidDownloadUrl;
    }

    public String getAndroidUpdateTime() {
        return androidUpdateTime;
    }

    public String getAndroidSize() {
        return androidSize;
    }

    public String getIsMustfill() {
        return isMustfill;
    }

    public String getGuessYouLike() {
        return guessYouLike;
    }

    /**
     * Returns the stored text unparsed, for example "10" or null; turning it into an amount is
     * left to the caller.
     */
    public String getWithdrawalMinAmount() {
        return withdrawalMinAmount;
    }

    public String getAliSetPayPwdTemplate() {
        return aliSetPayPwdTemplate;
    }

    public String getGaoDeMapKey() {
        return gaoDeMapKey;
    }

    public String getGenerateQrCodeUrl() {
        return generateQrCodeUrl;
    }

    public String getHhInterfaceUrl() {
        return hhInterfaceUrl;
    }

    public String getSdkProductId() {
        return sdkProductId;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getHhSubDomain() {
        return hhSubDomain;
    }

    public String getHhDept() {
        return hhDept;
    }

    public String getYjyInterfaceUrl() {
        return yjyInterfaceUrl;
    }

    public String getWxTransfersUrl() {
        return wxTransfersUrl;
    }

    public String getWxRefundUrl() {
        return wxRefundUrl;
    }

    public String getLoginBanner() {
        return loginBanner;
    }

    public String getOpenMsgTemplate() {
        return openMsgTemplate;
    }

    public String getRenewMsgTemplate() {
        return renewMsgTemplate;
    }

    public String getWxMsgHttpUrl() {
        return wxMsgHttpUrl;
    }

    /**
     * The getter name keeps the underscore of its field, which is how the property name
     * access_token is derived.
     */
    public String getAccess_token() {
        return access_token;
    }

    public String getBaidu_url() {
        return baidu_url;
    }

    /**
     * Returns the stored text as is; an unset flag gives null, not a false value.
     */
    public String getIsUseCiphertext() {
        return isUseCiphertext;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getClerk() {
        return clerk;
    }

    /**
     * Every setter below overwrites its field with no check, conversion or side effect, and
     * accepts null to clear the value.
     */
    public void setIsMpAudit(final String isMpAudit) {
        this.isMpAudit = isMpAudit;
    }

    /**
     * Passing null clears the limit back to unset, so the getter then returns null.
     */
    public void setIpMaxMsgPerDay(final Integer ipMaxMsgPerDay) {
        this.ipMaxMsgPerDay = ipMaxMsgPerDay;
    }

    public void setMobileMaxMsgPerDay(final Integer mobileMaxMsgPerDay) {
        this.mobileMaxMsgPerDay = mobileMaxMsgPerDay;
    }

    public void setAliMsgAccessKeyId(final String aliMsgAccessKeyId) {
        this.aliMsgAccessKeyId = aliMsgAccessKeyId;
    }

    public void setAliMsgSecret(final String aliMsgSecret) {
        this.aliMsgSecret = aliMsgSecret;
    }

    public void setAliMsgSign(final String aliMsgSign) {
        this.aliMsgSign = aliMsgSign;
    }

    public void setAliLoginMsgTemplate(final String aliLoginMsgTemplate) {
        this.aliLoginMsgTemplate = aliLoginMsgTemplate;
    }

    public void setAliRegMsgTemplate(final String aliRegMsgTemplate) {
        this.aliRegMsgTemplate = aliRegMsgTemplate;
    }

    public void setAliChangeMsgTemplate(final String aliChangeMsgTemplate) {
        this.aliChangeMsgTemplate = aliChangeMsgTemplate;
    }

    public void setAliPasswordTemplate(final String aliPasswordTemplate) {
        this.aliPasswordTemplate = aliPasswordTemplate;
    }

    public void setDefaultAvatarUrl(final String defaultAvatarUrl) {
        this.defaultAvatarUrl = defaultAvatarUrl;
    }

    public void setAppWxAppId(final String appWxAppId) {
        this.appWxAppId = appWxAppId;
    }

    public void setAppWxAppSecret(final String appWxAppSecret) {
        this.appWxAppSecret = appWxAppSecret;
    }

    public void setAppWxMchId(final String appWxMchId) {
        this.appWxMchId = appWxMchId;
    }

    public void setAppWxMchKey(final String appWxMchKey) {
        this.appWxMchKey = appWxMchKey;
    }

    public void setMpWxAppId(final String mpWxAppId) {
        this.mpWxAppId = mpWxAppId;
    }

    public void setMpWxAppSecret(final String mpWxAppSecret) {
        this.mpWxAppSecret = mpWxAppSecret;
    }

    public void setMpWxMchId(final String mpWxMchId) {
        this.mpWxMchId = mpWxMchId;
    }

    public void setMpWxMchKey(final String mpWxMchKey) {
        this.mpWxMchKey = mpWxMchKey;
    }

    public void setPayBody(final String payBody) {
        this.payBody = payBody;
    }

    public void setAlipayUrl(final String alipayUrl) {
        this.alipayUrl = alipayUrl;
    }

    public void setAlipayAppId(final String alipayAppId) {
        this.alipayAppId = alipayAppId;
    }

    public void setAlipayMchPrivateKey(final String alipayMchPrivateKey) {
        this.alipayMchPrivateKey = alipayMchPrivateKey;
    }

    public void setAlipayPublicKey(final String alipayPublicKey) {
        this.alipayPublicKey = alipayPublicKey;
    }

    public void setAliForgetTemplate(final String aliForgetTemplate) {
        this.aliForgetTemplate = aliForgetTemplate;
    }

    public void setAliBindLoginTemplate(final String aliBindLoginTemplate) {
        this.aliBindLoginTemplate = aliBindLoginTemplate;
    }

    public void setJpushAppKey(final String jpushAppKey) {
        this.jpushAppKey = jpushAppKey;
    }

    public void setJpushMasterSecret(final String jpushMasterSecret) {
        this.jpushMasterSecret = jpushMasterSecret;
    }

    public void setApiDomain(final String apiDomain) {
        this.apiDomain = apiDomain;
    }

    public void setH5Domain(final String h5Domain) {
        this.h5Domain = h5Domain;
    }

    public void setH5CookieDomain(final String h5CookieDomain) {
        this.h5CookieDomain = h5CookieDomain;
    }

    public void setImUrl(final String imUrl) {
        this.imUrl = imUrl;
    }

    public void setIosAuditVersion(final String iosAuditVersion) {
        this.iosAuditVersion = iosAuditVersion;
    }

    public void setAndroidViewVersion(final String androidViewVersion) {
        this.androidViewVersion = androidViewVersion;
    }

    public void setAndroidVersion(final String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAndroidUpdateContent(final String androidUpdateContent) {
        this.androidUpdateContent = androidUpdateContent;
    }

    public void setAndroidDownloadUrl(final String androidDownloadUrl) {
        this.androidDownloadUrl = androidDownloadUrl;
    }

    public void setAndroidUpdateTime(final String androidUpdateTime) {
        this.androidUpdateTime = androidUpdateTime;
    }

    public void setAndroidSize(final String androidSize) {
        this.androidSize = androidSize;
    }

    public void setIsMustfill(final String isMustfill) {
        this.isMustfill = isMustfill;
    }

    public void setGuessYouLike(final String guessYouLike) {
        this.guessYouLike = guessYouLike;
    }

    /**
     * Stores the text as given; nothing checks that it is numeric or non-negative.
     */
    public void setWithdrawalMinAmount(final String withdrawalMinAmount) {
        this.withdrawalMinAmount = withdrawalMinAmount;
    }

    public void setAliSetPayPwdTemplate(final String aliSetPayPwdTemplate) {
        this.aliSetPayPwdTemplate = aliSetPayPwdTemplate;
    }

    public void setGaoDeMapKey(final String gaoDeMapKey) {
        this.gaoDeMapKey = gaoDeMapKey;
    }

    public void setGenerateQrCodeUrl(final String generateQrCodeUrl) {
        this.generateQrCodeUrl = generateQrCodeUrl;
    }

    public void setHhInterfaceUrl(final String hhInterfaceUrl) {
        this.hhInterfaceUrl = hhInterfaceUrl;
    }

    public void setSdkProductId(final String sdkProductId) {
        this.sdkProductId = sdkProductId;
    }

    public void setProfileName(final String profileName) {
        this.profileName = profileName;
    }

    public void setHhSubDomain(final String hhSubDomain) {
        this.hhSubDomain = hhSubDomain;
    }

    public void setHhDept(final String hhDept) {
        this.hhDept = hhDept;
    }

    public void setYjyInterfaceUrl(final String yjyInterfaceUrl) {
        this.yjyInterfaceUrl = yjyInterfaceUrl;
    }

    public void setWxTransfersUrl(final String wxTransfersUrl) {
        this.wxTransfersUrl = wxTransfersUrl;
    }

    public void setWxRefundUrl(final String wxRefundUrl) {
        this.wxRefundUrl = wxRefundUrl;
    }

    public void setLoginBanner(final String loginBanner) {
        this.loginBanner = loginBanner;
    }

    public void setOpenMsgTemplate(final String openMsgTemplate) {
        this.openMsgTemplate = openMsgTemplate;
    }

    public void setRenewMsgTemplate(final String renewMsgTemplate) {
        this.renewMsgTemplate = renewMsgTemplate;
    }

    public void setWxMsgHttpUrl(final String wxMsgHttpUrl) {
        this.wxMsgHttpUrl = wxMsgHttpUrl;
    }

    /**
     * Kept in underscore form so it pairs with getAccess_token under the same derived property
     * name.
     */
    public void setAccess_token(final String access_token) {
        this.access_token = access_token;
    }

    public void setBaidu_url(final String baidu_url) {
        this.baidu_url = baidu_url;
    }

    public void setIsUseCiphertext(final String isUseCiphertext) {
        this.isUseCiphertext = isUseCiphertext;
    }

    public void setContactUs(final String contactUs) {
        this.contactUs = contactUs;
    }

    /**
     * As with every setter here, the last write wins and no other field changes.
     */
    public void setClerk(final String clerk) {
        this.clerk = clerk;
    }
}
