/*
 * Holds one row of the t_last_health_result table as a MyBatis-Plus entity. The row has an
 * identifier, record and check timestamps, the user and card it belongs to, and a wide set of
 * measurement readings plus URLs of XML and PNG reports. Every reading is kept as a String, so
 * values pass between the database and callers as text, with no parsing, units or range checks
 * here. Each getter and setter reads or assigns its own field directly, so the object holds no
 * derived state and the order of setter calls does not change the result.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

/**
 * Only the table name is fixed here. Field-to-column names follow the library's default
 * camelCase-to-underscore rule, so createDate becomes create_date and bcGlu becomes bc_glu.
 */
@TableName(value = "t_last_health_result")
public class TLastHealthResult implements Serializable{
	/**
	 * The value stays at 1, so Java serialization still accepts older byte streams after fields
	 * are added. Any field missing from such a stream comes back null.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	/**
	 * 创建时间
	 */
	private Date createDate;
	/**
	 * 更新时间
	 */
	private Date updateDate;
	/**
	 * 功能号
	 */
	private String functioncode;
	/**
	 * 用户ID
	 */
	private String userId;
	/**
	 * 卡号
	 */
	private String cardno;
	/**
	 * ICP编码
	 */
	private String icpcode;
	/**
	 * 检测时间
	 */
	private Date checkdate;
	/**
	 * 收缩压
	 */
	private String sbp;
	/**
	 * 舒张压
	 */
	private String dbp;
	/**
	 * 脉率
	 */
	private String pulse;
	/**
	 * 血氧,bo
	 */
	private String bo;
	/**
	 * 血糖
	 */
	private String glu;
	/**
	 * 餐后小时数
	 */
	private String hoursaftermeal;
	/**
	 * 脂肪率,fat
	 */
	private String fat;
	/**
	 * 基础代谢,bmr
	 */
	private String bmr;
	/**
	 * 水含率,water
	 */
	private String water;
	/**
	 * 身高
	 */
	private String height;
	/**
	 * 体重
	 */
	private String weight;
	/**
	 * Bmi
	 */
	private String bmi;
	/**
	 * 心电描述数据字段
	 */
	private String ecg;
	/**
	 * 心电分析报告的XML格式url
	 */
	private String ecgxml;
	/**
	 * 心电图波形图的png格式url
	 */
	private String ecgpng;
	/**
	 * 总胆固醇,chol
	 */
	private String chol;
	/**
	 * 尿酸,ua
	 */
	private String ua;
	/**
	 * 腰围
	 */
	private String waistline;
	/**
	 * 臀围
	 */
	private String hipline;
	/**
	 * 腰臀比
	 */
	private String whr;
	/**
	 * 尿胆原,uro
	 */
	private String uro;
	/**
	 * 隐血,bld
	 */
	private String bld;
	/**
	 * 胆红素,bil
	 */
	private String bil;
	/**
	 * 酮体,ket
	 */
	private String ket;
	/**
	 * 尿糖,bcGlu
	 */
	private String bcGlu;
	/**
	 * 蛋白,pro
	 */
	private String pro;
	/**
	 * Ph
	 */
	private String ph;
	/**
	 * 亚硝酸盐,nit
	 */
	private String nit;
	/**
	 * 白细胞,leu
	 */
	private String leu;
	/**
	 * 比重,sg
	 */
	private String sg;
	/**
	 * 维生素c,vc
	 */
	private String vc;
	/**
	 * Chol
	 */
	private String chol1;
	/**
	 * 甘油三酯,tg
	 */
	private String tg;
	/**
	 * 高密度胆固醇,hdl
	 */
	private String hdl;
	/**
	 * 低密度胆固醇,ldl
	 */
	private String ldl;
	/**
	 * 总胆红素,cmp
	 */
	private String cmp;
	/**
	 * tt
	 */
	private String tt;
	/**
	 * 左眼，visionleft
	 */
	private String visionleft;
	/**
	 * 右眼，visionright
	 */
	private String visionright;
	/**
	 * 峰流速,pef
	 */
	private String pef;
	/**
	 * 肺活量,fvc
	 */
	private String fvc;
	/**
	 * 一秒钟呼气量,fev1
	 */
	private String fev1;
	/**
	 * 血压心电脉搏的xml格式url
	 */
	private String bdxml;
	/**
	 * 血压心电脉搏的图片格式url
	 */
	private String bdpng;
	/**
	 * ngsp
	 */
	private String ngsp;
	/**
	 * 心电原数据的url
	 */
	private String ecgurl;
	/**
	 * 心电图xml的url
	 */
	private String ecgxmlurl;
	/**
	 * 心电图png的url
	 */
	private String ecgpngurl;
	/**
	 * 血压心电脉搏的xml的url
	 */
	private String bdxmlurl;
	/**
	 * 血压心电脉搏的png格式的url
	 */
	private String bdpngurl;

	/**
	 * Nothing in this class assigns id, so this returns null until a caller sets it or the row is
	 * loaded.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the stored Date instance itself, not a copy. Calling setTime on the result also
	 * changes this entity's createDate, and the same holds for getUpdateDate and getCheckdate.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	public Date getUpdateDate() {
		return updateDate;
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

	/**
	 * sbp and dbp come back exactly as stored. A caller doing arithmetic must parse them, as in
	 * Integer.parseInt("120") giving 120. Null or non-numeric text makes that call throw
	 * NumberFormatException.
	 */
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

	/**
	 * This is text too, so comparing readings as strings misorders them: "10".compareTo("9") is
	 * negative, placing 10 before 9. Parse the values before ordering them.
	 */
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

	/**
	 * bmi is a stored column and is not computed here from height and weight. It can therefore
	 * disagree with them if only some of the three are updated.
	 */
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

	/**
	 * whr is likewise stored on its own and is not derived from waistline and hipline in this
	 * class.
	 */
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

	/**
	 * The URL getters return whatever string was stored. Nothing here checks that it is
	 * well-formed or that it points anywhere.
	 */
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
	 * Setters assign without validation or trimming, and passing null clears the field. Under
	 * MyBatis-Plus's default field strategy, a null field is left out of an updateById statement
	 * instead of being written as NULL.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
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
	 * Keeps the caller's Date instance, so later changes to that object also change checkdate.
	 */
	public void setCheckdate(Date checkdate) {
		this.checkdate = checkdate;
	}

	/**
	 * Any text is accepted, including an empty string or a value with units attached. Exactly what
	 * is passed is what gets stored.
	 */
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

	/**
	 * Setting bmi does not touch height or weight, and setting those does not recompute bmi.
	 */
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

	/**
	 * Stored as given, with no link to the waistline or hipline values.
	 */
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

	/**
	 * The URL setters accept any string, relative or absolute, and perform no encoding.
	 */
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

	/**
	 * This is the last accessor, and the class defines no equals, hashCode or toString. Two
	 * entities with identical fields therefore compare unequal unless they are the same object.
	 */
	public void setBdpngurl(String bdpngurl) {
		this.bdpngurl = bdpngurl;
	}
}
