/*
 * MyBatis-Plus mapper for ActiveCode rows that inherits BaseMapper CRUD and adds custom
 * statements. Their parameters reach the mapped SQL under their @Param names.
 */
package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.ActiveCode;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 激活码 Mapper 接口
 */
public interface ActiveCodeMapper extends BaseMapper<ActiveCode> {

    // 查询未使用的数量
    int getUnUsedCodeCount();

    // 获取1个未使用的激活码
    ActiveCode getUnUsedCode();

    /**
     * The statement sees these values as sn and memberId, not as activeCodeSn and id.
     */
    void useCode(@Param("sn") String activeCodeSn, @Param("memberId") String id);

    void lockCode(@Param("sn") String activeCodeSn, @Param("useStatus") String useStatus);
}
