// Stand-in for cameraview size.SizeSelector: picks the acceptable sizes out of the available ones.
package com.otaliastudios.cameraview.size;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}
