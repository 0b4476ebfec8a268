/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.tordazo.DrawSonic;

public class DataBindingTriggerClass {}
