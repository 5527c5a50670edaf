/*
 * Yields ruler ticks one per index from 0 while the pixel position stays within maxPosition,
 * deriving each tick's value, position and relative length from the index and the scale's unit.
 * One RulerTick is reused for every call, so callers must read it before calling next again.
 */
package selsalor.edgeview.compassedge;

import java.util.Iterator;

import selsalor.edgeview.compassedge.RulerView.UnitScale;

final class TickIterator implements Iterator<UnitScale.RulerTick> {

    final UnitScale scale;
    final int maxPosition;
    int index;
    UnitScale.RulerTick tick;

    TickIterator(UnitScale scale, int maxPosition) {
        this.scale = scale;
        this.maxPosition = maxPosition;
        this.index = 0;
        this.tick = scale.new RulerTick();
    }

    private float tickValue() {
        float ratio = (scale.unitType == UnitScale.SCALE_INCH) ? 1 / 4f : (scale.unitType == UnitScale.SCALE_CM ? 1f / 10f : 0);
        return index * ratio;
    }

    private int tickPosition() {
        return (int) (tickValue() * scale.getPixelsPerUnit());
    }

    @Override
    public final boolean hasNext() {
        // Checks the upcoming index's position without advancing.
        int pos = tickPosition();
        return pos <= maxPosition;
    }

    @Override
    public final UnitScale.RulerTick next() {
        tick.value = tickValue();
        tick.position = tickPosition();
        // Inch ticks are quarters: index 6 is 1.5 in with length 0.75. Centimetre ticks are
        // millimetres, full at each centimetre and 0.75 at each half.
        tick.length = (scale.unitType == UnitScale.SCALE_INCH)
                ? (index % 4 == 0 ? 1f : index % 2 == 0 ? 0.75f : 0.5f)
                : (scale.unitType == UnitScale.SCALE_CM ? (index % 10 == 0 ? 1f : index % 5 == 0 ? 0.75f : 0.5f) : 0);

        index++;
        return tick;
    }

    @Override
    public final void remove() {
        // Not implemented
    }
}
