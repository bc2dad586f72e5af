/*
 * Holds a single constant, _all, set to zero.
 */
package com.galrarex.ultracharging;

public class BR {
  public static final int _all = 0;
}
