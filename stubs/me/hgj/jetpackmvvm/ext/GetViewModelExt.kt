// Stand-in for JetpackMvvm: the view model class named by a page's first type argument.
package me.hgj.jetpackmvvm.ext

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): VM {
    var type = obj.javaClass.genericSuperclass
    var clazz: Class<*>? = obj.javaClass
    while (type !is ParameterizedType) {
        clazz = clazz?.superclass
        type = clazz?.genericSuperclass
    }
    return type.actualTypeArguments[0] as VM
}
