/*
 * Spring service for user records that passes each query to the mapper inherited from BaseService.
 * Its only own logic is building the page result for list and a guard on the token lookup.
 */
package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.rc.common.base.BaseService;
import com.rc.modules.entity.UserInfo;
import com.rc.modules.mapper.UserInfoMapper;
import com.rc.modules.service.UserInfoService;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class UserInfoServiceImpl extends
        BaseService<UserInfoMapper, UserInfo> implements UserInfoService {

    @Override
    public IPage<UserInfo> list(IPage<UserInfo> page, UserInfo userInfo) {
        // The mapper returns the rows for the requested page, and setRecords stores them on the
        // caller's page object and returns that same object.
        return page.setRecords(baseMapper.list(page, userInfo));
    }

    @Override
    public UserInfo getByOpenid(String openid) {
        return baseMapper.getByOpenid(openid);
    }

    @Override
    public UserInfo getByMobile(String mobile) {
        return baseMapper.getByMobile(mobile);
    }

	@Override
	public Map<String, Object> getBySessionKeyToken(String sessionKeyToken) {
		return baseMapper.getBySessionKeyToken(sessionKeyToken);
	}

	@Override
	public UserInfo getByToken(String token) {
        // A null, empty or whitespace-only token returns null at once, so the mapper is never
        // queried with it.
        if (StringUtils.isBlank(token)) {
			return null;
		}
		return baseMapper.getByToken(token);
	}

}
