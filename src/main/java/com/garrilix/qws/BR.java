package com.garrilix.qws;

/** Ids of the bindable variables of the qws layouts; {@code all} (0) stands for every property. */
public class BR {
  public static final int all = 0;

  public static final int click = 1;

  public static final int ctrl = 2;

  public static final int viewModel = 3;
}
