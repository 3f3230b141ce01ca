package com.rd.pageindicatorview;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {}
        public static final int piv_animationDuration = 2130903482;
        public static final int piv_animationType = 2130903483;
        public static final int piv_autoVisibility = 2130903484;
        public static final int piv_count = 2130903485;
        public static final int piv_dynamicCount = 2130903486;
        public static final int piv_interactiveAnimation = 2130903487;
        public static final int piv_orientation = 2130903488;
        public static final int piv_padding = 2130903489;
        public static final int piv_radius = 2130903490;
        public static final int piv_rtl_mode = 2130903491;
        public static final int piv_scaleFactor = 2130903492;
        public static final int piv_select = 2130903493;
        public static final int piv_selectedColor = 2130903494;
        public static final int piv_strokeWidth = 2130903495;
        public static final int piv_unselectedColor = 2130903496;
        public static final int piv_viewPager = 2130903497;
    }

    public static final class id {
        private id() {}
        public static final int auto = 2131230758;
        public static final int color = 2131230805;
        public static final int drop = 2131230832;
        public static final int fill = 2131230845;
        public static final int horizontal = 2131230864;
        public static final int none = 2131230926;
        public static final int off = 2131230932;
        public static final int on = 2131230933;
        public static final int scale = 2131230967;
        public static final int slide = 2131230991;
        public static final int swap = 2131231013;
        public static final int thinWorm = 2131231029;
        public static final int vertical = 2131231071;
        public static final int worm = 2131231079;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] PageIndicatorView = {
                attr.piv_animationDuration,
                attr.piv_animationType,
                attr.piv_autoVisibility,
                attr.piv_count,
                attr.piv_dynamicCount,
                attr.piv_interactiveAnimation,
                attr.piv_orientation,
                attr.piv_padding,
                attr.piv_radius,
                attr.piv_rtl_mode,
                attr.piv_scaleFactor,
                attr.piv_select,
                attr.piv_selectedColor,
                attr.piv_strokeWidth,
                attr.piv_unselectedColor,
                attr.piv_viewPager
        };

        public static final int PageIndicatorView_piv_animationDuration = 0;
        public static final int PageIndicatorView_piv_animationType = 1;
        public static final int PageIndicatorView_piv_autoVisibility = 2;
        public static final int PageIndicatorView_piv_count = 3;
        public static final int PageIndicatorView_piv_dynamicCount = 4;
        public static final int PageIndicatorView_piv_interactiveAnimation = 5;
        public static final int PageIndicatorView_piv_orientation = 6;
        public static final int PageIndicatorView_piv_padding = 7;
        public static final int PageIndicatorView_piv_radius = 8;
        public static final int PageIndicatorView_piv_rtl_mode = 9;
        public static final int PageIndicatorView_piv_scaleFactor = 10;
        public static final int PageIndicatorView_piv_select = 11;
        public static final int PageIndicatorView_piv_selectedColor = 12;
        public static final int PageIndicatorView_piv_strokeWidth = 13;
        public static final int PageIndicatorView_piv_unselectedColor = 14;
        public static final int PageIndicatorView_piv_viewPager = 15;
    }
}
