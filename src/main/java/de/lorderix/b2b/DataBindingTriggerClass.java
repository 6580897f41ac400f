/*
 * An empty class with no members, holding no state or behaviour.
 */
package de.lorderix.b2b;

public class DataBindingTriggerClass {
}
