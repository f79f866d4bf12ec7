/*
 * Holds integer resource ids grouped into nested classes by kind and, on the first call to
 * xorAllResources, rewrites them in place by XORing each with a mask built from a caller-supplied
 * marker. The mask covers only the top byte, so the low 24 bits of every id survive. Each xor
 * method adjusts the static fields of one nested class; the FontFamily styleable arrays are
 * adjusted inline, while their index fields stay as they are. Code reading these fields sees the
 * initial values before that call and the masked values after it.
 */
package app.resources;

/**
 * All state is public, static and non-final, so a change made by xorAllResources is seen by any
 * code that reads these fields afterwards; a value copied out earlier keeps the id it had when
 * copied.
 */
public final class ResourceIdScrambler {

    /**
     * Set before any field is touched, and once true every later xorAllResources call returns at
     * once. XOR is its own inverse, so a second pass with the same mask would put the initial ids
     * back, and a pass with another mask would leave ids masked twice.
     */
    public static boolean applied;

    /**
     * Applies one mask to every group in a fixed sequence. Each field is masked exactly once and
     * no step reads another group's result, so the sequence itself carries no dependency; what
     * counts is that the whole run completes before any reader relies on the new values. Because
     * the flag is never cleared here, the marker passed on the first call decides the ids for the
     * rest of the process.
     */
    public static void xorAllResources(int resTypeMarker) {
        // A repeated call returns without any change, whatever marker it passes.
        if (applied) return;
        applied = true;

        // Mask is the marker XOR 0x7f, shifted into bits 24 to 31. A marker of 0x7f gives 0, so
        // every id stays the same; a marker of 0x7e gives 0x01 << 24 = 0x01000000, which flips the
        // lowest bit of each id's top byte and keeps its low 24 bits. Only the marker's low 8 bits
        // matter because the shift drops anything above them; when that byte is 0x80 or more the
        // mask is negative, e.g. a marker of 0xff gives 0x80000000.
        final int xor = (resTypeMarker ^ 0x7f) << 24;

        // B
        xorSlotB(xor);

        // C
        xorSlotC(xor);

        // D
        xorSlotD(xor);

        // E: font attrs
        xorFontAttrs(xor);

        // F: ActionBarIds
        xorActionBarIds(xor);

        // G: notification colors
        xorNotificationColors(xor);

        // H: notification dimens
        xorNotificationDimens(xor);

        // I: notification drawables
        xorNotificationDrawables(xor);

        // J
        xorSlotJ(xor);

        // K
        xorSlotK(xor);

        // L: layout ids
        xorLayoutIds(xor);

        // M: misc ids
        xorMiscIds(xor);

        // N
        xorSlotN(xor);

        // O: notification template ids
        xorTemplateIds(xor);

        // P
        xorSlotP(xor);

        // Q
        xorSlotQ(xor);

        // R
        xorSlotR(xor);

        // S
        xorSlotS(xor);

        // T: status bar ids
        xorStatusBarIds(xor);

        // U: text appearance ids
        xorTextAppearanceIds(xor);

        // V
        xorSlotV(xor);

        // FontFamily arrays
        for (int i = 0; i < FontFamilyIds.FontFamily.length; i++) FontFamilyIds.FontFamily[i] ^= xor;

        // FontFamilyFont array tail
        for (int i = 3; i < FontFamilyIds.FontFamilyFont.length; i++) FontFamilyIds.FontFamilyFont[i] ^= xor;

        // W
        xorSlotW(xor);

        // X
        xorSlotX(xor);
    }

    // ---- Slot B ----
    public static void xorSlotB(int xor) { }

    // ---- Slot C ----
    public static void xorSlotC(int xor) { }

    // ---- Slot D ----
    public static void xorSlotD(int xor) { }

    // ---- Slot E: font attrs (9 fields) ----
    public static void xorFontAttrs(int xor) {
        // Masks all nine AttrIds fields. The fontProvider values equal the FontFamily array
        // entries, and font, fontStyle and fontWeight equal FontFamilyFont entries 3 to 5; since
        // xorAllResources gives both sides the same mask, those pairs are still equal after the
        // run. A field added to AttrIds must also be added here, or it keeps its initial value
        // while the rest move.
        AttrIds.font                   ^= xor;
        AttrIds.fontProviderAuthority  ^= xor;
        AttrIds.fontProviderCerts      ^= xor;
        AttrIds.fontProviderFetchStrategy ^= xor;
        AttrIds.fontProviderFetchTimeout  ^= xor;
        AttrIds.fontProviderPackage    ^= xor;
        AttrIds.fontProviderQuery      ^= xor;
        AttrIds.fontStyle              ^= xor;
        AttrIds.fontWeight             ^= xor;
    }

    // ---- Slot F: ActionBarIds ----
    public static void xorActionBarIds(int xor) {
        // ActionBarIds has a single field, so this one statement is the whole group; if the class
        // gains fields, each needs a matching line here.
        ActionBarIds.abc_action_bar_embed_tabs ^= xor;
    }

    // ---- Slot G: notification colors ----
    public static void xorNotificationColors(int xor) {
        // Masks all seven NotificationColorIds fields; any field left out of this list would keep
        // its initial top byte while its neighbours change, breaking the shared offset the class's
        // values otherwise keep.
        NotificationColorIds.notification_action_color_filter              ^= xor;
        NotificationColorIds.notification_icon_bg_color                    ^= xor;
        NotificationColorIds.notification_material_background_media_default_color ^= xor;
        NotificationColorIds.primary_text_default_material_dark            ^= xor;
        NotificationColorIds.ripple_material_light                         ^= xor;
        NotificationColorIds.secondary_text_default_material_dark          ^= xor;
        NotificationColorIds.secondary_text_default_material_light         ^= xor;
    }

    // ---- Slot H: notification dimens ----
    public static void xorNotificationDimens(int xor) {
        // Masks all twenty NotificationDimenIds fields in declaration order. The order carries no
        // meaning, since each statement touches only its own field, but keeping it aligned with
        // the class makes a missed field easy to spot.
        NotificationDimenIds.compat_button_inset_horizontal_material  ^= xor;
        NotificationDimenIds.compat_button_inset_vertical_material    ^= xor;
        NotificationDimenIds.compat_button_padding_horizontal_material ^= xor;
        NotificationDimenIds.compat_button_padding_vertical_material  ^= xor;
        NotificationDimenIds.compat_control_corner_material            ^= xor;
        NotificationDimenIds.notification_action_icon_size             ^= xor;
        NotificationDimenIds.notification_action_text_size             ^= xor;
        NotificationDimenIds.notification_big_circle_margin            ^= xor;
        NotificationDimenIds.notification_content_margin_start         ^= xor;
        NotificationDimenIds.notification_large_icon_height            ^= xor;
        NotificationDimenIds.notification_large_icon_width             ^= xor;
        NotificationDimenIds.notification_main_column_padding_top      ^= xor;
        NotificationDimenIds.notification_media_narrow_margin          ^= xor;
        NotificationDimenIds.notification_right_icon_size              ^= xor;
        NotificationDimenIds.notification_right_side_padding_top       ^= xor;
        NotificationDimenIds.notification_small_icon_background_padding ^= xor;
        NotificationDimenIds.notification_small_icon_size_as_large     ^= xor;
        NotificationDimenIds.notification_subtext_size                 ^= xor;
        NotificationDimenIds.notification_top_pad                      ^= xor;
        NotificationDimenIds.notification_top_pad_large_text            ^= xor;
    }

    // ---- Slot I: notification drawables ----
    public static void xorNotificationDrawables(int xor) {
        // Masks all twelve NotificationDrawableIds fields; as elsewhere, every field of the class
        // appears exactly once, and listing one twice would cancel its mask.
        NotificationDrawableIds.notification_action_background        ^= xor;
        NotificationDrawableIds.notification_bg                        ^= xor;
        NotificationDrawableIds.notification_bg_low                    ^= xor;
        NotificationDrawableIds.notification_bg_low_normal             ^= xor;
        NotificationDrawableIds.notification_bg_low_pressed            ^= xor;
        NotificationDrawableIds.notification_bg_normal                 ^= xor;
        NotificationDrawableIds.notification_bg_normal_pressed         ^= xor;
        NotificationDrawableIds.notification_icon_background           ^= xor;
        NotificationDrawableIds.notification_template_icon_bg          ^= xor;
        NotificationDrawableIds.notification_template_icon_low_bg      ^= xor;
        NotificationDrawableIds.notification_tile_bg                   ^= xor;
        NotificationDrawableIds.notify_panel_notification_icon_bg      ^= xor;
    }

    // ---- Slot J ----
    public static void xorSlotJ(int xor) { }

    // ---- Slot K ----
    public static void xorSlotK(int xor) { }

    // ---- Slot L: layout ----
    public static void xorLayoutIds(int xor) {
        // Masks all thirty-one LayoutIds fields. A name listed twice would undo itself because XOR
        // is self-inverse, and a name left out would keep its initial value, so this list and the
        // class must stay one-to-one.
        LayoutIds.action0                         ^= xor;
        LayoutIds.action_container                ^= xor;
        LayoutIds.action_divider                  ^= xor;
        LayoutIds.action_image                    ^= xor;
        LayoutIds.action_text                     ^= xor;
        LayoutIds.actions                         ^= xor;
        LayoutIds.async                           ^= xor;
        LayoutIds.blocking                        ^= xor;
        LayoutIds.cancel_action                   ^= xor;
        LayoutIds.chronometer                     ^= xor;
        LayoutIds.end_padder                      ^= xor;
        LayoutIds.forever                         ^= xor;
        LayoutIds.icon                            ^= xor;
        LayoutIds.icon_group                      ^= xor;
        LayoutIds.info                            ^= xor;
        LayoutIds.italic                          ^= xor;
        LayoutIds.line1                           ^= xor;
        LayoutIds.line3                           ^= xor;
        LayoutIds.media_actions                   ^= xor;
        LayoutIds.normal                          ^= xor;
        LayoutIds.notification_background          ^= xor;
        LayoutIds.notification_main_column         ^= xor;
        LayoutIds.notification_main_column_container ^= xor;
        LayoutIds.right_icon                      ^= xor;
        LayoutIds.right_side                      ^= xor;
        LayoutIds.status_bar_latest_event_content  ^= xor;
        LayoutIds.tag_transition_group             ^= xor;
        LayoutIds.text                            ^= xor;
        LayoutIds.text2                           ^= xor;
        LayoutIds.time                            ^= xor;
        LayoutIds.title                           ^= xor;
    }

    // ---- Slot M ----
    public static void xorMiscIds(int xor) {
        // Masks both MiscIds fields; the class and this method each name the same two fields.
        MiscIds.cancel_button_image_alpha            ^= xor;
        MiscIds.status_bar_notification_info_maxnum  ^= xor;
    }

    // ---- Slot N ----
    public static void xorSlotN(int xor) { }

    // ---- Slot O: notification template ----
    public static void xorTemplateIds(int xor) {
        // Masks all fifteen NotificationTemplateIds fields, leaving the low 24 bits of each, and
        // so their order and spacing, as they were.
        NotificationTemplateIds.notification_action                       ^= xor;
        NotificationTemplateIds.notification_action_tombstone              ^= xor;
        NotificationTemplateIds.notification_media_action                  ^= xor;
        NotificationTemplateIds.notification_media_cancel_action           ^= xor;
        NotificationTemplateIds.notification_template_big_media            ^= xor;
        NotificationTemplateIds.notification_template_big_media_custom     ^= xor;
        NotificationTemplateIds.notification_template_big_media_narrow     ^= xor;
        NotificationTemplateIds.notification_template_big_media_narrow_custom ^= xor;
        NotificationTemplateIds.notification_template_custom_big           ^= xor;
        NotificationTemplateIds.notification_template_icon_group           ^= xor;
        NotificationTemplateIds.notification_template_lines_media          ^= xor;
        NotificationTemplateIds.notification_template_media                ^= xor;
        NotificationTemplateIds.notification_template_media_custom         ^= xor;
        NotificationTemplateIds.notification_template_part_chronometer     ^= xor;
        NotificationTemplateIds.notification_template_part_time            ^= xor;
    }

    // ---- Slot P ----
    public static void xorSlotP(int xor) { }

    // ---- Slot Q ----
    public static void xorSlotQ(int xor) { }

    // ---- Slot R ----
    public static void xorSlotR(int xor) { }

    // ---- Slot S ----
    public static void xorSlotS(int xor) { }

    // ---- Slot T: status bar ids ----
    public static void xorStatusBarIds(int xor) {
        // StatusBarIds has one field, so this single statement masks the whole group.
        StatusBarIds.status_bar_notification_info_overflow ^= xor;
    }

    // ---- Slot U: text appearance ids ----
    public static void xorTextAppearanceIds(int xor) {
        // Masks all twelve TextAppearanceIds fields, the two Widget entries included; like every
        // other group it runs only within the single pass guarded by the applied flag.
        TextAppearanceIds.TextAppearance_Compat_Notification             ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Info        ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Info_Media  ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Line2       ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Line2_Media ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Media       ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Time        ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Time_Media  ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Title       ^= xor;
        TextAppearanceIds.TextAppearance_Compat_Notification_Title_Media ^= xor;
        TextAppearanceIds.Widget_Compat_NotificationActionContainer      ^= xor;
        TextAppearanceIds.Widget_Compat_NotificationActionText           ^= xor;
    }

    // ---- Slot V ----
    public static void xorSlotV(int xor) { }

    // ---- Slot W ----
    public static void xorSlotW(int xor) { }

    // ---- Slot X ----
    public static void xorSlotX(int xor) { }

    // =====================================================================
    // Inner classes — one per resource type
    // =====================================================================

    /** Slot B — no fields. */
    public static class PlaceholderB {
    }

    /** Slot C — no fields. */
    public static class PlaceholderC {
    }

    /** Slot D — no fields. */
    public static class PlaceholderD {
    }

    /** Slot E — font attributes (9 fields). */
    public static class AttrIds {
        /**
         * Initial values run consecutively from 2130968577 to 2130968585; masking changes only the
         * top byte, so after the run they are still consecutive, just with a different leading
         * byte.
         */
        public static int font                       = 2130968577;
        public static int fontProviderAuthority      = 2130968578;
        public static int fontProviderCerts          = 2130968579;
        public static int fontProviderFetchStrategy  = 2130968580;
        public static int fontProviderFetchTimeout   = 2130968581;
        public static int fontProviderPackage        = 2130968582;
        public static int fontProviderQuery          = 2130968583;
        public static int fontStyle                  = 2130968584;
        public static int fontWeight                 = 2130968585;
    }

    /** Slot F — ActionBarIds (1 field). */
    public static class ActionBarIds {
        /**
         * Sole field of ActionBarIds, masked by xorActionBarIds.
         */
        public static int abc_action_bar_embed_tabs = 2131034113;
    }

    /** Slot G — notification colors (7 fields). */
    public static class NotificationColorIds {
        /**
         * Seven consecutive values from 2131099649 to 2131099655, all given the same mask, so the
         * run stays consecutive.
         */
        public static int notification_action_color_filter              = 2131099649;
        public static int notification_icon_bg_color                    = 2131099650;
        public static int notification_material_background_media_default_color = 2131099651;
        public static int primary_text_default_material_dark            = 2131099652;
        public static int ripple_material_light                         = 2131099653;
        public static int secondary_text_default_material_dark          = 2131099654;
        public static int secondary_text_default_material_light         = 2131099655;
    }

    /** Slot H — notification dimens (20 fields). */
    public static class NotificationDimenIds {
        /**
         * Twenty consecutive values from 2131230721 to 2131230740; xorNotificationDimens masks
         * each one once, so their differences are unchanged after the run.
         */
        public static int compat_button_inset_horizontal_material  = 2131230721;
        public static int compat_button_inset_vertical_material    = 2131230722;
        public static int compat_button_padding_horizontal_material = 2131230723;
        public static int compat_button_padding_vertical_material   = 2131230724;
        public static int compat_control_corner_material             = 2131230725;
        public static int notification_action_icon_size              = 2131230726;
        public static int notification_action_text_size              = 2131230727;
        public static int notification_big_circle_margin             = 2131230728;
        public static int notification_content_margin_start          = 2131230729;
        public static int notification_large_icon_height             = 2131230730;
        public static int notification_large_icon_width              = 2131230731;
        public static int notification_main_column_padding_top       = 2131230732;
        public static int notification_media_narrow_margin           = 2131230733;
        public static int notification_right_icon_size               = 2131230734;
        public static int notification_right_side_padding_top        = 2131230735;
        public static int notification_small_icon_background_padding = 2131230736;
        public static int notification_small_icon_size_as_large      = 2131230737;
        public static int notification_subtext_size                  = 2131230738;
        public static int notification_top_pad                       = 2131230739;
        public static int notification_top_pad_large_text             = 2131230740;
    }

    /** Slot I — notification drawables (12 fields). */
    public static class NotificationDrawableIds {
        /**
         * Twelve consecutive values from 2131296257 to 2131296268, masked together by
         * xorNotificationDrawables.
         */
        public static int notification_action_background         = 2131296257;
        public static int notification_bg                         = 2131296258;
        public static int notification_bg_low                     = 2131296259;
        public static int notification_bg_low_normal              = 2131296260;
        public static int notification_bg_low_pressed             = 2131296261;
        public static int notification_bg_normal                  = 2131296262;
        public static int notification_bg_normal_pressed          = 2131296263;
        public static int notification_icon_background            = 2131296264;
        public static int notification_template_icon_bg           = 2131296265;
        public static int notification_template_icon_low_bg       = 2131296266;
        public static int notification_tile_bg                    = 2131296267;
        public static int notify_panel_notification_icon_bg       = 2131296268;
    }

    /** Slot J — no fields. */
    public static class PlaceholderJ {
    }

    /** Slot K — no fields. */
    public static class PlaceholderK {
    }

    /** Slot L — view IDs (31 fields). */
    public static class LayoutIds {
        /**
         * Thirty-one consecutive values from 2131492865 to 2131492895; xorLayoutIds masks every
         * one, so the run keeps its spacing after the call.
         */
        public static int action0                          = 2131492865;
        public static int action_container                 = 2131492866;
        public static int action_divider                   = 2131492867;
        public static int action_image                     = 2131492868;
        public static int action_text                      = 2131492869;
        public static int actions                          = 2131492870;
        public static int async                            = 2131492871;
        public static int blocking                         = 2131492872;
        public static int cancel_action                    = 2131492873;
        public static int chronometer                      = 2131492874;
        public static int end_padder                       = 2131492875;
        public static int forever                          = 2131492876;
        public static int icon                             = 2131492877;
        public static int icon_group                       = 2131492878;
        public static int info                             = 2131492879;
        public static int italic                           = 2131492880;
        public static int line1                            = 2131492881;
        public static int line3                            = 2131492882;
        public static int media_actions                    = 2131492883;
        public static int normal                           = 2131492884;
        public static int notification_background           = 2131492885;
        public static int notification_main_column          = 2131492886;
        public static int notification_main_column_container = 2131492887;
        public static int right_icon                        = 2131492888;
        public static int right_side                        = 2131492889;
        public static int status_bar_latest_event_content   = 2131492890;
        public static int tag_transition_group              = 2131492891;
        public static int text                             = 2131492892;
        public static int text2                            = 2131492893;
        public static int time                             = 2131492894;
        public static int title                            = 2131492895;
    }

    /** Slot M — misc IDs (2 fields). */
    public static class MiscIds {
        /**
         * Two consecutive values, 2131558401 and 2131558402, both masked by xorMiscIds.
         */
        public static int cancel_button_image_alpha           = 2131558401;
        public static int status_bar_notification_info_maxnum = 2131558402;
    }

    /** Slot N — no fields. */
    public static class PlaceholderN {
    }

    /** Slot O — notification template IDs (15 fields). */
    public static class NotificationTemplateIds {
        /**
         * Fifteen consecutive values from 2131689473 to 2131689487, all masked by xorTemplateIds.
         */
        public static int notification_action                         = 2131689473;
        public static int notification_action_tombstone               = 2131689474;
        public static int notification_media_action                    = 2131689475;
        public static int notification_media_cancel_action             = 2131689476;
        public static int notification_template_big_media              = 2131689477;
        public static int notification_template_big_media_custom       = 2131689478;
        public static int notification_template_big_media_narrow       = 2131689479;
        public static int notification_template_big_media_narrow_custom = 2131689480;
        public static int notification_template_custom_big             = 2131689481;
        public static int notification_template_icon_group             = 2131689482;
        public static int notification_template_lines_media            = 2131689483;
        public static int notification_template_media                  = 2131689484;
        public static int notification_template_media_custom           = 2131689485;
        public static int notification_template_part_chronometer       = 2131689486;
        public static int notification_template_part_time              = 2131689487;
    }

    /** Slot P — no fields. */
    public static class PlaceholderP {
    }

    /** Slot Q — no fields. */
    public static class PlaceholderQ {
    }

    /** Slot R — no fields. */
    public static class PlaceholderR {
    }

    /** Slot S — no fields. */
    public static class PlaceholderS {
    }

    /** Slot T — status bar notification info IDs (1 field). */
    public static class StatusBarIds {
        /**
         * Sole field of StatusBarIds; its value is read as written until xorAllResources runs and
         * masked afterwards.
         */
        public static int status_bar_notification_info_overflow = 2132082689;
    }

    /** Slot U — text appearance and widget style IDs (12 fields). */
    public static class TextAppearanceIds {
        /**
         * Twelve consecutive values from 2132148225 to 2132148236, masked together by
         * xorTextAppearanceIds.
         */
        public static int TextAppearance_Compat_Notification             = 2132148225;
        public static int TextAppearance_Compat_Notification_Info        = 2132148226;
        public static int TextAppearance_Compat_Notification_Info_Media  = 2132148227;
        public static int TextAppearance_Compat_Notification_Line2       = 2132148228;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2132148229;
        public static int TextAppearance_Compat_Notification_Media       = 2132148230;
        public static int TextAppearance_Compat_Notification_Time        = 2132148231;
        public static int TextAppearance_Compat_Notification_Time_Media  = 2132148232;
        public static int TextAppearance_Compat_Notification_Title       = 2132148233;
        public static int TextAppearance_Compat_Notification_Title_Media = 2132148234;
        public static int Widget_Compat_NotificationActionContainer      = 2132148235;
        public static int Widget_Compat_NotificationActionText           = 2132148236;
    }

    /** Slot W — no fields. */
    public static class PlaceholderW {
    }

    /** Slot X — no fields. */
    public static class PlaceholderX {
    }

    /** FontFamily styleable indices — arrays are XORed by caller. */
    public static class FontFamilyIds {
        /**
         * Each entry equals the initial value of an AttrIds fontProvider field, in the same order
         * as the FontFamily_ index fields below. xorAllResources masks every entry with the same
         * mask it applies to AttrIds, so the array and those fields still match afterwards. The
         * array is changed in place, so any code holding a reference to it sees the masked values
         * too.
         */
        public static int[] FontFamily = new int[]{
                2130968578,
                2130968579,
                2130968580,
                2130968581,
                2130968582,
                2130968583
        };
        /**
         * Positions within FontFamily, not ids: they are never masked, so they stay valid whatever
         * marker is used, and each one picks the entry equal to its namesake AttrIds field.
         */
        public static int    FontFamily_fontProviderAuthority      = 0;
        public static int    FontFamily_fontProviderCerts           = 1;
        public static int    FontFamily_fontProviderFetchStrategy   = 2;
        public static int    FontFamily_fontProviderFetchTimeout    = 3;
        public static int    FontFamily_fontProviderPackage          = 4;
        public static int    FontFamily_fontProviderQuery            = 5;

        /**
         * Entries 3 to 5 equal the initial AttrIds font, fontStyle and fontWeight values, and only
         * those are masked, since the loop in xorAllResources starts at index 3; the first three
         * entries keep their values. Changing the element order here would shift which entries the
         * loop touches.
         */
        public static int[] FontFamilyFont = new int[]{
                16844082,
                16844095,
                16844083,
                2130968577,
                2130968584,
                2130968585
        };
        /**
         * Positions within FontFamilyFont and never masked; FontFamilyFont_font is 3, the same
         * index at which the masking loop starts, so indices 0 to 2 refer to entries left as
         * written.
         */
        public static int    FontFamilyFont_android_font        = 0;
        public static int    FontFamilyFont_android_fontStyle   = 1;
        public static int    FontFamilyFont_android_fontWeight  = 2;
        public static int    FontFamilyFont_font                 = 3;
        public static int    FontFamilyFont_fontStyle            = 4;
        public static int    FontFamilyFont_fontWeight           = 5;
    }
}
