/*
 * Adds to the MyBatis-Plus generic CRUD on ActiveCode: counting or fetching an unused code, then
 * locking or using a code for a user.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.ActiveCode;

/**
 * @Description: 激活码
 */
public interface ActiveCodeService extends IService<ActiveCode> {
    int getUnUsedCodeCount();

    ActiveCode getUnUsedCode();

    void lockCode(String code, String userId);

    void useCode(String code, String userId);
}
