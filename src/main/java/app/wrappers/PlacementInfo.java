/*
 * Holds a LogisticsInfo reference with an index and a position, all set once by the constructor.
 */
package app.wrappers;

public final class PlacementInfo {
    public final LogisticsInfo ref;
    public final int index;
    public final int pos;

    public PlacementInfo(LogisticsInfo ref, int index, int pos) {
        this.ref = ref;
        this.index = index;
        this.pos = pos;
    }
}
