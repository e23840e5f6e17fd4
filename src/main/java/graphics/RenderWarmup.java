/*
 * Offers a static warmUp call whose empty body performs no work.
 */
package graphics;

public abstract class RenderWarmup {
    public static void warmUp() {
    }
}
