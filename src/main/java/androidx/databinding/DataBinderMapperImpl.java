/*
 * Resolves layouts and binding classes by reflection. getDataBinder turns the layout's resource
 * entry name into a class name and tries each package, first with the BindingImpl suffix and then
 * with Binding. It skips abstract classes and builds the first match through its
 * (DataBindingComponent, View) constructor. getLayoutId goes the other way and reads a layout id
 * back from a root tag through a static field of R.layout.
 */
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

/**
 * Maps each binding layout to its binding class: layout {@code item_user} to
 * {@code <package>.databinding.ItemUserBindingImpl} (or {@code ItemUserBinding} when it has no Impl),
 * in the app's packages, by the layout's root tag {@code layout/item_user_0}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Searched in order, and the first package with a usable class wins.
     */
    private static final String[] PACKAGES = {"com.brivalio.v.show", "com.garrilix.qws", "com.garrilix.common"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        String className = toClassName(name);
        for (String pkg : PACKAGES) {
            for (String suffix : new String[] {"BindingImpl", "Binding"}) {
                try {
                    Class<?> clazz = Class.forName(pkg + ".databinding." + className + suffix);
                    if (java.lang.reflect.Modifier.isAbstract(clazz.getModifiers())) {
                        continue;
                    }
                    Constructor<?> constructor = clazz.getConstructor(DataBindingComponent.class, View.class);
                    return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
                } catch (ClassNotFoundException | NoSuchMethodException ignored) {
                    // not this package
                } catch (ReflectiveOperationException e) {
                    // A failing constructor surfaces its own cause rather than the reflection
                    // wrapper.
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tag "layout/item_user_0" gives the name "item_user", the text between the prefix and
        // the last underscore. Other tag shapes, or a name with no R.layout field, give 0.
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 0) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        try {
            return com.brivalio.v.show.R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private static String toClassName(String layoutName) {
        StringBuilder builder = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                // For example, "item_user" becomes "ItemUser". Empty parts from doubled
                // underscores are skipped.
                builder.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return builder.toString();
    }
}
