package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.SessionKey;

/**
 * @Description: Session Key 存取 Mapper 接口
 */
public interface SessionKeyMapper extends BaseMapper<SessionKey> {

    /**
     * The single unannotated parameter binds regardless of its placeholder name.
     */
    SessionKey selectByOpenId(String openid);

}
