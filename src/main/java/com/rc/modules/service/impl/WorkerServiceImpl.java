/*
 * Spring service for workers whose one extra method looks up a worker by mobile number by passing
 * it unchanged to the inherited mapper.
 */
package com.rc.modules.service.impl;

import com.rc.common.base.BaseService;
import com.rc.modules.entity.Worker;
import com.rc.modules.mapper.WorkerMapper;
import com.rc.modules.service.WorkerService;

import org.springframework.stereotype.Service;

@Service
public class WorkerServiceImpl extends
		BaseService<WorkerMapper, Worker> implements WorkerService {

	@Override
	public Worker getByMobile(String mobile) {
		return baseMapper.getByMobile(mobile);
	}

}
