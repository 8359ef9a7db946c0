/*
 * Declares an empty class with no fields or methods.
 */
package me.welrebex.factions.faction;

public class Properties {
}
