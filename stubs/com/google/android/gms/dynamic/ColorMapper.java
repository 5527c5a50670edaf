// Stand-in for TextDrawable's ColorGenerator (com.amulyakhare.textdrawable, which no registry
// serves), written from its callers: picks a colour for a key from a fixed palette by its hashCode.
package com.google.android.gms.dynamic;

public final class ColorMapper
{
    public static final ColorMapper DEFAULT = new ColorMapper(new int[] {
            0xffe57373, 0xfff06292, 0xffba68c8, 0xff9575cd, 0xff7986cb, 0xff64b5f6, 0xff4dd0e1,
            0xff4db6ac, 0xff81c784, 0xffaed581, 0xffffd54f, 0xffffb74d, 0xffff8a65, 0xffa1887f, 0xff90a4ae });
    public static final ColorMapper MATERIAL = new ColorMapper(new int[] {
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4, 0xff00bcd4,
            0xff009688, 0xff4caf50, 0xff8bc34a, 0xffcddc39, 0xffffc107, 0xffff9800, 0xffff5722, 0xff795548, 0xff607d8b });

    private final int[] colors;

    private ColorMapper(final int[] colors) {
        this.colors = colors;
    }

    public int getColor(final Object key) {
        return colors[(key.hashCode() & Integer.MAX_VALUE) % colors.length];
    }
}
