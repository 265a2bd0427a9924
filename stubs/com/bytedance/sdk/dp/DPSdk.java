// Stand-in for the ByteDance content SDK (com.bytedance.sdk.dp, not served): the SDK is ready at
// once, and its factory makes the draw (short video) and news widgets, which show plain placeholders.
package com.bytedance.sdk.dp;

public final class DPSdk {
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory() {
        @Override
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            return new DPDrawWidget(params);
        }

        @Override
        public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
            return new DPNewsWidget(params);
        }
    };

    private DPSdk() {
    }

    /**
     * Fixed true in this stub; the real SDK returns true only once its init has succeeded.
     */
    public static boolean isInitSuccess() {
        return true;
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
