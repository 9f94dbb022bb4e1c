/*
 * Declares the app's C2D_MESSAGE permission name as a string constant.
 */
package ir.gallalin.pooldarsho;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="ir.gallalin.pooldarsho.permission.C2D_MESSAGE";
  }
}
