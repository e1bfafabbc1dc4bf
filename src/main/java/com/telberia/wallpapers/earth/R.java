package com.telberia.wallpapers.earth;

public final class R {
    public static final class array {
        public static final int colorsPref=0x7f060001;
        public static final int colorsPrefLabels=0x7f060000;
        public static final int texturesPref=0x7f060003;
        public static final int texturesPrefLabels=0x7f060002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int earth_pink_trans=0x7f020000;
        public static final int earth_two_colors=0x7f020001;
        public static final int earthmap_clouds=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int starts_sky=0x7f020004;
        public static final int terra=0x7f020005;
        public static final int terra_night=0x7f020006;
    }
    public static final class id {
        public static final int adLayout=0x7f090002;
        public static final int glSurface=0x7f090001;
        public static final int mainLayout=0x7f090000;
        public static final int menuajustes=0x7f090009;
        public static final int menufondo=0x7f090008;
        public static final int menusalir=0x7f09000a;
        public static final int prefsLayout=0x7f090007;
        public static final int seekBarPrefBarContainer=0x7f090006;
        public static final int seekBarPrefUnitsLeft=0x7f090005;
        public static final int seekBarPrefUnitsRight=0x7f090003;
        public static final int seekBarPrefValue=0x7f090004;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int seek_bar_preference=0x7f030001;
        public static final int settings=0x7f030002;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int app_settings=0x7f050001;
        public static final int menu_ajustes=0x7f050005;
        public static final int menu_fondo=0x7f050004;
        public static final int menu_salir=0x7f050006;
        public static final int pref_back=0x7f05000d;
        public static final int pref_back_desc=0x7f05000e;
        public static final int pref_fixed=0x7f050007;
        public static final int pref_fixed_desc=0x7f050008;
        public static final int pref_hd=0x7f05000f;
        public static final int pref_hd_desc=0x7f050010;
        public static final int pref_texture=0x7f05000b;
        public static final int pref_texture_desc=0x7f05000c;
        public static final int pref_turn=0x7f050011;
        public static final int pref_turn_desc=0x7f050012;
        public static final int pref_zoom=0x7f050009;
        public static final int pref_zoom_desc=0x7f05000a;
        public static final int wallpaper_author=0x7f050002;
        public static final int wallpaper_description=0x7f050003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
        public static final int styles=0x7f040001;
        public static final int wallpaper=0x7f040002;
    }
}
