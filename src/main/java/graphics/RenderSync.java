/*
 * Offers a static sync call whose empty body does nothing when invoked.
 */
package graphics;

public abstract class RenderSync {
    public static void sync() {
    }
}
