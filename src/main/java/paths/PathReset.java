/*
 * Offers a static reset call whose empty body changes no state.
 */
package paths;

public abstract class PathReset {
    public static void reset() {
    }
}
