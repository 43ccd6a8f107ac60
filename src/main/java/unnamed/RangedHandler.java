package unnamed;

/**
 * Handles requests and holds min and max bounds fixed at construction; the order of the two bounds
 * is not checked.
 */
public abstract class RangedHandler {

    public final int min;
    public final int max;

    public RangedHandler(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public abstract void handle(Request request);

}
