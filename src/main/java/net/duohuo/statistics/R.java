package net.duohuo.statistics;

/**
 * 自动生成的资源类，用于在代码中引用资源
 */
public final class R {
    private R() {}

    public static final class id {
        /**
         * （Value：
         * 2131296482）
         */
        public static final int analysys_tag_view_id = 2131296482;

        private id() {}
    }

    public static final class string {
        /**
         * App的名字
         */
        public static final int app_name = 2131820702;

        private string() {}
    }
}
