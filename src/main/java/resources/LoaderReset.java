/*
 * Offers a static reset call whose empty body changes no state.
 */
package resources;

public abstract class LoaderReset {
    public static void reset() {
    }
}
