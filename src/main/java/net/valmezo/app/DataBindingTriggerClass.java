package net.valmezo.app;

/**
 * Empty class that triggers DataBinding code generation.
 */
public class DataBindingTriggerClass {
}
