/*
 * Declares named int constants whose names follow style and theme naming; there are no methods, no
 * instance state and no setup order to respect. Every field is a static final int set from a
 * literal, so each is a compile-time constant that javac copies into any class that references it.
 * A changed value therefore reaches those classes only after they are recompiled as well. Values
 * are written partly in decimal and partly in hexadecimal, and declaration order often differs
 * from value order, so nothing here maps a number back to its name without checking every field.
 */
package com.calnenex.snapecg.doctor;

/**
 * Marked final so it cannot be subclassed; with no constructor declared, Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static.
 */
public final class R$style {
    /**
     * From AlertDialog_AppCompat through AnimTop2 the values rise by one per field, 2131362004 to
     * 2131362011; the series goes on with Anim_style at 2131362012 and the two Animation_AppCompat
     * fields at 2131362013 and 2131362014, so declaration order here is not value order.
     */
    public static final int AlertDialog_AppCompat = 2131362004;
    public static final int AlertDialog_AppCompat_Light = 2131362005;
    public static final int AnimBottom = 2131362006;
    public static final int AnimFade = 2131362007;
    public static final int AnimFade2 = 2131362008;
    public static final int AnimHead = 2131362009;
    public static final int AnimTop = 2131362010;
    public static final int AnimTop2 = 2131362011;
    /**
     * AppTheme at 2131362015 fills the slot between Animation_AppCompat_DropDownUp (2131362014)
     * and Base_AlertDialog_AppCompat (2131362016), although it is declared before both.
     */
    public static final int AppTheme = 2131362015;
    public static final int Anim_style = 2131362012;
    /**
     * Anim_style2 does not sit next to Anim_style in value: 2131361796 lies between the
     * DialogWhenLarge themes at 2131361794 and 2131361795 and
     * Base_TextAppearance_AppCompat_Inverse at 2131361797, far from 2131362012.
     */
    public static final int Anim_style2 = 2131361796;
    /**
     * ActionDialogAnimation (2131361911), ActionDialogStyle (2131361912), DialogAnimation
     * (2131361913), ProgressBarStyleLarge (2131361914) and Theme_NoTitleBar_Fullscreen
     * (2131361915) form one unbroken run, declared out of value order and with
     * ProgressBarStyleLarge placed far below.
     */
    public static final int ActionDialogStyle = 2131361912;
    public static final int ActionDialogAnimation=2131361911;
    public static final int DialogAnimation=2131361913;
    public static final int Theme_NoTitleBar_Fullscreen=2131361915;
    /**
     * Widget_Design_TabLayout holds 2131361793, one above Base_Widget_AppCompat_DrawerArrowToggle
     * at 2131361792 and one below Base_Theme_AppCompat_DialogWhenLarge at 2131361794.
     */
    public static final int Widget_Design_TabLayout = 2131361793;
    public static final int Animation_AppCompat_Dialog = 2131362013;
    public static final int Animation_AppCompat_DropDownUp = 2131362014;
    /**
     * The Base_ prefix does not predict a range: Base_AlertDialog_AppCompat starts at 2131362016
     * and its neighbours climb with it, while many Base_TextAppearance and Base_Theme fields take
     * values between 2131361797 and 2131361908.
     */
    public static final int Base_AlertDialog_AppCompat = 2131362016;
    public static final int Base_AlertDialog_AppCompat_Light = 2131362017;
    public static final int Base_Animation_AppCompat_Dialog = 2131362018;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131362019;
    /**
     * Declared first but holding the larger value, 2131362021, against 2131362020 for
     * Base_DialogWindowTitle_AppCompat on the next line.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131362021;
    public static final int Base_DialogWindowTitle_AppCompat = 2131362020;
    /**
     * Most Base_TextAppearance_AppCompat fields count up from 2131361842 (Body1 2131361843, Body2
     * 2131361844, Caption 2131361845 and so on), but Button holds 2131361820 and the Inverse
     * variants hold 2131361797 to 2131361802, so a number missing from this run is not necessarily
     * unused.
     */
    public static final int Base_TextAppearance_AppCompat = 2131361842;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131361843;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131361844;
    public static final int Base_TextAppearance_AppCompat_Button = 2131361820;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131361845;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131361846;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131361847;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131361848;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131361849;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131361850;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131361797;
    public static final int Base_TextAppearance_AppCompat_Large = 2131361851;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131361798;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131361852;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131361853;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131361854;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131361799;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131361855;
    /**
     * Breaks the run with 2131362022 while its Subtitle and Title children stay at 2131361856 and
     * 2131361857.
     */
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131362022;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131361856;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131361857;
    public static final int Base_TextAppearance_AppCompat_Small = 2131361858;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131361800;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131361859;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131361801;
    public static final int Base_TextAppearance_AppCompat_Title = 2131361860;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131361802;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131361861;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131361862;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131361863;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131361864;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131361865;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131361866;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131361867;
    /**
     * Together with Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item at 2131362024,
     * continues the upper run that the SearchResult field began at 2131362022.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131362023;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131361868;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131361869;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131361870;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131361871;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131362024;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131361872;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131361873;
    /**
     * The Base_ThemeOverlay_AppCompat fields hold 2131362033 to 2131362037, directly after
     * Base_Theme_AppCompat_Light_Dialog_MinWidth at 2131362032 and before Base_V7_Theme_AppCompat
     * at 2131362038, even though they are declared ahead of that group.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131362033;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131362034;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131362035;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131362036;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131362037;
    /**
     * Base_Theme_AppCompat (2131361874) and its Light form (2131361875) belong to the lower run;
     * their CompactMenu, Dialog_Alert, FixedSize, MinWidth and DarkActionBar siblings take
     * 2131362025 to 2131362032, and the Dialog and DialogWhenLarge forms take 2131361794,
     * 2131361795, 2131361803 and 2131361804.
     */
    public static final int Base_Theme_AppCompat = 2131361874;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131362025;
    public static final int Base_Theme_AppCompat_Dialog = 2131361803;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131361794;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131362026;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131362027;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131362028;
    public static final int Base_Theme_AppCompat_Light = 2131361875;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131362029;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131361804;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131361795;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131362030;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131362031;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131362032;
    /**
     * Base_V11 (2131361805, 2131361806), Base_V12 (2131361816, 2131361817) and Base_V21
     * (2131361876 to 2131361879) sit in the lower run, whereas Base_V7 is in the upper run at
     * 2131362038 to 2131362043.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131361805;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131361806;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131361816;
    public static final int Base_V12_Widget_AppCompat_EditText = 2131361817;
    public static final int Base_V21_Theme_AppCompat = 2131361876;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131361877;
    public static final int Base_V21_Theme_AppCompat_Light = 2131361878;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131361879;
    public static final int Base_V7_Theme_AppCompat = 2131362038;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131362039;
    public static final int Base_V7_Theme_AppCompat_Light = 2131362040;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131362041;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131362042;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131362043;
    /**
     * Base_Widget_AppCompat values switch between the two runs: ActionBar, ActionBar_Solid and
     * ActionBar_TabBar hold 2131362044 to 2131362046, then ActionBar_TabText and ActionBar_TabView
     * drop back to 2131361880 and 2131361881.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131362044;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131362045;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131362046;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131361880;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131361881;
    public static final int Base_Widget_AppCompat_ActionButton = 2131361882;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131361883;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131361884;
    public static final int Base_Widget_AppCompat_ActionMode = 2131362047;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131362048;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131361818;
    public static final int Base_Widget_AppCompat_Button = 2131361885;
    /**
     * Declared before the Button_* variants, yet its 2131361889 is above Button (2131361885)
     * through Button_Small (2131361888); only Button_ButtonBar_AlertDialog (2131362049) and
     * ButtonBar_AlertDialog (2131362050) are higher.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131361889;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131362050;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131361886;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131361887;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131362049;
    public static final int Base_Widget_AppCompat_Button_Small = 2131361888;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131361890;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131361891;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131362051;
    /**
     * Holds 2131361792, which equals 0x7f0a0000; adding a hex offset to it gives the decimal form
     * of the hex literals further down, as in 2131361792 + 0x98 (152) = 2131361944 for
     * ecg_analysis_num.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131361792;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131362052;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131361892;
    public static final int Base_Widget_AppCompat_EditText = 2131361819;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131362053;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131362054;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131362055;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131361893;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131361894;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131361895;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131361896;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131361897;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131361898;
    public static final int Base_Widget_AppCompat_ListView = 2131361899;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131361900;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131361901;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131361902;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131361903;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131362056;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131361807;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131361808;
    public static final int Base_Widget_AppCompat_RatingBar = 2131361904;
    public static final int Base_Widget_AppCompat_SearchView = 2131362057;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131362058;
    public static final int Base_Widget_AppCompat_Spinner = 2131361809;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131361905;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131361906;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131361907;
    public static final int Base_Widget_AppCompat_Toolbar = 2131362059;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131361908;
    /**
     * A separate constant from Widget_Design_TabLayout near the top; the two values, 2131362060
     * and 2131361793, are unrelated.
     */
    public static final int Base_Widget_Design_TabLayout = 2131362060;
    /**
     * CardView and its Dark and Light forms hold 2131362061 to 2131362063, followed by HeadScale
     * at 2131362064 and the four My* dialog styles at 2131362065 to 2131362068, so this stretch
     * climbs by one per field in declaration order.
     */
    public static final int CardView = 2131362061;
    public static final int CardView_Dark = 2131362062;
    public static final int CardView_Light = 2131362063;
    public static final int HeadScale = 2131362064;
    public static final int MyAlertDialog = 2131362065;
    public static final int MyDialogStyle = 2131362066;
    public static final int MyDialogStyleBottom = 2131362067;
    public static final int MyDialogStyleTop = 2131362068;
    /**
     * Breaks that climb with 2131361914, which lies between DialogAnimation (2131361913) and
     * Theme_NoTitleBar_Fullscreen (2131361915).
     */
    public static final int ProgressBarStyleLarge = 2131361914;
    /**
     * Platform_AppCompat and its Light form (2131361810, 2131361811), the V11 pair (2131361812,
     * 2131361813) and the V14 pair (2131361821, 2131361822) are in the lower run; the two
     * Platform_ThemeOverlay fields at 2131361909 and 2131361910 sit apart from them.
     */
    public static final int Platform_AppCompat = 2131361810;
    public static final int Platform_AppCompat_Light = 2131361811;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131361909;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131361910;
    public static final int Platform_V11_AppCompat = 2131361812;
    public static final int Platform_V11_AppCompat_Light = 2131361813;
    public static final int Platform_V14_AppCompat = 2131361821;
    public static final int Platform_V14_AppCompat_Light = 2131361822;
    /**
     * The RtlOverlay fields count up by one from 2131361828 to 2131361841 in declaration order,
     * and Base_TextAppearance_AppCompat at 2131361842 follows directly after them.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131361828;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131361829;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131361830;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131361831;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131361832;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131361833;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131361834;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131361835;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131361836;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131361837;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131361838;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131361839;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131361840;
    public static final int RtlOverlay_Widget_AppCompat_Toolbar_Button_Navigation = 2131361841;
    /**
     * The TextAppearance_AppCompat fields climb by one per field from 2131362069 to 2131362110 for
     * Widget_TextView_SpinnerItem, and the TextAppearance_Design entries carry on at 2131362111 to
     * 2131362115.
     */
    public static final int TextAppearance_AppCompat = 2131362069;
    public static final int TextAppearance_AppCompat_Body1 = 2131362070;
    public static final int TextAppearance_AppCompat_Body2 = 2131362071;
    public static final int TextAppearance_AppCompat_Button = 2131362072;
    public static final int TextAppearance_AppCompat_Caption = 2131362073;
    public static final int TextAppearance_AppCompat_Display1 = 2131362074;
    public static final int TextAppearance_AppCompat_Display2 = 2131362075;
    public static final int TextAppearance_AppCompat_Display3 = 2131362076;
    public static final int TextAppearance_AppCompat_Display4 = 2131362077;
    public static final int TextAppearance_AppCompat_Headline = 2131362078;
    public static final int TextAppearance_AppCompat_Inverse = 2131362079;
    public static final int TextAppearance_AppCompat_Large = 2131362080;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131362081;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131362082;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131362083;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131362084;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131362085;
    public static final int TextAppearance_AppCompat_Medium = 2131362086;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131362087;
    public static final int TextAppearance_AppCompat_Menu = 2131362088;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131362089;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131362090;
    public static final int TextAppearance_AppCompat_Small = 2131362091;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131362092;
    public static final int TextAppearance_AppCompat_Subhead = 2131362093;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131362094;
    public static final int TextAppearance_AppCompat_Title = 2131362095;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131362096;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131362097;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131362098;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131362099;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131362100;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131362101;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131362102;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131362103;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131362104;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131362105;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131362106;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131362107;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131362108;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131362109;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131362110;
    public static final int TextAppearance_Design_Error = 2131362111;
    public static final int TextAppearance_Design_Hint = 2131362112;
    public static final int TextAppearance_Design_Snackbar_Action = 2131362113;
    public static final int TextAppearance_Design_Snackbar_Message = 2131362114;
    public static final int TextAppearance_Design_Tab = 2131362115;
    /**
     * The five TextAppearance_StatusBar_EventContent fields are the exception in this block,
     * holding 2131361823 to 2131361827 between Platform_V14_AppCompat_Light at 2131361822 and
     * RtlOverlay_DialogWindowTitle_AppCompat at 2131361828.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131361823;
    public static final int TextAppearance_StatusBar_EventContent_Info = 2131361824;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131361825;
    public static final int TextAppearance_StatusBar_EventContent_Time = 2131361826;
    public static final int TextAppearance_StatusBar_EventContent_Title = 2131361827;
    /**
     * Resumes the upper run at 2131362116, one past TextAppearance_Design_Tab at 2131362115; the
     * two Toolbar fields follow at 2131362117 and 2131362118.
     */
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131362116;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131362117;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131362118;
    /**
     * The ThemeOverlay_AppCompat fields (2131362133 to 2131362137) are declared before
     * Theme_AppCompat but hold larger values, since the Theme_AppCompat group takes 2131362119 to
     * 2131362132.
     */
    public static final int ThemeOverlay_AppCompat = 2131362133;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131362134;
    public static final int ThemeOverlay_AppCompat_Dark = 2131362135;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131362136;
    public static final int ThemeOverlay_AppCompat_Light = 2131362137;
    public static final int Theme_AppCompat = 2131362119;
    public static final int Theme_AppCompat_CompactMenu = 2131362120;
    /**
     * Dialog is 2131362121, Dialog_Alert 2131362122 and Dialog_MinWidth 2131362123, while
     * DialogWhenLarge, declared between them, is 2131362124; the Light forms repeat this with
     * 2131362127 to 2131362130.
     */
    public static final int Theme_AppCompat_Dialog = 2131362121;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131362124;
    public static final int Theme_AppCompat_Dialog_Alert = 2131362122;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131362123;
    public static final int Theme_AppCompat_Light = 2131362125;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131362126;
    public static final int Theme_AppCompat_Light_Dialog = 2131362127;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131362130;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131362128;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131362129;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131362131;
    public static final int Theme_AppCompat_NoActionBar = 2131362132;
    public static final int UmengFBSpeechStyle = 2131361916;
    /**
     * The Widget_AppCompat fields climb from 2131362138 to 2131362202 with the same reordering
     * around ButtonBar: the Button_* variants hold 2131362149 to 2131362153 and ButtonBar comes
     * after them at 2131362154, although it is declared first.
     */
    public static final int Widget_AppCompat_ActionBar = 2131362138;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131362139;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131362140;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131362141;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131362142;
    public static final int Widget_AppCompat_ActionButton = 2131362143;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131362144;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131362145;
    public static final int Widget_AppCompat_ActionMode = 2131362146;
    public static final int Widget_AppCompat_ActivityChooserView = 2131362147;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131362148;
    public static final int Widget_AppCompat_Button = 2131362149;
    public static final int Widget_AppCompat_ButtonBar = 2131362154;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131362155;
    public static final int Widget_AppCompat_Button_Borderless = 2131362150;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131362151;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131362152;
    public static final int Widget_AppCompat_Button_Small = 2131362153;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131362156;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131362157;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131362158;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131362159;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131362160;
    public static final int Widget_AppCompat_EditText = 2131362161;
    public static final int Widget_AppCompat_Light_ActionBar = 2131362162;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131362163;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131362164;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131362165;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131362166;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131362167;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131362168;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131362169;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131362170;
    public static final int Widget_AppCompat_Light_ActionButton = 2131362171;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131362172;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131362173;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131362174;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131362175;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131362176;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131362177;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131362178;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131362179;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131362180;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131362181;
    public static final int Widget_AppCompat_Light_SearchView = 2131362182;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131362183;
    public static final int Widget_AppCompat_ListPopupWindow = 2131362184;
    public static final int Widget_AppCompat_ListView = 2131362185;
    public static final int Widget_AppCompat_ListView_DropDown = 2131362186;
    public static final int Widget_AppCompat_ListView_Menu = 2131362187;
    public static final int Widget_AppCompat_PopupMenu = 2131362188;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131362189;
    public static final int Widget_AppCompat_PopupWindow = 2131362190;
    public static final int Widget_AppCompat_ProgressBar = 2131362191;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131362192;
    public static final int Widget_AppCompat_RatingBar = 2131362193;
    public static final int Widget_AppCompat_SearchView = 2131362194;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131362195;
    public static final int Widget_AppCompat_Spinner = 2131362196;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131362197;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131362198;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131362199;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131362200;
    public static final int Widget_AppCompat_Toolbar = 2131362201;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131362202;
    /**
     * Widget_Design_AppBarLayout through Widget_Design_TextInputLayout take 2131362203 to
     * 2131362210; the lower-case fields bottom_line_edit_text_style, chat_content_date_style,
     * chat_text_date_style, chat_text_name_style, devide_line_eee and label_checkbox continue that
     * climb at 2131362211 to 2131362216.
     */
    public static final int Widget_Design_AppBarLayout = 2131362203;
    public static final int Widget_Design_CollapsingToolbar = 2131362204;
    public static final int Widget_Design_CoordinatorLayout = 2131362205;
    public static final int Widget_Design_FloatingActionButton = 2131362206;
    public static final int Widget_Design_NavigationView = 2131362207;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131362208;
    public static final int Widget_Design_Snackbar = 2131362209;
    public static final int Widget_Design_TextInputLayout = 2131362210;


    /**
     * From accounted_text_style at 2131361917 to warm_prompt_style at 2131362003 the lower-case
     * fields below fill every value with no gap, and the values rise in the same order as the
     * names compare character by character (activityTheme before activity_dialog, btn_white before
     * button_bg), no matter where each is declared or whether it is written in decimal or hex.
     */
    public final static int accounted_text_style = 2131361917;
    public final static int activityTheme = 2131361918;
    public final static int activity_dialog = 2131361919;
    public final static int body_pose = 2131361920;
    /**
     * Not part of that run; at 2131362211 it sits one above Widget_Design_TextInputLayout.
     */
    public final static int bottom_line_edit_text_style = 2131362211;
    public final static int button_bg = 2131361923;

    /**
     * device_info_label, device_info_warning and device_name take 2131361932 to 2131361934; dialog
     * follows at 2131361935.
     */
    public final static int device_info_label = 2131361932;
    public final static int device_info_warning = 2131361933;
    public final static int device_name = 2131361934;

    public final static int info_text_left = 2131361960;
    public final static int input_tip_style = 2131361961;
    public final static int line_style = 2131361969;


    /**
     * title_bar_btn_txt and title_bar_text at 2131361998 and 2131361999 precede update_style at
     * 2131362000; the next three values are written in hex further down for userinfo_txt,
     * warm_prompt and warm_prompt_style.
     */
    public final static int title_bar_btn_txt = 2131361998;
    public final static int title_bar_text = 2131361999;

    public final static int update_style = 2131362000;


    /**
     * dialog_process_text (2131361939) ranks below dialog_progress_text (2131361940) because c
     * comes before g in the names, although it is declared second; dialog, dialog_btn,
     * dialog_btn_txt, dialog_content_txt and dialog_title_txt fill 2131361935 to 2131361941 around
     * them.
     */
    public static final int dialog_progress_text = 2131361940;
    public static final int dialog_process_text = 2131361939;
    public static final int dialog = 2131361935;

    public static final int login_edit_style = 2131361971;
    /**
     * margin_horizontal (2131361973), margin_horizontal_small (2131361974), margin_vertical
     * (2131361975), new_history_item_desc (2131361976), padding_horizontal (2131361977) and
     * padding_vertical (2131361978) make one unbroken stretch despite being declared in another
     * order.
     */
    public static final int margin_vertical = 2131361975;
    public static final int margin_horizontal = 2131361973;
    public static final int padding_vertical = 2131361978;
    public static final int padding_horizontal = 2131361977;
    public static final int margin_horizontal_small = 2131361974;
    public static final int main_text = 2131361972;
    public static final int dialog_title_txt = 2131361941;
    public static final int dialog_content_txt = 2131361938;
    public static final int doctor_item_name = 2131361943;
    public static final int doctor_item_desc = 2131361942;
    /**
     * The first hex literal in the run: 0x7f0a00d1 is 2131361792 + 209 = 2131362001, which places
     * it between update_style at 2131362000 and warm_prompt at 0x7f0a00d2.
     */
    public static final int userinfo_txt = 0x7f0a00d1;
    public static final int info_layout_bg = 2131361959;
    public static final int connect_bluetooth = 2131361929;
    public static final int checkbox_theme = 2131361928;
    public static final int label_checkbox = 2131362216;
    public static final int layout_input_amount_style = 2131361964;
    public static final int btn_input_amount_style = 2131361921;
    public static final int ecg_switcher_btn = 2131361953;
    public static final int report_button = 2131361985;
    /**
     * Shares 2131361962 to 2131361970 with its neighbours in name order: layout_background,
     * layout_bg, layout_input_amount_style, layout_line_horizontal, line_dark_horizontal,
     * line_dark_vertical, line_horizontal, line_style, line_vertical.
     */
    public static final int line_horizontal = 2131361968;
    public static final int line_vertical = 2131361970;
    public static final int line_dark_horizontal = 2131361966;
    public static final int line_dark_vertical = 2131361967;
    public static final int layout_line_horizontal = 2131361965;
    public static final int layout_background = 2131361962;
    public static final int layout_bg = 2131361963;
    public static final int dialog_btn_txt = 2131361937;
    public static final int btn_white = 2131361922;
    /**
     * Together with label_checkbox at 2131362216, closes the upper lower-case run that
     * bottom_line_edit_text_style opens at 2131362211.
     */
    public static final int devide_line_eee = 2131362215;
    public static final int ecg_record_text = 2131361950;
    public static final int ecg_record_text_warn = 2131361951;
    public static final int ecg_slip_finish_activity_theme = 2131361952;
    public static final int dialog_btn = 2131361936;
    public static final int register_information_hint_txt = 2131361979;
    /**
     * The three chat_*_style fields take 2131362212 to 2131362214, apart from
     * chat_history_item_btn and the chat_item_* fields, which sit at 2131361924 to 2131361927.
     */
    public static final int chat_text_date_style = 2131362213;
    public static final int chat_text_name_style = 2131362214;
    public static final int chat_content_date_style = 2131362212;
    public static final int details_text_style = 2131361931;
    public static final int history_item_desc = 2131361957;
    public static final int history_text_style = 2131361958;
    public static final int new_history_item_desc = 2131361976;
    public static final int details_check_style = 2131361930;
    /**
     * 0x7f0a00c4 is 2131361988, one above schedule_choose_month at 0x7f0a00c3; both lie between
     * report_ecg_cb (0x7f0a00c2) and setting_item_name (0x7f0a00c5).
     */
    public static final int schedule_choose_year =0x7f0a00c4 ;
    public static final int schedule_choose_month =0x7f0a00c3 ;
    /**
     * ecg_analysis_num (0x7f0a0098, 2131361944), ecg_analysis_style (0x7f0a0099) and this field
     * (0x7f0a009a) follow doctor_item_name at 2131361943 and lead into ecg_desc at 0x7f0a009b.
     */
    public static final int ecg_analysis_text = 0x7f0a009a;
    public static final int ecg_analysis_num = 0x7f0a0098;
    public static final int ecg_analysis_style = 0x7f0a0099;
    /**
     * Declared before ecg_title_bg although its 0x7f0a00a3 is one higher; edit_dialog at
     * 0x7f0a00a4 (2131361956) follows them, and history_item_desc continues the run in decimal at
     * 2131361957.
     */
    public static final int ecg_yellow = 0x7f0a00a3;
    public static final int ecg_title_bg = 0x7f0a00a2;
    public static final int ecg_info_txt = 0x7f0a009c;
    public static final int text_large = 0x7f0a00c9;
    public static final int edit_dialog = 0x7f0a00a4;
    public static final int register_txt = 0x7f0a00bd;
    public static final int register_information_txt = 0x7f0a00bc;
    public static final int warm_prompt = 0x7f0a00d2;
    public static final int warm_prompt_style = 0x7f0a00d3;
    public static final int setting_item_name = 0x7f0a00c5;
    /**
     * 0x7f0a00c6 is 2131361990, one below the next field written in decimal as 2131361991, so the
     * two literal forms interleave within one sequence.
     */
    public static final int snap_ecg_theme = 0x7f0a00c6;
    public static final int snap_ecg_youmeng_theme = 2131361991;
    public static final int text_label = 0x7f0a00c8;
    public static final int text_value = 0x7f0a00cd;
    /**
     * text_report_label (0x7f0a00ca), text_report_title (0x7f0a00cb), this field (0x7f0a00cc) and
     * text_value (0x7f0a00cd) cover 2131361994 to 2131361997, with text_label at 0x7f0a00c8 and
     * text_large at 0x7f0a00c9 just below.
     */
    public static final int text_report_value = 0x7f0a00cc;
    public static final int text_report_title = 0x7f0a00cb;
    public static final int text_report_label =		0x7f0a00ca;
    public static final int report_ecg_cb = 0x7f0a00c2;
    /**
     * 0x7f0a0017 is 2131361815 and horizontal_slide's 0x7f0a0016 is 2131361814, so both lie
     * outside the accounted_text_style run, between Platform_V11_AppCompat_Light at 2131361813 and
     * Base_V12_Widget_AppCompat_AutoCompleteTextView at 2131361816.
     */
    public static final int nornal_style = 0x7f0a0017;
    public static final int horizontal_slide =	0x7f0a0016;
    /**
     * ecg_name (0x7f0a009d, 2131361949) and ecg_desc (0x7f0a009b, 2131361947) straddle
     * ecg_info_txt at 0x7f0a009c, matching the name order desc, info, name.
     */
    public static final int ecg_name = 0x7f0a009d ;
    public static final int ecg_desc = 0x7f0a009b ;
    /**
     * chat_item_time (0x7f0a0087, 2131361927), chat_item_precent (0x7f0a0086) and
     * chat_item_content (0x7f0a0085) are declared in descending order; chat_history_item_btn at
     * 2131361924 sits directly below them.
     */
    public static final int chat_item_time = 0x7f0a0087 ;
    public static final int chat_item_precent = 0x7f0a0086 ;
    public static final int chat_item_content = 0x7f0a0085 ;
    public static final int chat_history_item_btn = 2131361924;
    /**
     * register_upload_bg (0x7f0a00be, 2131361982), register_upload_imageview (0x7f0a00bf,
     * 2131361983) and register_upload_text_style (2131361984) are consecutive, with report_button
     * at 2131361985 and report_ecg_cb at 0x7f0a00c2 next.
     */
    public static final int register_upload_bg =  0x7f0a00be;
    public static final int register_upload_text_style = 2131361984;
    public static final int register_upload_imageview = 0x7f0a00bf;



}
