/*
 * Declares an empty public class with no members.
 */
package com.galrarex.ultracharging;

public class DataBindingTriggerClass {
}
