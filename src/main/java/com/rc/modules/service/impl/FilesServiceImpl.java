package com.rc.modules.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.rc.modules.entity.Files;
import com.rc.modules.mapper.FilesMapper;
import com.rc.modules.service.FilesService;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 上传文件 服务实现类
 * </p>
 *
 */
@Service
public class FilesServiceImpl extends ServiceImpl<FilesMapper, Files> implements FilesService {
}
