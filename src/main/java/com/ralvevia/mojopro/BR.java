package com.ralvevia.mojopro;

/**
 * Data binding ids of the layout variables, in the order DataBinderMapperImpl's InnerBrLookup
 * lists them.
 */
public class BR {
  /**
   * Id 0 stands for every property. Id 1 is the viewModel id that QueueItemBindingImpl.setVariable
   * accepts.
   */
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int viewModelConnexion = 2;

  public static final int viewModelItemMission = 3;
}
