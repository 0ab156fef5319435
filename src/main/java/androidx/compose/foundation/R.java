package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class string {
        public static int autofill = 2132082741;
        public static int tooltip_description = 2132083819;
        public static int tooltip_label = 2132083820;

        private string() {
        }
    }
}
