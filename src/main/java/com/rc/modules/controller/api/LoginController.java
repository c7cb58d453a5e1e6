/*
 * Implements SMS-code login for a WeChat user. The send endpoint validates the mobile and picks a
 * registration or login template depending on whether the mobile already belongs to a user. It
 * enforces per-IP and per-mobile daily limits and a resend interval, then sends a six-digit code
 * and logs it. The submit endpoint needs a session-key token from an earlier authorization and
 * checks the logged code of the matching type for unused, unexpired and equal input. On success it
 * writes a new token onto the user and marks the code used, so the code log is the state both
 * calls share and a send must precede a submit.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.rc.common.controller.ApiBaseController;
import com.rc.common.utils.RandomUtils;
import com.rc.common.utils.SMS;
import com.rc.modules.entity.MessageLog;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.lang.Setting;
import com.rc.modules.service.FilesService;
import com.rc.modules.service.MessageLogService;
import com.rc.modules.service.SysConfigService;
import com.rc.modules.service.UserInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("apiLoginController")
@RequestMapping(value = "/api/login")
public class LoginController extends ApiBaseController {

    @Autowired
    private MessageLogService messageLogService;
    @Autowired
    private UserInfoService userService;
    @Autowired
    private FilesService filesService;
    @Autowired
    private SysConfigService sysConfigService;

    @RequestMapping(value = {"/send_msg_code"}, method = {RequestMethod.POST})
    @ResponseBody
    public ResponseData sendMsgCode(String mobile, HttpServletRequest request, HttpServletResponse response, Model model) {
        if (StringUtils.isBlank(mobile)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写手机号");
        }
        // Only length and digits are checked: "12345678901" passes, while "+8612345678901" or
        // anything with spaces fails.
        if (mobile.length() != 11 || !StringUtils.isNumeric(mobile)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "手机号格式错误");
        }
        Setting setting = this.sysConfigService.get();
        // 判断短信类型type(0:注册短信、1:登录短信)
        Integer type = 0;
        // An existing user gets the login template (type 1) and anyone else the registration one
        // (type 0); the type is stored on the log so submit can look up the matching code.
        UserInfo user = this.userService.getByMobile(mobile);
        if (user != null) {
            type = 1;
        } else {
            type = 0;
        }
        // 判断IP或手机号今天是否发送过多
        String ip = request.getRemoteHost();
        Long count = this.messageLogService.findCountByIp(ip);
        // The IP limit uses greater-or-equal, like the mobile limit below, so at most the
        // configured maximum gets through.
        if(count >= setting.getIpMaxMsgPerDay()){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "短信发送量达到每日上限，请明天再进行操作！");
        }
        Long times = this.messageLogService.findCountByMobile(mobile);
        Integer maxMsg = setting.getMobileMaxMsgPerDay();
        // With a limit of 5 and 5 sends already counted for the mobile, the sixth request is
        // refused.
        if(times>= maxMsg){
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "短信发送量达到每日上限，请明天再进行操作！");
        }
        // 设置手机号验证码发送间隔
        MessageLog messageLog = this.messageLogService.getByMobile(mobile, type);
        // The interval is checked only against the log for this mobile and type, so registration
        // and login codes are throttled separately.
        if (messageLog != null && !messageLog.isOutInterval()) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "短信发送间隔小于60秒！");
        }
        // With letters off and numbers on, this draws six digits from the SecureRandom, keeping
        // any leading zero, for example "042917".
        String num = RandomStringUtils.random(6, 0, 0, false, true, null, new SecureRandom());
        if (type == 0) {
            Map<String, Object> params = new HashMap<String, Object>(2);
            params.put("code", num);
            // A failed send returns before any log is written, so it leaves no row behind for the
            // limits or the interval.
            boolean isSend = SMS.sendMsg(setting.getAliMsgAccessKeyId(), setting.getAliMsgSecret(), setting.getAliRegMsgTemplate(), setting.getAliMsgSign(), mobile, JSONObject.toJSONString(params));
            if (!isSend) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "短信发送失败！");
            }
        } else if (type == 1) {
            Map<String, Object> params = new HashMap<String, Object>(2);
            params.put("code", num);
            boolean isSend = SMS.sendMsg(setting.getAliMsgAccessKeyId(), setting.getAliMsgSecret(), setting.getAliLoginMsgTemplate(), setting.getAliMsgSign(), mobile, JSONObject.toJSONString(params));
            if (!isSend) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "短信发送失败！");
            }
        }
        // The log row holds the plain code with its send time and isUsed 0; submit compares the
        // input against it and then sets isUsed.
        MessageLog newLog = new MessageLog();
        newLog.setCreateDate(new Date());
        newLog.setModifyDate(new Date());
        newLog.setIp(ip);
        newLog.setMobile(mobile);
        newLog.setSendDate(new Date());
        newLog.setMsgCode(num);
        newLog.setType(type);
        newLog.setIsUsed(0);
        this.messageLogService.save(newLog);
        return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "发送成功");
    }


    @RequestMapping(value = {"/submit"}, method = {RequestMethod.POST})
    @ResponseBody
    public ResponseData submit(String sessionKeyToken, String encryptedData, String iv, String mobile, String msgCode, HttpServletRequest request, HttpServletResponse response, HttpSession session, Model model) {
        if (StringUtils.isBlank(mobile)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写手机号");
        }
        if (mobile.length() != 11 || !StringUtils.isNumeric(mobile)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "手机号格式错误");
        }
        if (StringUtils.isBlank(msgCode)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请填写验证码");
        }
        if (StringUtils.isBlank(sessionKeyToken)) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "未授权微信信息");
        }
        // The token resolves to data holding the openid and session key captured at an earlier
        // authorization; without it no login is possible.
        Map<String, Object> sessionKeyData = this.userService.getBySessionKeyToken(sessionKeyToken);
        if (sessionKeyData == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "未授权微信信息");
        }
        String session_key = (String)sessionKeyData.get("sessionKey");
        if (sessionKeyData == null) {
            return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "未授权微信信息");
        }
        // Locking on the interned mobile serialises concurrent submits for the same number within
        // this JVM, so one code cannot be checked and consumed twice at once.
        synchronized (mobile.intern()) {
            Integer type = 0;
            UserInfo user = this.userService.getByMobile(mobile);
            if (user != null) {
                type = MessageLog.TYPE_LOGIN;
            } else {
                type = MessageLog.TYPE_REG;
                // For a mobile with no user, the account is instead found by the authorized
                // openid, so the mobile gets attached to the user already bound to that openid.
                user = this.userService.getByOpenid((String)sessionKeyData.get("openid"));
            }
            MessageLog messageLog = this.messageLogService.getByMobile(mobile, type);
            if (messageLog == null) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "请先发送验证码");
            }
            if (messageLog.getIsUsed() == 1) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "验证码已过期");
            }
            if (messageLog.isExpire()) {
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "验证码已过期");
            }
            String msgCodeValue = messageLog.getMsgCode();
            // A wrong code also marks the log used, so each code allows a single attempt and a
            // retry needs a fresh send.
            if (!msgCodeValue.equals(msgCode)) {
                messageLog.setIsUsed(1);
                this.messageLogService.updateById(messageLog);
                return new ResponseData(ResponseData.Status.error, ApiErrorCode.COMMON_ERROR, "验证码错误");
            }
            String token = RandomUtils.getUserToken();
            // The update object carries only the id and the fields being changed; the new token
            // and its date replace whatever the user held before.
            UserInfo updateUser = new UserInfo();
            updateUser.setId(user.getId());
            updateUser.setUpdateDate(new Date());
            updateUser.setMobile(mobile);
            updateUser.setToken(token);
            updateUser.setTokenDate(new Date());
            this.userService.updateById(updateUser);
            // The code is marked used only after the user update, so a successful login consumes
            // it and it cannot log in again.
            messageLog.setIsUsed(1);
            this.messageLogService.updateById(messageLog);
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("memberId", user.getId());
            data.put("token", token);
            return new ResponseData(ResponseData.Status.success, ApiErrorCode.REQUEST_SUCCESS, "保存成功", data);
        }
    }
}
