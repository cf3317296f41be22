package com.eldetra.app.jf;

/**
 * Each int[] here lists the attribute resource ids one custom view reads. A view passes the array
 * to obtainStyledAttributes and reads values from the returned TypedArray. The integer fields
 * below are positions into these arrays, so each index field must equal the position of its id in
 * the array of the same prefix. None of the fields are final, so they are not compile-time
 * constants: javac reads them at run time rather than inlining them, and they cannot be used as
 * switch case labels.
 */
public final class R$styleable {
    /**
     * This single-entry array still needs a TypedArray. Its one attribute is read at
     * AlignTextView_align = 0.
     */
    public static int[] AlignTextView = {0x7f04003b};
    public static int[] AmountView = {
            0x7f0400c8,
            0x7f0400c9,
            0x7f040807,
            0x7f040808
    };
    /**
     * The 17 ids here run without a gap from 0x7f040097 to 0x7f0400a7. Each index is therefore the
     * id minus the first id: 0x7f0400a3 - 0x7f040097 = 12, which is BannerLayout_bl_interval. This
     * only holds while the run stays gapless, and CountdownView shows the rule failing.
     */
    public static int[] BannerLayout = {
            0x7f040097,
            0x7f040098,
            0x7f040099,
            0x7f04009a,
            0x7f04009b,
            0x7f04009c,
            0x7f04009d,
            0x7f04009e,
            0x7f04009f,
            0x7f0400a0,
            0x7f0400a1,
            0x7f0400a2,
            0x7f0400a3,
            0x7f0400a4,
            0x7f0400a5,
            0x7f0400a6,
            0x7f0400a7
    };
    public static int[] BorderTextView = {0x7f0400ad};
    /**
     * The ids jump from 0x7f04013e to 0x7f040143 because the four ids in between belong to
     * MonthLableView. That gives a run of 7 plus a run of 19, 26 entries in all, with indices 0 to
     * 25. cl_firstTopMargin is the last of the first run at 6, and cl_lastSelectDayText starts the
     * second run at 7.
     */
    public static int[] CalendarView = {
            0x7f040138,
            0x7f040139,
            0x7f04013a,
            0x7f04013b,
            0x7f04013c,
            0x7f04013d,
            0x7f04013e,
            0x7f040143,
            0x7f040144,
            0x7f040145,
            0x7f040146,
            0x7f040147,
            0x7f040148,
            0x7f040149,
            0x7f04014a,
            0x7f04014b,
            0x7f04014c,
            0x7f04014d,
            0x7f04014e,
            0x7f04014f,
            0x7f040150,
            0x7f040151,
            0x7f040152,
            0x7f040153,
            0x7f040154,
            0x7f040155
    };
    /**
     * Six entries give indices 0 to 5, with bg_color (0x7f040096) first and text_size (0x7f04077a)
     * last. Inserting an id anywhere but the end of this ascending list would shift every index
     * field after it.
     */
    public static int[] CheckView = {
            0x7f040096,
            0x7f0403e0,
            0x7f040510,
            0x7f040778,
            0x7f040779,
            0x7f04077a
    };
    public static int[] CircleImageView = {
            0x7f040134,
            0x7f040135,
            0x7f040136,
            0x7f040137
    };
    public static int[] CircleTextProgressbar = {0x7f040318};
    /**
     * There are 40 entries with indices 0 to 39. The ids are not consecutive: 0x7f040331 and
     * 0x7f040334 are followed by 0x7f04033d. So isShowDay is index 2 even though its id is 12
     * above the first, and positions cannot be worked out by subtraction.
     */
    public static int[] CountdownView = {
            0x7f040331,
            0x7f040334,
            0x7f04033d,
            0x7f04033e,
            0x7f04033f,
            0x7f040340,
            0x7f040341,
            0x7f040342,
            0x7f040343,
            0x7f040344,
            0x7f040345,
            0x7f0406f9,
            0x7f0406fa,
            0x7f0406fb,
            0x7f0406fc,
            0x7f0406fd,
            0x7f0406fe,
            0x7f0406ff,
            0x7f040700,
            0x7f040701,
            0x7f040702,
            0x7f040703,
            0x7f040704,
            0x7f040705,
            0x7f040706,
            0x7f040707,
            0x7f040708,
            0x7f040709,
            0x7f04070c,
            0x7f04070d,
            0x7f04079a,
            0x7f04079b,
            0x7f04079c,
            0x7f04079d,
            0x7f04079e,
            0x7f04079f,
            0x7f0407a0,
            0x7f0407a1,
            0x7f0407a2,
            0x7f0407a3
    };
    public static int[] DeepSearchGoodsGridView = {0x7f0407a7};
    public static int[] DotLineView = {
            0x7f040215,
            0x7f040216,
            0x7f040217,
            0x7f040218,
            0x7f040219
    };
    /**
     * This array and FlowTagLayout2 hold disjoint ids. Here they are 0x7f0402b2, 0x7f0402b5,
     * 0x7f0402b7 and 0x7f0402b8; there they are 0x7f0402b3, 0x7f0402b4 and 0x7f0402b6. Setting an
     * ftl_ attribute meant for one layout has no effect on a TypedArray obtained with the other
     * array.
     */
    public static int[] FlowTagLayout = {
            0x7f0402b2,
            0x7f0402b5,
            0x7f0402b7,
            0x7f0402b8
    };
    /**
     * Two framework ids lead this array and sort ahead of the app ids. Their index fields carry an
     * android_ prefix: gravity at 0 and maxLines at 1. The three app attributes follow at 2 to 4.
     * The framework attributes are written with the android: namespace in layouts, and the others
     * with the app namespace.
     */
    public static int[] FlowTagLayout2 = {
            0x010100af,
            0x01010153,
            0x7f0402b3,
            0x7f0402b4,
            0x7f0402b6
    };
    public static int[] HeartLayout = {
            0x7f040042,
            0x7f040043,
            0x7f040044,
            0x7f040092,
            0x7f0402c5,
            0x7f0402c6,
            0x7f040328,
            0x7f040329,
            0x7f040866,
            0x7f040867
    };
    /**
     * There are 16 consecutive ids, 0x7f0402ee to 0x7f0402fd, with indices 0 to 15. For example,
     * hpv_start_color is 0x7f0402f8 - 0x7f0402ee = 10.
     */
    public static int[] HorizontalProgressView = {
            0x7f0402ee,
            0x7f0402ef,
            0x7f0402f0,
            0x7f0402f1,
            0x7f0402f2,
            0x7f0402f3,
            0x7f0402f4,
            0x7f0402f5,
            0x7f0402f6,
            0x7f0402f7,
            0x7f0402f8,
            0x7f0402f9,
            0x7f0402fa,
            0x7f0402fb,
            0x7f0402fc,
            0x7f0402fd
    };
    public static int[] JCameraView = {
            0x7f040234,
            0x7f040302,
            0x7f040304,
            0x7f040305
    };
    public static int[] JYRefreshHeader = {
            0x7f040698,
            0x7f0406b4,
            0x7f0406c1,
            0x7f0406c2,
            0x7f0406cf
    };
    /**
     * There are 21 entries with indices 0 to 20. The id order, not the left/right grouping of the
     * names, fixes where each attribute sits. centerImageSrc (0x7f040107) is first and
     * titleTvTextSize (0x7f0407ba) is last.
     */
    public static int[] JYTitleBar = {
            0x7f040107,
            0x7f0403d1,
            0x7f0403d2,
            0x7f0403d4,
            0x7f0403d5,
            0x7f0403d6,
            0x7f04055a,
            0x7f04055b,
            0x7f04055d,
            0x7f04055e,
            0x7f040562,
            0x7f040667,
            0x7f040671,
            0x7f040672,
            0x7f040676,
            0x7f040677,
            0x7f040678,
            0x7f0407a8,
            0x7f0407b8,
            0x7f0407b9,
            0x7f0407ba
    };
    public static int[] LayoutState = {0x7f0406dd};
    /**
     * lottie_fileName (0x7f040400) stands alone at 0. The eleven ltl_ ids follow consecutively
     * from 0x7f04040c, so ltl_TabWidth is 1 and ltl_textUnselectColor is 11.
     */
    public static int[] LottieTabLayout = {
            0x7f040400,
            0x7f04040c,
            0x7f04040d,
            0x7f04040e,
            0x7f04040f,
            0x7f040410,
            0x7f040411,
            0x7f040412,
            0x7f040413,
            0x7f040414,
            0x7f040415,
            0x7f040416
    };
    public static int[] MarqueeView = {
            0x7f0404b5,
            0x7f0404b6,
            0x7f0404b7,
            0x7f0404b8
    };
    public static int[] MatrixNestedScrollLayout = {
            0x7f040455,
            0x7f040456
    };
    /**
     * maxHeight at index 0 is the app attribute 0x7f04045d. A framework maxHeight set on the same
     * view is not read through this array.
     */
    public static int[] MaxHeightRecyclerView = {0x7f04045d};
    /**
     * These four ids, 0x7f04013f to 0x7f040142, fall numerically inside CalendarView's range but
     * are not in its array. A TypedArray obtained with CalendarView never carries cl_lableArr or
     * the other cl_lable attributes.
     */
    public static int[] MonthLableView = {
            0x7f04013f,
            0x7f040140,
            0x7f040141,
            0x7f040142
    };
    /**
     * There are 12 consecutive ids, 0x7f040474 to 0x7f04047f, with indices 0 to 11. For example,
     * mlet_maxCount is 0x7f04047e - 0x7f040474 = 10.
     */
    public static int[] MultiLineWithPicEditText = {
            0x7f040474,
            0x7f040475,
            0x7f040476,
            0x7f040477,
            0x7f040478,
            0x7f040479,
            0x7f04047a,
            0x7f04047b,
            0x7f04047c,
            0x7f04047d,
            0x7f04047e,
            0x7f04047f
    };
    public static int[] NiceImageView = {
            0x7f0400af,
            0x7f0400b0,
            0x7f0401d7,
            0x7f0401d8,
            0x7f0401d9,
            0x7f0401da,
            0x7f0401db,
            0x7f04032b,
            0x7f04032c,
            0x7f040346,
            0x7f040347,
            0x7f04041b
    };
    public static int[] NineGridImageView = {
            0x7f0404c9,
            0x7f0404ca,
            0x7f0404cb,
            0x7f0404cc
    };
    /**
     * There are seven entries with indices 0 to 6. The ids ascend from canEdit 0x7f0400ed to
     * widthAndHeight 0x7f040857.
     */
    public static int[] NormalRatingBar = {
            0x7f0400ed,
            0x7f0401dc,
            0x7f040205,
            0x7f040212,
            0x7f0406d3,
            0x7f0406db,
            0x7f040857
    };
    /**
     * There are 22 entries with indices 0 to 21, in three separate id runs. shape (0x7f040655)
     * alone sits between the selected_ run ending at 11 and the unselected_ run starting at 13.
     */
    public static int[] PagerIndicator = {
            0x7f0404ec,
            0x7f0404ed,
            0x7f0404ee,
            0x7f0404ef,
            0x7f040646,
            0x7f040647,
            0x7f040648,
            0x7f040649,
            0x7f04064a,
            0x7f04064b,
            0x7f04064c,
            0x7f04064d,
            0x7f040655,
            0x7f04081a,
            0x7f04081b,
            0x7f04081c,
            0x7f04081d,
            0x7f04081e,
            0x7f04081f,
            0x7f040820,
            0x7f040821,
            0x7f04083e
    };
    /**
     * PassbgColor holds the lowest id, 0x7f040003, so it takes index 0. Every later slot follows
     * ascending id order through passwordRadius at 7.
     */
    public static int[] PasswordEditText = {
            0x7f040003,
            0x7f040094,
            0x7f040095,
            0x7f040213,
            0x7f040214,
            0x7f0404f4,
            0x7f0404f5,
            0x7f0404f6
    };
    public static int[] PraiseListView = {
            0x7f0401c7,
            0x7f040366,
            0x7f040367
    };
    /**
     * There are 10 consecutive ids, 0x7f04041c to 0x7f040425, so matProg_spinSpeed at 9 is the
     * last slot.
     */
    public static int[] ProgressWheel = {
            0x7f04041c,
            0x7f04041d,
            0x7f04041e,
            0x7f04041f,
            0x7f040420,
            0x7f040421,
            0x7f040422,
            0x7f040423,
            0x7f040424,
            0x7f040425
    };
    public static int[] PullStyleView = {0x7f04053e};
    public static int[] RadiusImageView = {
            0x7f040566,
            0x7f040567,
            0x7f040568,
            0x7f040569,
            0x7f04056a,
            0x7f04056b,
            0x7f04056c,
            0x7f04056d,
            0x7f04056e
    };
    /**
     * This banner has its own ids, such as autoPlaying 0x7f040055 at 0 and interval 0x7f04032f at
     * 8. It does not use BannerLayout's bl_ ids, so a layout must use the unprefixed names for
     * this view. BannerLayout's array cannot be passed in its place.
     */
    public static int[] RecyclerViewBannerBase = {
            0x7f040055,
            0x7f04031e,
            0x7f040320,
            0x7f040321,
            0x7f040322,
            0x7f040323,
            0x7f040325,
            0x7f040327,
            0x7f04032f,
            0x7f0404d8,
            0x7f040670
    };
    public static int[] RegexEditText = {
            0x7f04032d,
            0x7f040551
    };
    public static int[] RoundAngleImageView = {
            0x7f040577,
            0x7f040585
    };
    /**
     * style (index 5, 0x7f0406ed), max (index 1) and textSize (index 8) are app attributes, not
     * the framework ones of the same name. In a layout they take the app namespace, and an
     * android: attribute of that name is not returned through this array.
     */
    public static int[] RoundProgressBar = {
            0x7f040093,
            0x7f040458,
            0x7f040576,
            0x7f040579,
            0x7f04057a,
            0x7f0406ed,
            0x7f040764,
            0x7f040770,
            0x7f040776
    };
    /**
     * The gap after 0x7f04057d skips 0x7f04057e, which this layout does not read. That id is
     * RoundRectRelativeLayout's roundRectRadiusMode at its index 1. The top-left and top-right
     * radii therefore sit at 3 and 4 here, not 4 and 5.
     */
    public static int[] RoundRectFrameLayout = {
            0x7f04057b,
            0x7f04057c,
            0x7f04057d,
            0x7f04057f,
            0x7f040580
    };
    /**
     * Id 0x7f04057d is in both this array and RoundRectFrameLayout. It sits at position 0 here and
     * at position 2 there, so RoundRectRelativeLayout_roundRectRadius is 0 and
     * RoundRectFrameLayout_roundRectRadius is 2. An index is only valid against the array it was
     * numbered for, and using one layout's field on the other's TypedArray reads the wrong slot.
     */
    public static int[] RoundRectRelativeLayout = {
            0x7f04057d,
            0x7f04057e
    };
    public static int[] RoundedRectProgressBar = {
            0x7f04005e,
            0x7f04007d
    };
    /**
     * There are 18 consecutive ids, 0x7f0402d5 to 0x7f0402e6, with indices 0 to 17. For example,
     * hl_shadowColor is 0x7f0402e4 - 0x7f0402d5 = 15.
     */
    public static int[] ShadowLayout = {
            0x7f0402d5,
            0x7f0402d6,
            0x7f0402d7,
            0x7f0402d8,
            0x7f0402d9,
            0x7f0402da,
            0x7f0402db,
            0x7f0402dc,
            0x7f0402dd,
            0x7f0402de,
            0x7f0402df,
            0x7f0402e0,
            0x7f0402e1,
            0x7f0402e2,
            0x7f0402e3,
            0x7f0402e4,
            0x7f0402e5,
            0x7f0402e6
    };
    public static int[] SlideDetailsLayout = {
            0x7f0401fd,
            0x7f040233,
            0x7f0404fe
    };
    public static int[] StickerView = {
            0x7f0400a9,
            0x7f0400aa,
            0x7f0400c7,
            0x7f040666,
            0x7f04066f
    };
    /**
     * src here (index 3) is the app attribute 0x7f040695, not the framework src. Only the
     * app-namespaced form fills this slot.
     */
    public static int[] SubsamplingScaleImageView = {
            0x7f04004f,
            0x7f0404f0,
            0x7f040545,
            0x7f040695,
            0x7f040799,
            0x7f040873
    };
    public static int[] SuperPlayerTCPointSeekBar = {
            0x7f040525,
            0x7f040526,
            0x7f040527,
            0x7f040528,
            0x7f040529,
            0x7f04052a
    };
    /**
     * The one framework id (package byte 0x01) comes first because every array here is in
     * ascending id order and 0x01 ids sort below all 0x7f ids. That is why
     * SuperTextView_android_inputType is 0 and SuperTextView_BannerLayoutStyle, which names the
     * lowest app id 0x7f040000, is 1. With 139 entries the indices run 0 to 138, and the last id,
     * 0x7f040613, is read through SuperTextView_sUseShape = 138.
     */
    public static int[] SuperTextView = {
            0x01010220,
            0x7f040000,
            0x7f04058b,
            0x7f04058c,
            0x7f04058d,
            0x7f04058e,
            0x7f04058f,
            0x7f040590,
            0x7f040591,
            0x7f040592,
            0x7f040593,
            0x7f040594,
            0x7f040595,
            0x7f040596,
            0x7f040597,
            0x7f040598,
            0x7f040599,
            0x7f04059a,
            0x7f04059b,
            0x7f04059c,
            0x7f04059d,
            0x7f04059e,
            0x7f04059f,
            0x7f0405a0,
            0x7f0405a1,
            0x7f0405a2,
            0x7f0405a3,
            0x7f0405a4,
            0x7f0405a5,
            0x7f0405a6,
            0x7f0405a7,
            0x7f0405a8,
            0x7f0405a9,
            0x7f0405aa,
            0x7f0405ab,
            0x7f0405ac,
            0x7f0405ad,
            0x7f0405ae,
            0x7f0405af,
            0x7f0405b0,
            0x7f0405b1,
            0x7f0405b2,
            0x7f0405b3,
            0x7f0405b4,
            0x7f0405b5,
            0x7f0405b6,
            0x7f0405b7,
            0x7f0405b8,
            0x7f0405b9,
            0x7f0405ba,
            0x7f0405bb,
            0x7f0405bc,
            0x7f0405bd,
            0x7f0405be,
            0x7f0405bf,
            0x7f0405c0,
            0x7f0405c1,
            0x7f0405c2,
            0x7f0405c3,
            0x7f0405c4,
            0x7f0405c5,
            0x7f0405c6,
            0x7f0405c7,
            0x7f0405c8,
            0x7f0405c9,
            0x7f0405ca,
            0x7f0405cb,
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d2,
            0x7f0405d3,
            0x7f0405d4,
            0x7f0405d5,
            0x7f0405d6,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405da,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e0,
            0x7f0405e1,
            0x7f0405e2,
            0x7f0405e3,
            0x7f0405e4,
            0x7f0405e5,
            0x7f0405e6,
            0x7f0405e7,
            0x7f0405e8,
            0x7f0405e9,
            0x7f0405ea,
            0x7f0405eb,
            0x7f0405ec,
            0x7f0405ed,
            0x7f0405ee,
            0x7f0405ef,
            0x7f0405f0,
            0x7f0405f1,
            0x7f0405f2,
            0x7f0405f3,
            0x7f0405f4,
            0x7f0405f5,
            0x7f0405f6,
            0x7f0405f7,
            0x7f0405f8,
            0x7f0405f9,
            0x7f0405fa,
            0x7f0405fb,
            0x7f0405fc,
            0x7f0405fd,
            0x7f0405fe,
            0x7f0405ff,
            0x7f040600,
            0x7f040601,
            0x7f040602,
            0x7f040603,
            0x7f040604,
            0x7f040605,
            0x7f040606,
            0x7f040607,
            0x7f040608,
            0x7f040609,
            0x7f04060a,
            0x7f04060b,
            0x7f04060c,
            0x7f04060d,
            0x7f04060e,
            0x7f04060f,
            0x7f040610,
            0x7f040611,
            0x7f040612,
            0x7f040613
    };
    /**
     * totalnumber has the highest id here, 0x7f0407e9, and so takes the last index, 5.
     */
    public static int[] TasksCompletedView = {
            0x7f04012c,
            0x7f040547,
            0x7f040563,
            0x7f040564,
            0x7f0406eb,
            0x7f0407e9
    };
    public static int[] VerCodeEditText = {
            0x7f0400b4,
            0x7f0400b5,
            0x7f0400b6,
            0x7f0401e5,
            0x7f0401e6,
            0x7f0401e8,
            0x7f04027a,
            0x7f040645,
            0x7f040831
    };
    /**
     * There are 10 consecutive ids, 0x7f040827 to 0x7f040830, with indices 0 to 9. This array is
     * separate from VerCodeEditText, whose nine ids do not overlap these.
     */
    public static int[] VerifyCodeEditText = {
            0x7f040827,
            0x7f040828,
            0x7f040829,
            0x7f04082a,
            0x7f04082b,
            0x7f04082c,
            0x7f04082d,
            0x7f04082e,
            0x7f04082f,
            0x7f040830
    };
    /**
     * There are nine entries with indices 0 to 8. autoScrollDistanceThreshold has the lowest id,
     * 0x7f040056, and shouldMeasureHeader the highest, 0x7f040662.
     */
    public static int[] VerticalNestedScrollLayout = {
            0x7f040056,
            0x7f0401b5,
            0x7f0402c4,
            0x7f040330,
            0x7f04033b,
            0x7f04033c,
            0x7f040462,
            0x7f040463,
            0x7f040662
    };
    public static int[] XUIWrapContentListView = {0x7f04084f};
    public static int[] aiCreateView = {
            0x7f040036,
            0x7f040339,
            0x7f040809
    };
    public static int[] bubble = {
            0x7f040082,
            0x7f0400ca,
            0x7f0400cb,
            0x7f0400cc,
            0x7f0400cd
    };
    /**
     * textColor (index 7, 0x7f040762) and text (index 6) are app attributes. An android:textColor
     * in the same tag does not land in any slot of this array.
     */
    public static int[] commonText = {
            0x7f04030d,
            0x7f04030f,
            0x7f0404cd,
            0x7f04055f,
            0x7f040668,
            0x7f04066e,
            0x7f040736,
            0x7f040762
    };
    public static int[] matrix_round_frame_layout = {0x7f040457};
    /**
     * There are seven consecutive ids, 0x7f040850 to 0x7f040856, read at indices 0 to 6.
     */
    public static int[] pickerview = {
            0x7f040850,
            0x7f040851,
            0x7f040852,
            0x7f040853,
            0x7f040854,
            0x7f040855,
            0x7f040856
    };
    /**
     * The index fields start here. The TypedArray returned for array X has X.length slots, so
     * every X_ field must stay within 0 to X.length - 1. A one-entry array, such as AlignTextView,
     * has only index 0.
     */
    public static int AlignTextView_align = 0;
    public static int AmountView_btnTextSize = 0;
    public static int AmountView_btnWidth = 1;
    public static int AmountView_tvTextSize = 2;
    public static int AmountView_tvWidth = 3;
    public static int BannerLayout_bl_autoPlaying = 0;
    public static int BannerLayout_bl_centerScale = 1;
    public static int BannerLayout_bl_indicatorGravity = 2;
    public static int BannerLayout_bl_indicatorMarginBottom = 3;
    public static int BannerLayout_bl_indicatorMarginLeft = 4;
    public static int BannerLayout_bl_indicatorMarginRight = 5;
    public static int BannerLayout_bl_indicatorSelectedColor = 6;
    public static int BannerLayout_bl_indicatorSelectedSrc = 7;
    public static int BannerLayout_bl_indicatorSize = 8;
    public static int BannerLayout_bl_indicatorSpace = 9;
    public static int BannerLayout_bl_indicatorUnselectedColor = 10;
    public static int BannerLayout_bl_indicatorUnselectedSrc = 11;
    public static int BannerLayout_bl_interval = 12;
    public static int BannerLayout_bl_itemSpace = 13;
    public static int BannerLayout_bl_moveSpeed = 14;
    public static int BannerLayout_bl_orientation = 15;
    public static int BannerLayout_bl_showIndicator = 16;
    public static int BorderTextView_borderTvColor = 0;
    public static int CalendarView_cl_bottomTextSize = 0;
    public static int CalendarView_cl_cornerRadius = 1;
    public static int CalendarView_cl_disTextColor = 2;
    public static int CalendarView_cl_dividerColor = 3;
    public static int CalendarView_cl_dividerHeight = 4;
    public static int CalendarView_cl_firstSelectDayText = 5;
    public static int CalendarView_cl_firstTopMargin = 6;
    public static int CalendarView_cl_lastSelectDayText = 7;
    public static int CalendarView_cl_monthPaddingBottom = 8;
    public static int CalendarView_cl_monthPaddingLeft = 9;
    public static int CalendarView_cl_monthPaddingRight = 10;
    public static int CalendarView_cl_monthPaddingTop = 11;
    public static int CalendarView_cl_rowHeight = 12;
    public static int CalendarView_cl_sameTextColor = 13;
    public static int CalendarView_cl_secondTopMargin = 14;
    public static int CalendarView_cl_selectBgDrawable = 15;
    public static int CalendarView_cl_selectMaxRange = 16;
    public static int CalendarView_cl_selectRangeBgDrawable = 17;
    public static int CalendarView_cl_selectTextColor = 18;
    public static int CalendarView_cl_textColor = 19;
    public static int CalendarView_cl_textSize = 20;
    public static int CalendarView_cl_textStyle = 21;
    public static int CalendarView_cl_thirdTopMargin = 22;
    public static int CalendarView_cl_topTextColor = 23;
    public static int CalendarView_cl_topTextSize = 24;
    public static int CalendarView_cl_weekendTextColor = 25;
    public static int CheckView_bg_color = 0;
    public static int CheckView_line_num = 1;
    public static int CheckView_point_num = 2;
    public static int CheckView_text_color = 3;
    public static int CheckView_text_length = 4;
    public static int CheckView_text_size = 5;
    public static int CircleImageView_civ_border_color = 0;
    public static int CircleImageView_civ_border_overlay = 1;
    public static int CircleImageView_civ_border_width = 2;
    public static int CircleImageView_civ_fill_color = 3;
    public static int CircleTextProgressbar_in_circle_color = 0;
    public static int CountdownView_isConvertDaysToHours = 0;
    public static int CountdownView_isHideTimeBackground = 1;
    public static int CountdownView_isShowDay = 2;
    public static int CountdownView_isShowHour = 3;
    public static int CountdownView_isShowMillisecond = 4;
    public static int CountdownView_isShowMinute = 5;
    public static int CountdownView_isShowSecond = 6;
    public static int CountdownView_isShowTimeBgBorder = 7;
    public static int CountdownView_isShowTimeBgDivisionLine = 8;
    public static int CountdownView_isSuffixTextBold = 9;
    public static int CountdownView_isTimeTextBold = 10;
    public static int CountdownView_suffix = 11;
    public static int CountdownView_suffixDay = 12;
    public static int CountdownView_suffixDayLeftMargin = 13;
    public static int CountdownView_suffixDayRightMargin = 14;
    public static int CountdownView_suffixGravity = 15;
    public static int CountdownView_suffixHour = 16;
    public static int CountdownView_suffixHourLeftMargin = 17;
    public static int CountdownView_suffixHourRightMargin = 18;
    public static int CountdownView_suffixLRMargin = 19;
    public static int CountdownView_suffixMillisecond = 20;
    public static int CountdownView_suffixMillisecondLeftMargin = 21;
    public static int CountdownView_suffixMinute = 22;
    public static int CountdownView_suffixMinuteLeftMargin = 23;
    public static int CountdownView_suffixMinuteRightMargin = 24;
    public static int CountdownView_suffixSecond = 25;
    public static int CountdownView_suffixSecondLeftMargin = 26;
    public static int CountdownView_suffixSecondRightMargin = 27;
    public static int CountdownView_suffixTextColor = 28;
    public static int CountdownView_suffixTextSize = 29;
    public static int CountdownView_timeBgBorderColor = 30;
    public static int CountdownView_timeBgBorderRadius = 31;
    public static int CountdownView_timeBgBorderSize = 32;
    public static int CountdownView_timeBgColor = 33;
    public static int CountdownView_timeBgDivisionLineColor = 34;
    public static int CountdownView_timeBgDivisionLineSize = 35;
    public static int CountdownView_timeBgRadius = 36;
    public static int CountdownView_timeBgSize = 37;
    public static int CountdownView_timeTextColor = 38;
    public static int CountdownView_timeTextSize = 39;
    public static int DeepSearchGoodsGridView_title = 0;
    public static int DotLineView_dlv_circleColor = 0;
    public static int DotLineView_dlv_circleRadius = 1;
    public static int DotLineView_dlv_lineColor = 2;
    public static int DotLineView_dlv_lineDownward = 3;
    public static int DotLineView_dlv_lineWidth = 4;
    public static int FlowTagLayout_ftl_check_mode = 0;
    public static int FlowTagLayout_ftl_entries = 1;
    public static int FlowTagLayout_ftl_selecteds = 2;
    public static int FlowTagLayout_ftl_single_cancelable = 3;
    public static int FlowTagLayout2_android_gravity = 0;
    public static int FlowTagLayout2_android_maxLines = 1;
    public static int FlowTagLayout2_ftl_childHorizontalSpacing = 2;
    public static int FlowTagLayout2_ftl_childVerticalSpacing = 3;
    public static int FlowTagLayout2_ftl_maxNumber = 4;
    public static int HeartLayout_animLength = 0;
    public static int HeartLayout_animLengthRand = 1;
    public static int HeartLayout_anim_duration = 2;
    public static int HeartLayout_bezierFactor = 3;
    public static int HeartLayout_heart_height = 4;
    public static int HeartLayout_heart_width = 5;
    public static int HeartLayout_initX = 6;
    public static int HeartLayout_initY = 7;
    public static int HeartLayout_xPointFactor = 8;
    public static int HeartLayout_xRand = 9;
    public static int HorizontalProgressView_hpv_animate_type = 0;
    public static int HorizontalProgressView_hpv_center_color = 1;
    public static int HorizontalProgressView_hpv_corner_radius = 2;
    public static int HorizontalProgressView_hpv_end_color = 3;
    public static int HorizontalProgressView_hpv_end_progress = 4;
    public static int HorizontalProgressView_hpv_isTracked = 5;
    public static int HorizontalProgressView_hpv_progress_duration = 6;
    public static int HorizontalProgressView_hpv_progress_textColor = 7;
    public static int HorizontalProgressView_hpv_progress_textSize = 8;
    public static int HorizontalProgressView_hpv_progress_textVisibility = 9;
    public static int HorizontalProgressView_hpv_start_color = 10;
    public static int HorizontalProgressView_hpv_start_progress = 11;
    public static int HorizontalProgressView_hpv_text_movedEnable = 12;
    public static int HorizontalProgressView_hpv_text_padding_bottom = 13;
    public static int HorizontalProgressView_hpv_track_color = 14;
    public static int HorizontalProgressView_hpv_track_width = 15;
    public static int JCameraView_duration_max = 0;
    public static int JCameraView_iconMargin = 1;
    public static int JCameraView_iconSize = 2;
    public static int JCameraView_iconSrc = 3;
    public static int JYRefreshHeader_srlClassicsSpinnerStyle = 0;
    public static int JYRefreshHeader_srlFinishDuration = 1;
    public static int JYRefreshHeader_srlJsonFromAssets = 2;
    public static int JYRefreshHeader_srlJsonFromRaw = 3;
    public static int JYRefreshHeader_srlTextSizeTitle = 4;
    public static int JYTitleBar_centerImageSrc = 0;
    public static int JYTitleBar_leftBackground = 1;
    public static int JYTitleBar_leftImageSrc = 2;
    public static int JYTitleBar_leftText = 3;
    public static int JYTitleBar_leftTextColor = 4;
    public static int JYTitleBar_leftTextSize = 5;
    public static int JYTitleBar_rightBackground = 6;
    public static int JYTitleBar_rightImageSrc = 7;
    public static int JYTitleBar_rightText = 8;
    public static int JYTitleBar_rightTextColor = 9;
    public static int JYTitleBar_rightextSize = 10;
    public static int JYTitleBar_showBottomLine = 11;
    public static int JYTitleBar_showLeftImageView = 12;
    public static int JYTitleBar_showLeftTextView = 13;
    public static int JYTitleBar_showRightImageView = 14;
    public static int JYTitleBar_showRightTextView = 15;
    public static int JYTitleBar_showSearchBar = 16;
    public static int JYTitleBar_titleBarBackground = 17;
    public static int JYTitleBar_titleTvText = 18;
    public static int JYTitleBar_titleTvTextColor = 19;
    public static int JYTitleBar_titleTvTextSize = 20;
    public static int LayoutState_state_click = 0;
    public static int LottieTabLayout_lottie_fileName = 0;
    public static int LottieTabLayout_ltl_TabWidth = 1;
    public static int LottieTabLayout_ltl_lottieIndicatorHeight = 2;
    public static int LottieTabLayout_ltl_lottieIndicatorMarginBottom = 3;
    public static int LottieTabLayout_ltl_lottieIndicatorMarginLeft = 4;
    public static int LottieTabLayout_ltl_lottieIndicatorMarginRight = 5;
    public static int LottieTabLayout_ltl_lottieIndicatorMarginTop = 6;
    public static int LottieTabLayout_ltl_lottieIndicatorWidth = 7;
    public static int LottieTabLayout_ltl_textBold = 8;
    public static int LottieTabLayout_ltl_textSelectColor = 9;
    public static int LottieTabLayout_ltl_textSize = 10;
    public static int LottieTabLayout_ltl_textUnselectColor = 11;
    public static int MarqueeView_mq_animDuration = 0;
    public static int MarqueeView_mq_animIn = 1;
    public static int MarqueeView_mq_animOut = 2;
    public static int MarqueeView_mq_interval = 3;
    public static int MatrixNestedScrollLayout_matrixScrollChild = 0;
    public static int MatrixNestedScrollLayout_matrixScrollHeader = 1;
    public static int MaxHeightRecyclerView_maxHeight = 0;
    public static int MonthLableView_cl_lableArr = 0;
    public static int MonthLableView_cl_lableTextColor = 1;
    public static int MonthLableView_cl_lableTextSize = 2;
    public static int MonthLableView_cl_lableWeekendTextColor = 3;
    public static int MultiLineWithPicEditText_mlet_contentBackground = 0;
    public static int MultiLineWithPicEditText_mlet_contentPadding = 1;
    public static int MultiLineWithPicEditText_mlet_contentText = 2;
    public static int MultiLineWithPicEditText_mlet_contentTextColor = 3;
    public static int MultiLineWithPicEditText_mlet_contentTextSize = 4;
    public static int MultiLineWithPicEditText_mlet_contentViewHeight = 5;
    public static int MultiLineWithPicEditText_mlet_hintText = 6;
    public static int MultiLineWithPicEditText_mlet_hintTextColor = 7;
    public static int MultiLineWithPicEditText_mlet_ignoreCnOrEn = 8;
    public static int MultiLineWithPicEditText_mlet_isFixHeight = 9;
    public static int MultiLineWithPicEditText_mlet_maxCount = 10;
    public static int MultiLineWithPicEditText_mlet_showSurplusNumber = 11;
    public static int NiceImageView_border_color = 0;
    public static int NiceImageView_border_width = 1;
    public static int NiceImageView_corner_bottom_left_radius = 2;
    public static int NiceImageView_corner_bottom_right_radius = 3;
    public static int NiceImageView_corner_radius = 4;
    public static int NiceImageView_corner_top_left_radius = 5;
    public static int NiceImageView_corner_top_right_radius = 6;
    public static int NiceImageView_inner_border_color = 7;
    public static int NiceImageView_inner_border_width = 8;
    public static int NiceImageView_is_circle = 9;
    public static int NiceImageView_is_cover_src = 10;
    public static int NiceImageView_mask_color = 11;
    public static int NineGridImageView_ngiv_imgGap = 0;
    public static int NineGridImageView_ngiv_maxSize = 1;
    public static int NineGridImageView_ngiv_showStyle = 2;
    public static int NineGridImageView_ngiv_singleImgSize = 3;
    public static int NormalRatingBar_canEdit = 0;
    public static int NormalRatingBar_countSelected = 1;
    public static int NormalRatingBar_differentSize = 2;
    public static int NormalRatingBar_dividerWidth = 3;
    public static int NormalRatingBar_starCount = 4;
    public static int NormalRatingBar_stateResId = 5;
    public static int NormalRatingBar_widthAndHeight = 6;
    public static int PagerIndicator_padding_bottom = 0;
    public static int PagerIndicator_padding_left = 1;
    public static int PagerIndicator_padding_right = 2;
    public static int PagerIndicator_padding_top = 3;
    public static int PagerIndicator_selected_color = 4;
    public static int PagerIndicator_selected_drawable = 5;
    public static int PagerIndicator_selected_height = 6;
    public static int PagerIndicator_selected_padding_bottom = 7;
    public static int PagerIndicator_selected_padding_left = 8;
    public static int PagerIndicator_selected_padding_right = 9;
    public static int PagerIndicator_selected_padding_top = 10;
    public static int PagerIndicator_selected_width = 11;
    public static int PagerIndicator_shape = 12;
    public static int PagerIndicator_unselected_color = 13;
    public static int PagerIndicator_unselected_drawable = 14;
    public static int PagerIndicator_unselected_height = 15;
    public static int PagerIndicator_unselected_padding_bottom = 16;
    public static int PagerIndicator_unselected_padding_left = 17;
    public static int PagerIndicator_unselected_padding_right = 18;
    public static int PagerIndicator_unselected_padding_top = 19;
    public static int PagerIndicator_unselected_width = 20;
    public static int PagerIndicator_visibility = 21;
    public static int PasswordEditText_PassbgColor = 0;
    public static int PasswordEditText_bgCorner = 1;
    public static int PasswordEditText_bgSize = 2;
    public static int PasswordEditText_divisionLineColor = 3;
    public static int PasswordEditText_divisionLineSize = 4;
    public static int PasswordEditText_passwordColor = 5;
    public static int PasswordEditText_passwordNumber = 6;
    public static int PasswordEditText_passwordRadius = 7;
    public static int PraiseListView_content_color = 0;
    public static int PraiseListView_item_color = 1;
    public static int PraiseListView_item_selector_color = 2;
    public static int ProgressWheel_matProg_barColor = 0;
    public static int ProgressWheel_matProg_barSpinCycleTime = 1;
    public static int ProgressWheel_matProg_barWidth = 2;
    public static int ProgressWheel_matProg_circleRadius = 3;
    public static int ProgressWheel_matProg_fillRadius = 4;
    public static int ProgressWheel_matProg_linearProgress = 5;
    public static int ProgressWheel_matProg_progressIndeterminate = 6;
    public static int ProgressWheel_matProg_rimColor = 7;
    public static int ProgressWheel_matProg_rimWidth = 8;
    public static int ProgressWheel_matProg_spinSpeed = 9;
    public static int PullStyleView_pzv_isParallax = 0;
    public static int RadiusImageView_riv_border_color = 0;
    public static int RadiusImageView_riv_border_width = 1;
    public static int RadiusImageView_riv_corner_radius = 2;
    public static int RadiusImageView_riv_is_circle = 3;
    public static int RadiusImageView_riv_is_oval = 4;
    public static int RadiusImageView_riv_is_touch_select_mode_enabled = 5;
    public static int RadiusImageView_riv_selected_border_color = 6;
    public static int RadiusImageView_riv_selected_border_width = 7;
    public static int RadiusImageView_riv_selected_mask_color = 8;
    public static int RecyclerViewBannerBase_autoPlaying = 0;
    public static int RecyclerViewBannerBase_indicatorGravity = 1;
    public static int RecyclerViewBannerBase_indicatorMarginBottom = 2;
    public static int RecyclerViewBannerBase_indicatorMarginLeft = 3;
    public static int RecyclerViewBannerBase_indicatorMarginRight = 4;
    public static int RecyclerViewBannerBase_indicatorSelectedSrc = 5;
    public static int RecyclerViewBannerBase_indicatorSpace = 6;
    public static int RecyclerViewBannerBase_indicatorUnselectedSrc = 7;
    public static int RecyclerViewBannerBase_interval = 8;
    public static int RecyclerViewBannerBase_orientation = 9;
    public static int RecyclerViewBannerBase_showIndicator = 10;
    public static int RegexEditText_inputRegex = 0;
    public static int RegexEditText_regexType = 1;
    public static int RoundAngleImageView_roundHeight = 0;
    public static int RoundAngleImageView_roundWidth = 1;
    public static int RoundProgressBar_bgColor = 0;
    public static int RoundProgressBar_max = 1;
    public static int RoundProgressBar_roundColor = 2;
    public static int RoundProgressBar_roundProgressColor = 3;
    public static int RoundProgressBar_roundProgressWidth = 4;
    public static int RoundProgressBar_style = 5;
    public static int RoundProgressBar_textColorP = 6;
    public static int RoundProgressBar_textIsDisplayable = 7;
    public static int RoundProgressBar_textSize = 8;
    public static int RoundRectFrameLayout_roundRectBottomLeftRadius = 0;
    public static int RoundRectFrameLayout_roundRectBottomRightRadius = 1;
    public static int RoundRectFrameLayout_roundRectRadius = 2;
    public static int RoundRectFrameLayout_roundRectTopLeftRadius = 3;
    public static int RoundRectFrameLayout_roundRectTopRightRadius = 4;
    public static int RoundRectRelativeLayout_roundRectRadius = 0;
    public static int RoundRectRelativeLayout_roundRectRadiusMode = 1;
    public static int RoundedRectProgressBar_backColor = 0;
    public static int RoundedRectProgressBar_barColor = 1;
    public static int ShadowLayout_hl_bottomShow = 0;
    public static int ShadowLayout_hl_cornerRadius = 1;
    public static int ShadowLayout_hl_cornerRadius_leftBottom = 2;
    public static int ShadowLayout_hl_cornerRadius_leftTop = 3;
    public static int ShadowLayout_hl_cornerRadius_rightBottom = 4;
    public static int ShadowLayout_hl_cornerRadius_rigthTop = 5;
    public static int ShadowLayout_hl_dx = 6;
    public static int ShadowLayout_hl_dy = 7;
    public static int ShadowLayout_hl_isShowShadow = 8;
    public static int ShadowLayout_hl_isSym = 9;
    public static int ShadowLayout_hl_leftShow = 10;
    public static int ShadowLayout_hl_rightShow = 11;
    public static int ShadowLayout_hl_selectorMode = 12;
    public static int ShadowLayout_hl_shadowBackColor = 13;
    public static int ShadowLayout_hl_shadowBackColorClicked = 14;
    public static int ShadowLayout_hl_shadowColor = 15;
    public static int ShadowLayout_hl_shadowLimit = 16;
    public static int ShadowLayout_hl_topShow = 17;
    public static int SlideDetailsLayout_default_panel = 0;
    public static int SlideDetailsLayout_duration = 1;
    public static int SlideDetailsLayout_percent = 2;
    public static int StickerView_borderAlpha = 0;
    public static int StickerView_borderColor = 1;
    public static int StickerView_bringToFrontCurrentSticker = 2;
    public static int StickerView_showBorder = 3;
    public static int StickerView_showIcons = 4;
    public static int SubsamplingScaleImageView_assetName = 0;
    public static int SubsamplingScaleImageView_panEnabled = 1;
    public static int SubsamplingScaleImageView_quickScaleEnabled = 2;
    public static int SubsamplingScaleImageView_src = 3;
    public static int SubsamplingScaleImageView_tileBackgroundColor = 4;
    public static int SubsamplingScaleImageView_zoomEnabled = 5;
    public static int SuperPlayerTCPointSeekBar_psb_backgroundColor = 0;
    public static int SuperPlayerTCPointSeekBar_psb_max = 1;
    public static int SuperPlayerTCPointSeekBar_psb_progress = 2;
    public static int SuperPlayerTCPointSeekBar_psb_progressColor = 3;
    public static int SuperPlayerTCPointSeekBar_psb_progressHeight = 4;
    public static int SuperPlayerTCPointSeekBar_psb_thumbBackground = 5;
    /**
     * Index fields are listed by name, not by value, so this 1 appears before android_inputType =
     * 0. Only the value has to match the array position; the line order does not.
     */
    public static int SuperTextView_BannerLayoutStyle = 1;
    public static int SuperTextView_android_inputType = 0;
    public static int SuperTextView_sBackgroundDrawableRes = 2;
    public static int SuperTextView_sBottomDividerLineMarginLR = 3;
    public static int SuperTextView_sBottomDividerLineMarginLeft = 4;
    public static int SuperTextView_sBottomDividerLineMarginRight = 5;
    public static int SuperTextView_sCenterBottomLines = 6;
    public static int SuperTextView_sCenterBottomMaxEms = 7;
    public static int SuperTextView_sCenterBottomTextColor = 8;
    public static int SuperTextView_sCenterBottomTextIsBold = 9;
    public static int SuperTextView_sCenterBottomTextSize = 10;
    public static int SuperTextView_sCenterBottomTextString = 11;
    public static int SuperTextView_sCenterLines = 12;
    public static int SuperTextView_sCenterMaxEms = 13;
    public static int SuperTextView_sCenterSpaceHeight = 14;
    public static int SuperTextView_sCenterTextBackground = 15;
    public static int SuperTextView_sCenterTextColor = 16;
    public static int SuperTextView_sCenterTextIsBold = 17;
    public static int SuperTextView_sCenterTextSize = 18;
    public static int SuperTextView_sCenterTextString = 19;
    public static int SuperTextView_sCenterTopLines = 20;
    public static int SuperTextView_sCenterTopMaxEms = 21;
    public static int SuperTextView_sCenterTopTextColor = 22;
    public static int SuperTextView_sCenterTopTextIsBold = 23;
    public static int SuperTextView_sCenterTopTextSize = 24;
    public static int SuperTextView_sCenterTopTextString = 25;
    public static int SuperTextView_sCenterTvDrawableHeight = 26;
    public static int SuperTextView_sCenterTvDrawableLeft = 27;
    public static int SuperTextView_sCenterTvDrawableRight = 28;
    public static int SuperTextView_sCenterTvDrawableWidth = 29;
    public static int SuperTextView_sCenterViewGravity = 30;
    public static int SuperTextView_sCenterViewMarginLeft = 31;
    public static int SuperTextView_sCenterViewMarginRight = 32;
    public static int SuperTextView_sDividerLineColor = 33;
    public static int SuperTextView_sDividerLineHeight = 34;
    public static int SuperTextView_sDividerLineType = 35;
    public static int SuperTextView_sEditBackGround = 36;
    public static int SuperTextView_sEditTextButtonType = 37;
    public static int SuperTextView_sEditTextHint = 38;
    public static int SuperTextView_sEditTextIsAsteriskStyle = 39;
    public static int SuperTextView_sEditTextString = 40;
    public static int SuperTextView_sEditTextWidth = 41;
    public static int SuperTextView_sEnableEdit = 42;
    public static int SuperTextView_sIsChecked = 43;
    public static int SuperTextView_sLeftBottomLines = 44;
    public static int SuperTextView_sLeftBottomMaxEms = 45;
    public static int SuperTextView_sLeftBottomTextColor = 46;
    public static int SuperTextView_sLeftBottomTextIsBold = 47;
    public static int SuperTextView_sLeftBottomTextSize = 48;
    public static int SuperTextView_sLeftBottomTextString = 49;
    public static int SuperTextView_sLeftIconHeight = 50;
    public static int SuperTextView_sLeftIconMarginLeft = 51;
    public static int SuperTextView_sLeftIconPadding = 52;
    public static int SuperTextView_sLeftIconRes = 53;
    public static int SuperTextView_sLeftIconTint = 54;
    public static int SuperTextView_sLeftIconWidth = 55;
    public static int SuperTextView_sLeftLines = 56;
    public static int SuperTextView_sLeftMaxEms = 57;
    public static int SuperTextView_sLeftTextBackground = 58;
    public static int SuperTextView_sLeftTextColor = 59;
    public static int SuperTextView_sLeftTextIsBold = 60;
    public static int SuperTextView_sLeftTextSize = 61;
    public static int SuperTextView_sLeftTextString = 62;
    public static int SuperTextView_sLeftTopLines = 63;
    public static int SuperTextView_sLeftTopMaxEms = 64;
    public static int SuperTextView_sLeftTopTextColor = 65;
    public static int SuperTextView_sLeftTopTextIsBold = 66;
    public static int SuperTextView_sLeftTopTextSize = 67;
    public static int SuperTextView_sLeftTopTextString = 68;
    public static int SuperTextView_sLeftTvDrawableHeight = 69;
    public static int SuperTextView_sLeftTvDrawableLeft = 70;
    public static int SuperTextView_sLeftTvDrawableRight = 71;
    public static int SuperTextView_sLeftTvDrawableWidth = 72;
    public static int SuperTextView_sLeftViewGravity = 73;
    public static int SuperTextView_sLeftViewMarginLeft = 74;
    public static int SuperTextView_sLeftViewMarginRight = 75;
    public static int SuperTextView_sLeftViewWidth = 76;
    public static int SuperTextView_sRightBottomLines = 77;
    public static int SuperTextView_sRightBottomMaxEms = 78;
    public static int SuperTextView_sRightBottomTextColor = 79;
    public static int SuperTextView_sRightBottomTextIsBold = 80;
    public static int SuperTextView_sRightBottomTextSize = 81;
    public static int SuperTextView_sRightBottomTextString = 82;
    public static int SuperTextView_sRightCheckBoxMarginRight = 83;
    public static int SuperTextView_sRightCheckBoxRes = 84;
    public static int SuperTextView_sRightIconHeight = 85;
    public static int SuperTextView_sRightIconMarginRight = 86;
    public static int SuperTextView_sRightIconPadding = 87;
    public static int SuperTextView_sRightIconRes = 88;
    public static int SuperTextView_sRightIconTint = 89;
    public static int SuperTextView_sRightIconWidth = 90;
    public static int SuperTextView_sRightLines = 91;
    public static int SuperTextView_sRightMaxEms = 92;
    public static int SuperTextView_sRightSwitchMarginRight = 93;
    public static int SuperTextView_sRightTextBackground = 94;
    public static int SuperTextView_sRightTextColor = 95;
    public static int SuperTextView_sRightTextIsBold = 96;
    public static int SuperTextView_sRightTextSize = 97;
    public static int SuperTextView_sRightTextString = 98;
    public static int SuperTextView_sRightTopLines = 99;
    public static int SuperTextView_sRightTopMaxEms = 100;
    public static int SuperTextView_sRightTopTextColor = 101;
    public static int SuperTextView_sRightTopTextIsBold = 102;
    public static int SuperTextView_sRightTopTextSize = 103;
    public static int SuperTextView_sRightTopTextString = 104;
    public static int SuperTextView_sRightTvDrawableHeight = 105;
    public static int SuperTextView_sRightTvDrawableLeft = 106;
    public static int SuperTextView_sRightTvDrawableRight = 107;
    public static int SuperTextView_sRightTvDrawableWidth = 108;
    public static int SuperTextView_sRightViewGravity = 109;
    public static int SuperTextView_sRightViewMarginLeft = 110;
    public static int SuperTextView_sRightViewMarginRight = 111;
    public static int SuperTextView_sRightViewType = 112;
    public static int SuperTextView_sShapeCornersBottomLeftRadius = 113;
    public static int SuperTextView_sShapeCornersBottomRightRadius = 114;
    public static int SuperTextView_sShapeCornersRadius = 115;
    public static int SuperTextView_sShapeCornersTopLeftRadius = 116;
    public static int SuperTextView_sShapeCornersTopRightRadius = 117;
    public static int SuperTextView_sShapeSelectorNormalColor = 118;
    public static int SuperTextView_sShapeSelectorPressedColor = 119;
    public static int SuperTextView_sShapeSolidColor = 120;
    public static int SuperTextView_sShapeStrokeColor = 121;
    public static int SuperTextView_sShapeStrokeDashGap = 122;
    public static int SuperTextView_sShapeStrokeDashWidth = 123;
    public static int SuperTextView_sShapeStrokeWidth = 124;
    public static int SuperTextView_sSwitchIsChecked = 125;
    public static int SuperTextView_sSwitchMinWidth = 126;
    public static int SuperTextView_sSwitchPadding = 127;
    public static int SuperTextView_sTextOff = 128;
    public static int SuperTextView_sTextOn = 129;
    public static int SuperTextView_sTextViewDrawablePadding = 130;
    public static int SuperTextView_sThumbResource = 131;
    public static int SuperTextView_sThumbTextPadding = 132;
    public static int SuperTextView_sTopDividerLineMarginLR = 133;
    public static int SuperTextView_sTopDividerLineMarginLeft = 134;
    public static int SuperTextView_sTopDividerLineMarginRight = 135;
    public static int SuperTextView_sTrackResource = 136;
    public static int SuperTextView_sUseRipple = 137;
    public static int SuperTextView_sUseShape = 138;
    public static int TasksCompletedView_circleColor = 0;
    public static int TasksCompletedView_radius = 1;
    public static int TasksCompletedView_ringBgColor = 2;
    public static int TasksCompletedView_ringColor = 3;
    public static int TasksCompletedView_strokeWidth = 4;
    public static int TasksCompletedView_totalnumber = 5;
    public static int VerCodeEditText_bottomLineHeight = 0;
    public static int VerCodeEditText_bottomLineNormalColor = 1;
    public static int VerCodeEditText_bottomLineSelectedColor = 2;
    public static int VerCodeEditText_cursorColor = 3;
    public static int VerCodeEditText_cursorDuration = 4;
    public static int VerCodeEditText_cursorWidth = 5;
    public static int VerCodeEditText_figures = 6;
    public static int VerCodeEditText_selectedBackgroundColor = 7;
    public static int VerCodeEditText_verCodeMargin = 8;
    public static int VerifyCodeEditText_vcet_bg_focus = 0;
    public static int VerifyCodeEditText_vcet_bg_normal = 1;
    public static int VerifyCodeEditText_vcet_divider = 2;
    public static int VerifyCodeEditText_vcet_is_divide_equally = 3;
    public static int VerifyCodeEditText_vcet_is_pwd = 4;
    public static int VerifyCodeEditText_vcet_number = 5;
    public static int VerifyCodeEditText_vcet_pwd_radius = 6;
    public static int VerifyCodeEditText_vcet_text_color = 7;
    public static int VerifyCodeEditText_vcet_text_size = 8;
    public static int VerifyCodeEditText_vcet_width = 9;
    public static int VerticalNestedScrollLayout_autoScrollDistanceThreshold = 0;
    public static int VerticalNestedScrollLayout_consumedFraction = 1;
    public static int VerticalNestedScrollLayout_headerRetainHeight = 2;
    public static int VerticalNestedScrollLayout_isAutoScroll = 3;
    public static int VerticalNestedScrollLayout_isScrollDownWhenFirstItemIsTop = 4;
    public static int VerticalNestedScrollLayout_isScrollableWhenLittleContent = 5;
    public static int VerticalNestedScrollLayout_maxPullDistance = 6;
    public static int VerticalNestedScrollLayout_maxScrollTime = 7;
    public static int VerticalNestedScrollLayout_shouldMeasureHeader = 8;
    public static int XUIWrapContentListView_wclv_max_height = 0;
    public static int aiCreateView_aiLableText = 0;
    public static int aiCreateView_isMust = 1;
    public static int aiCreateView_type = 2;
    public static int bubble_bbstrokeWidth = 0;
    public static int bubble_bubble_cornerRadius = 1;
    public static int bubble_bubble_halfBaseOfLeg = 2;
    public static int bubble_bubble_padding = 3;
    public static int bubble_bubble_shadowColor = 4;
    public static int commonText_image = 0;
    public static int commonText_imageDiss = 1;
    public static int commonText_noParen = 2;
    public static int commonText_rightTextCommon = 3;
    public static int commonText_showDLogo = 4;
    public static int commonText_showELogo = 5;
    public static int commonText_text = 6;
    public static int commonText_textColor = 7;
    public static int matrix_round_frame_layout_matrix_round_radius = 0;
    public static int pickerview_wheelview_dividerColor = 0;
    public static int pickerview_wheelview_dividerWidth = 1;
    public static int pickerview_wheelview_gravity = 2;
    public static int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static int pickerview_wheelview_textColorCenter = 4;
    public static int pickerview_wheelview_textColorOut = 5;
    public static int pickerview_wheelview_textSize = 6;

    /**
     * The private constructor keeps the class from being created from outside. It only exposes
     * static arrays and indices.
     */
    private R$styleable() {
    }
}
