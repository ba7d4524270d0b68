// Stand-in for cameraview size.Size: a width x height pair.
package com.otaliastudios.cameraview.size;

public class Size implements Comparable<Size> {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public Size flip() { return new Size(height, width); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() { return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2))); }

    @Override
    public String toString() { return width + "x" + height; }

    @Override
    public int compareTo(Size other) { return width * height - other.width * other.height; }
}
