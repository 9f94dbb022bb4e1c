package ir.tapsell.plus;

/**
 * Marks classes whose names and members are called from outside Java (Unity), so a shrinker must
 * keep them as they are.
 */
public interface NoProguard {
}
