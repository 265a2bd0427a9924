package com.garrilix.qws;

/** Ids of the bindable variables of the qws layouts; {@code _all} (0) stands for every property. */
public class BR {
  public static final int _all = 0;

  /**
   * Each number picks one binding variable and must stay unique. A binding sets a variable by
   * matching these numbers.
   */
  public static final int callback = 4;

  public static final int click = 1;

  public static final int ctrl = 2;

  public static final int headUrl = 5;

  public static final int item = 6;

  public static final int pageEvents = 7;

  public static final int viewModel = 3;
}
