/*
 * Maps each named style and theme resource to a fixed int id, for code that applies a theme or
 * style by id rather than by name. The 104 fields are declared without initialisers and filled
 * once by the static block when the class is first loaded, so every read after that sees the same
 * value. Because the values come from a static block rather than from the declarations, they are
 * not compile-time constants: callers read them at run time and cannot use them as switch case
 * labels. The declaration list and the static block list the same names in different orders, so a
 * value must always be looked up in the static block.
 */
package vn.belrotro.bigoclip;

/**
 * Holds only static fields, so no instance state is involved; the ids are reached as R$style.name.
 */
public final class R$style {
    /**
     * Fields are declared roughly alphabetically, while the static block hands out ids grouped by
     * kind of widget, so the declaration position says nothing about the value.
     */
    public static final int AppBaseTheme;
    public static final int AppTheme;
    public static final int CustomAlertDialogStyle;
    public static final int CustomTitleColorBar;
    /**
     * The dialog title pair sits in the middle of the id range, 2131427382 and 2131427383, between
     * the search box styles and the text appearances.
     */
    public static final int DialogWindowTitle_Sherlock;
    public static final int DialogWindowTitle_Sherlock_Light;
    public static final int List_With_Divider;
    public static final int List_With_Divider2;
    public static final int List_With_No_Divider;
    public static final int List_With_No_Divider_no_divider_height;
    public static final int MyTheme;
    public static final int SeekBar;
    public static final int SeekBarGame;
    /**
     * Names with a triple underscore after Sherlock sit just before their public counterpart in
     * the static block, for example Sherlock___Widget_ActionBar is 2131427329 and
     * Widget_Sherlock_ActionBar is 2131427330.
     */
    public static final int Sherlock___TextAppearance_Small;
    public static final int Sherlock___Theme;
    public static final int Sherlock___Theme_DarkActionBar;
    public static final int Sherlock___Theme_Dialog;
    public static final int Sherlock___Theme_Light;
    public static final int Sherlock___Widget_ActionBar;
    public static final int Sherlock___Widget_ActionMode;
    public static final int Sherlock___Widget_ActivityChooserView;
    public static final int Sherlock___Widget_Holo_DropDownItem;
    public static final int Sherlock___Widget_Holo_ListView;
    public static final int Sherlock___Widget_Holo_Spinner;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView;
    /**
     * The TextAppearance_ styles all fall in one unbroken run of 22 ids, 2131427384 through
     * 2131427405, in the static block.
     */
    public static final int TextAppearance_Sherlock_DialogWindowTitle;
    public static final int TextAppearance_Sherlock_Light_DialogWindowTitle;
    public static final int TextAppearance_Sherlock_Light_Small;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small;
    public static final int TextAppearance_Sherlock_Small;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem;
    /**
     * The Theme_Sherlock themes and their triple-underscore bases together fill the 12 ids from
     * 2131427406 to 2131427417.
     */
    public static final int Theme_Sherlock;
    public static final int Theme_Sherlock_Dialog;
    public static final int Theme_Sherlock_Dialog_FixedSize;
    public static final int Theme_Sherlock_Light;
    public static final int Theme_Sherlock_Light_DarkActionBar;
    public static final int Theme_Sherlock_Light_Dialog;
    public static final int Theme_Sherlock_Light_NoActionBar;
    public static final int Theme_Sherlock_NoActionBar;
    public static final int Theme_Styled;
    /**
     * Widget holds the lowest style id, 2131427328, where the static block begins.
     */
    public static final int Widget;
    public static final int Widget_Sherlock_ActionBar;
    public static final int Widget_Sherlock_ActionBar_Solid;
    public static final int Widget_Sherlock_ActionBar_TabBar;
    public static final int Widget_Sherlock_ActionBar_TabText;
    public static final int Widget_Sherlock_ActionBar_TabView;
    public static final int Widget_Sherlock_ActionButton;
    public static final int Widget_Sherlock_ActionButton_CloseMode;
    public static final int Widget_Sherlock_ActionButton_Overflow;
    public static final int Widget_Sherlock_ActionMode;
    public static final int Widget_Sherlock_ActivityChooserView;
    public static final int Widget_Sherlock_Button_Small;
    public static final int Widget_Sherlock_DropDownItem_Spinner;
    public static final int Widget_Sherlock_Light_ActionBar;
    public static final int Widget_Sherlock_Light_ActionBar_Solid;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse;
    public static final int Widget_Sherlock_Light_ActionBar_TabText;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse;
    public static final int Widget_Sherlock_Light_ActionBar_TabView;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse;
    public static final int Widget_Sherlock_Light_ActionButton;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow;
    public static final int Widget_Sherlock_Light_ActionMode;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse;
    public static final int Widget_Sherlock_Light_ActivityChooserView;
    public static final int Widget_Sherlock_Light_Button_Small;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner;
    public static final int Widget_Sherlock_Light_ListPopupWindow;
    public static final int Widget_Sherlock_Light_ListView_DropDown;
    public static final int Widget_Sherlock_Light_PopupMenu;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode;
    public static final int Widget_Sherlock_Light_ProgressBar;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar;
    public static final int Widget_Sherlock_ListPopupWindow;
    public static final int Widget_Sherlock_ListView_DropDown;
    public static final int Widget_Sherlock_PopupMenu;
    public static final int Widget_Sherlock_PopupWindow_ActionMode;
    public static final int Widget_Sherlock_ProgressBar;
    public static final int Widget_Sherlock_ProgressBar_Horizontal;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar;
    public static final int Widget_Sherlock_TextView_SpinnerItem;
    /**
     * Widget_Styled_ActionBar and Theme_Styled carry no Sherlock prefix and belong to the app's
     * own block of ids at the top of the range.
     */
    public static final int Widget_Styled_ActionBar;
    public static final int spinner_style1;
    
    static {
        // Ids run contiguously from 2131427328 to 2131427431, which is 104 values for the 104
        // fields, each value used once; a new style needs an id outside this set or two names
        // would point at the same style.
        Widget = 2131427328;
        Sherlock___Widget_ActionBar = 2131427329;
        Widget_Sherlock_ActionBar = 2131427330;
        Widget_Sherlock_ActionBar_Solid = 2131427331;
        // From here each widget style is followed by its Light form and, where one exists, a Light
        // Inverse form, so ActionBar_TabView is 2131427335, its Light form 2131427336 and its
        // Light Inverse form 2131427337.
        Widget_Sherlock_Light_ActionBar = 2131427332;
        Widget_Sherlock_Light_ActionBar_Solid = 2131427333;
        Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131427334;
        Widget_Sherlock_ActionBar_TabView = 2131427335;
        Widget_Sherlock_Light_ActionBar_TabView = 2131427336;
        Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131427337;
        Widget_Sherlock_ActionBar_TabBar = 2131427338;
        Widget_Sherlock_Light_ActionBar_TabBar = 2131427339;
        Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131427340;
        Widget_Sherlock_ActionBar_TabText = 2131427341;
        Widget_Sherlock_Light_ActionBar_TabText = 2131427342;
        Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131427343;
        // Action buttons alternate plain and Light: base 2131427344 and 2131427345, CloseMode
        // 2131427346 and 2131427347, Overflow 2131427348 and 2131427349.
        Widget_Sherlock_ActionButton = 2131427344;
        Widget_Sherlock_Light_ActionButton = 2131427345;
        Widget_Sherlock_ActionButton_CloseMode = 2131427346;
        Widget_Sherlock_Light_ActionButton_CloseMode = 2131427347;
        Widget_Sherlock_ActionButton_Overflow = 2131427348;
        Widget_Sherlock_Light_ActionButton_Overflow = 2131427349;
        // The action mode group runs base, plain, Light, Light Inverse over 2131427350 to
        // 2131427353.
        Sherlock___Widget_ActionMode = 2131427350;
        Widget_Sherlock_ActionMode = 2131427351;
        Widget_Sherlock_Light_ActionMode = 2131427352;
        Widget_Sherlock_Light_ActionMode_Inverse = 2131427353;
        Widget_Sherlock_ListPopupWindow = 2131427354;
        Widget_Sherlock_Light_ListPopupWindow = 2131427355;
        Widget_Sherlock_PopupMenu = 2131427356;
        Widget_Sherlock_Light_PopupMenu = 2131427357;
        Sherlock___Widget_ActivityChooserView = 2131427358;
        Widget_Sherlock_ActivityChooserView = 2131427359;
        Widget_Sherlock_Light_ActivityChooserView = 2131427360;
        Widget_Sherlock_Button_Small = 2131427361;
        Widget_Sherlock_Light_Button_Small = 2131427362;
        // Spinner, list view and drop-down item groups each take three ids in a row: the
        // triple-underscore base, then the plain form, then the Light form.
        Sherlock___Widget_Holo_Spinner = 2131427363;
        Widget_Sherlock_Spinner_DropDown_ActionBar = 2131427364;
        Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131427365;
        Sherlock___Widget_Holo_ListView = 2131427366;
        Widget_Sherlock_ListView_DropDown = 2131427367;
        Widget_Sherlock_Light_ListView_DropDown = 2131427368;
        Sherlock___Widget_Holo_DropDownItem = 2131427369;
        Widget_Sherlock_DropDownItem_Spinner = 2131427370;
        Widget_Sherlock_Light_DropDownItem_Spinner = 2131427371;
        // Popup windows, progress bars and the spinner item text view follow the same
        // plain-then-Light pairing, ending at 2131427378.
        Widget_Sherlock_PopupWindow_ActionMode = 2131427372;
        Widget_Sherlock_Light_PopupWindow_ActionMode = 2131427373;
        Widget_Sherlock_ProgressBar = 2131427374;
        Widget_Sherlock_Light_ProgressBar = 2131427375;
        Widget_Sherlock_ProgressBar_Horizontal = 2131427376;
        Widget_Sherlock_Light_ProgressBar_Horizontal = 2131427377;
        Widget_Sherlock_TextView_SpinnerItem = 2131427378;
        // The search box group mirrors the spinner layout, base 2131427379, plain 2131427380 and
        // Light 2131427381.
        Sherlock___Widget_SearchAutoCompleteTextView = 2131427379;
        Widget_Sherlock_SearchAutoCompleteTextView = 2131427380;
        Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131427381;
        DialogWindowTitle_Sherlock = 2131427382;
        DialogWindowTitle_Sherlock_Light = 2131427383;
        // The text appearance run starts here at 2131427384 and keeps Inverse variants right after
        // their plain forms, as with Title at 2131427385 and Title_Inverse at 2131427386.
        TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131427384;
        TextAppearance_Sherlock_Widget_ActionBar_Title = 2131427385;
        TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131427386;
        TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131427387;
        TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131427388;
        TextAppearance_Sherlock_Widget_ActionMode_Title = 2131427389;
        TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131427390;
        TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131427391;
        TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131427392;
        TextAppearance_Sherlock_Widget_PopupMenu = 2131427393;
        TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131427394;
        // In the popup menu sizes the Light form comes directly after the plain one, Large at
        // 2131427394 and 2131427395, Small at 2131427396 and 2131427397.
        TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131427395;
        TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131427396;
        TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131427397;
        TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131427398;
        TextAppearance_Sherlock_Widget_DropDownItem = 2131427399;
        TextAppearance_Sherlock_DialogWindowTitle = 2131427400;
        TextAppearance_Sherlock_Light_DialogWindowTitle = 2131427401;
        Sherlock___TextAppearance_Small = 2131427402;
        TextAppearance_Sherlock_Small = 2131427403;
        TextAppearance_Sherlock_Light_Small = 2131427404;
        TextAppearance_Sherlock_Widget_DropDownHint = 2131427405;
        // The four triple-underscore theme bases take 2131427406 to 2131427409, ahead of the eight
        // public Theme_Sherlock themes that end at 2131427417.
        Sherlock___Theme = 2131427406;
        Sherlock___Theme_Light = 2131427407;
        Sherlock___Theme_DarkActionBar = 2131427408;
        Sherlock___Theme_Dialog = 2131427409;
        Theme_Sherlock = 2131427410;
        Theme_Sherlock_Light = 2131427411;
        Theme_Sherlock_Light_DarkActionBar = 2131427412;
        Theme_Sherlock_NoActionBar = 2131427413;
        Theme_Sherlock_Light_NoActionBar = 2131427414;
        Theme_Sherlock_Dialog = 2131427415;
        Theme_Sherlock_Light_Dialog = 2131427416;
        Theme_Sherlock_Dialog_FixedSize = 2131427417;
        // The app's own styles, none of them prefixed Sherlock, start here at 2131427418 and run
        // to the end of the block.
        AppBaseTheme = 2131427418;
        AppTheme = 2131427419;
        // Widget_Styled_ActionBar is assigned before Theme_Styled yet gets the higher id,
        // 2131427421 against 2131427420.
        Widget_Styled_ActionBar = 2131427421;
        Theme_Styled = 2131427420;
        CustomTitleColorBar = 2131427422;
        SeekBar = 2131427423;
        SeekBarGame = 2131427424;
        // The four list styles take consecutive ids 2131427425 to 2131427428, the two no-divider
        // forms before the two divider forms.
        List_With_No_Divider = 2131427425;
        List_With_No_Divider_no_divider_height = 2131427426;
        List_With_Divider = 2131427427;
        List_With_Divider2 = 2131427428;
        spinner_style1 = 2131427429;
        MyTheme = 2131427430;
        // CustomAlertDialogStyle holds the highest style id, 2131427431, closing the range.
        CustomAlertDialogStyle = 2131427431;
    }
}
