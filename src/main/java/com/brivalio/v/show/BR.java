package com.brivalio.v.show;

/** Ids of the data binding variables of the app's layouts. */
public class BR {
    /**
     * Field id 0 stands for every property at once. The other ids are the variable ids the
     * bindings switch on in setVariable.
     */
    public static final int _all = 0;
    public static final int click = 1;
    public static final int vm = 2;
    public static final int showClose = 3;
    public static final int signType = 4;
}
