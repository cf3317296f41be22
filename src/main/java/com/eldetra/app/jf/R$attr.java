/*
 * Maps custom XML attribute names to integer resource IDs, one public static int per name. Each
 * value follows the Android resource ID layout: the top byte 0x7f marks the application package,
 * the next byte 0x03 marks the attribute type, and the low 16 bits are the entry index. Nothing
 * inside the class reads or changes the fields. Other code reads them as R$attr.name. Fields are
 * listed in ascending name order and their values rise strictly with that order, so no two names
 * share a value.
 */
package com.eldetra.app.jf;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. All access goes through the static fields. Their values are set when the class is
 * initialized. Because the fields are not final, they are not constant variables, so the first
 * read of any one of them triggers that initialization rather than being folded into the reading
 * class.
 */
public final class R$attr {
    /**
     * This is the lowest value in the table, entry index 0. Names are ordered by character code,
     * and uppercase letters (0x41–0x5A) come before lowercase ones. That is why the six names
     * starting with a capital letter, from this one through VerifyCodeEditTextStyle, hold the six
     * smallest values, ahead of aiLableText.
     */
    public static int BannerLayoutStyle = 0x7f030000;
    /**
     * Since these ints are not final, they cannot be used as case labels in a switch statement,
     * because Java requires constant expressions there. Compare them with if/else instead. Each
     * read is a real field load at run time, so changing a value here takes effect for callers
     * without recompiling them.
     */
    public static int HorizontalProgressViewStyle = 0x7f030001;
    /**
     * Each field is an ordinary public static variable. An assignment to it from anywhere in the
     * program would change the value every later reader sees, because nothing in this class blocks
     * writes.
     */
    public static int MultiLineEditTextStyle = 0x7f030002;
    public static int PassbgColor = 0x7f030003;
    public static int RadiusImageViewStyle = 0x7f030004;
    /**
     * The values skip numbers: RadiusImageViewStyle is 0x7f030004 and this one is 0x7f030007, a
     * step of 3, not 1. Because of these skips, one attribute's ID cannot be computed from
     * another's by adding the distance between their names in this list.
     */
    public static int VerifyCodeEditTextStyle = 0x7f030007;
    /**
     * The step from VerifyCodeEditTextStyle (0x7f030007) to this value (0x7f030036) is 0x2f, or
     * 47. This shows how large the skips between neighbouring names can be.
     */
    public static int aiLableText = 0x7f030036;
    public static int align = 0x7f03003b;
    public static int animLength = 0x7f030042;
    public static int animLengthRand = 0x7f030043;
    /**
     * The underscore (0x5F) sorts after uppercase 'L' (0x4C), so anim_duration comes after
     * animLength and animLengthRand. It takes the next value, 0x7f030044, right after 0x7f030043.
     */
    public static int anim_duration = 0x7f030044;
    public static int assetName = 0x7f03004f;
    public static int autoPlaying = 0x7f030055;
    public static int autoScrollDistanceThreshold = 0x7f030056;
    public static int backColor = 0x7f03005e;
    public static int barColor = 0x7f03007d;
    public static int bbstrokeWidth = 0x7f030082;
    public static int bezierFactor = 0x7f030092;
    public static int bgColor = 0x7f030093;
    public static int bgCorner = 0x7f030094;
    public static int bgSize = 0x7f030095;
    /**
     * The same underscore rule places bg_color (0x7f030096) directly after bgSize (0x7f030095),
     * because '_' (0x5F) follows 'S' (0x53).
     */
    public static int bg_color = 0x7f030096;
    /**
     * The seventeen bl_ names from here through bl_showIndicator take seventeen consecutive
     * values, 0x7f030097 to 0x7f0300a7. Only inside such a run does position give the value. For
     * example, bl_interval is at offset 12 from this field, and 0x7f030097 + 12 = 0x7f0300a3,
     * which matches its declared value.
     */
    public static int bl_autoPlaying = 0x7f030097;
    public static int bl_centerScale = 0x7f030098;
    public static int bl_indicatorGravity = 0x7f030099;
    public static int bl_indicatorMarginBottom = 0x7f03009a;
    public static int bl_indicatorMarginLeft = 0x7f03009b;
    public static int bl_indicatorMarginRight = 0x7f03009c;
    public static int bl_indicatorSelectedColor = 0x7f03009d;
    public static int bl_indicatorSelectedSrc = 0x7f03009e;
    public static int bl_indicatorSize = 0x7f03009f;
    public static int bl_indicatorSpace = 0x7f0300a0;
    public static int bl_indicatorUnselectedColor = 0x7f0300a1;
    public static int bl_indicatorUnselectedSrc = 0x7f0300a2;
    public static int bl_interval = 0x7f0300a3;
    public static int bl_itemSpace = 0x7f0300a4;
    public static int bl_moveSpeed = 0x7f0300a5;
    public static int bl_orientation = 0x7f0300a6;
    public static int bl_showIndicator = 0x7f0300a7;
    /**
     * The run of consecutive values breaks here: bl_showIndicator is 0x7f0300a7 and borderAlpha is
     * 0x7f0300a9. Consecutive name prefixes do not promise consecutive IDs across groups.
     */
    public static int borderAlpha = 0x7f0300a9;
    public static int borderColor = 0x7f0300aa;
    public static int borderTvColor = 0x7f0300ad;
    /**
     * border_color (0x7f0300af) sorts after borderTvColor (0x7f0300ad) because '_' (0x5F) comes
     * after 'T' (0x54). A name containing an underscore and a camel-case name can therefore sit
     * apart even when they read alike.
     */
    public static int border_color = 0x7f0300af;
    public static int border_width = 0x7f0300b0;
    public static int bottomLineHeight = 0x7f0300b4;
    public static int bottomLineNormalColor = 0x7f0300b5;
    public static int bottomLineSelectedColor = 0x7f0300b6;
    public static int bringToFrontCurrentSticker = 0x7f0300c7;
    public static int btnTextSize = 0x7f0300c8;
    public static int btnWidth = 0x7f0300c9;
    public static int bubble_cornerRadius = 0x7f0300ca;
    public static int bubble_halfBaseOfLeg = 0x7f0300cb;
    public static int bubble_padding = 0x7f0300cc;
    public static int bubble_shadowColor = 0x7f0300cd;
    public static int canEdit = 0x7f0300ed;
    public static int centerImageSrc = 0x7f030107;
    public static int circleColor = 0x7f03012c;
    /**
     * The civ_ names run from 0x7f030134 to 0x7f030137. They sort before the cl_ names (which
     * start at 0x7f030138) because 'i' comes before 'l'.
     */
    public static int civ_border_color = 0x7f030134;
    public static int civ_border_overlay = 0x7f030135;
    public static int civ_border_width = 0x7f030136;
    public static int civ_fill_color = 0x7f030137;
    public static int cl_bottomTextSize = 0x7f030138;
    public static int cl_cornerRadius = 0x7f030139;
    public static int cl_disTextColor = 0x7f03013a;
    public static int cl_dividerColor = 0x7f03013b;
    public static int cl_dividerHeight = 0x7f03013c;
    public static int cl_firstSelectDayText = 0x7f03013d;
    public static int cl_firstTopMargin = 0x7f03013e;
    public static int cl_lableArr = 0x7f03013f;
    public static int cl_lableTextColor = 0x7f030140;
    public static int cl_lableTextSize = 0x7f030141;
    public static int cl_lableWeekendTextColor = 0x7f030142;
    public static int cl_lastSelectDayText = 0x7f030143;
    public static int cl_monthPaddingBottom = 0x7f030144;
    public static int cl_monthPaddingLeft = 0x7f030145;
    public static int cl_monthPaddingRight = 0x7f030146;
    public static int cl_monthPaddingTop = 0x7f030147;
    public static int cl_rowHeight = 0x7f030148;
    public static int cl_sameTextColor = 0x7f030149;
    public static int cl_secondTopMargin = 0x7f03014a;
    public static int cl_selectBgDrawable = 0x7f03014b;
    public static int cl_selectMaxRange = 0x7f03014c;
    public static int cl_selectRangeBgDrawable = 0x7f03014d;
    public static int cl_selectTextColor = 0x7f03014e;
    public static int cl_textColor = 0x7f03014f;
    public static int cl_textSize = 0x7f030150;
    public static int cl_textStyle = 0x7f030151;
    public static int cl_thirdTopMargin = 0x7f030152;
    public static int cl_topTextColor = 0x7f030153;
    public static int cl_topTextSize = 0x7f030154;
    public static int cl_weekendTextColor = 0x7f030155;
    /**
     * There is a wide step from cl_weekendTextColor (0x7f030155) to consumedFraction (0x7f0301b5):
     * a difference of 0x60, or 96. Values reflect the ordering, not this list's own count.
     */
    public static int consumedFraction = 0x7f0301b5;
    public static int content_color = 0x7f0301c7;
    public static int corner_bottom_left_radius = 0x7f0301d7;
    public static int corner_bottom_right_radius = 0x7f0301d8;
    public static int corner_radius = 0x7f0301d9;
    public static int corner_top_left_radius = 0x7f0301da;
    public static int corner_top_right_radius = 0x7f0301db;
    public static int countSelected = 0x7f0301dc;
    public static int cursorColor = 0x7f0301e5;
    public static int cursorDuration = 0x7f0301e6;
    public static int cursorWidth = 0x7f0301e8;
    public static int default_panel = 0x7f0301fd;
    public static int differentSize = 0x7f030205;
    public static int dividerWidth = 0x7f030212;
    public static int divisionLineColor = 0x7f030213;
    public static int divisionLineSize = 0x7f030214;
    public static int dlv_circleColor = 0x7f030215;
    public static int dlv_circleRadius = 0x7f030216;
    public static int dlv_lineColor = 0x7f030217;
    public static int dlv_lineDownward = 0x7f030218;
    public static int dlv_lineWidth = 0x7f030219;
    /**
     * duration (0x7f030233) sorts before duration_max (0x7f030234) because the shorter name is a
     * prefix of the longer one. When one name is a prefix of another, the shorter name always gets
     * the lower value.
     */
    public static int duration = 0x7f030233;
    public static int duration_max = 0x7f030234;
    public static int figures = 0x7f03027a;
    public static int ftl_check_mode = 0x7f0302b2;
    public static int ftl_childHorizontalSpacing = 0x7f0302b3;
    public static int ftl_childVerticalSpacing = 0x7f0302b4;
    public static int ftl_entries = 0x7f0302b5;
    public static int ftl_maxNumber = 0x7f0302b6;
    public static int ftl_selecteds = 0x7f0302b7;
    public static int ftl_single_cancelable = 0x7f0302b8;
    public static int headerRetainHeight = 0x7f0302c4;
    public static int heart_height = 0x7f0302c5;
    public static int heart_width = 0x7f0302c6;
    /**
     * The hl_ names from here through hl_topShow take eighteen consecutive values, 0x7f0302d5 to
     * 0x7f0302e6. Within this run, hl_shadowColor at offset 15 gives 0x7f0302d5 + 15 = 0x7f0302e4,
     * matching its declaration.
     */
    public static int hl_bottomShow = 0x7f0302d5;
    public static int hl_cornerRadius = 0x7f0302d6;
    public static int hl_cornerRadius_leftBottom = 0x7f0302d7;
    public static int hl_cornerRadius_leftTop = 0x7f0302d8;
    public static int hl_cornerRadius_rightBottom = 0x7f0302d9;
    public static int hl_cornerRadius_rigthTop = 0x7f0302da;
    public static int hl_dx = 0x7f0302db;
    public static int hl_dy = 0x7f0302dc;
    public static int hl_isShowShadow = 0x7f0302dd;
    public static int hl_isSym = 0x7f0302de;
    public static int hl_leftShow = 0x7f0302df;
    public static int hl_rightShow = 0x7f0302e0;
    public static int hl_selectorMode = 0x7f0302e1;
    public static int hl_shadowBackColor = 0x7f0302e2;
    public static int hl_shadowBackColorClicked = 0x7f0302e3;
    public static int hl_shadowColor = 0x7f0302e4;
    public static int hl_shadowLimit = 0x7f0302e5;
    public static int hl_topShow = 0x7f0302e6;
    public static int hpv_animate_type = 0x7f0302ee;
    public static int hpv_center_color = 0x7f0302ef;
    public static int hpv_corner_radius = 0x7f0302f0;
    public static int hpv_end_color = 0x7f0302f1;
    public static int hpv_end_progress = 0x7f0302f2;
    public static int hpv_isTracked = 0x7f0302f3;
    public static int hpv_progress_duration = 0x7f0302f4;
    public static int hpv_progress_textColor = 0x7f0302f5;
    public static int hpv_progress_textSize = 0x7f0302f6;
    public static int hpv_progress_textVisibility = 0x7f0302f7;
    public static int hpv_start_color = 0x7f0302f8;
    public static int hpv_start_progress = 0x7f0302f9;
    public static int hpv_text_movedEnable = 0x7f0302fa;
    public static int hpv_text_padding_bottom = 0x7f0302fb;
    public static int hpv_track_color = 0x7f0302fc;
    public static int hpv_track_width = 0x7f0302fd;
    public static int iconMargin = 0x7f030302;
    public static int iconSize = 0x7f030304;
    public static int iconSrc = 0x7f030305;
    public static int image = 0x7f03030d;
    public static int imageDiss = 0x7f03030f;
    public static int in_circle_color = 0x7f030318;
    public static int indicatorGravity = 0x7f03031e;
    public static int indicatorMarginBottom = 0x7f030320;
    public static int indicatorMarginLeft = 0x7f030321;
    public static int indicatorMarginRight = 0x7f030322;
    public static int indicatorSelectedSrc = 0x7f030323;
    public static int indicatorSpace = 0x7f030325;
    public static int indicatorUnselectedSrc = 0x7f030327;
    public static int initX = 0x7f030328;
    public static int initY = 0x7f030329;
    public static int inner_border_color = 0x7f03032b;
    public static int inner_border_width = 0x7f03032c;
    public static int inputRegex = 0x7f03032d;
    public static int interval = 0x7f03032f;
    public static int isAutoScroll = 0x7f030330;
    /**
     * Names starting with "is" followed by an uppercase letter sort before is_circle and
     * is_cover_src, because uppercase letters (0x41–0x5A) come before '_' (0x5F). So
     * isTimeTextBold (0x7f030345) directly precedes is_circle (0x7f030346).
     */
    public static int isConvertDaysToHours = 0x7f030331;
    public static int isHideTimeBackground = 0x7f030334;
    public static int isMust = 0x7f030339;
    public static int isScrollDownWhenFirstItemIsTop = 0x7f03033b;
    public static int isScrollableWhenLittleContent = 0x7f03033c;
    public static int isShowDay = 0x7f03033d;
    public static int isShowHour = 0x7f03033e;
    public static int isShowMillisecond = 0x7f03033f;
    public static int isShowMinute = 0x7f030340;
    public static int isShowSecond = 0x7f030341;
    public static int isShowTimeBgBorder = 0x7f030342;
    public static int isShowTimeBgDivisionLine = 0x7f030343;
    public static int isSuffixTextBold = 0x7f030344;
    public static int isTimeTextBold = 0x7f030345;
    public static int is_circle = 0x7f030346;
    public static int is_cover_src = 0x7f030347;
    public static int item_color = 0x7f030366;
    public static int item_selector_color = 0x7f030367;
    public static int leftBackground = 0x7f0303d1;
    public static int leftImageSrc = 0x7f0303d2;
    public static int leftText = 0x7f0303d4;
    public static int leftTextColor = 0x7f0303d5;
    public static int leftTextSize = 0x7f0303d6;
    public static int line_num = 0x7f0303e0;
    public static int lottie_fileName = 0x7f030400;
    public static int ltl_TabWidth = 0x7f03040c;
    public static int ltl_lottieIndicatorHeight = 0x7f03040d;
    public static int ltl_lottieIndicatorMarginBottom = 0x7f03040e;
    public static int ltl_lottieIndicatorMarginLeft = 0x7f03040f;
    public static int ltl_lottieIndicatorMarginRight = 0x7f030410;
    public static int ltl_lottieIndicatorMarginTop = 0x7f030411;
    public static int ltl_lottieIndicatorWidth = 0x7f030412;
    public static int ltl_textBold = 0x7f030413;
    public static int ltl_textSelectColor = 0x7f030414;
    public static int ltl_textSize = 0x7f030415;
    public static int ltl_textUnselectColor = 0x7f030416;
    public static int mask_color = 0x7f03041b;
    public static int matProg_barColor = 0x7f03041c;
    public static int matProg_barSpinCycleTime = 0x7f03041d;
    public static int matProg_barWidth = 0x7f03041e;
    public static int matProg_circleRadius = 0x7f03041f;
    public static int matProg_fillRadius = 0x7f030420;
    public static int matProg_linearProgress = 0x7f030421;
    public static int matProg_progressIndeterminate = 0x7f030422;
    public static int matProg_rimColor = 0x7f030423;
    public static int matProg_rimWidth = 0x7f030424;
    public static int matProg_spinSpeed = 0x7f030425;
    public static int matrixScrollChild = 0x7f030455;
    public static int matrixScrollHeader = 0x7f030456;
    public static int matrix_round_radius = 0x7f030457;
    /**
     * max (0x7f030458) comes before maxHeight (0x7f03045d) by the prefix rule. matrix_round_radius
     * (0x7f030457) sits just before max because "matr" sorts before "max" ('t' precedes 'x').
     */
    public static int max = 0x7f030458;
    public static int maxHeight = 0x7f03045d;
    public static int maxPullDistance = 0x7f030462;
    public static int maxScrollTime = 0x7f030463;
    public static int mlet_contentBackground = 0x7f030474;
    public static int mlet_contentPadding = 0x7f030475;
    public static int mlet_contentText = 0x7f030476;
    public static int mlet_contentTextColor = 0x7f030477;
    public static int mlet_contentTextSize = 0x7f030478;
    public static int mlet_contentViewHeight = 0x7f030479;
    public static int mlet_hintText = 0x7f03047a;
    public static int mlet_hintTextColor = 0x7f03047b;
    public static int mlet_ignoreCnOrEn = 0x7f03047c;
    public static int mlet_isFixHeight = 0x7f03047d;
    public static int mlet_maxCount = 0x7f03047e;
    public static int mlet_showSurplusNumber = 0x7f03047f;
    public static int mq_animDuration = 0x7f0304b5;
    public static int mq_animIn = 0x7f0304b6;
    public static int mq_animOut = 0x7f0304b7;
    public static int mq_interval = 0x7f0304b8;
    public static int ngiv_imgGap = 0x7f0304c9;
    public static int ngiv_maxSize = 0x7f0304ca;
    public static int ngiv_showStyle = 0x7f0304cb;
    public static int ngiv_singleImgSize = 0x7f0304cc;
    public static int noParen = 0x7f0304cd;
    public static int orientation = 0x7f0304d8;
    public static int padding_bottom = 0x7f0304ec;
    public static int padding_left = 0x7f0304ed;
    public static int padding_right = 0x7f0304ee;
    public static int padding_top = 0x7f0304ef;
    public static int panEnabled = 0x7f0304f0;
    public static int passwordColor = 0x7f0304f4;
    public static int passwordNumber = 0x7f0304f5;
    public static int passwordRadius = 0x7f0304f6;
    public static int percent = 0x7f0304fe;
    public static int point_num = 0x7f030510;
    public static int psb_backgroundColor = 0x7f030525;
    public static int psb_max = 0x7f030526;
    public static int psb_progress = 0x7f030527;
    public static int psb_progressColor = 0x7f030528;
    public static int psb_progressHeight = 0x7f030529;
    public static int psb_thumbBackground = 0x7f03052a;
    public static int pzv_isParallax = 0x7f03053e;
    public static int quickScaleEnabled = 0x7f030545;
    public static int radius = 0x7f030547;
    public static int regexType = 0x7f030551;
    public static int rightBackground = 0x7f03055a;
    public static int rightImageSrc = 0x7f03055b;
    public static int rightText = 0x7f03055d;
    public static int rightTextColor = 0x7f03055e;
    public static int rightTextCommon = 0x7f03055f;
    public static int rightextSize = 0x7f030562;
    public static int ringBgColor = 0x7f030563;
    public static int ringColor = 0x7f030564;
    public static int riv_border_color = 0x7f030566;
    public static int riv_border_width = 0x7f030567;
    public static int riv_corner_radius = 0x7f030568;
    public static int riv_is_circle = 0x7f030569;
    public static int riv_is_oval = 0x7f03056a;
    public static int riv_is_touch_select_mode_enabled = 0x7f03056b;
    public static int riv_selected_border_color = 0x7f03056c;
    public static int riv_selected_border_width = 0x7f03056d;
    public static int riv_selected_mask_color = 0x7f03056e;
    public static int roundColor = 0x7f030576;
    public static int roundHeight = 0x7f030577;
    public static int roundProgressColor = 0x7f030579;
    public static int roundProgressWidth = 0x7f03057a;
    public static int roundRectBottomLeftRadius = 0x7f03057b;
    public static int roundRectBottomRightRadius = 0x7f03057c;
    public static int roundRectRadius = 0x7f03057d;
    public static int roundRectRadiusMode = 0x7f03057e;
    public static int roundRectTopLeftRadius = 0x7f03057f;
    public static int roundRectTopRightRadius = 0x7f030580;
    public static int roundWidth = 0x7f030585;
    /**
     * Names made of 's' plus an uppercase letter all sort before names like "se…" or "sh…", since
     * uppercase letters come before 'e'. That is why this block, 0x7f03058b through sUseShape at
     * 0x7f030613, ends before selectedBackgroundColor at 0x7f030645.
     */
    public static int sBackgroundDrawableRes = 0x7f03058b;
    public static int sBottomDividerLineMarginLR = 0x7f03058c;
    public static int sBottomDividerLineMarginLeft = 0x7f03058d;
    public static int sBottomDividerLineMarginRight = 0x7f03058e;
    public static int sCenterBottomLines = 0x7f03058f;
    public static int sCenterBottomMaxEms = 0x7f030590;
    public static int sCenterBottomTextColor = 0x7f030591;
    public static int sCenterBottomTextIsBold = 0x7f030592;
    public static int sCenterBottomTextSize = 0x7f030593;
    public static int sCenterBottomTextString = 0x7f030594;
    public static int sCenterLines = 0x7f030595;
    public static int sCenterMaxEms = 0x7f030596;
    public static int sCenterSpaceHeight = 0x7f030597;
    public static int sCenterTextBackground = 0x7f030598;
    public static int sCenterTextColor = 0x7f030599;
    public static int sCenterTextIsBold = 0x7f03059a;
    public static int sCenterTextSize = 0x7f03059b;
    public static int sCenterTextString = 0x7f03059c;
    public static int sCenterTopLines = 0x7f03059d;
    public static int sCenterTopMaxEms = 0x7f03059e;
    public static int sCenterTopTextColor = 0x7f03059f;
    public static int sCenterTopTextIsBold = 0x7f0305a0;
    public static int sCenterTopTextSize = 0x7f0305a1;
    public static int sCenterTopTextString = 0x7f0305a2;
    public static int sCenterTvDrawableHeight = 0x7f0305a3;
    public static int sCenterTvDrawableLeft = 0x7f0305a4;
    public static int sCenterTvDrawableRight = 0x7f0305a5;
    public static int sCenterTvDrawableWidth = 0x7f0305a6;
    public static int sCenterViewGravity = 0x7f0305a7;
    public static int sCenterViewMarginLeft = 0x7f0305a8;
    public static int sCenterViewMarginRight = 0x7f0305a9;
    public static int sDividerLineColor = 0x7f0305aa;
    public static int sDividerLineHeight = 0x7f0305ab;
    public static int sDividerLineType = 0x7f0305ac;
    public static int sEditBackGround = 0x7f0305ad;
    public static int sEditTextButtonType = 0x7f0305ae;
    public static int sEditTextHint = 0x7f0305af;
    public static int sEditTextIsAsteriskStyle = 0x7f0305b0;
    public static int sEditTextString = 0x7f0305b1;
    public static int sEditTextWidth = 0x7f0305b2;
    public static int sEnableEdit = 0x7f0305b3;
    public static int sIsChecked = 0x7f0305b4;
    public static int sLeftBottomLines = 0x7f0305b5;
    public static int sLeftBottomMaxEms = 0x7f0305b6;
    public static int sLeftBottomTextColor = 0x7f0305b7;
    public static int sLeftBottomTextIsBold = 0x7f0305b8;
    public static int sLeftBottomTextSize = 0x7f0305b9;
    public static int sLeftBottomTextString = 0x7f0305ba;
    public static int sLeftIconHeight = 0x7f0305bb;
    public static int sLeftIconMarginLeft = 0x7f0305bc;
    public static int sLeftIconPadding = 0x7f0305bd;
    public static int sLeftIconRes = 0x7f0305be;
    public static int sLeftIconTint = 0x7f0305bf;
    public static int sLeftIconWidth = 0x7f0305c0;
    public static int sLeftLines = 0x7f0305c1;
    public static int sLeftMaxEms = 0x7f0305c2;
    public static int sLeftTextBackground = 0x7f0305c3;
    public static int sLeftTextColor = 0x7f0305c4;
    public static int sLeftTextIsBold = 0x7f0305c5;
    public static int sLeftTextSize = 0x7f0305c6;
    public static int sLeftTextString = 0x7f0305c7;
    public static int sLeftTopLines = 0x7f0305c8;
    public static int sLeftTopMaxEms = 0x7f0305c9;
    public static int sLeftTopTextColor = 0x7f0305ca;
    public static int sLeftTopTextIsBold = 0x7f0305cb;
    public static int sLeftTopTextSize = 0x7f0305cc;
    public static int sLeftTopTextString = 0x7f0305cd;
    public static int sLeftTvDrawableHeight = 0x7f0305ce;
    public static int sLeftTvDrawableLeft = 0x7f0305cf;
    public static int sLeftTvDrawableRight = 0x7f0305d0;
    public static int sLeftTvDrawableWidth = 0x7f0305d1;
    public static int sLeftViewGravity = 0x7f0305d2;
    public static int sLeftViewMarginLeft = 0x7f0305d3;
    public static int sLeftViewMarginRight = 0x7f0305d4;
    public static int sLeftViewWidth = 0x7f0305d5;
    public static int sRightBottomLines = 0x7f0305d6;
    public static int sRightBottomMaxEms = 0x7f0305d7;
    public static int sRightBottomTextColor = 0x7f0305d8;
    public static int sRightBottomTextIsBold = 0x7f0305d9;
    public static int sRightBottomTextSize = 0x7f0305da;
    public static int sRightBottomTextString = 0x7f0305db;
    public static int sRightCheckBoxMarginRight = 0x7f0305dc;
    public static int sRightCheckBoxRes = 0x7f0305dd;
    public static int sRightIconHeight = 0x7f0305de;
    public static int sRightIconMarginRight = 0x7f0305df;
    public static int sRightIconPadding = 0x7f0305e0;
    public static int sRightIconRes = 0x7f0305e1;
    public static int sRightIconTint = 0x7f0305e2;
    public static int sRightIconWidth = 0x7f0305e3;
    public static int sRightLines = 0x7f0305e4;
    public static int sRightMaxEms = 0x7f0305e5;
    public static int sRightSwitchMarginRight = 0x7f0305e6;
    public static int sRightTextBackground = 0x7f0305e7;
    public static int sRightTextColor = 0x7f0305e8;
    public static int sRightTextIsBold = 0x7f0305e9;
    public static int sRightTextSize = 0x7f0305ea;
    public static int sRightTextString = 0x7f0305eb;
    public static int sRightTopLines = 0x7f0305ec;
    public static int sRightTopMaxEms = 0x7f0305ed;
    public static int sRightTopTextColor = 0x7f0305ee;
    public static int sRightTopTextIsBold = 0x7f0305ef;
    public static int sRightTopTextSize = 0x7f0305f0;
    public static int sRightTopTextString = 0x7f0305f1;
    public static int sRightTvDrawableHeight = 0x7f0305f2;
    public static int sRightTvDrawableLeft = 0x7f0305f3;
    public static int sRightTvDrawableRight = 0x7f0305f4;
    public static int sRightTvDrawableWidth = 0x7f0305f5;
    public static int sRightViewGravity = 0x7f0305f6;
    public static int sRightViewMarginLeft = 0x7f0305f7;
    public static int sRightViewMarginRight = 0x7f0305f8;
    public static int sRightViewType = 0x7f0305f9;
    public static int sShapeCornersBottomLeftRadius = 0x7f0305fa;
    public static int sShapeCornersBottomRightRadius = 0x7f0305fb;
    public static int sShapeCornersRadius = 0x7f0305fc;
    public static int sShapeCornersTopLeftRadius = 0x7f0305fd;
    public static int sShapeCornersTopRightRadius = 0x7f0305fe;
    public static int sShapeSelectorNormalColor = 0x7f0305ff;
    public static int sShapeSelectorPressedColor = 0x7f030600;
    public static int sShapeSolidColor = 0x7f030601;
    public static int sShapeStrokeColor = 0x7f030602;
    public static int sShapeStrokeDashGap = 0x7f030603;
    public static int sShapeStrokeDashWidth = 0x7f030604;
    public static int sShapeStrokeWidth = 0x7f030605;
    public static int sSwitchIsChecked = 0x7f030606;
    public static int sSwitchMinWidth = 0x7f030607;
    public static int sSwitchPadding = 0x7f030608;
    public static int sTextOff = 0x7f030609;
    public static int sTextOn = 0x7f03060a;
    public static int sTextViewDrawablePadding = 0x7f03060b;
    public static int sThumbResource = 0x7f03060c;
    public static int sThumbTextPadding = 0x7f03060d;
    public static int sTopDividerLineMarginLR = 0x7f03060e;
    public static int sTopDividerLineMarginLeft = 0x7f03060f;
    public static int sTopDividerLineMarginRight = 0x7f030610;
    public static int sTrackResource = 0x7f030611;
    public static int sUseRipple = 0x7f030612;
    public static int sUseShape = 0x7f030613;
    /**
     * This is the first "se" name after the s-plus-uppercase block. The step from sUseShape
     * (0x7f030613) to here is 0x32, or 50.
     */
    public static int selectedBackgroundColor = 0x7f030645;
    public static int selected_color = 0x7f030646;
    public static int selected_drawable = 0x7f030647;
    public static int selected_height = 0x7f030648;
    public static int selected_padding_bottom = 0x7f030649;
    public static int selected_padding_left = 0x7f03064a;
    public static int selected_padding_right = 0x7f03064b;
    public static int selected_padding_top = 0x7f03064c;
    public static int selected_width = 0x7f03064d;
    public static int shape = 0x7f030655;
    public static int shouldMeasureHeader = 0x7f030662;
    public static int showBorder = 0x7f030666;
    public static int showBottomLine = 0x7f030667;
    public static int showDLogo = 0x7f030668;
    public static int showELogo = 0x7f03066e;
    public static int showIcons = 0x7f03066f;
    public static int showIndicator = 0x7f030670;
    public static int showLeftImageView = 0x7f030671;
    public static int showLeftTextView = 0x7f030672;
    public static int showRightImageView = 0x7f030676;
    public static int showRightTextView = 0x7f030677;
    public static int showSearchBar = 0x7f030678;
    /**
     * src (0x7f030695) sorts before srlClassicsSpinnerStyle (0x7f030698): the names match through
     * "sr", and 'c' comes before 'l'.
     */
    public static int src = 0x7f030695;
    public static int srlClassicsSpinnerStyle = 0x7f030698;
    public static int srlFinishDuration = 0x7f0306b4;
    public static int srlJsonFromAssets = 0x7f0306c1;
    public static int srlJsonFromRaw = 0x7f0306c2;
    public static int srlTextSizeTitle = 0x7f0306cf;
    public static int starCount = 0x7f0306d3;
    public static int stateResId = 0x7f0306db;
    public static int state_click = 0x7f0306dd;
    public static int strokeWidth = 0x7f0306eb;
    public static int style = 0x7f0306ed;
    public static int suffix = 0x7f0306f9;
    public static int suffixDay = 0x7f0306fa;
    public static int suffixDayLeftMargin = 0x7f0306fb;
    public static int suffixDayRightMargin = 0x7f0306fc;
    public static int suffixGravity = 0x7f0306fd;
    public static int suffixHour = 0x7f0306fe;
    public static int suffixHourLeftMargin = 0x7f0306ff;
    public static int suffixHourRightMargin = 0x7f030700;
    public static int suffixLRMargin = 0x7f030701;
    public static int suffixMillisecond = 0x7f030702;
    public static int suffixMillisecondLeftMargin = 0x7f030703;
    public static int suffixMinute = 0x7f030704;
    public static int suffixMinuteLeftMargin = 0x7f030705;
    public static int suffixMinuteRightMargin = 0x7f030706;
    public static int suffixSecond = 0x7f030707;
    public static int suffixSecondLeftMargin = 0x7f030708;
    public static int suffixSecondRightMargin = 0x7f030709;
    public static int suffixTextColor = 0x7f03070c;
    public static int suffixTextSize = 0x7f03070d;
    /**
     * text (0x7f030736) comes before every longer name that starts with "text", including
     * textColor (0x7f030762) and text_size (0x7f03077a).
     */
    public static int text = 0x7f030736;
    public static int textColor = 0x7f030762;
    /**
     * textColorP (0x7f030764) follows textColor (0x7f030762) by the prefix rule. textIsDisplayable
     * (0x7f030770) then follows it, because 'I' comes after 'C'.
     */
    public static int textColorP = 0x7f030764;
    public static int textIsDisplayable = 0x7f030770;
    public static int textSize = 0x7f030776;
    /**
     * Inside the "text" group, the underscore names text_color, text_length and text_size
     * (0x7f030778 to 0x7f03077a) come after the camel-case textSize (0x7f030776), since '_' sorts
     * after 'S'.
     */
    public static int text_color = 0x7f030778;
    public static int text_length = 0x7f030779;
    public static int text_size = 0x7f03077a;
    public static int tileBackgroundColor = 0x7f030799;
    public static int timeBgBorderColor = 0x7f03079a;
    public static int timeBgBorderRadius = 0x7f03079b;
    public static int timeBgBorderSize = 0x7f03079c;
    public static int timeBgColor = 0x7f03079d;
    public static int timeBgDivisionLineColor = 0x7f03079e;
    public static int timeBgDivisionLineSize = 0x7f03079f;
    public static int timeBgRadius = 0x7f0307a0;
    public static int timeBgSize = 0x7f0307a1;
    public static int timeTextColor = 0x7f0307a2;
    public static int timeTextSize = 0x7f0307a3;
    public static int title = 0x7f0307a7;
    public static int titleBarBackground = 0x7f0307a8;
    public static int titleTvText = 0x7f0307b8;
    public static int titleTvTextColor = 0x7f0307b9;
    public static int titleTvTextSize = 0x7f0307ba;
    public static int totalnumber = 0x7f0307e9;
    public static int tvTextSize = 0x7f030807;
    public static int tvWidth = 0x7f030808;
    public static int type = 0x7f030809;
    public static int unselected_color = 0x7f03081a;
    public static int unselected_drawable = 0x7f03081b;
    public static int unselected_height = 0x7f03081c;
    public static int unselected_padding_bottom = 0x7f03081d;
    public static int unselected_padding_left = 0x7f03081e;
    public static int unselected_padding_right = 0x7f03081f;
    public static int unselected_padding_top = 0x7f030820;
    public static int unselected_width = 0x7f030821;
    public static int vcet_bg_focus = 0x7f030827;
    public static int vcet_bg_normal = 0x7f030828;
    public static int vcet_divider = 0x7f030829;
    public static int vcet_is_divide_equally = 0x7f03082a;
    public static int vcet_is_pwd = 0x7f03082b;
    public static int vcet_number = 0x7f03082c;
    public static int vcet_pwd_radius = 0x7f03082d;
    public static int vcet_text_color = 0x7f03082e;
    public static int vcet_text_size = 0x7f03082f;
    public static int vcet_width = 0x7f030830;
    public static int verCodeMargin = 0x7f030831;
    public static int visibility = 0x7f03083e;
    public static int wclv_max_height = 0x7f03084f;
    public static int wheelview_dividerColor = 0x7f030850;
    public static int wheelview_dividerWidth = 0x7f030851;
    public static int wheelview_gravity = 0x7f030852;
    public static int wheelview_lineSpacingMultiplier = 0x7f030853;
    public static int wheelview_textColorCenter = 0x7f030854;
    public static int wheelview_textColorOut = 0x7f030855;
    public static int wheelview_textSize = 0x7f030856;
    public static int widthAndHeight = 0x7f030857;
    public static int xPointFactor = 0x7f030866;
    public static int xRand = 0x7f030867;
    /**
     * The xui_ names from here through xui_tip_popup_padding_top take eight consecutive values,
     * 0x7f030868 to 0x7f03086f. They sort after xRand (0x7f030867) because 'u' comes after 'R'.
     */
    public static int xui_popup_arrow_down = 0x7f030868;
    public static int xui_popup_arrow_down_margin_bottom = 0x7f030869;
    public static int xui_popup_arrow_up = 0x7f03086a;
    public static int xui_popup_arrow_up_margin_top = 0x7f03086b;
    public static int xui_popup_bg = 0x7f03086c;
    public static int xui_popup_width = 0x7f03086d;
    public static int xui_tip_popup_padding_left = 0x7f03086e;
    public static int xui_tip_popup_padding_top = 0x7f03086f;
    /**
     * This is the last and highest value in the table, 0x7f030873. Its entry index, 0x0873, is far
     * above the number of fields declared here, which shows again that a field's index is not its
     * position in this list.
     */
    public static int zoomEnabled = 0x7f030873;

    /**
     * Private, so no instance can be made. Everything the class offers is in its static fields.
     */
    private R$attr() {
    }
}
