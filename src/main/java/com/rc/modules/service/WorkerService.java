/*
 * Adds a Worker lookup by mobile to MyBatis-Plus CRUD.
 */
package com.rc.modules.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.rc.modules.entity.Worker;

public interface WorkerService extends IService<Worker> {
    Worker getByMobile(String mobile);
}
