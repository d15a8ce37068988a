-- The program's tables (MariaDB, utf8mb4). Load: bash db/setup.sh
-- Later statements add the columns that another part's records use to a table created earlier (ADD COLUMN IF NOT EXISTS).

-- tables used by the foundation's mappers

CREATE TABLE IF NOT EXISTS in_wx_applet_token (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NULL,
  product_id BIGINT NULL,
  authorizer_appid VARCHAR(64) NULL,
  authorizer_refresh_token VARCHAR(512) NULL,
  authorizer_secret VARCHAR(128) NULL,
  user_name VARCHAR(64) NULL,
  qrcode_url VARCHAR(512) NULL,
  pay_switch INT NULL,
  status INT NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_merchant_product (merchant_id, product_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_wx_applet_deploy (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NULL,
  product_id BIGINT NULL,
  auditid BIGINT NULL,
  audit_info VARCHAR(1024) NULL,
  remark VARCHAR(512) NULL,
  status INT NULL,
  deploy_time DATETIME NULL,
  create_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_merchant_product (merchant_id, product_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_message (
  id BIGINT NOT NULL AUTO_INCREMENT,
  sender_id BIGINT NULL,
  receiver_id BIGINT NULL,
  content VARCHAR(1024) NULL,
  is_read TINYINT(1) NOT NULL DEFAULT 0,
  create_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_receiver (receiver_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- Tables of the com.brivitra.partner.platform data layer (MariaDB)

CREATE TABLE IF NOT EXISTS `in_agent` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `address` VARCHAR(255),
  `bonus_rate` DECIMAL(20,6),
  `city` INT,
  `company_name` VARCHAR(255),
  `contact` VARCHAR(255),
  `contact_phone` VARCHAR(255),
  `create_time` DATETIME,
  `customer_service_id` BIGINT,
  `end_time` DATETIME,
  `join_time` DATETIME,
  `level` INT,
  `manager_id` BIGINT,
  `p_id` BIGINT,
  `pay_prorata` DECIMAL(20,6),
  `prorata` DECIMAL(20,6),
  `prorata_alipay` DECIMAL(20,6),
  `province` INT,
  `recommend_id` BIGINT,
  `status` INT,
  `term` INT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_agent_manager` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agent_id` BIGINT,
  `create_time` DATETIME,
  `email` VARCHAR(255),
  `mobile_phone` VARCHAR(255),
  `name` VARCHAR(255),
  `sex` TINYINT,
  `status` INT,
  `type` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_agent_role` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255),
  `create_time` DATETIME,
  `name` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_ali_isv` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `ali_key` VARCHAR(255),
  `appid` VARCHAR(255),
  `effect_time` DATETIME,
  `effect_times` DATETIME,
  `name` VARCHAR(255),
  `new_prorata` DOUBLE,
  `pid` VARCHAR(255),
  `public_key` VARCHAR(255),
  `this_prorata` DOUBLE,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_ali_pay_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `ali_isv_id` BIGINT,
  `apply_id` BIGINT,
  `audit_desc` VARCHAR(255),
  `audit_status` VARCHAR(255),
  `create_time` DATETIME,
  `creator` VARCHAR(255),
  `encrypted` TINYINT,
  `enterprise_logon_id` VARCHAR(255),
  `enterprise_name` VARCHAR(255),
  `error_msg` VARCHAR(255),
  `implement_id` VARCHAR(255),
  `is_online` VARCHAR(255),
  `is_operating_online` VARCHAR(255),
  `is_show` VARCHAR(255),
  `isv_uid` VARCHAR(255),
  `leads_id` VARCHAR(255),
  `merchant_id` BIGINT,
  `notify_mobile` VARCHAR(255),
  `online_image` VARCHAR(255),
  `online_url` VARCHAR(255),
  `op_role` VARCHAR(255),
  `open_shop_status` TINYINT,
  `operate_notify_url` VARCHAR(255),
  `partner_id` VARCHAR(255),
  `pay_channel_id` INT,
  `pay_status` TINYINT,
  `pay_type` VARCHAR(255),
  `ref_apply_id` VARCHAR(255),
  `request_id` VARCHAR(255),
  `result_code` VARCHAR(255),
  `shop_id` VARCHAR(255),
  `status` TINYINT,
  `store_id` VARCHAR(255),
  `update_time` DATETIME,
  `version` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_bestpay_audit_msg` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `bestpay_merchant_id` BIGINT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `message` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_bestpay_mch_config` (
  `access_code` VARCHAR(255),
  `cert_local_path` VARCHAR(255),
  `cert_name` VARCHAR(255),
  `cert_password` VARCHAR(255),
  `institution_code` VARCHAR(255),
  `institution_type` VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_bestpay_merchant_mode_config` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `data_key` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_number` VARCHAR(255),
  `transaction_key` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_category` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_chinaums_device` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `device_code` VARCHAR(255),
  `merchant_id` BIGINT,
  `sign_chainums_merchant_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_client_push_message` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `device_token` VARCHAR(255),
  `device_type` VARCHAR(255),
  `merchant_user_id` BIGINT,
  `status` TINYINT,
  `update_time` DATETIME,
  `xid` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_component` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `parent_id` BIGINT NOT NULL,
  `code` VARCHAR(255),
  `create_time` DATETIME,
  `description` VARCHAR(255),
  `is_index` TINYINT,
  `menu_sort` INT,
  `name` VARCHAR(255),
  `plat` TINYINT,
  `show_name` VARCHAR(255),
  `state` VARCHAR(255),
  `type` VARCHAR(255),
  `update_time` DATETIME,
  `url` VARCHAR(255),
  PRIMARY KEY (`id`, `parent_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_config_ticketing` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `font` VARCHAR(255),
  `font_size` TINYINT,
  `icon` VARCHAR(255),
  `manager_id` BIGINT,
  `text` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_cs_csscode_conf` (
  `item_code` VARCHAR(255),
  `item_value` VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_decrypt_discount_card` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `description` TEXT,
  `discount_card_id` BIGINT,
  `discount_number` TEXT,
  `merchant_id` BIGINT,
  `note` TEXT,
  `order_number` TEXT,
  `status` VARCHAR(255),
  `store_id` BIGINT,
  `store_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_discount_card` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `base_code_type` TEXT,
  `brand_name` TEXT,
  `business_service` TEXT,
  `can_give_friend` TEXT,
  `can_share` TEXT,
  `can_use_with_other_discount` TEXT,
  `code_type` TEXT,
  `color` TEXT,
  `custom_url` TEXT,
  `custom_url_name` TEXT,
  `custom_url_sub_title` TEXT,
  `date_info` TEXT,
  `deal_detail` TEXT,
  `default_detail` TEXT,
  `description` TEXT,
  `discount` TEXT,
  `get_limit` TEXT,
  `gift` TEXT,
  `least_cost` TEXT,
  `logo_url` TEXT,
  `notice` TEXT,
  `quantity` TEXT,
  `reduce_cost` TEXT,
  `service_phone` TEXT,
  `time_limit` TEXT,
  `title` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_discount_card_shelves` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `announcement` VARCHAR(255),
  `background_img` VARCHAR(255),
  `create_time` DATETIME,
  `discount_card_id` VARCHAR(255),
  `merchant_id` BIGINT,
  `public_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_fee_rate_setting_log` (
  `commission_rate` DECIMAL(20,6),
  `create_time` DATETIME,
  `effective_time` DATETIME,
  `enable_setting` TINYINT,
  `fee_rate` DECIMAL(20,6),
  `isv_id` BIGINT,
  `merchant_id` BIGINT,
  `pay_channel_id` INT,
  `pay_entity` TINYINT,
  `pay_fee_rate` DECIMAL(20,6),
  `pay_type` TINYINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_isv_fee_rate_setting` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `commission_rate` DECIMAL(20,6),
  `effective_time` DATETIME,
  `enable_setting` TINYINT,
  `fee_rate` DECIMAL(20,6),
  `isv_id` BIGINT,
  `new_commission_rate` DECIMAL(20,6),
  `new_enable_setting` TINYINT,
  `new_fee_rate` DECIMAL(20,6),
  `new_pay_fee_rate` DECIMAL(20,6),
  `pay_channel_id` INT,
  `pay_entry` TINYINT,
  `pay_fee_rate` DECIMAL(20,6),
  `pay_type` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_la_cara_device` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `device_code` VARCHAR(255),
  `merchant_id` BIGINT,
  `sign_la_cara_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_material` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `description` VARCHAR(255),
  `name` VARCHAR(255),
  `type` VARCHAR(255),
  `update_time` DATETIME,
  `url` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `address` VARCHAR(255),
  `agent_id` BIGINT,
  `ali_prorara_limit` DOUBLE,
  `ali_user_id` VARCHAR(255),
  `app_auth_token` VARCHAR(255),
  `category` VARCHAR(255),
  `cid` VARCHAR(255),
  `city` INT,
  `contact` VARCHAR(255),
  `create_time` DATETIME,
  `customer_service_id` BIGINT,
  `email` VARCHAR(255),
  `flag_id` VARCHAR(255),
  `goods_description` VARCHAR(255),
  `logo_url` VARCHAR(255),
  `manager_id` BIGINT,
  `mobile_phone` VARCHAR(255),
  `name` VARCHAR(255),
  `openid` VARCHAR(255),
  `p_agent_id` BIGINT,
  `pay_prorata` DECIMAL(20,6),
  `prorara_limit` DOUBLE,
  `province` INT,
  `status` INT,
  `sub_mch_id` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_application` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `appid` VARCHAR(255),
  `application_name` VARCHAR(255),
  `application_picture` VARCHAR(255),
  `appsecret` VARCHAR(255),
  `create_time` DATETIME,
  `first_url` VARCHAR(255),
  `is_show` TINYINT,
  `merchant_id` BIGINT,
  `status` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_component` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255),
  `create_time` DATETIME,
  `description` VARCHAR(255),
  `is_index` TINYINT,
  `menu_sort` INT,
  `name` VARCHAR(255),
  `parent_id` BIGINT,
  `plat` TINYINT,
  `product_id` BIGINT,
  `state` VARCHAR(255),
  `type` VARCHAR(255),
  `update_time` DATETIME,
  `url` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_component_menu_has_product` (
  `merchant_component_id` INT,
  `product_id` BIGINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_fee_rate_setting` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `commission_rate` DECIMAL(20,6),
  `effective_time` DATETIME,
  `enable_setting` TINYINT,
  `fee_rate` DECIMAL(20,6),
  `merchant_id` BIGINT,
  `new_commission_rate` DECIMAL(20,6),
  `new_enable_setting` TINYINT,
  `new_fee_rate` DECIMAL(20,6),
  `new_pay_fee_rate` DECIMAL(20,6),
  `pay_channel_id` INT,
  `pay_entry` TINYINT,
  `pay_fee_rate` DECIMAL(20,6),
  `pay_type` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_role` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `code` VARCHAR(255),
  `create_time` DATETIME,
  `name` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_role_has_merchant_component` (
  `merchant_component_id` BIGINT NOT NULL,
  `merchant_role_id` BIGINT NOT NULL,
  PRIMARY KEY (`merchant_component_id`, `merchant_role_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_use_product` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agent_id` BIGINT,
  `create_time` DATETIME,
  `end_time` DATETIME,
  `manager_id` BIGINT,
  `merchant_id` BIGINT,
  `p_agent_id` BIGINT,
  `product_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_user` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `edit_username_count` INT,
  `enable` TINYINT,
  `merchant_id` BIGINT,
  `openid` VARCHAR(255),
  `password` VARCHAR(255),
  `store_user_id` BIGINT,
  `update_time` DATETIME,
  `username` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_merchant_user_has_merchant_role` (
  `merchant_role_id` BIGINT NOT NULL,
  `merchant_user_id` BIGINT NOT NULL,
  PRIMARY KEY (`merchant_role_id`, `merchant_user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_notice` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `attachment` TEXT,
  `content` TEXT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `plat` TINYINT,
  `published` TINYINT,
  `release_time` DATETIME,
  `title` TEXT,
  `type` INT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_open_application` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `app_id` VARCHAR(255),
  `create_time` DATETIME,
  `creator` BIGINT,
  `display_terminal` INT,
  `icon` VARCHAR(255),
  `key` VARCHAR(255),
  `name` VARCHAR(255),
  `serial_number` BIGINT,
  `status` INT,
  `update_time` DATETIME,
  `url` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_open_authorize_token` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `access_expires_time` DATETIME,
  `access_token` VARCHAR(255),
  `code` VARCHAR(255),
  `create_time` DATETIME,
  `merchant_id` BIGINT,
  `merchant_user_id` BIGINT,
  `refresh_expires_time` DATETIME,
  `refresh_token` VARCHAR(255),
  `scope` VARCHAR(255),
  `store_id` BIGINT,
  `store_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_open_merchant_no` (
  `merchant_no` VARCHAR(255),
  `open_org_id` BIGINT,
  `out_merchant_no` VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_open_org` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `org_id` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_operation_log` (
  `account_name` VARCHAR(255),
  `channel` INT,
  `exception_info` VARCHAR(255),
  `ip` VARCHAR(255),
  `oper_time` DATETIME,
  `processing_time_millis` BIGINT,
  `request_desc` VARCHAR(255),
  `request_params` VARCHAR(255),
  `request_path` VARCHAR(255),
  `status` INT,
  `user_name` VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_ali_refund` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `buyer_logon_id` VARCHAR(255),
  `buyer_user_id` VARCHAR(255),
  `create_time` DATETIME,
  `fund_change` VARCHAR(255),
  `order_refund_id` BIGINT,
  `refund_detail_item_list` VARCHAR(255),
  `send_back_fee` DECIMAL(20,6),
  `store_name` VARCHAR(255),
  `trade_no` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_authorization_pay` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `ali_auth_order_number` VARCHAR(255),
  `create_time` DATETIME,
  `freeze_ali_operation_number` VARCHAR(255),
  `freeze_amount` DECIMAL(20,6),
  `freeze_out_operation_number` VARCHAR(255),
  `freeze_time` DATETIME,
  `merchant_id` BIGINT,
  `order_id` BIGINT,
  `out_auth_order_number` VARCHAR(255),
  `payer_logon_id` VARCHAR(255),
  `payer_user_id` VARCHAR(255),
  `product_code` VARCHAR(255),
  `status` TINYINT,
  `thaw_amount` DECIMAL(20,6),
  `thaw_time` DATETIME,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_authorization_pay_third` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `appid` VARCHAR(255),
  `create_time` DATETIME,
  `order_authorization_pay_id` BIGINT,
  `out_trade_no` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_authorization_thaw` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `order_authorization_pay_id` BIGINT,
  `order_id` BIGINT,
  `state` TINYINT,
  `thaw_ali_operation_number` VARCHAR(255),
  `thaw_amount` DECIMAL(20,6),
  `thaw_out_operation_number` VARCHAR(255),
  `thaw_time` DATETIME,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_authorization_thaw_third` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `appid` VARCHAR(255),
  `create_time` DATETIME,
  `order_authorization_thaw_id` BIGINT,
  `out_trade_no` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_bestpay` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `buyer_logon` VARCHAR(255),
  `create_time` DATETIME,
  `customer_id` VARCHAR(255),
  `div_details` VARCHAR(255),
  `order_amt` VARCHAR(255),
  `order_id` BIGINT,
  `order_req_time` VARCHAR(255),
  `order_req_tran_seq` VARCHAR(255),
  `order_seq` VARCHAR(255),
  `return_code` VARCHAR(255),
  `return_msg` VARCHAR(255),
  `tran_date` VARCHAR(255),
  `up_tran_seq` VARCHAR(255),
  `update_time` DATETIME,
  `version` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_bestpay_refund` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_chinaums_pay` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `amt` VARCHAR(255),
  `app_name` VARCHAR(255),
  `auth_no` VARCHAR(255),
  `batch_no` VARCHAR(255),
  `card_acquirer_code` VARCHAR(255),
  `card_acquirer_id` BIGINT,
  `card_input_type` VARCHAR(255),
  `card_issuer_code` VARCHAR(255),
  `card_issuer_id` BIGINT,
  `card_no` VARCHAR(255),
  `card_org` VARCHAR(255),
  `card_type` VARCHAR(255),
  `create_time` DATETIME,
  `date` VARCHAR(255),
  `exp_date` DATETIME,
  `is_reprint` VARCHAR(255),
  `mem_info` VARCHAR(255),
  `merchant_name` VARCHAR(255),
  `merchant_no` VARCHAR(255),
  `model` VARCHAR(255),
  `oper_no` VARCHAR(255),
  `order_id` BIGINT,
  `pay_code_no` VARCHAR(255),
  `pay_voucher_code` VARCHAR(255),
  `qrcode` VARCHAR(255),
  `ref_no` VARCHAR(255),
  `service_no` VARCHAR(255),
  `terminal_no` VARCHAR(255),
  `time` VARCHAR(255),
  `trace_no` VARCHAR(255),
  `trans_chn_name` VARCHAR(255),
  `trans_eng_name` VARCHAR(255),
  `trans_id` BIGINT,
  `update_time` DATETIME,
  `vendor` VARCHAR(255),
  `version` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_exception` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `exception` VARCHAR(255),
  `order_id` BIGINT,
  `status` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_lbf_pay` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agent_id` BIGINT,
  `amount` VARCHAR(255),
  `contracts_code` VARCHAR(255),
  `contracts_state` VARCHAR(255),
  `create_time` DATETIME,
  `customer_code` VARCHAR(255),
  `discount` VARCHAR(255),
  `first_pay` VARCHAR(255),
  `last_pay` VARCHAR(255),
  `lbf_order_number` VARCHAR(255),
  `mer_abbr` VARCHAR(255),
  `mer_id` VARCHAR(255),
  `mer_name` VARCHAR(255),
  `mer_pwd` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_user_id` BIGINT,
  `month_amount` VARCHAR(255),
  `order_id` BIGINT,
  `orig_resp_code` VARCHAR(255),
  `orig_resp_msg` VARCHAR(255),
  `pawn_amount` VARCHAR(255),
  `pawn_terms` VARCHAR(255),
  `poundage` VARCHAR(255),
  `qrcode_id` BIGINT,
  `query_id` VARCHAR(255),
  `rate` VARCHAR(255),
  `receipt` VARCHAR(255),
  `receipt_time` DATETIME,
  `refund_time` DATETIME,
  `remain_amount` VARCHAR(255),
  `rent_amount` VARCHAR(255),
  `req_reserved` VARCHAR(255),
  `reserved` VARCHAR(255),
  `resp_code` VARCHAR(255),
  `resp_msg` VARCHAR(255),
  `resp_time` VARCHAR(255),
  `status` VARCHAR(255),
  `store_id` BIGINT,
  `store_user_id` BIGINT,
  `sum_amount` VARCHAR(255),
  `sum_terms` VARCHAR(255),
  `txn_amt` VARCHAR(255),
  `txn_terms` VARCHAR(255),
  `txn_time` VARCHAR(255),
  `txn_type` VARCHAR(255),
  `update_time` DATETIME,
  `value_added` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_lbf_refund` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `order_id` BIGINT,
  `refund_amount` VARCHAR(255),
  `refund_number` VARCHAR(255),
  `state` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_lbf_repayment` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `instalment_date` VARCHAR(255),
  `next_date` VARCHAR(255),
  `order_id` BIGINT,
  `pay_type` VARCHAR(255),
  `sum_amount` VARCHAR(255),
  `terms` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_m_bestpay` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `buyer_logon` VARCHAR(255),
  `create_time` DATETIME,
  `order_amt` VARCHAR(255),
  `order_id` BIGINT,
  `order_req_time` VARCHAR(255),
  `order_req_tran_seq` VARCHAR(255),
  `order_seq` VARCHAR(255),
  `tran_date` VARCHAR(255),
  `up_tran_seq` VARCHAR(255),
  `update_time` DATETIME,
  `version` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_m_bestpay_refund` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `old_order_no` VARCHAR(255),
  `old_order_req_no` VARCHAR(255),
  `order_refund_id` BIGINT,
  `refund_req_no` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_my_bank_pay` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `bank_type` VARCHAR(255),
  `coupon_fee` DECIMAL(20,6),
  `create_time` DATETIME,
  `credit` VARCHAR(255),
  `device_create_ip` VARCHAR(255),
  `mrk_info` VARCHAR(255),
  `mybank_order_no` VARCHAR(255),
  `order_id` BIGINT,
  `order_number` VARCHAR(255),
  `pay_chl_desc` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_pay` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agent_id` BIGINT,
  `amount` DECIMAL(20,6),
  `attach` VARCHAR(255),
  `body` VARCHAR(255),
  `create_time` DATETIME,
  `discount` DECIMAL(20,6),
  `merchant_id` BIGINT,
  `merchant_user_id` BIGINT,
  `order_number` VARCHAR(255),
  `paid_in_amount` DECIMAL(20,6),
  `pay_channel_id` INT,
  `pay_entry` TINYINT,
  `pay_terminal` TINYINT,
  `pay_time` DATETIME,
  `pay_type` TINYINT,
  `prorata` DOUBLE,
  `qrcode_id` BIGINT,
  `real_pay_amount` DECIMAL(20,6),
  `refund_amount` DECIMAL(20,6),
  `refund_count` INT,
  `refund_time` DATETIME,
  `settlement_refund_fee` DECIMAL(20,6),
  `settlement_total_fee` DECIMAL(20,6),
  `status` TINYINT,
  `store_id` BIGINT,
  `store_user_id` BIGINT,
  `sub_prorata` DOUBLE,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_pay_poster_tmp` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `pay_entry` TINYINT,
  `poster_oss` VARCHAR(255),
  `poster_url` VARCHAR(255),
  `status` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_pay_third` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `appid` VARCHAR(255),
  `order_id` BIGINT,
  `out_trade_no` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_return_back` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `order_id` BIGINT,
  `return_url` VARCHAR(255),
  `status` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_transaction` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `amount` DECIMAL(20,6),
  `create_time` DATETIME,
  `order_id` BIGINT,
  `pay_channel_id` BIGINT,
  `pay_entry` TINYINT,
  `status` TINYINT,
  `type` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_wx_refund` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `cash_refund_fee` DECIMAL(20,6),
  `cash_refund_fee_type` VARCHAR(255),
  `coupon_refund_fee` DECIMAL(20,6),
  `create_time` DATETIME,
  `order_refund_id` BIGINT,
  `refund_channel` VARCHAR(255),
  `refund_fee_type` VARCHAR(255),
  `refund_id` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_order_web_socket` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `order_id` BIGINT,
  `update_time` DATETIME,
  `web_socket_id` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_pay_channel` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_pay_merchant_channel` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `is_signed` TINYINT,
  `merchant_id` BIGINT,
  `pay_channel_id` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_pay_merchant_conf` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `merchant_id` BIGINT,
  `pay_channel_id` INT,
  `pay_entry` TINYINT,
  `pay_type` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_pay_order_auth_authorization_relation` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `order_authorization_pay_id` BIGINT,
  `pay_order_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_product_audit` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `enable` TINYINT,
  `merchant_id` BIGINT,
  `name` VARCHAR(255),
  `product_id` BIGINT,
  `status` TINYINT,
  `update_time` DATETIME,
  `value` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_product_audit_msg` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `audit_msg` VARCHAR(255),
  `create_time` DATETIME,
  `manager_id` BIGINT,
  `merchant_id` BIGINT,
  `product_audit_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_product_type` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_profit_order` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `code` INT,
  `create_time` DATETIME,
  `guide_amount` DECIMAL(20,6),
  `guide_flag` INT,
  `guide_name` VARCHAR(255),
  `guide_ratio` FLOAT,
  `manage_amount` DECIMAL(20,6),
  `manage_ratio` FLOAT,
  `merchant_id` BIGINT,
  `name` VARCHAR(255),
  `order_id` BIGINT,
  `out_request_no` VARCHAR(255),
  `pay_entry` INT,
  `profit_result` VARCHAR(255),
  `profit_status` INT,
  `profit_time` DATETIME,
  `profit_time_less_than_or` DATETIME,
  `profit_total_amount` DECIMAL(20,6),
  `store_id` BIGINT,
  `transaction_id` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_profit_order_ali` (
  `ali_user_id` VARCHAR(255),
  `amount` DECIMAL(20,6),
  `business_type` INT,
  `create_time` DATETIME,
  `profit_order_id` BIGINT,
  `update_time` DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_profit_order_weixin` (
  `account` VARCHAR(255),
  `account_type` VARCHAR(255),
  `amount` DECIMAL(20,6),
  `business_type` INT,
  `create_time` DATETIME,
  `profit_order_id` BIGINT,
  `update_time` DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_profit_pay_config` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_profit_settle_config` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `merchant_id` BIGINT,
  `settle_ment_type` INT,
  `settle_time` VARCHAR(255),
  `settle_type` INT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_profit_store` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `ali_user_id` VARCHAR(255),
  `create_time` DATETIME,
  `guide_flag` INT,
  `guide_ratio` FLOAT,
  `manage_ratio` FLOAT,
  `merchant_id` BIGINT,
  `payee` VARCHAR(255),
  `personal_wechat_id` VARCHAR(255),
  `store_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_profit_weixin_receiver` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `deleted` TINYINT,
  `merchant_id` BIGINT,
  `receiver_account` VARCHAR(255),
  `receiver_name` VARCHAR(255),
  `receiver_type` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_prorata` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `effect_time` DATETIME,
  `new_prorata` DOUBLE,
  `old_prorata` DOUBLE,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_prorata_amount_statistic` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agent_id` BIGINT,
  `create_time` DATETIME,
  `manager_id` BIGINT,
  `merchant_id` BIGINT,
  `name` VARCHAR(255),
  `p_agent_id` BIGINT,
  `p_manager_id` BIGINT,
  `p_prorata` DECIMAL(20,6),
  `p_prorata_amount` DECIMAL(20,6),
  `prorata_amount` DECIMAL(20,6),
  `prorata_list` VARCHAR(255),
  `real_prorata_amount` DECIMAL(20,6),
  `total_amount` DECIMAL(20,6),
  `transaction_number` INT,
  `type` INT,
  `year_month` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_prorata_settlement` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agent_id` BIGINT,
  `create_time` DATETIME,
  `merchant_id` BIGINT,
  `pay_prorata` DECIMAL(20,6),
  `sub_agent_id` BIGINT,
  `year_month` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_prorata_settlement_upload` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `file_type` INT,
  `link` VARCHAR(255),
  `operation_type` INT,
  `status` INT,
  `update_time` DATETIME,
  `year_month` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_prorata_statements` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agent_id` BIGINT,
  `create_time` DATETIME,
  `manager_id` BIGINT,
  `merchant_id` BIGINT,
  `prorata_amount` DECIMAL(20,6),
  `total_amount` DECIMAL(20,6),
  `transaction_number` INT,
  `type` INT,
  `year_month` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_prorata_sync_log` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `ali_user_id` VARCHAR(255),
  `create_time` DATETIME,
  `merchant_id` BIGINT,
  `message` VARCHAR(255),
  `sub_mch_id` VARCHAR(255),
  `year_month` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_qrcode_batch` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `batch_id` BIGINT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `download_url` VARCHAR(255),
  `generate_number` BIGINT,
  `is_delete` TINYINT,
  `status` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_qrcode_unactivated` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `batch_id` BIGINT,
  `create_time` DATETIME,
  `qrcode_content` VARCHAR(255),
  `qrcode_id` BIGINT,
  `qrcode_number` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_role_has_component` (
  `component_id` BIGINT NOT NULL,
  `role_id` BIGINT NOT NULL,
  PRIMARY KEY (`component_id`, `role_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_schedule_job` (
  `id` INT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `cron_expression` VARCHAR(255),
  `desc` VARCHAR(255),
  `disable` INT,
  `job_group` VARCHAR(255),
  `job_name` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_ali_auth_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `is_can_pay` TINYINT,
  `isv_id` BIGINT,
  `isv_name` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_num` VARCHAR(255),
  `pay_channel_id` INT,
  `sign_status` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_audit_msg` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `merchant_id` BIGINT,
  `message` VARCHAR(255),
  `pay_channel_id` INT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_best_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `account_name` VARCHAR(255),
  `account_number` VARCHAR(255),
  `account_type` INT,
  `application_type` VARCHAR(255),
  `apply_code` VARCHAR(255),
  `area_code` VARCHAR(255),
  `bank` VARCHAR(255),
  `bank_account_number` VARCHAR(255),
  `bank_address` VARCHAR(255),
  `branch_office` VARCHAR(255),
  `business_license_photo` VARCHAR(255),
  `business_scope` VARCHAR(255),
  `checkstand_photo` VARCHAR(255),
  `city_code` VARCHAR(255),
  `contact_name` VARCHAR(255),
  `contact_phone` VARCHAR(255),
  `create_time` DATETIME,
  `document_photo_negative` VARCHAR(255),
  `document_photo_positive` VARCHAR(255),
  `door_photo` VARCHAR(255),
  `encrypted` TINYINT,
  `found_time` DATETIME,
  `interior_photo` VARCHAR(255),
  `joined_platform` VARCHAR(255),
  `login_no` VARCHAR(255),
  `mcc_code` VARCHAR(255),
  `mch_config_id` BIGINT,
  `merchant_address` VARCHAR(255),
  `merchant_detail_address` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_name` VARCHAR(255),
  `merchant_simple_name` VARCHAR(255),
  `operating_period_deadline` DATETIME,
  `operating_period_is_long` INT,
  `operating_period_start_time` DATETIME,
  `operator_no` VARCHAR(255),
  `other_info` VARCHAR(255),
  `pay_channel_id` INT,
  `post_code` VARCHAR(255),
  `province_code` VARCHAR(255),
  `registration_number` VARCHAR(255),
  `sign_mode` INT,
  `special_industry_info` VARCHAR(255),
  `status` INT,
  `sub_branch` VARCHAR(255),
  `sub_merchant` VARCHAR(255),
  `update_time` DATETIME,
  `version` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_best_merchant_store` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `attribution_grid` VARCHAR(255),
  `baidu_gps_address` VARCHAR(255),
  `business_license_address` VARCHAR(255),
  `campus_name` VARCHAR(255),
  `career_type` VARCHAR(255),
  `create_time` DATETIME,
  `door_photo` VARCHAR(255),
  `gps_address` VARCHAR(255),
  `interior_photo` VARCHAR(255),
  `machine_placement_photo` VARCHAR(255),
  `merchant_id` BIGINT,
  `operating_organization` VARCHAR(255),
  `province_store_name` VARCHAR(255),
  `qrcode_photo` VARCHAR(255),
  `store_address` VARCHAR(255),
  `store_area` INT,
  `store_name` VARCHAR(255),
  `store_simple_name` VARCHAR(255),
  `tenxun_gps_address` VARCHAR(255),
  `township_village` VARCHAR(255),
  `update_time` DATETIME,
  `yes_no_campus` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_bestpoly_merchant` (
  `bestpoly_mch_no` VARCHAR(255),
  `merchant_id` BIGINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_chinaums_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `chinaums_number` VARCHAR(255),
  `create_time` DATETIME,
  `img_bank_card_agreement` VARCHAR(255),
  `img_terminal_sales_agreement` VARCHAR(255),
  `merchant_id` BIGINT,
  `pay_channel_id` INT,
  `status` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_lbf_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `account_number` VARCHAR(255),
  `application_time` DATETIME,
  `bankcard_turnover` DECIMAL(20,6),
  `business_hours` DECIMAL(20,6),
  `business_site_area` DECIMAL(20,6),
  `business_site_nature` TINYINT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `encrypted` TINYINT,
  `img_account` VARCHAR(255),
  `img_checkstand` VARCHAR(255),
  `img_commodity` VARCHAR(255),
  `img_indoor_panorama` VARCHAR(255),
  `img_legalperson_contrary` VARCHAR(255),
  `img_legalperson_front` VARCHAR(255),
  `img_license_transcript` VARCHAR(255),
  `img_lintel` VARCHAR(255),
  `img_organization` VARCHAR(255),
  `img_others` VARCHAR(255),
  `img_payee` VARCHAR(255),
  `img_tax_registration` VARCHAR(255),
  `independent_stores` TINYINT,
  `installment_number` VARCHAR(255),
  `lbf_merchant_name` VARCHAR(255),
  `lease_time` DATETIME,
  `lfq_turnover` DECIMAL(20,6),
  `license_type` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_number_time` DATETIME,
  `mobile_phone` VARCHAR(255),
  `parent_company_name` VARCHAR(255),
  `pay_channel_id` INT,
  `reject_reason` VARCHAR(255),
  `request_id` VARCHAR(255),
  `salesslip_turnover` DECIMAL(20,6),
  `schedule` VARCHAR(255),
  `sign_status` TINYINT,
  `start_business_time` DATETIME,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_la_cara` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `agreement_status` TINYINT,
  `appid` VARCHAR(255),
  `bank_card` VARCHAR(255),
  `bank_card_oss` VARCHAR(255),
  `business_license` VARCHAR(255),
  `business_license_oss` VARCHAR(255),
  `create_time` DATETIME,
  `err_msg` VARCHAR(255),
  `greement` VARCHAR(255),
  `greement_oss` VARCHAR(255),
  `id_card` VARCHAR(255),
  `id_card_oss` VARCHAR(255),
  `la_cara_status` TINYINT,
  `mch_id` BIGINT,
  `merchant_id` BIGINT,
  `pay_channel_id` INT,
  `request_id` VARCHAR(255),
  `special` VARCHAR(255),
  `special_oss` VARCHAR(255),
  `special_status` TINYINT,
  `status` TINYINT,
  `store_checkstand` VARCHAR(255),
  `store_checkstand_oss` VARCHAR(255),
  `store_front` VARCHAR(255),
  `store_front_oss` VARCHAR(255),
  `store_info` VARCHAR(255),
  `store_info_oss` VARCHAR(255),
  `tax_registration` VARCHAR(255),
  `tax_registration_oss` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_lkl_poly_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `account_kind` TINYINT,
  `account_name` VARCHAR(255),
  `account_no` VARCHAR(255),
  `address` VARCHAR(255),
  `alipay_wallet_fee` DECIMAL(20,6),
  `biz_content` VARCHAR(255),
  `biz_name` VARCHAR(255),
  `business_license_number` VARCHAR(255),
  `callback_url` VARCHAR(255),
  `certificate_end` DATETIME,
  `certificate_is_long` INT,
  `certificate_number` VARCHAR(255),
  `certificate_start` DATETIME,
  `certificate_type` TINYINT,
  `city_code` VARCHAR(255),
  `clearing_bank_no` VARCHAR(255),
  `contact_mobile` VARCHAR(255),
  `county_code` VARCHAR(255),
  `create_time` DATETIME,
  `debit_rate` DECIMAL(20,6),
  `id_card` VARCHAR(255),
  `img_agreement` VARCHAR(255),
  `img_bank_card` VARCHAR(255),
  `img_business_licence` VARCHAR(255),
  `img_cashier` VARCHAR(255),
  `img_id_card_behind` VARCHAR(255),
  `img_id_card_front` VARCHAR(255),
  `img_lintel` VARCHAR(255),
  `img_passport` VARCHAR(255),
  `img_personal_photo` VARCHAR(255),
  `img_store` VARCHAR(255),
  `isv_id` BIGINT,
  `isv_name` VARCHAR(255),
  `lakala_merchant_name` VARCHAR(255),
  `legal_representative_name` VARCHAR(255),
  `mcc_code` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_num` VARCHAR(255),
  `message` VARCHAR(255),
  `openning_bank_name` VARCHAR(255),
  `openning_bank_no` VARCHAR(255),
  `province_code` VARCHAR(255),
  `settle_period` VARCHAR(255),
  `sign_status` TINYINT,
  `unionpay_wallet_fee` DECIMAL(20,6),
  `update_time` DATETIME,
  `wechat_pay_fee` DECIMAL(20,6),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_my_bank_fee` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `channel_type` VARCHAR(255),
  `fee_type` VARCHAR(255),
  `fee_value` DECIMAL(20,6),
  `merchant_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_my_bank_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `account_no` VARCHAR(255),
  `address` VARCHAR(255),
  `agreed` TINYINT,
  `alias` VARCHAR(255),
  `app_id` VARCHAR(255),
  `buss_auth_num` VARCHAR(255),
  `cert_org_code` VARCHAR(255),
  `cert_photo_a` VARCHAR(255),
  `cert_photo_b` VARCHAR(255),
  `city` VARCHAR(255),
  `contact_mobile` VARCHAR(255),
  `contact_name` VARCHAR(255),
  `contact_wechat_number` VARCHAR(255),
  `create_time` DATETIME,
  `deal_type` VARCHAR(255),
  `denied_pay_tool_list` VARCHAR(255),
  `disable_reason` VARCHAR(255),
  `district` VARCHAR(255),
  `email` VARCHAR(255),
  `enable_reason` VARCHAR(255),
  `industry_license_photo` VARCHAR(255),
  `isv_id` BIGINT,
  `isv_name` VARCHAR(255),
  `legal_person` VARCHAR(255),
  `license_photo` VARCHAR(255),
  `mcc` VARCHAR(255),
  `mer_status` TINYINT,
  `merchant_id` BIGINT,
  `merchant_name` VARCHAR(255),
  `merchant_num` VARCHAR(255),
  `merchant_type` VARCHAR(255),
  `my_bank_merchant_id` VARCHAR(255),
  `my_bank_status` TINYINT,
  `other_info` VARCHAR(255),
  `other_photo` VARCHAR(255),
  `partner_type` VARCHAR(255),
  `path` VARCHAR(255),
  `pay_channel_list` VARCHAR(255),
  `prg_photo` VARCHAR(255),
  `principal_cert_no` VARCHAR(255),
  `principal_cert_type` VARCHAR(255),
  `principal_mobile` VARCHAR(255),
  `principal_person` VARCHAR(255),
  `province` VARCHAR(255),
  `service_phone_no` VARCHAR(255),
  `settle_mode` VARCHAR(255),
  `shop_photo` VARCHAR(255),
  `sign_status` TINYINT,
  `signed_time` DATETIME,
  `smid` VARCHAR(255),
  `subscribe_app_id` VARCHAR(255),
  `subscribe_merch_id` VARCHAR(255),
  `trade_type_list` VARCHAR(255),
  `update_time` DATETIME,
  `wx_pid` VARCHAR(255),
  `ylb_status` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_my_bank_wechat_channel` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `channel_id` VARCHAR(255),
  `create_time` DATETIME,
  `fail_reason` VARCHAR(255),
  `merchant_id` BIGINT,
  `status` VARCHAR(255),
  `update_time` DATETIME,
  `wechat_merch_id` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_wx_sub_mch_manage` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `business` VARCHAR(255),
  `contact` VARCHAR(255),
  `contact_email` VARCHAR(255),
  `contact_phone` VARCHAR(255),
  `create_time` DATETIME,
  `encrypted` TINYINT,
  `err_msg` VARCHAR(255),
  `merchant_detailaddress` VARCHAR(255),
  `merchant_gbaddress` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_name` VARCHAR(255),
  `merchant_remark` VARCHAR(255),
  `merchant_shortname` VARCHAR(255),
  `micro_mch_id` VARCHAR(255),
  `pay_channel_id` INT,
  `recipient_idcardno` VARCHAR(255),
  `recipient_name` VARCHAR(255),
  `recipient_wechatid` VARCHAR(255),
  `service_phone` VARCHAR(255),
  `status` TINYINT,
  `update_time` DATETIME,
  `wx_isv_id` BIGINT,
  `wx_status` TINYINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_wx_auth_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `is_can_pay` TINYINT,
  `isv_id` BIGINT,
  `isv_name` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_num` VARCHAR(255),
  `pay_channel_id` INT,
  `sign_status` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_xing_ye_account` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `account_code` VARCHAR(255),
  `account_name` VARCHAR(255),
  `account_type` VARCHAR(255),
  `address` VARCHAR(255),
  `bank_id` BIGINT,
  `bank_name` VARCHAR(255),
  `city` VARCHAR(255),
  `contact_line` VARCHAR(255),
  `county` VARCHAR(255),
  `create_time` DATETIME,
  `encrypted` TINYINT,
  `id_card` VARCHAR(255),
  `id_card_type` VARCHAR(255),
  `merchant_id` BIGINT,
  `pay_channel_id` BIGINT,
  `province` VARCHAR(255),
  `tel` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_xing_ye_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `ch_pay_auth` INT,
  `create_time` DATETIME,
  `fee_type` VARCHAR(255),
  `is_have_wx_public` TINYINT,
  `mch_deal_type` INT,
  `mch_id` VARCHAR(255),
  `merchant_id` BIGINT,
  `name` VARCHAR(255),
  `out_merchant_id` BIGINT,
  `pay_channel_id` INT,
  `remark` VARCHAR(255),
  `secret_key` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sign_xing_ye_merchant_detail` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `address` VARCHAR(255),
  `business_license` VARCHAR(255),
  `city` VARCHAR(255),
  `county` VARCHAR(255),
  `create_time` DATETIME,
  `customer_phone` VARCHAR(255),
  `email` VARCHAR(255),
  `encrypted` TINYINT,
  `err_msg` VARCHAR(255),
  `id_code` VARCHAR(255),
  `indentity_photo` VARCHAR(255),
  `indentity_photo_oss` VARCHAR(255),
  `indentity_photo_url` VARCHAR(255),
  `industr_id` BIGINT,
  `legal_person` VARCHAR(255),
  `license_photo` VARCHAR(255),
  `license_photo_oss` VARCHAR(255),
  `license_photo_url` VARCHAR(255),
  `merchant_id` BIGINT,
  `merchant_short_name` VARCHAR(255),
  `org_photo` VARCHAR(255),
  `org_photo_oss` VARCHAR(255),
  `org_photo_url` VARCHAR(255),
  `pay_channel_id` BIGINT,
  `principal` VARCHAR(255),
  `principal_mobile` VARCHAR(255),
  `protocol_photo` VARCHAR(255),
  `protocol_photo_oss` VARCHAR(255),
  `protocol_photo_url` VARCHAR(255),
  `province` VARCHAR(255),
  `status` TINYINT,
  `tel` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_store` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `addr_note` VARCHAR(255),
  `address` VARCHAR(255),
  `api_store_id` VARCHAR(255),
  `city` INT,
  `code` TINYINT,
  `create_time` DATETIME,
  `enable` TINYINT,
  `goods_description` VARCHAR(255),
  `latitude` VARCHAR(255),
  `longitude` VARCHAR(255),
  `merchant_id` BIGINT,
  `name` VARCHAR(255),
  `phone` VARCHAR(255),
  `province` INT,
  `qrcode_id` BIGINT,
  `shop_id` VARCHAR(255),
  `store_logo` VARCHAR(255),
  `store_name` VARCHAR(255),
  `store_no` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_store_user` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `enable` TINYINT,
  `merchant_id` BIGINT,
  `mobile_phone` VARCHAR(255),
  `portrait` VARCHAR(255),
  `realname` VARCHAR(255),
  `sex` TINYINT,
  `store_id` BIGINT,
  `type` TINYINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sys_dict_item` (
  `item_code` VARCHAR(255),
  `item_name` VARCHAR(255),
  `sort` INT,
  `status` TINYINT,
  `type_code` VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_sys_dict_type` (
  `sys_flag` TINYINT,
  `type_code` VARCHAR(255),
  `type_name` VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_user` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `enable` INT,
  `manager_id` BIGINT,
  `password` VARCHAR(255),
  `update_time` DATETIME,
  `username` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_user_has_role` (
  `role_id` BIGINT NOT NULL,
  `user_id` BIGINT NOT NULL,
  PRIMARY KEY (`role_id`, `user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_applet_deploy` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `audit_info` VARCHAR(255),
  `auditid` BIGINT,
  `create_time` DATETIME,
  `deploy_time` DATETIME,
  `merchant_id` BIGINT,
  `product_id` BIGINT,
  `remark` VARCHAR(255),
  `status` INT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_applet_token` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `authorizer_appid` VARCHAR(255),
  `authorizer_refresh_token` VARCHAR(255),
  `authorizer_secret` VARCHAR(255),
  `create_time` DATETIME,
  `merchant_id` BIGINT,
  `pay_switch` INT,
  `product_id` BIGINT,
  `qrcode_url` VARCHAR(255),
  `status` INT,
  `update_time` DATETIME,
  `user_name` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_isv` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `app_id` VARCHAR(255),
  `app_key` VARCHAR(255),
  `app_secret` VARCHAR(255),
  `cert_local_path` VARCHAR(255),
  `cert_password` VARCHAR(255),
  `effect_time` DATETIME,
  `free_charge_coupon` TINYINT,
  `mch_id` VARCHAR(255),
  `name` VARCHAR(255),
  `new_prorata` DOUBLE,
  `this_prorata` DOUBLE,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_oss_image_relation` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `media_id` VARCHAR(255),
  `oss_image_id` VARCHAR(255),
  `public_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_pay_merchant` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `account_bank` TEXT,
  `account_bank_branch` TEXT,
  `account_name` TEXT,
  `account_number` TEXT,
  `account_type` TEXT,
  `account_verification_status` TINYINT,
  `agreement_signed_status` TINYINT,
  `app_download_address` TEXT,
  `app_online` TINYINT,
  `app_scene` TEXT,
  `app_screen_shot` TEXT,
  `business_license` TEXT,
  `business_scope` TEXT,
  `business_term` TEXT,
  `business_term_end` TEXT,
  `business_term_is_long` TEXT,
  `category` TEXT,
  `certificate_number` TEXT,
  `certificate_validity_period_begin` TEXT,
  `certificate_validity_period_end` TEXT,
  `certificate_validity_period_is_long` TEXT,
  `city_of_account_bank` TEXT,
  `contact` TEXT,
  `create_time` DATETIME,
  `creator` BIGINT,
  `data_audit_status` TINYINT,
  `email` TEXT,
  `encrypted` TINYINT,
  `good_description` TEXT,
  `merchant_id` BIGINT,
  `merchant_name` TEXT,
  `merchant_simple_name` TEXT,
  `mobile_phone` TEXT,
  `name_of_certificate_holder` TEXT,
  `offline_scene` TEXT,
  `organization_code` TEXT,
  `organization_code_scanning_part` TEXT,
  `organization_code_validity_period_begin` TEXT,
  `organization_code_validity_period_end` TEXT,
  `organization_code_validity_period_is_long` TEXT,
  `others` TEXT,
  `pay_channel_id` BIGINT,
  `photocopy` TEXT,
  `photocopy_of_certificate` TEXT,
  `photocopy_of_certificate_back` TEXT,
  `public_number_screen_shot` TEXT,
  `refund_apply` TEXT,
  `register_number` TEXT,
  `registered_address` TEXT,
  `service_telephone` TEXT,
  `special_qualification` TEXT,
  `status` TINYINT,
  `store_address` TEXT,
  `type_of_certificate` TEXT,
  `type_of_certificate_holder` TEXT,
  `update_time` DATETIME,
  `verify_status` TINYINT,
  `website` TEXT,
  `website_scene` TEXT,
  `wx_appid_conf` TEXT,
  `wx_isv_id` BIGINT,
  `wx_public_number_name` TEXT,
  `wx_public_number_scene` TEXT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_public_material` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `is_update` VARCHAR(255),
  `media_id` VARCHAR(255),
  `public_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_public_menu` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_public_reply_message` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `content` VARCHAR(255),
  `create_time` DATETIME,
  `is_in_use` VARCHAR(255),
  `merchant_id` BIGINT,
  `public_user_id` BIGINT,
  `type` VARCHAR(255),
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_public_user_info` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `alias` VARCHAR(255),
  `authorization_info` VARCHAR(255),
  `authorizer_access_token` VARCHAR(255),
  `authorizer_appid` VARCHAR(255),
  `authorizer_appscrect` VARCHAR(255),
  `business_info` VARCHAR(255),
  `create_time` DATETIME,
  `head_img` VARCHAR(255),
  `merchant_id` BIGINT,
  `nick_name` VARCHAR(255),
  `qrcode_url` VARCHAR(255),
  `service_type_info` VARCHAR(255),
  `state` VARCHAR(255),
  `update_time` DATETIME,
  `user_name` VARCHAR(255),
  `verify_type_info` VARCHAR(255),
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_refresh_access_token` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `authorizer_refresh_token` VARCHAR(255),
  `create_time` DATETIME,
  `expires_in` VARCHAR(255),
  `public_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_refresh_api_ticket` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `api_ticket` VARCHAR(255),
  `create_time` DATETIME,
  `expires_in` VARCHAR(255),
  `public_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_wx_refresh_jsapi_ticket` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `create_time` DATETIME,
  `expires_in` VARCHAR(255),
  `jsapi_ticket` VARCHAR(255),
  `public_user_id` BIGINT,
  `update_time` DATETIME,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_work_logging` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_xingye_merchant_pay_type` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `api_code` VARCHAR(255),
  `bill_rate` DOUBLE,
  `create_time` DATETIME,
  `merchant_id` BIGINT,
  `rate_operation_time` DATETIME,
  `status` TINYINT,
  `update_bill_rate` DOUBLE,
  `update_time` DATETIME,
  `xy_pay_type_id` BIGINT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_xingye_pay_type` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Tables that other parts also create: add the columns used here if their CREATE ran first
ALTER TABLE `in_agent`
  ADD COLUMN IF NOT EXISTS `address` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `bonus_rate` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `city` INT,
  ADD COLUMN IF NOT EXISTS `company_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `contact` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `contact_phone` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `customer_service_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `end_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `join_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `level` INT,
  ADD COLUMN IF NOT EXISTS `manager_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `p_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_prorata` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `prorata` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `prorata_alipay` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `province` INT,
  ADD COLUMN IF NOT EXISTS `recommend_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `status` INT,
  ADD COLUMN IF NOT EXISTS `term` INT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_ali_isv`
  ADD COLUMN IF NOT EXISTS `ali_key` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `appid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `effect_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `effect_times` DATETIME,
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `new_prorata` DOUBLE,
  ADD COLUMN IF NOT EXISTS `pid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `public_key` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `this_prorata` DOUBLE;
-- an ISV's RSA keys (base64) run past 255 characters
ALTER TABLE `in_ali_isv` MODIFY `ali_key` TEXT, MODIFY `public_key` TEXT;

ALTER TABLE `in_ali_pay_merchant`
  ADD COLUMN IF NOT EXISTS `ali_isv_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `apply_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `audit_desc` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `audit_status` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `creator` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `encrypted` TINYINT,
  ADD COLUMN IF NOT EXISTS `enterprise_logon_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `enterprise_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `error_msg` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `implement_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `is_online` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `is_operating_online` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `is_show` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `isv_uid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `leads_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `notify_mobile` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `online_image` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `online_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `op_role` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `open_shop_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `operate_notify_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `partner_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `pay_channel_id` INT,
  ADD COLUMN IF NOT EXISTS `pay_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `pay_type` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `ref_apply_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `request_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `result_code` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `shop_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `store_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `version` VARCHAR(255);

ALTER TABLE `in_component`
  ADD COLUMN IF NOT EXISTS `code` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `description` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `is_index` TINYINT,
  ADD COLUMN IF NOT EXISTS `menu_sort` INT,
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `plat` TINYINT,
  ADD COLUMN IF NOT EXISTS `show_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `state` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `type` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `url` VARCHAR(255);

ALTER TABLE `in_la_cara_device`
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `device_code` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `sign_la_cara_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_merchant`
  ADD COLUMN IF NOT EXISTS `address` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `agent_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `ali_prorara_limit` DOUBLE,
  ADD COLUMN IF NOT EXISTS `ali_user_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `app_auth_token` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `category` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `cid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `city` INT,
  ADD COLUMN IF NOT EXISTS `contact` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `customer_service_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `email` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `flag_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `goods_description` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `logo_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `manager_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `mobile_phone` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `openid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `p_agent_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_prorata` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `prorara_limit` DOUBLE,
  ADD COLUMN IF NOT EXISTS `province` INT,
  ADD COLUMN IF NOT EXISTS `status` INT,
  ADD COLUMN IF NOT EXISTS `sub_mch_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_merchant_use_product`
  ADD COLUMN IF NOT EXISTS `agent_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `end_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `manager_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `p_agent_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `product_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_merchant_user`
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `edit_username_count` INT,
  ADD COLUMN IF NOT EXISTS `enable` TINYINT,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `openid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `password` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `store_user_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `username` VARCHAR(255);

ALTER TABLE `in_merchant_user_has_merchant_role`
  ;

ALTER TABLE `in_order_pay`
  ADD COLUMN IF NOT EXISTS `agent_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `amount` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `attach` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `body` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `discount` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `merchant_user_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `order_number` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `paid_in_amount` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `pay_channel_id` INT,
  ADD COLUMN IF NOT EXISTS `pay_entry` TINYINT,
  ADD COLUMN IF NOT EXISTS `pay_terminal` TINYINT,
  ADD COLUMN IF NOT EXISTS `pay_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `pay_type` TINYINT,
  ADD COLUMN IF NOT EXISTS `prorata` DOUBLE,
  ADD COLUMN IF NOT EXISTS `qrcode_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `real_pay_amount` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `refund_amount` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `refund_count` INT,
  ADD COLUMN IF NOT EXISTS `refund_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `settlement_refund_fee` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `settlement_total_fee` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `store_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `store_user_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `sub_prorata` DOUBLE,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_order_pay_poster_tmp`
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `pay_entry` TINYINT,
  ADD COLUMN IF NOT EXISTS `poster_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `poster_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_order_transaction`
  ADD COLUMN IF NOT EXISTS `amount` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `order_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_channel_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_entry` TINYINT,
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `type` TINYINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_order_wx_refund`
  ADD COLUMN IF NOT EXISTS `cash_refund_fee` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `cash_refund_fee_type` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `coupon_refund_fee` DECIMAL(20,6),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `order_refund_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `refund_channel` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `refund_fee_type` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `refund_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_pay_channel`
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(255);

ALTER TABLE `in_pay_merchant_channel`
  ADD COLUMN IF NOT EXISTS `is_signed` TINYINT,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_channel_id` INT;

ALTER TABLE `in_pay_merchant_conf`
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_channel_id` INT,
  ADD COLUMN IF NOT EXISTS `pay_entry` TINYINT,
  ADD COLUMN IF NOT EXISTS `pay_type` TINYINT;

ALTER TABLE `in_product_audit`
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `enable` TINYINT,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `product_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `value` TINYINT;

ALTER TABLE `in_product_audit_msg`
  ADD COLUMN IF NOT EXISTS `audit_msg` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `manager_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `product_audit_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_role_has_component`
  ;

ALTER TABLE `in_schedule_job`
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `cron_expression` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `desc` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `disable` INT,
  ADD COLUMN IF NOT EXISTS `job_group` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `job_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_sign_la_cara`
  ADD COLUMN IF NOT EXISTS `agreement_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `appid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `bank_card` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `bank_card_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `business_license` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `business_license_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `err_msg` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `greement` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `greement_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `id_card` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `id_card_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `la_cara_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `mch_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_channel_id` INT,
  ADD COLUMN IF NOT EXISTS `request_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `special` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `special_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `special_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `store_checkstand` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `store_checkstand_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `store_front` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `store_front_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `store_info` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `store_info_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `tax_registration` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `tax_registration_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

ALTER TABLE `in_sign_wx_sub_mch_manage`
  ADD COLUMN IF NOT EXISTS `business` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `contact` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `contact_email` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `contact_phone` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `encrypted` TINYINT,
  ADD COLUMN IF NOT EXISTS `err_msg` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_detailaddress` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_gbaddress` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `merchant_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_remark` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_shortname` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `micro_mch_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `pay_channel_id` INT,
  ADD COLUMN IF NOT EXISTS `recipient_idcardno` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `recipient_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `recipient_wechatid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `service_phone` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `wx_isv_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `wx_status` TINYINT;

ALTER TABLE `in_sign_xing_ye_account`
  ADD COLUMN IF NOT EXISTS `account_code` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `account_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `account_type` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `address` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `bank_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `bank_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `city` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `contact_line` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `county` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `encrypted` TINYINT,
  ADD COLUMN IF NOT EXISTS `id_card` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `id_card_type` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_channel_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `province` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `tel` VARCHAR(255);

ALTER TABLE `in_sign_xing_ye_merchant`
  ADD COLUMN IF NOT EXISTS `ch_pay_auth` INT,
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `fee_type` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `is_have_wx_public` TINYINT,
  ADD COLUMN IF NOT EXISTS `mch_deal_type` INT,
  ADD COLUMN IF NOT EXISTS `mch_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `out_merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_channel_id` INT,
  ADD COLUMN IF NOT EXISTS `remark` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `secret_key` VARCHAR(255);

ALTER TABLE `in_sign_xing_ye_merchant_detail`
  ADD COLUMN IF NOT EXISTS `address` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `business_license` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `city` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `county` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `customer_phone` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `email` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `encrypted` TINYINT,
  ADD COLUMN IF NOT EXISTS `err_msg` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `id_code` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `indentity_photo` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `indentity_photo_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `indentity_photo_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `industr_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `legal_person` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `license_photo` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `license_photo_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `license_photo_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `merchant_short_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `org_photo` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `org_photo_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `org_photo_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `pay_channel_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `principal` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `principal_mobile` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `protocol_photo` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `protocol_photo_oss` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `protocol_photo_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `province` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `tel` VARCHAR(255);

ALTER TABLE `in_sys_dict_item`
  ADD COLUMN IF NOT EXISTS `item_code` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `item_name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `sort` INT,
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `type_code` VARCHAR(255);

ALTER TABLE `in_user`
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `creator` BIGINT,
  ADD COLUMN IF NOT EXISTS `enable` INT,
  ADD COLUMN IF NOT EXISTS `manager_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `password` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `username` VARCHAR(255);

ALTER TABLE `in_user_has_role`
  ;

ALTER TABLE `in_wx_applet_deploy`
  ADD COLUMN IF NOT EXISTS `audit_info` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `auditid` BIGINT,
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `deploy_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `product_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `remark` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `status` INT;

ALTER TABLE `in_wx_applet_token`
  ADD COLUMN IF NOT EXISTS `authorizer_appid` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `authorizer_refresh_token` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `authorizer_secret` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `pay_switch` INT,
  ADD COLUMN IF NOT EXISTS `product_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `qrcode_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `status` INT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `user_name` VARCHAR(255);

ALTER TABLE `in_wx_isv`
  ADD COLUMN IF NOT EXISTS `app_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `app_key` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `app_secret` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `cert_local_path` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `cert_password` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `effect_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `free_charge_coupon` TINYINT,
  ADD COLUMN IF NOT EXISTS `mch_id` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `new_prorata` DOUBLE,
  ADD COLUMN IF NOT EXISTS `this_prorata` DOUBLE;

ALTER TABLE `in_wx_pay_merchant`
  ADD COLUMN IF NOT EXISTS `account_bank` TEXT,
  ADD COLUMN IF NOT EXISTS `account_bank_branch` TEXT,
  ADD COLUMN IF NOT EXISTS `account_name` TEXT,
  ADD COLUMN IF NOT EXISTS `account_number` TEXT,
  ADD COLUMN IF NOT EXISTS `account_type` TEXT,
  ADD COLUMN IF NOT EXISTS `account_verification_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `agreement_signed_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `app_download_address` TEXT,
  ADD COLUMN IF NOT EXISTS `app_online` TINYINT,
  ADD COLUMN IF NOT EXISTS `app_scene` TEXT,
  ADD COLUMN IF NOT EXISTS `app_screen_shot` TEXT,
  ADD COLUMN IF NOT EXISTS `business_license` TEXT,
  ADD COLUMN IF NOT EXISTS `business_scope` TEXT,
  ADD COLUMN IF NOT EXISTS `business_term` TEXT,
  ADD COLUMN IF NOT EXISTS `business_term_end` TEXT,
  ADD COLUMN IF NOT EXISTS `business_term_is_long` TEXT,
  ADD COLUMN IF NOT EXISTS `category` TEXT,
  ADD COLUMN IF NOT EXISTS `certificate_number` TEXT,
  ADD COLUMN IF NOT EXISTS `certificate_validity_period_begin` TEXT,
  ADD COLUMN IF NOT EXISTS `certificate_validity_period_end` TEXT,
  ADD COLUMN IF NOT EXISTS `certificate_validity_period_is_long` TEXT,
  ADD COLUMN IF NOT EXISTS `city_of_account_bank` TEXT,
  ADD COLUMN IF NOT EXISTS `contact` TEXT,
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `creator` BIGINT,
  ADD COLUMN IF NOT EXISTS `data_audit_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `email` TEXT,
  ADD COLUMN IF NOT EXISTS `encrypted` TINYINT,
  ADD COLUMN IF NOT EXISTS `good_description` TEXT,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `merchant_name` TEXT,
  ADD COLUMN IF NOT EXISTS `merchant_simple_name` TEXT,
  ADD COLUMN IF NOT EXISTS `mobile_phone` TEXT,
  ADD COLUMN IF NOT EXISTS `name_of_certificate_holder` TEXT,
  ADD COLUMN IF NOT EXISTS `offline_scene` TEXT,
  ADD COLUMN IF NOT EXISTS `organization_code` TEXT,
  ADD COLUMN IF NOT EXISTS `organization_code_scanning_part` TEXT,
  ADD COLUMN IF NOT EXISTS `organization_code_validity_period_begin` TEXT,
  ADD COLUMN IF NOT EXISTS `organization_code_validity_period_end` TEXT,
  ADD COLUMN IF NOT EXISTS `organization_code_validity_period_is_long` TEXT,
  ADD COLUMN IF NOT EXISTS `others` TEXT,
  ADD COLUMN IF NOT EXISTS `pay_channel_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `photocopy` TEXT,
  ADD COLUMN IF NOT EXISTS `photocopy_of_certificate` TEXT,
  ADD COLUMN IF NOT EXISTS `photocopy_of_certificate_back` TEXT,
  ADD COLUMN IF NOT EXISTS `public_number_screen_shot` TEXT,
  ADD COLUMN IF NOT EXISTS `refund_apply` TEXT,
  ADD COLUMN IF NOT EXISTS `register_number` TEXT,
  ADD COLUMN IF NOT EXISTS `registered_address` TEXT,
  ADD COLUMN IF NOT EXISTS `service_telephone` TEXT,
  ADD COLUMN IF NOT EXISTS `special_qualification` TEXT,
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `store_address` TEXT,
  ADD COLUMN IF NOT EXISTS `type_of_certificate` TEXT,
  ADD COLUMN IF NOT EXISTS `type_of_certificate_holder` TEXT,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `verify_status` TINYINT,
  ADD COLUMN IF NOT EXISTS `website` TEXT,
  ADD COLUMN IF NOT EXISTS `website_scene` TEXT,
  ADD COLUMN IF NOT EXISTS `wx_appid_conf` TEXT,
  ADD COLUMN IF NOT EXISTS `wx_isv_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `wx_public_number_name` TEXT,
  ADD COLUMN IF NOT EXISTS `wx_public_number_scene` TEXT;

ALTER TABLE `in_work_logging`
  ;

ALTER TABLE `in_xingye_merchant_pay_type`
  ADD COLUMN IF NOT EXISTS `api_code` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `bill_rate` DOUBLE,
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `rate_operation_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `update_bill_rate` DOUBLE,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `xy_pay_type_id` BIGINT;

ALTER TABLE `in_xingye_pay_type`
  ;


-- Tables of the com.brivinia.partner.platform mappers (MariaDB, utf8mb4).
-- in_* tables are shared with the com.brivitra.partner.platform records of the same rows; ALTER adds the columns only these records use.

CREATE TABLE IF NOT EXISTS agent_ali_category_detail (
  id BIGINT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) NULL,
  p_id BIGINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_ali_refresh_token (
  id BIGINT NOT NULL AUTO_INCREMENT,
  expires_time DATETIME NULL,
  merchant_id BIGINT NULL,
  refresh_token VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_assist (
  id BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_customer_advice (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_user_id BIGINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_manager (
  id BIGINT NOT NULL AUTO_INCREMENT,
  agent_id BIGINT NULL,
  create_time DATETIME NULL,
  mobile_phone VARCHAR(255) NULL,
  name VARCHAR(255) NULL,
  status INT NULL,
  type TINYINT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_merchant_region_info (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) NULL,
  p_id INT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_message (
  id BIGINT NOT NULL AUTO_INCREMENT,
  accept_id BIGINT NULL,
  content VARCHAR(255) NULL,
  creator BIGINT NULL,
  enable TINYINT NULL,
  manager_id BIGINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_notice (
  id BIGINT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  creator BIGINT NULL,
  published TINYINT NULL,
  release_time DATETIME NULL,
  title VARCHAR(255) NULL,
  un_issue_status TINYINT NULL,
  update_time DATETIME NULL,
  content TEXT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE agent_notice
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS creator BIGINT NULL,
  ADD COLUMN IF NOT EXISTS published TINYINT NULL,
  ADD COLUMN IF NOT EXISTS release_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS title VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS un_issue_status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS content TEXT NULL;

CREATE TABLE IF NOT EXISTS agent_order_ali_pay (
  id BIGINT NOT NULL AUTO_INCREMENT,
  ali_isv_id BIGINT NULL,
  buyer_logon_id BIGINT NULL,
  buyer_pay_amount DECIMAL(20,4) NULL,
  buyer_user_id BIGINT NULL,
  create_time DATETIME NULL,
  invoice_amount DECIMAL(20,4) NULL,
  order_id BIGINT NULL,
  receipt_amount DECIMAL(20,4) NULL,
  total_amount DECIMAL(20,4) NULL,
  trade_no VARCHAR(255) NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_order_lacara_refund (
  id BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_order_refund (
  id BIGINT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  merchant_id BIGINT NULL,
  merchant_user_id BIGINT NULL,
  order_id BIGINT NULL,
  order_transcation_id BIGINT NULL,
  pay_entry TINYINT NULL,
  refund_amount DECIMAL(20,4) NULL,
  refund_order_number VARCHAR(255) NULL,
  refund_time DATETIME NULL,
  settlement_refund_fee DECIMAL(20,4) NULL,
  status TINYINT NULL,
  store_id BIGINT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_order_refund_third (
  id BIGINT NOT NULL AUTO_INCREMENT,
  order_refund_id BIGINT NULL,
  out_trade_no VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_order_wx_pay (
  id BIGINT NOT NULL AUTO_INCREMENT,
  bank_type VARCHAR(255) NULL,
  cash_fee DECIMAL(20,4) NULL,
  cash_fee_type VARCHAR(255) NULL,
  coupon_fee DECIMAL(20,4) NULL,
  create_time DATETIME NULL,
  fee_type VARCHAR(255) NULL,
  is_subscribe VARCHAR(255) NULL,
  openid VARCHAR(255) NULL,
  order_id BIGINT NULL,
  promotion_detail VARCHAR(255) NULL,
  return_msg VARCHAR(255) NULL,
  sub_is_subscribe VARCHAR(255) NULL,
  sub_openid VARCHAR(255) NULL,
  transaction_id VARCHAR(255) NULL,
  update_time DATETIME NULL,
  wx_isv_id BIGINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_prorata_alipay (
  id BIGINT NOT NULL AUTO_INCREMENT,
  effect_time DATETIME NULL,
  new_prorata DECIMAL(20,4) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_qrcode (
  id BIGINT NOT NULL AUTO_INCREMENT,
  amount DECIMAL(20,4) NULL,
  create_time DATETIME NULL,
  enable TINYINT NULL,
  merchant_id BIGINT NULL,
  qrcode_name VARCHAR(255) NULL,
  store_id BIGINT NULL,
  store_user_id BIGINT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE agent_qrcode
  ADD COLUMN IF NOT EXISTS amount DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS enable TINYINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS qrcode_name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS store_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS store_user_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS agent_role (
  id BIGINT NOT NULL AUTO_INCREMENT,
  code VARCHAR(255) NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_sign_ali_merchant (
  id BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_sign_wx_merchant (
  id BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS agent_version_recode (
  id BIGINT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  version_content VARCHAR(255) NULL,
  version_number VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE agent_version_recode
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS version_content VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS version_number VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_agent (
  id BIGINT NOT NULL AUTO_INCREMENT,
  company_name VARCHAR(255) NULL,
  contact VARCHAR(255) NULL,
  contact_phone VARCHAR(255) NULL,
  create_time DATETIME NULL,
  customer_service_id BIGINT NULL,
  end_time DATETIME NULL,
  join_time DATETIME NULL,
  level INT NULL,
  manager_id BIGINT NULL,
  p_id BIGINT NULL,
  prorata DECIMAL(20,4) NULL,
  prorata_alipay DECIMAL(20,4) NULL,
  recommend_id BIGINT NULL,
  status INT NULL,
  term INT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_agent
  ADD COLUMN IF NOT EXISTS company_name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS contact VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS contact_phone VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS customer_service_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS end_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS join_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS level INT NULL,
  ADD COLUMN IF NOT EXISTS manager_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS p_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS prorata DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS prorata_alipay DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS recommend_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS status INT NULL,
  ADD COLUMN IF NOT EXISTS term INT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_ali_isv (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pid VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_ali_isv
  ADD COLUMN IF NOT EXISTS pid VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_ali_pay_merchant (
  id BIGINT NOT NULL AUTO_INCREMENT,
  ali_isv_id BIGINT NULL,
  apply_id BIGINT NULL,
  audit_status VARCHAR(255) NULL,
  error_msg VARCHAR(255) NULL,
  isv_uid VARCHAR(255) NULL,
  merchant_id BIGINT NULL,
  open_shop_status TINYINT NULL,
  pay_channel_id INT NULL,
  pay_status TINYINT NULL,
  request_id VARCHAR(255) NULL,
  shop_id VARCHAR(255) NULL,
  status TINYINT NULL,
  store_id VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_ali_pay_merchant
  ADD COLUMN IF NOT EXISTS ali_isv_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS apply_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS audit_status VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS error_msg VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS isv_uid VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS open_shop_status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS pay_channel_id INT NULL,
  ADD COLUMN IF NOT EXISTS pay_status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS request_id VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS shop_id VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS store_id VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_component (
  id BIGINT NOT NULL AUTO_INCREMENT,
  code VARCHAR(255) NULL,
  create_time DATETIME NULL,
  is_index TINYINT NULL,
  name VARCHAR(255) NULL,
  parent_id BIGINT NULL,
  show_name VARCHAR(255) NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_component
  ADD COLUMN IF NOT EXISTS code VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS is_index TINYINT NULL,
  ADD COLUMN IF NOT EXISTS name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS parent_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS show_name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_la_cara_device (
  id BIGINT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  device_code VARCHAR(255) NULL,
  merchant_id BIGINT NULL,
  sign_la_cara_id BIGINT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_la_cara_device
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS device_code VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS sign_la_cara_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_merchant (
  id BIGINT NOT NULL AUTO_INCREMENT,
  agent_id BIGINT NULL,
  ali_prorara_limit DOUBLE NULL,
  app_auth_token VARCHAR(255) NULL,
  category VARCHAR(255) NULL,
  contact VARCHAR(255) NULL,
  create_time DATETIME NULL,
  email VARCHAR(255) NULL,
  flag_id VARCHAR(255) NULL,
  manager_id BIGINT NULL,
  mobile_phone VARCHAR(255) NULL,
  name VARCHAR(255) NULL,
  p_agent_id BIGINT NULL,
  status INT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_merchant
  ADD COLUMN IF NOT EXISTS agent_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS ali_prorara_limit DOUBLE NULL,
  ADD COLUMN IF NOT EXISTS app_auth_token VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS category VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS contact VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS email VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS flag_id VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS manager_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS mobile_phone VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS p_agent_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS status INT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_merchant_use_product (
  id BIGINT NOT NULL AUTO_INCREMENT,
  agent_id BIGINT NULL,
  manager_id BIGINT NULL,
  merchant_id BIGINT NULL,
  p_agent_id BIGINT NULL,
  product_id BIGINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_merchant_use_product
  ADD COLUMN IF NOT EXISTS agent_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS manager_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS p_agent_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS product_id BIGINT NULL;

CREATE TABLE IF NOT EXISTS in_merchant_user (
  id BIGINT NOT NULL AUTO_INCREMENT,
  enable TINYINT NULL,
  merchant_id BIGINT NULL,
  openid VARCHAR(255) NULL,
  password VARCHAR(255) NULL,
  store_user_id BIGINT NULL,
  update_time DATETIME NULL,
  username VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_merchant_user
  ADD COLUMN IF NOT EXISTS enable TINYINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS openid VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS password VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS store_user_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS username VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_merchant_user_has_merchant_role (
  merchant_role_id BIGINT NULL,
  merchant_user_id BIGINT NULL,
  PRIMARY KEY (merchant_role_id, merchant_user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_merchant_user_has_merchant_role
  ADD COLUMN IF NOT EXISTS merchant_role_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_user_id BIGINT NULL;

CREATE TABLE IF NOT EXISTS in_order_pay (
  id BIGINT NOT NULL AUTO_INCREMENT,
  agent_id BIGINT NULL,
  amount DECIMAL(20,4) NULL,
  body VARCHAR(255) NULL,
  create_time DATETIME NULL,
  discount DECIMAL(20,4) NULL,
  merchant_id BIGINT NULL,
  merchant_user_id BIGINT NULL,
  note VARCHAR(255) NULL,
  order_number VARCHAR(255) NULL,
  paid_in_amount DECIMAL(20,4) NULL,
  pay_channel_id INT NULL,
  pay_entry TINYINT NULL,
  pay_terminal TINYINT NULL,
  pay_time DATETIME NULL,
  pay_type TINYINT NULL,
  qrcode_id BIGINT NULL,
  real_pay_amount DECIMAL(20,4) NULL,
  refund_amount DECIMAL(20,4) NULL,
  refund_count INT NULL,
  refund_time DATETIME NULL,
  settlement_refund_fee DECIMAL(20,4) NULL,
  settlement_total_fee DECIMAL(20,4) NULL,
  status TINYINT NULL,
  store_id BIGINT NULL,
  store_user_id BIGINT NULL,
  update_time DATETIME NULL,
  attach TEXT NULL,
  detail TEXT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_order_pay
  ADD COLUMN IF NOT EXISTS agent_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS amount DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS body VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS discount DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_user_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS note VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS order_number VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS paid_in_amount DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS pay_channel_id INT NULL,
  ADD COLUMN IF NOT EXISTS pay_entry TINYINT NULL,
  ADD COLUMN IF NOT EXISTS pay_terminal TINYINT NULL,
  ADD COLUMN IF NOT EXISTS pay_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS pay_type TINYINT NULL,
  ADD COLUMN IF NOT EXISTS qrcode_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS real_pay_amount DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS refund_amount DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS refund_count INT NULL,
  ADD COLUMN IF NOT EXISTS refund_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS settlement_refund_fee DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS settlement_total_fee DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS store_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS store_user_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS attach TEXT NULL,
  ADD COLUMN IF NOT EXISTS detail TEXT NULL;

CREATE TABLE IF NOT EXISTS in_order_pay_poster_tmp (
  id BIGINT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  poster_oss VARCHAR(255) NULL,
  poster_url VARCHAR(255) NULL,
  status TINYINT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_order_pay_poster_tmp
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS poster_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS poster_url VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_order_transaction (
  id BIGINT NOT NULL AUTO_INCREMENT,
  amount DECIMAL(20,4) NULL,
  create_time DATETIME NULL,
  end_time DATETIME NULL,
  order_id BIGINT NULL,
  pay_channel_id BIGINT NULL,
  pay_entry TINYINT NULL,
  status TINYINT NULL,
  type TINYINT NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_order_transaction
  ADD COLUMN IF NOT EXISTS amount DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS end_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS order_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS pay_channel_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS pay_entry TINYINT NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS type TINYINT NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_order_wx_refund (
  id BIGINT NOT NULL AUTO_INCREMENT,
  cash_refund_fee DECIMAL(20,4) NULL,
  create_time DATETIME NULL,
  order_refund_id BIGINT NULL,
  refund_channel VARCHAR(255) NULL,
  refund_id VARCHAR(255) NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_order_wx_refund
  ADD COLUMN IF NOT EXISTS cash_refund_fee DECIMAL(20,4) NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS order_refund_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS refund_channel VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS refund_id VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_pay_channel (
  id INT NOT NULL AUTO_INCREMENT,
  clazz VARCHAR(255) NULL,
  name VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_pay_channel
  ADD COLUMN IF NOT EXISTS clazz VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS name VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_pay_merchant_channel (
  id BIGINT NOT NULL AUTO_INCREMENT,
  is_signed TINYINT NULL,
  merchant_id BIGINT NULL,
  pay_channel_id INT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_pay_merchant_channel
  ADD COLUMN IF NOT EXISTS is_signed TINYINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS pay_channel_id INT NULL;

CREATE TABLE IF NOT EXISTS in_pay_merchant_conf (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NULL,
  pay_channel_id INT NULL,
  pay_entry TINYINT NULL,
  pay_type TINYINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_pay_merchant_conf
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS pay_channel_id INT NULL,
  ADD COLUMN IF NOT EXISTS pay_entry TINYINT NULL,
  ADD COLUMN IF NOT EXISTS pay_type TINYINT NULL;

CREATE TABLE IF NOT EXISTS in_product_audit (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NULL,
  product_id BIGINT NULL,
  status TINYINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_product_audit
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS product_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL;

CREATE TABLE IF NOT EXISTS in_product_audit_msg (
  id BIGINT NOT NULL AUTO_INCREMENT,
  audit_msg VARCHAR(255) NULL,
  manager_id BIGINT NULL,
  merchant_id BIGINT NULL,
  product_audit_id BIGINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_product_audit_msg
  ADD COLUMN IF NOT EXISTS audit_msg VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS manager_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS product_audit_id BIGINT NULL;

CREATE TABLE IF NOT EXISTS in_role_has_component (
  component_id BIGINT NULL,
  role_id BIGINT NULL,
  PRIMARY KEY (component_id, role_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_role_has_component
  ADD COLUMN IF NOT EXISTS component_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS role_id BIGINT NULL;

CREATE TABLE IF NOT EXISTS in_schedule_job (
  id INT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  cron_expression VARCHAR(255) NULL,
  `desc` VARCHAR(255) NULL,
  disable INT NULL,
  job_group VARCHAR(255) NULL,
  job_name VARCHAR(255) NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_schedule_job
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS cron_expression VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS `desc` VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS disable INT NULL,
  ADD COLUMN IF NOT EXISTS job_group VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS job_name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

CREATE TABLE IF NOT EXISTS in_sign_la_cara (
  id BIGINT NOT NULL AUTO_INCREMENT,
  appid VARCHAR(255) NULL,
  bank_card VARCHAR(255) NULL,
  bank_card_oss VARCHAR(255) NULL,
  business_license VARCHAR(255) NULL,
  business_license_oss VARCHAR(255) NULL,
  err_msg VARCHAR(255) NULL,
  greement VARCHAR(255) NULL,
  greement_oss VARCHAR(255) NULL,
  id_card VARCHAR(255) NULL,
  id_card_oss VARCHAR(255) NULL,
  la_cara_status TINYINT NULL,
  mch_id VARCHAR(255) NULL,
  merchant_id BIGINT NULL,
  pay_channel_id INT NULL,
  special VARCHAR(255) NULL,
  special_oss VARCHAR(255) NULL,
  special_status TINYINT NULL,
  status TINYINT NULL,
  store_checkstand VARCHAR(255) NULL,
  store_checkstand_oss VARCHAR(255) NULL,
  store_front VARCHAR(255) NULL,
  store_front_oss VARCHAR(255) NULL,
  store_info VARCHAR(255) NULL,
  store_info_oss VARCHAR(255) NULL,
  tax_registration VARCHAR(255) NULL,
  tax_registration_oss VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_sign_la_cara
  ADD COLUMN IF NOT EXISTS appid VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS bank_card VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS bank_card_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS business_license VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS business_license_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS err_msg VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS greement VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS greement_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS id_card VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS id_card_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS la_cara_status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS mch_id VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS pay_channel_id INT NULL,
  ADD COLUMN IF NOT EXISTS special VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS special_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS special_status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS store_checkstand VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS store_checkstand_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS store_front VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS store_front_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS store_info VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS store_info_oss VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS tax_registration VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS tax_registration_oss VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_sign_wx_sub_mch_manage (
  id BIGINT NOT NULL AUTO_INCREMENT,
  err_msg VARCHAR(255) NULL,
  micro_mch_id VARCHAR(255) NULL,
  status TINYINT NULL,
  wx_isv_id BIGINT NULL,
  wx_status TINYINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_sign_wx_sub_mch_manage
  ADD COLUMN IF NOT EXISTS err_msg VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS micro_mch_id VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS wx_isv_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS wx_status TINYINT NULL;

CREATE TABLE IF NOT EXISTS in_sign_xing_ye_account (
  id BIGINT NOT NULL AUTO_INCREMENT,
  account_code VARCHAR(255) NULL,
  account_name VARCHAR(255) NULL,
  account_type VARCHAR(255) NULL,
  address VARCHAR(255) NULL,
  bank_id BIGINT NULL,
  bank_name VARCHAR(255) NULL,
  city VARCHAR(255) NULL,
  contact_line VARCHAR(255) NULL,
  county VARCHAR(255) NULL,
  id_card VARCHAR(255) NULL,
  id_card_type VARCHAR(255) NULL,
  province VARCHAR(255) NULL,
  tel VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_sign_xing_ye_account
  ADD COLUMN IF NOT EXISTS account_code VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS account_name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS account_type VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS address VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS bank_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS bank_name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS city VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS contact_line VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS county VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS id_card VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS id_card_type VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS province VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS tel VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_sign_xing_ye_merchant (
  id BIGINT NOT NULL AUTO_INCREMENT,
  ch_pay_auth INT NULL,
  fee_type VARCHAR(255) NULL,
  mch_deal_type INT NULL,
  mch_id VARCHAR(255) NULL,
  merchant_id BIGINT NULL,
  name VARCHAR(255) NULL,
  remark VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_sign_xing_ye_merchant
  ADD COLUMN IF NOT EXISTS ch_pay_auth INT NULL,
  ADD COLUMN IF NOT EXISTS fee_type VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS mch_deal_type INT NULL,
  ADD COLUMN IF NOT EXISTS mch_id VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS remark VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_sign_xing_ye_merchant_detail (
  id BIGINT NOT NULL AUTO_INCREMENT,
  address VARCHAR(255) NULL,
  business_license VARCHAR(255) NULL,
  city VARCHAR(255) NULL,
  county VARCHAR(255) NULL,
  customer_phone VARCHAR(255) NULL,
  email VARCHAR(255) NULL,
  err_msg VARCHAR(255) NULL,
  id_code VARCHAR(255) NULL,
  indentity_photo VARCHAR(255) NULL,
  industr_id BIGINT NULL,
  legal_person VARCHAR(255) NULL,
  license_photo VARCHAR(255) NULL,
  merchant_id BIGINT NULL,
  merchant_short_name VARCHAR(255) NULL,
  org_photo VARCHAR(255) NULL,
  pay_channel_id INT NULL,
  principal VARCHAR(255) NULL,
  principal_mobile VARCHAR(255) NULL,
  protocol_photo VARCHAR(255) NULL,
  province VARCHAR(255) NULL,
  status TINYINT NULL,
  tel VARCHAR(255) NULL,
  xy_status TINYINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_sign_xing_ye_merchant_detail
  ADD COLUMN IF NOT EXISTS address VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS business_license VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS city VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS county VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS customer_phone VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS email VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS err_msg VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS id_code VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS indentity_photo VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS industr_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS legal_person VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS license_photo VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS merchant_short_name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS org_photo VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS pay_channel_id INT NULL,
  ADD COLUMN IF NOT EXISTS principal VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS principal_mobile VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS protocol_photo VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS province VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS tel VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS xy_status TINYINT NULL;

CREATE TABLE IF NOT EXISTS in_user (
  id BIGINT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  creator BIGINT NULL,
  enable INT NULL,
  manager_id BIGINT NULL,
  password VARCHAR(255) NULL,
  update_time DATETIME NULL,
  username VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_user
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS creator BIGINT NULL,
  ADD COLUMN IF NOT EXISTS enable INT NULL,
  ADD COLUMN IF NOT EXISTS manager_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS password VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS username VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_user_has_role (
  role_id BIGINT NULL,
  user_id BIGINT NULL,
  PRIMARY KEY (role_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_user_has_role
  ADD COLUMN IF NOT EXISTS role_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS user_id BIGINT NULL;

CREATE TABLE IF NOT EXISTS in_work_logging (
  id BIGINT NOT NULL AUTO_INCREMENT,
  agent_id BIGINT NULL,
  content VARCHAR(255) NULL,
  customer_service_id BIGINT NULL,
  mobile_phone VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_work_logging
  ADD COLUMN IF NOT EXISTS agent_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS content VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS customer_service_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS mobile_phone VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_wx_isv (
  id BIGINT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_wx_isv
  ADD COLUMN IF NOT EXISTS name VARCHAR(255) NULL;

CREATE TABLE IF NOT EXISTS in_wx_pay_merchant (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NULL,
  profit_sharing INT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_wx_pay_merchant
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS profit_sharing INT NULL;

CREATE TABLE IF NOT EXISTS in_xingye_merchant_pay_type (
  id BIGINT NOT NULL AUTO_INCREMENT,
  bill_rate DOUBLE NULL,
  create_time DATETIME NULL,
  merchant_id BIGINT NULL,
  rate_operation_time DATETIME NULL,
  status TINYINT NULL,
  update_bill_rate DOUBLE NULL,
  update_time DATETIME NULL,
  xy_pay_type_id BIGINT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_xingye_merchant_pay_type
  ADD COLUMN IF NOT EXISTS bill_rate DOUBLE NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS rate_operation_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS update_bill_rate DOUBLE NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS xy_pay_type_id BIGINT NULL;

CREATE TABLE IF NOT EXISTS in_xingye_pay_type (
  id BIGINT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_xingye_pay_type
;

CREATE TABLE IF NOT EXISTS order_pay_exception (
  id BIGINT NOT NULL AUTO_INCREMENT,
  create_time DATETIME NULL,
  err_code VARCHAR(255) NULL,
  merchant_id BIGINT NULL,
  merchant_user_id BIGINT NULL,
  order_number VARCHAR(255) NULL,
  out_trade_no VARCHAR(255) NULL,
  pay_channel_id BIGINT NULL,
  pay_entry TINYINT NULL,
  pay_terminal TINYINT NULL,
  pay_type TINYINT NULL,
  store_id BIGINT NULL,
  store_user_id BIGINT NULL,
  err_msg TEXT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS schedule_job_log (
  id INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_order_pay ADD COLUMN IF NOT EXISTS prorata DOUBLE, ADD COLUMN IF NOT EXISTS sub_prorata DOUBLE;


-- taking payments (tables the payment mapper XML and repositories use)
CREATE TABLE IF NOT EXISTS in_audio (
  id BIGINT NOT NULL AUTO_INCREMENT,
  device_num VARCHAR(64) NOT NULL,
  create_time DATETIME NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_audio_device_num (device_num)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_audio_qrcode_ref (
  id BIGINT NOT NULL AUTO_INCREMENT,
  audio_id BIGINT NULL,
  qrcode_id BIGINT NULL,
  device_num VARCHAR(64) NULL,
  status TINYINT NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_audio_qrcode_ref_qrcode (qrcode_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_order_lbf_poly_pay (
  id BIGINT NOT NULL AUTO_INCREMENT,
  order_id BIGINT NULL,
  out_order_num VARCHAR(64) NULL,
  mer_order_no VARCHAR(64) NULL,
  pay_chl_desc VARCHAR(64) NULL,
  mrk_info VARCHAR(255) NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_order_lbf_poly_pay_order (order_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_order_cash_pay (
  id BIGINT NOT NULL AUTO_INCREMENT,
  agent_id BIGINT NULL,
  merchant_id BIGINT NULL,
  merchant_user_id BIGINT NULL,
  store_id BIGINT NULL,
  store_user_id BIGINT NULL,
  order_number VARCHAR(64) NULL,
  amount DECIMAL(12,2) NULL,
  paid_in_amount DECIMAL(12,2) NULL,
  change_amount DECIMAL(12,2) NULL,
  pay_terminal INT NULL,
  status INT NULL,
  body VARCHAR(255) NULL,
  detail TEXT NULL,
  attach VARCHAR(255) NULL,
  note VARCHAR(255) NULL,
  pay_time DATETIME NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_order_cash_pay_number (order_number)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_payment_config (
  id BIGINT NOT NULL AUTO_INCREMENT,
  pay_entry TINYINT NULL,
  pay_type TINYINT NULL,
  closed TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_ali_pay_merchant_seller (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NOT NULL,
  p_merchant_id BIGINT NOT NULL,
  ali_pid VARCHAR(64) NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_ali_pay_merchant_seller (merchant_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_wx_pay_goods_tag (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NOT NULL,
  goods_tag VARCHAR(64) NULL,
  PRIMARY KEY (id),
  UNIQUE KEY uk_wx_pay_goods_tag_merchant (merchant_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- seed rows of the pay-entry / pay-status dictionary offered by /config/ticketing/info
CREATE TABLE IF NOT EXISTS in_sys_dict_item (
  item_code VARCHAR(255),
  item_name VARCHAR(255),
  sort INT,
  status TINYINT,
  type_code VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- dictionary read by MobilepaymentMapper (pay entries / sub-order statuses offered in /config/ticketing/info)
INSERT INTO in_sys_dict_item (type_code, item_code, item_name, status, sort)
SELECT t.type_code, t.item_code, t.item_name, 1, t.sort FROM (
  SELECT 'pay_entry' AS type_code, '0' AS item_code, '微信支付' AS item_name, 1 AS sort UNION ALL
  SELECT 'pay_entry', '1', '支付宝', 2 UNION ALL
  SELECT 'pay_entry', '2', '银行卡', 3 UNION ALL
  SELECT 'pay_entry', '3', '翼支付', 4 UNION ALL
  SELECT 'pay_entry', '5', '银联二维码', 5 UNION ALL
  SELECT 'pay_status', '0', '支付成功', 1 UNION ALL
  SELECT 'pay_status', '1', '支付失败', 2 UNION ALL
  SELECT 'pay_status', '3', '退款', 3
) t WHERE NOT EXISTS (SELECT 1 FROM in_sys_dict_item d WHERE d.type_code = t.type_code AND d.item_code = t.item_code);

-- invoices listed by InvoiceSearchQuery (/product/invoice/merchant-list, store-list, *-info)
CREATE TABLE IF NOT EXISTS in_invoice (
  id BIGINT NOT NULL AUTO_INCREMENT,
  serial_no VARCHAR(64) NULL,
  merchant_id BIGINT NULL,
  store_id BIGINT NULL,
  invoice_title VARCHAR(128) NULL,
  invoice_no VARCHAR(64) NULL,
  phone VARCHAR(32) NULL,
  amount DECIMAL(12,2) NULL,
  tax_amount DECIMAL(12,2) NULL,
  status TINYINT NULL,
  apply_date DATETIME NULL,
  invoice_date DATETIME NULL,
  tax_no VARCHAR(64) NULL,
  email VARCHAR(128) NULL,
  pdf_url VARCHAR(255) NULL,
  PRIMARY KEY (id),
  KEY idx_in_invoice_merchant (merchant_id, apply_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- interactive activity message wall (ActivityMsgService, /activity-msg/*)
CREATE TABLE IF NOT EXISTS activity_interactive (
  id BIGINT NOT NULL AUTO_INCREMENT,
  activity_id BIGINT NULL,
  merchant_id BIGINT NULL,
  status TINYINT NULL,
  create_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS activity_key_word (
  id BIGINT NOT NULL AUTO_INCREMENT,
  activity_id BIGINT NULL,
  key_word VARCHAR(64) NULL,
  create_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_activity_key_word_activity (activity_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS activity_msg (
  id BIGINT NOT NULL AUTO_INCREMENT,
  activity_id BIGINT NULL,
  activity_user_id BIGINT NULL,
  msg VARCHAR(1024) NULL,
  msg_type TINYINT NULL,
  status TINYINT NULL,
  create_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_activity_msg_activity (activity_id, id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- merchant accounts, stores, QR codes and orders
CREATE TABLE IF NOT EXISTS merchant_operation_log (
  id BIGINT NOT NULL AUTO_INCREMENT,
  username VARCHAR(64),
  oper_time DATETIME,
  ip VARCHAR(64),
  channel BIGINT,
  status BIGINT,
  flag BIGINT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS agent_notice (
  id BIGINT NOT NULL AUTO_INCREMENT,
  title VARCHAR(255),
  content TEXT,
  published TINYINT DEFAULT 0,
  un_issue_status TINYINT,
  release_time DATETIME,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- merchant order list/notes read in_order_pay (order-stream part) and need a note column
ALTER TABLE in_order_pay ADD COLUMN IF NOT EXISTS note VARCHAR(255) NULL;
CREATE TABLE IF NOT EXISTS agent_qrcode (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NULL,
  store_id BIGINT NULL,
  store_user_id BIGINT NULL,
  qrcode_name VARCHAR(128) NULL,
  amount DECIMAL(12,2) NULL,
  enable TINYINT DEFAULT 0,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
ALTER TABLE agent_qrcode ADD COLUMN IF NOT EXISTS store_user_id BIGINT NULL;
ALTER TABLE agent_qrcode ADD COLUMN IF NOT EXISTS amount DECIMAL(12,2) NULL;
ALTER TABLE agent_qrcode ADD COLUMN IF NOT EXISTS enable TINYINT DEFAULT 0;
ALTER TABLE agent_qrcode ADD COLUMN IF NOT EXISTS create_time DATETIME NULL;
ALTER TABLE agent_qrcode ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;
CREATE TABLE IF NOT EXISTS agent_version_recode (
  id BIGINT NOT NULL AUTO_INCREMENT,
  version_number VARCHAR(32) NULL,
  version_content TEXT NULL,
  create_time DATETIME NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- users and rights, merchants and stores, products and publishing
-- in_open_org needs one more column for MerchantDalDomainMapper.fromManagerByAgent (org -> agent):
--   ALTER TABLE in_open_org ADD COLUMN IF NOT EXISTS agent_id BIGINT;
-- in_merchant_user needs edit_username_count INT and openid VARCHAR(64) (MerchantUserRepository).

CREATE TABLE IF NOT EXISTS agent_client_token (
  mac_code VARCHAR(128),
  merchant_user_id BIGINT,
  token VARCHAR(128)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_sign_scenic_applet (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT,
  product_audit_id BIGINT,
  sign_status TINYINT,
  depoly_status TINYINT,
  applet_sign_status TINYINT,
  depoly_time DATETIME,
  sign_time DATETIME,
  applet_name_cn VARCHAR(255),
  applet_name_en VARCHAR(255),
  applet_logo VARCHAR(255),
  applet_slogan VARCHAR(255),
  app_desc VARCHAR(255),
  merchant_service_phone VARCHAR(255),
  province VARCHAR(255),
  province_name VARCHAR(255),
  city VARCHAR(255),
  city_name VARCHAR(255),
  address VARCHAR(255),
  merchant_contact_name VARCHAR(255),
  merchant_contact_phone VARCHAR(255),
  merchant_contact_mail VARCHAR(255),
  item_id VARCHAR(255),
  app_auth_token VARCHAR(255),
  auth_appid VARCHAR(255),
  batch_no VARCHAR(255),
  mini_version_uploaded TINYINT,
  message_template_id VARCHAR(255),
  app_version VARCHAR(255),
  app_version_desc VARCHAR(255),
  template_id VARCHAR(255),
  region_type VARCHAR(255),
  app_category_ids VARCHAR(255),
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_sign_zhima_rent (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT,
  sign_status TINYINT,
  mcc VARCHAR(255),
  mcc_name VARCHAR(255),
  company_alias VARCHAR(255),
  company_logo VARCHAR(255),
  use_scenes_type VARCHAR(255),
  use_scenes_other VARCHAR(255),
  conflict_solve_name VARCHAR(255),
  conflict_solve_phone VARCHAR(255),
  conflict_solve_mail VARCHAR(255),
  service_solve_name VARCHAR(255),
  service_solve_phone VARCHAR(255),
  service_solve_mail VARCHAR(255),
  data_solve_name VARCHAR(255),
  data_solve_phone VARCHAR(255),
  data_solve_mail VARCHAR(255),
  sign_time DATETIME,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_sign_scenic_message_template (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT,
  sign_scenic_applet_id BIGINT,
  template_library_id VARCHAR(255),
  key_word_list VARCHAR(255),
  user_template_id VARCHAR(255),
  type TINYINT,
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_scenic_merchant_subscribe (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT,
  product_id BIGINT,
  com_order_id VARCHAR(255),
  title VARCHAR(255),
  name VARCHAR(255),
  merchant_pid VARCHAR(255),
  contactor VARCHAR(255),
  phone VARCHAR(255),
  order_item_num INT,
  order_time DATETIME,
  total_price DECIMAL(12,2),
  pickup_code VARCHAR(255),
  auth_ticket VARCHAR(255),
  join_time DATETIME,
  app_id VARCHAR(255),
  timestamp VARCHAR(255),
  status TINYINT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_open_org ADD COLUMN IF NOT EXISTS agent_id BIGINT;


-- member tables
CREATE TABLE IF NOT EXISTS `in_member` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `register_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `register_store_id` BIGINT DEFAULT NULL,
  `register_store_user_id` BIGINT DEFAULT NULL,
  `register_terminal_type` TINYINT DEFAULT NULL,
  `register_terminal_num` VARCHAR(255) DEFAULT NULL,
  `register_merchant_user_id` BIGINT DEFAULT NULL,
  `member_card_num` VARCHAR(255) DEFAULT NULL,
  `nick_name` VARCHAR(255) DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `mobile` VARCHAR(255) DEFAULT NULL,
  `sex` TINYINT DEFAULT NULL,
  `birthday` DATETIME DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `agreement` TINYINT DEFAULT NULL,
  `headimgurl` VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_account` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `member_id` BIGINT DEFAULT NULL,
  `available_score` BIGINT DEFAULT NULL,
  `available_balance` DECIMAL(16,2) DEFAULT NULL,
  `total_score` BIGINT DEFAULT NULL,
  `total_recharge_balance` DECIMAL(16,2) DEFAULT NULL,
  `total_give_balance` DECIMAL(16,2) DEFAULT NULL,
  `total_consume_count` INT DEFAULT NULL,
  `last_consume_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_config` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `custom_recharge` TINYINT DEFAULT NULL,
  `subscribe_pn_gift_score` INT DEFAULT NULL,
  `card_consumer_grant_score` INT DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `stored_func` INT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_coupon` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `act_time_end` DATETIME DEFAULT NULL,
  `act_time_start` DATETIME DEFAULT NULL,
  `coupon_number` VARCHAR(255) DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `amount` DECIMAL(16,2) DEFAULT NULL,
  `type` INT DEFAULT NULL,
  `logo` VARCHAR(255) DEFAULT NULL,
  `valid_type` INT DEFAULT NULL,
  `valid_time_start` DATETIME DEFAULT NULL,
  `valid_time_end` DATETIME DEFAULT NULL,
  `claimed_time` INT DEFAULT NULL,
  `total_inventory` BIGINT DEFAULT NULL,
  `avail_inventory` BIGINT DEFAULT NULL,
  `remark` VARCHAR(255) DEFAULT NULL,
  `mini_expend_limit` DECIMAL(16,2) DEFAULT NULL,
  `claim_upper_limit` INT DEFAULT NULL,
  `remind_type` INT DEFAULT NULL,
  `use_time_week` VARCHAR(255) DEFAULT NULL,
  `use_time_day` VARCHAR(255) DEFAULT NULL,
  `coupon_source_type` INT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `deleted` INT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_coupon_use_store` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `mbr_coupon_id` BIGINT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_has_coupon` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `member_id` BIGINT DEFAULT NULL,
  `mbr_coupon_id` BIGINT DEFAULT NULL,
  `verify_status` INT DEFAULT NULL,
  `claim_time` DATETIME DEFAULT NULL,
  `verify_store_id` BIGINT DEFAULT NULL,
  `verify_store_user_id` BIGINT DEFAULT NULL,
  `verify_time` DATETIME DEFAULT NULL,
  `verify_terminal` INT DEFAULT NULL,
  `verify_code` VARCHAR(255) DEFAULT NULL,
  `use_time` DATETIME DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_recharge_rule` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `update_time` DATETIME DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `amount` DECIMAL(16,2) DEFAULT NULL,
  `gift_score` BIGINT DEFAULT NULL,
  `gift_amount` DECIMAL(16,2) DEFAULT NULL,
  `coupon_number` VARCHAR(255) DEFAULT NULL,
  `gift_coupon` VARCHAR(255) DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `del` TINYINT DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `gift_type` TINYINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_recharge_rule_his` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `mbr_recharge_rule_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `amount` DECIMAL(16,2) DEFAULT NULL,
  `gift_score` BIGINT DEFAULT NULL,
  `gift_amount` DECIMAL(16,2) DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `del` TINYINT DEFAULT NULL,
  `gift_type` TINYINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_score_gift_record` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `member_id` BIGINT DEFAULT NULL,
  `member_score_gift_rule_id` BIGINT DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `claim_code` VARCHAR(255) DEFAULT NULL,
  `claim_status` INT DEFAULT NULL,
  `claim_time` DATETIME DEFAULT NULL,
  `mbr_score_stream_id` BIGINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_score_gift_rule` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `name` VARCHAR(255) DEFAULT NULL,
  `score` BIGINT DEFAULT NULL,
  `goods_name` VARCHAR(255) DEFAULT NULL,
  `scope` TINYINT DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `image_url` VARCHAR(255) DEFAULT NULL,
  `count` BIGINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_score_gift_rule_his` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `mbr_score_gift_rule_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `score` BIGINT DEFAULT NULL,
  `goods_name` VARCHAR(255) DEFAULT NULL,
  `scope` TINYINT DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `count` BIGINT DEFAULT NULL,
  `image_url` VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_score_grand_total_rule` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `amount` DECIMAL(16,2) DEFAULT NULL,
  `score` BIGINT DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `type` TINYINT DEFAULT NULL,
  `scope` TINYINT DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_score_grand_total_rule_his` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `mbr_score_grand_total_rule_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `type` TINYINT DEFAULT NULL,
  `scope` TINYINT DEFAULT NULL,
  `amount` DECIMAL(16,2) DEFAULT NULL,
  `score` BIGINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_score_stream` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `update_time` DATETIME DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `member_id` BIGINT DEFAULT NULL,
  `score` BIGINT DEFAULT NULL,
  `type` TINYINT DEFAULT NULL,
  `mbr_stored_stream_id` BIGINT DEFAULT NULL,
  `mbr_score_gift_rule_id` BIGINT DEFAULT NULL,
  `order_refund_num` VARCHAR(255) DEFAULT NULL,
  `order_pay_num` VARCHAR(255) DEFAULT NULL,
  `post_trading_score` BIGINT DEFAULT NULL,
  `remark` VARCHAR(255) DEFAULT NULL,
  `pay_entry` TINYINT DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_stored_stream` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `member_id` BIGINT DEFAULT NULL,
  `amount` DECIMAL(16,2) DEFAULT NULL,
  `post_trading_balance` DECIMAL(16,2) DEFAULT NULL,
  `type` TINYINT DEFAULT NULL,
  `pid` BIGINT DEFAULT NULL,
  `remark` VARCHAR(255) DEFAULT NULL,
  `mbr_order_id` BIGINT DEFAULT NULL,
  `mbr_order_refund_id` BIGINT DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `mbr_recharge_rule_id` BIGINT DEFAULT NULL,
  `mbr_score_grand_total_rule_id` BIGINT DEFAULT NULL,
  `order_pay_num` VARCHAR(255) DEFAULT NULL,
  `order_refund_num` VARCHAR(255) DEFAULT NULL,
  `pay_entry` TINYINT DEFAULT NULL,
  `pay_terminal` TINYINT DEFAULT NULL,
  `pay_type` TINYINT DEFAULT NULL,
  `pay_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_user_mapping` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `open_id` VARCHAR(255) DEFAULT NULL,
  `mopen_id` VARCHAR(255) DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `member_id` BIGINT DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `type` TINYINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_member_card` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `member_id` BIGINT DEFAULT NULL,
  `member_card_num` VARCHAR(255) DEFAULT NULL,
  `available_score` DECIMAL(16,2) DEFAULT NULL,
  `total_score` DECIMAL(16,2) DEFAULT NULL,
  `total_consume_score` DECIMAL(16,2) DEFAULT NULL,
  `available_balance` DECIMAL(16,2) DEFAULT NULL,
  `total_recharge_balance` DECIMAL(16,2) DEFAULT NULL,
  `total_consume_balance` DECIMAL(16,2) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_member_his` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `merchant_id` BIGINT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `terminal_type` TINYINT DEFAULT NULL,
  `terminal_num` VARCHAR(255) DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  `member_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `sex` TINYINT DEFAULT NULL,
  `birthday` DATETIME DEFAULT NULL,
  `mobile` VARCHAR(255) DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_member_score_detail` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `member_id` BIGINT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `terminal_type` TINYINT DEFAULT NULL,
  `terminal_num` VARCHAR(255) DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  `pay_order_number` VARCHAR(255) DEFAULT NULL,
  `refund_order_number` VARCHAR(255) DEFAULT NULL,
  `member_card_num` VARCHAR(255) DEFAULT NULL,
  `type` TINYINT DEFAULT NULL,
  `score` DECIMAL(16,2) DEFAULT NULL,
  `available_score` DECIMAL(16,2) DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `remark` VARCHAR(255) DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_member_score_gift` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `member_id` BIGINT DEFAULT NULL,
  `score_gift_id` BIGINT DEFAULT NULL,
  `score` DECIMAL(16,2) DEFAULT NULL,
  `goods_name` VARCHAR(255) DEFAULT NULL,
  `status` TINYINT DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `available_score` DECIMAL(16,2) DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `terminal_type` TINYINT DEFAULT NULL,
  `terminal_num` VARCHAR(255) DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_plus_score_rule` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `merchant_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `type` TINYINT DEFAULT NULL,
  `scope` TINYINT DEFAULT NULL,
  `amount` DECIMAL(16,2) DEFAULT NULL,
  `score` DECIMAL(16,2) DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_score_gift` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `merchant_id` BIGINT DEFAULT NULL,
  `name` VARCHAR(255) DEFAULT NULL,
  `score` DECIMAL(16,2) DEFAULT NULL,
  `goods_name` VARCHAR(255) DEFAULT NULL,
  `scope` TINYINT DEFAULT NULL,
  `enable` TINYINT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_order` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `status` INT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  `paid_time` DATETIME DEFAULT NULL,
  `pay_entry` INT DEFAULT NULL,
  `pay_type` INT DEFAULT NULL,
  `pay_terminal` INT DEFAULT NULL,
  `order_pay_number` VARCHAR(255) DEFAULT NULL,
  `mbr_has_coupon_id` BIGINT DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  `order_number` VARCHAR(255) DEFAULT NULL,
  `type` INT DEFAULT NULL,
  `member_id` BIGINT DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `order_amount` DECIMAL(16,2) DEFAULT NULL,
  `discount_amount` DECIMAL(16,2) DEFAULT NULL,
  `paid_amount` DECIMAL(16,2) DEFAULT NULL,
  `mbr_recharge_rule_id` BIGINT DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `in_mbr_order_refund` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `mbr_order_id` BIGINT DEFAULT NULL,
  `mbr_refund_number` VARCHAR(255) DEFAULT NULL,
  `merchant_id` BIGINT DEFAULT NULL,
  `merchant_user_id` BIGINT DEFAULT NULL,
  `member_id` BIGINT DEFAULT NULL,
  `store_id` BIGINT DEFAULT NULL,
  `store_user_id` BIGINT DEFAULT NULL,
  `status` INT DEFAULT NULL,
  `refund_amount` DECIMAL(16,2) DEFAULT NULL,
  `refund_time` DATETIME DEFAULT NULL,
  `pay_terminal` INT DEFAULT NULL,
  `create_time` DATETIME DEFAULT NULL,
  `update_time` DATETIME DEFAULT NULL,
  PRIMARY KEY (`id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- scenic-spot mini-program
-- 小程序用户
CREATE TABLE IF NOT EXISTS in_applets_user (
  id bigint NOT NULL AUTO_INCREMENT,
  ali_user_id varchar(255) DEFAULT NULL,
  ali_user_name varchar(255) DEFAULT NULL,
  ali_user_phone varchar(255) DEFAULT NULL,
  ali_user_avatar varchar(255) DEFAULT NULL,
  access_token varchar(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区小程序订单
CREATE TABLE IF NOT EXISTS in_scenic_applets_order (
  id bigint NOT NULL AUTO_INCREMENT,
  merchant_id bigint DEFAULT NULL,
  order_pay_id bigint DEFAULT NULL,
  out_order_id varchar(255) DEFAULT NULL,
  order_num varchar(255) DEFAULT NULL,
  goods_status tinyint DEFAULT NULL,
  pay_status tinyint DEFAULT NULL,
  order_status tinyint DEFAULT NULL,
  order_sec_status tinyint DEFAULT NULL,
  return_type tinyint DEFAULT NULL,
  available_days int DEFAULT NULL,
  create_store_id bigint DEFAULT NULL,
  rent_goods_time datetime DEFAULT NULL,
  rent_store_id bigint DEFAULT NULL,
  rent_merchant_user_id bigint DEFAULT NULL,
  return_goods_time datetime DEFAULT NULL,
  return_store_id bigint DEFAULT NULL,
  return_merchant_user_id bigint DEFAULT NULL,
  close_type tinyint DEFAULT NULL,
  close_merchant_user_id bigint DEFAULT NULL,
  close_time datetime DEFAULT NULL,
  total_goods_num int DEFAULT NULL,
  total_guarantee_amount decimal(12,2) DEFAULT NULL,
  total_rent_amount decimal(12,2) DEFAULT NULL,
  damage_amount decimal(12,2) DEFAULT NULL,
  paid_amount decimal(12,2) DEFAULT NULL,
  paid_time datetime DEFAULT NULL,
  freeze_amount decimal(12,2) DEFAULT NULL,
  free_amount decimal(12,2) DEFAULT NULL,
  fund_type varchar(255) DEFAULT NULL,
  ali_user_id varchar(255) DEFAULT NULL,
  form_id varchar(255) DEFAULT NULL,
  remind_return_time datetime DEFAULT NULL,
  remind_return_count int DEFAULT NULL,
  remark varchar(255) DEFAULT NULL,
  tag_lists varchar(255) DEFAULT NULL,
  confirm_rent_amount decimal(12,2) DEFAULT NULL,
  confirm_type tinyint DEFAULT NULL,
  alipay_code varchar(255) DEFAULT NULL,
  auto_close_time datetime DEFAULT NULL,
  max_limit_time datetime DEFAULT NULL,
  pre_return_time datetime DEFAULT NULL,
  finish_time datetime DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区小程序订单商品
CREATE TABLE IF NOT EXISTS in_scenic_applets_order_goods (
  id bigint NOT NULL AUTO_INCREMENT,
  scenic_applets_order_id bigint DEFAULT NULL,
  scenic_goods_id bigint DEFAULT NULL,
  goods_name varchar(255) DEFAULT NULL,
  goods_desc varchar(255) DEFAULT NULL,
  goods_pic varchar(255) DEFAULT NULL,
  guarantee_amount decimal(12,2) DEFAULT NULL,
  goods_num int DEFAULT NULL,
  rent_amount decimal(12,2) DEFAULT NULL,
  rent_unit float DEFAULT NULL,
  rent_status tinyint DEFAULT NULL,
  compute_rule tinyint DEFAULT NULL,
  limit_type tinyint DEFAULT NULL,
  limit_time_point datetime DEFAULT NULL,
  limit_time int DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区小程序订单资金流水
CREATE TABLE IF NOT EXISTS in_scenic_applets_order_transaction (
  id bigint NOT NULL AUTO_INCREMENT,
  trans_no varchar(255) DEFAULT NULL,
  out_order_id varchar(255) DEFAULT NULL,
  order_num varchar(255) DEFAULT NULL,
  alipay_fund_order_no varchar(255) DEFAULT NULL,
  pay_amount decimal(12,2) DEFAULT NULL,
  pay_status tinyint DEFAULT NULL,
  pay_time datetime DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区小程序商户授权令牌
CREATE TABLE IF NOT EXISTS in_scenic_applets_token (
  id bigint NOT NULL AUTO_INCREMENT,
  app_auth_code varchar(255) DEFAULT NULL,
  app_auth_token varchar(255) DEFAULT NULL,
  app_id varchar(255) DEFAULT NULL,
  app_refresh_token varchar(255) DEFAULT NULL,
  auth_app_id varchar(255) DEFAULT NULL,
  auth_time datetime DEFAULT NULL,
  expires_in int DEFAULT NULL,
  re_expires_in int DEFAULT NULL,
  user_id varchar(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区商品
CREATE TABLE IF NOT EXISTS in_scenic_goods (
  id bigint NOT NULL AUTO_INCREMENT,
  merchant_id bigint DEFAULT NULL,
  goods_name varchar(255) DEFAULT NULL,
  goods_desc varchar(255) DEFAULT NULL,
  deposit decimal(12,2) DEFAULT NULL,
  unit_type tinyint DEFAULT NULL,
  unit float DEFAULT NULL,
  limit_time int DEFAULT NULL,
  goods_pic varchar(255) DEFAULT NULL,
  rent_amt decimal(12,2) DEFAULT NULL,
  rounding tinyint DEFAULT NULL,
  rent_status tinyint DEFAULT NULL,
  goods_category varchar(255) DEFAULT NULL,
  delete_tag tinyint DEFAULT NULL,
  limit_time_point datetime DEFAULT NULL,
  limit_type tinyint DEFAULT NULL,
  period_num int DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区商品时段
CREATE TABLE IF NOT EXISTS in_scenic_goods_period (
  id bigint NOT NULL AUTO_INCREMENT,
  scenic_goods_id bigint DEFAULT NULL,
  start_time datetime DEFAULT NULL,
  end_time datetime DEFAULT NULL,
  period_time int DEFAULT NULL,
  period_rent_unit int DEFAULT NULL,
  rent_amount decimal(12,2) DEFAULT NULL,
  period_type tinyint DEFAULT NULL,
  goods_period_type tinyint DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区商品标签
CREATE TABLE IF NOT EXISTS in_scenic_goods_tag (
  id bigint NOT NULL AUTO_INCREMENT,
  goods_id bigint DEFAULT NULL,
  tag_name varchar(255) DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区商户配置
CREATE TABLE IF NOT EXISTS in_scenic_merchant_config (
  id bigint NOT NULL AUTO_INCREMENT,
  merchant_id bigint DEFAULT NULL,
  receiver varchar(255) DEFAULT NULL,
  contact_mobile varchar(255) DEFAULT NULL,
  receiver_address varchar(255) DEFAULT NULL,
  postcode varchar(255) DEFAULT NULL,
  limit_time int DEFAULT NULL,
  opening_time datetime DEFAULT NULL,
  closing_time datetime DEFAULT NULL,
  auto_close_time float DEFAULT NULL,
  buy_instead_return tinyint DEFAULT NULL,
  email_return tinyint DEFAULT NULL,
  cancel_order tinyint DEFAULT NULL,
  allow_cancel_order_time int DEFAULT NULL,
  confirm_rent_amount tinyint DEFAULT NULL,
  confirm_password varchar(255) DEFAULT NULL,
  printer_vourher tinyint DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区门店配置
CREATE TABLE IF NOT EXISTS in_scenic_store_config (
  id bigint NOT NULL AUTO_INCREMENT,
  store_id bigint DEFAULT NULL,
  opening_time datetime DEFAULT NULL,
  closing_time datetime DEFAULT NULL,
  code varchar(255) DEFAULT NULL,
  status tinyint DEFAULT NULL,
  store_user_id bigint DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区门店商品
CREATE TABLE IF NOT EXISTS in_scenic_store_goods (
  id bigint NOT NULL AUTO_INCREMENT,
  store_id bigint DEFAULT NULL,
  goods_id bigint DEFAULT NULL,
  store_user_id bigint DEFAULT NULL,
  status tinyint DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  update_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 景区小程序订单商品计费时段（下单时从商品时段复制）
CREATE TABLE IF NOT EXISTS in_scenic_order_goods_period (
  id bigint NOT NULL AUTO_INCREMENT,
  scenic_order_goods_id bigint DEFAULT NULL,
  start_time datetime DEFAULT NULL,
  end_time datetime DEFAULT NULL,
  period_time int DEFAULT NULL,
  period_rent_unit int DEFAULT NULL,
  rent_amount decimal(12,2) DEFAULT NULL,
  period_type tinyint DEFAULT NULL,
  goods_period_type tinyint DEFAULT NULL,
  create_time datetime DEFAULT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- merchant accounts, users, stores: tables and columns of their mappers

-- the merchant app's published versions (/main/app/version, download pages)
CREATE TABLE IF NOT EXISTS agent_app_version (
  id BIGINT NOT NULL AUTO_INCREMENT,
  version VARCHAR(64),
  url VARCHAR(255),
  content VARCHAR(1024),
  create_time DATETIME,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- a merchant's interface key (/main/get-key, /main/set-key)
CREATE TABLE IF NOT EXISTS in_ali_for_key (
  merchant_id BIGINT NOT NULL,
  secret_key VARCHAR(64),
  create_time DATETIME,
  update_time DATETIME,
  PRIMARY KEY (merchant_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- agents and channel signing: tables and columns of their mappers

ALTER TABLE in_xingye_pay_type ADD COLUMN IF NOT EXISTS pay_type_id VARCHAR(32) NULL;
ALTER TABLE in_xingye_pay_type ADD COLUMN IF NOT EXISTS pay_type_name VARCHAR(64) NULL;
ALTER TABLE in_xingye_merchant_pay_type ADD COLUMN IF NOT EXISTS api_code VARCHAR(255) NULL;
ALTER TABLE in_sign_xing_ye_merchant ADD COLUMN IF NOT EXISTS is_have_wx_public TINYINT NULL;
ALTER TABLE agent_assist ADD COLUMN IF NOT EXISTS create_time DATETIME NULL;
ALTER TABLE agent_assist ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;
ALTER TABLE in_bestpay_mch_config ADD COLUMN IF NOT EXISTS id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY FIRST;

-- fund-authorisation payments: tables and columns of their mappers

-- the WeChat fund-auth refund keeps a note on its refund row
ALTER TABLE agent_order_refund ADD COLUMN IF NOT EXISTS note VARCHAR(255) NULL;

-- taking payments: tables and columns of their mappers

-- the Alipay buyer logon id (an e-mail or phone) and buyer user id are text
ALTER TABLE agent_order_ali_pay MODIFY COLUMN buyer_logon_id VARCHAR(255) NULL;
ALTER TABLE agent_order_ali_pay MODIFY COLUMN buyer_user_id VARCHAR(255) NULL;
-- an order without a QR code is saved without the column and read back as QR code 0
ALTER TABLE in_order_pay ALTER COLUMN qrcode_id SET DEFAULT 0;

-- instalments, fund authorisation, audio: tables and columns of their mappers

-- a new payment order is saved without its refund columns (PayOrderRepository.save: "they take their database
-- defaults"), and PayOrderRepository.fromId reads them as numbers: they default to zero.
ALTER TABLE in_order_pay ALTER COLUMN refund_count SET DEFAULT 0;
ALTER TABLE in_order_pay ALTER COLUMN refund_amount SET DEFAULT 0;
ALTER TABLE in_order_pay ALTER COLUMN settlement_refund_fee SET DEFAULT 0;

-- cards and the official account: tables and columns of their mappers

-- card coupons (in_discount_card) columns read and written by the card domain
ALTER TABLE `in_discount_card`
  ADD COLUMN IF NOT EXISTS `merchant_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `total_quantity` INT,
  ADD COLUMN IF NOT EXISTS `verify_cnt` INT,
  ADD COLUMN IF NOT EXISTS `begin_timestamp` DATETIME,
  ADD COLUMN IF NOT EXISTS `end_timestamp` DATETIME,
  ADD COLUMN IF NOT EXISTS `status` TINYINT,
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `discount_number` VARCHAR(64),
  ADD COLUMN IF NOT EXISTS `qrcode_url` VARCHAR(255),
  ADD COLUMN IF NOT EXISTS `public_name_id` VARCHAR(64),
  ADD COLUMN IF NOT EXISTS `is_delete` VARCHAR(8);

-- articles of the official account's news materials
CREATE TABLE IF NOT EXISTS `in_wx_public_material_detail` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `media_id` VARCHAR(255),
  `title` VARCHAR(255),
  `thumb_media_id` VARCHAR(255),
  `show_cover_pic` INT,
  `author` VARCHAR(255),
  `digest` VARCHAR(1024),
  `content_source_url` VARCHAR(1024),
  `url` VARCHAR(1024),
  `thumb_url` VARCHAR(1024),
  `is_update` VARCHAR(8),
  `update_time` DATETIME,
  `content` MEDIUMTEXT,
  PRIMARY KEY (`id`),
  KEY `idx_wx_public_material_detail_media` (`media_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- items of the official account's custom menu (p_id 0 for a first-level item)
ALTER TABLE `in_wx_public_menu`
  ADD COLUMN IF NOT EXISTS `p_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `public_user_id` BIGINT,
  ADD COLUMN IF NOT EXISTS `type` VARCHAR(32),
  ADD COLUMN IF NOT EXISTS `name` VARCHAR(64),
  ADD COLUMN IF NOT EXISTS `url` VARCHAR(1024),
  ADD COLUMN IF NOT EXISTS `create_time` DATETIME,
  ADD COLUMN IF NOT EXISTS `update_time` DATETIME;

-- products and applications: tables and columns of their mappers

-- products (ProductQuery / ProductDalMapper)
CREATE TABLE IF NOT EXISTS in_product (
  id BIGINT NOT NULL AUTO_INCREMENT,
  product_type_id BIGINT NULL,
  name VARCHAR(255) NULL,
  image VARCHAR(255) NULL,
  detail_url VARCHAR(255) NULL,
  description VARCHAR(1024) NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  sort INT NULL,
  product_routing VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 商户的员工打赏设置（RewardSettingCommon）：分账比例与逗号分隔的固定打赏金额
CREATE TABLE IF NOT EXISTS in_reward_setting (
  id BIGINT NOT NULL AUTO_INCREMENT,
  merchant_id BIGINT NULL,
  reward_ratio DECIMAL(5,4) NULL,
  fixed_reward VARCHAR(255) NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_product_type
  ADD COLUMN IF NOT EXISTS name VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS sort INT NULL;

-- plug-in releases (PlugInApplication / PlugInDownloadRepository)
CREATE TABLE IF NOT EXISTS in_plug_in_download (
  id BIGINT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) NULL,
  download_url VARCHAR(512) NULL,
  version VARCHAR(64) NULL,
  logo_img VARCHAR(512) NULL,
  plug_in_code VARCHAR(64) NULL,
  description VARCHAR(1024) NULL,
  upgrade_note VARCHAR(1024) NULL,
  status TINYINT NULL,
  create_time DATETIME NULL,
  update_time DATETIME NULL,
  PRIMARY KEY (id),
  KEY idx_in_plug_in_download_code (plug_in_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- what a customer advice says (AgentCustomerAdvice title/content: app and web advice)
ALTER TABLE agent_customer_advice
  ADD COLUMN IF NOT EXISTS title VARCHAR(255) NULL,
  ADD COLUMN IF NOT EXISTS content VARCHAR(2048) NULL;

-- the official account service: tables and columns of their mappers

-- daily statistics of a merchant's WeChat official account (read by AgentWxPublicCommonMapper.searchPublicStatistics)
CREATE TABLE IF NOT EXISTS `in_wx_public_statistics` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `public_user_id` BIGINT,
  `count_time` DATE,
  `new_user` INT,
  `int_page_read_count` INT,
  `share_count` INT,
  `cancle_user` INT,
  PRIMARY KEY (`id`),
  KEY `idx_public_user_count_time` (`public_user_id`, `count_time`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- card activities of a merchant's official account (AgentWxPublicCommonMapper activity statements)
CREATE TABLE IF NOT EXISTS `in_card_activities` (
  `id` BIGINT NOT NULL AUTO_INCREMENT,
  `merchant_id` BIGINT,
  `public_user_id` BIGINT,
  `activity_name` VARCHAR(255),
  `card_id` VARCHAR(64),
  `start_time` DATETIME,
  `end_time` DATETIME,
  `activity_describe` VARCHAR(1024),
  `status` VARCHAR(8),
  `create_time` DATETIME,
  `update_time` DATETIME,
  PRIMARY KEY (`id`),
  KEY `idx_merchant_public_user` (`merchant_id`, `public_user_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- agent platform dashboards: tables and columns of their mappers

-- city coordinates read by IndexMapper.latitudeAndLongitude (agent map of the platform index)
ALTER TABLE agent_merchant_region_info ADD COLUMN IF NOT EXISTS longitude DOUBLE NULL;
ALTER TABLE agent_merchant_region_info ADD COLUMN IF NOT EXISTS latitude DOUBLE NULL;

-- agent platform bank signing, advice, reports: tables and columns of their mappers

-- tables/columns read by the agent platform's mapper statements
-- 兴业银行进件：地区（省/市/区，parent_id 指上级）、开户银行、行业，支付方式名称与聚合支付方式 id
CREATE TABLE IF NOT EXISTS in_xingye_area (
  id VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  parent_id VARCHAR(32),
  PRIMARY KEY (id),
  KEY idx_parent (parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_xingye_bank (
  id VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS in_xingye_industry (
  id VARCHAR(32) NOT NULL,
  name VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

ALTER TABLE in_xingye_pay_type
  ADD COLUMN IF NOT EXISTS name VARCHAR(255),
  ADD COLUMN IF NOT EXISTS pay_type_id VARCHAR(32);

-- 客户建议的处理人、状态与时间（AgentCustomerAdviceCommon）
ALTER TABLE agent_customer_advice
  ADD COLUMN IF NOT EXISTS manager_id BIGINT NULL,
  ADD COLUMN IF NOT EXISTS status TINYINT NULL,
  ADD COLUMN IF NOT EXISTS create_time DATETIME NULL,
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

-- 版本记录的修改时间（AgentVersionCommon.updateTime）
ALTER TABLE agent_version_recode
  ADD COLUMN IF NOT EXISTS update_time DATETIME NULL;

-- 代理商角色名称（AgentRole.name）
ALTER TABLE agent_role
  ADD COLUMN IF NOT EXISTS name VARCHAR(255) NULL;

-- agent platform ISVs, operation log, applications: tables and columns of their mappers

-- columns the agent mapper statements read or write
ALTER TABLE in_wx_isv ADD COLUMN IF NOT EXISTS effect_times DATETIME NULL;
ALTER TABLE in_operation_log ADD COLUMN IF NOT EXISTS flag INT NULL;
ALTER TABLE schedule_job_log ADD COLUMN IF NOT EXISTS create_time DATETIME NULL;
ALTER TABLE agent_sign_ali_merchant ADD COLUMN IF NOT EXISTS merchant_id BIGINT NULL;

-- 商户用户的角色:1 商户(代理商平台开户的账号,MerchantServiceImpl)、2 店长、3 店员(/user/create,MerchantUserRole),
-- 及其组件权限:各角色所用请求的 @Permissions 所查的 code(plat 1,名为请求路径);再次载入时已有的行不再插入
INSERT IGNORE INTO in_merchant_role (id, code, name, create_time) VALUES (1, 'MERCHANT', '商户', NOW()), (2, 'MASTER', '店长', NOW()), (3, 'SALEMAN', '店员', NOW());
CREATE TEMPORARY TABLE merchant_role_right (role_id BIGINT, code VARCHAR(255), name VARCHAR(255));
INSERT INTO merchant_role_right (role_id, code, name) VALUES
  (1, '016002', '/lbf/order/search'), (1, '016003', '/lbf/order/info'), (1, '016006', '/lbf/order/refresh'),
  (1, '016007', '/lbf/order/refund'), (1, '016008', '/lbf/order/receipt'), (1, '016012', '/lbf/order/export'),
  (1, '1101', '/store/search'), (1, '1102', '/store/info'), (1, '1103', '/store/create'), (1, '1104', '/store/edit'),
  (1, '1106', '/store/edit-shopId'), (1, '1201', '/user/search'), (1, '1202', '/user/info'), (1, '1203', '/user/create'),
  (1, '1204', '/user/edit'), (1, '1205', '/user/search-store'), (1, '1301', '/order/search'), (1, '1302', '/order/info'),
  (1, '1303', '/pay/wx-pay-reverse-all'), (1, '1304', '/pay/wx-pay-refund-all'), (1, '1305', '/pay/wx-pay-refresh-all'),
  (1, '1306', '/qrcode/search'), (1, '1307', '/qrcode/save'), (1, '1308', '/qrcode/edit'), (1, '1309', '/order/business/export'),
  (1, '1310', '/order/app/search'), (1, '1311', '/qrcode/enable'), (1, '1312', '/qrcode/disable'),
  (1, '1314', '/store/merchant/store'), (1, '1323', '/order/search-list/order-list'),
  (1, '1324', '/order/search-list/order-store-list'), (1, '1325', '/order/search-overview/order-money-time'),
  (1, '1326', '/order/search-overview/order-list'), (1, '1328', '/order/search-overview/order-store-list'),
  (1, '1330', '/order/business/export/orderList'), (1, '1331', '/order/business/export/orderStoreList'),
  (1, '1342', '/order/statisticsOrderFor'), (1, '1344', '/order/statisticsRefundOrderFor'),
  (1, '1346', '/order/statisticsOrderTypeFor'), (1, '1348', '/order/statisticsOrderChannelFor'),
  (1, '1401', '/alipay-apply/info'), (1, '1403', '/alipay-apply/apply'), (1, '1404', '/alipay-apply/use-qrcode'),
  (1, '1405', '/alipay-apply/open-alipay'), (1, '1406', '/ali-fund-auth/apply'), (1, '1407', '/ali-fund-auth/info'),
  (1, '1408', '/ali-fund-auth/auth-url'), (1, '1409', '/ali-fund-auth/confirm-sign'), (1, '1501', '/application/search'),
  (1, '1502', '/application/info'), (1, '1503', '/application/create'), (1, '1504', '/application/edit'),
  (1, '1505', '/application/submit-review'), (1, '1506', '/application/reset-key'), (1, '1823', 'activity-msg/search-key-word'),
  (1, '1824', 'activity-msg/key-word-delete'), (1, '1825', 'activity-msg/new-key-word'), (1, '1826', 'activity-msg/msg-search'),
  (1, '1827', 'activity-msg/msg-audit'), (1, '1828', 'activity-msg/msg-statistics'), (1, '2101', '/pay/wx-pay'),
  (1, '22101', '/order-stream/merchant/order-count'), (1, '22102', '/order-stream/merchant/line-chart'),
  (1, '22103', '/order-stream/merchant/pie-chart'), (1, '22104', '/order-stream/merchant/store-count'),
  (1, '22105', '/order-stream/merchant/store-details'), (1, '22106', '/order-stream/merchant/order-details'),
  (1, '22107', '/order-stream/merchant/store-export'), (1, '22108', '/order-stream/merchant/orderDetails-export'),
  (1, '23001', '/card/create-submit'), (1, '23002', '/card/create'), (1, '23003', '/card/add-quantity'),
  (1, '23004', '/card/delete'), (1, '23005', '/card/search-card'), (1, '23006', '/card/cancel-card'), (1, '23007', '/card/info'),
  (1, '23008', '/card/refresh-code'), (1, '23009', '/card/update-code'), (1, '23010', '/card/search'),
  (1, '23011', '/card/submit-code'), (1, '23012', '/card/cancel-code-list'), (1, '23013', '/card/code-shelves'),
  (1, '23014', '/card/code-all-name'), (1, '23015', '/card/save-code'), (1, '23016', '/card/statistical-code'),
  (1, '3001', '/wx-public/diy-button'), (1, '3002', '/wx-public/button-info'), (1, '3003', '/wx-public/button-submit'),
  (1, '3004', '/wx-public/delete-menu'), (1, '3010', '/wx-public/news'), (1, '301001', '/apply-pay/signing'),
  (1, '301002', '/apply-pay/pay-channel'), (1, '301003', '/apply-pay/terminal-info'),
  (1, '3011', '/wx-public/news-without-page'), (1, '3012', '/wx-public/refresh-news'), (1, '3013', '/wx-public/get-news'),
  (1, '3020', '/wx-public/statistics'), (1, '3030', '/wx-public/activity-create'), (1, '3031', '/wx-public/activity-cardList'),
  (1, '3032', '/wx-public/activity-modify'), (1, '3033', '/wx-public/activity-delete'),
  (1, '3034', '/wx-public/activity-search'), (1, '3035', '/wx-public/activity-status-set'),
  (1, '3040', '/wx-public/reply-message/submit'), (1, '3041', '/wx-public/reply-message/search'),
  (1, '3042', '/wx-public/reply-message/delete'), (1, '50501', '/audio/qrcode/binding'), (1, '50502', '/audio/qrcode/enable'),
  (1, '50503', '/audio/qrcode/disable'), (1, '50504', '/audio/qrcode/edit'), (1, '50505', '/audio/qrcode/detail'),
  (1, '50506', '/audio/qrcode/binding-info'), (1, '50507', '/audio/qrcode/delete'), (1, '90001', '/product/core'),
  (1, '90002', '/product/apply'), (2, '016004', '/lbf/order/manager/search'), (2, '016005', '/lbf/order/manager/info'),
  (2, '016009', '/lbf/order/manager/refresh'), (2, '016010', '/lbf/order/manager/refund'),
  (2, '016011', '/lbf/order/manager/receipt'), (2, '016013', '/lbf/order/manager/export'), (2, '0201', '/manager-user/search'),
  (2, '0202', '/manager-user/info'), (2, '0203', '/manager-user/create'), (2, '0204', '/manager-user/edit'),
  (2, '0301', '/manager-order/app/search'), (2, '0302', '/manager-order/info'), (2, '0303', '/pay/wx-pay-reverse-self-store'),
  (2, '0304', '/pay/wx-pay-refund-self-store'), (2, '0305', '/pay/wx-pay-refresh-self-store'),
  (2, '0306', '/manager-qrcode/search'), (2, '0307', '/manager-qrcode/save'), (2, '0308', '/manager-qrcode/edit'),
  (2, '0309', '/manager-order/business/export'), (2, '0312', '/manager-qrcode/enable'), (2, '0313', '/manager-qrcode/disable'),
  (2, '0340', '/order/search-overview/manage-order-money-time'), (2, '0341', '/order/search-overview/store-user-pay'),
  (2, '0342', '/order/search-overview/qrcode-pay'), (2, '0343', '/order/statisticsOrderForStore'),
  (2, '0345', '/order/statisticsRefundOrderForStore'), (2, '0347', '/order/statisticsOrderTypeForStore'),
  (2, '0349', '/order/statisticsOrderChannelForStore'), (2, '0350', '/order/search-overview/store-user-order-info'),
  (2, '0351', '/order/search-overview/qrcode-order-info'), (2, '2101', '/pay/wx-pay'),
  (2, '22201', '/order-stream/store/order-count'), (2, '22202', '/order-stream/store/line-chart'),
  (2, '22203', '/order-stream/store/pie-chart'), (2, '22204', '/order-stream/store/cashier-count'),
  (2, '22205', '/order-stream/store/qrcode-count'), (2, '22206', '/order-stream/store/details'),
  (2, '22207', '/order-stream/store/order-details'), (2, '22208', '/order-stream/store/details-export'),
  (2, '22209', '/order-stream/store/manager-export'), (3, '2101', '/pay/wx-pay'), (3, '2201', '/order-cashier/info'),
  (3, '2202', '/order-cashier/search'), (3, '2203', '/pay/wx-pay-refund-self'), (3, '2204', '/pay/wx-pay-refresh-self'),
  (3, '2205', '/pay/wx-pay-reverse-self'), (3, '2206', '/order-cashier/app/search');
INSERT INTO in_merchant_component (code, name, plat, is_index, create_time)
  SELECT DISTINCT r.code, r.name, 1, 0, NOW() FROM merchant_role_right r
  WHERE NOT EXISTS (SELECT 1 FROM in_merchant_component c WHERE c.code = r.code AND c.plat = 1);
INSERT IGNORE INTO in_merchant_role_has_merchant_component (merchant_role_id, merchant_component_id)
  SELECT r.role_id, c.id FROM merchant_role_right r JOIN in_merchant_component c ON c.code = r.code AND c.plat = 1;
DROP TEMPORARY TABLE merchant_role_right;
