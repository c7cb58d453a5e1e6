/*
 * Holds one row of t_health_record: a user id, card and code strings, a check date, and a long set
 * of readings, each kept as a String. The readings also include file contents and the matching URL
 * strings for the ecg and bd entries. The class has no behaviour of its own, only accessors, so
 * any parsing, unit handling or range checking happens in the code that reads or writes these
 * fields. The class name differs from the table name, and queries reach the table only through the
 * @TableName value.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike the other entities, this class does not extend BaseEntity. It declares its own id and
 * createDate, so inherited shared columns are not present.
 */
@SuppressWarnings("all")
@TableName(value = "t_health_record")
public class THealthHut  implements Serializable{

    /**
     * A fixed version keeps instances serialized before a recompile readable afterwards, provided
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
	private String id;
    /**
     * A java.util.Date that the getter returns as the same instance, so a caller that mutates it
     * also changes this entity.
     */
    private Date createDate;
    private String functioncode;
    private String userId;
    private String cardno;
    private String icpcode;
    /**
     * Separate from createDate, and nothing here keeps the two dates in any order.
     */
    private Date checkdate;
    /**
     * Every reading from here on is a String, so null, an empty string and non-numeric text can
     * all be stored. Callers must parse and check values before doing arithmetic or comparisons
     * with them.
     */
    private String sbp;
    private String dbp;
    private String pulse;
    private String bo;
    private String glu;
    private String hoursaftermeal;
    private String fat;
    private String bmr;
    private String water;
    private String height;
    private String weight;
    private String bmi;
    private String ecg;
    /**
     * Content fields such as ecgxml and ecgpng sit beside URL fields such as ecgxmlurl and
     * ecgpngurl as independent columns. Setting one never sets or clears the other.
     */
    private String ecgxml;
    private String ecgpng;
    private String chol;
    private String ua;
    private String waistline;
    private String hipline;
    private String whr;
    private String uro;
    private String bld;
    private String bil;
    private String ket;
    private String bcGlu;
    private String pro;
    private String ph;
    private String nit;
    private String leu;
    private String sg;
    private String vc;
    /**
     * A column distinct from chol. The class neither copies nor compares the two.
     */
    private String chol1;
    private String tg;
    private String hdl;
    private String ldl;
    private String cmp;
    private String tt;
    private String visionleft;
    private String visionright;
    private String pef;
    private String fvc;
    private String fev1;
    private String bdxml;
    private String bdpng;
    private String ngsp;
    /**
     * The five URL fields are plain strings, and no format or reachability check happens here.
     */
    private String ecgurl;
    private String ecgxmlurl;
    private String ecgpngurl;
    private String bdxmlurl;
    private String bdpngurl;

	/**
	 * The only constructor, and it takes no arguments, which MyBatis-Plus and serializers need
	 * when they build instances by reflection. Adding another constructor without keeping this one
	 * would remove that entry point.
	 */
	public THealthHut() {
	}
	public String getId() {
		return id;
	}
	/**
	 * Returns the stored reference, not a copy.
	 */
	public Date getCreateDate() {
		return createDate;
	}
	public String getFunctioncode() {
		return functioncode;
	}
	public String getUserId() {
		return userId;
	}
	public String getCardno() {
		return cardno;
	}
	public String getIcpcode() {
		return icpcode;
	}
	public Date getCheckdate() {
		return checkdate;
	}
	public String getSbp() {
		return sbp;
	}
	public String getDbp() {
		return dbp;
	}
	public String getPulse() {
		return pulse;
	}
	public String getBo() {
		return bo;
	}
	public String getGlu() {
		return glu;
	}
	public String getHoursaftermeal() {
		return hoursaftermeal;
	}
	public String getFat() {
		return fat;
	}
	public String getBmr() {
		return bmr;
	}
	public String getWater() {
		return water;
	}
	public String getHeight() {
		return height;
	}
	public String getWeight() {
		return weight;
	}
	public String getBmi() {
		return bmi;
	}
	public String getEcg() {
		return ecg;
	}
	public String getEcgxml() {
		return ecgxml;
	}
	public String getEcgpng() {
		return ecgpng;
	}
	public String getChol() {
		return chol;
	}
	public String getUa() {
		return ua;
	}
	public String getWaistline() {
		return waistline;
	}
	public String getHipline() {
		return hipline;
	}
	public String getWhr() {
		return whr;
	}
	public String getUro() {
		return uro;
	}
	public String getBld() {
		return bld;
	}
	public String getBil() {
		return bil;
	}
	public String getKet() {
		return ket;
	}
	public String getBcGlu() {
		return bcGlu;
	}
	public String getPro() {
		return pro;
	}
	public String getPh() {
		return ph;
	}
	public String getNit() {
		return nit;
	}
	public String getLeu() {
		return leu;
	}
	public String getSg() {
		return sg;
	}
	public String getVc() {
		return vc;
	}
	public String getChol1() {
		return chol1;
	}
	public String getTg() {
		return tg;
	}
	public String getHdl() {
		return hdl;
	}
	public String getLdl() {
		return ldl;
	}
	public String getCmp() {
		return cmp;
	}
	public String getTt() {
		return tt;
	}
	public String getVisionleft() {
		return visionleft;
	}
	public String getVisionright() {
		return visionright;
	}
	public String getPef() {
		return pef;
	}
	public String getFvc() {
		return fvc;
	}
	public String getFev1() {
		return fev1;
	}
	public String getBdxml() {
		return bdxml;
	}
	public String getBdpng() {
		return bdpng;
	}
	public String getNgsp() {
		return ngsp;
	}
	public String getEcgurl() {
		return ecgurl;
	}
	public String getEcgxmlurl() {
		return ecgxmlurl;
	}
	public String getEcgpngurl() {
		return ecgpngurl;
	}
	public String getBdxmlurl() {
		return bdxmlurl;
	}
	public String getBdpngurl() {
		return bdpngurl;
	}
	/**
	 * Accepts any value, including null, with no check against existing rows.
	 */
	public void setId(String id) {
		this.id = id;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public void setFunctioncode(String functioncode) {
		this.functioncode = functioncode;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public void setIcpcode(String icpcode) {
		this.icpcode = icpcode;
	}
	/**
	 * Stores the caller's Date object itself, so later changes to that object show through
	 * getCheckdate.
	 */
	public void setCheckdate(Date checkdate) {
		this.checkdate = checkdate;
	}
	public void setSbp(String sbp) {
		this.sbp = sbp;
	}
	public void setDbp(String dbp) {
		this.dbp = dbp;
	}
	public void setPulse(String pulse) {
		this.pulse = pulse;
	}
	public void setBo(String bo) {
		this.bo = bo;
	}
	public void setGlu(String glu) {
		this.glu = glu;
	}
	public void setHoursaftermeal(String hoursaftermeal) {
		this.hoursaftermeal = hoursaftermeal;
	}
	public void setFat(String fat) {
		this.fat = fat;
	}
	public void setBmr(String bmr) {
		this.bmr = bmr;
	}
	public void setWater(String water) {
		this.water = water;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public void setBmi(String bmi) {
		this.bmi = bmi;
	}
	public void setEcg(String ecg) {
		this.ecg = ecg;
	}
	public void setEcgxml(String ecgxml) {
		this.ecgxml = ecgxml;
	}
	public void setEcgpng(String ecgpng) {
		this.ecgpng = ecgpng;
	}
	public void setChol(String chol) {
		this.chol = chol;
	}
	public void setUa(String ua) {
		this.ua = ua;
	}
	public void setWaistline(String waistline) {
		this.waistline = waistline;
	}
	public void setHipline(String hipline) {
		this.hipline = hipline;
	}
	public void setWhr(String whr) {
		this.whr = whr;
	}
	public void setUro(String uro) {
		this.uro = uro;
	}
	public void setBld(String bld) {
		this.bld = bld;
	}
	public void setBil(String bil) {
		this.bil = bil;
	}
	public void setKet(String ket) {
		this.ket = ket;
	}
	public void setBcGlu(String bcGlu) {
		this.bcGlu = bcGlu;
	}
	public void setPro(String pro) {
		this.pro = pro;
	}
	public void setPh(String ph) {
		this.ph = ph;
	}
	public void setNit(String nit) {
		this.nit = nit;
	}
	public void setLeu(String leu) {
		this.leu = leu;
	}
	public void setSg(String sg) {
		this.sg = sg;
	}
	public void setVc(String vc) {
		this.vc = vc;
	}
	public void setChol1(String chol1) {
		this.chol1 = chol1;
	}
	public void setTg(String tg) {
		this.tg = tg;
	}
	public void setHdl(String hdl) {
		this.hdl = hdl;
	}
	public void setLdl(String ldl) {
		this.ldl = ldl;
	}
	public void setCmp(String cmp) {
		this.cmp = cmp;
	}
	public void setTt(String tt) {
		this.tt = tt;
	}
	public void setVisionleft(String visionleft) {
		this.visionleft = visionleft;
	}
	public void setVisionright(String visionright) {
		this.visionright = visionright;
	}
	public void setPef(String pef) {
		this.pef = pef;
	}
	public void setFvc(String fvc) {
		this.fvc = fvc;
	}
	public void setFev1(String fev1) {
		this.fev1 = fev1;
	}
	public void setBdxml(String bdxml) {
		this.bdxml = bdxml;
	}
	public void setBdpng(String bdpng) {
		this.bdpng = bdpng;
	}
	public void setNgsp(String ngsp) {
		this.ngsp = ngsp;
	}
	public void setEcgurl(String ecgurl) {
		this.ecgurl = ecgurl;
	}
	public void setEcgxmlurl(String ecgxmlurl) {
		this.ecgxmlurl = ecgxmlurl;
	}
	public void setEcgpngurl(String ecgpngurl) {
		this.ecgpngurl = ecgpngurl;
	}
	public void setBdxmlurl(String bdxmlurl) {
		this.bdxmlurl = bdxmlurl;
	}
	public void setBdpngurl(String bdpngurl) {
		this.bdpngurl = bdpngurl;
	}
}
