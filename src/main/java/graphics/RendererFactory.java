/*
 * Builds and returns a separate new HardwareRenderer on every call, with no configuration applied.
 */
package graphics;

import android.graphics.HardwareRenderer;

public abstract class RendererFactory {
    public static HardwareRenderer createRenderer() {
        return new HardwareRenderer();
    }
}
