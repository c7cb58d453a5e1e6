-- 健康服务后台：建库、建表与初始数据。用法：mariadb -uroot < src/main/resources/db/schema.sql
DROP DATABASE IF EXISTS health_api;
CREATE DATABASE health_api DEFAULT CHARSET utf8mb4;
USE health_api;

CREATE TABLE `t_active_code` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `code` varchar(255),
  `is_use` varchar(255) DEFAULT '0',
  `member_id` varchar(255),
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_advert` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `img_url` text,
  `name` varchar(255),
  `link` varchar(255),
  `advert_type` int,
  `content_url` text,
  `is_show` varchar(255) DEFAULT '1',
  `orders` int,
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_agreement` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `type` varchar(255),
  `title` varchar(255),
  `content` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_area` (
  `id` varchar(64) NOT NULL,
  `area_name` varchar(255),
  `parent_id` varchar(255),
  `short_name` varchar(255),
  `area_lever` varchar(255),
  `city_code` varchar(255),
  `zip_code` varchar(255),
  `marger_name` varchar(255),
  `lon` varchar(255),
  `lat` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_family` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `user_id` varchar(255),
  `relation` varchar(255),
  `name` varchar(255),
  `gender` varchar(255),
  `idcard` varchar(255),
  `mobile` varchar(255),
  `hh_user_token` varchar(255),
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `files` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `modify_date` datetime,
  `name` varchar(255),
  `absolute` varchar(255),
  `relative` varchar(255),
  `md5` varchar(255),
  `fileType` varchar(16),
  `size` bigint,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_group_reccord` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `user_id` varchar(255),
  `package_id` varchar(255),
  `group_result` varchar(255) DEFAULT '0',
  `begin_date` datetime,
  `end_date` datetime,
  `group_price` double,
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_group_user` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `user_id` varchar(255),
  `group_id` varchar(255),
  `is_pay` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_hh_push_record` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `title` varchar(255),
  `type` varchar(255),
  `params` text,
  `remark` text,
  `res_code` varchar(255),
  `res_msg` text,
  `res_data` text,
  `user_id` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_inquiry_record` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `inquiry_man` varchar(255),
  `inquiry_time` datetime,
  `doctor_name` varchar(255),
  `suggest` text,
  `medical_direction` text,
  `main_chief` text,
  `present_illness` text,
  `report_pic` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_invoice` (
  `id` varchar(64) NOT NULL,
  `type` int,
  `title_type` int,
  `name` varchar(255),
  `tax_num` varchar(255),
  `receive_mobile` varchar(255),
  `receiver_email` varchar(255),
  `content_type` int,
  `reg_address` varchar(255),
  `reg_mobile` varchar(255),
  `open_bank` varchar(255),
  `bank_account` varchar(255),
  `is_open` varchar(255),
  `title` varchar(255),
  `pdf_preview_url` text,
  `pdf_url` text,
  `sn` varchar(255),
  `open_status` int,
  `fpqqlsh` varchar(255),
  `user_id` varchar(255),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_date` datetime,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_lt_appointment` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `sn` varchar(255),
  `bill_type` varchar(255),
  `user_name` varchar(255),
  `gender` varchar(255),
  `idcard` varchar(255),
  `mobile` varchar(255),
  `hospital` varchar(255),
  `depart` varchar(255),
  `if_push` varchar(255) DEFAULT '0',
  `recommend_id` varchar(255),
  `remark` text,
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_lt_depart` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `name` varchar(255),
  `depart_type` varchar(255),
  `remark` text,
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_lt_hospital` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `name` varchar(255),
  `level` varchar(255),
  `address` varchar(255),
  `img_url` text,
  `remark` text,
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_manager_invite` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `name` varchar(255),
  `mobile` varchar(255),
  `user_id` varchar(255),
  `audit_status` varchar(255) DEFAULT '0',
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_member_record` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `user_id` varchar(255),
  `user_name` varchar(255),
  `user_mobile` varchar(255),
  `package_id` varchar(255),
  `package_name` varchar(255),
  `begin_date` datetime,
  `end_date` datetime,
  `price` double,
  `recommend_id` varchar(255),
  `recommend_fee` double,
  `pay_status` varchar(255) DEFAULT '0',
  `is_delete` varchar(255) DEFAULT '0',
  `sync_status` varchar(255) DEFAULT '0',
  `group_id` varchar(255),
  `is_invoice` varchar(255) DEFAULT '0',
  `is_discounts` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_message_log` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `modify_date` datetime,
  `ip` varchar(255),
  `mobile` varchar(255),
  `msgCode` varchar(255),
  `sendDate` datetime,
  `type` int,
  `isUsed` int,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_payment` (
  `id` bigint NOT NULL AUTO_INCREMENT,
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `modify_date` datetime,
  `sn` varchar(255),
  `pay_sn` varchar(255),
  `pay_date` datetime,
  `status` int,
  `amount` decimal(12,2),
  `member_id` varchar(255),
  `type` varchar(255),
  `pay_id` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_property_invite` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `name` varchar(255),
  `mobile` varchar(255),
  `user_id` varchar(255),
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_role_change_record` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `before_role` varchar(255),
  `after_role` varchar(255),
  `remark` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_science_video` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `title` varchar(255),
  `video_type` varchar(255),
  `video_tag` varchar(255),
  `video_pic` text,
  `video_url` text,
  `view_num` int DEFAULT 0,
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_session_key` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `session_key_token` varchar(255),
  `session_key` varchar(255),
  `openid` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_set_package` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `name` varchar(255),
  `img_url` text,
  `price` double,
  `group_price` double,
  `recommend_earning` double,
  `group_recommend_earning` double,
  `remark` text,
  `orders` int,
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `T_SYS_CODE_INFO` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `dict_type_id` varchar(255),
  `dict_item_text` varchar(255),
  `dict_item_value` varchar(255),
  `sort_no` int,
  `remark` text,
  `is_ok` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_sys_config` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `config_code` varchar(255),
  `config_value` text,
  `remark` text,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_health_record` (
  `id` varchar(64) NOT NULL,
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `functioncode` varchar(255),
  `user_id` varchar(255),
  `cardno` varchar(255),
  `icpcode` varchar(255),
  `checkdate` datetime,
  `sbp` varchar(255),
  `dbp` varchar(255),
  `pulse` varchar(255),
  `bo` varchar(255),
  `glu` varchar(255),
  `hoursaftermeal` varchar(255),
  `fat` varchar(255),
  `bmr` varchar(255),
  `water` varchar(255),
  `height` varchar(255),
  `weight` varchar(255),
  `bmi` varchar(255),
  `ecg` text,
  `ecgxml` text,
  `ecgpng` text,
  `chol` varchar(255),
  `ua` varchar(255),
  `waistline` varchar(255),
  `hipline` varchar(255),
  `whr` varchar(255),
  `uro` varchar(255),
  `bld` varchar(255),
  `bil` varchar(255),
  `ket` varchar(255),
  `bc_glu` varchar(255),
  `pro` varchar(255),
  `ph` varchar(255),
  `nit` varchar(255),
  `leu` varchar(255),
  `sg` varchar(255),
  `vc` varchar(255),
  `chol1` varchar(255),
  `tg` varchar(255),
  `hdl` varchar(255),
  `ldl` varchar(255),
  `cmp` varchar(255),
  `tt` varchar(255),
  `visionleft` varchar(255),
  `visionright` varchar(255),
  `pef` varchar(255),
  `fvc` varchar(255),
  `fev1` varchar(255),
  `bdxml` text,
  `bdpng` text,
  `ngsp` varchar(255),
  `ecgurl` varchar(255),
  `ecgxmlurl` varchar(255),
  `ecgpngurl` varchar(255),
  `bdxmlurl` varchar(255),
  `bdpngurl` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

-- 每个用户最近一次的检测结果：列与 t_health_record 相同，另有 update_date
CREATE TABLE `t_last_health_result` LIKE `t_health_record`;
ALTER TABLE `t_last_health_result` ADD `update_date` datetime AFTER `create_date`;

CREATE TABLE `t_user_info` (
  `id` varchar(64) NOT NULL,
  `nick_name` varchar(255),
  `gender` varchar(255),
  `balance` double DEFAULT 0,
  `withdrawal_amount` double DEFAULT 0,
  `accruing_amount` double DEFAULT 0,
  `avatar_url` text,
  `openid` varchar(255),
  `name` varchar(255),
  `mobile` varchar(255),
  `birthdate` datetime,
  `age` int,
  `idcard` varchar(255),
  `province` varchar(255),
  `city` varchar(255),
  `district` varchar(255),
  `address` varchar(255),
  `package_id` varchar(255),
  `token` varchar(255),
  `token_date` datetime,
  `account_no` varchar(255),
  `account_name` varchar(255),
  `open_bank_name` varchar(255),
  `nation` varchar(255),
  `card_url` varchar(255),
  `marriage` varchar(255),
  `vocational` varchar(255),
  `workplace` varchar(255),
  `census_register` varchar(255),
  `source_type` varchar(255),
  `blood_type` varchar(255),
  `statrue` int,
  `weight` double,
  `waistline` int,
  `hipline` int,
  `is_smoking` varchar(255),
  `is_drinking` varchar(255),
  `taste` varchar(255),
  `exercise_habit` varchar(255),
  `sleep_time` varchar(255),
  `point` int DEFAULT 0,
  `role_type` varchar(255),
  `recommend_id` varchar(255),
  `is_member` varchar(255) DEFAULT '0',
  `member_end_date` datetime,
  `is_delete` varchar(255) DEFAULT '0',
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_date` datetime,
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_withdrawal` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `sn` varchar(255),
  `amount` double,
  `payment` varchar(255),
  `user_id` varchar(255),
  `status` varchar(255),
  `remark` text,
  `name` varchar(255),
  `phone` varchar(255),
  `idcard` varchar(255),
  `bank_name` varchar(255),
  `account` varchar(255),
  `bank_address` varchar(255),
  `tax_fee` double,
  `audit_time` datetime,
  `reason` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_worker` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `name` varchar(255),
  `mobile` varchar(255),
  `is_delete` varchar(255) DEFAULT '0',
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE `t_yjy_push_record` (
  `id` varchar(64) NOT NULL,
  `create_by` varchar(64),
  `create_date` datetime DEFAULT CURRENT_TIMESTAMP,
  `create_time` datetime DEFAULT CURRENT_TIMESTAMP,
  `update_by` varchar(64),
  `update_date` datetime,
  `update_time` datetime,
  `title` varchar(255),
  `type` varchar(255),
  `params` text,
  `remark` text,
  `res_code` varchar(255),
  `res_msg` text,
  `res_data` text,
  `user_id` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

-- 码表类别（T_SYS_CODE_INFO.dict_type_id 指向此表）
CREATE TABLE `T_SYS_CODE_TYPE` (
  `id` varchar(64) NOT NULL,
  `dict_type_code` varchar(64) NOT NULL,
  `dict_type_name` varchar(255),
  PRIMARY KEY (`id`)
) DEFAULT CHARSET=utf8mb4;

-- 医院开设的科室
CREATE TABLE `t_lt_hospital_depart` (
  `hospital_id` varchar(64) NOT NULL,
  `depart_id` varchar(64) NOT NULL,
  PRIMARY KEY (`hospital_id`, `depart_id`)
) DEFAULT CHARSET=utf8mb4;

-- 系统配置：config_code 与 Setting 的属性同名；外部服务地址指向本机的替身服务
INSERT INTO t_sys_config (id, config_code, config_value, remark) VALUES
('c01', 'loginBanner', '/upload/banner/login.png', '登录页轮播图'),
('c02', 'contactUs', '400-800-1234', '联系电话'),
('c03', 'ipMaxMsgPerDay', '20', 'IP每天最大短信数'),
('c04', 'mobileMaxMsgPerDay', '5', '手机号每天最大短信数'),
('c05', 'aliMsgAccessKeyId', 'LTAIhealthapi', '阿里云短信AccessKeyId'),
('c06', 'aliMsgSecret', 'health-api-sms-secret', '阿里云短信密钥'),
('c07', 'aliMsgSign', '健康小屋', '短信签名'),
('c08', 'aliLoginMsgTemplate', 'SMS_100000001', '登录短信模板'),
('c09', 'aliRegMsgTemplate', 'SMS_100000002', '注册短信模板'),
('c10', 'openMsgTemplate', 'SMS_100000003', '开通会员短信模板'),
('c11', 'mpWxAppId', 'wx5f2c1d0e9a8b7c61', '小程序appId'),
('c12', 'mpWxAppSecret', 'mp-app-secret-health', '小程序密钥'),
('c13', 'mpWxMchId', '1600000001', '商户号'),
('c14', 'mpWxMchKey', 'HealthApiMchKey0123456789abcdefg', '商户密钥'),
('c15', 'payBody', '视频问诊会员', '支付商品描述'),
('c16', 'apiDomain', 'http://localhost:8080/health-api', '接口域名'),
('c17', 'yjyInterfaceUrl', 'http://localhost', '视频问诊合作方接口'),
('c18', 'sdkProductId', '10001', '合作方产品编号'),
('c19', 'hhSubDomain', 'health', '合作方子域'),
('c20', 'hhDept', 'family', '合作方科室'),
('c21', 'profileName', 'prod', '合作方环境'),
('c22', 'wxMsgHttpUrl', 'https://api.weixin.qq.com/cgi-bin/message/subscribe/send', '小程序订阅消息地址'),
('c23', 'baidu_url', 'http://localhost/rest/2.0/ocr/v1/idcard', '百度身份证识别'),
('c24', 'access_token', 'health-api-ocr-token', '百度OCR令牌'),
('c25', 'clerk', '王静', '开票人'),
('c26', 'renewMsgTemplate', 'SMS_100000004', '续期提醒短信模板');

INSERT INTO t_set_package (id, name, img_url, price, group_price, recommend_earning, group_recommend_earning, remark, orders, is_delete) VALUES
('pkg1', '家庭视频问诊年卡', '/upload/package/year.png', 399.00, 299.00, 50.00, 30.00, '一年不限次视频问诊', 1, '0');

INSERT INTO t_agreement (id, type, title, content, create_date) VALUES
('agr1', '1', '用户服务协议', '欢迎使用健康小屋视频问诊服务。', NOW()),
('agr2', '2', '隐私政策', '我们仅为提供服务收集必要的个人信息。', NOW());

INSERT INTO T_SYS_CODE_TYPE (id, dict_type_code, dict_type_name) VALUES ('vt0', 'videoType', '视频类型');

INSERT INTO T_SYS_CODE_INFO (id, dict_type_id, dict_item_text, dict_item_value, sort_no, is_ok) VALUES
('vt1', 'vt0', '慢病管理', '1', 1, '1'),
('vt2', 'vt0', '母婴健康', '2', 2, '1'),
('vt3', 'vt0', '营养膳食', '3', 3, '1');

INSERT INTO t_science_video (id, title, video_type, video_tag, video_pic, video_url, view_num, is_delete, create_date) VALUES
('sv1', '高血压的日常管理', '1', '血压', '/upload/video/1.png', '/upload/video/1.mp4', 120, '0', '2026-01-05 10:00:00'),
('sv2', '糖尿病饮食要点', '1', '血糖', '/upload/video/2.png', '/upload/video/2.mp4', 80, '0', '2026-01-06 10:00:00'),
('sv3', '新生儿护理', '2', '母婴', '/upload/video/3.png', '/upload/video/3.mp4', 60, '0', '2026-01-07 10:00:00'),
('sv4', '平衡膳食宝塔', '3', '营养', '/upload/video/4.png', '/upload/video/4.mp4', 30, '0', '2026-01-08 10:00:00');

INSERT INTO t_advert (id, img_url, name, link, advert_type, is_show, orders, is_delete) VALUES
('ad1', '/upload/ad/1.png', '会员开通', '/pages/member/open', 1, '1', 1, '0'),
('ad2', '/upload/ad/2.png', '健康讲堂', '/pages/video/list', 1, '1', 2, '0'),
('ad3', '/upload/ad/3.png', '已下线活动', '/pages/old', 1, '0', 3, '0');

INSERT INTO t_area (id, area_name, parent_id, short_name, area_lever) VALUES
('110000', '北京市', '0', '北京', '1'),
('110100', '北京市', '110000', '北京', '2'),
('110101', '东城区', '110100', '东城', '3'),
('110105', '朝阳区', '110100', '朝阳', '3'),
('330000', '浙江省', '0', '浙江', '1'),
('330100', '杭州市', '330000', '杭州', '2'),
('330106', '西湖区', '330100', '西湖', '3');

INSERT INTO t_lt_hospital (id, name, level, address, is_delete, create_date) VALUES
('h1', '北京协和医院', '三甲', '北京市东城区帅府园1号', '0', '2026-01-01 00:00:00'),
('h2', '北京朝阳医院', '三甲', '北京市朝阳区工人体育场南路8号', '0', '2026-01-02 00:00:00'),
('h3', '浙江大学医学院附属第一医院', '三甲', '杭州市上城区庆春路79号', '0', '2026-01-03 00:00:00'),
('h4', '杭州市第一人民医院', '三甲', '杭州市上城区浣纱路261号', '0', '2026-01-04 00:00:00'),
('h5', '北京天坛医院', '三甲', '北京市丰台区南四环西路119号', '0', '2026-01-05 00:00:00'),
('h6', '北京积水潭医院', '三甲', '北京市西城区新街口东街31号', '0', '2026-01-06 00:00:00');

INSERT INTO t_lt_depart (id, name, depart_type, is_delete) VALUES
('d1', '心血管内科', '1', '0'),
('d2', '内分泌科', '1', '0'),
('d3', '儿科', '2', '0');

INSERT INTO t_lt_hospital_depart (hospital_id, depart_id) VALUES
('h1', 'd1'), ('h1', 'd2'), ('h2', 'd1'), ('h3', 'd3');
