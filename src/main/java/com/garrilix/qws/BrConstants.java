package com.garrilix.qws;

/** Ids of further bindable variables of the qws layouts; {@code all} (0) stands for every property. */
public class BrConstants {
  public static final int all = 0;

  public static final int callback = 4;

  public static final int click = 1;

  public static final int headUrl = 5;

  public static final int item = 6;

  public static final int pageEvents = 7;
}
