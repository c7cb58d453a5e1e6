package com.rc.modules.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.rc.modules.entity.MemberRecord;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 会员记录 Mapper 接口
 */
public interface MemberRecordMapper extends BaseMapper<MemberRecord> {

    // 查询当前使用中记录
    MemberRecord getLastUsingByUserId(@Param("userId") String userId);

    // 修改支付状态
    void updatePayStatus(@Param("memberId") String memberId);

    // 按推荐人统计会员记录数
    int countByRecommendId(@Param("recommendId") String id,
                           @Param("beginDate") String string);

    //有效用户人数
    int countValidNum(@Param("recommendId") String id,
                      @Param("endDate") String string);


    /**
     * 收益记录 获取列表
     */
    List<Map<String, Object>> earningList(@Param("recommendId") String id);


    /**
     * 查某用户使用套餐记录
     */
    List<MemberRecord> getListExceptId(@Param("memberId") String memberId,
                                       @Param("userId") String userId);


    /**
     * 根据组团id 查 使用套餐记录
     */
    List<MemberRecord> getListByGroupId(@Param("groupId") String groupId);


    /**
     * 查赠送记录(最新一条)
     */
    MemberRecord getLastPresentRecord(@Param("userId") String userId);


}
