package ir.tapsell.plus;

/**
 * Tells whether an optional SDK is on the class path.
 */
public final class ClassUtils {
    private ClassUtils() {
    }

    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
