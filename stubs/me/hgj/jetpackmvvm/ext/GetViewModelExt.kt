// Stand-in for JetpackMvvm: the view model class named by a page's first type argument.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(page: Any): VM {
    var type = page.javaClass.genericSuperclass
    var clazz: Class<*>? = page.javaClass
    // This stub walks up the superclasses; JetpackMvvm casts only the direct superclass's generic
    // type.
    while (type !is ParameterizedType) {
        clazz = clazz?.superclass
        type = clazz?.genericSuperclass
    }
    return type.actualTypeArguments[0] as VM
}
