/*
 * A static initializer creates one unreferenced Singletons instance and one shared Marker.
 */
package holders;

public class Singletons {
    
    public static final Marker marker;

    static {
        new Singletons();
        marker = new Marker();
    }
    
    public static class Marker{}
}
