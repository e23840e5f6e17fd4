/*
 * Declares an empty abstract type in the values package, with no members.
 */
package values;

public abstract class ValueContainer {
}
