/*
 * Returns a separate new ResourcesLoader on every call, with no resource providers added.
 */
package resources;

import android.content.res.loader.ResourcesLoader;

public abstract class LoaderFactory {
    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }
}
