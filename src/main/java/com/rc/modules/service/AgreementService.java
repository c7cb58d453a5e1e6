/*
 * Adds one lookup to MyBatis-Plus CRUD: fetching an Agreement by a type string.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Agreement;

/**
 * @Description: 用户协议
 */
public interface AgreementService extends IService<Agreement> {
    Agreement getByCond(String type);
}
