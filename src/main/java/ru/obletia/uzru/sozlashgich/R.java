package ru.obletia.uzru.sozlashgich;

public final class R {
    private R() {}

    public static final class color {
        public static int md_theme_dark_background = 2131034821;
        public static int md_theme_dark_error = 2131034822;
        public static int md_theme_dark_errorContainer = 2131034823;
        public static int md_theme_dark_inverseOnSurface = 2131034824;
        public static int md_theme_dark_inversePrimary = 2131034825;
        public static int md_theme_dark_inverseSurface = 2131034826;
        public static int md_theme_dark_onBackground = 2131034827;
        public static int md_theme_dark_onError = 2131034828;
        public static int md_theme_dark_onErrorContainer = 2131034829;
        public static int md_theme_dark_onPrimary = 2131034830;
        public static int md_theme_dark_onPrimaryContainer = 2131034831;
        public static int md_theme_dark_onSecondary = 2131034832;
        public static int md_theme_dark_onSecondaryContainer = 2131034833;
        public static int md_theme_dark_onSurface = 2131034834;
        public static int md_theme_dark_onSurfaceVariant = 2131034835;
        public static int md_theme_dark_onTertiary = 2131034836;
        public static int md_theme_dark_onTertiaryContainer = 2131034837;
        public static int md_theme_dark_outline = 2131034838;
        public static int md_theme_dark_primary = 2131034839;
        public static int md_theme_dark_primaryContainer = 2131034840;
        public static int md_theme_dark_secondary = 2131034841;
        public static int md_theme_dark_secondaryContainer = 2131034842;
        public static int md_theme_dark_shadow = 2131034843;
        public static int md_theme_dark_surface = 2131034844;
        public static int md_theme_dark_surfaceTint = 2131034845;
        public static int md_theme_dark_surfaceTintColor = 2131034846;
        public static int md_theme_dark_surfaceVariant = 2131034847;
        public static int md_theme_dark_tertiary = 2131034848;
        public static int md_theme_dark_tertiaryContainer = 2131034849;
        public static int md_theme_light_background = 2131034850;
        public static int md_theme_light_error = 2131034851;
        public static int md_theme_light_errorContainer = 2131034852;
        public static int md_theme_light_inverseOnSurface = 2131034853;
        public static int md_theme_light_inversePrimary = 2131034854;
        public static int md_theme_light_inverseSurface = 2131034855;
        public static int md_theme_light_onBackground = 2131034856;
        public static int md_theme_light_onError = 2131034857;
        public static int md_theme_light_onErrorContainer = 2131034858;
        public static int md_theme_light_onPrimary = 2131034859;
        public static int md_theme_light_onPrimaryContainer = 2131034860;
        public static int md_theme_light_onSecondary = 2131034861;
        public static int md_theme_light_onSecondaryContainer = 2131034862;
        public static int md_theme_light_onSurface = 2131034863;
        public static int md_theme_light_onSurfaceVariant = 2131034864;
        public static int md_theme_light_onTertiary = 2131034865;
        public static int md_theme_light_onTertiaryContainer = 2131034866;
        public static int md_theme_light_outline = 2131034867;
        public static int md_theme_light_primary = 2131034868;
        public static int md_theme_light_primaryContainer = 2131034869;
        public static int md_theme_light_secondary = 2131034870;
        public static int md_theme_light_secondaryContainer = 2131034871;
        public static int md_theme_light_shadow = 2131034872;
        public static int md_theme_light_surface = 2131034873;
        public static int md_theme_light_surfaceTint = 2131034874;
        public static int md_theme_light_surfaceTintColor = 2131034875;
        public static int md_theme_light_surfaceVariant = 2131034876;
        public static int md_theme_light_tertiary = 2131034877;
        public static int md_theme_light_tertiaryContainer = 2131034878;
        public static int seed = 2131034950;
        public static int sel_m3_switch_thumb = 2131034951;
        public static int sel_m3_switch_track = 2131034952;

        private color() {}
    }

    public static final class drawable {
        public static int app_icon = 2131165306;
        public static int default_image = 2131165338;
        public static int delete = 2131165339;
        public static int heart = 2131165347;
        public static int icon_1 = 2131165366;
        public static int icon_2 = 2131165367;
        public static int logo_128 = 2131165370;
        public static int menu = 2131165392;
        public static int nazad = 2131165431;
        public static int outline_person_outline_24 = 2131165447;
        public static int p_policy = 2131165448;
        public static int splash = 2131165449;
        public static int tools_icons_1 = 2131165451;
        public static int tools_icons_2 = 2131165452;
        public static int tools_icons_3 = 2131165453;
        public static int tools_icons_4 = 2131165454;
        public static int tools_icons_5 = 2131165455;
        public static int ui_m3_switch_thumb = 2131165458;
        public static int ui_m3_switch_track = 2131165459;
        public static int up_down = 2131165460;

        private drawable() {}
    }

    public static final class id {
        public static int _app_bar = 2131230734;
        public static int _coordinator = 2131230735;
        public static int _drawer = 2131230736;
        public static int _nav_view = 2131230737;
        public static int _toolbar = 2131230738;
        public static int adContainerView = 2131230795;
        public static int divider = 2131230891;
        public static int imageview = 2131230957;
        public static int imageview1 = 2131230958;
        public static int imageview2 = 2131230959;
        public static int imageview3 = 2131230960;
        public static int imageview4 = 2131230961;
        public static int imageview5 = 2131230962;
        public static int imageview_copy = 2131230963;
        public static int imageview_faworite = 2131230964;
        public static int imageview_share = 2131230965;
        public static int imageview_speech = 2131230966;
        public static int linear = 2131230985;
        public static int linear1 = 2131230986;
        public static int linear2 = 2131230987;
        public static int linear4 = 2131230988;
        public static int linear5 = 2131230989;
        public static int linear50 = 2131230990;
        public static int linear6 = 2131230991;
        public static int linear7 = 2131230992;
        public static int linear8 = 2131230993;
        public static int linear_favorites = 2131230994;
        public static int linear_policy = 2131230995;
        public static int linear_rate = 2131230996;
        public static int linear_share = 2131230997;
        public static int linear_tab_1 = 2131230998;
        public static int linear_tab_2 = 2131230999;
        public static int main = 2131231003;
        public static int navD = 2131231063;
        public static int recyclerview1 = 2131231125;
        public static int recyclerview2 = 2131231126;
        public static int splash_activity_image = 2131231175;
        public static int splash_activity_title = 2131231176;
        public static int textview = 2131231229;
        public static int textview1 = 2131231230;
        public static int textview2 = 2131231231;
        public static int textview23 = 2131231232;
        public static int textview24 = 2131231233;
        public static int textview25 = 2131231234;
        public static int textview26 = 2131231235;
        public static int textview3 = 2131231236;
        public static int textview_1 = 2131231237;
        public static int textview_2 = 2131231238;
        public static int textview_id = 2131231239;
        public static int timer = 2131231241;
        public static int tools = 2131231246;

        private id() {}
    }

    public static final class integer {
        public static int google_play_services_version = 2131296265;

        private integer() {}
    }

    public static final class layout {
        public static int _drawer_main = 2131427328;
        public static int activity_splash = 2131427357;
        public static int faw = 2131427377;
        public static int faworites = 2131427378;
        public static int main = 2131427386;
        public static int post = 2131427440;
        public static int words = 2131427446;
        public static int words2 = 2131427447;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131623964;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131689483;
        public static int SplashTheme = 2131689883;

        private style() {}
    }
}
