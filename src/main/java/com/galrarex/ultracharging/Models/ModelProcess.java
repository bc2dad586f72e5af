package com.galrarex.ultracharging.Models;

/**
 * An app entry handed to onClickProcess; nothing reads any of its members yet.
 */
public class ModelProcess {
}
