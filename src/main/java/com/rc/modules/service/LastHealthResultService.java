/*
 * Adds to MyBatis-Plus CRUD for TLastHealthResult a single last-record lookup by user id.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.TLastHealthResult;

public interface LastHealthResultService extends IService<TLastHealthResult> {
    TLastHealthResult getLastRecordByUserId(String userId);
}
