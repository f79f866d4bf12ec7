/*
 * Rewrites, in place, the resource ids held in static int fields and in two int arrays, so that
 * their top byte changes from 0x7f to a byte the caller chooses. applyAll builds one XOR mask from
 * the requested package byte and passes it to an apply method for each nested id holder. It then
 * XORs the two FontAttrs arrays itself. XOR with the same mask undoes itself, so the static
 * initialized flag is what stops a second pass from restoring the old ids. Every id is shared
 * mutable state: code that reads an id before applyAll runs sees the 0x7f form, and code that
 * reads it afterwards sees the shifted form.
 */
package app.ui.resources;

public final class ResourceIdXor {
    /**
     * The first applyAll call sets this, and nothing here resets it. It is public, so setting it
     * to true before any call makes applyAll do nothing at all.
     */
    public static boolean initialized;

    /**
     * Moves every resource id from package byte 0x7f to the given package byte.
     * Only the first call has an effect.
     */
    public static void applyAll(int packageId) {
        // A second pass with the same mask would XOR every id back to its 0x7f value. A pass with
        // a different mask would leave ids under neither package byte. So repeat calls must stop
        // here.
        if (initialized) {
            return;
        }
        initialized = true;
        // Only the low 8 bits of packageId ^ 0x7f reach the mask, because the shift moves them
        // into bits 24 to 31 and drops anything higher. Example: packageId 0x80 gives 0x80 ^ 0x7f
        // = 0xff and a mask of 0xff000000, so AttrIds.font 0x7f040001 becomes 0x80040001.
        // packageId 0x7f gives mask 0 and changes nothing; 0x17f also gives 0, because bit 8 is
        // shifted out. The low 24 bits of the mask are always zero, so the lower three bytes of an
        // id never change.
        int mask = (packageId ^ 0x7f) << 24;
        // Each call below touches its own set of fields, so the order of the calls does not change
        // the result. Each field is XORed exactly once per applyAll.
        applyAnims(mask);
        applyAnimators(mask);
        applyArrays(mask);
        applyFontAttrs(mask);
        applyActionBarAttrs(mask);
        applyColors(mask);
        applyDimens(mask);
        applyDrawables(mask);
        applyFonts(mask);
        applyFractions(mask);
        applyViewIds(mask);
        applyIntegers(mask);
        applyInterpolators(mask);
        applyLayouts(mask);
        applyMenus(mask);
        applyMipmaps(mask);
        applyPlurals(mask);
        applyRaws(mask);
        applyBarStyles(mask);
        applyTextAppearances(mask);
        applyStyleables(mask);
        // FontFamily holds int values, not links to the AttrIds fields, so it must be shifted here
        // separately from applyFontAttrs.
        for (int index = 0; index < FontAttrs.FontFamily.length; index++) {
            FontAttrs.FontFamily[index] ^= mask;
        }
        // The first three entries are framework attributes and keep their ids.
        for (int index = 3; index < FontAttrs.FontFamilyFont.length; index++) {
            // Entries 3 to 5 equal AttrIds.font, fontStyle and fontWeight. applyFontAttrs shifted
            // those fields with the same mask, so the array and the fields still hold equal values
            // afterwards.
            FontAttrs.FontFamilyFont[index] ^= mask;
        }
        applyTransitions(mask);
        applyXmls(mask);
    }

    public static void applyAnims(int i) {
    }

    public static void applyAnimators(int i) {
    }

    public static void applyArrays(int i) {
    }

    public static void applyFonts(int i) {
    }

    public static void applyFractions(int i) {
    }

    public static void applyInterpolators(int i) {
    }

    public static void applyMenus(int i) {
    }

    public static void applyMipmaps(int i) {
    }

    public static void applyPlurals(int i) {
    }

    public static void applyRaws(int i) {
    }

    public static void applyStyleables(int i) {
    }

    public static void applyTransitions(int i) {
    }

    public static void applyXmls(int i) {
    }

    /**
     * Shifts all nine AttrIds fields. Like every apply method it is public and has no guard, so
     * calling it outside applyAll, or calling it twice, changes these fields without changing the
     * FontAttrs arrays that hold the same values.
     */
    public static void applyFontAttrs(int i) {
        AttrIds.font ^= i;
        AttrIds.fontProviderAuthority ^= i;
        AttrIds.fontProviderCerts ^= i;
        AttrIds.fontProviderFetchStrategy ^= i;
        AttrIds.fontProviderFetchTimeout ^= i;
        AttrIds.fontProviderPackage ^= i;
        AttrIds.fontProviderQuery ^= i;
        AttrIds.fontStyle ^= i;
        // i ^ x gives the same result as the ^= form used on the lines above.
        AttrIds.fontWeight = i ^ AttrIds.fontWeight;
    }

    public static void applyActionBarAttrs(int i) {
        BoolIds.abc_action_bar_embed_tabs = i ^ BoolIds.abc_action_bar_embed_tabs;
    }

    public static void applyColors(int i) {
        ColorIds.notification_action_color_filter ^= i;
        ColorIds.notification_icon_bg_color ^= i;
        ColorIds.notification_material_background_media_default_color ^= i;
        ColorIds.primary_text_default_material_dark ^= i;
        ColorIds.ripple_material_light ^= i;
        ColorIds.secondary_text_default_material_dark ^= i;
        ColorIds.secondary_text_default_material_light = i ^ ColorIds.secondary_text_default_material_light;
    }

    public static void applyDimens(int i) {
        DimenIds.compat_button_inset_horizontal_material ^= i;
        DimenIds.compat_button_inset_vertical_material ^= i;
        DimenIds.compat_button_padding_horizontal_material ^= i;
        DimenIds.compat_button_padding_vertical_material ^= i;
        DimenIds.compat_control_corner_material ^= i;
        DimenIds.notification_action_icon_size ^= i;
        DimenIds.notification_action_text_size ^= i;
        DimenIds.notification_big_circle_margin ^= i;
        DimenIds.notification_content_margin_start ^= i;
        DimenIds.notification_large_icon_height ^= i;
        DimenIds.notification_large_icon_width ^= i;
        DimenIds.notification_main_column_padding_top ^= i;
        DimenIds.notification_media_narrow_margin ^= i;
        DimenIds.notification_right_icon_size ^= i;
        DimenIds.notification_right_side_padding_top ^= i;
        DimenIds.notification_small_icon_background_padding ^= i;
        DimenIds.notification_small_icon_size_as_large ^= i;
        DimenIds.notification_subtext_size ^= i;
        DimenIds.notification_top_pad ^= i;
        DimenIds.notification_top_pad_large_text = i ^ DimenIds.notification_top_pad_large_text;
    }

    public static void applyDrawables(int i) {
        DrawableIds.notification_action_background ^= i;
        DrawableIds.notification_bg ^= i;
        DrawableIds.notification_bg_low ^= i;
        DrawableIds.notification_bg_low_normal ^= i;
        DrawableIds.notification_bg_low_pressed ^= i;
        DrawableIds.notification_bg_normal ^= i;
        DrawableIds.notification_bg_normal_pressed ^= i;
        DrawableIds.notification_icon_background ^= i;
        DrawableIds.notification_template_icon_bg ^= i;
        DrawableIds.notification_template_icon_low_bg ^= i;
        DrawableIds.notification_tile_bg ^= i;
        DrawableIds.notify_panel_notification_icon_bg = i ^ DrawableIds.notify_panel_notification_icon_bg;
    }

    /**
     * Each of the 31 ViewIds fields is XORed once here. A field added to ViewIds but not to this
     * list would keep package byte 0x7f after applyAll, and the same holds for every other holder
     * and its apply method.
     */
    public static void applyViewIds(int i) {
        ViewIds.action0 ^= i;
        ViewIds.action_container ^= i;
        ViewIds.action_divider ^= i;
        ViewIds.action_image ^= i;
        ViewIds.action_text ^= i;
        ViewIds.actions ^= i;
        ViewIds.async ^= i;
        ViewIds.blocking ^= i;
        ViewIds.cancel_action ^= i;
        ViewIds.chronometer ^= i;
        ViewIds.end_padder ^= i;
        ViewIds.forever ^= i;
        ViewIds.icon ^= i;
        ViewIds.icon_group ^= i;
        ViewIds.info ^= i;
        ViewIds.italic ^= i;
        ViewIds.line1 ^= i;
        ViewIds.line3 ^= i;
        ViewIds.media_actions ^= i;
        ViewIds.normal ^= i;
        ViewIds.notification_background ^= i;
        ViewIds.notification_main_column ^= i;
        ViewIds.notification_main_column_container ^= i;
        ViewIds.right_icon ^= i;
        ViewIds.right_side ^= i;
        ViewIds.status_bar_latest_event_content ^= i;
        ViewIds.tag_transition_group ^= i;
        ViewIds.text ^= i;
        ViewIds.text2 ^= i;
        ViewIds.time ^= i;
        ViewIds.title = i ^ ViewIds.title;
    }

    public static void applyIntegers(int i) {
        IntegerIds.cancel_button_image_alpha ^= i;
        IntegerIds.status_bar_notification_info_maxnum = i ^ IntegerIds.status_bar_notification_info_maxnum;
    }

    public static void applyLayouts(int i) {
        NotificationLayoutIds.notification_action ^= i;
        NotificationLayoutIds.notification_action_tombstone ^= i;
        NotificationLayoutIds.notification_media_action ^= i;
        NotificationLayoutIds.notification_media_cancel_action ^= i;
        NotificationLayoutIds.notification_template_big_media ^= i;
        NotificationLayoutIds.notification_template_big_media_custom ^= i;
        NotificationLayoutIds.notification_template_big_media_narrow ^= i;
        NotificationLayoutIds.notification_template_big_media_narrow_custom ^= i;
        NotificationLayoutIds.notification_template_custom_big ^= i;
        NotificationLayoutIds.notification_template_icon_group ^= i;
        NotificationLayoutIds.notification_template_lines_media ^= i;
        NotificationLayoutIds.notification_template_media ^= i;
        NotificationLayoutIds.notification_template_media_custom ^= i;
        NotificationLayoutIds.notification_template_part_chronometer ^= i;
        NotificationLayoutIds.notification_template_part_time = i ^ NotificationLayoutIds.notification_template_part_time;
    }

    public static void applyBarStyles(int i) {
        StatusBarStyleIds.status_bar_notification_info_overflow = i ^ StatusBarStyleIds.status_bar_notification_info_overflow;
    }

    public static void applyTextAppearances(int i) {
        TextAppearanceIds.TextAppearance_Compat_Notification ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Info ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Info_Media ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Line2 ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Line2_Media ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Media ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Time ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Time_Media ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Title ^= i;
        TextAppearanceIds.TextAppearance_Compat_Notification_Title_Media ^= i;
        TextAppearanceIds.Widget_Compat_NotificationActionContainer ^= i;
        TextAppearanceIds.Widget_Compat_NotificationActionText = i ^ TextAppearanceIds.Widget_Compat_NotificationActionText;
    }

    public static class AnimIds {
    }

    public static class AnimatorIds {
    }

    public static class ArrayIds {
    }

    /**
     * The values run from 0x7f040001 to 0x7f040009, so all nine share package byte 0x7f and the
     * next byte 0x04. applyFontAttrs changes only the top byte.
     */
    public static class AttrIds {
        public static int font = 2130968577;
        public static int fontProviderAuthority = 2130968578;
        public static int fontProviderCerts = 2130968579;
        public static int fontProviderFetchStrategy = 2130968580;
        public static int fontProviderFetchTimeout = 2130968581;
        public static int fontProviderPackage = 2130968582;
        public static int fontProviderQuery = 2130968583;
        public static int fontStyle = 2130968584;
        public static int fontWeight = 2130968585;
    }

    /**
     * Its single id is 0x7f050001.
     */
    public static class BoolIds {
        public static int abc_action_bar_embed_tabs = 2131034113;
    }

    /**
     * The ids run from 0x7f060001 to 0x7f060007.
     */
    public static class ColorIds {
        public static int notification_action_color_filter = 2131099649;
        public static int notification_icon_bg_color = 2131099650;
        public static int notification_material_background_media_default_color = 2131099651;
        public static int primary_text_default_material_dark = 2131099652;
        public static int ripple_material_light = 2131099653;
        public static int secondary_text_default_material_dark = 2131099654;
        public static int secondary_text_default_material_light = 2131099655;
    }

    /**
     * The twenty ids run from 0x7f080001 to 0x7f080014.
     */
    public static class DimenIds {
        public static int compat_button_inset_horizontal_material = 2131230721;
        public static int compat_button_inset_vertical_material = 2131230722;
        public static int compat_button_padding_horizontal_material = 2131230723;
        public static int compat_button_padding_vertical_material = 2131230724;
        public static int compat_control_corner_material = 2131230725;
        public static int notification_action_icon_size = 2131230726;
        public static int notification_action_text_size = 2131230727;
        public static int notification_big_circle_margin = 2131230728;
        public static int notification_content_margin_start = 2131230729;
        public static int notification_large_icon_height = 2131230730;
        public static int notification_large_icon_width = 2131230731;
        public static int notification_main_column_padding_top = 2131230732;
        public static int notification_media_narrow_margin = 2131230733;
        public static int notification_right_icon_size = 2131230734;
        public static int notification_right_side_padding_top = 2131230735;
        public static int notification_small_icon_background_padding = 2131230736;
        public static int notification_small_icon_size_as_large = 2131230737;
        public static int notification_subtext_size = 2131230738;
        public static int notification_top_pad = 2131230739;
        public static int notification_top_pad_large_text = 2131230740;
    }

    /**
     * The ids run from 0x7f090001 to 0x7f09000c.
     */
    public static class DrawableIds {
        public static int notification_action_background = 2131296257;
        public static int notification_bg = 2131296258;
        public static int notification_bg_low = 2131296259;
        public static int notification_bg_low_normal = 2131296260;
        public static int notification_bg_low_pressed = 2131296261;
        public static int notification_bg_normal = 2131296262;
        public static int notification_bg_normal_pressed = 2131296263;
        public static int notification_icon_background = 2131296264;
        public static int notification_template_icon_bg = 2131296265;
        public static int notification_template_icon_low_bg = 2131296266;
        public static int notification_tile_bg = 2131296267;
        public static int notify_panel_notification_icon_bg = 2131296268;
    }

    public static class FontIds {
    }

    public static class FractionIds {
    }

    /**
     * The ids run from 0x7f0c0001 to 0x7f0c001f, which is one id for each of the 31 fields.
     */
    public static class ViewIds {
        public static int action0 = 2131492865;
        public static int action_container = 2131492866;
        public static int action_divider = 2131492867;
        public static int action_image = 2131492868;
        public static int action_text = 2131492869;
        public static int actions = 2131492870;
        public static int async = 2131492871;
        public static int blocking = 2131492872;
        public static int cancel_action = 2131492873;
        public static int chronometer = 2131492874;
        public static int end_padder = 2131492875;
        public static int forever = 2131492876;
        public static int icon = 2131492877;
        public static int icon_group = 2131492878;
        public static int info = 2131492879;
        public static int italic = 2131492880;
        public static int line1 = 2131492881;
        public static int line3 = 2131492882;
        public static int media_actions = 2131492883;
        public static int normal = 2131492884;
        public static int notification_background = 2131492885;
        public static int notification_main_column = 2131492886;
        public static int notification_main_column_container = 2131492887;
        public static int right_icon = 2131492888;
        public static int right_side = 2131492889;
        public static int status_bar_latest_event_content = 2131492890;
        public static int tag_transition_group = 2131492891;
        public static int text = 2131492892;
        public static int text2 = 2131492893;
        public static int time = 2131492894;
        public static int title = 2131492895;
    }

    /**
     * The ids are 0x7f0d0001 and 0x7f0d0002.
     */
    public static class IntegerIds {
        public static int cancel_button_image_alpha = 2131558401;
        public static int status_bar_notification_info_maxnum = 2131558402;
    }

    public static class InterpolatorIds {
    }

    /**
     * The ids run from 0x7f0f0001 to 0x7f0f000f.
     */
    public static class NotificationLayoutIds {
        public static int notification_action = 2131689473;
        public static int notification_action_tombstone = 2131689474;
        public static int notification_media_action = 2131689475;
        public static int notification_media_cancel_action = 2131689476;
        public static int notification_template_big_media = 2131689477;
        public static int notification_template_big_media_custom = 2131689478;
        public static int notification_template_big_media_narrow = 2131689479;
        public static int notification_template_big_media_narrow_custom = 2131689480;
        public static int notification_template_custom_big = 2131689481;
        public static int notification_template_icon_group = 2131689482;
        public static int notification_template_lines_media = 2131689483;
        public static int notification_template_media = 2131689484;
        public static int notification_template_media_custom = 2131689485;
        public static int notification_template_part_chronometer = 2131689486;
        public static int notification_template_part_time = 2131689487;
    }

    public static class MenuIds {
    }

    public static class MipmapIds {
    }

    public static class PluralsIds {
    }

    public static class RawIds {
    }

    /**
     * Its single id is 0x7f150001.
     */
    public static class StatusBarStyleIds {
        public static int status_bar_notification_info_overflow = 2132082689;
    }

    /**
     * The ids run from 0x7f160001 to 0x7f16000c.
     */
    public static class TextAppearanceIds {
        public static int TextAppearance_Compat_Notification = 2132148225;
        public static int TextAppearance_Compat_Notification_Info = 2132148226;
        public static int TextAppearance_Compat_Notification_Info_Media = 2132148227;
        public static int TextAppearance_Compat_Notification_Line2 = 2132148228;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2132148229;
        public static int TextAppearance_Compat_Notification_Media = 2132148230;
        public static int TextAppearance_Compat_Notification_Time = 2132148231;
        public static int TextAppearance_Compat_Notification_Time_Media = 2132148232;
        public static int TextAppearance_Compat_Notification_Title = 2132148233;
        public static int TextAppearance_Compat_Notification_Title_Media = 2132148234;
        public static int Widget_Compat_NotificationActionContainer = 2132148235;
        public static int Widget_Compat_NotificationActionText = 2132148236;
    }

    /**
     * The int fields here are indices into the two arrays, not resource ids, so applyAll leaves
     * them unchanged. For example, FontFamily_fontProviderQuery is 5 and picks FontFamily[5],
     * which equals AttrIds.fontProviderQuery.
     */
    public static class FontAttrs {
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 1;
        public static int FontFamilyFont_android_fontWeight = 2;
        public static int FontFamilyFont_font = 3;
        public static int FontFamilyFont_fontStyle = 4;
        public static int FontFamilyFont_fontWeight = 5;
        /**
         * The six values, in order, equal AttrIds.fontProviderAuthority through fontProviderQuery.
         * They stay equal after applyAll, because both are shifted by the same mask.
         */
        public static int[] FontFamily = {2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        /**
         * Indices 0 to 2, which the FontFamilyFont_android_* constants name, hold values whose top
         * byte is 0x01, not 0x7f; for example 16844082 is 0x01010532. That is why the loop in
         * applyAll starts at index 3.
         */
        public static int[] FontFamilyFont = {16844082, 16844095, 16844083, 2130968577, 2130968584, 2130968585};
    }

    public static class TransitionIds {
    }

    public static class XmlIds {
    }
}
