/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.galrarex.ultracharging.Activities;

public class ButterKnife {
}
