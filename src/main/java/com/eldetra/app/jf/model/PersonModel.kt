package com.eldetra.app.jf.model

/**
 * Only is_newcomer has a default ("0"), so every other field, including the nested objects and
 * reward_store, must be passed in and none of them may be null. Because many fields are var and
 * this is a data class, equals and hashCode follow their current values and change after mutation.
 * Most codes and counts are kept as Strings, so compare them as text.
 */
data class PersonModel(
        val app_logintime: String,
        val appid: String,
        var logo: String,//头像
        var nickname: String,//昵称
        /*0保密1男2女*/
        var sex: String,// 性别
        var mobile: String,
        val mobile_code_len: String,//验证码验证
        var tel: String,//固定电话
        /*-1未认证，0认证中，1未拍照，2成功，3失败",*/
        var check_status: String,//认证状态
        var user_point: Long,//积分pala币
        val cname: String,
        /*20:会员25:普通会员30:钻石会员“*/
        val type: String,
        val dp_price: String,
        var email: String,//邮箱
        val email_code_len: String,
        val fans: String,//粉丝数
        val if_corp: String, //是暖送，0不是
        val im_id: String,//环信用户ID
        val im_sig: String,//环信用户签名
        var is_question: String, //1是
        /*0未开通1已开通，用于显示粉丝，粉丝信息，讲票等（未开通时不显示）*/
        val is_sign: String,//是否签名
        val is_newcomer: String = "0",//是否新
        val kefu_login_id: String,//在线客服 ID
        val kefu_url: String,//在线客服URL
        val levelid: String,//vip id
        val livePush_state: String,//直播状态
        val live_add_number: String,//直播间人数
        var member_cancel: MemberCancel_Per,
        val need_directory: String, //是1 判断是否在目录里面
        var order_cname: String,
        var order_tel: String,//手机号冗余
        val refuse_reason: String,//注册时拒绝原因
        val reward_store: List<String>,//会员充值优惠信息这个为空会报错
        val tname: String,//VIP 名称
        val sign_bg: SignBg,//签名字段
        var is_send_weibo: String,//更新是否会自动发布到微博

        var is_main: String,//0 就是站长，不做限制， 1就是冻结
        var label: String,//用户标签
        val plus_back: PlusBack_Per,//权限相关
        val level_img: String,
        val checkorder_type: Int,// 5 今日首次派单 6 直接点击，不弹出
        var voucher_num: String,//不限次数华讯卷

        //collect num
        var collect_num: String,
        var collect_change_num: String,
        var follow_num: String,//关注的人数，足迹在下一个字段里
        var trace_num: String,
        //草稿箱频道权限
        var draftModel: JYDraftChannelVipModel,
        //我的消息里面新增消息数量
        var messageNumber: String,
        var access_token: String,
        var version: String
)
