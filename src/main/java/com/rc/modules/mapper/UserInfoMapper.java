/*
 * Mapper for UserInfo rows with a paged list and single-row lookups by openid, mobile,
 * sessionKeyToken and token.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.modules.entity.UserInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 用户信息表 Mapper 接口
 * </p>
 *
 */
public interface UserInfoMapper extends BaseMapper<UserInfo> {

	/**
	 * 按条件分页查询
	 */
	List<UserInfo> list(IPage<UserInfo> page,
						@Param("entity") UserInfo entity);

	/**
	 * Single-object return: null on no match, and MyBatis throws on several.
	 */
	UserInfo getByOpenid(@Param("openid") String openid);

	/**
	 * Same single-row rule, keyed by mobile.
	 */
	UserInfo getByMobile(@Param("mobile") String mobile);

	/**
	 * 查用户信息
	 */
	Map<String, Object> getBySessionKeyToken(@Param("sessionKeyToken") String sessionKeyToken);

	/**
	 * Unannotated single parameter, so the statement may name it freely.
	 */
	UserInfo getByToken(String token);
}
