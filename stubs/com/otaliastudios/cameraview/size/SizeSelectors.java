// Stand-in for cameraview size.SizeSelectors: the size selector factory (as in the library).
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SizeSelectors {

    private interface Filter {
        boolean accepts(Size size);
    }

    private static SizeSelector withFilter(Filter filter) {
        return source -> {
            List<Size> sizes = new ArrayList<>();
            for (Size size : source) if (filter.accepts(size)) sizes.add(size);
            return sizes;
        };
    }

    public static SizeSelector minWidth(int width) { return withFilter(s -> s.getWidth() >= width); }

    public static SizeSelector minHeight(int height) { return withFilter(s -> s.getHeight() >= height); }

    public static SizeSelector biggest() {
        return source -> {
            List<Size> sizes = new ArrayList<>(source);
            Collections.sort(sizes);
            Collections.reverse(sizes);
            return sizes;
        };
    }

    /** Keeps what every selector keeps. */
    public static SizeSelector and(SizeSelector... selectors) {
        return source -> {
            List<Size> sizes = source;
            for (SizeSelector selector : selectors) sizes = selector.select(sizes);
            return sizes;
        };
    }

    /** The result of the first selector that keeps anything. */
    public static SizeSelector or(SizeSelector... selectors) {
        return source -> {
            List<Size> sizes = null;
            for (SizeSelector selector : selectors) {
                sizes = selector.select(source);
                if (!sizes.isEmpty()) break;
            }
            return sizes == null ? new ArrayList<>() : sizes;
        };
    }
}
