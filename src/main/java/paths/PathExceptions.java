/*
 * Builds an InvalidPathException from the offending path and reason; the standard constructor
 * throws NullPointerException if either is null.
 */
package paths;

import java.nio.file.InvalidPathException;

public abstract class PathExceptions {
    public static InvalidPathException newInvalidPathException(String path, String reason) {
        return new InvalidPathException(path, reason);
    }
}
