/*
 * Backs a hospital appointment flow: hospital and department lookups, booking, listing and viewing
 * the caller's bookings, cancelling one, and choosing popular hospitals. Input is read from the
 * JSONObject stored under the jsonData request attribute. The endpoints that act for a user read
 * the token header and resolve it with UserInfoService.getByToken, rejecting a blank token or an
 * unknown user with TOKEN_INVALID. billType holds the booking state: new bookings get "1",
 * cancelling sets "4", and "2" or "3" block cancelling. Ownership is checked by comparing createBy
 * with the user's id.
 */
package com.rc.modules.controller.api;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.rc.common.controller.ApiBaseController;
import com.rc.common.utils.SnUtils;
import com.rc.modules.entity.LtAppointment;
import com.rc.modules.entity.LtDepart;
import com.rc.modules.entity.LtHospital;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.service.LtAppointmentService;
import com.rc.modules.service.LtDepartService;
import com.rc.modules.service.LtHospitalService;
import com.rc.modules.service.UserInfoService;
import com.rc.response.ApiErrorCode;
import com.rc.response.ResponseData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("apiLtController")
@RequestMapping("/api/lt")
public class GreenChannelController extends ApiBaseController {
    @Autowired
    private LtHospitalService hospitalService;
    @Autowired
    private LtDepartService departService;
    @Autowired
    private UserInfoService userService;
    @Autowired
    private LtAppointmentService appointmentService;

    @RequestMapping(value = "/hospitalList",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData hospitalList(HttpServletRequest request, HttpServletResponse response, Model model) {
        JSONObject object = (JSONObject)request.getAttribute("jsonData");
        String name = object.getString("name");
        // name is passed through unchanged and is null when the body omits it.
        List<LtHospital> list = hospitalService.hospitalList(name);
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",list);
    }

    @RequestMapping(value = "/departList",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData departList(HttpServletRequest request, HttpServletResponse response, Model model) {
        JSONObject object = (JSONObject)request.getAttribute("jsonData");
        String hospitalId = object.getString("hospitalId");
        String name = object.getString("name");
        List<LtDepart> list = new ArrayList<>();
        // A non-empty hospitalId limits departments to that hospital; null or "" searches all
        // departments by name. A whitespace-only id counts as present here, unlike the isBlank
        // checks used elsewhere.
        if(hospitalId != null && !"".equals(hospitalId)) {
            list = departService.listInHospital(hospitalId, name);
        }else {
            list = departService.departList(name);
        }
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",list);
    }

    /**
     * 预约挂号
     */
    @RequestMapping(value = "/appointment",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData appointment(HttpServletRequest request, HttpServletResponse response, Model model) {
        JSONObject object = (JSONObject)request.getAttribute("jsonData");
        // The caller is identified by the HTTP header, not by any field in the JSON body.
        String token = request.getHeader("token");
        if(StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"请先登录");
        }

        UserInfo user = userService.getByToken(token);
        if(null == user) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"用户不存在");
        }
        // Checks run in a fixed order: userName, then mobile, hospital and depart. Only the first
        // missing field is reported.
        String userName = object.getString("userName");
        if(StringUtils.isBlank(userName)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"请输入姓名");
        }
        String mobile = object.getString("mobile");
        if(StringUtils.isBlank(mobile))  {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"请输入联系电话");
        }
        String hospital = object.getString("hospital");
        if(StringUtils.isBlank(hospital)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"请选择医院");
        }
        String depart = object.getString("depart");
        if(StringUtils.isBlank(depart)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"请选择科室");
        }
        // recommendId is optional and stored as given, null when absent.
        String recommendId = object.getString("recommendId");
        LtAppointment appointment = new LtAppointment();
        String sn = SnUtils.getLtSn();
        appointment.setSn(sn);
        appointment.setUserName(userName);
        appointment.setMobile(mobile);
        // State "1" is one that calcelAppoint still accepts; ifPush starts at "0".
        appointment.setBillType("1");
        appointment.setHospital(hospital);
        appointment.setDepart(depart);
        appointment.setIfPush("0");
        // createBy is the field that appointInfo and calcelAppoint compare with the caller's id to
        // enforce ownership.
        appointment.setCreateBy(user.getId());
        appointment.setRecommendId(recommendId);
        // save's boolean result is not checked, so the reply is 预约成功 once this line returns
        // without throwing.
        appointmentService.save(appointment);
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"预约成功");
    }

    /**
     * 预约列表
     */
    @RequestMapping(value = "/appointList",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData appointList(HttpServletRequest request, HttpServletResponse response, Model model) {
        JSONObject object = (JSONObject)request.getAttribute("jsonData");
        String token = request.getHeader("token");
        if(StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"请先登录");
        }

        UserInfo user = userService.getByToken(token);
        if(null == user) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"会员不存在");
        }
        Map<String,Object> data = new HashMap<>();
        // Paging defaults to page 1 with 10 rows, and either body value replaces its default:
        // {"pageNo":3} gives page 3 with 10 rows.
        Integer pageNo = 1;
        Integer pageSize = 10;
        if(object.getInteger("pageNo") != null) {
            pageNo = object.getInteger("pageNo");
        }
        if(object.getInteger("pageSize")  != null) {
            pageSize = object.getInteger("pageSize");
        }
        // 分页查询
        IPage<LtAppointment> pageList = appointmentService.listByUserId(new Page<>(pageNo,pageSize),user.getId());
        // Only the current page's records are returned; the total and page count held by pageList
        // are not sent.
        data.put("records",pageList.getRecords());
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",data);
    }

    /**
     * 获取预约信息
     */
    @RequestMapping(value = "/appointInfo",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData appointInfo(HttpServletRequest request, HttpServletResponse response, Model model) {
        JSONObject object = (JSONObject)request.getAttribute("jsonData");
        String token = request.getHeader("token");
        if(StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"请先登录");
        }

        UserInfo user = userService.getByToken(token);
        if(null == user) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"会员不存在");
        }

        String id = object.getString("id");
        if(StringUtils.isBlank(id)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"请选择预约记录");
        }
        LtAppointment appointment = appointmentService.getById(id);
        // A missing record and one created by another user get the same reply, so callers cannot
        // tell them apart. Objects.equals also copes with a null createBy.
        if(appointment == null || !Objects.equals(appointment.getCreateBy(), user.getId())) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"预约记录不存在");
        }
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",appointment);
    }

    @RequestMapping(value = "/calcelAppoint",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData calcelAppoint(HttpServletRequest request, HttpServletResponse response, Model model) {
        JSONObject object = (JSONObject)request.getAttribute("jsonData");
        String token = request.getHeader("token");
        if(StringUtils.isBlank(token)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"请先登录");
        }

        UserInfo user = userService.getByToken(token);
        if(user == null) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.TOKEN_INVALID,"用户不存在");
        }

        String id = object.getString("id");
        if(StringUtils.isBlank(id)) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"请选择要取消的预约记录");
        }
        LtAppointment appointment = appointmentService.getById(id);
        if(appointment == null || !Objects.equals(appointment.getCreateBy(), user.getId())) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"预约订单不存在");
        }
        // State "4" is checked first, so an already cancelled booking gets the repeat-cancel
        // message rather than the completed one.
        if("4".equals(appointment.getBillType())) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"预约订单已取消，不可重复取消");
        }
        if("2".equals(appointment.getBillType()) || "3".equals(appointment.getBillType())) {
            return new ResponseData(ResponseData.Status.error,ApiErrorCode.COMMON_ERROR,"订单已完成，不能取消");
        }
        appointment.setBillType("4");
        appointment.setUpdateBy(user.getId());
        // One Date instance feeds both updateDate and updateTime so the two stamps match exactly.
        Date date = new Date();
        appointment.setUpdateDate(date);
        appointment.setUpdateTime(date);
        // Only states other than "2", "3" and "4" reach this line, e.g. a fresh booking in "1".
        appointmentService.updateById(appointment);
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"取消成功");
    }

    @RequestMapping(value = "/hotHospital",method = RequestMethod.POST)
    @ResponseBody
    public ResponseData hotHospital(HttpServletRequest request, HttpServletResponse response, Model model) {
        Map<String,Object> data = new HashMap<>();
        List<String> hospitalIds = appointmentService.getTopAppointment();
        int num = 5;
        List<LtHospital> list = new ArrayList<>();
        if(!hospitalIds.isEmpty()) {
            // num becomes the count of extra hospitals asked for beyond the top ids: 3 ids leave
            // num = 2. With 5 or more ids, num is zero or negative and the outcome depends on
            // listByNum.
            num = num - hospitalIds.size();
            list = hospitalService.listByNum(hospitalIds,num);
        }else {
            // With no appointment data to rank by, topList supplies all 5 hospitals.
            list = hospitalService.topList(num);
        }
        data.put("records",list);
        return new ResponseData(ResponseData.Status.success,ApiErrorCode.REQUEST_SUCCESS,"请求成功",data);
    }
}
