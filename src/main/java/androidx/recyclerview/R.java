package androidx.recyclerview;

public final class R {

    public static final class attr {
        public static int fastScrollEnabled = 2130969131;
        public static int fastScrollHorizontalThumbDrawable = 2130969132;
        public static int fastScrollHorizontalTrackDrawable = 2130969133;
        public static int fastScrollVerticalThumbDrawable = 2130969134;
        public static int fastScrollVerticalTrackDrawable = 2130969135;
        public static int layoutManager = 2130969318;
        public static int recyclerViewStyle = 2130969685;
        public static int reverseLayout = 2130969697;
        public static int spanCount = 2130969781;
        public static int stackFromEnd = 2130969796;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165465;
        public static int fastscroll_margin = 2131165466;
        public static int fastscroll_minimum_range = 2131165467;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165556;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165557;
        public static int item_touch_helper_swipe_escape_velocity = 2131165558;

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131428245;

        private id() {
        }
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 0x00000001;
        public static int RecyclerView_android_descendantFocusability = 0x00000002;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 0x00000003;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
        public static int RecyclerView_layoutManager = 0x00000008;
        public static int RecyclerView_reverseLayout = 0x00000009;
        public static int RecyclerView_spanCount = 0x0000000a;
        public static int RecyclerView_stackFromEnd = 0x0000000b;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969318, 2130969697, 2130969781, 2130969796};

        private styleable() {
        }
    }

    private R() {
    }
}
