// Stand-in for the AndroidX data binding runtime: maps a layout to its binding class.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id of a root tag such as "layout/item_user_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);
}
