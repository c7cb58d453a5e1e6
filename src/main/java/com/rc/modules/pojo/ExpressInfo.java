/*
 * Plain holder for one shipment's tracking result: a logistic code, shipper code, list of trace
 * entries, state, business id, success flag and the shipper's display name. Each is reached
 * through a plain getter and setter, with no checks or conversion. It inherits whatever BaseEntity
 * carries. The fields keep capitalized names, while the accessors use the usual bean casing.
 */
package com.rc.modules.pojo;

import com.rc.common.entity.BaseEntity;

import java.util.List;
import java.util.Map;

/**
 * 常规物流信息
 */
public class ExpressInfo extends BaseEntity {

    private String LogisticCode;

    private String ShipperCode;

    /**
     * Each trace is an untyped map, and the list reference is stored and returned as given.
     */
    private List<Map<String, Object>> Traces;

    private String State;

    private String EBusinessID;

    /**
     * This is a primitive, so it reads false until it is set.
     */
    private boolean Success;

    //快递公司名称
    private String shipperName;

    public String getLogisticCode() {
        return LogisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public List<Map<String, Object>> getTraces() {
        return Traces;
    }

    public String getState() {
        return State;
    }

    public String getEBusinessID() {
        return EBusinessID;
    }

    public boolean isSuccess() {
        return Success;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public void setTraces(List<Map<String, Object>> traces) {
        Traces = traces;
    }

    public void setState(String state) {
        State = state;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }
}
