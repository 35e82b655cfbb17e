/*
 * Holds integer resource identifiers for the app, grouped by kind into nine nested classes:
 * arrays, theme attributes, booleans, colors, dimensions, drawables, view ids, integers and
 * strings. Each field is a public static final int set from a literal, so each is a compile-time
 * constant that can appear in annotation arguments and switch case labels, and javac copies the
 * number into every class that reads it. The numbers identify resources and hold none of their
 * content; a caller resolves an id to get the array, color, size, drawable or text it names. There
 * are no methods, no mutable state and no required call order, so the class serves only as a
 * namespace of constants.
 */
package weltaro.caughtoncamera;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Declared final and containing only static nested classes, so it has no instances, no instance
 * state and no subclasses. Within each nested class the values rise by exactly one per field in
 * declared order, with no gaps, so the count of a class equals its last value minus its first plus
 * one. The starting values of array, attr, bool, color and dimen step by 65536 (2130903040,
 * 2130968576, 2131034112, 2131099648, 2131165184), while drawable starts at 2131230729. Because
 * the fields are inlined constants, a changed number here reaches only the classes that are
 * compiled again afterwards.
 */
public final class R2 {

	public static final class array {

		/**
		 * The five region lists, canadian_provinces (2130903040), states (2130903047),
		 * states_and_provinces (2130903048), states_and_provinces_and_territories (2130903049) and
		 * us_territories (2130903050), are independent ids. The combined names are separate
		 * entries of their own, and nothing in this class derives one list from another, so code
		 * that needs a combined list must select that combined id by name.
		 */
		@ArrayRes
		public static final int canadian_provinces = 2130903040;

		/**
		 * Pixel-format and player settings each have three arrays, entries, entry_summaries and
		 * entry_values, which name order interleaves: pixel_format uses 2130903041, 2130903043 and
		 * 2130903045, player uses 2130903042, 2130903044 and 2130903046. Adding 1 to a
		 * pixel_format id therefore lands on the matching player array, not on the next
		 * pixel_format array, so code pairing an entry list with its summaries or values must pick
		 * each by name.
		 */
		@ArrayRes
		public static final int pref_entries_pixel_format = 2130903041;

		@ArrayRes
		public static final int pref_entries_player = 2130903042;

		@ArrayRes
		public static final int pref_entry_summaries_pixel_format = 2130903043;

		@ArrayRes
		public static final int pref_entry_summaries_player = 2130903044;

		@ArrayRes
		public static final int pref_entry_values_pixel_format = 2130903045;

		@ArrayRes
		public static final int pref_entry_values_player = 2130903046;

		@ArrayRes
		public static final int states = 2130903047;

		@ArrayRes
		public static final int states_and_provinces = 2130903048;

		@ArrayRes
		public static final int states_and_provinces_and_territories = 2130903049;

		@ArrayRes
		public static final int us_territories = 2130903050;
	}

	/**
	 * 466 attribute ids, from 2130968576 (actionBarDivider) through 2130969041 (windowNoTitle).
	 * Several names here also exist in other nested classes with different numbers: colorAccent is
	 * 2130968673 here and 2131099692 in color, title is 2130969007 here and 2131296600 in id. The
	 * nested class used to qualify a reference therefore decides which number it gets, and
	 * swapping R2.attr for R2.color or R2.id with the same field name silently yields an unrelated
	 * resource.
	 */
	public static final class attr {

		/**
		 * The action-prefixed attributes fill 33 consecutive values, 2130968576 through 2130968608
		 * (actionViewClass). Their order follows the names, not their purpose, so
		 * actionModeBackground (2130968592) sits between actionMenuTextColor and
		 * actionModeCloseButtonStyle instead of next to the other background attributes.
		 */
		@AttrRes
		public static final int actionBarDivider = 2130968576;

		@AttrRes
		public static final int actionBarItemBackground = 2130968577;

		@AttrRes
		public static final int actionBarPopupTheme = 2130968578;

		@AttrRes
		public static final int actionBarSize = 2130968579;

		@AttrRes
		public static final int actionBarSplitStyle = 2130968580;

		@AttrRes
		public static final int actionBarStyle = 2130968581;

		@AttrRes
		public static final int actionBarTabBarStyle = 2130968582;

		@AttrRes
		public static final int actionBarTabStyle = 2130968583;

		@AttrRes
		public static final int actionBarTabTextStyle = 2130968584;

		@AttrRes
		public static final int actionBarTheme = 2130968585;

		@AttrRes
		public static final int actionBarWidgetTheme = 2130968586;

		@AttrRes
		public static final int actionButtonStyle = 2130968587;

		@AttrRes
		public static final int actionDropDownStyle = 2130968588;

		@AttrRes
		public static final int actionLayout = 2130968589;

		@AttrRes
		public static final int actionMenuTextAppearance = 2130968590;

		@AttrRes
		public static final int actionMenuTextColor = 2130968591;

		@AttrRes
		public static final int actionModeBackground = 2130968592;

		@AttrRes
		public static final int actionModeCloseButtonStyle = 2130968593;

		@AttrRes
		public static final int actionModeCloseDrawable = 2130968594;

		@AttrRes
		public static final int actionModeCopyDrawable = 2130968595;

		@AttrRes
		public static final int actionModeCutDrawable = 2130968596;

		@AttrRes
		public static final int actionModeFindDrawable = 2130968597;

		@AttrRes
		public static final int actionModePasteDrawable = 2130968598;

		@AttrRes
		public static final int actionModePopupWindowStyle = 2130968599;

		@AttrRes
		public static final int actionModeSelectAllDrawable = 2130968600;

		@AttrRes
		public static final int actionModeShareDrawable = 2130968601;

		@AttrRes
		public static final int actionModeSplitBackground = 2130968602;

		@AttrRes
		public static final int actionModeStyle = 2130968603;

		@AttrRes
		public static final int actionModeWebSearchDrawable = 2130968604;

		@AttrRes
		public static final int actionOverflowButtonStyle = 2130968605;

		@AttrRes
		public static final int actionOverflowMenuStyle = 2130968606;

		@AttrRes
		public static final int actionProviderClass = 2130968607;

		@AttrRes
		public static final int actionViewClass = 2130968608;

		@AttrRes
		public static final int activityChooserViewStyle = 2130968609;

		/**
		 * alertDialogButtonGroupStyle through alertDialogTheme take 2130968610 to 2130968613,
		 * while allowStacking (2130968614) follows them only by name order; grouping by prefix in
		 * this list reflects spelling, not any link between the attributes.
		 */
		@AttrRes
		public static final int alertDialogButtonGroupStyle = 2130968610;

		@AttrRes
		public static final int alertDialogCenterButtons = 2130968611;

		@AttrRes
		public static final int alertDialogStyle = 2130968612;

		@AttrRes
		public static final int alertDialogTheme = 2130968613;

		@AttrRes
		public static final int allowStacking = 2130968614;

		/**
		 * attr.alpha (2130968615) is an attribute id, not an opacity value; a caller that needs
		 * the opacity must read the attribute from a theme or styled attribute set rather than use
		 * this number.
		 */
		@AttrRes
		public static final int alpha = 2130968615;

		@AttrRes
		public static final int alphabeticModifiers = 2130968616;

		@AttrRes
		public static final int arrowHeadLength = 2130968617;

		@AttrRes
		public static final int arrowShaftLength = 2130968618;

		@AttrRes
		public static final int autoCompleteTextViewStyle = 2130968619;

		/**
		 * The five autoSize attributes run 2130968620 to 2130968624 in name order: MaxTextSize,
		 * MinTextSize, PresetSizes, StepGranularity, TextType. Max comes before Min only because
		 * of spelling.
		 */
		@AttrRes
		public static final int autoSizeMaxTextSize = 2130968620;

		@AttrRes
		public static final int autoSizeMinTextSize = 2130968621;

		@AttrRes
		public static final int autoSizePresetSizes = 2130968622;

		@AttrRes
		public static final int autoSizeStepGranularity = 2130968623;

		@AttrRes
		public static final int autoSizeTextType = 2130968624;

		/**
		 * attr.background (2130968625) and id.background (2131296290) share a simple name, so a
		 * reference needs the nested class to choose between them; importing both nested classes'
		 * members statically would leave an unqualified use ambiguous and fail to compile. The
		 * nearby backgroundColor, backgroundSplit, backgroundStacked, backgroundTint and
		 * backgroundTintMode follow at 2130968627 through 2130968631, after backgroundCircleWidth
		 * at 2130968626.
		 */
		@AttrRes
		public static final int background = 2130968625;

		@AttrRes
		public static final int backgroundCircleWidth = 2130968626;

		@AttrRes
		public static final int backgroundColor = 2130968627;

		@AttrRes
		public static final int backgroundSplit = 2130968628;

		@AttrRes
		public static final int backgroundStacked = 2130968629;

		@AttrRes
		public static final int backgroundTint = 2130968630;

		@AttrRes
		public static final int backgroundTintMode = 2130968631;

		@AttrRes
		public static final int barLength = 2130968632;

		@AttrRes
		public static final int barrierDirection = 2130968633;

		@AttrRes
		public static final int baseColor = 2130968634;

		/**
		 * The five behavior_ attributes occupy 2130968635 to 2130968639; the underscore keeps them
		 * together because it sorts after the uppercase letters of names such as baseColor
		 * (2130968634).
		 */
		@AttrRes
		public static final int behavior_autoHide = 2130968635;

		@AttrRes
		public static final int behavior_hideable = 2130968636;

		@AttrRes
		public static final int behavior_overlapTop = 2130968637;

		@AttrRes
		public static final int behavior_peekHeight = 2130968638;

		@AttrRes
		public static final int behavior_skipCollapsed = 2130968639;

		@AttrRes
		public static final int borderWidth = 2130968640;

		@AttrRes
		public static final int borderlessButtonStyle = 2130968641;

		@AttrRes
		public static final int bottomSheetDialogTheme = 2130968642;

		@AttrRes
		public static final int bottomSheetStyle = 2130968643;

		/**
		 * The buttonBar family (buttonBarButtonStyle 2130968645 through buttonBarStyle 2130968649)
		 * is framed by buttonBackground (2130968644) and buttonGravity (2130968650), so
		 * buttonBackground and the buttonBar entries are separate ids despite the shared prefix.
		 */
		@AttrRes
		public static final int buttonBackground = 2130968644;

		@AttrRes
		public static final int buttonBarButtonStyle = 2130968645;

		@AttrRes
		public static final int buttonBarNegativeButtonStyle = 2130968646;

		@AttrRes
		public static final int buttonBarNeutralButtonStyle = 2130968647;

		@AttrRes
		public static final int buttonBarPositiveButtonStyle = 2130968648;

		@AttrRes
		public static final int buttonBarStyle = 2130968649;

		@AttrRes
		public static final int buttonGravity = 2130968650;

		@AttrRes
		public static final int buttonIconDimen = 2130968651;

		@AttrRes
		public static final int buttonPanelSideLayout = 2130968652;

		@AttrRes
		public static final int buttonStyle = 2130968653;

		@AttrRes
		public static final int buttonStyleSmall = 2130968654;

		@AttrRes
		public static final int buttonTint = 2130968655;

		@AttrRes
		public static final int buttonTintMode = 2130968656;

		@AttrRes
		public static final int centerBackground = 2130968657;

		@AttrRes
		public static final int centerBackgroundColor = 2130968658;

		@AttrRes
		public static final int chainUseRtl = 2130968659;

		@AttrRes
		public static final int checkboxStyle = 2130968660;

		@AttrRes
		public static final int checkedTextViewStyle = 2130968661;

		/**
		 * Four civ_-prefixed attributes, civ_border_color through civ_fill_color, take 2130968662
		 * to 2130968665. The prefix marks them as a set only by name; their values are ordinary
		 * consecutive ids like any other attribute here.
		 */
		@AttrRes
		public static final int civ_border_color = 2130968662;

		@AttrRes
		public static final int civ_border_overlay = 2130968663;

		@AttrRes
		public static final int civ_border_width = 2130968664;

		@AttrRes
		public static final int civ_fill_color = 2130968665;

		@AttrRes
		public static final int closeIcon = 2130968666;

		@AttrRes
		public static final int closeItemLayout = 2130968667;

		@AttrRes
		public static final int collapseContentDescription = 2130968668;

		@AttrRes
		public static final int collapseIcon = 2130968669;

		@AttrRes
		public static final int collapsedTitleGravity = 2130968670;

		@AttrRes
		public static final int collapsedTitleTextAppearance = 2130968671;

		/**
		 * attr.color (2130968672) is a field whose name matches the nested class R2.color;
		 * R2.attr.color yields this int, whereas R2.color names the class holding 147 color ids,
		 * so the two spellings are not interchangeable.
		 */
		@AttrRes
		public static final int color = 2130968672;

		@AttrRes
		public static final int colorAccent = 2130968673;

		@AttrRes
		public static final int colorBackgroundFloating = 2130968674;

		@AttrRes
		public static final int colorButtonNormal = 2130968675;

		@AttrRes
		public static final int colorControlActivated = 2130968676;

		@AttrRes
		public static final int colorControlHighlight = 2130968677;

		@AttrRes
		public static final int colorControlNormal = 2130968678;

		@AttrRes
		public static final int colorError = 2130968679;

		@AttrRes
		public static final int colorPrimary = 2130968680;

		@AttrRes
		public static final int colorPrimaryDark = 2130968681;

		@AttrRes
		public static final int colorSwitchThumbNormal = 2130968682;

		@AttrRes
		public static final int commitIcon = 2130968683;

		/**
		 * constraintSet (2130968684) and constraint_referenced_ids (2130968685) sit apart from the
		 * layout_constraint group at 2130968821 onward, because those begin with layout_ and sort
		 * much later.
		 */
		@AttrRes
		public static final int constraintSet = 2130968684;

		@AttrRes
		public static final int constraint_referenced_ids = 2130968685;

		@AttrRes
		public static final int content = 2130968686;

		@AttrRes
		public static final int contentDescription = 2130968687;

		@AttrRes
		public static final int contentInsetEnd = 2130968688;

		@AttrRes
		public static final int contentInsetEndWithActions = 2130968689;

		@AttrRes
		public static final int contentInsetLeft = 2130968690;

		@AttrRes
		public static final int contentInsetRight = 2130968691;

		@AttrRes
		public static final int contentInsetStart = 2130968692;

		@AttrRes
		public static final int contentInsetStartWithNavigation = 2130968693;

		@AttrRes
		public static final int contentScrim = 2130968694;

		@AttrRes
		public static final int controlBackground = 2130968695;

		@AttrRes
		public static final int coordinatorLayoutStyle = 2130968696;

		@AttrRes
		public static final int counterEnabled = 2130968697;

		@AttrRes
		public static final int counterMaxLength = 2130968698;

		@AttrRes
		public static final int counterOverflowTextAppearance = 2130968699;

		@AttrRes
		public static final int counterTextAppearance = 2130968700;

		@AttrRes
		public static final int customNavigationLayout = 2130968701;

		/**
		 * Four dd_-prefixed attributes, dd_animationDuration, dd_horizontalSpacing, dd_numDots and
		 * dd_scaleMultiplier, take 2130968702 to 2130968705 in name order.
		 */
		@AttrRes
		public static final int dd_animationDuration = 2130968702;

		@AttrRes
		public static final int dd_horizontalSpacing = 2130968703;

		@AttrRes
		public static final int dd_numDots = 2130968704;

		@AttrRes
		public static final int dd_scaleMultiplier = 2130968705;

		@AttrRes
		public static final int defaultQueryHint = 2130968706;

		@AttrRes
		public static final int dialogPreferredPadding = 2130968707;

		@AttrRes
		public static final int dialogTheme = 2130968708;

		@AttrRes
		public static final int direction = 2130968709;

		/**
		 * displayLabel, displayLabelColor, displayNumber and displayNumberColor are 2130968710 to
		 * 2130968713, each text attribute followed by its color, which here falls out of name
		 * order.
		 */
		@AttrRes
		public static final int displayLabel = 2130968710;

		@AttrRes
		public static final int displayLabelColor = 2130968711;

		@AttrRes
		public static final int displayNumber = 2130968712;

		@AttrRes
		public static final int displayNumberColor = 2130968713;

		@AttrRes
		public static final int displayOptions = 2130968714;

		@AttrRes
		public static final int divider = 2130968715;

		@AttrRes
		public static final int dividerHorizontal = 2130968716;

		@AttrRes
		public static final int dividerPadding = 2130968717;

		@AttrRes
		public static final int dividerVertical = 2130968718;

		@AttrRes
		public static final int drawableLeft = 2130968719;

		@AttrRes
		public static final int drawableSize = 2130968720;

		@AttrRes
		public static final int drawerArrowStyle = 2130968721;

		@AttrRes
		public static final int dropDownListViewStyle = 2130968722;

		@AttrRes
		public static final int dropdownListPreferredItemHeight = 2130968723;

		/**
		 * The seven dropdownView attributes run from dropdownViewAlignment (2130968724) to
		 * dropdownViewTextColor (2130968730), after dropdownListPreferredItemHeight (2130968723);
		 * the lowercase d in dropdown keeps them after dropDownListViewStyle (2130968722), since
		 * uppercase D sorts first.
		 */
		@AttrRes
		public static final int dropdownViewAlignment = 2130968724;

		@AttrRes
		public static final int dropdownViewArrowColor = 2130968725;

		@AttrRes
		public static final int dropdownViewArrowIcon = 2130968726;

		@AttrRes
		public static final int dropdownViewBackground = 2130968727;

		@AttrRes
		public static final int dropdownViewBackgroundColor = 2130968728;

		@AttrRes
		public static final int dropdownViewPadding = 2130968729;

		@AttrRes
		public static final int dropdownViewTextColor = 2130968730;

		@AttrRes
		public static final int editTextBackground = 2130968731;

		@AttrRes
		public static final int editTextColor = 2130968732;

		@AttrRes
		public static final int editTextStyle = 2130968733;

		@AttrRes
		public static final int elevation = 2130968734;

		@AttrRes
		public static final int emptyVisibility = 2130968735;

		@AttrRes
		public static final int endColor = 2130968736;

		@AttrRes
		public static final int errorEnabled = 2130968737;

		@AttrRes
		public static final int errorTextAppearance = 2130968738;

		@AttrRes
		public static final int expandActivityOverflowButtonDrawable = 2130968739;

		@AttrRes
		public static final int expanded = 2130968740;

		@AttrRes
		public static final int expandedTitleGravity = 2130968741;

		@AttrRes
		public static final int expandedTitleMargin = 2130968742;

		@AttrRes
		public static final int expandedTitleMarginBottom = 2130968743;

		@AttrRes
		public static final int expandedTitleMarginEnd = 2130968744;

		@AttrRes
		public static final int expandedTitleMarginStart = 2130968745;

		@AttrRes
		public static final int expandedTitleMarginTop = 2130968746;

		@AttrRes
		public static final int expandedTitleTextAppearance = 2130968747;

		@AttrRes
		public static final int fabCustomSize = 2130968748;

		@AttrRes
		public static final int fabSize = 2130968749;

		@AttrRes
		public static final int fastScrollEnabled = 2130968750;

		@AttrRes
		public static final int fastScrollHorizontalThumbDrawable = 2130968751;

		@AttrRes
		public static final int fastScrollHorizontalTrackDrawable = 2130968752;

		@AttrRes
		public static final int fastScrollVerticalThumbDrawable = 2130968753;

		@AttrRes
		public static final int fastScrollVerticalTrackDrawable = 2130968754;

		@AttrRes
		public static final int font = 2130968755;

		@AttrRes
		public static final int fontFamily = 2130968756;

		/**
		 * Six fontProvider attributes occupy 2130968757 through 2130968762, from Authority to
		 * Query. The fields carry only attribute ids; any authority, package or query text lives
		 * in resources resolved elsewhere.
		 */
		@AttrRes
		public static final int fontProviderAuthority = 2130968757;

		@AttrRes
		public static final int fontProviderCerts = 2130968758;

		@AttrRes
		public static final int fontProviderFetchStrategy = 2130968759;

		@AttrRes
		public static final int fontProviderFetchTimeout = 2130968760;

		@AttrRes
		public static final int fontProviderPackage = 2130968761;

		@AttrRes
		public static final int fontProviderQuery = 2130968762;

		@AttrRes
		public static final int fontStyle = 2130968763;

		@AttrRes
		public static final int fontWeight = 2130968764;

		@AttrRes
		public static final int foregroundColor = 2130968765;

		@AttrRes
		public static final int foregroundInsidePadding = 2130968766;

		/**
		 * friendlyFieldName (2130968767) and the is-prefixed flags isAlphaNumeric through
		 * isRequired (2130968789 to 2130968794), plus maxLength (2130968889), minLength
		 * (2130968892) and validateOnTextChange (2130969029), are spread apart by name order, so
		 * code reading them all as one set must list each id by name instead of relying on a
		 * range.
		 */
		@AttrRes
		public static final int friendlyFieldName = 2130968767;

		@AttrRes
		public static final int gapBetweenBars = 2130968768;

		@AttrRes
		public static final int goIcon = 2130968769;

		@AttrRes
		public static final int gradientDirection = 2130968770;

		@AttrRes
		public static final int headerLayout = 2130968771;

		@AttrRes
		public static final int height = 2130968772;

		@AttrRes
		public static final int hideOnContentScroll = 2130968773;

		@AttrRes
		public static final int highlightColor = 2130968774;

		@AttrRes
		public static final int hintAnimationEnabled = 2130968775;

		@AttrRes
		public static final int hintEnabled = 2130968776;

		@AttrRes
		public static final int hintTextAppearance = 2130968777;

		@AttrRes
		public static final int homeAsUpIndicator = 2130968778;

		@AttrRes
		public static final int homeLayout = 2130968779;

		@AttrRes
		public static final int icon = 2130968780;

		@AttrRes
		public static final int iconTint = 2130968781;

		@AttrRes
		public static final int iconTintMode = 2130968782;

		@AttrRes
		public static final int iconifiedByDefault = 2130968783;

		@AttrRes
		public static final int imageButtonStyle = 2130968784;

		@AttrRes
		public static final int indeterminateProgressStyle = 2130968785;

		@AttrRes
		public static final int indicatorColor = 2130968786;

		@AttrRes
		public static final int initialActivityCount = 2130968787;

		@AttrRes
		public static final int insetForeground = 2130968788;

		/**
		 * isAlphaNumeric (2130968789) precedes isAlphabetic (2130968790) because the uppercase N
		 * in AlphaNumeric sorts before the lowercase b of Alphabetic; isAlphabeticWithSpaces
		 * follows at 2130968791. The similar names are three distinct attributes.
		 */
		@AttrRes
		public static final int isAlphaNumeric = 2130968789;

		@AttrRes
		public static final int isAlphabetic = 2130968790;

		@AttrRes
		public static final int isAlphabeticWithSpaces = 2130968791;

		@AttrRes
		public static final int isLightTheme = 2130968792;

		@AttrRes
		public static final int isNumeric = 2130968793;

		@AttrRes
		public static final int isRequired = 2130968794;

		/**
		 * The item1 to item3 attributes alternate Color and Text, from item1Color 2130968795 to
		 * item3Text 2130968800, so item n's color id is 2130968795 + 2(n − 1) and its text id is
		 * one more; for item 3 that gives 2130968799 and 2130968800. The formula only holds while
		 * no attribute with a name between these is added.
		 */
		@AttrRes
		public static final int item1Color = 2130968795;

		@AttrRes
		public static final int item1Text = 2130968796;

		@AttrRes
		public static final int item2Color = 2130968797;

		@AttrRes
		public static final int item2Text = 2130968798;

		@AttrRes
		public static final int item3Color = 2130968799;

		@AttrRes
		public static final int item3Text = 2130968800;

		@AttrRes
		public static final int itemBackground = 2130968801;

		@AttrRes
		public static final int itemIconTint = 2130968802;

		@AttrRes
		public static final int itemPadding = 2130968803;

		@AttrRes
		public static final int itemTextAppearance = 2130968804;

		@AttrRes
		public static final int itemTextColor = 2130968805;

		/**
		 * The itemView attributes (itemViewBackground 2130968806 to itemViewTextColor 2130968809)
		 * follow the shorter item attributes such as itemTextColor (2130968805) because a capital
		 * V sorts before the lowercase letters that end those names.
		 */
		@AttrRes
		public static final int itemViewBackground = 2130968806;

		@AttrRes
		public static final int itemViewLayout = 2130968807;

		@AttrRes
		public static final int itemViewSelectedTextColor = 2130968808;

		@AttrRes
		public static final int itemViewTextColor = 2130968809;

		@AttrRes
		public static final int keylines = 2130968810;

		@AttrRes
		public static final int labelText = 2130968811;

		/**
		 * layout (2130968812) and layoutManager (2130968813) precede the sixty layout_ attributes
		 * at 2130968814 through 2130968873; the underscore sorts after every uppercase letter,
		 * which puts layoutManager before layout_anchor.
		 */
		@AttrRes
		public static final int layout = 2130968812;

		@AttrRes
		public static final int layoutManager = 2130968813;

		@AttrRes
		public static final int layout_anchor = 2130968814;

		@AttrRes
		public static final int layout_anchorGravity = 2130968815;

		@AttrRes
		public static final int layout_behavior = 2130968816;

		@AttrRes
		public static final int layout_collapseMode = 2130968817;

		@AttrRes
		public static final int layout_collapseParallaxMultiplier = 2130968818;

		/**
		 * layout_constrainedHeight and layout_constrainedWidth (2130968819, 2130968820) come
		 * before the layout_constraint attributes because "constrained" sorts before "constraint"
		 * at the tenth letter, e against t.
		 */
		@AttrRes
		public static final int layout_constrainedHeight = 2130968819;

		@AttrRes
		public static final int layout_constrainedWidth = 2130968820;

		/**
		 * The layout_constraint group covers 39 ids, 2130968821 (Baseline_creator) through
		 * 2130968859 (Width_percent). Related pairs such as Height_max and Width_max are 21 apart
		 * (2130968836 and 2130968857), so no fixed offset maps a height attribute to its width
		 * counterpart.
		 */
		@AttrRes
		public static final int layout_constraintBaseline_creator = 2130968821;

		@AttrRes
		public static final int layout_constraintBaseline_toBaselineOf = 2130968822;

		@AttrRes
		public static final int layout_constraintBottom_creator = 2130968823;

		@AttrRes
		public static final int layout_constraintBottom_toBottomOf = 2130968824;

		@AttrRes
		public static final int layout_constraintBottom_toTopOf = 2130968825;

		@AttrRes
		public static final int layout_constraintCircle = 2130968826;

		@AttrRes
		public static final int layout_constraintCircleAngle = 2130968827;

		@AttrRes
		public static final int layout_constraintCircleRadius = 2130968828;

		@AttrRes
		public static final int layout_constraintDimensionRatio = 2130968829;

		@AttrRes
		public static final int layout_constraintEnd_toEndOf = 2130968830;

		@AttrRes
		public static final int layout_constraintEnd_toStartOf = 2130968831;

		@AttrRes
		public static final int layout_constraintGuide_begin = 2130968832;

		@AttrRes
		public static final int layout_constraintGuide_end = 2130968833;

		@AttrRes
		public static final int layout_constraintGuide_percent = 2130968834;

		@AttrRes
		public static final int layout_constraintHeight_default = 2130968835;

		@AttrRes
		public static final int layout_constraintHeight_max = 2130968836;

		@AttrRes
		public static final int layout_constraintHeight_min = 2130968837;

		@AttrRes
		public static final int layout_constraintHeight_percent = 2130968838;

		@AttrRes
		public static final int layout_constraintHorizontal_bias = 2130968839;

		@AttrRes
		public static final int layout_constraintHorizontal_chainStyle = 2130968840;

		@AttrRes
		public static final int layout_constraintHorizontal_weight = 2130968841;

		@AttrRes
		public static final int layout_constraintLeft_creator = 2130968842;

		@AttrRes
		public static final int layout_constraintLeft_toLeftOf = 2130968843;

		@AttrRes
		public static final int layout_constraintLeft_toRightOf = 2130968844;

		@AttrRes
		public static final int layout_constraintRight_creator = 2130968845;

		@AttrRes
		public static final int layout_constraintRight_toLeftOf = 2130968846;

		@AttrRes
		public static final int layout_constraintRight_toRightOf = 2130968847;

		@AttrRes
		public static final int layout_constraintStart_toEndOf = 2130968848;

		@AttrRes
		public static final int layout_constraintStart_toStartOf = 2130968849;

		@AttrRes
		public static final int layout_constraintTop_creator = 2130968850;

		@AttrRes
		public static final int layout_constraintTop_toBottomOf = 2130968851;

		@AttrRes
		public static final int layout_constraintTop_toTopOf = 2130968852;

		@AttrRes
		public static final int layout_constraintVertical_bias = 2130968853;

		@AttrRes
		public static final int layout_constraintVertical_chainStyle = 2130968854;

		@AttrRes
		public static final int layout_constraintVertical_weight = 2130968855;

		@AttrRes
		public static final int layout_constraintWidth_default = 2130968856;

		@AttrRes
		public static final int layout_constraintWidth_max = 2130968857;

		@AttrRes
		public static final int layout_constraintWidth_min = 2130968858;

		@AttrRes
		public static final int layout_constraintWidth_percent = 2130968859;

		/**
		 * layout_dodgeInsetEdges, the two layout_editor_absolute coordinates and the six
		 * layout_goneMargin attributes follow the constraint group at 2130968860 to 2130968868;
		 * layout_goneMarginStart (2130968867) and layout_goneMarginTop (2130968868) close that
		 * run.
		 */
		@AttrRes
		public static final int layout_dodgeInsetEdges = 2130968860;

		@AttrRes
		public static final int layout_editor_absoluteX = 2130968861;

		@AttrRes
		public static final int layout_editor_absoluteY = 2130968862;

		@AttrRes
		public static final int layout_goneMarginBottom = 2130968863;

		@AttrRes
		public static final int layout_goneMarginEnd = 2130968864;

		@AttrRes
		public static final int layout_goneMarginLeft = 2130968865;

		@AttrRes
		public static final int layout_goneMarginRight = 2130968866;

		@AttrRes
		public static final int layout_goneMarginStart = 2130968867;

		@AttrRes
		public static final int layout_goneMarginTop = 2130968868;

		@AttrRes
		public static final int layout_insetEdge = 2130968869;

		@AttrRes
		public static final int layout_keyline = 2130968870;

		@AttrRes
		public static final int layout_optimizationLevel = 2130968871;

		@AttrRes
		public static final int layout_scrollFlags = 2130968872;

		@AttrRes
		public static final int layout_scrollInterpolator = 2130968873;

		@AttrRes
		public static final int listChoiceBackgroundIndicator = 2130968874;

		@AttrRes
		public static final int listDividerAlertDialog = 2130968875;

		@AttrRes
		public static final int listItemLayout = 2130968876;

		@AttrRes
		public static final int listLayout = 2130968877;

		@AttrRes
		public static final int listMenuViewStyle = 2130968878;

		@AttrRes
		public static final int listPopupWindowStyle = 2130968879;

		@AttrRes
		public static final int listPreferredItemHeight = 2130968880;

		@AttrRes
		public static final int listPreferredItemHeightLarge = 2130968881;

		@AttrRes
		public static final int listPreferredItemHeightSmall = 2130968882;

		@AttrRes
		public static final int listPreferredItemPaddingLeft = 2130968883;

		@AttrRes
		public static final int listPreferredItemPaddingRight = 2130968884;

		@AttrRes
		public static final int logo = 2130968885;

		@AttrRes
		public static final int logoDescription = 2130968886;

		@AttrRes
		public static final int maxActionInlineWidth = 2130968887;

		@AttrRes
		public static final int maxButtonHeight = 2130968888;

		@AttrRes
		public static final int maxLength = 2130968889;

		@AttrRes
		public static final int measureWithLargestChild = 2130968890;

		@AttrRes
		public static final int menu = 2130968891;

		@AttrRes
		public static final int minLength = 2130968892;

		@AttrRes
		public static final int multiChoiceItemLayout = 2130968893;

		@AttrRes
		public static final int navigationContentDescription = 2130968894;

		@AttrRes
		public static final int navigationIcon = 2130968895;

		@AttrRes
		public static final int navigationMode = 2130968896;

		@AttrRes
		public static final int numericModifiers = 2130968897;

		@AttrRes
		public static final int overlapAnchor = 2130968898;

		@AttrRes
		public static final int paddingBottomNoButtons = 2130968899;

		@AttrRes
		public static final int paddingEnd = 2130968900;

		@AttrRes
		public static final int paddingStart = 2130968901;

		@AttrRes
		public static final int paddingTopNoTitle = 2130968902;

		@AttrRes
		public static final int panelBackground = 2130968903;

		@AttrRes
		public static final int panelMenuListTheme = 2130968904;

		@AttrRes
		public static final int panelMenuListWidth = 2130968905;

		@AttrRes
		public static final int passwordToggleContentDescription = 2130968906;

		@AttrRes
		public static final int passwordToggleDrawable = 2130968907;

		@AttrRes
		public static final int passwordToggleEnabled = 2130968908;

		@AttrRes
		public static final int passwordToggleTint = 2130968909;

		@AttrRes
		public static final int passwordToggleTintMode = 2130968910;

		/**
		 * pieceWidth (2130968911) is an attribute id, not a width; its size must be read from the
		 * styled attributes that set it.
		 */
		@AttrRes
		public static final int pieceWidth = 2130968911;

		@AttrRes
		public static final int popupMenuStyle = 2130968912;

		@AttrRes
		public static final int popupTheme = 2130968913;

		@AttrRes
		public static final int popupWindowStyle = 2130968914;

		@AttrRes
		public static final int preserveIconSpacing = 2130968915;

		@AttrRes
		public static final int pressedTranslationZ = 2130968916;

		@AttrRes
		public static final int progressBarPadding = 2130968917;

		@AttrRes
		public static final int progressBarStyle = 2130968918;

		@AttrRes
		public static final int queryBackground = 2130968919;

		@AttrRes
		public static final int queryHint = 2130968920;

		@AttrRes
		public static final int radioButtonStyle = 2130968921;

		@AttrRes
		public static final int ratingBarStyle = 2130968922;

		@AttrRes
		public static final int ratingBarStyleIndicator = 2130968923;

		@AttrRes
		public static final int ratingBarStyleSmall = 2130968924;

		@AttrRes
		public static final int reverseLayout = 2130968925;

		@AttrRes
		public static final int rippleColor = 2130968926;

		/**
		 * Four sc_-prefixed attributes, sc_border_width, sc_checked_text_color, sc_corner_radius
		 * and sc_tint_color, take 2130968927 to 2130968930.
		 */
		@AttrRes
		public static final int sc_border_width = 2130968927;

		@AttrRes
		public static final int sc_checked_text_color = 2130968928;

		@AttrRes
		public static final int sc_corner_radius = 2130968929;

		@AttrRes
		public static final int sc_tint_color = 2130968930;

		@AttrRes
		public static final int scrimAnimationDuration = 2130968931;

		@AttrRes
		public static final int scrimVisibleHeightTrigger = 2130968932;

		@AttrRes
		public static final int searchHintIcon = 2130968933;

		@AttrRes
		public static final int searchIcon = 2130968934;

		@AttrRes
		public static final int searchViewStyle = 2130968935;

		@AttrRes
		public static final int seekBarStyle = 2130968936;

		@AttrRes
		public static final int selectableItemBackground = 2130968937;

		@AttrRes
		public static final int selectableItemBackgroundBorderless = 2130968938;

		@AttrRes
		public static final int showAsAction = 2130968939;

		@AttrRes
		public static final int showDividers = 2130968940;

		@AttrRes
		public static final int showText = 2130968941;

		/**
		 * attr.showTitle (2130968942) has a same-named field id.showTitle (2131296560); the
		 * attribute and the view id are unrelated numbers.
		 */
		@AttrRes
		public static final int showTitle = 2130968942;

		@AttrRes
		public static final int singleChoiceItemLayout = 2130968943;

		@AttrRes
		public static final int spanCount = 2130968944;

		@AttrRes
		public static final int spinBars = 2130968945;

		@AttrRes
		public static final int spinnerDropDownItemStyle = 2130968946;

		@AttrRes
		public static final int spinnerStyle = 2130968947;

		@AttrRes
		public static final int splitTrack = 2130968948;

		@AttrRes
		public static final int srcCompat = 2130968949;

		@AttrRes
		public static final int stackFromEnd = 2130968950;

		@AttrRes
		public static final int startColor = 2130968951;

		/**
		 * The three state_ attributes, state_above_anchor, state_collapsed and state_collapsible,
		 * are 2130968952 to 2130968954, after startColor (2130968951), whose name sorts before
		 * state_.
		 */
		@AttrRes
		public static final int state_above_anchor = 2130968952;

		@AttrRes
		public static final int state_collapsed = 2130968953;

		@AttrRes
		public static final int state_collapsible = 2130968954;

		@AttrRes
		public static final int statusBarBackground = 2130968955;

		@AttrRes
		public static final int statusBarScrim = 2130968956;

		@AttrRes
		public static final int subMenuArrow = 2130968957;

		@AttrRes
		public static final int submitBackground = 2130968958;

		@AttrRes
		public static final int subtitle = 2130968959;

		@AttrRes
		public static final int subtitleTextAppearance = 2130968960;

		@AttrRes
		public static final int subtitleTextColor = 2130968961;

		@AttrRes
		public static final int subtitleTextStyle = 2130968962;

		@AttrRes
		public static final int suggestionRowLayout = 2130968963;

		@AttrRes
		public static final int switchMinWidth = 2130968964;

		@AttrRes
		public static final int switchPadding = 2130968965;

		@AttrRes
		public static final int switchStyle = 2130968966;

		@AttrRes
		public static final int switchTextAppearance = 2130968967;

		/**
		 * Sixteen tab attributes run from tabBackground (2130968968) to tabTextColor (2130968983).
		 * attr.tabMode (2130968975) shares its name with id.tabMode (2131296584), so the nested
		 * class chooses between an attribute and a view id.
		 */
		@AttrRes
		public static final int tabBackground = 2130968968;

		@AttrRes
		public static final int tabContentStart = 2130968969;

		@AttrRes
		public static final int tabGravity = 2130968970;

		@AttrRes
		public static final int tabIndicatorColor = 2130968971;

		@AttrRes
		public static final int tabIndicatorHeight = 2130968972;

		@AttrRes
		public static final int tabMaxWidth = 2130968973;

		@AttrRes
		public static final int tabMinWidth = 2130968974;

		@AttrRes
		public static final int tabMode = 2130968975;

		@AttrRes
		public static final int tabPadding = 2130968976;

		@AttrRes
		public static final int tabPaddingBottom = 2130968977;

		@AttrRes
		public static final int tabPaddingEnd = 2130968978;

		@AttrRes
		public static final int tabPaddingStart = 2130968979;

		@AttrRes
		public static final int tabPaddingTop = 2130968980;

		@AttrRes
		public static final int tabSelectedTextColor = 2130968981;

		@AttrRes
		public static final int tabTextAppearance = 2130968982;

		@AttrRes
		public static final int tabTextColor = 2130968983;

		/**
		 * textAllCaps through textColorSearchUrl take 2130968984 to 2130968996, thirteen ids in
		 * which the textAppearance ones (2130968985 to 2130968992) sit before the textColor ones
		 * only because of spelling.
		 */
		@AttrRes
		public static final int textAllCaps = 2130968984;

		@AttrRes
		public static final int textAppearanceLargePopupMenu = 2130968985;

		@AttrRes
		public static final int textAppearanceListItem = 2130968986;

		@AttrRes
		public static final int textAppearanceListItemSecondary = 2130968987;

		@AttrRes
		public static final int textAppearanceListItemSmall = 2130968988;

		@AttrRes
		public static final int textAppearancePopupMenuHeader = 2130968989;

		@AttrRes
		public static final int textAppearanceSearchResultSubtitle = 2130968990;

		@AttrRes
		public static final int textAppearanceSearchResultTitle = 2130968991;

		@AttrRes
		public static final int textAppearanceSmallPopupMenu = 2130968992;

		@AttrRes
		public static final int textColor = 2130968993;

		@AttrRes
		public static final int textColorAlertDialogListItem = 2130968994;

		@AttrRes
		public static final int textColorError = 2130968995;

		@AttrRes
		public static final int textColorSearchUrl = 2130968996;

		@AttrRes
		public static final int theme = 2130968997;

		@AttrRes
		public static final int thickness = 2130968998;

		@AttrRes
		public static final int thumbTextPadding = 2130968999;

		@AttrRes
		public static final int thumbTint = 2130969000;

		@AttrRes
		public static final int thumbTintMode = 2130969001;

		@AttrRes
		public static final int tickMark = 2130969002;

		@AttrRes
		public static final int tickMarkTint = 2130969003;

		@AttrRes
		public static final int tickMarkTintMode = 2130969004;

		@AttrRes
		public static final int tint = 2130969005;

		@AttrRes
		public static final int tintMode = 2130969006;

		/**
		 * attr.title (2130969007) and id.title (2131296600) share a name. The title-prefixed
		 * attributes after it run to titleTextStyle (2130969017); titleMargin (2130969009) and
		 * titleMargins (2130969014) are different attributes five ids apart.
		 */
		@AttrRes
		public static final int title = 2130969007;

		@AttrRes
		public static final int titleEnabled = 2130969008;

		@AttrRes
		public static final int titleMargin = 2130969009;

		@AttrRes
		public static final int titleMarginBottom = 2130969010;

		@AttrRes
		public static final int titleMarginEnd = 2130969011;

		@AttrRes
		public static final int titleMarginStart = 2130969012;

		@AttrRes
		public static final int titleMarginTop = 2130969013;

		@AttrRes
		public static final int titleMargins = 2130969014;

		@AttrRes
		public static final int titleTextAppearance = 2130969015;

		@AttrRes
		public static final int titleTextColor = 2130969016;

		@AttrRes
		public static final int titleTextStyle = 2130969017;

		@AttrRes
		public static final int toolbarId = 2130969018;

		@AttrRes
		public static final int toolbarNavigationButtonStyle = 2130969019;

		@AttrRes
		public static final int toolbarStyle = 2130969020;

		@AttrRes
		public static final int tooltipForegroundColor = 2130969021;

		@AttrRes
		public static final int tooltipFrameBackground = 2130969022;

		@AttrRes
		public static final int tooltipText = 2130969023;

		@AttrRes
		public static final int track = 2130969024;

		@AttrRes
		public static final int trackTint = 2130969025;

		@AttrRes
		public static final int trackTintMode = 2130969026;

		@AttrRes
		public static final int typeface = 2130969027;

		@AttrRes
		public static final int useCompatPadding = 2130969028;

		@AttrRes
		public static final int validateOnTextChange = 2130969029;

		@AttrRes
		public static final int viewInflaterClass = 2130969030;

		@AttrRes
		public static final int voiceIcon = 2130969031;

		/**
		 * The ten window attributes close the class, windowActionBar (2130969032) through
		 * windowNoTitle (2130969041); the last value here is the highest attribute id in this
		 * class.
		 */
		@AttrRes
		public static final int windowActionBar = 2130969032;

		@AttrRes
		public static final int windowActionBarOverlay = 2130969033;

		@AttrRes
		public static final int windowActionModeOverlay = 2130969034;

		@AttrRes
		public static final int windowFixedHeightMajor = 2130969035;

		@AttrRes
		public static final int windowFixedHeightMinor = 2130969036;

		@AttrRes
		public static final int windowFixedWidthMajor = 2130969037;

		@AttrRes
		public static final int windowFixedWidthMinor = 2130969038;

		@AttrRes
		public static final int windowMinWidthMajor = 2130969039;

		@AttrRes
		public static final int windowMinWidthMinor = 2130969040;

		@AttrRes
		public static final int windowNoTitle = 2130969041;
	}

	/**
	 * Four boolean ids, 2131034112 to 2131034115, all with the abc_ prefix. Each is the id of a
	 * boolean resource, not the boolean itself; any int here is nonzero, so testing the field as
	 * if it were the flag would be wrong, and the value must be fetched as a resource.
	 */
	public static final class bool {

		@BoolRes
		public static final int abc_action_bar_embed_tabs = 2131034112;

		@BoolRes
		public static final int abc_allow_stacked_button_bar = 2131034113;

		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 2131034114;

		@BoolRes
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034115;
	}

	public static final class color {

		@ColorRes
		public static final int abc_background_cache_hint_selector_material_dark = 2131099648;

		@ColorRes
		public static final int abc_background_cache_hint_selector_material_light = 2131099649;

		@ColorRes
		public static final int abc_btn_colored_borderless_text_material = 2131099650;

		@ColorRes
		public static final int abc_btn_colored_text_material = 2131099651;

		@ColorRes
		public static final int abc_color_highlight_material = 2131099652;

		@ColorRes
		public static final int abc_hint_foreground_material_dark = 2131099653;

		@ColorRes
		public static final int abc_hint_foreground_material_light = 2131099654;

		@ColorRes
		public static final int abc_input_method_navigation_guard = 2131099655;

		@ColorRes
		public static final int abc_primary_text_disable_only_material_dark = 2131099656;

		@ColorRes
		public static final int abc_primary_text_disable_only_material_light = 2131099657;

		@ColorRes
		public static final int abc_primary_text_material_dark = 2131099658;

		@ColorRes
		public static final int abc_primary_text_material_light = 2131099659;

		@ColorRes
		public static final int abc_search_url_text = 2131099660;

		@ColorRes
		public static final int abc_search_url_text_normal = 2131099661;

		@ColorRes
		public static final int abc_search_url_text_pressed = 2131099662;

		@ColorRes
		public static final int abc_search_url_text_selected = 2131099663;

		@ColorRes
		public static final int abc_secondary_text_material_dark = 2131099664;

		@ColorRes
		public static final int abc_secondary_text_material_light = 2131099665;

		@ColorRes
		public static final int abc_tint_btn_checkable = 2131099666;

		@ColorRes
		public static final int abc_tint_default = 2131099667;

		@ColorRes
		public static final int abc_tint_edittext = 2131099668;

		@ColorRes
		public static final int abc_tint_seek_thumb = 2131099669;

		@ColorRes
		public static final int abc_tint_spinner = 2131099670;

		@ColorRes
		public static final int abc_tint_switch_track = 2131099671;

		@ColorRes
		public static final int accent_material_dark = 2131099672;

		@ColorRes
		public static final int accent_material_light = 2131099673;

		@ColorRes
		public static final int background_floating_material_dark = 2131099674;

		@ColorRes
		public static final int background_floating_material_light = 2131099675;

		@ColorRes
		public static final int background_material_dark = 2131099676;

		@ColorRes
		public static final int background_material_light = 2131099677;

		/**
		 * black (2131099678) and black_alpha (2131099679) are two separate color ids; the name
		 * alone does not show how their colors differ, which is set in the color resources
		 * themselves.
		 */
		@ColorRes
		public static final int black = 2131099678;

		@ColorRes
		public static final int black_alpha = 2131099679;

		@ColorRes
		public static final int bright_foreground_disabled_material_dark = 2131099680;

		@ColorRes
		public static final int bright_foreground_disabled_material_light = 2131099681;

		@ColorRes
		public static final int bright_foreground_inverse_material_dark = 2131099682;

		@ColorRes
		public static final int bright_foreground_inverse_material_light = 2131099683;

		@ColorRes
		public static final int bright_foreground_material_dark = 2131099684;

		@ColorRes
		public static final int bright_foreground_material_light = 2131099685;

		/**
		 * button_blue_pressed and button_gray_disabled (2131099686, 2131099687) are separate from
		 * button_material_dark and button_material_light (2131099688, 2131099689) despite the
		 * shared prefix.
		 */
		@ColorRes
		public static final int button_blue_pressed = 2131099686;

		@ColorRes
		public static final int button_gray_disabled = 2131099687;

		@ColorRes
		public static final int button_material_dark = 2131099688;

		@ColorRes
		public static final int button_material_light = 2131099689;

		/**
		 * coc_tab_selected and coc_tab_unselected (2131099690, 2131099691) are distinct from
		 * tab_selected and tab_unselected in this class (2131099782, 2131099783) and from the
		 * drawables of the same names (2131230927, 2131230928). Six ids therefore carry
		 * "tab_selected" or "tab_unselected" in their names, and each must be chosen by its full
		 * qualified name.
		 */
		@ColorRes
		public static final int coc_tab_selected = 2131099690;

		@ColorRes
		public static final int coc_tab_unselected = 2131099691;

		/**
		 * color.colorAccent (2131099692) is the resource, while attr.colorAccent (2130968673) is a
		 * theme attribute; colorPrimary and colorPrimaryDark follow the same split.
		 * colorPrimaryDarkTransparent (2131099700) is its own id and not derived from
		 * colorPrimaryDark.
		 */
		@ColorRes
		public static final int colorAccent = 2131099692;

		@ColorRes
		public static final int colorDarkGray = 2131099693;

		@ColorRes
		public static final int colorLightGray = 2131099694;

		@ColorRes
		public static final int colorLighterGray = 2131099695;

		@ColorRes
		public static final int colorMedGray = 2131099696;

		@ColorRes
		public static final int colorOrange = 2131099697;

		@ColorRes
		public static final int colorPrimary = 2131099698;

		@ColorRes
		public static final int colorPrimaryDark = 2131099699;

		@ColorRes
		public static final int colorPrimaryDarkTransparent = 2131099700;

		/**
		 * color_dk_gray (2131099701) and colorDarkGray (2131099693) are different ids eight apart,
		 * as are colorLightGray, colorLighterGray and colorMedGray (2131099694 to 2131099696);
		 * similar names do not mean they resolve to the same color.
		 */
		@ColorRes
		public static final int color_dk_gray = 2131099701;

		@ColorRes
		public static final int color_et_dk_bg = 2131099702;

		@ColorRes
		public static final int color_txt_disabled = 2131099703;

		@ColorRes
		public static final int dashboardCompanyBackground = 2131099704;

		@ColorRes
		public static final int design_bottom_navigation_shadow_color = 2131099705;

		@ColorRes
		public static final int design_error = 2131099706;

		@ColorRes
		public static final int design_fab_shadow_end_color = 2131099707;

		@ColorRes
		public static final int design_fab_shadow_mid_color = 2131099708;

		@ColorRes
		public static final int design_fab_shadow_start_color = 2131099709;

		@ColorRes
		public static final int design_fab_stroke_end_inner_color = 2131099710;

		@ColorRes
		public static final int design_fab_stroke_end_outer_color = 2131099711;

		@ColorRes
		public static final int design_fab_stroke_top_inner_color = 2131099712;

		@ColorRes
		public static final int design_fab_stroke_top_outer_color = 2131099713;

		@ColorRes
		public static final int design_snackbar_background_color = 2131099714;

		@ColorRes
		public static final int design_tint_password_toggle = 2131099715;

		@ColorRes
		public static final int dim_foreground_disabled_material_dark = 2131099716;

		@ColorRes
		public static final int dim_foreground_disabled_material_light = 2131099717;

		@ColorRes
		public static final int dim_foreground_material_dark = 2131099718;

		@ColorRes
		public static final int dim_foreground_material_light = 2131099719;

		@ColorRes
		public static final int drawer_item = 2131099720;

		@ColorRes
		public static final int drawer_item_not_selected = 2131099721;

		@ColorRes
		public static final int edit_text_bg_color = 2131099722;

		@ColorRes
		public static final int edit_text_dk_border = 2131099723;

		@ColorRes
		public static final int error_color_material = 2131099724;

		@ColorRes
		public static final int eye_overlay_bg = 2131099725;

		@ColorRes
		public static final int foreground_material_dark = 2131099726;

		@ColorRes
		public static final int foreground_material_light = 2131099727;

		/**
		 * form_bg (2131099728) and form_error (2131099729) are adjacent only by name; the drawable
		 * icon_validation_error (2131230873) is a separate resource kind.
		 */
		@ColorRes
		public static final int form_bg = 2131099728;

		@ColorRes
		public static final int form_error = 2131099729;

		@ColorRes
		public static final int highlighted_text_material_dark = 2131099730;

		@ColorRes
		public static final int highlighted_text_material_light = 2131099731;

		/**
		 * legend_color1 to legend_color3 are consecutive, 2131099732 to 2131099734, so legend
		 * color n is 2131099731 + n while no name sorting between them is added.
		 */
		@ColorRes
		public static final int legend_color1 = 2131099732;

		@ColorRes
		public static final int legend_color2 = 2131099733;

		@ColorRes
		public static final int legend_color3 = 2131099734;

		@ColorRes
		public static final int material_blue_grey_800 = 2131099735;

		@ColorRes
		public static final int material_blue_grey_900 = 2131099736;

		@ColorRes
		public static final int material_blue_grey_950 = 2131099737;

		@ColorRes
		public static final int material_deep_teal_200 = 2131099738;

		@ColorRes
		public static final int material_deep_teal_500 = 2131099739;

		@ColorRes
		public static final int material_grey_100 = 2131099740;

		@ColorRes
		public static final int material_grey_300 = 2131099741;

		@ColorRes
		public static final int material_grey_50 = 2131099742;

		@ColorRes
		public static final int material_grey_600 = 2131099743;

		@ColorRes
		public static final int material_grey_800 = 2131099744;

		@ColorRes
		public static final int material_grey_850 = 2131099745;

		@ColorRes
		public static final int material_grey_900 = 2131099746;

		/**
		 * nav_item_bg (2131099747) and nav_item_bg_selected (2131099748) pair a normal and a
		 * selected color by name, one apart.
		 */
		@ColorRes
		public static final int nav_item_bg = 2131099747;

		@ColorRes
		public static final int nav_item_bg_selected = 2131099748;

		@ColorRes
		public static final int notification_action_color_filter = 2131099749;

		@ColorRes
		public static final int notification_icon_bg_color = 2131099750;

		@ColorRes
		public static final int notification_material_background_media_default_color = 2131099751;

		/**
		 * Four overlay colors, overlay_background, overlay_background_dk, overlay_black and
		 * overlay_dark, take 2131099752 to 2131099755; overlay_background_dk and overlay_dark are
		 * different ids.
		 */
		@ColorRes
		public static final int overlay_background = 2131099752;

		@ColorRes
		public static final int overlay_background_dk = 2131099753;

		@ColorRes
		public static final int overlay_black = 2131099754;

		@ColorRes
		public static final int overlay_dark = 2131099755;

		@ColorRes
		public static final int primary_button_color = 2131099756;

		@ColorRes
		public static final int primary_dark_material_dark = 2131099757;

		@ColorRes
		public static final int primary_dark_material_light = 2131099758;

		@ColorRes
		public static final int primary_material_dark = 2131099759;

		@ColorRes
		public static final int primary_material_light = 2131099760;

		@ColorRes
		public static final int primary_text_default_material_dark = 2131099761;

		@ColorRes
		public static final int primary_text_default_material_light = 2131099762;

		@ColorRes
		public static final int primary_text_disabled_material_dark = 2131099763;

		@ColorRes
		public static final int primary_text_disabled_material_light = 2131099764;

		/**
		 * radio_button_selected_color and radio_button_unselected_color (2131099765, 2131099766)
		 * are color ids, separate from the radio_checked and radio_unchecked drawables
		 * (2131230900, 2131230901).
		 */
		@ColorRes
		public static final int radio_button_selected_color = 2131099765;

		@ColorRes
		public static final int radio_button_unselected_color = 2131099766;

		@ColorRes
		public static final int ripple_material_dark = 2131099767;

		@ColorRes
		public static final int ripple_material_light = 2131099768;

		@ColorRes
		public static final int search_field_bg_color = 2131099769;

		@ColorRes
		public static final int secondary_button_color = 2131099770;

		@ColorRes
		public static final int secondary_text_default_material_dark = 2131099771;

		@ColorRes
		public static final int secondary_text_default_material_light = 2131099772;

		@ColorRes
		public static final int secondary_text_disabled_material_dark = 2131099773;

		@ColorRes
		public static final int secondary_text_disabled_material_light = 2131099774;

		@ColorRes
		public static final int separator_color = 2131099775;

		@ColorRes
		public static final int switch_thumb_disabled_material_dark = 2131099776;

		@ColorRes
		public static final int switch_thumb_disabled_material_light = 2131099777;

		@ColorRes
		public static final int switch_thumb_material_dark = 2131099778;

		@ColorRes
		public static final int switch_thumb_material_light = 2131099779;

		@ColorRes
		public static final int switch_thumb_normal_material_dark = 2131099780;

		@ColorRes
		public static final int switch_thumb_normal_material_light = 2131099781;

		/**
		 * color.tab_selected (2131099782) and drawable.tab_selected (2131230927) share a name, as
		 * do the two tab_unselected fields; passing the color where a drawable id is expected
		 * compiles because both are int.
		 */
		@ColorRes
		public static final int tab_selected = 2131099782;

		@ColorRes
		public static final int tab_unselected = 2131099783;

		@ColorRes
		public static final int text_transparent = 2131099784;

		@ColorRes
		public static final int tooltip_background_dark = 2131099785;

		@ColorRes
		public static final int tooltip_background_light = 2131099786;

		/**
		 * transparent (2131099787), transparent_full (2131099788) and text_transparent
		 * (2131099784) are three color ids; the names do not show their alpha, which is fixed in
		 * the color resources.
		 */
		@ColorRes
		public static final int transparent = 2131099787;

		@ColorRes
		public static final int transparent_full = 2131099788;

		@ColorRes
		public static final int view_bg_color = 2131099789;

		/**
		 * color.warning (2131099790) shares its name with string.warning (2131689672);
		 * warning_pressed (2131099791) exists only as a color.
		 */
		@ColorRes
		public static final int warning = 2131099790;

		@ColorRes
		public static final int warning_pressed = 2131099791;

		/**
		 * white, white_lt and white_opaque close the class at 2131099792 to 2131099794; 2131099794
		 * is the highest color id here.
		 */
		@ColorRes
		public static final int white = 2131099792;

		@ColorRes
		public static final int white_lt = 2131099793;

		@ColorRes
		public static final int white_opaque = 2131099794;
	}

	/**
	 * 165 dimension ids, 2131165184 through 2131165348. Each is an id of a size resource, not a
	 * size in pixels; the actual length has to be read from resources, which is where any density
	 * conversion happens.
	 */
	public static final class dimen {

		@DimenRes
		public static final int abc_action_bar_content_inset_material = 2131165184;

		@DimenRes
		public static final int abc_action_bar_content_inset_with_nav = 2131165185;

		@DimenRes
		public static final int abc_action_bar_default_height_material = 2131165186;

		@DimenRes
		public static final int abc_action_bar_default_padding_end_material = 2131165187;

		@DimenRes
		public static final int abc_action_bar_default_padding_start_material = 2131165188;

		@DimenRes
		public static final int abc_action_bar_elevation_material = 2131165189;

		@DimenRes
		public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;

		@DimenRes
		public static final int abc_action_bar_overflow_padding_end_material = 2131165191;

		@DimenRes
		public static final int abc_action_bar_overflow_padding_start_material = 2131165192;

		@DimenRes
		public static final int abc_action_bar_progress_bar_size = 2131165193;

		@DimenRes
		public static final int abc_action_bar_stacked_max_height = 2131165194;

		@DimenRes
		public static final int abc_action_bar_stacked_tab_max_width = 2131165195;

		@DimenRes
		public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;

		@DimenRes
		public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;

		@DimenRes
		public static final int abc_action_button_min_height_material = 2131165198;

		@DimenRes
		public static final int abc_action_button_min_width_material = 2131165199;

		@DimenRes
		public static final int abc_action_button_min_width_overflow_material = 2131165200;

		@DimenRes
		public static final int abc_alert_dialog_button_bar_height = 2131165201;

		@DimenRes
		public static final int abc_alert_dialog_button_dimen = 2131165202;

		@DimenRes
		public static final int abc_button_inset_horizontal_material = 2131165203;

		@DimenRes
		public static final int abc_button_inset_vertical_material = 2131165204;

		@DimenRes
		public static final int abc_button_padding_horizontal_material = 2131165205;

		@DimenRes
		public static final int abc_button_padding_vertical_material = 2131165206;

		@DimenRes
		public static final int abc_cascading_menus_min_smallest_width = 2131165207;

		@DimenRes
		public static final int abc_config_prefDialogWidth = 2131165208;

		@DimenRes
		public static final int abc_control_corner_material = 2131165209;

		@DimenRes
		public static final int abc_control_inset_material = 2131165210;

		@DimenRes
		public static final int abc_control_padding_material = 2131165211;

		@DimenRes
		public static final int abc_dialog_fixed_height_major = 2131165212;

		@DimenRes
		public static final int abc_dialog_fixed_height_minor = 2131165213;

		@DimenRes
		public static final int abc_dialog_fixed_width_major = 2131165214;

		@DimenRes
		public static final int abc_dialog_fixed_width_minor = 2131165215;

		@DimenRes
		public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165216;

		@DimenRes
		public static final int abc_dialog_list_padding_top_no_title = 2131165217;

		@DimenRes
		public static final int abc_dialog_min_width_major = 2131165218;

		@DimenRes
		public static final int abc_dialog_min_width_minor = 2131165219;

		@DimenRes
		public static final int abc_dialog_padding_material = 2131165220;

		@DimenRes
		public static final int abc_dialog_padding_top_material = 2131165221;

		@DimenRes
		public static final int abc_dialog_title_divider_material = 2131165222;

		@DimenRes
		public static final int abc_disabled_alpha_material_dark = 2131165223;

		@DimenRes
		public static final int abc_disabled_alpha_material_light = 2131165224;

		@DimenRes
		public static final int abc_dropdownitem_icon_width = 2131165225;

		@DimenRes
		public static final int abc_dropdownitem_text_padding_left = 2131165226;

		@DimenRes
		public static final int abc_dropdownitem_text_padding_right = 2131165227;

		@DimenRes
		public static final int abc_edit_text_inset_bottom_material = 2131165228;

		@DimenRes
		public static final int abc_edit_text_inset_horizontal_material = 2131165229;

		@DimenRes
		public static final int abc_edit_text_inset_top_material = 2131165230;

		@DimenRes
		public static final int abc_floating_window_z = 2131165231;

		@DimenRes
		public static final int abc_list_item_padding_horizontal_material = 2131165232;

		@DimenRes
		public static final int abc_panel_menu_list_width = 2131165233;

		@DimenRes
		public static final int abc_progress_bar_height_material = 2131165234;

		@DimenRes
		public static final int abc_search_view_preferred_height = 2131165235;

		@DimenRes
		public static final int abc_search_view_preferred_width = 2131165236;

		@DimenRes
		public static final int abc_seekbar_track_background_height_material = 2131165237;

		@DimenRes
		public static final int abc_seekbar_track_progress_height_material = 2131165238;

		@DimenRes
		public static final int abc_select_dialog_padding_start_material = 2131165239;

		@DimenRes
		public static final int abc_switch_padding = 2131165240;

		@DimenRes
		public static final int abc_text_size_body_1_material = 2131165241;

		@DimenRes
		public static final int abc_text_size_body_2_material = 2131165242;

		@DimenRes
		public static final int abc_text_size_button_material = 2131165243;

		@DimenRes
		public static final int abc_text_size_caption_material = 2131165244;

		@DimenRes
		public static final int abc_text_size_display_1_material = 2131165245;

		@DimenRes
		public static final int abc_text_size_display_2_material = 2131165246;

		@DimenRes
		public static final int abc_text_size_display_3_material = 2131165247;

		@DimenRes
		public static final int abc_text_size_display_4_material = 2131165248;

		@DimenRes
		public static final int abc_text_size_headline_material = 2131165249;

		@DimenRes
		public static final int abc_text_size_large_material = 2131165250;

		@DimenRes
		public static final int abc_text_size_medium_material = 2131165251;

		@DimenRes
		public static final int abc_text_size_menu_header_material = 2131165252;

		@DimenRes
		public static final int abc_text_size_menu_material = 2131165253;

		@DimenRes
		public static final int abc_text_size_small_material = 2131165254;

		@DimenRes
		public static final int abc_text_size_subhead_material = 2131165255;

		@DimenRes
		public static final int abc_text_size_subtitle_material_toolbar = 2131165256;

		@DimenRes
		public static final int abc_text_size_title_material = 2131165257;

		@DimenRes
		public static final int abc_text_size_title_material_toolbar = 2131165258;

		/**
		 * activity_horizontal_margin and activity_vertical_margin (2131165259, 2131165260) end the
		 * abc_ prefix run that starts at 2131165184 and come before the compat_ entries.
		 */
		@DimenRes
		public static final int activity_horizontal_margin = 2131165259;

		@DimenRes
		public static final int activity_vertical_margin = 2131165260;

		@DimenRes
		public static final int compat_button_inset_horizontal_material = 2131165261;

		@DimenRes
		public static final int compat_button_inset_vertical_material = 2131165262;

		@DimenRes
		public static final int compat_button_padding_horizontal_material = 2131165263;

		@DimenRes
		public static final int compat_button_padding_vertical_material = 2131165264;

		@DimenRes
		public static final int compat_control_corner_material = 2131165265;

		@DimenRes
		public static final int design_appbar_elevation = 2131165266;

		@DimenRes
		public static final int design_bottom_navigation_active_item_max_width = 2131165267;

		@DimenRes
		public static final int design_bottom_navigation_active_text_size = 2131165268;

		@DimenRes
		public static final int design_bottom_navigation_elevation = 2131165269;

		@DimenRes
		public static final int design_bottom_navigation_height = 2131165270;

		@DimenRes
		public static final int design_bottom_navigation_item_max_width = 2131165271;

		@DimenRes
		public static final int design_bottom_navigation_item_min_width = 2131165272;

		@DimenRes
		public static final int design_bottom_navigation_margin = 2131165273;

		@DimenRes
		public static final int design_bottom_navigation_shadow_height = 2131165274;

		@DimenRes
		public static final int design_bottom_navigation_text_size = 2131165275;

		@DimenRes
		public static final int design_bottom_sheet_modal_elevation = 2131165276;

		@DimenRes
		public static final int design_bottom_sheet_peek_height_min = 2131165277;

		@DimenRes
		public static final int design_fab_border_width = 2131165278;

		@DimenRes
		public static final int design_fab_elevation = 2131165279;

		@DimenRes
		public static final int design_fab_image_size = 2131165280;

		@DimenRes
		public static final int design_fab_size_mini = 2131165281;

		@DimenRes
		public static final int design_fab_size_normal = 2131165282;

		@DimenRes
		public static final int design_fab_translation_z_pressed = 2131165283;

		@DimenRes
		public static final int design_navigation_elevation = 2131165284;

		@DimenRes
		public static final int design_navigation_icon_padding = 2131165285;

		@DimenRes
		public static final int design_navigation_icon_size = 2131165286;

		@DimenRes
		public static final int design_navigation_max_width = 2131165287;

		@DimenRes
		public static final int design_navigation_padding_bottom = 2131165288;

		@DimenRes
		public static final int design_navigation_separator_vertical_padding = 2131165289;

		@DimenRes
		public static final int design_snackbar_action_inline_max_width = 2131165290;

		@DimenRes
		public static final int design_snackbar_background_corner_radius = 2131165291;

		@DimenRes
		public static final int design_snackbar_elevation = 2131165292;

		@DimenRes
		public static final int design_snackbar_extra_spacing_horizontal = 2131165293;

		@DimenRes
		public static final int design_snackbar_max_width = 2131165294;

		@DimenRes
		public static final int design_snackbar_min_width = 2131165295;

		@DimenRes
		public static final int design_snackbar_padding_horizontal = 2131165296;

		@DimenRes
		public static final int design_snackbar_padding_vertical = 2131165297;

		@DimenRes
		public static final int design_snackbar_padding_vertical_2lines = 2131165298;

		@DimenRes
		public static final int design_snackbar_text_size = 2131165299;

		@DimenRes
		public static final int design_tab_max_width = 2131165300;

		@DimenRes
		public static final int design_tab_scrollable_min_width = 2131165301;

		@DimenRes
		public static final int design_tab_text_size = 2131165302;

		@DimenRes
		public static final int design_tab_text_size_2line = 2131165303;

		/**
		 * disabled_alpha_material_dark and disabled_alpha_material_light (2131165304, 2131165305)
		 * live in dimen even though their names suggest opacities, so they are fetched as
		 * dimension-class values, separate from abc_disabled_alpha_material_dark and _light at
		 * 2131165223 and 2131165224.
		 */
		@DimenRes
		public static final int disabled_alpha_material_dark = 2131165304;

		@DimenRes
		public static final int disabled_alpha_material_light = 2131165305;

		@DimenRes
		public static final int fastscroll_default_thickness = 2131165306;

		@DimenRes
		public static final int fastscroll_margin = 2131165307;

		@DimenRes
		public static final int fastscroll_minimum_range = 2131165308;

		/**
		 * form_cell_label_text_size (2131165309) is the only form_ dimension; it identifies a text
		 * size resource and must be resolved before it is used as a size.
		 */
		@DimenRes
		public static final int form_cell_label_text_size = 2131165309;

		@DimenRes
		public static final int highlight_alpha_material_colored = 2131165310;

		@DimenRes
		public static final int highlight_alpha_material_dark = 2131165311;

		@DimenRes
		public static final int highlight_alpha_material_light = 2131165312;

		@DimenRes
		public static final int hint_alpha_material_dark = 2131165313;

		@DimenRes
		public static final int hint_alpha_material_light = 2131165314;

		@DimenRes
		public static final int hint_pressed_alpha_material_dark = 2131165315;

		@DimenRes
		public static final int hint_pressed_alpha_material_light = 2131165316;

		@DimenRes
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165317;

		@DimenRes
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131165318;

		@DimenRes
		public static final int item_touch_helper_swipe_escape_velocity = 2131165319;

		@DimenRes
		public static final int notification_action_icon_size = 2131165320;

		@DimenRes
		public static final int notification_action_text_size = 2131165321;

		@DimenRes
		public static final int notification_big_circle_margin = 2131165322;

		@DimenRes
		public static final int notification_content_margin_start = 2131165323;

		@DimenRes
		public static final int notification_large_icon_height = 2131165324;

		@DimenRes
		public static final int notification_large_icon_width = 2131165325;

		@DimenRes
		public static final int notification_main_column_padding_top = 2131165326;

		@DimenRes
		public static final int notification_media_narrow_margin = 2131165327;

		@DimenRes
		public static final int notification_right_icon_size = 2131165328;

		@DimenRes
		public static final int notification_right_side_padding_top = 2131165329;

		@DimenRes
		public static final int notification_small_icon_background_padding = 2131165330;

		@DimenRes
		public static final int notification_small_icon_size_as_large = 2131165331;

		@DimenRes
		public static final int notification_subtext_size = 2131165332;

		@DimenRes
		public static final int notification_top_pad = 2131165333;

		@DimenRes
		public static final int notification_top_pad_large_text = 2131165334;

		/**
		 * radio_button_conner_radius and radio_button_stroke_border (2131165335, 2131165336) are
		 * two dimension ids tied to the radio_button colors only by name.
		 */
		@DimenRes
		public static final int radio_button_conner_radius = 2131165335;

		@DimenRes
		public static final int radio_button_stroke_border = 2131165336;

		/**
		 * Four toolbar heights are consecutive, toolbar_height, toolbar_height_neg,
		 * toolbar_height_no_shadow and toolbar_height_shadow at 2131165337 to 2131165340. The sign
		 * or shadow meaning lives in the dimension values themselves; the ids are plain positive
		 * ints, so nothing here makes toolbar_height_neg negative.
		 */
		@DimenRes
		public static final int toolbar_height = 2131165337;

		@DimenRes
		public static final int toolbar_height_neg = 2131165338;

		@DimenRes
		public static final int toolbar_height_no_shadow = 2131165339;

		@DimenRes
		public static final int toolbar_height_shadow = 2131165340;

		@DimenRes
		public static final int tooltip_corner_radius = 2131165341;

		@DimenRes
		public static final int tooltip_horizontal_padding = 2131165342;

		@DimenRes
		public static final int tooltip_margin = 2131165343;

		@DimenRes
		public static final int tooltip_precise_anchor_extra_offset = 2131165344;

		@DimenRes
		public static final int tooltip_precise_anchor_threshold = 2131165345;

		@DimenRes
		public static final int tooltip_vertical_padding = 2131165346;

		@DimenRes
		public static final int tooltip_y_offset_non_touch = 2131165347;

		/**
		 * tooltip_y_offset_touch (2131165348) is the last and highest dimension id, following
		 * tooltip_y_offset_non_touch (2131165347) because "non" sorts before "tou".
		 */
		@DimenRes
		public static final int tooltip_y_offset_touch = 2131165348;
	}

	/**
	 * 210 drawable ids, 2131230729 through 2131230938, unlike the other classes not starting on a
	 * multiple of 65536 above array. Any test of whether an int is a drawable id in this set must
	 * use these two bounds, not a rounded base.
	 */
	public static final class drawable {

		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;

		@DrawableRes
		public static final int abc_action_bar_item_background_material = 2131230730;

		@DrawableRes
		public static final int abc_btn_borderless_material = 2131230731;

		@DrawableRes
		public static final int abc_btn_check_material = 2131230732;

		/**
		 * The abc_btn_check_to_on and abc_btn_radio_to_on entries carry numeric suffixes _000 and
		 * _015 (2131230733, 2131230734, 2131230738, 2131230739); the suffix is part of the name,
		 * and the two ids of each pair differ by one only because they are adjacent in name order.
		 */
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

		@DrawableRes
		public static final int abc_btn_colored_material = 2131230735;

		@DrawableRes
		public static final int abc_btn_default_mtrl_shape = 2131230736;

		@DrawableRes
		public static final int abc_btn_radio_material = 2131230737;

		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

		@DrawableRes
		public static final int abc_cab_background_internal_bg = 2131230742;

		@DrawableRes
		public static final int abc_cab_background_top_material = 2131230743;

		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

		@DrawableRes
		public static final int abc_control_background_material = 2131230745;

		@DrawableRes
		public static final int abc_dialog_material_background = 2131230746;

		@DrawableRes
		public static final int abc_edit_text_material = 2131230747;

		@DrawableRes
		public static final int abc_ic_ab_back_material = 2131230748;

		@DrawableRes
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

		@DrawableRes
		public static final int abc_ic_clear_material = 2131230750;

		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

		@DrawableRes
		public static final int abc_ic_go_search_api_material = 2131230752;

		@DrawableRes
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

		@DrawableRes
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

		@DrawableRes
		public static final int abc_ic_menu_overflow_material = 2131230755;

		@DrawableRes
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

		@DrawableRes
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

		@DrawableRes
		public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

		@DrawableRes
		public static final int abc_ic_search_api_material = 2131230759;

		@DrawableRes
		public static final int abc_ic_star_black_16dp = 2131230760;

		@DrawableRes
		public static final int abc_ic_star_black_36dp = 2131230761;

		@DrawableRes
		public static final int abc_ic_star_black_48dp = 2131230762;

		@DrawableRes
		public static final int abc_ic_star_half_black_16dp = 2131230763;

		@DrawableRes
		public static final int abc_ic_star_half_black_36dp = 2131230764;

		@DrawableRes
		public static final int abc_ic_star_half_black_48dp = 2131230765;

		@DrawableRes
		public static final int abc_ic_voice_search_api_material = 2131230766;

		@DrawableRes
		public static final int abc_item_background_holo_dark = 2131230767;

		@DrawableRes
		public static final int abc_item_background_holo_light = 2131230768;

		@DrawableRes
		public static final int abc_list_divider_mtrl_alpha = 2131230769;

		@DrawableRes
		public static final int abc_list_focused_holo = 2131230770;

		@DrawableRes
		public static final int abc_list_longpressed_holo = 2131230771;

		@DrawableRes
		public static final int abc_list_pressed_holo_dark = 2131230772;

		@DrawableRes
		public static final int abc_list_pressed_holo_light = 2131230773;

		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_dark = 2131230774;

		@DrawableRes
		public static final int abc_list_selector_background_transition_holo_light = 2131230775;

		@DrawableRes
		public static final int abc_list_selector_disabled_holo_dark = 2131230776;

		@DrawableRes
		public static final int abc_list_selector_disabled_holo_light = 2131230777;

		@DrawableRes
		public static final int abc_list_selector_holo_dark = 2131230778;

		@DrawableRes
		public static final int abc_list_selector_holo_light = 2131230779;

		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230780;

		@DrawableRes
		public static final int abc_popup_background_mtrl_mult = 2131230781;

		@DrawableRes
		public static final int abc_ratingbar_indicator_material = 2131230782;

		@DrawableRes
		public static final int abc_ratingbar_material = 2131230783;

		@DrawableRes
		public static final int abc_ratingbar_small_material = 2131230784;

		@DrawableRes
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131230785;

		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230786;

		@DrawableRes
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230787;

		@DrawableRes
		public static final int abc_scrubber_primary_mtrl_alpha = 2131230788;

		@DrawableRes
		public static final int abc_scrubber_track_mtrl_alpha = 2131230789;

		@DrawableRes
		public static final int abc_seekbar_thumb_material = 2131230790;

		@DrawableRes
		public static final int abc_seekbar_tick_mark_material = 2131230791;

		@DrawableRes
		public static final int abc_seekbar_track_material = 2131230792;

		@DrawableRes
		public static final int abc_spinner_mtrl_am_alpha = 2131230793;

		@DrawableRes
		public static final int abc_spinner_textfield_background_material = 2131230794;

		@DrawableRes
		public static final int abc_switch_thumb_material = 2131230795;

		@DrawableRes
		public static final int abc_switch_track_mtrl_alpha = 2131230796;

		@DrawableRes
		public static final int abc_tab_indicator_material = 2131230797;

		@DrawableRes
		public static final int abc_tab_indicator_mtrl_alpha = 2131230798;

		@DrawableRes
		public static final int abc_text_cursor_material = 2131230799;

		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_dark = 2131230800;

		@DrawableRes
		public static final int abc_text_select_handle_left_mtrl_light = 2131230801;

		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131230802;

		@DrawableRes
		public static final int abc_text_select_handle_middle_mtrl_light = 2131230803;

		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_dark = 2131230804;

		@DrawableRes
		public static final int abc_text_select_handle_right_mtrl_light = 2131230805;

		@DrawableRes
		public static final int abc_textfield_activated_mtrl_alpha = 2131230806;

		@DrawableRes
		public static final int abc_textfield_default_mtrl_alpha = 2131230807;

		@DrawableRes
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;

		@DrawableRes
		public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;

		@DrawableRes
		public static final int abc_textfield_search_material = 2131230810;

		@DrawableRes
		public static final int abc_vector_test = 2131230811;

		/**
		 * armed_icon (2131230812) and disarmed_icon (2131230850) are 38 apart, so switching
		 * between the two states means naming both ids; there is no offset from one to the other.
		 */
		@DrawableRes
		public static final int armed_icon = 2131230812;

		@DrawableRes
		public static final int avd_hide_password = 2131230813;

		@DrawableRes
		public static final int avd_show_password = 2131230814;

		@DrawableRes
		public static final int back_arrow = 2131230815;

		/**
		 * The battery indicators sort by name, so battery0 is 2131230816, battery100 2131230817,
		 * battery25 2131230818, battery50 2131230819 and battery75 2131230820. The values
		 * therefore do not rise with the charge level: a 25% reading mapped by adding one step per
		 * 25% to battery0 would give 2131230817, the 100% icon. battery_warning_indicator
		 * (2131230821) follows the numbered ones.
		 */
		@DrawableRes
		public static final int battery0_indicator = 2131230816;

		@DrawableRes
		public static final int battery100_indicator = 2131230817;

		@DrawableRes
		public static final int battery25_indicator = 2131230818;

		@DrawableRes
		public static final int battery50_indicator = 2131230819;

		@DrawableRes
		public static final int battery75_indicator = 2131230820;

		@DrawableRes
		public static final int battery_warning_indicator = 2131230821;

		@DrawableRes
		public static final int bg_eye_view = 2131230822;

		@DrawableRes
		public static final int black_white_gradient = 2131230823;

		/**
		 * btn_rounded and btn_rounded_red (2131230824, 2131230825) differ by one, and the same
		 * holds for button_enabled, button_focused and button_pressed against their _red variants
		 * (2131230828 and 829, 830 and 831, 832 and 833). button_disabled (2131230827) has no _red
		 * partner, so a plain-to-red offset of one does not apply to it.
		 */
		@DrawableRes
		public static final int btn_rounded = 2131230824;

		@DrawableRes
		public static final int btn_rounded_red = 2131230825;

		@DrawableRes
		public static final int button_bg = 2131230826;

		@DrawableRes
		public static final int button_disabled = 2131230827;

		@DrawableRes
		public static final int button_enabled = 2131230828;

		@DrawableRes
		public static final int button_enabled_red = 2131230829;

		@DrawableRes
		public static final int button_focused = 2131230830;

		@DrawableRes
		public static final int button_focused_red = 2131230831;

		@DrawableRes
		public static final int button_pressed = 2131230832;

		@DrawableRes
		public static final int button_pressed_red = 2131230833;

		/**
		 * button_text_color (2131230834) is a drawable id despite its name, so it belongs where a
		 * drawable id is expected, not where a color id is.
		 */
		@DrawableRes
		public static final int button_text_color = 2131230834;

		/**
		 * calander_back_icon (2131230835) and calendar_forward_icon (2131230836) are spelled
		 * differently, and references must use each spelling exactly as declared, since Java field
		 * names are matched exactly.
		 */
		@DrawableRes
		public static final int calander_back_icon = 2131230835;

		@DrawableRes
		public static final int calendar_forward_icon = 2131230836;

		@DrawableRes
		public static final int camera_icon = 2131230837;

		@DrawableRes
		public static final int camera_image = 2131230838;

		@DrawableRes
		public static final int camera_settings_icon = 2131230839;

		@DrawableRes
		public static final int circle_view = 2131230840;

		@DrawableRes
		public static final int close_icon = 2131230841;

		/**
		 * coc_edit_text_bg and coc_edit_text_bg_dk (2131230842, 2131230843) are separate from
		 * edit_text_bg and edit_text_bg_white (2131230853, 2131230854).
		 */
		@DrawableRes
		public static final int coc_edit_text_bg = 2131230842;

		@DrawableRes
		public static final int coc_edit_text_bg_dk = 2131230843;

		@DrawableRes
		public static final int design_bottom_navigation_item_background = 2131230844;

		@DrawableRes
		public static final int design_fab_background = 2131230845;

		@DrawableRes
		public static final int design_ic_visibility = 2131230846;

		@DrawableRes
		public static final int design_ic_visibility_off = 2131230847;

		@DrawableRes
		public static final int design_password_eye = 2131230848;

		@DrawableRes
		public static final int design_snackbar_background = 2131230849;

		@DrawableRes
		public static final int disarmed_icon = 2131230850;

		@DrawableRes
		public static final int dispatch_icon = 2131230851;

		@DrawableRes
		public static final int dropdown_icon = 2131230852;

		@DrawableRes
		public static final int edit_text_bg = 2131230853;

		@DrawableRes
		public static final int edit_text_bg_white = 2131230854;

		@DrawableRes
		public static final int eye_view_animation = 2131230855;

		@DrawableRes
		public static final int filter_icon = 2131230856;

		/**
		 * The twelve form_field drawables occupy 2131230857 to 2131230868 in three rows of four,
		 * bottom, middle and top, each row starting with the bare name and then center, left,
		 * right. For example form_field_middle is 2131230861 and form_field_middle_right is
		 * 2131230864.
		 */
		@DrawableRes
		public static final int form_field_bottom = 2131230857;

		@DrawableRes
		public static final int form_field_bottom_center = 2131230858;

		@DrawableRes
		public static final int form_field_bottom_left = 2131230859;

		@DrawableRes
		public static final int form_field_bottom_right = 2131230860;

		@DrawableRes
		public static final int form_field_middle = 2131230861;

		@DrawableRes
		public static final int form_field_middle_center = 2131230862;

		@DrawableRes
		public static final int form_field_middle_left = 2131230863;

		@DrawableRes
		public static final int form_field_middle_right = 2131230864;

		@DrawableRes
		public static final int form_field_top = 2131230865;

		@DrawableRes
		public static final int form_field_top_center = 2131230866;

		@DrawableRes
		public static final int form_field_top_left = 2131230867;

		@DrawableRes
		public static final int form_field_top_right = 2131230868;

		@DrawableRes
		public static final int forward_arrow = 2131230869;

		@DrawableRes
		public static final int full_logo = 2131230870;

		@DrawableRes
		public static final int ic_clear_white_24dp = 2131230871;

		@DrawableRes
		public static final int icon_row_select = 2131230872;

		@DrawableRes
		public static final int icon_validation_error = 2131230873;

		@DrawableRes
		public static final int indicator_circle_view = 2131230874;

		@DrawableRes
		public static final int library_icon = 2131230875;

		@DrawableRes
		public static final int minimize_icon = 2131230876;

		@DrawableRes
		public static final int modal_bg = 2131230877;

		@DrawableRes
		public static final int modal_content_bg = 2131230878;

		@DrawableRes
		public static final int modal_footer = 2131230879;

		@DrawableRes
		public static final int modal_header = 2131230880;

		@DrawableRes
		public static final int modal_separator_bg = 2131230881;

		/**
		 * motion_indicator (2131230882), sound_indicator (2131230919) and wifi_indicator
		 * (2131230938) are indicator drawables spread across the class by name, so they cannot be
		 * addressed as one range.
		 */
		@DrawableRes
		public static final int motion_indicator = 2131230882;

		@DrawableRes
		public static final int nav_back_arrow = 2131230883;

		@DrawableRes
		public static final int nav_logo = 2131230884;

		@DrawableRes
		public static final int navigation_empty_icon = 2131230885;

		@DrawableRes
		public static final int notification_action_background = 2131230886;

		@DrawableRes
		public static final int notification_bg = 2131230887;

		@DrawableRes
		public static final int notification_bg_low = 2131230888;

		@DrawableRes
		public static final int notification_bg_low_normal = 2131230889;

		@DrawableRes
		public static final int notification_bg_low_pressed = 2131230890;

		@DrawableRes
		public static final int notification_bg_normal = 2131230891;

		@DrawableRes
		public static final int notification_bg_normal_pressed = 2131230892;

		@DrawableRes
		public static final int notification_icon_background = 2131230893;

		@DrawableRes
		public static final int notification_template_icon_bg = 2131230894;

		@DrawableRes
		public static final int notification_template_icon_low_bg = 2131230895;

		@DrawableRes
		public static final int notification_tile_bg = 2131230896;

		@DrawableRes
		public static final int notify_panel_notification_icon_bg = 2131230897;

		/**
		 * play_icon (2131230898) and vp_play_icon (2131230935) are separate drawables, as are
		 * vp_pause_icon and vp_stop_icon at 2131230934 and 2131230937.
		 */
		@DrawableRes
		public static final int play_icon = 2131230898;

		@DrawableRes
		public static final int progress_bg = 2131230899;

		@DrawableRes
		public static final int radio_checked = 2131230900;

		@DrawableRes
		public static final int radio_unchecked = 2131230901;

		/**
		 * The four rounded_corner_bottom drawables, both, left, middle and right, are 2131230902
		 * to 2131230905; rounded_rect (2131230906) follows them only by name.
		 */
		@DrawableRes
		public static final int rounded_corner_bottom_both = 2131230902;

		@DrawableRes
		public static final int rounded_corner_bottom_left = 2131230903;

		@DrawableRes
		public static final int rounded_corner_bottom_middle = 2131230904;

		@DrawableRes
		public static final int rounded_corner_bottom_right = 2131230905;

		@DrawableRes
		public static final int rounded_rect = 2131230906;

		@DrawableRes
		public static final int row_select_indicator = 2131230907;

		/**
		 * drawable.search (2131230908) shares a name with string.search (2131689651);
		 * search_field_bg and search_x follow at 2131230909 and 2131230910.
		 */
		@DrawableRes
		public static final int search = 2131230908;

		@DrawableRes
		public static final int search_field_bg = 2131230909;

		@DrawableRes
		public static final int search_x = 2131230910;

		@DrawableRes
		public static final int selection_divider = 2131230911;

		@DrawableRes
		public static final int settings_icon = 2131230912;

		/**
		 * The five shadow drawables, shadow and shadow_bottom, shadow_left, shadow_right,
		 * shadow_top, are 2131230913 to 2131230917. The id class has shadowBottom, shadowLeft,
		 * shadowRight and shadowTop (2131296552 to 2131296555) with different spelling and
		 * numbers; one set names images and the other names views.
		 */
		@DrawableRes
		public static final int shadow = 2131230913;

		@DrawableRes
		public static final int shadow_bottom = 2131230914;

		@DrawableRes
		public static final int shadow_left = 2131230915;

		@DrawableRes
		public static final int shadow_right = 2131230916;

		@DrawableRes
		public static final int shadow_top = 2131230917;

		@DrawableRes
		public static final int share_icon = 2131230918;

		@DrawableRes
		public static final int sound_indicator = 2131230919;

		@DrawableRes
		public static final int static_bg = 2131230920;

		@DrawableRes
		public static final int status_icon = 2131230921;

		@DrawableRes
		public static final int switch_checkmark = 2131230922;

		@DrawableRes
		public static final int switch_on_background = 2131230923;

		@DrawableRes
		public static final int tab_focused = 2131230924;

		@DrawableRes
		public static final int tab_indicator = 2131230925;

		@DrawableRes
		public static final int tab_pressed = 2131230926;

		/**
		 * drawable.tab_selected and drawable.tab_unselected (2131230927, 2131230928) mirror the
		 * names of two color ids; tab_focused, tab_indicator and tab_pressed (2131230924 to
		 * 2131230926) exist only as drawables.
		 */
		@DrawableRes
		public static final int tab_selected = 2131230927;

		@DrawableRes
		public static final int tab_unselected = 2131230928;

		@DrawableRes
		public static final int tooltip_frame_dark = 2131230929;

		@DrawableRes
		public static final int tooltip_frame_light = 2131230930;

		/**
		 * v_p_volume_off and v_p_volume_on (2131230931, 2131230932) use a different prefix from
		 * the vp_ icons that follow (2131230933 to 2131230937), so a lookup by the vp_ prefix
		 * would not find them.
		 */
		@DrawableRes
		public static final int v_p_volume_off = 2131230931;

		@DrawableRes
		public static final int v_p_volume_on = 2131230932;

		@DrawableRes
		public static final int vp_full_screen_icon = 2131230933;

		@DrawableRes
		public static final int vp_pause_icon = 2131230934;

		@DrawableRes
		public static final int vp_play_icon = 2131230935;

		@DrawableRes
		public static final int vp_slider_thumb = 2131230936;

		@DrawableRes
		public static final int vp_stop_icon = 2131230937;

		@DrawableRes
		public static final int wifi_indicator = 2131230938;
	}

	/**
	 * 399 view ids, 2131296256 through 2131296654. These numbers identify views in layouts; a view
	 * search with one of them returns whatever view carries that id in the searched hierarchy, and
	 * the number says nothing about the view's type.
	 */
	public static final class id {

		/**
		 * Seven uppercase names, ALT, CTRL, EMTextView, FUNCTION, META, SHIFT and SYM, take the
		 * first values 2131296256 to 2131296262, because uppercase letters sort before lowercase
		 * ones.
		 */
		@IdRes
		public static final int ALT = 2131296256;

		@IdRes
		public static final int CTRL = 2131296257;

		@IdRes
		public static final int EMTextView = 2131296258;

		@IdRes
		public static final int FUNCTION = 2131296259;

		@IdRes
		public static final int META = 2131296260;

		@IdRes
		public static final int SHIFT = 2131296261;

		@IdRes
		public static final int SYM = 2131296262;

		@IdRes
		public static final int action0 = 2131296263;

		@IdRes
		public static final int action_bar = 2131296264;

		@IdRes
		public static final int action_bar_activity_content = 2131296265;

		@IdRes
		public static final int action_bar_container = 2131296266;

		@IdRes
		public static final int action_bar_root = 2131296267;

		@IdRes
		public static final int action_bar_spinner = 2131296268;

		@IdRes
		public static final int action_bar_subtitle = 2131296269;

		@IdRes
		public static final int action_bar_title = 2131296270;

		@IdRes
		public static final int action_container = 2131296271;

		@IdRes
		public static final int action_context_bar = 2131296272;

		@IdRes
		public static final int action_divider = 2131296273;

		@IdRes
		public static final int action_image = 2131296274;

		@IdRes
		public static final int action_menu_divider = 2131296275;

		@IdRes
		public static final int action_menu_presenter = 2131296276;

		@IdRes
		public static final int action_mode_bar = 2131296277;

		@IdRes
		public static final int action_mode_bar_stub = 2131296278;

		@IdRes
		public static final int action_mode_close_button = 2131296279;

		@IdRes
		public static final int action_text = 2131296280;

		@IdRes
		public static final int actions = 2131296281;

		@IdRes
		public static final int activeIndicator = 2131296282;

		@IdRes
		public static final int activity_chooser_view_content = 2131296283;

		@IdRes
		public static final int add = 2131296284;

		@IdRes
		public static final int alertTitle = 2131296285;

		@IdRes
		public static final int all = 2131296286;

		@IdRes
		public static final int always = 2131296287;

		@IdRes
		public static final int async = 2131296288;

		@IdRes
		public static final int auto = 2131296289;

		@IdRes
		public static final int background = 2131296290;

		@IdRes
		public static final int backgroundVeil = 2131296291;

		/**
		 * background_shadow0 through background_shadow7 are consecutive, 2131296292 to 2131296299,
		 * so shadow n is 2131296292 + n for n from 0 to 7; for n = 5 that gives 2131296297. The
		 * formula rests on name order and would break if a name sorting between them were added.
		 */
		@IdRes
		public static final int background_shadow0 = 2131296292;

		@IdRes
		public static final int background_shadow1 = 2131296293;

		@IdRes
		public static final int background_shadow2 = 2131296294;

		@IdRes
		public static final int background_shadow3 = 2131296295;

		@IdRes
		public static final int background_shadow4 = 2131296296;

		@IdRes
		public static final int background_shadow5 = 2131296297;

		@IdRes
		public static final int background_shadow6 = 2131296298;

		@IdRes
		public static final int background_shadow7 = 2131296299;

		@IdRes
		public static final int barrier = 2131296300;

		@IdRes
		public static final int beginning = 2131296301;

		@IdRes
		public static final int blocking = 2131296302;

		@IdRes
		public static final int blurImage = 2131296303;

		@IdRes
		public static final int bottom = 2131296304;

		@IdRes
		public static final int bottomInset = 2131296305;

		@IdRes
		public static final int bottomOutset = 2131296306;

		@IdRes
		public static final int btnBorderSeparator = 2131296307;

		@IdRes
		public static final int btnBorderTop = 2131296308;

		@IdRes
		public static final int btnCancel = 2131296309;

		@IdRes
		public static final int btnCloseSearch = 2131296310;

		@IdRes
		public static final int btnContainer = 2131296311;

		@IdRes
		public static final int btnDispatch = 2131296312;

		@IdRes
		public static final int btnDropdownArrow = 2131296313;

		@IdRes
		public static final int btnForgotPassword = 2131296314;

		@IdRes
		public static final int btnLivePlay = 2131296315;

		@IdRes
		public static final int btnLogin = 2131296316;

		@IdRes
		public static final int btnLogout = 2131296317;

		@IdRes
		public static final int btnOk = 2131296318;

		@IdRes
		public static final int btnResetPassword = 2131296319;

		@IdRes
		public static final int btnSelectAll = 2131296320;

		@IdRes
		public static final int btnSelectNone = 2131296321;

		@IdRes
		public static final int btnShare = 2131296322;

		@IdRes
		public static final int btnText = 2131296323;

		/**
		 * id.button (2131296324) and string.button (2131689529) share a name; one identifies a
		 * view, the other a text resource.
		 */
		@IdRes
		public static final int button = 2131296324;

		@IdRes
		public static final int buttonPanel = 2131296325;

		@IdRes
		public static final int cancelBtn = 2131296326;

		@IdRes
		public static final int cancel_action = 2131296327;

		@IdRes
		public static final int cellContainer = 2131296328;

		@IdRes
		public static final int center = 2131296329;

		@IdRes
		public static final int centerViewContainer = 2131296330;

		@IdRes
		public static final int center_horizontal = 2131296331;

		@IdRes
		public static final int center_vertical = 2131296332;

		@IdRes
		public static final int chains = 2131296333;

		/**
		 * checkBox (2131296334) and checkbox (2131296335) are two distinct fields whose names
		 * differ only in case; Java treats them as different identifiers, so a reference spelled
		 * with the wrong case reaches the other view.
		 */
		@IdRes
		public static final int checkBox = 2131296334;

		@IdRes
		public static final int checkbox = 2131296335;

		@IdRes
		public static final int chronometer = 2131296336;

		@IdRes
		public static final int circle = 2131296337;

		@IdRes
		public static final int clip_horizontal = 2131296338;

		@IdRes
		public static final int clip_vertical = 2131296339;

		@IdRes
		public static final int closeBtn = 2131296340;

		@IdRes
		public static final int collapseActionView = 2131296341;

		@IdRes
		public static final int container = 2131296342;

		@IdRes
		public static final int containerView = 2131296343;

		@IdRes
		public static final int containerViewPager = 2131296344;

		@IdRes
		public static final int contentContainer = 2131296345;

		@IdRes
		public static final int contentPanel = 2131296346;

		@IdRes
		public static final int contentTextView = 2131296347;

		@IdRes
		public static final int coordinator = 2131296348;

		@IdRes
		public static final int coordinatorLayout = 2131296349;

		@IdRes
		public static final int custom = 2131296350;

		@IdRes
		public static final int customPanel = 2131296351;

		@IdRes
		public static final int customView = 2131296352;

		@IdRes
		public static final int customViewContainer = 2131296353;

		@IdRes
		public static final int datePicker = 2131296354;

		@IdRes
		public static final int dateSlider = 2131296355;

		@IdRes
		public static final int dateTimePicker = 2131296356;

		@IdRes
		public static final int dayPicker = 2131296357;

		@IdRes
		public static final int ddPicker = 2131296358;

		@IdRes
		public static final int decor_content_parent = 2131296359;

		@IdRes
		public static final int default_activity_button = 2131296360;

		@IdRes
		public static final int design_bottom_sheet = 2131296361;

		@IdRes
		public static final int design_menu_item_action_area = 2131296362;

		@IdRes
		public static final int design_menu_item_action_area_stub = 2131296363;

		@IdRes
		public static final int design_menu_item_text = 2131296364;

		@IdRes
		public static final int design_navigation_view = 2131296365;

		@IdRes
		public static final int detailsContainer = 2131296366;

		/**
		 * The four diagonal ids (2131296367 to 2131296370) and horizontalLTR, horizontalRTL,
		 * verticalBTT and verticalTTB (2131296412, 2131296413, 2131296644, 2131296645) are
		 * scattered by name order, so any code treating them as one set of directions must list
		 * each.
		 */
		@IdRes
		public static final int diagonalBottomLeft = 2131296367;

		@IdRes
		public static final int diagonalBottomRight = 2131296368;

		@IdRes
		public static final int diagonalTopLeft = 2131296369;

		@IdRes
		public static final int diagonalTopRight = 2131296370;

		@IdRes
		public static final int direct = 2131296371;

		@IdRes
		public static final int disableHome = 2131296372;

		@IdRes
		public static final int divider = 2131296373;

		@IdRes
		public static final int drawer_layout = 2131296374;

		@IdRes
		public static final int dropdownAccounts = 2131296375;

		@IdRes
		public static final int dropdownIcon = 2131296376;

		@IdRes
		public static final int dropdownTextView = 2131296377;

		@IdRes
		public static final int editText = 2131296378;

		@IdRes
		public static final int edit_query = 2131296379;

		@IdRes
		public static final int emptyListViewText = 2131296380;

		@IdRes
		public static final int end = 2131296381;

		@IdRes
		public static final int endTimeLabel = 2131296382;

		@IdRes
		public static final int end_padder = 2131296383;

		@IdRes
		public static final int enterAlways = 2131296384;

		@IdRes
		public static final int enterAlwaysCollapsed = 2131296385;

		@IdRes
		public static final int etCameraName = 2131296386;

		@IdRes
		public static final int etEmail = 2131296387;

		@IdRes
		public static final int etPassword = 2131296388;

		@IdRes
		public static final int etValue = 2131296389;

		@IdRes
		public static final int etaValue = 2131296390;

		@IdRes
		public static final int exitUntilCollapsed = 2131296391;

		@IdRes
		public static final int expand_activities_button = 2131296392;

		@IdRes
		public static final int expandedListItem = 2131296393;

		@IdRes
		public static final int expanded_menu = 2131296394;

		@IdRes
		public static final int eyeAnimContainer = 2131296395;

		@IdRes
		public static final int eyeView = 2131296396;

		@IdRes
		public static final int ffwd = 2131296397;

		@IdRes
		public static final int fieldBorder = 2131296398;

		@IdRes
		public static final int fill = 2131296399;

		@IdRes
		public static final int fill_horizontal = 2131296400;

		@IdRes
		public static final int fill_vertical = 2131296401;

		@IdRes
		public static final int fixed = 2131296402;

		@IdRes
		public static final int forever = 2131296403;

		@IdRes
		public static final int fragmentContainer = 2131296404;

		/**
		 * id.fullscreen (2131296405) and string.fullscreen (2131689554) share a name but belong to
		 * different resource kinds.
		 */
		@IdRes
		public static final int fullscreen = 2131296405;

		@IdRes
		public static final int ghost_view = 2131296406;

		@IdRes
		public static final int gone = 2131296407;

		@IdRes
		public static final int gradientContainer = 2131296408;

		@IdRes
		public static final int gridView = 2131296409;

		@IdRes
		public static final int home = 2131296410;

		@IdRes
		public static final int homeAsUp = 2131296411;

		@IdRes
		public static final int horizontalLTR = 2131296412;

		@IdRes
		public static final int horizontalRTL = 2131296413;

		/**
		 * The picker ids, dayPicker (2131296357), hourPicker (2131296415), minutePicker
		 * (2131296477) and their Container variants, follow name order, so hourPicker and
		 * hourPickerContainer are adjacent (2131296415, 2131296416) while day and minute pickers
		 * lie far apart.
		 */
		@IdRes
		public static final int hourMinutePicker = 2131296414;

		@IdRes
		public static final int hourPicker = 2131296415;

		@IdRes
		public static final int hourPickerContainer = 2131296416;

		@IdRes
		public static final int hud_view = 2131296417;

		@IdRes
		public static final int icon = 2131296418;

		@IdRes
		public static final int icon_group = 2131296419;

		@IdRes
		public static final int ifRoom = 2131296420;

		@IdRes
		public static final int image = 2131296421;

		@IdRes
		public static final int imageView = 2131296422;

		@IdRes
		public static final int imgView = 2131296423;

		@IdRes
		public static final int imgWelcomeLogo = 2131296424;

		@IdRes
		public static final int indicator = 2131296425;

		@IdRes
		public static final int indicatorBackground = 2131296426;

		@IdRes
		public static final int info = 2131296427;

		@IdRes
		public static final int invisible = 2131296428;

		@IdRes
		public static final int italic = 2131296429;

		/**
		 * The item1 to item3 view ids alternate Circle and TextView, 2131296430 to 2131296435, so
		 * item n's circle id is 2131296430 + 2(n − 1) and its text view is one higher; item 2
		 * gives 2131296432 and 2131296433. These differ from the item1Color to item3Text
		 * attributes, which are attribute ids.
		 */
		@IdRes
		public static final int item1Circle = 2131296430;

		@IdRes
		public static final int item1TextView = 2131296431;

		@IdRes
		public static final int item2Circle = 2131296432;

		@IdRes
		public static final int item2TextView = 2131296433;

		@IdRes
		public static final int item3Circle = 2131296434;

		@IdRes
		public static final int item3TextView = 2131296435;

		@IdRes
		public static final int itemContainer = 2131296436;

		@IdRes
		public static final int itemLabel = 2131296437;

		@IdRes
		public static final int item_touch_helper_previous_elevation = 2131296438;

		/**
		 * The iv-prefixed view ids run from ivArmStatus (2131296439) to ivWifiIndicator
		 * (2131296452); they are view ids and distinct from the indicator drawables such as
		 * wifi_indicator (2131230938).
		 */
		@IdRes
		public static final int ivArmStatus = 2131296439;

		@IdRes
		public static final int ivArrow = 2131296440;

		@IdRes
		public static final int ivBatteryIndicator = 2131296441;

		@IdRes
		public static final int ivCameraImage = 2131296442;

		@IdRes
		public static final int ivCameraSettingsIcon = 2131296443;

		@IdRes
		public static final int ivCameraVideoPreview = 2131296444;

		@IdRes
		public static final int ivContainer = 2131296445;

		@IdRes
		public static final int ivEye = 2131296446;

		@IdRes
		public static final int ivIcon = 2131296447;

		@IdRes
		public static final int ivMotionIndicator = 2131296448;

		@IdRes
		public static final int ivPlay = 2131296449;

		@IdRes
		public static final int ivSoundIndicator = 2131296450;

		@IdRes
		public static final int ivTool = 2131296451;

		@IdRes
		public static final int ivWifiIndicator = 2131296452;

		@IdRes
		public static final int labelContainer = 2131296453;

		@IdRes
		public static final int labelTextView = 2131296454;

		@IdRes
		public static final int largeLabel = 2131296455;

		@IdRes
		public static final int left = 2131296456;

		@IdRes
		public static final int leftInset = 2131296457;

		@IdRes
		public static final int leftOutset = 2131296458;

		@IdRes
		public static final int leftToolbar = 2131296459;

		@IdRes
		public static final int line1 = 2131296460;

		@IdRes
		public static final int line3 = 2131296461;

		@IdRes
		public static final int linearLayout = 2131296462;

		@IdRes
		public static final int linkContainer = 2131296463;

		@IdRes
		public static final int listMode = 2131296464;

		@IdRes
		public static final int listTitle = 2131296465;

		@IdRes
		public static final int listView = 2131296466;

		@IdRes
		public static final int listViewContainer = 2131296467;

		@IdRes
		public static final int list_item = 2131296468;

		@IdRes
		public static final int loadingDots = 2131296469;

		@IdRes
		public static final int mainContainer = 2131296470;

		@IdRes
		public static final int masked = 2131296471;

		@IdRes
		public static final int media_actions = 2131296472;

		@IdRes
		public static final int mediacontroller_progress = 2131296473;

		@IdRes
		public static final int message = 2131296474;

		@IdRes
		public static final int middle = 2131296475;

		@IdRes
		public static final int mini = 2131296476;

		@IdRes
		public static final int minutePicker = 2131296477;

		@IdRes
		public static final int minutePickerContainer = 2131296478;

		@IdRes
		public static final int modalContainer = 2131296479;

		@IdRes
		public static final int modalContentContainer = 2131296480;

		@IdRes
		public static final int modalFragmentContainer = 2131296481;

		@IdRes
		public static final int modalMainContainer = 2131296482;

		@IdRes
		public static final int modalToolbarController = 2131296483;

		@IdRes
		public static final int modalView = 2131296484;

		@IdRes
		public static final int msgTextView = 2131296485;

		@IdRes
		public static final int multiply = 2131296486;

		@IdRes
		public static final int name = 2131296487;

		/**
		 * nav_one and nav_two (2131296488, 2131296489) are adjacent view ids; nav_view
		 * (2131296490) follows by name, not because it relates to them.
		 */
		@IdRes
		public static final int nav_one = 2131296488;

		@IdRes
		public static final int nav_two = 2131296489;

		@IdRes
		public static final int nav_view = 2131296490;

		@IdRes
		public static final int navigation_header_container = 2131296491;

		@IdRes
		public static final int never = 2131296492;

		/**
		 * id.next (2131296493) shares its name with string.next (2131689588); id.prev (2131296509)
		 * has no same-named string, whose text id is previous (2131689643).
		 */
		@IdRes
		public static final int next = 2131296493;

		@IdRes
		public static final int none = 2131296494;

		@IdRes
		public static final int normal = 2131296495;

		@IdRes
		public static final int notification_background = 2131296496;

		@IdRes
		public static final int notification_main_column = 2131296497;

		@IdRes
		public static final int notification_main_column_container = 2131296498;

		@IdRes
		public static final int okBtn = 2131296499;

		@IdRes
		public static final int overlayContainer = 2131296500;

		@IdRes
		public static final int packed = 2131296501;

		@IdRes
		public static final int parallax = 2131296502;

		@IdRes
		public static final int parent = 2131296503;

		@IdRes
		public static final int parentPanel = 2131296504;

		@IdRes
		public static final int parent_matrix = 2131296505;

		@IdRes
		public static final int pause = 2131296506;

		@IdRes
		public static final int percent = 2131296507;

		@IdRes
		public static final int pin = 2131296508;

		@IdRes
		public static final int prev = 2131296509;

		@IdRes
		public static final int previewContainer = 2131296510;

		@IdRes
		public static final int progress = 2131296511;

		@IdRes
		public static final int progressBar = 2131296512;

		@IdRes
		public static final int progress_circular = 2131296513;

		@IdRes
		public static final int progress_horizontal = 2131296514;

		@IdRes
		public static final int radio = 2131296515;

		@IdRes
		public static final int recyclerView = 2131296516;

		@IdRes
		public static final int rew = 2131296517;

		@IdRes
		public static final int right = 2131296518;

		@IdRes
		public static final int rightInset = 2131296519;

		@IdRes
		public static final int rightOutset = 2131296520;

		@IdRes
		public static final int rightToggle = 2131296521;

		@IdRes
		public static final int rightToolbar = 2131296522;

		@IdRes
		public static final int right_icon = 2131296523;

		@IdRes
		public static final int right_side = 2131296524;

		@IdRes
		public static final int save_image_matrix = 2131296525;

		@IdRes
		public static final int save_non_transition_alpha = 2131296526;

		@IdRes
		public static final int save_scale_type = 2131296527;

		@IdRes
		public static final int screen = 2131296528;

		@IdRes
		public static final int scroll = 2131296529;

		@IdRes
		public static final int scrollIndicatorDown = 2131296530;

		@IdRes
		public static final int scrollIndicatorUp = 2131296531;

		@IdRes
		public static final int scrollView = 2131296532;

		@IdRes
		public static final int scrollable = 2131296533;

		@IdRes
		public static final int searchField = 2131296534;

		@IdRes
		public static final int searchIconBtn = 2131296535;

		@IdRes
		public static final int searchView = 2131296536;

		@IdRes
		public static final int search_badge = 2131296537;

		@IdRes
		public static final int search_bar = 2131296538;

		@IdRes
		public static final int search_button = 2131296539;

		@IdRes
		public static final int search_close_btn = 2131296540;

		@IdRes
		public static final int search_edit_frame = 2131296541;

		@IdRes
		public static final int search_go_btn = 2131296542;

		@IdRes
		public static final int search_mag_icon = 2131296543;

		@IdRes
		public static final int search_plate = 2131296544;

		@IdRes
		public static final int search_src_text = 2131296545;

		@IdRes
		public static final int search_textfield = 2131296546;

		@IdRes
		public static final int search_voice_btn = 2131296547;

		@IdRes
		public static final int select_dialog_listview = 2131296548;

		@IdRes
		public static final int selectedItemTextView = 2131296549;

		@IdRes
		public static final int selectedItemView = 2131296550;

		@IdRes
		public static final int selectionText = 2131296551;

		/**
		 * shadowBottom, shadowLeft, shadowRight, shadowTop and shadowView (2131296552 to
		 * 2131296556) identify views; the shadow images use the separately named drawable.shadow_
		 * entries.
		 */
		@IdRes
		public static final int shadowBottom = 2131296552;

		@IdRes
		public static final int shadowLeft = 2131296553;

		@IdRes
		public static final int shadowRight = 2131296554;

		@IdRes
		public static final int shadowTop = 2131296555;

		@IdRes
		public static final int shadowView = 2131296556;

		@IdRes
		public static final int shortcut = 2131296557;

		@IdRes
		public static final int showCustom = 2131296558;

		@IdRes
		public static final int showHome = 2131296559;

		@IdRes
		public static final int showTitle = 2131296560;

		@IdRes
		public static final int smallLabel = 2131296561;

		@IdRes
		public static final int snackbar_action = 2131296562;

		@IdRes
		public static final int snackbar_text = 2131296563;

		@IdRes
		public static final int snap = 2131296564;

		@IdRes
		public static final int soundIndicator = 2131296565;

		@IdRes
		public static final int spacer = 2131296566;

		@IdRes
		public static final int split_action_bar = 2131296567;

		@IdRes
		public static final int spread = 2131296568;

		@IdRes
		public static final int spread_inside = 2131296569;

		@IdRes
		public static final int src_atop = 2131296570;

		@IdRes
		public static final int src_in = 2131296571;

		@IdRes
		public static final int src_over = 2131296572;

		@IdRes
		public static final int standard = 2131296573;

		@IdRes
		public static final int start = 2131296574;

		@IdRes
		public static final int startTimeLabel = 2131296575;

		@IdRes
		public static final int status_bar_latest_event_content = 2131296576;

		@IdRes
		public static final int submenuarrow = 2131296577;

		@IdRes
		public static final int submit_area = 2131296578;

		/**
		 * swArmToggle, swSwitch and swToggle (2131296579 to 2131296581) are three separate view
		 * ids; the shared prefix does not make one a child or alias of another.
		 */
		@IdRes
		public static final int swArmToggle = 2131296579;

		@IdRes
		public static final int swSwitch = 2131296580;

		@IdRes
		public static final int swToggle = 2131296581;

		@IdRes
		public static final int swipeRefreshLayout = 2131296582;

		@IdRes
		public static final int tabLayout = 2131296583;

		@IdRes
		public static final int tabMode = 2131296584;

		@IdRes
		public static final int tabbedDateTimePicker = 2131296585;

		@IdRes
		public static final int table = 2131296586;

		@IdRes
		public static final int tabs = 2131296587;

		@IdRes
		public static final int tag_transition_group = 2131296588;

		@IdRes
		public static final int text = 2131296589;

		@IdRes
		public static final int text2 = 2131296590;

		@IdRes
		public static final int textSpacerNoButtons = 2131296591;

		@IdRes
		public static final int textSpacerNoTitle = 2131296592;

		@IdRes
		public static final int textView = 2131296593;

		@IdRes
		public static final int text_input_password_toggle = 2131296594;

		@IdRes
		public static final int textinput_counter = 2131296595;

		@IdRes
		public static final int textinput_error = 2131296596;

		@IdRes
		public static final int time = 2131296597;

		@IdRes
		public static final int timePicker = 2131296598;

		@IdRes
		public static final int time_current = 2131296599;

		/**
		 * id.title (2131296600) shares its name with attr.title (2130969007); titleBackgroundView,
		 * titleDividerNoCustom and titleTextView follow at 2131296601 to 2131296603.
		 */
		@IdRes
		public static final int title = 2131296600;

		@IdRes
		public static final int titleBackgroundView = 2131296601;

		@IdRes
		public static final int titleDividerNoCustom = 2131296602;

		@IdRes
		public static final int titleTextView = 2131296603;

		@IdRes
		public static final int title_template = 2131296604;

		@IdRes
		public static final int toolbar = 2131296605;

		@IdRes
		public static final int toolbarContainerView = 2131296606;

		@IdRes
		public static final int toolbarController = 2131296607;

		@IdRes
		public static final int toolbar_title = 2131296608;

		@IdRes
		public static final int top = 2131296609;

		@IdRes
		public static final int topInset = 2131296610;

		@IdRes
		public static final int topOutset = 2131296611;

		@IdRes
		public static final int topPanel = 2131296612;

		@IdRes
		public static final int touch_outside = 2131296613;

		@IdRes
		public static final int transition_current_scene = 2131296614;

		@IdRes
		public static final int transition_layout_save = 2131296615;

		@IdRes
		public static final int transition_position = 2131296616;

		@IdRes
		public static final int transition_scene_layoutid_cache = 2131296617;

		@IdRes
		public static final int transition_transform = 2131296618;

		@IdRes
		public static final int tvDOM = 2131296619;

		@IdRes
		public static final int tvDOW = 2131296620;

		@IdRes
		public static final int tvEmptyListView = 2131296621;

		@IdRes
		public static final int tvError = 2131296622;

		/**
		 * The txt-prefixed ids run from txtArmStatus (2131296623) to txtVideoName (2131296639);
		 * txtEmptyView (2131296628), tvEmptyListView (2131296621) and emptyListViewText
		 * (2131296380) are three distinct ids despite similar names.
		 */
		@IdRes
		public static final int txtArmStatus = 2131296623;

		@IdRes
		public static final int txtDesktopVersionLink = 2131296624;

		@IdRes
		public static final int txtDetection = 2131296625;

		@IdRes
		public static final int txtDeviceName = 2131296626;

		@IdRes
		public static final int txtDuration = 2131296627;

		@IdRes
		public static final int txtEmptyView = 2131296628;

		@IdRes
		public static final int txtFilterLabel = 2131296629;

		@IdRes
		public static final int txtHeader = 2131296630;

		@IdRes
		public static final int txtHeaderLabel = 2131296631;

		@IdRes
		public static final int txtLabel = 2131296632;

		@IdRes
		public static final int txtMessage = 2131296633;

		@IdRes
		public static final int txtPlay = 2131296634;

		@IdRes
		public static final int txtPreviewLabel = 2131296635;

		@IdRes
		public static final int txtSettingLabel = 2131296636;

		@IdRes
		public static final int txtTimeAgo = 2131296637;

		@IdRes
		public static final int txtTitle = 2131296638;

		@IdRes
		public static final int txtVideoName = 2131296639;

		@IdRes
		public static final int uniform = 2131296640;

		@IdRes
		public static final int up = 2131296641;

		@IdRes
		public static final int useLogo = 2131296642;

		@IdRes
		public static final int value = 2131296643;

		@IdRes
		public static final int verticalBTT = 2131296644;

		@IdRes
		public static final int verticalTTB = 2131296645;

		@IdRes
		public static final int videoContainer = 2131296646;

		@IdRes
		public static final int videoFrameContainer = 2131296647;

		@IdRes
		public static final int videoView = 2131296648;

		@IdRes
		public static final int viewPager = 2131296649;

		@IdRes
		public static final int view_offset_helper = 2131296650;

		@IdRes
		public static final int visible = 2131296651;

		@IdRes
		public static final int withText = 2131296652;

		@IdRes
		public static final int wrap = 2131296653;

		/**
		 * wrap_content (2131296654) is the last and highest view id; it is a view id named like a
		 * layout size keyword, not the keyword's value.
		 */
		@IdRes
		public static final int wrap_content = 2131296654;
	}

	/**
	 * Eleven integer ids, 2131361792 through 2131361802. Each number identifies an integer
	 * resource, so durations, counts and alpha values must be read from resources; using the field
	 * directly as a duration would apply a value above two billion.
	 */
	public static final class integer {

		@IntegerRes
		public static final int abc_config_activityDefaultDur = 2131361792;

		@IntegerRes
		public static final int abc_config_activityShortDur = 2131361793;

		@IntegerRes
		public static final int app_bar_elevation_anim_duration = 2131361794;

		@IntegerRes
		public static final int bottom_sheet_slide_duration = 2131361795;

		/**
		 * cancel_button_image_alpha (2131361796) is the id of an integer resource, not the alpha
		 * amount itself; the amount comes from resolving it.
		 */
		@IntegerRes
		public static final int cancel_button_image_alpha = 2131361796;

		@IntegerRes
		public static final int config_tooltipAnimTime = 2131361797;

		@IntegerRes
		public static final int design_snackbar_text_max_lines = 2131361798;

		/**
		 * google_play_services_version (2131361799) is only the id of the integer resource of that
		 * name; comparing the field itself with an installed version number compares against the
		 * id, not the version.
		 */
		@IntegerRes
		public static final int google_play_services_version = 2131361799;

		/**
		 * hide_password_duration and show_password_duration (2131361800, 2131361801) are ids of
		 * two integer resources; the durations they name are not visible in this class.
		 */
		@IntegerRes
		public static final int hide_password_duration = 2131361800;

		@IntegerRes
		public static final int show_password_duration = 2131361801;

		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 2131361802;
	}

	/**
	 * 202 string ids, 2131689472 through 2131689673. Every field is an int id, never the text;
	 * logging or concatenating a field prints the digits, and getting the words or any key text
	 * requires resolving the id against resources.
	 */
	public static final class string {

		/**
		 * Twenty-three names starting with an uppercase letter, N_A, six TrackType entries and
		 * sixteen VideoView entries, fill 2131689472 to 2131689494 ahead of a_cache (2131689495),
		 * because uppercase letters sort before lowercase.
		 */
		@StringRes
		public static final int N_A = 2131689472;

		/**
		 * The six TrackType strings, audio, metadata, subtitle, timedtext, unknown and video, are
		 * 2131689473 to 2131689478; TrackType_unknown falls between timedtext and video by
		 * spelling.
		 */
		@StringRes
		public static final int TrackType_audio = 2131689473;

		@StringRes
		public static final int TrackType_metadata = 2131689474;

		@StringRes
		public static final int TrackType_subtitle = 2131689475;

		@StringRes
		public static final int TrackType_timedtext = 2131689476;

		@StringRes
		public static final int TrackType_unknown = 2131689477;

		@StringRes
		public static final int TrackType_video = 2131689478;

		/**
		 * The sixteen VideoView strings group by name into six aspect-ratio labels (2131689479 to
		 * 2131689484), three error texts (2131689485 to 2131689487), four player names (2131689488
		 * to 2131689491) and three render names (2131689492 to 2131689494); VideoView_player_none
		 * and VideoView_render_none are different ids.
		 */
		@StringRes
		public static final int VideoView_ar_16_9_fit_parent = 2131689479;

		@StringRes
		public static final int VideoView_ar_4_3_fit_parent = 2131689480;

		@StringRes
		public static final int VideoView_ar_aspect_fill_parent = 2131689481;

		@StringRes
		public static final int VideoView_ar_aspect_fit_parent = 2131689482;

		@StringRes
		public static final int VideoView_ar_aspect_wrap_content = 2131689483;

		@StringRes
		public static final int VideoView_ar_match_parent = 2131689484;

		@StringRes
		public static final int VideoView_error_button = 2131689485;

		@StringRes
		public static final int VideoView_error_text_invalid_progressive_playback = 2131689486;

		@StringRes
		public static final int VideoView_error_text_unknown = 2131689487;

		@StringRes
		public static final int VideoView_player_AndroidMediaPlayer = 2131689488;

		@StringRes
		public static final int VideoView_player_IjkExoMediaPlayer = 2131689489;

		@StringRes
		public static final int VideoView_player_IjkMediaPlayer = 2131689490;

		@StringRes
		public static final int VideoView_player_none = 2131689491;

		@StringRes
		public static final int VideoView_render_none = 2131689492;

		@StringRes
		public static final int VideoView_render_surface_view = 2131689493;

		@StringRes
		public static final int VideoView_render_texture_view = 2131689494;

		@StringRes
		public static final int a_cache = 2131689495;

		@StringRes
		public static final int abc_action_bar_home_description = 2131689496;

		@StringRes
		public static final int abc_action_bar_up_description = 2131689497;

		@StringRes
		public static final int abc_action_menu_overflow_description = 2131689498;

		@StringRes
		public static final int abc_action_mode_done = 2131689499;

		@StringRes
		public static final int abc_activity_chooser_view_see_all = 2131689500;

		@StringRes
		public static final int abc_activitychooserview_choose_application = 2131689501;

		@StringRes
		public static final int abc_capital_off = 2131689502;

		@StringRes
		public static final int abc_capital_on = 2131689503;

		@StringRes
		public static final int abc_font_family_body_1_material = 2131689504;

		@StringRes
		public static final int abc_font_family_body_2_material = 2131689505;

		@StringRes
		public static final int abc_font_family_button_material = 2131689506;

		@StringRes
		public static final int abc_font_family_caption_material = 2131689507;

		@StringRes
		public static final int abc_font_family_display_1_material = 2131689508;

		@StringRes
		public static final int abc_font_family_display_2_material = 2131689509;

		@StringRes
		public static final int abc_font_family_display_3_material = 2131689510;

		@StringRes
		public static final int abc_font_family_display_4_material = 2131689511;

		@StringRes
		public static final int abc_font_family_headline_material = 2131689512;

		@StringRes
		public static final int abc_font_family_menu_material = 2131689513;

		@StringRes
		public static final int abc_font_family_subhead_material = 2131689514;

		@StringRes
		public static final int abc_font_family_title_material = 2131689515;

		@StringRes
		public static final int abc_search_hint = 2131689516;

		@StringRes
		public static final int abc_searchview_description_clear = 2131689517;

		@StringRes
		public static final int abc_searchview_description_query = 2131689518;

		@StringRes
		public static final int abc_searchview_description_search = 2131689519;

		@StringRes
		public static final int abc_searchview_description_submit = 2131689520;

		@StringRes
		public static final int abc_searchview_description_voice = 2131689521;

		@StringRes
		public static final int abc_shareactionprovider_share_with = 2131689522;

		@StringRes
		public static final int abc_shareactionprovider_share_with_application = 2131689523;

		@StringRes
		public static final int abc_toolbar_collapse_description = 2131689524;

		@StringRes
		public static final int app_name = 2131689525;

		@StringRes
		public static final int appbar_scrolling_view_behavior = 2131689526;

		@StringRes
		public static final int bit_rate = 2131689527;

		@StringRes
		public static final int bottom_sheet_behavior = 2131689528;

		@StringRes
		public static final int button = 2131689529;

		@StringRes
		public static final int call = 2131689530;

		@StringRes
		public static final int cancel = 2131689531;

		@StringRes
		public static final int character_counter_pattern = 2131689532;

		@StringRes
		public static final int close = 2131689533;

		/**
		 * com_crashlytics_android_build_id, default_web_client_id, firebase_database_url,
		 * gcm_defaultSenderId, gcm_sender_id, google_api_key, google_app_id,
		 * google_crash_reporting_api_key, google_storage_bucket and project_id are ids only; the
		 * identifiers, keys and addresses they name exist solely in resources, so nothing
		 * sensitive is readable from these ints.
		 */
		@StringRes
		public static final int com_crashlytics_android_build_id = 2131689534;

		@StringRes
		public static final int common_google_play_services_unknown_issue = 2131689535;

		@StringRes
		public static final int default_web_client_id = 2131689536;

		@StringRes
		public static final int desktop_version_url = 2131689537;

		/**
		 * The six dispatch strings run 2131689538 to 2131689543: dispatch, dispatch_complete,
		 * dispatch_complete_msg, dispatch_failed, dispatch_failed_msg and dispatch_warning_msg.
		 * Titles and messages are separate ids, so a dialog needs both members of a pair by name.
		 */
		@StringRes
		public static final int dispatch = 2131689538;

		@StringRes
		public static final int dispatch_complete = 2131689539;

		@StringRes
		public static final int dispatch_complete_msg = 2131689540;

		@StringRes
		public static final int dispatch_failed = 2131689541;

		@StringRes
		public static final int dispatch_failed_msg = 2131689542;

		@StringRes
		public static final int dispatch_warning_msg = 2131689543;

		@StringRes
		public static final int done = 2131689544;

		/**
		 * emailRegEx (2131689545) and passwordRegEx (2131689592) are ids of strings; the pattern
		 * text must be resolved before it can be compiled as a regular expression, since
		 * converting the int itself to a string yields only its digits.
		 */
		@StringRes
		public static final int emailRegEx = 2131689545;

		@StringRes
		public static final int email_username = 2131689546;

		@StringRes
		public static final int exit = 2131689547;

		@StringRes
		public static final int fast_forward = 2131689548;

		@StringRes
		public static final int fcm_fallback_notification_channel_label = 2131689549;

		@StringRes
		public static final int fill_in_all_fields = 2131689550;

		@StringRes
		public static final int firebase_database_url = 2131689551;

		@StringRes
		public static final int forgot_password = 2131689552;

		@StringRes
		public static final int fps = 2131689553;

		@StringRes
		public static final int fullscreen = 2131689554;

		@StringRes
		public static final int gcm_defaultSenderId = 2131689555;

		@StringRes
		public static final int gcm_sender_id = 2131689556;

		@StringRes
		public static final int google_api_key = 2131689557;

		@StringRes
		public static final int google_app_id = 2131689558;

		@StringRes
		public static final int google_crash_reporting_api_key = 2131689559;

		@StringRes
		public static final int google_storage_bucket = 2131689560;

		@StringRes
		public static final int ijkplayer_dummy = 2131689561;

		/**
		 * invalid_credentials (2131689562), request_error (2131689646) and status_change_error_msg
		 * with status_change_error_title (2131689661, 2131689662) are separate text ids for
		 * different failures; none of them is derived from another.
		 */
		@StringRes
		public static final int invalid_credentials = 2131689562;

		@StringRes
		public static final int live = 2131689563;

		@StringRes
		public static final int load_cost = 2131689564;

		/**
		 * log_in (2131689565), log_out (2131689566), logout_confirm (2131689567) and yes_logout
		 * (2131689673) are four separate strings; the confirmation text and its affirmative answer
		 * are far apart in value because of name order.
		 */
		@StringRes
		public static final int log_in = 2131689565;

		@StringRes
		public static final int log_out = 2131689566;

		@StringRes
		public static final int logout_confirm = 2131689567;

		/**
		 * media_information (2131689568) is followed by the mi_ strings at 2131689569 to
		 * 2131689585. The three mi__selected entries, spelled with two underscores, come first
		 * because the underscore (95) sorts before the b (98) of mi_bit_rate, which is 2131689572.
		 */
		@StringRes
		public static final int media_information = 2131689568;

		@StringRes
		public static final int mi__selected_audio_track = 2131689569;

		@StringRes
		public static final int mi__selected_subtitle_track = 2131689570;

		@StringRes
		public static final int mi__selected_video_track = 2131689571;

		@StringRes
		public static final int mi_bit_rate = 2131689572;

		@StringRes
		public static final int mi_channels = 2131689573;

		@StringRes
		public static final int mi_codec = 2131689574;

		@StringRes
		public static final int mi_frame_rate = 2131689575;

		@StringRes
		public static final int mi_language = 2131689576;

		@StringRes
		public static final int mi_length = 2131689577;

		@StringRes
		public static final int mi_media = 2131689578;

		@StringRes
		public static final int mi_pixel_format = 2131689579;

		@StringRes
		public static final int mi_player = 2131689580;

		@StringRes
		public static final int mi_profile_level = 2131689581;

		@StringRes
		public static final int mi_resolution = 2131689582;

		@StringRes
		public static final int mi_sample_rate = 2131689583;

		@StringRes
		public static final int mi_stream_fmt1 = 2131689584;

		@StringRes
		public static final int mi_type = 2131689585;

		@StringRes
		public static final int navigation_drawer_close = 2131689586;

		@StringRes
		public static final int navigation_drawer_open = 2131689587;

		@StringRes
		public static final int next = 2131689588;

		@StringRes
		public static final int no_cancel = 2131689589;

		@StringRes
		public static final int ok = 2131689590;

		@StringRes
		public static final int password = 2131689591;

		@StringRes
		public static final int passwordRegEx = 2131689592;

		@StringRes
		public static final int password_toggle_content_description = 2131689593;

		@StringRes
		public static final int path_password_eye = 2131689594;

		@StringRes
		public static final int path_password_eye_mask_strike_through = 2131689595;

		@StringRes
		public static final int path_password_eye_mask_visible = 2131689596;

		@StringRes
		public static final int path_password_strike_through = 2131689597;

		@StringRes
		public static final int play = 2131689598;

		@StringRes
		public static final int please_wait = 2131689599;

		/**
		 * The fourteen pref_key strings (2131689600 to 2131689613), eleven pref_summary strings
		 * (2131689614 to 2131689624) and eighteen pref_title strings (2131689625 to 2131689642) do
		 * not line up one to one. pref_key_last_directory, pref_key_pixel_format and
		 * pref_key_player have no summary here, and last_directory has no title either. No fixed
		 * offset maps a key to its title: enable_background_play goes from 2131689600 to
		 * 2131689625 (+25), using_opensl_es from 2131689613 to 2131689642 (+29).
		 */
		@StringRes
		public static final int pref_key_enable_background_play = 2131689600;

		@StringRes
		public static final int pref_key_enable_detached_surface_texture = 2131689601;

		@StringRes
		public static final int pref_key_enable_no_view = 2131689602;

		@StringRes
		public static final int pref_key_enable_surface_view = 2131689603;

		@StringRes
		public static final int pref_key_enable_texture_view = 2131689604;

		/**
		 * pref_key_last_directory (2131689605) is the id of the key text, not a directory path;
		 * the stored key is whatever string that id resolves to.
		 */
		@StringRes
		public static final int pref_key_last_directory = 2131689605;

		@StringRes
		public static final int pref_key_media_codec_handle_resolution_change = 2131689606;

		@StringRes
		public static final int pref_key_pixel_format = 2131689607;

		@StringRes
		public static final int pref_key_player = 2131689608;

		@StringRes
		public static final int pref_key_using_android_player = 2131689609;

		@StringRes
		public static final int pref_key_using_media_codec = 2131689610;

		@StringRes
		public static final int pref_key_using_media_codec_auto_rotate = 2131689611;

		@StringRes
		public static final int pref_key_using_mediadatasource = 2131689612;

		@StringRes
		public static final int pref_key_using_opensl_es = 2131689613;

		@StringRes
		public static final int pref_summary_enable_background_play = 2131689614;

		@StringRes
		public static final int pref_summary_enable_detached_surface_texture = 2131689615;

		@StringRes
		public static final int pref_summary_enable_no_view = 2131689616;

		@StringRes
		public static final int pref_summary_enable_surface_view = 2131689617;

		@StringRes
		public static final int pref_summary_enable_texture_view = 2131689618;

		@StringRes
		public static final int pref_summary_media_codec_handle_resolution_change = 2131689619;

		@StringRes
		public static final int pref_summary_using_android_player = 2131689620;

		@StringRes
		public static final int pref_summary_using_media_codec = 2131689621;

		@StringRes
		public static final int pref_summary_using_media_codec_auto_rotate = 2131689622;

		@StringRes
		public static final int pref_summary_using_mediadatasource = 2131689623;

		@StringRes
		public static final int pref_summary_using_opensl_es = 2131689624;

		@StringRes
		public static final int pref_title_enable_background_play = 2131689625;

		@StringRes
		public static final int pref_title_enable_detached_surface_texture = 2131689626;

		@StringRes
		public static final int pref_title_enable_no_view = 2131689627;

		@StringRes
		public static final int pref_title_enable_surface_view = 2131689628;

		@StringRes
		public static final int pref_title_enable_texture_view = 2131689629;

		/**
		 * pref_title_general, pref_title_ijkplayer_audio, pref_title_ijkplayer_video,
		 * pref_title_misc and pref_title_render_view (2131689630, 2131689631, 2131689632,
		 * 2131689634, 2131689637) are titles with no pref_key of the same suffix.
		 */
		@StringRes
		public static final int pref_title_general = 2131689630;

		@StringRes
		public static final int pref_title_ijkplayer_audio = 2131689631;

		@StringRes
		public static final int pref_title_ijkplayer_video = 2131689632;

		@StringRes
		public static final int pref_title_media_codec_handle_resolution_change = 2131689633;

		@StringRes
		public static final int pref_title_misc = 2131689634;

		@StringRes
		public static final int pref_title_pixel_format = 2131689635;

		@StringRes
		public static final int pref_title_player = 2131689636;

		@StringRes
		public static final int pref_title_render_view = 2131689637;

		@StringRes
		public static final int pref_title_using_android_player = 2131689638;

		@StringRes
		public static final int pref_title_using_media_codec = 2131689639;

		@StringRes
		public static final int pref_title_using_media_codec_auto_rotate = 2131689640;

		@StringRes
		public static final int pref_title_using_mediadatasource = 2131689641;

		@StringRes
		public static final int pref_title_using_opensl_es = 2131689642;

		@StringRes
		public static final int previous = 2131689643;

		@StringRes
		public static final int project_id = 2131689644;

		@StringRes
		public static final int recent = 2131689645;

		@StringRes
		public static final int request_error = 2131689646;

		@StringRes
		public static final int reset_password = 2131689647;

		@StringRes
		public static final int retry = 2131689648;

		@StringRes
		public static final int rewind = 2131689649;

		@StringRes
		public static final int sample = 2131689650;

		@StringRes
		public static final int search = 2131689651;

		@StringRes
		public static final int search_menu_title = 2131689652;

		/**
		 * seek_cost, seek_load_cost and load_cost (2131689653, 2131689654, 2131689564) are three
		 * separate strings despite overlapping names; seek_load_cost is not built from the other
		 * two.
		 */
		@StringRes
		public static final int seek_cost = 2131689653;

		@StringRes
		public static final int seek_load_cost = 2131689654;

		@StringRes
		public static final int select_an_item = 2131689655;

		@StringRes
		public static final int settings = 2131689656;

		@StringRes
		public static final int share_video = 2131689657;

		/**
		 * shared_preference_key (2131689658) is the id of a string, so the name used to open
		 * stored preferences is the resolved text, not this number.
		 */
		@StringRes
		public static final int shared_preference_key = 2131689658;

		@StringRes
		public static final int show_info = 2131689659;

		@StringRes
		public static final int status_bar_notification_info_overflow = 2131689660;

		@StringRes
		public static final int status_change_error_msg = 2131689661;

		@StringRes
		public static final int status_change_error_title = 2131689662;

		@StringRes
		public static final int tcp_speed = 2131689663;

		@StringRes
		public static final int title_activity = 2131689664;

		/**
		 * toggle_player, toggle_ratio and toggle_render (2131689665 to 2131689667) are text ids
		 * paired by name with the VideoView player, aspect-ratio and render strings, but no
		 * numeric link joins them.
		 */
		@StringRes
		public static final int toggle_player = 2131689665;

		@StringRes
		public static final int toggle_ratio = 2131689666;

		@StringRes
		public static final int toggle_render = 2131689667;

		@StringRes
		public static final int tracks = 2131689668;

		@StringRes
		public static final int try_desktop_version = 2131689669;

		@StringRes
		public static final int v_cache = 2131689670;

		@StringRes
		public static final int vdec = 2131689671;

		@StringRes
		public static final int warning = 2131689672;

		/**
		 * yes_logout (2131689673) is the last and highest string id, closing a class whose values
		 * step by exactly one from 2131689472.
		 */
		@StringRes
		public static final int yes_logout = 2131689673;
	}
}
