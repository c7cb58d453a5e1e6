/*
 * Maps a row of t_user_info as a MyBatis-Plus entity. The row holds a user's profile, contact and
 * identity data, balances, bank account details, lifestyle answers, role and membership flags, and
 * a delete marker. The library generates the id on insert, and the two audit timestamps are marked
 * for automatic filling. Three fields flagged exist = false travel with the object for display but
 * are never stored. Flags and codes are plain Strings, so their allowed values are kept only by
 * convention, and the accessors read and assign fields directly without checks or copies.
 */
package com.rc.modules.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Generated SQL for this entity targets t_user_info. Under the default camelCase-to-underscore
 * rule, avatarUrl maps to avatar_url and memberEndDate to member_end_date.
 */
@TableName(value = "t_user_info")
public class UserInfo implements Serializable {
	/**
	 * The value stays at 1, so serialized forms remain readable after fields are added, and any
	 * field absent from the stream comes back null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 编号
	 */
	@TableId(type = IdType.UUID)
	private String id;
	/**
	 * 用户昵称
	 */
	private String nickName;
	/**
	 * 性别 0：女；1：男
	 */
	private String gender;
	/**
	 * 余额
	 */
	private Double balance;
	/**
	 * 可提现余额
	 */
	private Double withdrawalAmount;
	/**
	 * 累计收益
	 */
	private Double accruingAmount;
	/**
	 * 用户头像
	 */
	private String avatarUrl;
	/**
	 * openid
	 */
	private String openid;
	/**
	 * 真实姓名
	 */
	private String name;
	/**
	 * 手机号码
	 */
	private String mobile;
	/**
	 * 出生日期
	 */
	@JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	private Date birthdate;
	/**
	 * 年龄
	 */
	private Integer age;
	/**
	 * 身份证号
	 */
	private String idcard;
	/**
	 * 所在省份
	 */
	private String province;
	/**
	 * 所在城市
	 */
	private String city;
	/**
	 * 所在地区
	 */
	private String district;
	/**
	 * 所在详细地址
	 */
	private String address;
	/**
	 * 所属体检套餐
	 */
	private String packageId;

	/****************************   附加信息    **********************************/

	/**
	 * 用户标识
	 */
	private String token;
	/**
	 * 用户标识获取的时间
	 */
	private Date tokenDate;
	/**
	 * 银行卡号
	 */
	private String accountNo;
	/**
	 * 户名
	 */
	private String accountName;
	/**
	 * 开户行
	 */
	private String openBankName;

	/**
	 * 民族
	 */
	private String nation;
	/**
	 * 正面身份证照片
	 */
	private String cardUrl;
	/**
	 * 婚姻状态 ：Y-已婚； N-未婚
	 */
	private String marriage;
	/**
	 * 职业
	 */
	private String vocational;
	/**
	 * 工作单位
	 */
	private String workplace;
	/**
	 * 户籍地
	 */
	private String censusRegister;
	/**
	 * docking(0:原创用户 1:从有订单的APP 对接用户)
	 */
	private String sourceType;
	/**
	 * 血型
	 */
	private String bloodType;
	/**
	 * 流程状态 （0 未完成，1 完成）
	 */
	private Integer statrue;

	/**
	 * 体重
	 */
	private Double weight;
	/**
	 * 腰围
	 */
	private Integer waistline;
	/**
	 * 臀围
	 */
	private Integer hipline;
	/**
	 * 是否抽烟
	 */
	private String isSmoking;
	/**
	 * 是否喝酒
	 */
	private String isDrinking;
	/**
	 * 口味
	 */
	private String taste;
	/**
	 * 锻炼习惯
	 */
	private String exerciseHabit;
	/**
	 * 睡眠时间
	 */
	private String sleepTime;
	/**
	 * 积分
	 */
	private Integer point;
	/**
	 * 角色身份 0 普通用户  1 医生身份   2后台审批人权限
	 */
	private String roleType;
	/**
	 * 推荐人
	 */
	private String recommendId;
	/**
	 * 是否是VIP会员 0 否  1 是
	 */
	private String isMember;
	/**
	 * 会员到期日期
	 */
	private Date memberEndDate;
	/**
	 * 删除标识
	 */
	@NotNull
	private String isDelete;

	/**
	 * 注册时间
	 */
	@TableField(fill = FieldFill.INSERT)
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date createDate;
	/**
	 * 更新时间
	 */
	@TableField(fill = FieldFill.UPDATE)
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date updateDate;

	/**
	 * 最近一次更新的收货地址
	 */
	@TableField(exist = false)
	private String fullAddress;
	/**
	 * 角色名称
	 */
	@TableField(exist = false)
	private String roleName;
	/**
	 * 与预约人的关系
	 */
	@TableField(exist = false)
	private String relation;

	/**
	 * With IdType.UUID, a MyBatis-Plus insert fills a null id with a generated UUID string. This
	 * getter therefore returns null only before insert, or for objects built by hand.
	 */
	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * balance, withdrawalAmount and accruingAmount are nullable Double wrappers. Unboxing a null
	 * one in arithmetic, such as getBalance() + 1, throws NullPointerException, so callers must
	 * check or default the value first.
	 */
	public Double getBalance() {
		return balance;
	}

	public Double getWithdrawalAmount() {
		return withdrawalAmount;
	}

	public Double getAccruingAmount() {
		return accruingAmount;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getOpenid() {
		return openid;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	/**
	 * age is a stored column next to birthdate and is not derived from it here. The two can
	 * diverge unless callers update both.
	 */
	public Integer getAge() {
		return age;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddress() {
		return address;
	}

	public String getPackageId() {
		return packageId;
	}

	/**
	 * token and tokenDate are ordinary persisted columns. This class does not tie them together or
	 * check how old tokenDate is.
	 */
	public String getToken() {
		return token;
	}

	public Date getTokenDate() {
		return tokenDate;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public String getAccountName() {
		return accountName;
	}

	public String getOpenBankName() {
		return openBankName;
	}

	public String getNation() {
		return nation;
	}

	public String getCardUrl() {
		return cardUrl;
	}

	public String getMarriage() {
		return marriage;
	}

	public String getVocational() {
		return vocational;
	}

	public String getWorkplace() {
		return workplace;
	}

	public String getCensusRegister() {
		return censusRegister;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getBloodType() {
		return bloodType;
	}

	/**
	 * statrue is an Integer wrapper, so null is distinct from 0. Under the default field strategy,
	 * updateById leaves a null statrue unchanged in the row.
	 */
	public Integer getStatrue() {
		return statrue;
	}

	public Double getWeight() {
		return weight;
	}

	public Integer getWaistline() {
		return waistline;
	}

	public Integer getHipline() {
		return hipline;
	}

	public String getIsSmoking() {
		return isSmoking;
	}

	public String getIsDrinking() {
		return isDrinking;
	}

	public String getTaste() {
		return taste;
	}

	public String getExerciseHabit() {
		return exerciseHabit;
	}

	public String getSleepTime() {
		return sleepTime;
	}

	/**
	 * point may be null, so an increment written as setPoint(getPoint() + 1) throws
	 * NullPointerException until a value has been set.
	 */
	public Integer getPoint() {
		return point;
	}

	public String getRoleType() {
		return roleType;
	}

	public String getRecommendId() {
		return recommendId;
	}

	public String getIsMember() {
		return isMember;
	}

	public Date getMemberEndDate() {
		return memberEndDate;
	}

	/**
	 * isDelete is a String flag, so callers must compare it by equals, not ==, against whatever
	 * codes the table uses.
	 */
	public String getIsDelete() {
		return isDelete;
	}

	/**
	 * createDate is marked FieldFill.INSERT, so a registered MyBatis-Plus meta-object handler can
	 * fill it on insert. JSON output and form binding both use yyyy-MM-dd HH:mm:ss, with JSON in
	 * GMT+8.
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * updateDate is marked FieldFill.UPDATE only, not INSERT_UPDATE, so it is a fill target on
	 * update and not on insert.
	 */
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * fullAddress, roleName and relation are exist = false, so they are left out of generated
	 * insert, update and select SQL. On loaded entities they stay null unless code or a custom
	 * query sets them.
	 */
	public String getFullAddress() {
		return fullAddress;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRelation() {
		return relation;
	}

	/**
	 * The library generates a UUID only when id is null. Setting an id here before insert means
	 * that value is used instead.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setWithdrawalAmount(Double withdrawalAmount) {
		this.withdrawalAmount = withdrawalAmount;
	}

	public void setAccruingAmount(Double accruingAmount) {
		this.accruingAmount = accruingAmount;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Changing birthdate leaves age as it was. Callers that need both consistent must set age too.
	 */
	public void setBirthdate(Date birthdate) {
		this.birthdate = birthdate;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTokenDate(Date tokenDate) {
		this.tokenDate = tokenDate;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public void setOpenBankName(String openBankName) {
		this.openBankName = openBankName;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setCardUrl(String cardUrl) {
		this.cardUrl = cardUrl;
	}

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}

	public void setVocational(String vocational) {
		this.vocational = vocational;
	}

	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}

	public void setCensusRegister(String censusRegister) {
		this.censusRegister = censusRegister;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public void setStatrue(Integer statrue) {
		this.statrue = statrue;
	}

	public void setWeight(Double weight) {
		this.weight = weight;
	}

	public void setWaistline(Integer waistline) {
		this.waistline = waistline;
	}

	public void setHipline(Integer hipline) {
		this.hipline = hipline;
	}

	public void setIsSmoking(String isSmoking) {
		this.isSmoking = isSmoking;
	}

	public void setIsDrinking(String isDrinking) {
		this.isDrinking = isDrinking;
	}

	public void setTaste(String taste) {
		this.taste = taste;
	}

	public void setExerciseHabit(String exerciseHabit) {
		this.exerciseHabit = exerciseHabit;
	}

	public void setSleepTime(String sleepTime) {
		this.sleepTime = sleepTime;
	}

	public void setPoint(Integer point) {
		this.point = point;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}

	public void setIsMember(String isMember) {
		this.isMember = isMember;
	}

	public void setMemberEndDate(Date memberEndDate) {
		this.memberEndDate = memberEndDate;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * Values set through this and the next two setters exist only on this object and are dropped
	 * by any save, since their fields have no column.
	 */
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}
}
